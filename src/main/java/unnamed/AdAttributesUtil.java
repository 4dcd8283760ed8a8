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
        return attributes != null && attributes.isLoadOnly();
    }

    /**
     * Same as isLoadOnly: the caller renders the ad in its own (custom) layout.
     */
    public static boolean isCustomLayout(AdAttributes attributes) {
        return isLoadOnly(attributes);
    }

    /**
     * Same as isLoadOnly: the bridge renders nothing.
     */
    public static boolean isRenderingDisabled(AdAttributes attributes) {
        return isLoadOnly(attributes);
    }
}
