// Stand-in for the app maker's ad library view androidx.appcompat.widget.PangleNativeAdView: the root
// of a Pangle native ad layout, and the helper that puts the ad's logo into the ad-choices frame.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PangleNativeAdView extends FrameLayout {

    public PangleNativeAdView(Context context) {
        super(context);
    }

    public PangleNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Puts the logo alone into adChoices, at the given horizontal gravity; without a frame or logo
     * nothing changes.
     */
    public static void addAdLogoView(FrameLayout adChoices, View logo, int gravity) {
        if (adChoices == null || logo == null) return;
        if (logo.getParent() instanceof ViewGroup) {
            ((ViewGroup) logo.getParent()).removeView(logo);
        }
        adChoices.removeAllViews();
        adChoices.addView(logo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        adChoices.setVisibility(View.VISIBLE);
    }
}
