/*
 * Implements many unrelated callback interfaces in one class, and each callback forwards to a
 * static or instance method on the stored target after casting it to the type that callback
 * expects. The kind number, set at construction, picks the branch in methods that have several
 * targets. Methods with a single body ignore kind. The target's runtime type must suit the
 * callback the instance is registered for, or the cast throws ClassCastException when that
 * callback fires.
 */
package app.evririo.ai.obfuscated;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.processing.SurfaceProcessorNode;
import androidx.camera.video.Recorder;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.os.CancellationSignal;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.SpecialEffectsController;

import app.evririo.ai.activity.LocationSettingsActivity;
import app.evririo.ai.activity.MemberRemovalActivity;
import app.evririo.ai.activity.MessageListActivity;
import app.evririo.ai.activity.PermissionImageActivity;
import app.evririo.ai.activity.PermissionListActivity;
import app.evririo.ai.activity.PermissionVideoActivity;
import app.evririo.ai.activity.PhoneLoginActivity;
import app.evririo.ai.activity.PhoneVerificationActivity;
import app.evririo.ai.activity.QRCodeActivity;
import app.evririo.ai.activity.SearchUserActivity;
import app.evririo.ai.activity.SearchUserTestActivity;
import app.evririo.ai.activity.SetNicknameActivity;
import app.evririo.ai.activity.SetTalkCodeActivity;
import app.evririo.ai.activity.UserProfileActivity;

import io.rong.common.fwlog.IFwLogWriter;
import io.rong.imkit.model.ContactModel;
import io.rong.imkit.usermanage.component.SearchComponent;
import io.rong.imkit.usermanage.group.follows.GroupFollowsFragment;
import io.rong.imkit.usermanage.group.memberlist.GroupMemberListViewModel;
import io.rong.imkit.usermanage.group.memberselect.GroupMemberSelectionViewModel;
import io.rong.imkit.usermanage.group.transfer.GroupTransferFragment;
import io.rong.imkit.usermanage.group.transfer.GroupTransferViewModel;
import io.rong.imkit.usermanage.interfaces.OnActionClickListener;
import io.rong.imkit.utils.TextViewUtils;
import io.rong.imkit.widget.ReferenceDialog;
import io.rong.imlib.IHandler;
import io.rong.imlib.RongCoreClientImpl;
import io.rong.imlib.thread.IAction;
import io.rong.imlib.url.StaticConfigManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Because one object carries every interface, any instance can be registered wherever any of them
 * is expected. The cast inside a method succeeds only when the target has the type that method,
 * and that kind's branch, expects.
 */
public final class DispatchingCallback implements CallbackToFutureAdapter.Resolver, OnActionClickListener, SearchComponent.OnSearchQueryListener, ImageAnalysis.Analyzer, InputConnectionCompat.OnCommitContentListener, OnApplyWindowInsetsListener, GenericCallback, SurfaceRequest.TransformationInfoListener, TextViewUtils.RegularCallBack, IFwLogWriter, CancellationSignal.OnCancelListener, IAction, Interpolator {
    /**
     * Receiver of every forwarded call. It is typed Object so one field can hold an activity,
     * fragment, view model, map, string, view or library object, depending on the role.
     */
    public final Object target;
    /**
     * Explicit case labels are never repeated across the shown switches (0, 1, 2 to 3, 9 to 11, 12
     * to 13, 15 to 17, 18, 21 to 24), so each listed value names a single role. Unlisted values
     * reach each method's default branch.
     */
    public final int kind;

    /**
     * Kind comes before the target here, the reverse of ActivityClickListener6 and
     * GroupSearchItemListener.
     */
    public DispatchingCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Log-writer role: all six logging arguments go unchanged to a static RongCoreClientImpl
     * method, with the target cast to IHandler. Kind is not consulted.
     */
    @Override
    public void write(int level, int code, String tag, String message, long time, boolean flag) {
        RongCoreClientImpl.e((IHandler) this.target, level, code, tag, message, time, flag);
    }

    /**
     * Action role: the target must be a StaticConfigManager, and it is passed to that class's
     * static a method.
     */
    @Override
    public void action() {
        StaticConfigManager.a((StaticConfigManager) this.target);
    }

    /**
     * Analyzer role: here the target is itself an ImageAnalysis.Analyzer, and each frame is handed
     * to ImageAnalysis.b together with it.
     */
    @Override // androidx.camera.core.ImageAnalysis.Analyzer
    public void analyze(ImageProxy imageProxy) {
        ImageAnalysis.b((ImageAnalysis.Analyzer) this.target, imageProxy);
    }

