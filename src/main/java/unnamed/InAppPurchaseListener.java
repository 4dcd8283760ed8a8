/*
 * Receives one-time product results: the detail map keyed by string, restored purchases and
 * purchase updates.
 */
package unnamed;

import java.util.Map;

/**
 * Results for one-time products, on the main thread. Details may be null when the query failed; a restored
 * purchase is null when nothing was restored.
 */
public interface InAppPurchaseListener {
    void onProductDetails(Map<String, ProductInfo> productDetails);

    void onPurchaseRestored(PurchaseInfo purchase);

    void onPurchaseUpdated(PurchaseInfo purchase);
}
