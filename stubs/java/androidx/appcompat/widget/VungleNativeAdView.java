// Stand-in for the app maker's ad library view androidx.appcompat.widget.VungleNativeAdView: the root
// of a Vungle native ad layout (a FrameLayout, as Vungle's registerViewForInteraction needs).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VungleNativeAdView extends FrameLayout {

    public VungleNativeAdView(Context context) {
        super(context);
    }

    public VungleNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
