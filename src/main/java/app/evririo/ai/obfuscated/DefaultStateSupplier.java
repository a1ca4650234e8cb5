/*
 * Parameterless value factory: kind 0 returns SavedStateRegistryImpl.b() and any other kind
 * returns ViewModelLazy.a(), computed again on every invoke.
 */
package app.evririo.ai.obfuscated;

import androidx.lifecycle.ViewModelLazy;
import androidx.savedstate.internal.SavedStateRegistryImpl;

import kotlin.jvm.functions.Function0;

public final class DefaultStateSupplier implements Function0 {
    public final int kind;

    public DefaultStateSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case  0: return SavedStateRegistryImpl.b();
            default: return ViewModelLazy.a();
        }
    }
}
