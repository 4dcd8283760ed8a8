/*
 * Adapts Facebook Audience Network SDK objects to the shared AdBridge operations: reading an ad's
 * social-context text from a Bundle, recognising SDK banner views and the Facebook mediation
 * adapter's class name, and releasing native, native-banner and banner ads. Every SDK touch sits
 * inside a catch-all, so a failure gives null, false or a no-op instead of an exception reaching
 * the caller.
 */
package com.android.ads.bridge.facebook;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeBannerAd;
import com.google.ads.mediation.facebook.FacebookMediationAdapter;

import unnamed.AdBridge;

public class  FanAdBridge extends AdBridge {

    @Override
    @Nullable
    public CharSequence getSocialContext(Bundle adInfo) {
        try {
            // If the value under "social_context" is not a CharSequence, the cast throws, the
            // catch swallows it and the method returns null, just as for a missing key or a null
            // Bundle.
            if (adInfo != null && adInfo.containsKey("social_context")) {
                return (CharSequence) adInfo.get("social_context");
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    @Override
    public boolean hasAdView(View adView) {
        try {
            // The catch also covers a linkage error if the SDK's AdView class cannot be loaded, in
            // which case the view is reported as not an SDK banner.
            return adView instanceof AdView;
        } catch (Throwable ignored) {
        }
        return false;
    }

    @Override
    public void adDestroy(Object ad) {
        if (ad != null) {
            try {
                // Types other than these three SDK classes are left untouched; NativeAd is checked
                // before NativeBannerAd, and only the NativeAd branch detaches its views first.
                if (ad instanceof NativeAd) {
                    NativeAdBase fbAd = (NativeAd) ad;
                    // Views are unregistered before destroy so the ad drops its view references
                    // before it is released.
                    fbAd.unregisterView();
                    fbAd.destroy();
                } else if (ad instanceof NativeBannerAd) {
                    ((NativeBannerAd) ad).destroy();
                } else if (ad instanceof AdView) {
                    ((AdView) ad).destroy();
                }
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public boolean isFacebookAdapter(String className) {
        if (className != null) {
            try {
                // The match is on the fully qualified name of FacebookMediationAdapter, so a
                // simple name or any other adapter gives false.
                return className.equals(FacebookMediationAdapter.class.getName());
            } catch (Throwable ignored) {
            }
        }
        return false;
    }
}
