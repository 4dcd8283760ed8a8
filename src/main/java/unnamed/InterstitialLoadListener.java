package unnamed;

/**
 * Result of one interstitial load. onLoadSuccess / onLoadFailed are other names for onAdLoaded /
 * onAdFailedToLoad.
 */
public interface InterstitialLoadListener {

    void onAdLoaded(AdPlatform platform);

    void onAdFailedToLoad(AdPlatform platform, String error);

    default void onLoadSuccess(AdPlatform platform) {
        onAdLoaded(platform);
    }

    default void onLoadFailed(AdPlatform platform, String error) {
        onAdFailedToLoad(platform, error);
    }
}
