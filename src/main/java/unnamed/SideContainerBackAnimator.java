/*
 * Scales and slides a side container while a back gesture runs. Progress events scale the
 * container toward or away from its gravity edge and counter-scale its children. resetScale
 * animates the scales back to 1, and startBackAnimation slides the container off its edge and then
 * restores it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class SideContainerBackAnimator extends BackProgressHelper {
    /**
     * Maximum scale distances in pixels. applyBackProgress divides them by the view's current
     * width or height to get scale fractions.
     */
    private final float growDistanceX;
    private final float scaleDistanceY;
    private final float shrinkDistanceX;

    public SideContainerBackAnimator(View view) {
        super(view);
        Resources resources = view.getResources();
        this.shrinkDistanceX = resources.getDimension(DimenRes.m3_back_progress_side_container_max_scale_x_distance_shrink);
        this.growDistanceX = resources.getDimension(DimenRes.m3_back_progress_side_container_max_scale_x_distance_grow);
        this.scaleDistanceY = resources.getDimension(DimenRes.m3_back_progress_side_container_max_scale_y_distance);
    }

    /**
     * Gravity is resolved against the layout direction, so relative gravity works in both
     * directions. Every bit of the flag must match.
     */
    private boolean hasGravityFlag(int i, int i2) {
        return (GravityUtils.getAbsoluteGravity(i, ViewUtils.getLayoutDirection(this.view)) & i2) == i2;
    }

    /**
     * true selects the left margin and false the right. Layout params without margins give 0.
     */
    private int getEdgeMargin(boolean z) {
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            if (z) {
                return marginLayoutParams.leftMargin;
            }
            return marginLayoutParams.rightMargin;
        }
        return 0;
    }

    /**
     * Does nothing unless cancelBackProgress returns non-null. Otherwise it animates the
     * container's X and Y scale, and each direct child's Y scale, back to 1 over shortestDuration.
     */
    public void resetScale() {
        if (super.cancelBackProgress() == null) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(this.view, View.SCALE_X, 1.0f), ObjectAnimator.ofFloat(this.view, View.SCALE_Y, 1.0f));
        View view = this.view;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                animatorSet.playTogether(ObjectAnimator.ofFloat(viewGroup.getChildAt(i), View.SCALE_Y, 1.0f));
            }
        }
        animatorSet.setDuration(this.shortestDuration);
        animatorSet.start();
    }

    public void startBackAnimation(BackEvent backEvent, final int i, Animator.AnimatorListener animatorListener, ValueAnimator.AnimatorUpdateListener animatorUpdateListener) {
        final boolean leftEdge = backEvent.getSwipeEdge() == 0;
        boolean hasGravityFlag = hasGravityFlag(i, Gravity.LEFT);
        // This is the distance needed to clear the edge: width 300, scaleX 0.9 and left margin 16
        // give 286, so a left-gravity view moves to -286.
        float width = (this.view.getWidth() * this.view.getScaleX()) + getEdgeMargin(hasGravityFlag);
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.view, View.TRANSLATION_X, hasGravityFlag ? -width : width);
        if (animatorUpdateListener != null) {
            ofFloat.addUpdateListener(animatorUpdateListener);
        }
        ofFloat.setInterpolator(new EaseOutInterpolator());
        // The duration is taken between mediumDuration and shortDuration according to the
        // gesture's progress.
        ofFloat.setDuration(MathUtils.lerpDuration(this.mediumDuration, this.shortDuration, backEvent.getProgress()));
        ofFloat.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // After the slide, the translation is cleared and progress 0 is reapplied, so the
                // view returns to its place and its scale is recomputed.
                SideContainerBackAnimator.this.view.setTranslationX(0.0f);
                SideContainerBackAnimator.this.applyBackProgress(0.0f, leftEdge, i);
            }
        });
        if (animatorListener != null) {
            ofFloat.addListener(animatorListener);
        }
        ofFloat.start();
    }

    public void onBackStarted(BackEvent backEvent) {
        super.setBackProgress(backEvent);
    }

    public void applyBackProgress(float f, boolean z, int i) {
        float interpolate = interpolate(f);
        boolean hasGravityFlag = hasGravityFlag(i, Gravity.LEFT);
        // z2 is true when the swipe comes from the same side as the container's gravity. The
        // container then shrinks horizontally; otherwise it grows.
        boolean z2 = z == hasGravityFlag;
        int width = this.view.getWidth();
        int height = this.view.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        // Width 300 with a shrink distance of 24 gives 0.08, so at full interpolated progress the
        // shrinking scaleX is 0.92.
        float f2 = this.shrinkDistanceX / width;
        float f3 = this.growDistanceX / width;
        float f4 = this.scaleDistanceY / height;
        // The pivot sits on the gravity edge, so that edge stays fixed while scaling.
        this.view.setPivotX(hasGravityFlag ? 0.0f : width);
        float lerp = MathUtils.lerp(0.0f, z2 ? -f2 : f3, interpolate);
        float f5 = 1.0f + lerp;
        this.view.setScaleX(f5);
        float lerp2 = 1.0f - MathUtils.lerp(0.0f, f4, interpolate);
        this.view.setScaleY(lerp2);
        View view = this.view;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
                View childAt = viewGroup.getChildAt(i2);
                // In child coordinates, width - left is the parent's right edge, -left is its left
                // edge, and -top is its top edge.
                childAt.setPivotX(hasGravityFlag ? (width - childAt.getRight()) + childAt.getWidth() : -childAt.getLeft());
                childAt.setPivotY(-childAt.getTop());
                // The child's scaleY is (f5 / lerp2) * f6, so parent and child together scale both
                // axes by f5 * f6. The nonzero check avoids dividing by zero.
                float f6 = z2 ? 1.0f - lerp : 1.0f;
                childAt.setScaleX(f6);
                childAt.setScaleY(lerp2 != 0.0f ? (f5 / lerp2) * f6 : 1.0f);
            }
        }
    }

    /**
     * Ignored unless updateBackProgress returns non-null. Swipe edge 0 is treated as left, as in
     * startBackAnimation.
     */
    public void onBackProgressed(BackEvent backEvent, int i) {
        if (super.updateBackProgress(backEvent) == null) {
            return;
        }
        applyBackProgress(backEvent.getProgress(), backEvent.getSwipeEdge() == 0, i);
    }
}
