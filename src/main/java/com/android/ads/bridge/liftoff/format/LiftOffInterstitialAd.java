/*
 * Wraps a Vungle interstitial behind the InterstitialAdBridge contract. loadAd stores the caller's
 * load listener, builds a fresh InterstitialAd bound to the one shared SDK listener and starts
 * loading; that listener routes load results to the stored load listener and playback events
 * (start, click, end, play failure) to the listener stored by show. show plays only when isLoaded
 * holds, and adDestroy drops the ad and both listeners so later SDK callbacks return early.
 */
package com.android.ads.bridge.liftoff.format;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.vungle.ads.AdConfig;
import com.vungle.ads.BaseAd;
import com.vungle.ads.BaseAdListener;
import com.vungle.ads.InterstitialAd;
import com.vungle.ads.VungleError;

import unnamed.AdPlacement;
import unnamed.AdPlatform;
import unnamed.AdUnitIds;
import unnamed.AdUnitValidator;
import unnamed.InterstitialAdBridge;
import unnamed.InterstitialLoadListener;
import unnamed.VungleAdListenerDefaults;

/**
 * Holds one InterstitialAd at a time. Each loadAd replaces the previous instance and load
 * listener. The shared vungleAdListener reports to whichever listeners are current when a callback
 * arrives.
 */
public class LiftOffInterstitialAd extends InterstitialAdBridge {

    /**
     * Null before any load, after a load failure and after adDestroy; isLoaded and show treat null
     * as not ready.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Set only by show and read by the playback callbacks; null means playback events are dropped.
     */
    private AdPlacement showAdListener;
    /**
     * Set by loadAd before loading starts, so the first load callback already sees it.
     */
    private InterstitialLoadListener loadAdListener;

    private final BaseAdListener vungleAdListener = new BaseAdListener() {
        @Override
        public void onAdLoaded(@NonNull BaseAd baseAd) {
            if (loadAdListener == null) return;

            try {
                loadAdListener.onAdLoaded(AdPlatform.LIFTOFF);
            } catch (Throwable ignored) {
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull BaseAd baseAd, @NonNull VungleError adError) {
            // Clearing the ad here makes isLoaded false, so a show after a failed load reports a
            // display error instead of calling play.
            mInterstitialAd = null;
            if (loadAdListener == null) return;

            try {
                loadAdListener.onAdFailedToLoad(AdPlatform.LIFTOFF, "code: " +
                        adError.getCode() + ", msg: " + adError.getLocalizedMessage());
            } catch (Throwable ignored) {
            }
        }

        @Override
        public void onAdStart(@NonNull BaseAd ad) {
            if (showAdListener == null) return;
            try {
                showAdListener.onIAdDisplayed(AdPlatform.LIFTOFF);
            } catch (Throwable ignored) {
            }
        }

        @Override
        public void onAdEnd(@NonNull BaseAd baseAd) {
            if (showAdListener == null) return;
            try {
                showAdListener.onIAdClosed(AdPlatform.LIFTOFF);
            } catch (Throwable ignored) {
            }
        }

        @Override
        public void onAdClicked(@NonNull BaseAd baseAd) {
            if (showAdListener == null) return;
            try {
                showAdListener.onIAdClicked(AdPlatform.LIFTOFF);
            } catch (Throwable ignored) {
            }
        }

        @Override
        public void onAdFailedToPlay(BaseAd baseAd, VungleError adError) {
            if (showAdListener == null) return;
            try {
                // A play failure reports the error and then a close, so the caller gets a close
                // event whether playback ended normally or failed.
                showAdListener.onIAdDisplayError(AdPlatform.LIFTOFF, "code: " +
                        adError.getCode() + ", msg: " + adError.getLocalizedMessage());
                showAdListener.onIAdClosed(AdPlatform.LIFTOFF);
            } catch (Throwable ignored) {
            }
        }

        @Override
        public void onAdImpression(BaseAd baseAd) {
            VungleAdListenerDefaults.onAdImpression(this, baseAd);
        }

        @Override
        public void onAdLeftApplication(BaseAd baseAd) {
            VungleAdListenerDefaults.onAdLeftApplication(this, baseAd);
        }
    };

    @Override
    public boolean isLoaded() {
        // Both a held instance and the SDK's canPlayAd are required, so an ad that loaded but can
        // no longer play reports false.
        return mInterstitialAd != null && mInterstitialAd.canPlayAd();
    }

    @Override
    public void loadAd(Context context, InterstitialLoadListener adLoadListener) {
        // An invalid unit ID fails at once and leaves the current ad and listeners as they were.
        if (!AdUnitValidator.isValid(AdUnitIds.INTERSTITIAL_UNIT_ID)) {
            try {
                if (adLoadListener != null) {
                    adLoadListener.onAdFailedToLoad(AdPlatform.LIFTOFF,
                            "LIFTOFF (Interstitial): UnitID has not been configured or Invalid");
                }
            } catch (Throwable ignored) {
            }
            return;
        }

        try {
            // Replacing the listener before the new ad exists means any late callback from an
            // earlier load now reaches this caller.
            this.loadAdListener = adLoadListener;
            mInterstitialAd = new InterstitialAd(context, AdUnitIds.INTERSTITIAL_UNIT_ID, new AdConfig());
            mInterstitialAd.setAdListener(vungleAdListener);
            // Loading is asynchronous; the result arrives through vungleAdListener, not through
            // this call.
            mInterstitialAd.load(null);
        } catch (Throwable e) {
            // A throw during setup also clears the ad, and a null exception message is swapped for
            // a fixed text so the listener always gets a message.
            mInterstitialAd = null;
            try {
                if (adLoadListener != null) {
                    String errorMsg = e.getMessage();
                    if (errorMsg == null) {
                        errorMsg = "Exception when load ad";
                    }
                    adLoadListener.onAdFailedToLoad(AdPlatform.LIFTOFF, errorMsg);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void show(Activity activity, AdPlacement adShowListener) {
        // The not-ready path sends a display error and then a close, the same pair as a play
        // failure, and leaves showAdListener unchanged.
        if (!isLoaded()) {
            try {
                if (adShowListener != null) {
                    adShowListener.onIAdDisplayError(AdPlatform.LIFTOFF, "Ad load failed");
                    adShowListener.onIAdClosed(AdPlatform.LIFTOFF);
                }
            } catch (Throwable ignored) {
            }
            return;
        }

        try {
            // The listener is stored before play so that an onAdStart fired during play already
            // finds it.
            showAdListener = adShowListener;
            mInterstitialAd.play(activity);
        } catch (Throwable e) {
            try {
                if (adShowListener != null) {
                    adShowListener.onIAdDisplayError(AdPlatform.LIFTOFF, e.toString());
                    adShowListener.onIAdClosed(AdPlatform.LIFTOFF);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void adDestroy() {
        // The SDK ad object is only dropped here, not told to release anything.
        mInterstitialAd = null;
        loadAdListener = null;
        showAdListener = null;
    }
}
