// Stand-in for AndroidAutoSize's AutoSizeCompat (not served by any registry). The library rewrites
// the density so a design width fits the screen; this stand-in keeps the system density (no-op).
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {
    private AutoSizeCompat() {}

    public static void autoConvertDensity2(Resources resources, float sizeInDp, boolean isBaseOnWidth) {}
}
