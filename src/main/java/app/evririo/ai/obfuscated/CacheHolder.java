/*
 * Process-wide singleton exposing one shared LruBuffer created with 8.
 */
package app.evririo.ai.obfuscated;

public final class CacheHolder implements CacheSource {

    public static final CacheHolder INSTANCE = new CacheHolder();
    public static final LruBuffer cache = new LruBuffer(8);
}
