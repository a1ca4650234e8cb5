/*
 * Exposes one of two static SerializersCacheKt functions as a Kotlin Function2 taking a KClass and
 * a List: kind 0 selects one, any other kind the other.
 */
package app.evririo.ai.obfuscated;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;

import kotlinx.serialization.SerializersCacheKt;

public final class SerializerCacheFunction implements Function2 {
    public final int kind;

    public SerializerCacheFunction(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(final java.lang.Object o, final java.lang.Object o2) {
        switch (this.kind) {
            case 0:
                return SerializersCacheKt.e((KClass)o, (List)o2);
            default:
                return SerializersCacheKt.d((KClass)o, (List)o2);
        }
    }
}
