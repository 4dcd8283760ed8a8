// Stand-in for the Unity Ads SDK, com.unity3d.ads.UnityAds: initialisation succeeds; every load answers
// NO_FILL through onUnityAdsFailedToLoad and every show NOT_READY through onUnityAdsShowFailure, on the
// main looper.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
    private static volatile boolean initialized;

    public enum UnityAdsInitializationError {
        INTERNAL_ERROR
    }

    /**
     * Only NO_FILL here; the SDK's enum also has values such as TIMEOUT and INVALID_ARGUMENT.
     */
    public enum UnityAdsLoadError {
        NO_FILL
    }

    public enum UnityAdsShowError {
        NOT_READY
    }

    public enum UnityAdsShowCompletionState {
        SKIPPED, COMPLETED
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static boolean isSupported() {
        return true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getVersion() {
        return "stand-in";
    }

    /**
     * Set before the listener runs; the SDK reports initialized only once initialization has
     * finished.
     */
    public static void initialize(Context context, String gameId, IUnityAdsInitializationListener listener) {
        initialized = true;
        if (listener != null) {
            post(listener::onInitializationComplete);
        }
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        if (listener != null) {
            post(() -> listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL,
                    "No fill for placement " + placementId));
        }
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        if (listener != null) {
            post(() -> listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY,
                    "Placement " + placementId + " is not ready"));
        }
    }
}
