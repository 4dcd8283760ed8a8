package unnamed;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * The standard Material easing: fast out, slow in.
 */
public class EaseOutInterpolator extends FastOutSlowInInterpolator {
}
