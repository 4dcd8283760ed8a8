/*
 * Stand-in for the native-ad container view of the maker's own app/ad base library (not served by
 * any registry): the frame an ad row places its ad in.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AdContainer extends FrameLayout {

    public AdContainer(Context context) {
        super(context);
    }

    public AdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The group the ad view goes into. */
    public ViewGroup getMonetizeView() {
        return this;
    }

    /** Drops whatever ad view it holds. */
    public void release() {
        removeAllViews();
    }
}
