/*
 * Defers one of two NativeClient static calls as an IAction. Kind 0 picks the first and every
 * other kind the second. Both receive the stored client, key and callback unchanged.
 */
package app.evririo.ai.obfuscated;

import io.rong.imlib.thread.IAction;

/**
 * Action that runs one of two native client operations on a key with a callback.
 */
public final class NativeClientAction implements IAction {
    public final int kind;
    public final io.rong.imlib.NativeClient client;
    public final String key;
    public final io.rong.imlib.IOperationCallback callback;

    /**
     * Parameter order differs from field order: the callback comes before the client and the key.
     */
    public NativeClientAction(int kind, io.rong.imlib.IOperationCallback callback, io.rong.imlib.NativeClient client, String key) {
        this.kind = kind;
        this.client = client;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void action() {
        switch (kind) {
            case 0: io.rong.imlib.NativeClient.b(client, key, callback);
                break;
            default: io.rong.imlib.NativeClient.N(client, key, callback);
                break;
        }
    }
}
