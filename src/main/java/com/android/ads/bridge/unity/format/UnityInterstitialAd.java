/*
 * Wraps Unity Ads interstitials behind a load-then-show bridge. loadAd stores the caller's
 * listener and asks the SDK to load the configured unit. The SDK load callbacks set a loaded flag
 * and pass the result on. show uses up that flag, stores the placement callback and shows the ad.
 * The SDK show events become displayed, clicked, error and closed calls. A failed show reports a
 * display error followed by closed, a finished show reports closed, and every callback exception
 * is swallowed.
 */
package com.android.ads.bridge.unity.format;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import unnamed.AdPlacement;
import unnamed.AdPlatform;
import unnamed.AdUnitIds;
import unnamed.AdUnitValidator;
import unnamed.InterstitialAdBridge;
import unnamed.InterstitialLoadListener;

public class UnityInterstitialAd extends InterstitialAdBridge {

    /**
     * This static readiness check needs no instance: it is true only if the device is supported
     * and the SDK has finished initializing.
     */
    public static boolean isInitSuccess() {
        try {
            if (UnityAds.isSupported() && UnityAds.isInitialized()) {
                return true;
            }
        } catch (Throwable ignore) {
        }
        return false;
    }

    /**
     * Set by the load callback and cleared on load failure, on destroy and as soon as show begins,
     * so one load allows at most one show.
     */
    private boolean isAdLoaded;
    private InterstitialLoadListener loadAdListener;
    /**
     * Held for each show and read by the shared show listener below. A new show replaces it, so
     * later events from an earlier show would reach the newer placement.
     */
    private AdPlacement showAdListener;

    public UnityInterstitialAd() {
    }

    /**
     * One listener instance is reused for every load, so a result always goes to whichever
     * loadAdListener is current when the callback runs.
     */
    private final IUnityAdsLoadListener unityAdsLoadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            isAdLoaded = true;
            if (loadAdListener != null) {
                try {
                    loadAdListener.onAdLoaded(AdPlatform.UNITY);
                } catch (Throwable e) {
                }
            }
        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError unityAdsLoadError, String message) {
            isAdLoaded = false;
            if (loadAdListener != null) {
                try {
                    loadAdListener.onAdFailedToLoad(AdPlatform.UNITY, "code: " + unityAdsLoadError + ", msg: " + message);
                } catch (Throwable e) {
                }
            }
        }
    };


    private final IUnityAdsShowListener unityAdsShowListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String message) {
            if (showAdListener != null) {
                try {
                    showAdListener.onIAdDisplayError(AdPlatform.UNITY, message);
                    showAdListener.onIAdClosed(AdPlatform.UNITY);
                } catch (Throwable e) {
                }
            }
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
            if (showAdListener != null) {
                try {
                    showAdListener.onIAdDisplayed(AdPlatform.UNITY);
                } catch (Throwable e) {
                }
            }
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
            if (showAdListener != null) {
                try {
                    showAdListener.onIAdClicked(AdPlatform.UNITY);
                } catch (Throwable e) {
                }
            }
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
            if (showAdListener != null) {
                try {
                    showAdListener.onIAdClosed(AdPlatform.UNITY);
                } catch (Throwable e) {
                }
            }
        }
    };

    @Override
    public void adDestroy() {
        // Clearing both listeners makes any later SDK callback for this instance do nothing apart
        // from the flag update.
        isAdLoaded = false;
        loadAdListener = null;
        showAdListener = null;
    }

    @Override
    public boolean isLoaded() {
        return isAdLoaded;
    }

    @Override
    public void loadAd(InterstitialLoadListener listener) {
        if (!AdUnitValidator.isValid(AdUnitIds.interstitialUnitId)) {
            try {
                if (listener != null) {
                    listener.onAdFailedToLoad(AdPlatform.UNITY, "UNITY (Interstitial): UnitID has not been configured or Invalid");
                }
            } catch (Throwable t) {
            }
            return;
        }

        try {
            // The listener is stored before the load call, so a callback that fires during the
            // call already sees it. Calling loadAd again replaces the earlier listener.
            loadAdListener = listener;
            UnityAds.load(AdUnitIds.interstitialUnitId, unityAdsLoadListener);
        } catch (Throwable t) {
            try {
                listener.onAdFailedToLoad(AdPlatform.UNITY, "UNITY (Interstitial): " + t.getMessage());
            } catch (Throwable t1) {
            }
        }
    }

    @Override
    public void show(Activity activity, AdPlacement adPlacement) {
        if (isLoaded()) {
            try {
                // The flag is cleared before showing, so a second show call cannot replay the same
                // ad; a new loadAd is needed first.
                isAdLoaded = false;
                showAdListener = adPlacement;
                UnityAds.show(activity, AdUnitIds.interstitialUnitId, unityAdsShowListener);
            } catch (Throwable e) {
                if (adPlacement != null) {
                    try {
                        adPlacement.onIAdDisplayError(AdPlatform.UNITY, e.toString());
                        adPlacement.onIAdClosed(AdPlatform.UNITY);
                    } catch (Throwable t) {
                    }
                }
            }
        } else {
            // Without a loaded ad, the placement gets an error and then closed at once, so it
            // still receives its closing event.
            try {
                if (adPlacement != null) {
                    adPlacement.onIAdDisplayError(AdPlatform.UNITY, "Ad load failed");
                    adPlacement.onIAdClosed(AdPlatform.UNITY);
                }
            } catch (Throwable t) {
            }
        }
    }
}
