/*
 * Starts the Unity Ads SDK once with the configured game id, guarded by a static flag that only
 * resetInitializeSDK clears. Initialization runs only when the device is supported, the SDK is not
 * yet initialized and the game id passes validation. Success and failure are only logged. Consent
 * metadata is committed right after the initialize call.
 */
package com.android.ads.bridge.unity;

import android.content.Context;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdLog;
import unnamed.AdUnitIds;
import unnamed.AdUnitValidator;

public class UnitySdk {

    public final static int initialState = 0;
    /**
     * The first call with a non-null context sets this to true, even if initialization is then
     * skipped or fails. Later calls return early until resetInitializeSDK sets it back.
     */
    private static final AtomicBoolean isInitializeCalled = new AtomicBoolean(false);

    /**
     * Initialize unity sdk
     */
    public static void initUnitySdk(final Context context) {
        if (context == null) {
            return;
        }
        // getAndSet checks and marks in one atomic step, so two threads racing here cannot both go
        // on.
        if (isInitializeCalled.getAndSet(true)) {
            return;
        }
        try {
            if (UnityAds.isSupported() && !UnityAds.isInitialized()) {
                if(AdUnitValidator.isValid(AdUnitIds.gameId)) {
                    UnityAds.initialize(context, AdUnitIds.gameId, new IUnityAdsInitializationListener() {
                        @Override
                        public void onInitializationComplete() {
                            if(AdLog.isLogEnabled()) {
                                AdLog.logInfo("UnityAds initialized, version: " + UnityAds.getVersion());
                            }
                        }

                        @Override
                        public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String message) {
                            if(AdLog.isLogEnabled()) {
                                AdLog.logInfo("Failed to init UnityAds, msg: "+unityAdsInitializationError.name());
                            }
                        }
                    });
                    MetaData gdprMetaData =new MetaData(context);
                    gdprMetaData.set("gdpr.consent", true);
                    gdprMetaData.set("privacy.consent",true);
                    gdprMetaData.commit();
                }
            }

        } catch (Throwable t) {
            if(AdLog.isLogEnabled()) {
                AdLog.logInfo("Failed to init UnityAds, exception:" + t.getMessage());
            }
        }
    }

    public static void resetInitializeSDK() {
        isInitializeCalled.set(false);
    }
}
