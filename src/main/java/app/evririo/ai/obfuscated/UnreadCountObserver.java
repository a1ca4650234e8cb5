/*
 * Callback given the new int count each time that count changes.
 */
package app.evririo.ai.obfuscated;

public interface UnreadCountObserver {
    void onCountChanged(int count);
}
