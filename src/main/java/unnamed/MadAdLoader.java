/*
 * Offers the house-ad slot the same three load calls as other ad sources: a banner and two native
 * sizes. Each call reports a failure at once through AdEventHelper under the MAD platform, with a
 * message naming the size, such as "MAD (Banner): no fill".
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The app maker's own (house) ads. Their ad service is not part of this app, so there is never an
 * ad to show: every request reports no fill.
 */
public final class MadAdLoader {

    /**
     * No instances; every call is static.
     */
    private MadAdLoader() {
    }

    public static void loadBanner(Context context, ViewGroup container, AdAttributes attributes, AdLoadListener listener) {
        noFill(container, "Banner", listener);
    }

    public static void loadNativeLarge(Context context, ViewGroup container, AdAttributes attributes, AdLoadListener listener) {
        noFill(container, "Native Large", listener);
    }

    public static void loadNativeBanner(Context context, ViewGroup container, AdAttributes attributes, AdLoadListener listener) {
        noFill(container, "Native Banner", listener);
    }

    private static void noFill(ViewGroup container, String size, AdLoadListener listener) {
        AdEventHelper.notifyAdFailed(AdPlatform.MAD, container, "MAD (" + size + "): no fill", listener);
    }
}
