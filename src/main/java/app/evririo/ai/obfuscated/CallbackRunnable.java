/*
 * Defers one OkHttpUtil notification so it can run later on whichever thread executes this
 * Runnable. The constructor stores a kind code and two objects, and run() casts them to the types
 * that the chosen method expects.
 */
package app.evririo.ai.obfuscated;

import app.evririo.ai.network.ApiResult;
import app.evririo.ai.network.NetworkCallback;
import app.evririo.ai.network.OkHttpUtil;

import java.io.File;

import okhttp3.Response;

// Generic Runnable: the kind selects which deferred call receives the two stored values on run.
// Only OkHttpUtil's kinds (12-16) remain; the other kinds called members no library has.
public final class CallbackRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public CallbackRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // The casts are unchecked until run time, so pairing objects with the wrong kind throws
        // ClassCastException only when the task runs. In kind 12 the result comes first and the
        // callback second, the reverse of the other kinds.
        switch (kind) {
            case 12:
                OkHttpUtil.INSTANCE.dispatchResult((ApiResult) target, (NetworkCallback) argument);
                return;
            case 13:
                OkHttpUtil.INSTANCE.notifyHttpFailure((NetworkCallback) target, (Response) argument);
                return;
            case 14:
                OkHttpUtil.INSTANCE.notifyDownloadSuccess((NetworkCallback) target, (File) argument);
                return;
            case 15:
                OkHttpUtil.INSTANCE.notifySaveError((NetworkCallback) target, (Exception) argument);
                return;
            // Every kind other than 12 to 15 reaches this branch, so any unknown code is treated
            // as an HttpError notification.
            default:
                OkHttpUtil.INSTANCE.notifyHttpError((NetworkCallback) target, (OkHttpUtil.HttpError) argument);
                return;
        }
    }
}
