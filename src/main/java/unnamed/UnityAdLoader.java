/*
 * Forwards banner requests of three sizes to one UnityBannerAd instance created when the class
 * loads, so every call goes to the same bridge object.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.android.ads.bridge.unity.format.UnityBannerAd;

/**
 * Unity Ads loads by size, through the Unity banner bridge.
 */
public final class UnityAdLoader {
    private static final UnityBannerAd BRIDGE = new UnityBannerAd();

    private UnityAdLoader() {
    }

    public static void loadBanner(Context context, ViewGroup container, AdAttributes attributes, AdLoadListener listener) {
        BRIDGE.addBanner(context, container, attributes, listener);
    }

    public static void loadLargeBanner(Context context, ViewGroup container, AdAttributes attributes, AdLoadListener listener) {
        BRIDGE.addLargeBanner(context, container, attributes, listener);
    }

    public static void loadMediumRectangle(Context context, ViewGroup container, AdAttributes attributes, AdLoadListener listener) {
        // The medium rectangle size maps to the bridge's addRectangleBanner.
        BRIDGE.addRectangleBanner(context, container, attributes, listener);
    }
}
