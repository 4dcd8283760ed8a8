// Stand-in for the Vungle ads SDK's native ad, com.vungle.ads.NativeAd: loads answer no-fill (see
// BaseAd), so there are no assets.
package com.vungle.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vungle.ads.internal.ui.view.MediaView;

import java.util.Collection;

public class NativeAd extends BaseAd {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public String getAdTitle() {
        return "";
    }

    public String getAdBodyText() {
        return "";
    }

    public String getAdCallToActionText() {
        return "";
    }

    /**
     * Does nothing, so the views get no click handling or impression tracking, unlike the SDK.
     */
    public void registerViewForInteraction(FrameLayout rootView, MediaView mediaView, ImageView iconImageView,
                                           Collection<View> clickableViews) {
    }

    public void unregisterView() {
    }
}
