/*
 * Bundles one of thirty deferred actions with the object it acts on, so many unrelated callbacks
 * can share one Runnable class. The constructor stores a kind index and an untyped target; run()
 * switches on the index, casts the target to the type that action expects, and makes that one
 * call. Callers must pair each kind with a target of the matching type, otherwise the cast throws
 * ClassCastException only when run() executes, on whatever thread runs it.
 */
package app.evririo.ai.obfuscated;

import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.Recorder;
import androidx.camera.video.internal.encoder.Encoder;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.InvalidationTracker;

import app.evririo.ai.activity.MainActivity;
import app.evririo.ai.activity.PhoneLoginActivity;
import app.evririo.ai.activity.PhoneVerificationActivity;

import com.bytedance.realx.video.RXVideoFrameHelper;
import com.bytedance.realx.video.VideoFrame;
import com.bytedance.realx.video.memory.NativeRXVideoFrame;
import com.bytedance.realx.video.memory.NativeTextureVideoMemory;
import com.bytedance.realx.video.memory.RTCVideoMemory;
import com.bytedance.realx.video.memory.RXVideoMemory;
import com.ss.bytertc.audio.device.hwearback.ovm.OVMAuthManager;
import com.ss.bytertc.base.media.RTCVSyncHelper;
import com.ss.bytertc.engine.handler.RTCVideoProcessor;
import com.ss.bytertc.engine.video.impl.NativeBufferVideoFrame;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.extension.RongExtensionViewModel;
import io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel;
import io.rong.imkit.feature.reference.ReferenceManager;
import io.rong.imkit.notification.RongNotificationManager;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.MultiProcessServiceProvider;
import io.rong.push.notification.RongBridgeActivity;
import io.rong.rtslog.RtsLogUploadManager;

public final class DispatchRunnable implements Runnable {
    // Selects which action run() performs on the target.
    public final int kind;
    /**
     * Held as Object because its required runtime type varies by kind; nothing checks it until
     * run() casts it.
     */
    public final Object target;

    /**
     * Takes the kind first and the target second, the reverse of ControllerRunnable's parameter
     * order.
     */
    public DispatchRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 0 to 28 are matched explicitly; every other value, negatives included, reaches the
        // default log-upload call.
        switch (this.kind) {
            case 0:
                IMCenter.a((IMCenter) this.target);
                return;
            case 1:
                ((IRongCoreCallback.OperationCallbackEx) this.target).onSuccess();
                return;
            case 2:
                ((InvalidationTracker) this.target).onAutoCloseCallback();
                return;
            case 3:
                ((VideoFrame.I420Buffer) this.target).release();
                return;
            case 4:
                MainActivity.resetBackButtonCount((MainActivity) this.target);
                return;
            case 5:
                MessageViewModel.d((MessageViewModel) this.target);
                return;
            case 6:
                ((MultiProcessServiceProvider) this.target).bindService();
                return;
            case 7:
                NativeBufferVideoFrame.b((NativeBufferVideoFrame) this.target);
                return;
            case 8:
                NativeRXVideoFrame.a((NativeRXVideoFrame) this.target);
                return;
            case 9:
                NativeTextureVideoMemory.b((NativeTextureVideoMemory) this.target);
                return;
            case 10:
                OVMAuthManager.a((OVMAuthManager) this.target);
                return;
            case 11:
                FragmentDismissTask fragmentDismissTask = (FragmentDismissTask) this.target;
                Object obj = fragmentDismissTask.host;
                // The host object is cast both to HostFragment and, below, to FragmentCallback, so
                // it must be both. Dismissal goes ahead only while it is added, not being removed,
                // and its activity is not finishing; otherwise nothing happens and the
                // subscription is left untouched.
                if (((HostFragment) obj).isAdded() && !((HostFragment) obj).isRemoving() && !ActivityStateUtil.isActivityFinishing(((HostFragment) obj).getActivity())) {
                    // Taking the subscription and nulling the field before dispose() means a
                    // repeat run finds null and cannot dispose the same subscription twice.
                    Subscription subscription = fragmentDismissTask.subscription;
                    fragmentDismissTask.subscription = null;
                    if (subscription != null) {
                        subscription.dispose();
                    }
                    // The flag is set before dismiss() so anything that dismiss() reaches already
                    // sees the task as dismissed.
                    fragmentDismissTask.dismissed = true;
                    ((FragmentCallback) obj).dismiss();
                    return;
                }
                return;
            // Adds one to the holder's count field directly instead of through a method.
            case 12:
                ((CounterHolder) this.target).count++;
                return;
            case 13:
                ((Refresher) this.target).refresh();
                return;
            case 14:
                PhoneLoginActivity.runPendingAction((PhoneLoginActivity) this.target);
                return;
            case 15:
                PhoneVerificationActivity.runPendingAction((PhoneVerificationActivity) this.target);
                return;
            case 16:
                ((Preview) this.target).notifyReset();
                return;
            case 17:
                ProcessCameraProvider.d((ProcessCameraProvider) this.target);
                return;
            case 18:
                ProcessLifecycleOwner.a((ProcessLifecycleOwner) this.target);
                return;
            case 19:
                // No cast is applied here, so this call accepts the target as a plain Object.
                RTCVSyncHelper.a(this.target);
                return;
            case 20:
                RTCVideoMemory.a((RTCVideoMemory) this.target);
                return;
            case 21:
                RTCVideoProcessor.c((RTCVideoProcessor) this.target);
                return;
            case 22:
                RXVideoFrameHelper.a((RXVideoFrameHelper) this.target);
                return;
            case 23:
                RXVideoMemory.a((RXVideoMemory) this.target);
                return;
            case 24:
                ((Listener) this.target).onEvent();
                return;
            case 25:
                // Unlike its neighbours, this case passes an Encoder, not a Recorder, to the
                // static Recorder method.
                Recorder.b((Encoder) this.target);
                return;
            case 26:
                ReferenceManager.b((RongExtensionViewModel) this.target);
                return;
            case 27:
                RongBridgeActivity.a((RongBridgeActivity) this.target);
                return;
            case 28:
                RongNotificationManager.a((RongNotificationManager) this.target);
                return;
            // Handles kind 29 and any unmatched value, so an out-of-range kind starts the upload
            // loop rather than failing.
            default:
                ((RtsLogUploadManager) this.target).startUploadLoopTask();
                return;
        }
    }
}
