// Stand-in for the Vungle (Liftoff Monetize) ads SDK entry point, com.vungle.ads.VungleAds:
// initialisation always succeeds (the listener's onSuccess runs on the main looper).
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VungleAds {
    private static volatile boolean initialized;

    public static void init(Context context, String appId, InitializationListener listener) {
        // Set before the listener runs; the SDK sets it after initialization finishes.
        initialized = true;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onSuccess);
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getSdkVersion() {
        return "stand-in";
    }
}
