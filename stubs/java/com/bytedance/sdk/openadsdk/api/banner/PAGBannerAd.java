// Stand-in for the Pangle (PAG) ads SDK's banner ad, com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd:
// every load answers no-fill through the listener's onError, on the main looper.
package com.bytedance.sdk.openadsdk.api.banner;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class PAGBannerAd {

    public static void loadAd(String adUnitId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        // 20001: no ad to show for this request.
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(20001, "no fill"));
    }

    public abstract View getBannerView();

    public abstract void setAdInteractionListener(PAGBannerAdInteractionListener listener);

    public abstract void destroy();
}
