/*
 * Content observer that delivers change callbacks on the given handler. It overrides no callbacks,
 * so notifications go to ContentObserver's defaults.
 */
package app.evririo.ai.obfuscated;

import android.database.ContentObserver;
import android.os.Handler;

public final class ContentChangeObserver extends ContentObserver {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    public ContentChangeObserver(Handler handler) {
        super(handler);
    }
}
