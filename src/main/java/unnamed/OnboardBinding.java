/*
 * Binds the intro layout to typed fields: the swipe-locked pager, its dots indicator and the ad
 * container. inflate builds the tree without attaching, and bind looks up each view by id. The
 * root must be a LinearLayout for the cast.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cynedor.radar.weatherforecast.widget.DotsIndicator;
import com.cynedor.radar.weatherforecast.widget.SwipeLockViewPager;

/**
 * View binding of layout activity_onboard: the intro pager, its dots and the ad container.
 */
public final class OnboardBinding {
    private final LinearLayout rootView;
    public final SwipeLockViewPager viewPager;
    public final DotsIndicator dotsIndicator;
    public final FrameLayout adContainer;

    private OnboardBinding(LinearLayout rootView,
                           SwipeLockViewPager viewPager,
                           DotsIndicator dotsIndicator,
                           FrameLayout adContainer) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.dotsIndicator = dotsIndicator;
        this.adContainer = adContainer;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static OnboardBinding inflate(LayoutInflater inflater) {
        // Uses a null parent and no attach, so the caller places the root itself.
        return inflate(inflater, null, false);
    }

    public static OnboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_onboard, parent, false);
        // Added by hand so the root keeps the layout params made for this parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OnboardBinding bind(View root) {
        // A missing id leaves its field null, because findViewById returns null.
        return new OnboardBinding((LinearLayout) root,
                root.findViewById(R.id.view_pager),
                root.findViewById(R.id.dots_indicator),
                root.findViewById(R.id.ad_container));
    }
}
