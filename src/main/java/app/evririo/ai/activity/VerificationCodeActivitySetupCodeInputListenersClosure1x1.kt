/*
 * Each code box gets its own watcher. The watcher moves focus forward as text arrives and, once
 * every box holds text, hides the keyboard and starts verification after short delays.
 */
package app.evririo.ai.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * 验证码输入监听器
 * 负责处理验证码输入时的焦点自动切换和验证触发逻辑
 */
class VerificationCodeActivitySetupCodeInputListenersClosure1x1(
    private val index: Int,
    private val activity: VerificationCodeActivity,
    private val editText: EditText
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: ""   // 安全解包，null 时降级为空字符串

        if (text.isNotEmpty()) {
            // The last box has no next box, so focus stays where it is; with 6 boxes, index 5
            // skips this step.
            if (index < activity.codeInputs.size - 1) {
                activity.codeInputs[index + 1].requestFocus()
            }

            // Checked after every non-empty edit, so filling the boxes out of order still triggers
            // verification when the last empty one is filled.
            val allFilled = activity.codeInputs.all { it.text.isNotEmpty() }
            if (allFilled) {
                // Two posted steps run 100 ms and then a further 50 ms later; the keyboard is
                // hidden in both, and the request is sent only in the second.
                editText.postDelayed(Runnable {
                    activity.clearAllFocus()
                    activity.hideSoftKeyboard()
                    editText.postDelayed(Runnable {
                        activity.hideSoftKeyboard()
                        activity.simulateVerificationRequest()
                    }, 50)
                }, 100)
            }
        }
    }
}
