/*
 * Forwards each ad size request to one shared PangleNativeBanner bridge, passing the context,
 * container, attributes and listener through unchanged. Only the chosen bridge method differs per
 * size.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.android.ads.bridge.pangle.format.PangleNativeBanner;

/**
 * Pangle loads by size, through the Pangle bridge.
 */
public final class PangleAdLoader {
    /**
     * Created once with the class and shared by all calls.
     */
    private static final PangleNativeBanner BRIDGE = new PangleNativeBanner();

    private PangleAdLoader() {
    }

    public static void loadBanner(Context context, ViewGroup container, AdAttributes attributes, AdLoadListener listener) {
        BRIDGE.addBanner(context, container, attributes, listener);
    }

    public static void loadLargeBanner(Context context, ViewGroup container, AdAttributes attributes, AdLoadListener listener) {
        BRIDGE.addLargeBanner(context, container, attributes, listener);
    }

    public static void loadMediumRectangle(Context context, ViewGroup container, AdAttributes attributes, AdLoadListener listener) {
        BRIDGE.addRectangleBanner(context, container, attributes, listener);
    }

    public static void loadNativeLarge(Context context, ViewGroup container, AdAttributes attributes, AdLoadListener listener) {
        // The large native maps to the bridge's addNative, while the medium native below uses
        // addNativeBanner.
        BRIDGE.addNative(context, container, attributes, listener);
    }

    public static void loadNativeMedium(Context context, ViewGroup container, AdAttributes attributes, AdLoadListener listener) {
        BRIDGE.addNativeBanner(context, container, attributes, listener);
    }
}
