/*
 * Callback pair for one full-screen ad load: the loaded ad object on success, or an error text on
 * failure.
 */
package unnamed;

/**
 * Receives the result of one full-screen ad load (BaseAdLoader.loadAd(AdRequest,
 * FullScreenAdLoadCallback)).
 */
public interface FullScreenAdLoadCallback {

    void onAdLoaded(Object ad);

    void onAdFailedToLoad(String error);
}
