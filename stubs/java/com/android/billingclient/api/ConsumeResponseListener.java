// Stand-in for Google Play Billing Library's ConsumeResponseListener (com.android.billingclient:billing, not served by any registry).
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
