package app.evririo.ai.obfuscated;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide helpers: a single-thread executor that runs submitted tasks one at a time in order,
 * and a Handler bound to the main looper.
 */
public abstract class ThreadUtils {
    public static final ExecutorService executor;
    public static final Handler mainHandler;

    static {
        executor = Executors.newSingleThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper());
    }
}
