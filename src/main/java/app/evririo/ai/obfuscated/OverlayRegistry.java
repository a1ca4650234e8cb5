package app.evririo.ai.obfuscated;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** The overlays created so far (weakly held), registered by {@link OverlayWindow}. */
public final class OverlayRegistry {
    public static final List<WeakReference<OverlayWindow>> overlays = new ArrayList<>();
}
