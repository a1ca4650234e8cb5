/*
 * Forwards predictive-back events from the platform to a BackGestureCallback, wrapping each
 * BackEvent in a BackEventCompat.
 */
package app.evririo.ai.obfuscated;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import androidx.activity.BackEventCompat;

public final class BackAnimationCallbackAdapter implements OnBackAnimationCallback {
    public final BackDispatcher controller;
    public final BackGestureCallback callback;

    public BackAnimationCallbackAdapter(BackDispatcher controller, BackGestureCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onBackStarted(BackEvent backEvent) {
        // Start, progress and cancel are passed on only while the dispatcher's activeCallback is
        // non-null; otherwise they are dropped.
        if (controller.activeCallback != null) {
            BackEventCompat compat = new BackEventCompat(backEvent);
            callback.onBackStarted(compat);
        }
    }

    @Override
    public void onBackProgressed(BackEvent backEvent) {
        if (controller.activeCallback != null) {
            BackEventCompat compat = new BackEventCompat(backEvent);
            callback.onBackProgressed(compat);
        }
    }

    @Override
    public void onBackInvoked() {
        // Unlike the other events, invocation is forwarded without checking activeCallback.
        callback.onBackInvoked();
    }

    @Override
    public void onBackCancelled() {
        if (controller.activeCallback != null) {
            callback.onBackCancelled();
        }
    }
}
