/*
 * Animator update callback that applies each animated float to the owner's icon view: action 0
 * drives alpha, and any other action drives uniform scale.
 */
package app.evririo.ai.obfuscated;

import android.animation.ValueAnimator;
import android.view.View;

public final class IconAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int action;
    public final InputHolder owner;

    public IconAnimatorUpdateListener(InputHolder owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (action) {
            case  0: {
                EndIconBehavior holder = owner;
                // Expects a float animator such as ofFloat(0f, 1f), since an int value would fail
                // the cast. A value of 0.5 leaves the icon half transparent.
                float value = ((Float) animator.getAnimatedValue()).floatValue();
                holder.iconView.setAlpha(value);
                break;
            }
            default: {
                EndIconBehavior holder = owner;
                float value = ((Float) animator.getAnimatedValue()).floatValue();
                View view = holder.iconView;
                // Setting the same value on both axes keeps the icon's proportions; 0.8 shrinks it
                // to 80 percent each way.
                view.setScaleX(value);
                view.setScaleY(value);
                break;
            }
        }
    }
}
