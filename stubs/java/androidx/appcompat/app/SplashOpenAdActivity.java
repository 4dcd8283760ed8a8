/*
 * Stand-in for SplashOpenAdActivity of the maker's own app/ad base library (not served by any
 * registry): the launcher screen that may show an app-open ad before the app goes on. Its sequence
 * is kept: initAdInstance and initContentView when created, then d1 (go on to the next screen) when
 * g1 is called. No ad is shown in between.
 */
package androidx.appcompat.app;

import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

import unnamed.AdPlatform;

public class SplashOpenAdActivity extends AdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAdInstance();
        initContentView();
    }

    /** Starts the ad SDKs; there are none here. */
    protected void initAdInstance() {
    }

    protected void initContentView() {
    }

    /** A hook of the library whose meaning the app does not show; the stand-in never asks it. */
    protected boolean T0() {
        return true;
    }

    /** The splash is done: an app-open ad would show here, then d1 goes on. */
    public void g1() {
        if (!isFinishing() && !isDestroyed()) {
            d1();
        }
    }

    /** Goes on to the next screen. */
    protected void d1() {
        finish();
    }

    /** Native ad platforms in the order they are asked. */
    protected List<AdPlatform> getDefaultPriorityNative() {
        return Arrays.asList(AdPlatform.values());
    }
}
