// Stand-in for the Vungle ads SDK's interstitial, com.vungle.ads.InterstitialAd: loads answer no-fill
// (see BaseAd); play without a loaded ad reports onAdFailedToPlay then onAdEnd.
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd extends BaseAd {
    /**
     * adConfig is ignored here.
     */
    public InterstitialAd(Context context, String placementId, AdConfig adConfig) {
        super(context, placementId);
    }

    public void play(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            BaseAdListener listener = adListener;
            if (listener != null) {
                listener.onAdFailedToPlay(this, new VungleError(VungleError.NO_SERVE, "No ad loaded"));
                listener.onAdEnd(this);
            }
        });
    }
}
