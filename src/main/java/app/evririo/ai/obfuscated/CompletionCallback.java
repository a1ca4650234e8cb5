/*
 * Single-method callback that receives a ResultPayload when an operation completes.
 */
package app.evririo.ai.obfuscated;

/**
 * Callback invoked with the result of an operation.
 */
public interface CompletionCallback {
    void onComplete(ResultPayload result);
}
