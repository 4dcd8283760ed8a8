package unnamed;

import android.content.Context;

import com.vungle.ads.InterstitialAd;

/**
 * Another name for Vungle's com.vungle.ads.InterstitialAd.
 */
public class VungleInterstitial extends InterstitialAd {

    public VungleInterstitial(Context context, String placementId, com.vungle.ads.AdConfig adConfig) {
        super(context, placementId, adConfig);
    }
}
