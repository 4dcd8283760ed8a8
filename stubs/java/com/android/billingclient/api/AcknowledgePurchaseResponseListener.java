// Stand-in for Google Play Billing Library's AcknowledgePurchaseResponseListener (com.android.billingclient:billing, not served by any registry).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
