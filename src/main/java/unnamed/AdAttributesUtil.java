/*
 * Marks a request load-only and adds a null-tolerant check of that flag.
 */
package unnamed;

/**
 * Attributes of a load-only request: the bridge hands the loaded ad to the listener without
 * attaching anything to the container, and the caller binds it itself (AdsFragment.bindNativeAd).
 * The static checks read that flag on any attributes.
 */
public class AdAttributesUtil extends AdAttributes {

    public AdAttributesUtil() {
        super(true);
    }

    public static boolean isLoadOnly(AdAttributes attributes) {
        // A null attributes object counts as rendering, not load-only.
        return attributes != null && attributes.isLoadOnly();
    }
}
