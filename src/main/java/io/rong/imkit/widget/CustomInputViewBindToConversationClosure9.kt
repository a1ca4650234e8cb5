/*
 * Connects audio recording events to a diffusion animation and to the hosting activity, which is
 * only called when it implements SosSendListener. On start, the animation begins before the
 * activity is notified. On stop, the activity is notified before the animation halts. Finished
 * file paths are passed on unchanged.
 */
package io.rong.imkit.widget

import androidx.fragment.app.Fragment

import io.rong.imkit.GradientRectDiffusionView
import io.rong.imkit.SosSendListener
import io.rong.imkit.utils.MyAudioRecordManager

import java.util.concurrent.atomic.AtomicReference

class CustomInputViewBindToConversationClosure9(
    private val gradientRectDiffusionView: AtomicReference<GradientRectDiffusionView?>,
    private val fragment: Fragment
) : MyAudioRecordManager.SendAudioFileListener {
    override fun startRecord() {
        // The `!!` throws if the shared reference is still null, so a view must be stored before
        // recording starts.
        gradientRectDiffusionView.get()!!.startDiffusionAnimation()
        (fragment.activity as? SosSendListener)?.startRecord()
    }

    override fun stopRecord() {
        (fragment.activity as? SosSendListener)?.stopRecord()
        gradientRectDiffusionView.get()!!.stopImmediately()
    }

    override fun sendAudioFile(path: String) {
        (fragment.activity as? SosSendListener)?.sendAudioFile(path)
    }

    override fun frequentOperation() = Unit
}
