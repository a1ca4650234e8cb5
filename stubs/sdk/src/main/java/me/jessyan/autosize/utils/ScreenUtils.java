// Stand-in for AndroidAutoSize's ScreenUtils (not served by any registry): the screen's
// {width, height} in pixels, as the context's display metrics give them.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenUtils {
    private ScreenUtils() {}

    public static int[] getScreenSize(Context context) {
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        return new int[]{m.widthPixels, m.heightPixels};
    }
}
