/*
 * Drives BillingManager against StandInPlayStore: connecting, product details, purchase-flow
 * result codes, signature checks and restoring owned purchases. connect builds a manager for
 * in-app product premium and subscription premium_monthly. It sets the key and listeners before
 * connecting, then idles the main looper so callbacks land in the lists below. setNextPurchase is
 * static, so store state lives outside the test instance; resetStore clears it after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StandInPlayStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** BillingManager over the Play Billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    /**
     * Every state value the manager reports, in order.
     */
    private final List<Integer> states = new ArrayList<>();
    private final List<Map<String, ProductInfo>> inAppDetails = new ArrayList<>();
    private final List<Map<String, ProductInfo>> subsDetails = new ArrayList<>();
    /**
     * restored and updated hold what the in-app listener receives; the subscription listener
     * records only its product details.
     */
    private final List<PurchaseInfo> restored = new ArrayList<>();
    private final List<PurchaseInfo> updated = new ArrayList<>();

    private final InAppPurchaseListener inApp = new InAppPurchaseListener() {
        public void onProductDetails(Map<String, ProductInfo> map) { inAppDetails.add(map); }
        public void onPurchaseRestored(PurchaseInfo p) { restored.add(p); }
        public void onPurchaseUpdated(PurchaseInfo p) { updated.add(p); }
    };
    private final SubscriptionListener subs = new SubscriptionListener() {
        public void onProductDetails(Map<String, ProductInfo> map) { subsDetails.add(map); }
        public void onPurchaseRestored(PurchaseInfo p) { }
        public void onPurchaseUpdated(PurchaseInfo p) { }
    };

    @After
    public void resetStore() {
        StandInPlayStore.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BillingManager connect(String publicKey) {
        // The in-app ids come first and the subscription ids second, as the detail maps checked
        // below show.
        BillingManager manager = BillingManager.create(Arrays.asList("premium"), Arrays.asList("premium_monthly"));
        // The key, null in two tests, and all listeners are set before connect, so callbacks fired
        // while connecting find them.
        manager.setPublicKey(publicKey);
        manager.setStateListener(states::add);
        manager.setPurchaseListener(inApp);
        manager.setSubscriptionListener(subs);
        manager.connect(RuntimeEnvironment.getApplication());
        // Runs the connection and detail callbacks queued on the main looper before the caller
        // reads the lists.
        idle();
        return manager;
    }

    @Test
    public void connectReportsConnectedAndDetailsOfTheConfiguredProducts() {
        connect(null);
        // Exactly one state value, 2, must be reported, and each listener gets one map keyed only
        // by its configured ids.
        assertEquals(Collections.singletonList(2), states);
        assertEquals(1, inAppDetails.size());
        assertEquals(Collections.singleton("premium"), inAppDetails.get(0).keySet());
        assertNotNull(inAppDetails.get(0).get("premium").priceInfo);
        assertEquals(1, subsDetails.size());
        ProductInfo monthly = subsDetails.get(0).get("premium_monthly");
        assertEquals("subs", monthly.productType);
        // The subscription detail carries productType subs and a SubscriptionPriceInfo whose
        // billing period is the ISO 8601 duration P1M, one month.
        assertEquals("P1M", ((SubscriptionPriceInfo) monthly.priceInfo).billingPeriod);
    }

    @Test
    public void purchaseEndsUnpaidAndNothingIsRestored() {
        BillingManager manager = connect(null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // launchPurchaseFlow must return 0 for the configured product here and 4 for an id that
        // was never configured.
        assertEquals(0, manager.launchPurchaseFlow(activity, "premium"));
        idle();
        // With no purchase set in the store, no update is reported, the manager holds nothing, and
        // every onPurchaseRestored call from connect passed null.
        assertTrue(updated.isEmpty());
        assertTrue(manager.hasNoPurchases());
        assertTrue(!restored.isEmpty());
        for (PurchaseInfo p : restored) {
            assertNull(p);
        }
        assertEquals(4, manager.launchPurchaseFlow(activity, "unknown_product"));
    }

    @Test
    public void emptyProductListIsRefused() {
        // An empty in-app list makes create throw NullPointerException instead of building a
        // manager.
        assertThrows(NullPointerException.class,
                () -> BillingManager.create(Collections.emptyList(), Arrays.asList("premium_monthly")));
    }

    @Test
    public void onlyAPurchaseSignedForThePublicKeyIsReportedAndThenRestored() throws Exception {
        // A fresh 1024-bit RSA pair per run. The X.509-encoded public key goes to the manager as
        // Base64 with no line breaks.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        String publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        BillingManager manager = connect(publicKey);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The signature covers "{}" rather than this JSON, so it cannot verify against the key,
        // and the purchase must not be reported.
        String forged = "{\"productId\":\"premium\",\"purchaseToken\":\"t1\",\"acknowledged\":false}";
        StandInPlayStore.setNextPurchase(new Purchase(forged, sign(keys, "{}")));
        manager.launchPurchaseFlow(activity, "premium");
        idle();
        assertTrue(updated.isEmpty());

        String json = "{\"productId\":\"premium\",\"purchaseToken\":\"t2\",\"acknowledged\":false}";
        // Signed over its own JSON, this purchase verifies and is reported once, with its product
        // id and token.
        StandInPlayStore.setNextPurchase(new Purchase(json, sign(keys, json)));
        manager.launchPurchaseFlow(activity, "premium");
        idle();
        assertEquals(1, updated.size());
        assertEquals("premium", updated.get(0).productInfo.productId);
        assertEquals("t2", updated.get(0).purchaseToken);

        // Clearing first means the last restored entry must come from the new connect, which must
        // find the t2 purchase.
        restored.clear();
        connect(publicKey);
        assertEquals("t2", restored.get(restored.size() - 1).purchaseToken);
    }

    /**
     * Signs the UTF-8 bytes of data with SHA1withRSA and returns the Base64 form that Purchase
     * takes next to its JSON.
     */
    private static String sign(KeyPair keys, String data) throws Exception {
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(keys.getPrivate());
        signature.update(data.getBytes("UTF-8"));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }
}
