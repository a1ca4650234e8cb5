/*
 * Accessibility action that dismisses a view without a gesture. When behavior.e returns true for
 * the view, it shifts the view a full width sideways, makes it fully transparent and tells the
 * behavior's dismiss listener, if any.
 */
package app.evririo.ai.obfuscated;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.behavior.SwipeDismissBehavior;

/**
 * The view command to dismiss the view.
 */
public final class SwipeDismissCommand implements AccessibilityViewCommand {
    public final SwipeDismissBehavior behavior;

    public SwipeDismissCommand(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        // Returns false, leaving the view untouched, when behavior.e rejects it.
        if (!this.behavior.e(view)) {
            return false;
        }
        boolean z = ViewCompat.getLayoutDirection(view) == 1;
        int i = this.behavior.d;
        // The direction depends on behavior.d and layout direction (1 is RTL). A value of 0 in RTL
        // or 1 in LTR moves the view left by its width, and anything else moves it right. For
        // example, a 300 px view with d 0 in LTR moves +300.
        ViewCompat.offsetLeftAndRight(view, (i == 0 && z) || (i == 1 && !z) ? -view.getWidth() : view.getWidth());
        view.setAlpha(0.0f);
        if (this.behavior.getListener() != null) {
            this.behavior.getListener().onDismiss(view);
        }
        return true;
    }
}
