// Not part of Play Billing: the store side behind the Play Billing stand-in (BillingClient in this folder).
// It answers details for every product asked about (title and name are the product id, price 0 in USD, a
// subscription has one monthly base plan), owns no purchase, and ends each purchase flow as cancelled.
// setNextPurchase is for tests only: the next purchase flow then ends with that purchase, which is owned from then on.
package com.android.billingclient.api;

import org.json.JSONException;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class StandInPlayStore {
    private static final String CURRENCY = "USD";
    private static final List<Owned> owned = new ArrayList<>();
    private static Purchase nextPurchase;

    private StandInPlayStore() {
    }

    /** Test hook: the next purchase flow ends with this purchase instead of USER_CANCELED. */
    public static synchronized void setNextPurchase(Purchase purchase) {
        nextPurchase = purchase;
    }

    /** Test hook: no owned purchases and no pending test purchase. */
    public static synchronized void reset() {
        owned.clear();
        nextPurchase = null;
    }

    static synchronized Purchase completePurchase(String productType) {
        Purchase purchase = nextPurchase;
        nextPurchase = null;
        if (purchase != null) {
            owned.add(new Owned(productType, purchase));
        }
        return purchase;
    }

    static synchronized List<Purchase> ownedPurchases(String productType) {
        List<Purchase> list = new ArrayList<>();
        for (Owned o : owned) {
            if (o.productType.equals(productType)) {
                list.add(o.purchase);
            }
        }
        return list;
    }

    /** Returns a BillingResponseCode: 0 OK, 8 ITEM_NOT_OWNED. */
    static synchronized int acknowledge(String purchaseToken) {
        for (Owned o : owned) {
            if (o.purchase.getPurchaseToken().equals(purchaseToken)) {
                try {
                    Purchase acknowledged = new Purchase(o.purchase.getOriginalJson(), o.purchase.getSignature());
                    acknowledged.acknowledgedByStore = true;
                    o.purchase = acknowledged;
                } catch (JSONException e) {
                    return 6;
                }
                return 0;
            }
        }
        return 8;
    }

    static synchronized int consume(String purchaseToken) {
        for (Iterator<Owned> it = owned.iterator(); it.hasNext(); ) {
            if (it.next().purchase.getPurchaseToken().equals(purchaseToken)) {
                it.remove();
                return 0;
            }
        }
        return 8;
    }

    static ProductDetails productDetails(String productId, String productType) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setCurrency(Currency.getInstance(CURRENCY));
        String price = format.format(0);
        if ("subs".equals(productType)) {
            ProductDetails.PricingPhase monthly = new ProductDetails.PricingPhase(0, "P1M", price, 0L, CURRENCY, 1);
            ProductDetails.SubscriptionOfferDetails basePlan = new ProductDetails.SubscriptionOfferDetails(productId, null,
                    Collections.emptyList(), "offer:" + productId,
                    new ProductDetails.PricingPhases(Collections.singletonList(monthly)));
            return new ProductDetails(productId, productType, productId, productId, "", null,
                    Collections.singletonList(basePlan));
        }
        return new ProductDetails(productId, productType, productId, productId, "",
                new ProductDetails.OneTimePurchaseOfferDetails(price, 0L, CURRENCY), null);
    }

    private static final class Owned {
        final String productType;
        Purchase purchase;

        Owned(String productType, Purchase purchase) {
            this.productType = productType;
            this.purchase = purchase;
        }
    }
}
