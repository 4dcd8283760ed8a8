/*
 * Static front for the Liftoff bridge: each load method passes its context, container, attributes
 * and listener straight to one call on a single shared bridge instance.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.android.ads.bridge.liftoff.format.LiftOffNativeBanner;

/**
 * Liftoff (Vungle) loads by size, through the Liftoff bridge: loadNativeLarge in the large native
 * layout, loadNative in the native banner layout.
 */
public final class LiftoffAdLoader {
    /**
     * One instance serves every load; the class keeps no other state.
     */
    private static final LiftOffNativeBanner BRIDGE = new LiftOffNativeBanner();

    private LiftoffAdLoader() {
    }

    public static void loadBanner(Context context, ViewGroup container, AdAttributes attributes, AdLoadListener listener) {
        BRIDGE.addBanner(context, container, attributes, listener);
    }

    public static void loadLargeBanner(Context context, ViewGroup container, AdAttributes attributes, AdLoadListener listener) {
        BRIDGE.addLargeBanner(context, container, attributes, listener);
    }

    public static void loadMediumRectangle(Context context, ViewGroup container, AdAttributes attributes, AdLoadListener listener) {
        // The medium rectangle maps to addRectangleBanner.
        BRIDGE.addRectangleBanner(context, container, attributes, listener);
    }

    /**
     * Large native goes to addNative and plain native to addNativeBanner, so the method names do
     * not line up one to one.
     */
    public static void loadNativeLarge(Context context, ViewGroup container, AdAttributes attributes, AdLoadListener listener) {
        BRIDGE.addNative(context, container, attributes, listener);
    }

    public static void loadNative(Context context, ViewGroup container, AdAttributes attributes, AdLoadListener listener) {
        BRIDGE.addNativeBanner(context, container, attributes, listener);
    }
}
