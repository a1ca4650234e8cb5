/*
 * Abstract global-layout listener that gives subclasses a pending flag and an onLayoutChanged
 * hook.
 */
package app.evririo.ai.obfuscated;

import android.view.ViewTreeObserver;

public abstract class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public abstract void onLayoutChanged();

    public boolean pending;
}
