// Stand-in for the Pangle (PAG) ads SDK's native ad assets, com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;

public interface PAGNativeAdData {
    String getTitle();

    String getDescription();

    String getButtonText();

    PAGImageItem getIcon();

    PAGMediaView getMediaView();

    View getAdLogoView();
}
