// Stand-in for the Pangle (PAG) ads SDK's native interaction listener, com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public interface PAGNativeAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
