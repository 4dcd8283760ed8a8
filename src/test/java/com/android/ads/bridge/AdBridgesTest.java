/*
 * Drives each ad bridge under Robolectric on the main looper and records every callback as a
 * string in events. setUp fills the static unit ids and initializes the SDKs. Each test then
 * starts a load or a show, runs the looper with idle so posted callbacks arrive, and compares the
 * recorded strings. assertOnlyEvent demands exactly one event and an empty container, meaning no
 * ad view was placed, and clears events for the next step.
 */
package com.android.ads.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.ads.bridge.liftoff.LiftOffSdk;
import com.android.ads.bridge.liftoff.format.LiftOffInterstitialAd;
import com.android.ads.bridge.liftoff.format.LiftOffNativeBanner;
import com.android.ads.bridge.pangle.format.PangleNativeBanner;
import com.android.ads.bridge.unity.UnitySdk;
import com.android.ads.bridge.unity.format.UnityBannerAd;
import com.android.ads.bridge.unity.format.UnityInterstitialAd;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdLoadListener;
import unnamed.AdNetworkOrder;
import unnamed.AdPlacement;
import unnamed.AdPlatform;
import unnamed.AdUnitIds;
import unnamed.InterstitialLoadListener;
import unnamed.MultiNetworkBannerLoader;

/**
 * The ad bridges against the SDK stand-ins: loads end in no-fill at the app's listener, and an
 * interstitial request ends in the placement's close callback.
 */
@RunWith(RobolectricTestRunner.class)
public class AdBridgesTest {
    private Activity activity;
    private FrameLayout container;
    /**
     * Shared by all three listeners. Each entry starts with the kind of callback and the platform
     * name, for example "error UNITY ...".
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Receives banner and native results, which also carry the container and the ad; only the
     * platform and the error text are recorded.
     */
    private final AdLoadListener loadListener = new AdLoadListener() {
        @Override
        public void onNAdLoaded(AdPlatform platform, ViewGroup c, Object ad) {
            events.add("loaded " + platform);
        }

        @Override
        public void onNAdError(AdPlatform platform, ViewGroup c, String error) {
            events.add("error " + platform + " " + error);
        }
    };

    private final InterstitialLoadListener interstitialListener = new InterstitialLoadListener() {
        @Override
        public void onAdLoaded(AdPlatform platform) {
            events.add("loaded " + platform);
        }

        @Override
        public void onAdFailedToLoad(AdPlatform platform, String error) {
            events.add("error " + platform + " " + error);
        }
    };

    /**
     * Receives the show-time callbacks of an interstitial.
     */
    private final AdPlacement placement = new AdPlacement() {
        @Override
        public void onIAdDisplayError(AdPlatform platform, String error) {
            events.add("display error " + platform);
        }

        @Override
        public void onIAdClosed(AdPlatform platform) {
            events.add("closed " + platform);
        }
    };

    @Before
    public void setUp() {
        // setup takes the activity through create, start and resume, so the bridges get a live
        // activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // The ids as a release build configures them (the settings hold placeholders here).
        AdUnitIds.gameId = "game-1";
        AdUnitIds.bannerUnitId = "Banner_Android";
        AdUnitIds.interstitialUnitId = "Interstitial_Android";
        AdUnitIds.APP_ID = "vungle-app";
        AdUnitIds.NATIVE_UNIT_ID = "NATIVE-1";
        AdUnitIds.BANNER_UNIT_ID = "BANNER-1";
        AdUnitIds.INTERSTITIAL_UNIT_ID = "INTER-1";
        AdUnitIds.pangleNative = "980001";
        AdUnitIds.pangleBanner = "980002";
        // Each wrapper is reset before it is initialized, so every test starts from an
        // uninitialized SDK.
        UnitySdk.resetInitializeSDK();
        UnitySdk.initUnitySdk(activity);
        LiftOffSdk.resetInitializeSDK();
        LiftOffSdk.initLiftOffSdk(activity);
        PAGSdk.init(activity, new PAGConfig.Builder().appId("8000001").build(), null);
        // Runs the init callbacks posted to the main looper before any test loads an ad.
        idle();
    }

