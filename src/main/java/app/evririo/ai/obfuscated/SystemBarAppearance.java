/*
 * Static helpers for WindowInsetsController.setSystemBarsAppearance(appearance, mask), which
 * changes only the bits in mask. 8 is APPEARANCE_LIGHT_STATUS_BARS and 16 is
 * APPEARANCE_LIGHT_NAVIGATION_BARS, so passing the bit as appearance turns that light style on and
 * passing 0 turns it off.
 */
package app.evririo.ai.obfuscated;

import android.view.WindowInsetsController;

public abstract class SystemBarAppearance {
    public static void clearLightStatusBars(WindowInsetsController insetsController) {
        insetsController.setSystemBarsAppearance(0, 8);
    }

    public static void setLightNavigationBars(WindowInsetsController insetsController) {
        insetsController.setSystemBarsAppearance(16, 16);
    }

    public static void clearLightNavigationBars(WindowInsetsController insetsController) {
        insetsController.setSystemBarsAppearance(0, 16);
    }

    /**
     * With a zero mask, no appearance bit changes.
     */
    public static void resetSystemBarAppearance(WindowInsetsController insetsController) {
        insetsController.setSystemBarsAppearance(0, 0);
    }

    public static void setLightStatusBars(WindowInsetsController insetsController) {
        insetsController.setSystemBarsAppearance(8, 8);
    }
}
