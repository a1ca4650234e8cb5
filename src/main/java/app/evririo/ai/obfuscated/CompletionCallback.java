/*
 * Single-method callback that receives the Task when an operation completes.
 */
package app.evririo.ai.obfuscated;

import com.google.android.gms.tasks.Task;

/**
 * Callback invoked with the result of an operation.
 */
public interface CompletionCallback {
    void onComplete(Task result);
}
