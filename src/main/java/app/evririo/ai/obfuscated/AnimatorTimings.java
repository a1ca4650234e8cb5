/*
 * Turns an animator resource into per-property timing data: loadTimings inflates the resource,
 * fromAnimators walks each ObjectAnimator, and the results land in two maps keyed by property
 * name. One map holds the PropertyValuesHolder arrays, the other a TimingSpec with delay,
 * duration, repeat settings and a normalised interpolator. Equality and hashing look only at the
 * timing map.
 */
package app.evririo.ai.obfuscated;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

public final class AnimatorTimings {

    /**
     * Property name to TimingSpec; a later animator for the same property replaces the earlier
     * entry.
     */
    public final SimpleArrayMap timings = new SimpleArrayMap();
    /**
     * Property name to the animator's PropertyValuesHolder array, filled in the same pass as the
     * timings.
     */
    public final SimpleArrayMap propertyValues = new SimpleArrayMap();

    /**
     * An AnimatorSet contributes its direct child animators and a single animator becomes a
     * one-element list; an inflation failure, or any exception from fromAnimators such as a
     * non-ObjectAnimator child, yields null rather than throwing.
     */
    public static AnimatorTimings loadTimings(Context context, int resId) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, resId);
            if (animator instanceof AnimatorSet) {
                return fromAnimators(((AnimatorSet) animator).getChildAnimations());
            }
            if (animator == null) {
                return null;
            }
            ArrayList arrayList = new ArrayList();
            arrayList.add(animator);
            return fromAnimators(arrayList);
        } catch (Exception unused) {
            Integer.toHexString(resId);
            return null;
        }
    }

    /**
     * Throws IllegalArgumentException on the first animator that is not an ObjectAnimator, and the
     * entries already added are lost with the new object; an empty list gives empty maps.
     */
    public static AnimatorTimings fromAnimators(ArrayList animators) {
        AnimatorTimings animatorTimings = new AnimatorTimings();
        int size = animators.size();
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) animators.get(i);
            if (!(animator instanceof ObjectAnimator)) {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
            ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            String propertyName = objectAnimator.getPropertyName();
            PropertyValuesHolder[] values = objectAnimator.getValues();
            animatorTimings.propertyValues.put(propertyName, values);
            String propertyName2 = objectAnimator.getPropertyName();
            long startDelay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator interpolator = objectAnimator.getInterpolator();
            // Accelerate-decelerate, accelerate and decelerate interpolators are replaced by the
            // shared AnimationInterpolators instances; null becomes the standard one and any other
            // type is kept unchanged.
            if (interpolator != null) {
                if (interpolator instanceof AccelerateDecelerateInterpolator) {
                    interpolator = AnimationInterpolators.standard;
                } else if (interpolator instanceof AccelerateInterpolator) {
                    interpolator = AnimationInterpolators.accelerate;
                } else if (interpolator instanceof DecelerateInterpolator) {
                    interpolator = AnimationInterpolators.decelerate;
                }
            } else {
                interpolator = AnimationInterpolators.standard;
            }
            TimingSpec timingSpec = new TimingSpec();
            // Defaults of 0 repeats and mode 1 are set first, then overwritten below by the
            // animator's own repeat count and mode.
            timingSpec.repeatCount = 0;
            timingSpec.repeatMode = 1;
            timingSpec.delay = startDelay;
            timingSpec.duration = duration;
            timingSpec.interpolator = interpolator;
            timingSpec.repeatCount = objectAnimator.getRepeatCount();
            timingSpec.repeatMode = objectAnimator.getRepeatMode();
            animatorTimings.timings.put(propertyName2, timingSpec);
        }
        return animatorTimings;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnimatorTimings)) {
            return false;
        }
        return this.timings.equals(((AnimatorTimings) obj).timings);
    }

    @Override
    public final int hashCode() {
        return this.timings.hashCode();
    }

    @Override
    public final String toString() {
        return "\n" + AnimatorTimings.class.getName() + "{" + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}
