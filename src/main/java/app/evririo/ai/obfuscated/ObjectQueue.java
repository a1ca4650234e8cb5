/*
 * Minimal queue contract: offer adds an object, poll removes the next one, and clear and isEmpty
 * manage the contents.
 */
package app.evririo.ai.obfuscated;

public interface ObjectQueue {
    Object poll();

    void clear();

    boolean isEmpty();

    boolean offer(Object key);
}
