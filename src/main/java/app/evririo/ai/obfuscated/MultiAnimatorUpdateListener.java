/*
 * One animator update listener with two behaviours, chosen by mode. In mode 0, first must be an
 * AppBarLayout and second an ElevationDrawable, and each animated float is applied as elevation.
 * In any other mode, first and second must be a ViewPropertyAnimatorUpdateListener and a View, and
 * each frame is passed to a static ViewPropertyAnimatorCompat helper. The casts happen on every
 * frame, so the wrong argument types only fail once the animation runs.
 */
package app.evririo.ai.obfuscated;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Iterator;

public final class MultiAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final Object first;
    public final Object second;

    public MultiAnimatorUpdateListener(int i, Object obj, Object obj2) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                AppBarLayout appBarLayout = (AppBarLayout) this.first;
                ElevationDrawable elevationDrawable = (ElevationDrawable) this.second;
                int i = AppBarLayout.y;
                // The animator must produce Float values, as one built with ofFloat does; any
                // other type fails this cast.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                elevationDrawable.setElevation(floatValue);
                // The layout's own background drawable follows the same elevation, but only when
                // it is also an ElevationDrawable.
                Drawable drawable = appBarLayout.u;
                if (drawable instanceof ElevationDrawable) {
                    ((ElevationDrawable) drawable).setElevation(floatValue);
                }
                Iterator it = appBarLayout.q.iterator();
                if (it.hasNext()) {
                    it.next().getClass();
                    throw new ClassCastException();
                }
                return;
            default:
                ViewPropertyAnimatorCompat.a((ViewPropertyAnimatorUpdateListener) this.first, (View) this.second, valueAnimator);
                return;
        }
    }
}
