/*
 * Lets an activity, fragment manager or SavedStateHandleImpl register with a SavedStateRegistry:
 * when the registry collects state it calls saveState, which forwards to a static method on the
 * owner's class chosen by kind and returns its Bundle.
 */
package app.evririo.ai.obfuscated;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.internal.SavedStateHandleImpl;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateSaver implements SavedStateRegistry.SavedStateProvider {
    public final int kind;
    public final Object owner;

    public SavedStateSaver(final int kind, final Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Bundle saveState() {
        // Kind 0 means ComponentActivity, 1 FragmentActivity, 2 FragmentManager, and any other
        // value SavedStateHandleImpl; the owner must match or the cast fails.
        switch (this.kind) {
            default: {
                return SavedStateHandleImpl.a((SavedStateHandleImpl)this.owner);
            }
            case 2: {
                return FragmentManager.b((FragmentManager)this.owner);
            }
            case 1: {
                return FragmentActivity.i((FragmentActivity)this.owner);
            }
            case 0: {
                return ComponentActivity.f((ComponentActivity)this.owner);
            }
        }
    }
}
