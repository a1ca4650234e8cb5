/*
 * Declares what a TrackedTask reports: start, failure with or without a code, and finish.
 */
package app.evririo.ai.obfuscated;

public interface TaskCallback {

    void onStart(TrackedTask task);
    void onFailureWithCode(TrackedTask task, int code, Exception exception);

    void onFailure(TrackedTask task, Exception exception);
    void onFinish(TrackedTask task);
}
