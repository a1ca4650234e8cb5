/*
 * Adapts MultiDataHandler.a to java.util.function.Function; each input is cast to
 * MultiDataHandler.DataKey, so any other type throws ClassCastException.
 */
package app.evririo.ai.obfuscated;

import io.rong.imkit.base.MultiDataHandler;

import java.util.function.Function;

public final class MultiDataKeyMapper implements Function {
    @Override
    public Object apply(Object key) {
        return MultiDataHandler.a((io.rong.imkit.base.MultiDataHandler.DataKey) key);
    }
}
