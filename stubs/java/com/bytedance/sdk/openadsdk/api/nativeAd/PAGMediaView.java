// Stand-in for the Pangle (PAG) ads SDK's native media view, com.bytedance.sdk.openadsdk.api.nativeAd.PAGMediaView.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.content.Context;
import android.widget.FrameLayout;

public class PAGMediaView extends FrameLayout {

    public PAGMediaView(Context context) {
        super(context);
    }

    /** Stops the media and releases it. */
    public void close() {
        removeAllViews();
    }
}
