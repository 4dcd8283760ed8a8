/*
 * The builder is itself a NativeAdAttributes, so it is passed on directly as the attributes. Each
 * setter records one default-to-custom layout pair and returns this, so calls chain.
 */
package unnamed;

/**
 * Builds NativeAdAttributes with custom layouts, each replacing one network's default large native
 * layout (AdMob unified, Pangle, the house ads, Vungle). The custom layouts hold the same view ids
 * as the defaults.
 */
public class NativeAdAttributesBuilder extends NativeAdAttributes {

    public NativeAdAttributesBuilder setUnifiedLayout(int layoutId) {
        // The key is the default layout id that getLayoutId is later asked about.
        setLayout(LayoutIds.ap_ad_unified_large, layoutId);
        return this;
    }

    public NativeAdAttributesBuilder setPangleLayout(int layoutId) {
        setLayout(LayoutIds.ap_ad_pangle_native_large, layoutId);
        return this;
    }

    public NativeAdAttributesBuilder setMadLayout(int layoutId) {
        setLayout(LayoutIds.ap_ad_mad_native_large, layoutId);
        return this;
    }

    public NativeAdAttributesBuilder setVungleLayout(int layoutId) {
        setLayout(LayoutIds.ap_ad_vungle_native_large, layoutId);
        return this;
    }
}
