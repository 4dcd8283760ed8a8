/*
 * Stand-in for ViewUtil of the maker's own app/ad base library (not served by any registry): small
 * view helpers.
 */
package androidx.appcompat.widget;

import android.view.HapticFeedbackConstants;
import android.view.View;

public final class ViewUtil {
    private ViewUtil() {
    }

    /** A long-press buzz on the view; a null view is ignored. */
    public static void performHapticFeedback(View view) {
        if (view != null) {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        }
    }
}
