/*
 * One Runnable type covering many deferred tasks, each bound to a target object supplied at
 * construction. The action code decides how target is cast and what runs. The tasks range from
 * showing the soft keyboard and continuing a side sheet's settle loop to releasing video textures,
 * closing an image reader and counting down a latch. Because it is a Runnable it can be posted, so
 * the chosen work runs later on whatever thread executes it.
 */
package app.evririo.ai.obfuscated;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.camera.core.SafeCloseImageReaderProxy;
import androidx.camera.core.processing.SurfaceProcessorNode;
import androidx.camera.video.VideoCapture;
import androidx.camera.video.internal.audio.AudioStream;
import androidx.camera.video.internal.audio.SilentAudioStream;
import androidx.core.content.ContextCompat;
import androidx.customview.widget.ViewDragHelper;

import app.evririo.ai.activity.SetNicknameActivity;
import app.evririo.ai.activity.SetTalkCodeActivity;
import app.evririo.ai.utils.VoiceRecordManager;

import com.bytedance.realx.video.TextureBufferImpl;
import com.bytedance.realx.video.memory.bridge.WebrtcTextureVideoMemory;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.ss.bytertc.engine.utils.TextureHelper;
import com.ss.bytertc.engine.video.impl.WebrtcWrapperVideoFrame;

import io.rong.sight.player.SightPlayerActivity;

import java.util.concurrent.CountDownLatch;

public final class DelayedShowKeyboardTask implements Runnable {
    public final int action;
    /**
     * Untyped; each branch casts it, so pairing an action with the wrong target type throws
     * ClassCastException when the task runs.
     */
    public final Object target;

    public DelayedShowKeyboardTask(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case  0:
                SetNicknameActivity.showKeyboardForInput((SetNicknameActivity) target);
                break;
            case  1:
                SetTalkCodeActivity.showKeyboardOnLoad((SetTalkCodeActivity) target);
                break;
            case  2: {
                SideSheetSettleTask task = (SideSheetSettleTask) target;
                // The flag is reset on every run, whether or not settling continues.
                task.isScheduled = false;
                SideSheetBehavior behavior = (SideSheetBehavior) task.behavior;
                ViewDragHelper dragHelper = behavior.i;
                // While the drag helper reports more settling, the task is scheduled again for the
                // same target state. When settling has stopped and h equals 2, the stored state is
                // applied.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    task.schedule(task.targetState);
                }
                else if (behavior.h == 2) {
                    // Applies the remembered target state through f once there is nothing left to
                    // settle.
                    behavior.f(task.targetState);
                }
                break;
            }
            case  3: SightPlayerActivity.k((SightPlayerActivity) target); break;
            case  4: SilentAudioStream.a((AudioStream.AudioStreamCallback) target); break;
            // Releases one count on the latch; a latch at 1 drops to 0, and any thread blocked in
            // await is freed.
            case  5: ((CountDownLatch) target).countDown(); break;
            case  6: SurfaceProcessorNode.c((SurfaceProcessorNode) target); break;
            case  7: ((TextInputLayout) target).d.requestLayout(); break;
            case  8: ((TextureBufferImpl) target).release(); break;
            case  9: TextureHelper.d((TextureHelper) target); break;
            case 10: VideoCapture.d((VideoCapture) target); break;
            case 11: {
                View view = (View) target;
                // Flag value 1 is InputMethodManager.SHOW_IMPLICIT.
                ContextCompat.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                break;
            }
            case 12: VoiceRecordManager.runDurationUpdate((VoiceRecordManager) target); break;
            case 13: WebrtcTextureVideoMemory.b((WebrtcTextureVideoMemory) target); break;
            case 14: WebrtcWrapperVideoFrame.b((WebrtcWrapperVideoFrame) target); break;
            // Covers every code not listed above, so action 15 or any unknown value closes the
            // image reader.
            default: ((SafeCloseImageReaderProxy) target).safeClose(); break;
        }
    }
}
