// Stand-in for Google Play Billing Library's BillingClientStateListener (com.android.billingclient:billing, not served by any registry).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
