/*
 * Single-method value source: get takes no arguments and returns an Object.
 */
package app.evririo.ai.obfuscated;

public interface Supplier {
    Object get();
}
