/*
 * Callback pair for a load; the platform can be null on failure.
 */
package unnamed;

/**
 * Result of one interstitial load.
 */
public interface InterstitialLoadListener {

    void onAdLoaded(AdPlatform platform);

    void onAdFailedToLoad(AdPlatform platform, String error);
}
