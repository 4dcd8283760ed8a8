/*
 * Runs the premium purchase screen around a BillingManager. The manager is given the lifetime SKU
 * as an in-app product and the month and year SKUs as subscriptions. The arrays skus, planViews
 * and priceViews share one index order: 0 month, 1 year, 2 lifetime. Product details from either
 * listener go to showProducts, which reveals the plans billing answers. selectPlan records the
 * choice and enables the buy button, and purchase launches the flow. Restored or updated purchases
 * go to onPurchase, and onDestroy disposes of the manager.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import unnamed.BillingManager;
import unnamed.BillingStateListener;
import unnamed.InAppPurchaseListener;
import unnamed.LayoutIds;
import unnamed.PremiumStatus;
import unnamed.ProductInfo;
import unnamed.PurchaseInfo;
import unnamed.R;
import unnamed.StringResourceIds;
import unnamed.SubscriptionListener;
import unnamed.ToastUtils;
import unnamed.ViewIds;

/**
 * The premium screen: the monthly and yearly subscriptions and the lifetime purchase, each with the
 * price billing answers. "Get Premium" starts the purchase of the picked plan; a bought product
 * turns premium on. Plans billing does not answer stay hidden.
 */
public class InAppBillingActivity extends AppBaseActivity {
    /** Purchase state of a bought product. */
    private static final int PURCHASED = 1;
    /** launchPurchaseFlow answers: started, and cancelled by the user. */
    private static final int RESULT_OK = 0;
    private static final int RESULT_USER_CANCELED = 1;

    private BillingManager billingManager;
    /**
     * Index order 0 month, 1 year, 2 lifetime; planViews and priceViews follow the same order.
     */
    private String[] skus;
    private View[] planViews;
    private TextView[] priceViews;
    private View buyButton;
    /**
     * Null until a plan is shown or tapped; purchase does nothing while it is null.
     */
    private String selectedSku;

    private final BillingStateListener stateListener = state -> {
        // 3: billing could not be set up.
        if (state == 3) ToastUtils.show(this, StringResourceIds.iap_billing_error);
    };

    /**
     * This listener and the subscription one forward identically; they differ only in which
     * product type the manager reports through them.
     */
    private final InAppPurchaseListener inAppListener = new InAppPurchaseListener() {
        @Override
        public void onProductDetails(Map<String, ProductInfo> products) {
            showProducts(products);
        }

        @Override
        public void onPurchaseRestored(PurchaseInfo purchase) {
            onPurchase(purchase);
        }

        @Override
        public void onPurchaseUpdated(PurchaseInfo purchase) {
            onPurchase(purchase);
        }
    };

    private final SubscriptionListener subscriptionListener = new SubscriptionListener() {
        @Override
        public void onProductDetails(Map<String, ProductInfo> products) {
            showProducts(products);
        }

        @Override
        public void onPurchaseRestored(PurchaseInfo purchase) {
            onPurchase(purchase);
        }

        @Override
        public void onPurchaseUpdated(PurchaseInfo purchase) {
            onPurchase(purchase);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_inapp_billing);

        final String monthSku = getString(R.string.billing_sku_month);
        final String yearSku = getString(R.string.billing_sku_year);
        final String lifetimeSku = getString(R.string.billing_sku_lifetime);
        skus = new String[]{monthSku, yearSku, lifetimeSku};
        planViews = new View[]{findViewById(ViewIds.btnMonth), findViewById(ViewIds.btnYear), findViewById(ViewIds.btnLifeTime)};
        priceViews = new TextView[]{findViewById(ViewIds.tvPriceMonth), findViewById(ViewIds.tvPriceYearly), findViewById(ViewIds.tvPriceLifeTime)};
        for (int i = 0; i < skus.length; i++) {
            final int plan = i;
            // Each plan stays hidden until billing answers a price for it. The loop index is
            // copied into a final local so each click lambda keeps its own plan.
            setVisibility(planViews[i], View.GONE);
            planViews[i].setOnClickListener(v -> selectPlan(plan));
        }
        buyButton = findViewById(ViewIds.btnGetPremium);
        buyButton.setOnClickListener(v -> purchase());
        findViewById(ViewIds.btn_close).setOnClickListener(v -> finish());

        // Listeners are attached before connect, so answers that come after connecting have a
        // receiver.
        billingManager = BillingManager.create(Collections.singletonList(lifetimeSku), Arrays.asList(monthSku, yearSku));
        billingManager.setStateListener(stateListener);
        billingManager.setPurchaseListener(inAppListener);
        billingManager.setSubscriptionListener(subscriptionListener);
        billingManager.connect(this);
    }

    /** Shows the answered plans with their prices; the yearly plan is picked first when shown. */
    private void showProducts(Map<String, ProductInfo> products) {
        if (products == null) return;
        for (int i = 0; i < skus.length; i++) {
            // A SKU billing did not answer keeps its plan hidden.
            final ProductInfo product = products.get(skus[i]);
            if (product == null) continue;
            // Shows an empty price when the product has no price info.
            priceViews[i].setText(product.priceInfo != null ? product.priceInfo.formattedPrice : "");
            setVisibility(planViews[i], View.VISIBLE);
            // The first shown plan is picked, and then the yearly plan replaces it when reached.
            // For example, with month and year answered, month is picked at index 0 and year at
            // index 1. With only month and lifetime, month stays. Each call does this again, so a
            // later details answer that includes the year picks it once more.
            if (selectedSku == null || i == 1) selectPlan(i);
        }
    }

    private void selectPlan(int plan) {
        selectedSku = skus[plan];
        for (int i = 0; i < planViews.length; i++) {
            // Marks only the picked plan as selected.
            planViews[i].setSelected(i == plan);
        }
        buyButton.setEnabled(true);
    }

    private void purchase() {
        if (selectedSku == null) return;
        final int result = billingManager.launchPurchaseFlow(this, selectedSku);
        // A user cancel is silent; any other answer that is not a start shows the billing error.
        if (result != RESULT_OK && result != RESULT_USER_CANCELED) {
            ToastUtils.show(this, StringResourceIds.iap_billing_error);
        }
    }

    /** A bought product turns premium on; anything else (none, pending) leaves it as it is. */
    private void onPurchase(PurchaseInfo purchase) {
        // Only a purchase in the bought state changes anything; null and other states are ignored.
        if (purchase != null && purchase.purchaseState == PURCHASED) {
            PremiumStatus.instance.setPremium(true);
            showPremiumUpgradeDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (billingManager != null) billingManager.dispose();
    }
}
