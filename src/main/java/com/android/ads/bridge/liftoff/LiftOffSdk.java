/*
 * Starts the Vungle (LiftOff) SDK with the configured app ID, logs success or failure through
 * AdLog when logging is on, and then sets the GDPR and CCPA consent flags. A process-wide
 * AtomicBoolean lets only the first call with a non-null Context go on; every later call returns
 * at once until resetInitializeSDK clears the flag.
 */
package com.android.ads.bridge.liftoff;

import android.content.Context;

import androidx.annotation.NonNull;

import com.vungle.ads.InitializationListener;
import com.vungle.ads.VungleAds;
import com.vungle.ads.VungleError;
import com.vungle.ads.VunglePrivacySettings;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdLog;
import unnamed.AdUnitIds;
import unnamed.AdUnitValidator;

public class LiftOffSdk {

    public static final int defaultState = 0;

    private static final AtomicBoolean isInitializeCalled = new AtomicBoolean(false);

    public static void initLiftOffSdk(Context context) {
        if (context == null) return;
        // getAndSet claims the flag atomically, so of two racing callers only one continues; the
        // flag stays set even when a check below returns early or init throws, so a retry needs
        // resetInitializeSDK first.
        if (isInitializeCalled.getAndSet(true)) return;

        try {
            if (VungleAds.isInitialized()) return;
            // When AdUnitValidator rejects the app ID, init is skipped and so are the consent
            // flags, and ad loads that check VungleAds.isInitialized then fail.
            if (!AdUnitValidator.isValid(AdUnitIds.APP_ID)) return;
            VungleAds.init(context, AdUnitIds.APP_ID, new InitializationListener() {
                @Override
                public void onSuccess() {
                    if (AdLog.isLogEnabled()) {
                        AdLog.logInfo("VungleAds initialized, version: " + VungleAds.getSdkVersion());
                    }
                }

                @Override
                public void onError(@NonNull VungleError vungleError) {
                    if (AdLog.isLogEnabled()) {
                        AdLog.logError("Failed to init VungleAds" +
                                ", code: " + vungleError.getCode() +
                                ", message: " + vungleError.getLocalizedMessage());
                    }
                }
            });
            // The consent flags are set right after init is requested rather than in onSuccess, so
            // they are applied whether or not init later succeeds.
            VunglePrivacySettings.setGDPRStatus(true, "v1.0.0");
            VunglePrivacySettings.setCCPAStatus(true);
        } catch (Throwable e) {
            if (AdLog.isLogEnabled()) {
                AdLog.logError("Failed to init VungleAds, exception:  " + e.getMessage());
            }
        }
    }

    public static void resetInitializeSDK() {
        isInitializeCalled.set(false);
    }
}
