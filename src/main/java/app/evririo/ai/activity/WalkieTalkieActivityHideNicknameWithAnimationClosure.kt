/*
 * Hides the given view when an animation ends; INVISIBLE keeps its layout space, unlike GONE.
 */
package app.evririo.ai.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class WalkieTalkieActivityHideNicknameWithAnimationClosure(private val view: View) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.INVISIBLE
    }
}
