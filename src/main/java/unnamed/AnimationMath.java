/*
 * Reads an animator's progress as a float held within 0..max.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * Reads animator values.
 */
public final class AnimationMath {
    private AnimationMath() {
    }

    /**
     * The animator's current float value kept within 0..max; an animator of another value type
     * gives its animated fraction of max.
     */
    public static float getAnimatedFloat(ValueAnimator animator, float max) {
        Object value = animator.getAnimatedValue();
        // With max 100, an Integer animator at fraction 0.25 gives 25; a Float value of 120 is
        // clamped to 100.
        float result = value instanceof Float ? (Float) value : animator.getAnimatedFraction() * max;
        return Math.max(0f, Math.min(max, result));
    }
}
