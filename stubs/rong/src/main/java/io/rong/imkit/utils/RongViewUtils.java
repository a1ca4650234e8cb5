// Stand-in for RongCloud IMKit's RongViewUtils (not served by any registry): moves a view into a parent.
package io.rong.imkit.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class RongViewUtils {
    private RongViewUtils() {}

    public static void addView(ViewGroup parent, View child) {
        if (parent == null || child == null) return;
        ViewParent old = child.getParent();
        if (old == parent) return;
        if (old instanceof ViewGroup) ((ViewGroup) old).removeView(child);
        parent.addView(child);
    }
}
