package unnamed;

/**
 * Another name for LayoutIds, with the ad layouts LayoutIds does not list.
 */
public abstract class LayoutIds2 extends LayoutIds {
    public static int ap_ad_pangle_native_banner = R.layout.ap_ad_pangle_native_banner;
    public static int ap_ad_pangle_native_large_horizontal = R.layout.ap_ad_pangle_native_large_horizontal;
    public static int ap_ad_vungle_native_banner = R.layout.ap_ad_vungle_native_banner;
    public static int ap_ad_vungle_native_large_horizontal = R.layout.ap_ad_vungle_native_large_horizontal;
}
