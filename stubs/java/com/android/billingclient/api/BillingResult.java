// Stand-in for Google Play Billing Library's BillingResult (com.android.billingclient:billing, not served by any registry).
// Response codes as in BillingClient.BillingResponseCode: 0 OK, 1 USER_CANCELED, -1 SERVICE_DISCONNECTED, 8 ITEM_NOT_OWNED.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    /**
     * Holds only a response code, while the library's BillingResult also carries a debug message.
     */
    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
