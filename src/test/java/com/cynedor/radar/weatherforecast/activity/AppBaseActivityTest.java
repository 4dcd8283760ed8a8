/*
 * Checks the base activity's flows in isolation: both ad entry points must report closed right
 * away, back press must finish the screen, the premium action must start the billing screen, and a
 * language picked through AppLanguageUtil must reach both a newly attached application context and
 * a newly created activity. The language test changes process-wide locale state, so an after hook
 * restores the JVM default.
 */
package com.cynedor.radar.weatherforecast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.langsupport.AppLanguageUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AdPlatform;

/**
 * The base activity: ad requests never hold a flow up, back press closes the screen, the premium
 * screen opens, and the picked language reaches the app and new screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppBaseActivityTest {
    /**
     * Captured when each test instance is built, before any test runs, so the after hook can
     * restore it.
     */
    private final Locale defaultLocale = Locale.getDefault();

    /** Gives the test access to the application's attachBaseContext. */
    static class LanguageApp extends WeatherApplication {
        /**
         * Exposes the protected attachBaseContext to this package, so the test can attach an
         * application itself.
         */
        void attach(Context base) {
            attachBaseContext(base);
        }
    }

    @After
    public void restoreLocale() {
        // Undoes any default-locale change from the language test so later tests in the same JVM
        // aren't affected.
        Locale.setDefault(defaultLocale);
    }

    @Test
    public void interstitialRequestEndsInOnIAdClosed() {
        final AppBaseActivity activity = Robolectric.buildActivity(AppBaseActivity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        // Both ad calls take a callback whose onIAdClosed records an entry; the count is checked
        // straight after the calls, with no looper idling, so each callback must run
        // synchronously.
        activity.showAdBackPress(activity.new h() {
            @Override
            public void onIAdClosed(AdPlatform platform) {
                calls.add("closed");
            }
        }, 0);
        activity.showRandomInterstitialAd(activity.new h() {
            @Override
            public void onIAdClosed(AdPlatform platform) {
                calls.add("closed");
            }
        });
        assertEquals(2, calls.size());
    }

    @Test
    public void backPressClosesTheScreenAfterTheAdRequest() {
        final AppBaseActivity activity = Robolectric.buildActivity(AppBaseActivity.class).setup().get();
        // The handler must be registered before dispatching, or the dispatcher has nothing of the
        // activity's to call.
        activity.registerBackPressHandler();
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openPremiumPurchaseOpensTheBillingScreen() {
        final AppBaseActivity activity = Robolectric.buildActivity(AppBaseActivity.class).setup().get();
        activity.openPremiumPurchase();
        final Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(InAppBillingActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void pickedLanguageIsAppliedToTheAppAndANewScreen() {
        final Application app = RuntimeEnvironment.getApplication();
        // The language is stored against the running application before any new context is
        // attached.
        AppLanguageUtil.setLanguage(app, "fr");

        final LanguageApp freshApp = new LanguageApp();
        // A fresh application attached to the same base context must come out with French as its
        // first locale.
        freshApp.attach(app.getBaseContext());
        assertEquals("fr", freshApp.getBaseContext().getResources().getConfiguration().getLocales().get(0).getLanguage());

        final AppBaseActivity activity = Robolectric.buildActivity(AppBaseActivity.class).create().get();
        // Only create has run, so any work the activity queued on the main looper is drained
        // before its locale is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fr", activity.getBaseContext().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("fr", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
