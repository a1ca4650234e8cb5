/*
 * Receives requests to drain a queue and reports of inner errors.
 */
package app.evririo.ai.obfuscated;

public interface QueueDrainSink {
    void drain();

    void innerError(Throwable th);
}
