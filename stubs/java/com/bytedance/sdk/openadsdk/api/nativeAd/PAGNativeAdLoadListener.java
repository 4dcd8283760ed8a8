// Stand-in for the Pangle (PAG) ads SDK's native load listener, com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public interface PAGNativeAdLoadListener {
    void onError(int code, String message);

    void onAdLoaded(PAGNativeAd ad);
}
