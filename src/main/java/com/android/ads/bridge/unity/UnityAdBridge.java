/*
 * Implements the AdBridge hooks for Unity Ads: it recognises Unity banner views, destroys them,
 * and tells whether an adapter class name is one of the two Unity mediation adapter classes. Each
 * check swallows any Throwable and then does nothing or returns false.
 */
package com.android.ads.bridge.unity;

import android.view.View;

import com.google.ads.mediation.unity.UnityAdapter;
import com.google.ads.mediation.unity.UnityMediationAdapter;
import com.unity3d.services.banners.BannerView;

import unnamed.AdBridge;

public class UnityAdBridge extends AdBridge {

    public UnityAdBridge() {
    }

    @Override
    public void adDestroy(Object adView) {
        try {
            if (adView instanceof BannerView) {
                ((BannerView) adView).destroy();
            }
        } catch (Throwable ignore) {
        }
    }

    @Override
    public boolean hasAdView(View adView) {
        try {
            return adView instanceof BannerView;
        } catch (Throwable ignore) {
            return false;
        }
    }

    @Override
    public boolean isUnityAdapter(String adapterClazz) {
        try {
            // Matching is by fully qualified class name, so a null name or any other class name
            // returns false.
            if(adapterClazz != null && (adapterClazz.equals(UnityAdapter.class.getName())
                    || adapterClazz.equals(UnityMediationAdapter.class.getName()))) {
                return true;
            }
        } catch (Throwable ignore) {

        }
        return false;
    }

}
