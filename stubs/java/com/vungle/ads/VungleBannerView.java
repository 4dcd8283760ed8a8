// Stand-in for the Vungle ads SDK's banner view, com.vungle.ads.VungleBannerView: every load answers
// no-fill (VungleError.NO_SERVE) through the listener's onAdFailedToLoad, on the main looper.
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class VungleBannerView extends FrameLayout {
    private final String placementId;
    private BaseAdListener adListener;

    /**
     * adSize is ignored; the view takes whatever size its layout gives it.
     */
    public VungleBannerView(Context context, String placementId, VungleAdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(BaseAdListener adListener) {
        this.adListener = adListener;
    }

    public void load(String adMarkup) {
        new Handler(Looper.getMainLooper()).post(() -> {
            BaseAdListener listener = adListener;
            if (listener != null) {
                listener.onAdFailedToLoad(null, new VungleError(VungleError.NO_SERVE,
                        "No ad available for placement " + placementId));
            }
        });
    }

    public void finishAd() {
        removeAllViews();
    }
}
