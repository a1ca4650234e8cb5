/*
 * One object implements several single-method callbacks, and each forwards to a static method with
 * the stored target cast to the type that callback needs. Only window-insets handling reads kind:
 * 2 goes to VerificationCodeActivity, 3 to VideoPlayerActivity, and any other value to
 * WebViewActivity. The other callbacks ignore kind, so an instance works only for the callback
 * whose target type it was built with.
 */
package app.evririo.ai.obfuscated;

import android.view.View;
import android.widget.EditText;

import androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.evririo.ai.activity.VerificationCodeActivity;
import app.evririo.ai.activity.VideoPlayerActivity;
import app.evririo.ai.activity.WebViewActivity;

import io.rong.imkit.usermanage.friend.user.profile.UserProfileFragment;
import io.rong.imkit.widget.SimpleInputDialog;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal._UtilJvmKt;

public final class SwitchingListener implements SimpleInputDialog.InputDialogListener, ListenerContract,
        OnApplyWindowInsetsListener, CallbackToFutureAdapter.Resolver, EventListener.Factory {
    public final int kind;
    public final Object target;

    public SwitchingListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // okhttp3.EventListener.Factory
    public EventListener create(Call call) {
        // The target must be an EventListener; each new call returns what _UtilJvmKt.b gives for
        // that listener and call.
        return _UtilJvmKt.b((EventListener) this.target, call);
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The target must be a WaitForRepeatingRequestStart; the resolver's tag is whatever its
        // static b returns for the completer.
        return WaitForRepeatingRequestStart.b((WaitForRepeatingRequestStart) this.target, completer);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        switch (this.kind) {
            case 2:
                return VerificationCodeActivity.onApplyInsets((VerificationCodeActivity) this.target, view, windowInsetsCompat);
            case 3:
                return VideoPlayerActivity.applyWindowInsets((VideoPlayerActivity) this.target, view, windowInsetsCompat);
            // Kinds other than 2 and 3, including 0 and 1, reach WebViewActivity, so a target of
            // another type throws ClassCastException.
            default:
                return WebViewActivity.applyWindowInsets((WebViewActivity) this.target, view, windowInsetsCompat);
        }
    }

    @Override // io.rong.imkit.widget.SimpleInputDialog.InputDialogListener
    public boolean onConfirmClicked(EditText editText) {
        // The target must be a UserProfileFragment, and k's boolean result is returned as the
        // dialog's confirm result.
        return UserProfileFragment.k((UserProfileFragment) this.target, editText);
    }
}
