package unnamed;

/**
 * Another name for Vungle's com.vungle.ads.AdConfig.
 */
public class AdConfig extends com.vungle.ads.AdConfig {
}
