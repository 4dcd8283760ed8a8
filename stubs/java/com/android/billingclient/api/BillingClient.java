// Stand-in for Google Play Billing Library's BillingClient (com.android.billingclient:billing, not served by any registry).
// It talks to StandInPlayStore instead of Google Play: it connects at once, answers product details for the
// products asked about, owns no purchase, and a purchase flow ends as USER_CANCELED, so the app stays unpaid.
// Only a test's own StandInPlayStore.setNextPurchase call makes a flow end in a purchase.
// As in the library, every listener is called on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    // Response codes (BillingResponseCode) and connection states (ConnectionState) of the library.
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int SERVICE_DISCONNECTED = -1;
    private static final int DISCONNECTED = 0;
    private static final int CONNECTED = 2;
    private static final int CLOSED = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private int connectionState = DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return connectionState == CONNECTED;
    }

    public int getConnectionState() {
        return connectionState;
    }

    public void startConnection(BillingClientStateListener listener) {
        if (connectionState == CLOSED) {
            mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(SERVICE_DISCONNECTED)));
            return;
        }
        connectionState = CONNECTED;
        // Connects at once and never calls onBillingServiceDisconnected, while the library reports
        // setup only after binding to the Play service and calls it when that service drops.
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(OK)));
    }

    public void endConnection() {
        connectionState = CLOSED;
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return new BillingResult(SERVICE_DISCONNECTED);
        }
        // Only the first product is read, and the activity, offer token and subscription update
        // params are ignored, where the library would open Google Play's purchase screen over the
        // activity.
        ProductDetails details = params.productDetailsParamsList.get(0).productDetails;
        Purchase purchase = StandInPlayStore.completePurchase(details.getProductType());
        if (purchase == null) {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(USER_CANCELED), null));
        } else {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(OK),
                    Collections.singletonList(purchase)));
        }
        return new BillingResult(OK);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!isReady()) {
            mainHandler.post(() -> listener.onProductDetailsResponse(new BillingResult(SERVICE_DISCONNECTED),
                    new ArrayList<>()));
            return;
        }
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            details.add(StandInPlayStore.productDetails(product.productId, product.productType));
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(new BillingResult(OK), details));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!isReady()) {
            mainHandler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(SERVICE_DISCONNECTED),
                    new ArrayList<>()));
            return;
        }
        List<Purchase> owned = StandInPlayStore.ownedPurchases(params.productType);
        mainHandler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(OK), owned));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        int code = !isReady() ? SERVICE_DISCONNECTED : StandInPlayStore.acknowledge(params.purchaseToken);
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(code)));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        int code = !isReady() ? SERVICE_DISCONNECTED : StandInPlayStore.consume(params.purchaseToken);
        mainHandler.post(() -> listener.onConsumeResponse(new BillingResult(code), params.purchaseToken));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        /**
         * The context is ignored here, while the library uses it to bind to the Play service.
         */
        private Builder(Context context) {
        }

        /**
         * A no-op in this stub, and build never checks for it, unlike the library, whose build
         * rejects a builder on which pending purchases were not enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}
