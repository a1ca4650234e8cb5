/*
 * Declares a single method that reports an integer count to callers.
 */
package app.evririo.ai.obfuscated;

public interface Counter {
    int count();
}
