// Stand-in for the Pangle (PAG) ads SDK's banner interaction listener, com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener.
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