    /**
     * Resolver role: per CallbackToFutureAdapter, the returned object only tags the future for
     * debugging. The completer is what later sets the result.
     */
    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Kind 0 expects a PendingFuture target, and any other kind expects a LiveDataObservable.
        switch (this.kind) {
            case 0:
                return Futures.a((PendingFuture) this.target, completer);
            default:
                return LiveDataObservable.a((LiveDataObservable) this.target, completer);
        }
    }

    /**
     * Text-callback role: the finished spannable is set directly on the target, which must be a
     * ReferenceDialog.
     */
    @Override
    public void finish(SpannableStringBuilder spannableStringBuilder) {
        ((ReferenceDialog) this.target).setText(spannableStringBuilder);
    }

    /**
     * Interpolator role: the target is a String, passed with the input fraction to Transition.d,
     * whose float is returned as the interpolated value.
     */
    @Override // androidx.constraintlayout.core.state.Interpolator
    public float getInterpolation(float fraction) {
        return Transition.d((String) this.target, fraction);
    }

    @Override // io.rong.imkit.usermanage.interfaces.OnActionClickListener
    public void onActionClick(Object obj) {
        // Kind 1 sends the item to GroupFollowsFragment, and every other kind sends it to
        // GroupTransferFragment. In both branches the click payload must be a ContactModel.
        switch (this.kind) {
            case 1:
                GroupFollowsFragment.h((GroupFollowsFragment) this.target, (ContactModel) obj);
                return;
            default:
                GroupTransferFragment.h((GroupTransferFragment) this.target, (ContactModel) obj);
                return;
        }
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Each case casts the target to its activity and returns that activity's applyWindowInsets
        // result as the insets to pass on. Unlisted kinds, such as 12 to 14 or 18 to 20, fall to
        // UserProfileActivity, so a target of another type throws there.
        switch (this.kind) {
            case 9:
                return LocationSettingsActivity.applyWindowInsets((LocationSettingsActivity) this.target, view, windowInsetsCompat);
            case 10:
                return MemberRemovalActivity.applyWindowInsets((MemberRemovalActivity) this.target, view, windowInsetsCompat);
            case 11:
                return MessageListActivity.applyWindowInsets((MessageListActivity) this.target, view, windowInsetsCompat);
            case 15:
                return PhoneLoginActivity.applyWindowInsets((PhoneLoginActivity) this.target, view, windowInsetsCompat);
            case 16:
                return PhoneVerificationActivity.applyWindowInsets((PhoneVerificationActivity) this.target, view, windowInsetsCompat);
            case 17:
                return QRCodeActivity.applyWindowInsets((QRCodeActivity) this.target, view, windowInsetsCompat);
            case 21:
                return SearchUserActivity.applyWindowInsets((SearchUserActivity) this.target, view, windowInsetsCompat);
            case 22:
                return SearchUserTestActivity.applyWindowInsets((SearchUserTestActivity) this.target, view, windowInsetsCompat);
            case 23:
                return SetNicknameActivity.applyWindowInsets((SetNicknameActivity) this.target, view, windowInsetsCompat);
            case 24:
                return SetTalkCodeActivity.applyWindowInsets((SetTalkCodeActivity) this.target, view, windowInsetsCompat);
            default:
                return UserProfileActivity.applyWindowInsets((UserProfileActivity) this.target, view, windowInsetsCompat);
        }
    }

    /**
     * Cancel role: the target must be a SpecialEffectsController.Operation.
     */
    @Override
    public void onCancel() {
        SpecialEffectsController.Operation.a((SpecialEffectsController.Operation) this.target);
    }

    /**
     * Commit-content role: the target is a View, passed with the content info, flags and extras to
     * InputConnectionCompat.a. The boolean it returns reports whether the content was taken.
     */
    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle bundle) {
        return InputConnectionCompat.a((View) this.target, inputContentInfoCompat, flags, bundle);
    }

    /**
     * Permission role: both lists are cast to ArrayList, so callers must supply ArrayLists. Kind
     * 12 picks the image activity, 13 the list activity, and anything else the video activity.
     */
    @Override
    public void onResult(List granted, List denied) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 12:
                PermissionImageActivity.handlePermissionResult((PermissionImageActivity) obj, (ArrayList) granted, (ArrayList) denied);
                return;
            case 13:
                PermissionListActivity.handlePermissionResult((PermissionListActivity) obj, (ArrayList) granted, (ArrayList) denied);
                return;
            default:
                PermissionVideoActivity.handlePermissionResult((PermissionVideoActivity) obj, (ArrayList) granted, (ArrayList) denied);
                return;
        }
    }

    @Override // io.rong.imkit.usermanage.component.SearchComponent.OnSearchQueryListener
    public void onSearch(String query) {
        // Search role: kinds 2 and 3 query contacts through the member-list and member-selection
        // view models, and the default queries group members on the transfer view model. The query
        // string, including an empty one, passes unchanged.
        switch (this.kind) {
            case 2:
                ((GroupMemberListViewModel) this.target).queryContacts(query);
                return;
            case 3:
                ((GroupMemberSelectionViewModel) this.target).queryContacts(query);
                return;
            default:
                ((GroupTransferViewModel) this.target).queryGroupMembers(query);
                return;
        }
    }

    @Override // androidx.camera.core.SurfaceRequest.TransformationInfoListener
    public void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo transformationInfo) {
        int i = this.kind;
        Object obj = this.target;
        // Kind 18 hands the new transformation info to the Recorder target. Any other kind treats
        // the target as a Map and passes it to SurfaceProcessorNode.b.
        switch (i) {
            case 18:
                Recorder.p((Recorder) obj, transformationInfo);
                return;
            default:
                SurfaceProcessorNode.b((Map) obj, transformationInfo);
                return;
        }
    }
}
