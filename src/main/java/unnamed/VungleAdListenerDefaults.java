/*
 * Static handlers for the Vungle listener callbacks that need no action. Each one only writes a
 * line to AdLog: an info line for start, impression, end and leaving the app, and an error line
 * for a failed play. Nothing is written unless AdLog.isLogEnabled() is true, and the listener
 * argument is never read.
 */
package unnamed;

import com.vungle.ads.BaseAd;
import com.vungle.ads.BaseAdListener;
import com.vungle.ads.VungleError;

/**
 * What a Vungle listener does with the callbacks it has no use for: they go to the ad log only.
 */
public final class VungleAdListenerDefaults {

    private VungleAdListenerDefaults() {
    }

    /**
     * Appends the ad's simple class name when an ad is given, so an ad of class X logs "Vungle ad
     * start: X". A null ad logs just the event.
     */
    private static void log(String event, BaseAd ad) {
        if (AdLog.isLogEnabled()) {
            AdLog.logInfo("Vungle " + event + (ad != null ? ": " + ad.getClass().getSimpleName() : ""));
        }
    }

    public static void onAdStart(BaseAdListener listener, BaseAd ad) {
        log("ad start", ad);
    }

    public static void onAdImpression(BaseAdListener listener, BaseAd ad) {
        log("ad impression", ad);
    }

    public static void onAdEnd(BaseAdListener listener, BaseAd ad) {
        log("ad end", ad);
    }

    public static void onAdLeftApplication(BaseAdListener listener, BaseAd ad) {
        log("ad left application", ad);
    }

    public static void onAdFailedToPlay(BaseAdListener listener, BaseAd ad, VungleError error) {
        if (AdLog.isLogEnabled()) {
            // The error line reads the code and message from the VungleError. No ad name is added
            // here, unlike the info lines.
            AdLog.logError("Vungle ad failed to play, code: " + error.getCode() + ", msg: " + error.getMessage());
        }
    }
}
