/*
 * An abstract source for one network. Subclasses must supply the three banner sizes and destroy.
 * Native formats fail by default, and the populate methods return false by default. The static
 * helpers choose the layout resource a subclass inflates from optional attributes. Each populate
 * method returns whether the ad was bound into the given view, and they are overloaded for the two
 * native view types.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.PangleNativeAdView;
import androidx.appcompat.widget.VungleNativeAdView;

/**
 * One network's banners and native ads, loaded into a caller's container; results go to the
 * AdLoadListener. An ad loaded with load-only attributes is bound later through the populate
 * methods. A network without native ads reports their requests as failed.
 */
public abstract class BaseAdProvider {

    /**
     * The layout to inflate: the attributes' custom layout in place of the default, if any.
     */
    public static int getLayoutId(AdAttributes attributes, int layoutId) {
        // Null attributes always give the default. Otherwise the attributes decide, given the
        // default to fall back on.
        return attributes != null ? attributes.getLayoutId(layoutId) : layoutId;
    }

    /**
     * As above, with the horizontal variant when the attributes ask for it.
     */
    public static int getLayoutId(AdAttributes attributes, int layoutId, int horizontalLayoutId) {
        // A horizontal request still goes through the attributes' override, with the horizontal
        // layout as its default. Otherwise the two-argument rule applies.
        if (attributes != null && attributes.isHorizontal()) {
            return attributes.getLayoutId(horizontalLayoutId);
        }
        return getLayoutId(attributes, layoutId);
    }

    public abstract void addBanner(Context context, ViewGroup container, AdAttributes attributes, AdLoadListener listener);

    public abstract void addLargeBanner(Context context, ViewGroup container, AdAttributes attributes, AdLoadListener listener);

    public abstract void addRectangleBanner(Context context, ViewGroup container, AdAttributes attributes, AdLoadListener listener);

    public void addNative(Context context, ViewGroup container, AdAttributes attributes, AdLoadListener listener) {
        // Reported with a null platform, since the base class does not know which network it
        // stands for.
        AdEventHelper.notifyAdFailed(null, container, getClass().getSimpleName() + ": no native ads", listener);
    }

    public void addNativeBanner(Context context, ViewGroup container, AdAttributes attributes, AdLoadListener listener) {
        // Same failure path as addNative, with its own message.
        AdEventHelper.notifyAdFailed(null, container, getClass().getSimpleName() + ": no native banners", listener);
    }

    public abstract void adDestroy(ViewGroup container);

    /**
     * False means nothing was bound. The base never binds, so callers meet false for any network
     * that does not override it.
     */
    public boolean populateBannerView(Object ad, ViewGroup container) {
        return false;
    }

    public boolean populateLargeNativeAdView(Object ad, PangleNativeAdView adView, AdAttributes attributes) {
        return false;
    }

    public boolean populateMediumNativeAdView(Object ad, PangleNativeAdView adView, AdAttributes attributes) {
        return false;
    }

    /**
     * Same default for the second native view type: no binding, false.
     */
    public boolean populateLargeNativeAdView(Object ad, VungleNativeAdView adView, AdAttributes attributes) {
        return false;
    }

    public boolean populateMediumNativeAdView(Object ad, VungleNativeAdView adView, AdAttributes attributes) {
        return false;
    }
}
