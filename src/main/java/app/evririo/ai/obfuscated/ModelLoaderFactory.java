/*
 * Contract for building a DataLoader from a LoaderRegistry, plus a teardown hook.
 */
package app.evririo.ai.obfuscated;

public interface ModelLoaderFactory {
    DataLoader build(LoaderRegistry registry);

    void teardown();
}
