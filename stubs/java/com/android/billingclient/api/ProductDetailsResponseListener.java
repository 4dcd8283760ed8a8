// Stand-in for Google Play Billing Library's ProductDetailsResponseListener (com.android.billingclient:billing, not served by any registry).
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
