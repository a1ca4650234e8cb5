/*
 * Shared end-of-animation callback. The action code says what the target object is and what
 * happens once its animator finishes: settling a bottom or side sheet, restarting a loader
 * animation, clearing a stored field, or resetting a translated view.
 */
package app.evririo.ai.obfuscated;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final int action;
    public final Object target;

    public AnimationEndListener(int action, Object target) {
        super();
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (action) {
            case  0: {
                // Sheet case: sets state 5, then asks the sheet's view to lay out again if it is
                // still reachable.
                BottomSheetBehavior behavior = (BottomSheetBehavior) target;
                behavior.r(5);
                Reference ref = behavior.U;
                // The reference can be null, and get() returns null once the referent is cleared;
                // both cases skip the layout request.
                if (ref != null && ref.get() != null) {
                    ((View) behavior.U.get()).requestLayout();
                }
                break;
            }
            case  1: {
                DataLoader dataLoader = (DataLoader) target;
                // The loader is reset and its animator restarted, so each finished run immediately
                // begins another.
                dataLoader.resetState();
                dataLoader.animator.start();
                break;
            }
            case  2: {
                ((HideBottomViewOnScrollBehavior) target).h = null;
                break;
            }
            case  3: {
                ViewTranslationHolder holder = (ViewTranslationHolder) target;
                // Returns the view to zero offset and reports 0 to the holder, so the view and the
                // holder's record agree.
                holder.view.setTranslationY(0.0f);
                holder.updateTranslation(0.0f);
                break;
            }
            default: {
                SideSheetBehavior behavior = (SideSheetBehavior) target;
                // Same steps as the bottom sheet case, applied to a side sheet and its p
                // reference.
                behavior.f(5);
                Reference ref = behavior.p;
                if (ref != null && ref.get() != null) {
                    ((View) behavior.p.get()).requestLayout();
                }
                break;
            }
        }
    }
}
