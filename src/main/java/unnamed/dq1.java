package unnamed;

/**
 * Receives the result of one full-screen ad load (BaseAdLoader.loadAd(AdRequest, dq1)).
 */
public interface dq1 {

    void onAdLoaded(Object ad);

    void onAdFailedToLoad(String error);
}
