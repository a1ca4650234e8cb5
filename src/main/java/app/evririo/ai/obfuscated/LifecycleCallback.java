/*
 * Three-argument-free notifications for start, stop and destroy; implementers must hold any
 * context themselves.
 */
package app.evririo.ai.obfuscated;

public interface LifecycleCallback {
    void onStart();

    void onStop();

    void onDestroy();
}
