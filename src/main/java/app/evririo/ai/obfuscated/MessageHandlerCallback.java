/*
 * Handler.Callback whose behavior is fixed by its kind. Kind 1 clears preload targets through
 * their request manager, and kinds other than 0 and 1 recycle resources, each only for message
 * code 1. Returning false for unmatched codes lets the Handler fall back to its own handleMessage.
 */
package app.evririo.ai.obfuscated;

import android.os.Handler;
import android.os.Message;

/**
 * Handler callback whose handling of messages depends on its kind.
 */
public final class MessageHandlerCallback implements Handler.Callback {
    /**
     * Chosen once at construction; one Handler created with this callback keeps the same behavior
     * for all its messages.
     */
    public final int kind;

    public MessageHandlerCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean handleMessage(Message message) {
        boolean handled;
        switch (kind) {
            case 0: {
                switch (message.what) {
                    case 0:
                        message.obj.getClass();
                        throw new ClassCastException();
                    case 1:
                        message.obj.getClass();
                        throw new ClassCastException();
                    default: handled = false;
                        break;
                }
                break;
            }
            case 1: {
                switch (message.what) {
                    case 1:
                        // For code 1, obj must be a PreloadTarget, or the cast throws.
                        PreloadTarget request = (PreloadTarget) message.obj;
                        // The target is handed to its own request manager's clear method.
                        request.requestManager.clear(request);
                        handled = true;
                        break;
                    default: handled = false;
                        break;
                }
                break;
            }
            default: {
                switch (message.what) {
                    case 1:
                        ((Resource) message.obj).recycle();
                        handled = true;
                        break;
                    default: handled = false;
                        break;
                }
                break;
            }
        }
        return handled;
    }
}
