/*
 * Writes a value by tagging it on the writer's builder with the class stored at construction.
 */
package app.evririo.ai.obfuscated;

/**
 * Adapter that provides tag for class.
 */
public final class ClassTagApplier extends ExecutorConstants {
    public final Class clazz;

    public ClassTagApplier(Class clazz) {
        this.clazz = clazz;
    }

    @Override
    public final void writePayload(HttpRequestBuilder writer, Object value) {
        Class c = clazz;
        writer.builder.tag(c, value);
    }
}
