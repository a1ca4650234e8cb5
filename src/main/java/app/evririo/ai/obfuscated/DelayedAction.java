/*
 * Packs many deferred callbacks into one Runnable class: the caller picks an integer kind and a
 * target object at construction, and run later casts the target to the type that kind expects and
 * makes the matching call. Kind and target must agree. A mismatched pair is not caught when the
 * action is built; it fails with ClassCastException only when run executes. Any kind outside 0 to
 * 28 falls through to the FullyDrawnReporter call, so an unexpected number is not rejected.
 */
package app.evririo.ai.obfuscated;

import androidx.activity.ComponentActivity;
import androidx.activity.ComponentDialog;
import androidx.activity.FullyDrawnReporter;
import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.impl.CameraStateRegistry;
import androidx.camera.core.impl.DeferrableSurfaces;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.Fragment;

import app.evririo.ai.activity.AccessoryDetailActivity;
import app.evririo.ai.activity.BindPhoneActivity;
import app.evririo.ai.activity.EditRemarkActivity;
import app.evririo.ai.dialog.AddFriendDialog;
import app.evririo.ai.utils.BleDeviceManager;
import app.evririo.ai.wegiht.CustomSwitchView;
import app.evririo.ai.wegiht.CustomSwitchView2;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.journeyapps.barcodescanner.BarcodeView;
import com.ss.bytertc.base.media.EglRenderer;

import io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel;
import io.rong.imkit.feature.editmessage.EditMessageInputPanel;
import io.rong.imkit.feature.editmessage.EditMessageManager;
import io.rong.imlib.model.Message;
import io.rong.imlib.thread.IAction;

import java.util.ArrayList;

/**
 * Runnable that dispatches to one of several posted actions, selected by kind.
 */
public final class DelayedAction implements Runnable {
    /**
     * Selects the branch in run. It is fixed at construction, so one instance always performs the
     * same call however often it is posted.
     */
    public final int kind;
    /**
     * Receiver or argument for the selected call. Its runtime type must match the cast in that
     * kind's case.
     */
    public final Object target;

    public DelayedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: AccessoryDetailActivity.onCoverMeasured((AccessoryDetailActivity) target);
                break;
            case 1: AddFriendDialog.onRequestSent((AddFriendDialog) target);
                break;
            case 2: {
                // Resets the owner's focusing flag first, then asks the same owner to schedule the
                // next focus pass.
                AutoFocusListener afl = (AutoFocusListener) target;
                afl.owner.focusing = false;
                afl.owner.scheduleFocus();
                break;
            }
            case 3: ((IAction) target).action();
                break;
            case 4: BindPhoneActivity.showSoftKeyboardNow((BindPhoneActivity) target);
                break;
            case 5: BleDeviceManager.onScanTimeout((BleDeviceManager) target);
                break;
            // The target is a wrapper: its view field is unwrapped and cast to BarcodeView before
            // the refresh.
            case 6: BarcodeCameraView.refreshView((BarcodeView) ((BarcodeViewRef) target).view);
                break;
            case 7: ((CameraStateRegistry.OnOpenAvailableListener) target).onOpenAvailable();
                break;
            case 8: ((CameraStateRegistry.OnConfigureAvailableListener) target).onConfigureAvailable();
                break;
            case 9: Carousel.a((Carousel) target);
                break;
            case 10: ((CarouselLayoutManager) target).requestLayout();
                break;
            // Kind 11 always passes true; no path here deactivates the holder.
            case 11: ((InputHolder) target).setActive(true);
                break;
            case 12: ComponentActivity.c((ComponentActivity) target);
                break;
            case 13: ComponentDialog.a((ComponentDialog) target);
                break;
            case 14: ConversationListViewModel.b((ConversationListViewModel) target);
                break;
            case 15: CustomSwitchView.b((CustomSwitchView) target);
                break;
            case 16: CustomSwitchView2.b((CustomSwitchView2) target);
                break;
            // Kind 17 carries a plain list as its target, handed as is to the static method.
            case 17: DefaultSpecialEffectsController.g((ArrayList) target);
                break;
            case 18: DefaultSurfaceProcessor.e((CallbackToFutureAdapter.Completer) target);
                break;
            case 19: ((SurfaceOutput) target).close();
                break;
            case 20: DefaultSurfaceProcessor.h((DefaultSurfaceProcessor) target);
                break;
            case 21: DeferrableSurfaces.d((FutureHolder) target);
                break;
            case 22: {
                DataLoader dl = (DataLoader) target;
                // Reads the popup state once, so the update call and the stored flag get the same
                // value.
                boolean layoutShowing = dl.inputView.isPopupShowing();
                dl.updatePopupState(layoutShowing);
                // Assigned after updatePopupState returns, so during that call the field still
                // holds the value stored by the previous run.
                dl.popupShowing = layoutShowing;
                break;
            }
            case 23: EditMessageInputPanel.e((EditMessageInputPanel) target);
                break;
            case 24: EditMessageManager.e((Message) target);
                break;
            case 25: EditRemarkActivity.runShowKeyboard((EditRemarkActivity) target);
                break;
            case 26: EglRenderer.c((EglRenderer) target);
                break;
            case 27: com.bytedance.realx.video.EglRenderer.a((com.bytedance.realx.video.EglRenderer) target);
                break;
            case 28: Fragment.a((Fragment) target);
                break;
            // Reached by every kind without a case, including negatives and values above 28, which
            // all cast the target to FullyDrawnReporter.
            default: FullyDrawnReporter.a((FullyDrawnReporter) target);
                break;
        }
    }
}
