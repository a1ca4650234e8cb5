/*
 * Creates one Handler on the main looper at class load, shared for posting work to the main
 * thread.
 */
package app.evririo.ai.obfuscated;

import android.os.Handler;
import android.os.Looper;

/**
 * Shared handler bound to the main looper.
 */
public abstract class MainThreadHandler {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