    private static void idle() {
        // Runs every task due now on the main looper; asynchronous callbacks reach the listeners
        // only after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertOnlyEvent(String prefix) {
        // The list itself is the failure message, so a wrong count shows every event recorded.
        assertEquals(events.toString(), 1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith(prefix));
        assertEquals(0, container.getChildCount());
        events.clear();
    }

    @Test
    public void bannerAndNativeLoadsEndInNoFill() {
        new UnityBannerAd().addBanner(activity, container, null, loadListener);
        idle();
        assertOnlyEvent("error UNITY UNITY (Banner), code : NO_FILL");

        LiftOffNativeBanner liftoff = new LiftOffNativeBanner();
        // One bridge object serves native and then banner; assertOnlyEvent clears events between
        // the two.
        liftoff.addNative(activity, container, null, loadListener);
        idle();
        assertOnlyEvent("error LIFTOFF Vungle (Native): No ad available");
        liftoff.addBanner(activity, container, null, loadListener);
        idle();
        assertOnlyEvent("error LIFTOFF Vungle (Banner): No ad available");

        PangleNativeBanner pangle = new PangleNativeBanner();
        pangle.addNative(activity, container, null, loadListener);
        idle();
        assertOnlyEvent("error PANGLE PANGLE (Native), code : 20001");
        pangle.addBanner(activity, container, null, loadListener);
        idle();
        assertOnlyEvent("error PANGLE PANGLE (Banner), code : 20001");
    }

    @Test
    public void interstitialRequestsEndInClose() {
        UnityInterstitialAd unity = new UnityInterstitialAd();
        unity.loadAd(activity, interstitialListener);
        idle();
        // show is called even though the load failed, so the placement's display error and close
        // callbacks are checked on an ad that never loaded.
        unity.show(activity, placement);
        idle();
        assertEquals("[error UNITY code: NO_FILL, msg: No fill for placement Interstitial_Android,"
                + " display error UNITY, closed UNITY]", events.toString());
        events.clear();

        LiftOffInterstitialAd liftoff = new LiftOffInterstitialAd();
        liftoff.loadAd(activity, interstitialListener);
        idle();
        liftoff.show(activity, placement);
        idle();
        assertEquals(3, events.size());
        // Only the start of the LiftOff load error is compared; the two show callbacks after it
        // are compared in full.
        assertTrue(events.get(0), events.get(0).startsWith("error LIFTOFF code: 10001"));
        assertEquals("[display error LIFTOFF, closed LIFTOFF]", events.subList(1, 3).toString());
    }

    @Test
    public void unconfiguredUnitIdsFromTheSettingsAreRefused() {
        // The AP_* settings hold placeholder text: the request stops before the SDK.
        AdUnitIds.load(RuntimeEnvironment.getApplication());
        new PangleNativeBanner().addNative(activity, container, null, loadListener);
        assertOnlyEvent("error PANGLE PANGLE (Native): UnitID has not been configured or Invalid");
    }

    @Test
    public void waterfallTriesEachNetworkThenReportsTheLastFailure() {
        MultiNetworkBannerLoader loader = new MultiNetworkBannerLoader(activity, new Handler(Looper.getMainLooper()), container);
        // With five networks in this order, every one fails and the listener receives a single
        // error: the one from MAD, the last network in the order.
        loader.setNetworkOrder(new AdNetworkOrder(AdPlatform.PANGLE, AdPlatform.LIFTOFF, AdPlatform.UNITY,
                AdPlatform.ADM, AdPlatform.MAD));
        loader.load(loadListener);
        idle();
        assertOnlyEvent("error MAD MAD (Native Banner): no fill");
    }
}
