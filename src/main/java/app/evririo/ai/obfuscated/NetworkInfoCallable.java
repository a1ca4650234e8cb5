/*
 * Callable that returns the device's active network wrapped in a NetworkInfoHolder, using the
 * Context held in ErrorKeys.context.
 */
package app.evririo.ai.obfuscated;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.concurrent.Callable;

public final class NetworkInfoCallable implements Callable {

    @Override
    public final Object call() {
        Context context = ErrorKeys.context;
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    android.net.NetworkInfo active = cm.getActiveNetworkInfo();
                    if (active != null) {
                        return new NetworkInfoHolder(active);
                    }
                }
            } catch (java.lang.Exception e) {
            }
        }
        // Null stands for no context, no connectivity service, no active network or an exception,
        // so a caller cannot tell these cases apart.
        return null;
    }
}
