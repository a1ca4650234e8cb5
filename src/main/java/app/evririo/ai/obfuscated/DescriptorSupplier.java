/*
 * Lazy value source for a PluginGeneratedSerialDescriptor. invoke returns the result of one of
 * three static computations on the stored descriptor, chosen by index.
 */
package app.evririo.ai.obfuscated;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class DescriptorSupplier implements Function0 {
    public final int index;
    public final PluginGeneratedSerialDescriptor descriptor;

    public DescriptorSupplier(PluginGeneratedSerialDescriptor descriptor, int index) {
        this.index = index;
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke() {
        // Index 0 picks d and index 1 picks c; any other index uses b. Nothing is cached here, so
        // each invoke computes again.
        switch (index) {
            case  0: return PluginGeneratedSerialDescriptor.d(descriptor);
            case  1: return PluginGeneratedSerialDescriptor.c(descriptor);
            default: return PluginGeneratedSerialDescriptor.b(descriptor);
        }
    }
}
