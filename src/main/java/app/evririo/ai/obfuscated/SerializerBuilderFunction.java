/*
 * Adapts a ClassSerialDescriptorBuilder callback into a Kotlin Function1 bound to two serializers.
 * Kind 0 delegates descriptor building to MapEntrySerializer. Any other kind delegates to
 * PairSerializer.
 */
package app.evririo.ai.obfuscated;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.internal.MapEntrySerializer;
import kotlinx.serialization.internal.PairSerializer;

public final class SerializerBuilderFunction implements Function1 {
    public final int kind;
    public final KSerializer firstSerializer;
    public final KSerializer secondSerializer;

    public SerializerBuilderFunction(KSerializer kSerializer, KSerializer kSerializer2, int i10) {
        this.kind = i10;
        this.firstSerializer = kSerializer;
        this.secondSerializer = kSerializer2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Only 0 selects the map-entry form. Every other kind value, including unexpected
                // ones, falls through to the pair form.
                return MapEntrySerializer.a(this.firstSerializer, this.secondSerializer, (ClassSerialDescriptorBuilder) obj);
            default:
                return PairSerializer.a(this.firstSerializer, this.secondSerializer, (ClassSerialDescriptorBuilder) obj);
        }
    }
}
