/*
 * Turns a click on a permission dialog button into a PermissionBuilder call, carrying all the
 * request context captured at construction. Action 0 treats the stored listener as a
 * positive-action listener; any other action treats it as a negative-action listener.
 */
package app.evririo.ai.obfuscated;

import android.view.View;

import com.permissionx.guolindev.request.PermissionBuilder;

import java.util.List;

public final class PermissionRequestClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Stored under a broad type and cast in each branch, so an object of the wrong listener type
     * for the chosen action throws ClassCastException on click.
     */
    public final View.OnCreateContextMenuListener listener;
    public final boolean flag;
    public final PermissionRequestState callback;
    /**
     * Raw list passed unchanged to the builder call together with the flag and state.
     */
    public final List items;
    public final PermissionBuilder builder;

    public PermissionRequestClickListener(View.OnCreateContextMenuListener listener, boolean flag, PermissionRequestState callback, List items, PermissionBuilder builder, int action) {
        this.action = action;
        this.listener = listener;
        this.flag = flag;
        this.callback = callback;
        this.items = items;
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case  0: PermissionBuilder.b((PositiveActionListener) listener, flag, callback, items, builder, view); break;
            default: PermissionBuilder.e((NegativeActionListener) listener, flag, callback, items, builder, view); break;
        }
    }
}
