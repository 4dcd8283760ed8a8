// Stand-in for the Pangle (PAG) ads SDK's banner load listener, com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener.
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdLoadListener {
    void onError(int code, String message);

    void onAdLoaded(PAGBannerAd ad);
}
