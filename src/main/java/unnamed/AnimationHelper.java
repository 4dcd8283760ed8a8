/*
 * Builds entrance animations in code. Type 3 scales from 40% to full size around the view's centre
 * while fading in, over 900 ms with deceleration. Any other type is a plain 600 ms fade-in.
 */
package unnamed;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

/**
 * Entrance animations built in code. Type 3 is the splash logo's zoom-in; any other type fades in.
 */
public final class AnimationHelper {
    public static final int TYPE_ZOOM_IN = 3;

    private AnimationHelper() {
    }

    public static Animation getAnimation(Context context, int type) {
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        if (type != TYPE_ZOOM_IN) {
            fade.setDuration(600);
            return fade;
        }
        // true makes the set's interpolator apply to its children, so the scale and the fade
        // decelerate together.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(0.4f, 1f, 0.4f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(fade);
        set.setInterpolator(new DecelerateInterpolator());
        // A duration set on the AnimationSet overrides the children's, so here the fade runs for
        // 900 ms.
        set.setDuration(900);
        return set;
    }
}
