package unnamed;

import android.view.ViewGroup;

/**
 * Reports the steps of one banner or native load to its listener (and to the ad log). The bridges
 * of the different networks name the same four events differently; each name set leads here.
 */
public final class AdEventHelper {

    private AdEventHelper() {
    }

    public static void notifyAdRequest(AdLoadListener listener, String unitId) {
        if (AdLog.isLogEnabled()) {
            AdLog.logInfo("Ad request, unit: " + unitId);
        }
    }

    public static void notifyAdFailed(AdPlatform platform, ViewGroup container, String error, AdLoadListener listener) {
        if (AdLog.isLogEnabled()) {
            AdLog.logError("Ad failed (" + platform + "): " + error);
        }
        if (listener != null) {
            listener.onNAdError(platform, container, error);
        }
    }

    public static void notifyAdLoaded(AdPlatform platform, ViewGroup container, Object ad, AdLoadListener listener) {
        if (AdLog.isLogEnabled()) {
            AdLog.logInfo("Ad loaded (" + platform + ")");
        }
        if (listener != null) {
            listener.onNAdLoaded(platform, container, ad);
        }
    }

    public static void notifyAdClicked(AdPlatform platform, ViewGroup container, AdLoadListener listener) {
        if (listener != null) {
            listener.onNAdClicked(platform, container);
        }
    }

    public static void notifyRequest(AdLoadListener listener, String unitId) {
        notifyAdRequest(listener, unitId);
    }

    public static void notifyLoadStart(AdLoadListener listener, String unitId) {
        notifyAdRequest(listener, unitId);
    }

    public static void notifyFailed(AdPlatform platform, ViewGroup container, String error, AdLoadListener listener) {
        notifyAdFailed(platform, container, error, listener);
    }

    public static void notifyLoadFailed(AdPlatform platform, ViewGroup container, String error, AdLoadListener listener) {
        notifyAdFailed(platform, container, error, listener);
    }

    public static void reportFailure(AdPlatform platform, ViewGroup container, String error, AdLoadListener listener) {
        notifyAdFailed(platform, container, error, listener);
    }

    public static void notifyLoaded(AdPlatform platform, ViewGroup container, Object ad, AdLoadListener listener) {
        notifyAdLoaded(platform, container, ad, listener);
    }

    public static void notifyLoadSuccess(AdPlatform platform, ViewGroup container, Object ad, AdLoadListener listener) {
        notifyAdLoaded(platform, container, ad, listener);
    }

    public static void notifyClicked(AdPlatform platform, ViewGroup container, AdLoadListener listener) {
        notifyAdClicked(platform, container, listener);
    }
}
