package app.evririo.ai.obfuscated;

import android.content.Context;
import android.widget.FrameLayout;

/** The root view that {@link OverlayWindow} adds to the WindowManager; holds the overlay's content. */
public final class OverlayRootLayout extends FrameLayout {
    public OverlayRootLayout(Context context) {
        super(context);
    }
}
