/*
 * Exposes one static HashMap and one static lock object, both created at class initialization and
 * shared process-wide.
 */
package app.evririo.ai.obfuscated;

import java.util.HashMap;

/**
 * Shared lock and map.
 */
public abstract class SharedRegistry {
    public static final HashMap registry = new HashMap();
    public static final Object lock = new Object();
}
