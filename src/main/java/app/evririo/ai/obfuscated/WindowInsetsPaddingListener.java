/*
 * Adds the system-bar top inset to a view's top padding each time insets are applied, and returns
 * the insets unchanged.
 */
package app.evririo.ai.obfuscated;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsPaddingListener implements OnApplyWindowInsetsListener {

    public final int topOffset;
    public final View view;
    public final int basePaddingTop;

    public WindowInsetsPaddingListener(int topOffset, View view, int basePaddingTop) {
        this.topOffset = topOffset;
        this.view = view;
        this.basePaddingTop = basePaddingTop;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        int top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
        // A negative topOffset leaves the height alone; for example, an offset of 56 with a 24 px
        // inset gives a height of 80.
        if (topOffset >= 0) {
            view.getLayoutParams().height = topOffset + top;
            view.setLayoutParams(view.getLayoutParams());
        }
        // The padding starts from basePaddingTop, not the current padding, so repeated inset
        // passes do not add up.
        view.setPadding(view.getPaddingLeft(), basePaddingTop + top, view.getPaddingRight(), view.getPaddingBottom());
        return insets;
    }
}
