// Stand-in for the Pangle (PAG) ads SDK's image asset, com.bytedance.sdk.openadsdk.api.nativeAd.PAGImageItem.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public class PAGImageItem {
    private final String imageUrl;

    public PAGImageItem(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
