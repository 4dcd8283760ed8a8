/*
 * Linear interpolation, for float values and for millisecond durations.
 */
package unnamed;

public final class MathUtils {
    private MathUtils() {
    }

    /** The value at fraction between start and end. */
    public static float lerp(float start, float end, float fraction) {
        // fraction is not clamped: between 10 and 20, 0 gives 10, 1 gives 20 and 1.5 gives 25.
        return start + fraction * (end - start);
    }

    /** A duration between start and end, rounded to whole milliseconds. */
    public static long lerpDuration(int start, int end, float fraction) {
        // 100 to 300 at 0.25 gives 150; the float result is rounded to an int and widened to long.
        return Math.round(start + fraction * (end - start));
    }
}
