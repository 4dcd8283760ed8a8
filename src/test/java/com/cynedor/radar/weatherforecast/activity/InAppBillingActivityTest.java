/*
 * Drives the premium screen under Robolectric against StandInPlayStore. It checks three things:
 * which products and prices appear, that buying without a completed store purchase leaves premium
 * off with no dialog, and that a purchase queued with setNextPurchase turns premium on and shows a
 * dialog. Every test builds the screen through start, which drains the main looper so billing
 * answers posted there have arrived before the assertions run.
 */
package com.cynedor.radar.weatherforecast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StandInPlayStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PremiumStatus;
import unnamed.ViewIds;

/**
 * The premium screen over the billing stand-in: products and prices show, a purchase ends unpaid,
 * and only a purchase the store completes turns premium on.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppBillingActivityTest {

    @Before
    @After
    public void resetStore() {
        StandInPlayStore.reset();
        // PremiumStatus.instance is shared by the whole process; without this reset, a test that
        // turned premium on would decide the outcome of the next test's assertFalse checks.
        PremiumStatus.instance.setPremium(false);
    }

    private InAppBillingActivity start() {
        final InAppBillingActivity activity = Robolectric.buildActivity(InAppBillingActivity.class).setup().get();
        // setup() runs the lifecycle, but results the billing client posts to the main looper
        // arrive only once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsTheProductsAndPricesBillingAnswers() {
        final InAppBillingActivity activity = start();
        for (int id : new int[]{ViewIds.btnMonth, ViewIds.btnYear, ViewIds.btnLifeTime}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // Pins the price text the screen formats from the store's answer for the yearly and
        // lifetime products; the monthly price is not checked.
        assertEquals("$0.00", ((TextView) activity.findViewById(ViewIds.tvPriceYearly)).getText().toString());
        assertEquals("$0.00", ((TextView) activity.findViewById(ViewIds.tvPriceLifeTime)).getText().toString());
        // The yearly option starts selected, so the buy button is already enabled without any
        // click.
        assertTrue(activity.findViewById(ViewIds.btnYear).isSelected());
        assertTrue(activity.findViewById(ViewIds.btnGetPremium).isEnabled());
    }

    @Test
    public void purchaseEndsUnpaid() {
        final InAppBillingActivity activity = start();
        // Lifetime is selected first, so this purchase is for a product other than the default
        // yearly one.
        activity.findViewById(ViewIds.btnLifeTime).performClick();
        activity.findViewById(ViewIds.btnGetPremium).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PremiumStatus.instance.isPremium());
        assertFalse(activity.isPremiumEnable());
        // An unpaid ending shows no dialog at all, so getLatestDialog stays null.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void completedPurchaseTurnsPremiumOn() throws Exception {
        final InAppBillingActivity activity = start();
        // The queued purchase names the yearly product, which the screen selects by default, and
        // is marked acknowledged, so the buy click needs no product click before it.
        StandInPlayStore.setNextPurchase(new Purchase(
                "{\"productId\":\"premium_yearly\",\"purchaseToken\":\"t1\",\"purchaseState\":0,\"acknowledged\":true}", ""));
        activity.findViewById(ViewIds.btnGetPremium).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isPremiumEnable());
        // The dialog is the visible result of premium turning on, and it must still be showing
        // after the looper has drained.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
