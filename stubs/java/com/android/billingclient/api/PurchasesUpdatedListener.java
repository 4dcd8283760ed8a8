// Stand-in for Google Play Billing Library's PurchasesUpdatedListener (com.android.billingclient:billing, not served by any registry).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
