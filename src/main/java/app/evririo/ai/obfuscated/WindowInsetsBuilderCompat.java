/*
 * Static wrappers that forward directly to WindowInsets.Builder's setInsets,
 * setInsetsIgnoringVisibility and setVisible, and to the WindowInsetsAnimation constructor,
 * passing type masks and values through unchanged; noOp has an empty body.
 */
package app.evririo.ai.obfuscated;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class WindowInsetsBuilderCompat {
    public static void setIgnoringVisibilityInsets(WindowInsets.Builder builder, int i, Insets insets) {
        builder.setInsetsIgnoringVisibility(i, insets);
    }

    public static WindowInsetsAnimation createInsetsAnimation(int i, Interpolator interpolator, long j) {
        return new WindowInsetsAnimation(i, interpolator, j);
    }

    public static void noOp() {
    }

    public static void setInsets(WindowInsets.Builder builder, int i, Insets insets) {
        builder.setInsets(i, insets);
    }

    public static void setVisible(WindowInsets.Builder builder, int i, boolean z) {
        builder.setVisible(i, z);
    }
}
