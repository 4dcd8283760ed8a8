// Stand-in for the Vungle ads SDK's full-screen/native ad base, com.vungle.ads.BaseAd: every load
// answers no-fill (VungleError.NO_SERVE) through the listener's onAdFailedToLoad, on the main looper.
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class BaseAd {
    private final Context context;
    private final String placementId;
    BaseAdListener adListener;

    protected BaseAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(BaseAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * adMarkup is ignored; the SDK loads a bidding response from it.
     */
    public void load(String adMarkup) {
        new Handler(Looper.getMainLooper()).post(() -> {
            BaseAdListener listener = adListener;
            if (listener != null) {
                listener.onAdFailedToLoad(this, new VungleError(VungleError.NO_SERVE,
                        "No ad available for placement " + placementId));
            }
        });
    }

    /** Nothing ever loads, so nothing can play. */
    public boolean canPlayAd() {
        return false;
    }
}
