/*
 * Wraps one of three NativeClient calls as an IAction, storing the client, request id and callback
 * until action runs. actionType picks both the target method and the callback type the stored
 * IInterface is cast to. A mismatched pair fails with ClassCastException when the action runs.
 */
package app.evririo.ai.obfuscated;

import android.os.IInterface;

import io.rong.imlib.IBooleanCallback;
import io.rong.imlib.IOperationCallback;
import io.rong.imlib.IProgressResultCallback;
import io.rong.imlib.NativeClient;
import io.rong.imlib.thread.IAction;

public final class NativeCallbackAction implements IAction {
    public final int actionType;
    public final NativeClient client;
    public final int requestId;
    public final IInterface callback;

    public NativeCallbackAction(NativeClient nativeClient, int requestId, IInterface iInterface, int actionType) {
        this.actionType = actionType;
        this.client = nativeClient;
        this.requestId = requestId;
        this.callback = iInterface;
    }

    @Override
    public final void action() {
        // 0 sends an IBooleanCallback to s0 and 1 sends an IProgressResultCallback to T. Every
        // other value sends an IOperationCallback to l.
        switch (actionType) {
            case 0:
                NativeClient.s0(this.client, this.requestId, (IBooleanCallback) this.callback);
                return;
            case 1:
                NativeClient.T(this.client, this.requestId, (IProgressResultCallback) this.callback);
                return;
            default:
                NativeClient.l(this.client, this.requestId, (IOperationCallback) this.callback);
                return;
        }
    }
}
