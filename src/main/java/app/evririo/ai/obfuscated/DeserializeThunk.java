/*
 * Wraps a kotlinx.serialization decode step in a Function0, so it runs only when invoked. invoke
 * passes the stored decoder, strategy and value to TaggedDecoder.b when kind is 0. For any other
 * kind it passes them to TaggedDecoder.a and returns that result.
 */
package app.evririo.ai.obfuscated;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.internal.TaggedDecoder;

public final class DeserializeThunk implements Function0 {
    public final TaggedDecoder decoder;
    public final DeserializationStrategy strategy;
    public final Object value;
    public final int kind;

    public DeserializeThunk(TaggedDecoder decoder, DeserializationStrategy strategy, Object value, int kind) {
        this.kind = kind;
        this.decoder = decoder;
        this.strategy = strategy;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TaggedDecoder.b(this.decoder, this.strategy, this.value);
            default:
                return TaggedDecoder.a(this.decoder, this.strategy, this.value);
        }
    }
}
