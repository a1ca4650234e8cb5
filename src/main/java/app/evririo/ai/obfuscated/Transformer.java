/*
 * Single-method function that maps one object to another through apply.
 */
package app.evririo.ai.obfuscated;

public interface Transformer {
    Object apply(Object obj);
}
