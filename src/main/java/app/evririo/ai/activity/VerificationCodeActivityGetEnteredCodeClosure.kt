/*
 * Reads an EditText's current contents as a String snapshot rather than the live Editable.
 */
package app.evririo.ai.activity

import android.widget.EditText

internal object VerificationCodeActivityGetEnteredCodeClosure : (EditText) -> CharSequence {
    override fun invoke(target: EditText): CharSequence = target.text.toString()
}
