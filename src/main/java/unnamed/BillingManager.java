/*
 * Wraps a Play Billing client for one set of one-time and subscription product ids. connect starts
 * the connection, and a successful setup fires product-details and owned-purchase queries whose
 * answers arrive in separate listeners. Details are cached by product id and reported per type,
 * while owned purchases are cached and replayed as restore results once both caches are filled.
 * Each purchased item is checked with the optional public key, acknowledged if needed, and
 * consumed if its id is in the non-consumable list before it is reported. Every listener callback
 * is posted to the main thread, and a lock guards the point where the details and purchases
 * answers meet.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 计费管理器
 */
public class BillingManager {
    /**
     * 主线程 Handler，用于分发回调
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Held while the details listener fills skuDetailsCache and while either query listener reads
     * or sets purchasesQueried. This way each listener sees the other's cache updates before
     * deciding whether to restore.
     */
    private final Object lock = new Object();

    /**
     * 计费客户端连接状态监听器
     */
    private final BillingClientStateListener billingSetupListener = new BillingClientStateListener() {
        // Only a zero response code with a ready client counts as connected. Then state 2 is
        // posted and both queries start at once, and their answers meet in skuDetailsListener and
        // queryPurchasesListener. Every other outcome posts state 3 and queries nothing.
        @Override
        public void onBillingSetupFinished(BillingResult result) {
            logResult(result, "onBillingSetupFinished");
            int responseCode = result.getResponseCode();
            if (null != billingClient && billingClient.isReady() && responseCode == 0) {
                notifyState(2);
                // 连接成功，查询商品详细信息、查询已拥有的商品
                querySkuDetailsInternal();
                queryPurchases();
            } else {
                notifyState(3);
            }
        }

        // Only posts state 0. Nothing here reconnects, so a later connect call is needed to start
        // again.
        @Override
        public void onBillingServiceDisconnected() {
            notifyState(0);
        }
    };

    /**
     * 购买更新监听器
     */
    private final PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        // Results of a launched purchase flow arrive here. Only response code 0 is processed, as
        // live updates with restore false, and any other code yields no listener callback.
        @Override
        public void onPurchasesUpdated(BillingResult result, List purchases) {
            logResult(result, "onPurchasesUpdated");
            if (result.getResponseCode() == 0) {
                processPurchases(purchases, false);
            }
        }
    };

    /**
     * 查询商品详情结果监听器，结果通过主线程 Handler 分发
     *
     * @see SkuTask
     */
    private final ProductDetailsResponseListener skuDetailsListener = new ProductDetailsResponseListener() {
        // Called once per queryProductDetailsAsync call, so up to twice per connection: once for
        // the one-time ids and once for the subscription ids.
        @Override
        public void onProductDetailsResponse(BillingResult result, List skuDetailsList) {
            logResult(result, "onSkuDetailsResponse");
            // 如果查询失败，需要手动通知查询结果
            if (result.getResponseCode() != 0) {
                // The failing query's type isn't tracked here, so a null map is posted for both
                // types. SkuTask then drops the one whose type has no configured ids.
                postSkuDetails(null, 1);
                postSkuDetails(null, 2);
            } else {
                if (isNullOrEmpty(skuDetailsList)) {
                    postSkuDetails(null, 1);
                    postSkuDetails(null, 2);
                } else {
                    // 获取到商品的详细信息
                    Map<String, ProductInfo> inAppSkuDetails = new ConcurrentHashMap<>();
                    Map<String, ProductInfo> subscribeSkuDetails = new ConcurrentHashMap<>();
                    // The cache is filled under the lock. The purchases listener checks
                    // hasNoSkuDetails under the same lock, so it either sees these entries or
                    // leaves the restore to this listener.
                    synchronized (lock) {
                        for (ProductDetails skuDetails : (List<ProductDetails>) skuDetailsList) {
                            String sku = skuDetails.getProductId();
                            String skuType = skuDetails.getProductType();
                            // 缓存详细信息
                            skuDetailsCache.put(sku, skuDetails);
                            // Products of any other type are still cached, but they are reported
                            // in neither map.
                            if ("inapp".equals(skuType)) {
                                // 一次性商品
                                inAppSkuDetails.put(sku, buildSkuDetails(skuDetails));
                            } else if ("subs".equals(skuType)) {
                                // 订阅商品
                                subscribeSkuDetails.put(sku, buildSkuDetails(skuDetails));
                            }
                        }
                    }
                    // 通知商品详情
                    // Each query answers one product type; the other type's empty map is not sent
                    if (!inAppSkuDetails.isEmpty()) postSkuDetails(inAppSkuDetails, 1);
                    if (!subscribeSkuDetails.isEmpty()) postSkuDetails(subscribeSkuDetails, 2);
                }
                // Runs only while no purchases answer has been handled as a restore. If purchases
                // arrived first, they are cached with purchasesQueried still false; both caches
                // are then non-empty here and the cached purchases are replayed with restore true.
                // If either cache is empty, empty restore results are posted instead, including
                // after an empty details answer that left the cache empty.
                synchronized (lock) {
                    if (!purchasesQueried) {
                        // 商品详情或已购信息为空时，直接通知恢复结果为空
                        if (hasNoSkuDetails() || hasNoPurchases()) {
                            requestSkuDetails();
                        } else {
                            // 商品详细信息与购买信息都拉取完毕，开始处理购买逻辑
                            processPurchases(purchases, true);
                        }
                    }
                }
            }
        }
    };

    /**
     * 查询已购商品监听器
     */
    private final PurchasesResponseListener queryPurchasesListener = new PurchasesResponseListener() {
        // A non-zero response code is ignored entirely: the cache is not changed and no restore
        // callback is sent.
        @Override
        public void onQueryPurchasesResponse(BillingResult result, List purchaseList) {
            logResult(result, "onQueryPurchasesResponse");
            if (result.getResponseCode() == 0) {
                synchronized (lock) {
                    // Marks the restore as handled. The empty result is posted only if the cache
                    // holds nothing from the other type's query.
                    if (isNullOrEmpty(purchaseList)) {
                        // 当前用户已购商品为空，直接通知恢复结果为空
                        purchasesQueried = true;
                        // An empty answer for one type must not report "nothing restored" over the other type's cached purchases
                        if (hasNoPurchases()) requestSkuDetails();
                    } else {
                        // 当前用户已购商品不为空，缓存到成员变量中
                        try {
                            purchases.clear();
                            purchases.addAll(purchaseList);
                        } catch (Throwable ignored) {
                        }
                        // 商品详情尚未获取时，由商品详情回调统一处理
                        if (!hasNoSkuDetails()) {
                            purchasesQueried = true;
                            processPurchases(purchaseList, true);
                        }
                    }
                }
            }
        }
    };

    /**
     * 正在消耗中的购买，避免重复提交
     */
    private final Set<Purchase> pendingPurchases = new HashSet<>();
    /**
     * Product details keyed by product id, filled only by skuDetailsListener. processPurchases,
     * getPriceDetails and launchBillingFlow all read it, so purchases and launches for ids not yet
     * cached are skipped or refused.
     */
    private final Map<String, ProductDetails> skuDetailsCache = new ConcurrentHashMap<>();
    /**
     * 一次性商品列表
     */
    private final List<String> consumableSkus = new ArrayList<>();
    /**
     * 确认后还需执行消耗操作的一次性商品列表
     */
    private final List<String> nonConsumableSkus = new ArrayList<>();
    /**
     * 订阅商品列表
     */
    private final List<String> subscriptionSkus = new ArrayList<>();
    /**
     * 已拥有的商品缓存
     */
    private final List<Purchase> purchases = Collections.synchronizedList(new LinkedList<>());
    /**
     * Built lazily by connect and set to null by dispose. Every use first checks it for null and
     * readiness.
     */
    private BillingClient billingClient;
    private BillingStateListener stateListener;
    private InAppPurchaseListener purchaseListener;
    private SubscriptionListener subscriptionListener;
    /**
     * Null or empty turns signature checking off in verifyPurchase.
     */
    private String publicKey;
    /**
     * True once a purchases answer has been handled as a restore or came back empty; while it is
     * false, the details listener takes over the restore. Reset only by dispose.
     */
    private boolean purchasesQueried;

    /**
     * Copies the given ids. A null or empty list leaves the matching field empty.
     */
    private BillingManager(List<String> consumableSkuList, List<String> nonConsumableSkuList, List<String> subscriptionSkuList) {
        if (!isNullOrEmpty(consumableSkuList)) {
            this.consumableSkus.addAll(consumableSkuList);
        }
        if (!isNullOrEmpty(nonConsumableSkuList)) {
            this.nonConsumableSkus.addAll(nonConsumableSkuList);
        }
        if (!isNullOrEmpty(subscriptionSkuList)) {
            this.subscriptionSkus.addAll(subscriptionSkuList);
        }
    }

    /**
     * Both lists must be non-empty, or NullPointerException is thrown. The non-consumable list is
     * passed as null, so it starts empty.
     */
    public static BillingManager create(List<String> consumableSkuList, List<String> subscriptionSkuList) {
        // 商品列表不能为空
        requireSkus(consumableSkuList);
        requireSkus(subscriptionSkuList);
        return new BillingManager(consumableSkuList, null, subscriptionSkuList);
    }

    /**
     * Opens the store's subscription management page for this app's package and the given sku
     * through an ACTION_VIEW intent. Any failure, such as no activity able to handle the intent,
     * is swallowed.
     */
    public static void openSubscriptions(Context context, String sku) {
        try {
            String url = "http://play.google.com/store/account/subscriptions" +
                    "?package=" + context.getPackageName() +
                    "&sku=" + sku;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Throwable ignored) {
        }
    }

    /**
     * Maps the library's account identifiers into AccountInfo, or returns null when the purchase
     * carries none.
     */
    private AccountInfo toAccountIdentifiers(AccountIdentifiers accountIdentifiers) {
        AccountInfo data = null;
        if (null != accountIdentifiers) {
            data = new AccountInfo(
                    accountIdentifiers.getObfuscatedAccountId(),
                    accountIdentifiers.getObfuscatedProfileId()
            );
        }
        return data;
    }

    /**
     * Empties the id lists as well as the caches, so a later connect finds no ids and queries
     * nothing.
     */
    private void clearCaches() {
        try {
            consumableSkus.clear();
            nonConsumableSkus.clear();
            subscriptionSkus.clear();
            skuDetailsCache.clear();
            purchases.clear();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Stops delivery of state changes and drops all cached data. The connection is ended only if
     * the client reports ready, but the client reference is dropped either way, so the next
     * connect builds a new one.
     */
    public void dispose() {
        purchasesQueried = false;
        stateListener = null;
        clearCaches();
        if (billingClient != null && billingClient.isReady()) {
            try {
                billingClient.endConnection();
            } catch (Throwable ignored) {
            }
        }
        billingClient = null;
    }

    /**
     * 查找已购特定{@code sku}的{@link Purchase}
     *
     * @return 当前登录用户已购买商品的对象
     */
    private Purchase findPurchaseBySku(String sku) {
        // Linear scan over the cached purchases and each purchase's product ids; the first
        // purchase listing the sku wins. Null purchases and empty id lists are skipped, and the
        // method returns null for an empty sku or an empty cache.
        if (!TextUtils.isEmpty(sku) && !isNullOrEmpty(this.purchases)) {
            for (Purchase purchase : this.purchases) {
                if (purchase == null) {
                    continue;
                }
                List<String> skusList = purchase.getProducts();
                if (isNullOrEmpty(skusList)) {
                    continue;
                }
                for (String skuInList : skusList) {
                    if (!TextUtils.isEmpty(skuInList) && skuInList.equals(sku)) {
                        return purchase;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 查找商品{@code sku}对应的已缓存详细信息
     *
     * @return 商品对应的详细信息对象
     */
    private ProductDetails getSkuDetails(String sku) {
        ProductDetails value = null;
        if (!TextUtils.isEmpty(sku) && this.skuDetailsCache.containsKey(sku)) {
            value = this.skuDetailsCache.get(sku);
        }
        return value;
    }

    /**
     * Returns null for an empty or uncached sku, and also when buildPriceDetails finds no offer or
     * pricing phase.
     */
    public PriceInfo getPriceDetails(String sku) {
        if (TextUtils.isEmpty(sku)) {
            return null;
        }
        ProductDetails skuDetails = getSkuDetails(sku);
        if (null != skuDetails) {
            return buildPriceDetails(skuDetails);
        }
        return null;
    }

    /**
     * 构造{@link PriceInfo}对象：
     * <li>
     * 如果为订阅商品且存在多个订阅方案，则获取第一个方案第一个定价阶段的价格；
     * </li>
     * <li>
     * 如果是一次性商品，则获取其一次性购买优惠里面的价格信息。
     * </li>
     *
     * @param skuDetails 单个商品的信息
     */
    private PriceInfo buildPriceDetails(ProductDetails skuDetails) {
        // Prices come back in micros as the library gives them. For example, a one-time offer of
        // 1.99 arrives as priceAmountMicros 1990000, along with its formatted string and currency
        // code. Any other product type, or a product lacking offer data, yields null.
        String type = skuDetails.getProductType();
        if ("inapp".equals(type)) {
            // 一次性商品
            ProductDetails.OneTimePurchaseOfferDetails offerDetails = skuDetails.getOneTimePurchaseOfferDetails();
            if (null != offerDetails) {
                PriceInfo value = new PriceInfo();
                value.priceAmountMicros = offerDetails.getPriceAmountMicros();
                value.formattedPrice = offerDetails.getFormattedPrice();
                value.priceCurrencyCode = offerDetails.getPriceCurrencyCode();
                return value;
            }
        } else if ("subs".equals(type)) {
            // 订阅商品
            List<ProductDetails.SubscriptionOfferDetails> offerDetailsList = skuDetails.getSubscriptionOfferDetails();
            // 多套价格只获取第一个
            if (offerDetailsList != null && offerDetailsList.size() > 0) {
                // Offer index 0 is the same offer whose token launchBillingFlow sends, so the
                // shown price and the launched offer come from the same offer.
                ProductDetails.SubscriptionOfferDetails offerDetails = offerDetailsList.get(0);
                if (null != offerDetails) {
                    // 检索定价阶段
                    List<ProductDetails.PricingPhase> pricingPhaseList = offerDetails.getPricingPhases().getPricingPhaseList();
                    // Only the first phase of the first offer is read, whatever its recurrence.
                    // Billing period, cycle count and recurrence mode are copied as-is from that
                    // phase.
                    if (pricingPhaseList.size() > 0) {
                        SubscriptionPriceInfo value = new SubscriptionPriceInfo();
                        value.basePlanId = offerDetails.getBasePlanId();
                        value.offerId = offerDetails.getOfferId();
                        value.offerTags = offerDetails.getOfferTags();
                        value.offerToken = offerDetails.getOfferToken();
                        ProductDetails.PricingPhase recurringPhase = pricingPhaseList.get(0);
                        // 取第一个定价阶段
                        value.formattedPrice = recurringPhase.getFormattedPrice();
                        value.priceAmountMicros = recurringPhase.getPriceAmountMicros();
                        value.priceCurrencyCode = recurringPhase.getPriceCurrencyCode();
                        value.billingCycleCount = recurringPhase.getBillingCycleCount();
                        value.billingPeriod = recurringPhase.getBillingPeriod();
                        value.recurrenceMode = recurringPhase.getRecurrenceMode();
                        return value;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 构建{@link ProductInfo}对象
     *
     * @param skuDetails 单个商品的信息
     */
    private ProductInfo buildSkuDetails(ProductDetails skuDetails) {
        // Flattens product details into ProductInfo. nonConsumable is set when the id is in the
        // non-consumable list, and priceInfo may be null as described for buildPriceDetails.
        ProductInfo value = new ProductInfo();
        value.productId = skuDetails.getProductId();
        value.productType = skuDetails.getProductType();
        value.title = skuDetails.getTitle();
        value.name = skuDetails.getName();
        value.description = skuDetails.getDescription();
        value.nonConsumable = this.nonConsumableSkus.contains(skuDetails.getProductId());
        value.priceInfo = buildPriceDetails(skuDetails);
        return value;
    }

    /**
     * Reads the shared purchase cache, which the purchases listener refills on each non-empty
     * answer.
     */
    public boolean hasNoPurchases() {
        return this.purchases.isEmpty();
    }

    public boolean hasNoSkuDetails() {
        return this.skuDetailsCache.isEmpty();
    }

    /**
     * A plain purchase: no existing subscription is being replaced.
     */
    public int launchPurchaseFlow(Activity activity, String sku) {
        return launchBillingFlow(activity, sku, null);
    }

    /**
     * 执行购买/订阅商品的接口调用
     *
     * @param sku    购买商品的SKU id
     * @param oldSku 订阅变更时，用户的原订阅商品SKU id
     */
    public int launchBillingFlow(Activity activity, String sku, String oldSku) {
        if (TextUtils.isEmpty(sku)) {
            throw new NullPointerException("sku must be not null");
        }
        // SDK 实例判断
        if (null == this.billingClient) {
            return 2;
        } else if (!this.billingClient.isReady()) {
            return -1;
        }
        // 商品信息获取
        ProductDetails skuDetails = this.getSkuDetails(sku);
        if (null == skuDetails) {
            return 4;
        }
        // 构造支付参数
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();

        // 商品信息
        BillingFlowParams.ProductDetailsParams.Builder productBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
        productBuilder.setProductDetails(skuDetails);
        // 订阅商品时，如果有多套价格，只使用第一个
        if ("subs".equals(skuDetails.getProductType())) {
            List<ProductDetails.SubscriptionOfferDetails> offers = skuDetails.getSubscriptionOfferDetails();
            if (offers != null && offers.size() > 0) {
                ProductDetails.SubscriptionOfferDetails item = offers.get(0);
                if (null != item) {
                    productBuilder.setOfferToken(item.getOfferToken());
                }
            }
        }

        // 订阅变更时，使用旧订阅的购买令牌
        if (oldSku != null && oldSku.length() > 0) {
            Purchase oldPurchase = findPurchaseBySku(oldSku);
            String purchaseToken = oldPurchase != null ? oldPurchase.getPurchaseToken() : null;
            if (purchaseToken != null && purchaseToken.length() > 0) {
                builder.setSubscriptionUpdateParams(
                        BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                .setOldPurchaseToken(purchaseToken)
                                .setSubscriptionReplacementMode(5)
                                .build()
                );
            } else {
                // 在已购列表中找不到旧订阅的购买令牌
                return 4;
            }
        }
        // Exactly one product goes into each flow. The outcome of the purchase itself arrives
        // later in purchasesUpdatedListener, while the returned code only reports the launch.
        BillingResult result = this.billingClient.launchBillingFlow(activity,
                builder.setProductDetailsParamsList(Collections.singletonList(productBuilder.build()))
                        .build()
        );
        logResult(result, "launchBillingFlow");
        return result.getResponseCode();
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setStateListener(BillingStateListener listener) {
        this.stateListener = listener;
    }

    public void setPurchaseListener(InAppPurchaseListener listener) {
        this.purchaseListener = listener;
    }

    public void setSubscriptionListener(SubscriptionListener listener) {
        this.subscriptionListener = listener;
    }

    /**
     * Builds the client once, with pending purchases enabled and this manager's update listener. A
     * ready client only re-posts state 2 without querying again. A client in connection state 1
     * returns early so the connection isn't started twice. Otherwise startConnection runs, and its
     * failures are swallowed.
     */
    public void connect(Context context) {
        if (null == billingClient) {
            billingClient = BillingClient
                    .newBuilder(context)
                    .enablePendingPurchases()
                    .setListener(purchasesUpdatedListener)
                    .build();
        }
        if (!billingClient.isReady()) {
            if (billingClient.getConnectionState() == 1) {
                // 连接中
                return;
            }
            try {
                billingClient.startConnection(billingSetupListener);
            } catch (Throwable ignored) {
            }
        } else {
            notifyState(2);
        }
    }

    private void logPurchases(List<Purchase> purchases) {
    }

    private void logResult(BillingResult result, String callName) {
    }

    /**
     * Dropped at once if no listener is set. The listener is read again on the main thread because
     * dispose may clear it before the posted task runs.
     */
    private void notifyState(int state) {
        if (null == this.stateListener) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                final BillingStateListener listener = stateListener;
                if (null != listener) {
                    listener.onStateChanged(state);
                }
            }
        });
    }

    /**
     * Posts a restore result with no purchase for each product type that has configured ids.
     * PurchaseTask passes that null to onPurchaseRestored as the empty-restore signal.
     */
    private void requestSkuDetails() {
        if (!isNullOrEmpty(this.consumableSkus) || !isNullOrEmpty(this.nonConsumableSkus)) {
            // 通知一次性商品恢复结果为空
            mainHandler.post(new PurchaseTask(null, 1, true));
        }
        if (!isNullOrEmpty(this.subscriptionSkus)) {
            // 通知订阅恢复结果为空
            mainHandler.post(new PurchaseTask(null, 2, true));
        }
    }

    /**
     * Builds one details request for all one-time ids and another for the subscription ids, so
     * skuDetailsListener fires at most twice. A group with no ids sends no request.
     */
    private void querySkuDetailsInternal() {
        List<QueryProductDetailsParams.Product> skuList = new ArrayList<>();

        if (!isNullOrEmpty(this.consumableSkus)) {
            for (String sku : consumableSkus) {
                skuList.add(QueryProductDetailsParams.Product
                        .newBuilder()
                        .setProductType("inapp")
                        .setProductId(sku)
                        .build()
                );
            }
        }
        if (!isNullOrEmpty(this.nonConsumableSkus)) {
            for (String sku : nonConsumableSkus) {
                skuList.add(QueryProductDetailsParams.Product
                        .newBuilder()
                        .setProductType("inapp")
                        .setProductId(sku)
                        .build()
                );
            }
        }
        // 两个一次性商品列表是同一类型，所以一起查询
        if (!isNullOrEmpty(skuList)) {
            querySkuDetailsAsync(skuList);
        }

        if (!isNullOrEmpty(this.subscriptionSkus)) {
            // 订阅商品
            skuList = new ArrayList<>();
            for (String sku : subscriptionSkus) {
                skuList.add(QueryProductDetailsParams.Product
                        .newBuilder()
                        .setProductType("subs")
                        .setProductId(sku)
                        .build()
                );
            }
            querySkuDetailsAsync(skuList);
        }
    }

    /**
     * Returns silently when the client is missing or not ready. No listener is then called, so the
     * app receives no details callback at all.
     */
    private void querySkuDetailsAsync(List<QueryProductDetailsParams.Product> skuDetailsParamsList) {
        if (null == billingClient) {
            return;
        }
        if (!billingClient.isReady()) {
            return;
        }
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams
                .newBuilder()
                .setProductList(skuDetailsParamsList)
                .build(), skuDetailsListener
        );
    }

    /**
     * Queries owned purchases per type, only for types with configured ids. Each answer lands in
     * queryPurchasesListener separately.
     */
    private void queryPurchases() {
        if (!isNullOrEmpty(this.consumableSkus) || !isNullOrEmpty(this.nonConsumableSkus)) {
            queryPurchasesByType("inapp");
        }
        if (!isNullOrEmpty(this.subscriptionSkus)) {
            queryPurchasesByType("subs");
        }
    }

    private void queryPurchasesByType(String skuType) {
        if (null == billingClient) {
            return;
        }
        if (!billingClient.isReady()) {
            return;
        }
        billingClient.queryPurchasesAsync(QueryPurchasesParams
                        .newBuilder()
                        .setProductType(skuType)
                        .build(),
                queryPurchasesListener
        );
    }

    /**
     * Throws NullPointerException for a null or empty list.
     */
    private static void requireSkus(List<String> skus) {
        if (isNullOrEmpty(skus)) {
            throw new NullPointerException("skus must be not null");
        }
    }

    private static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Entry point for both live updates (restore false) and replays of the cache (restore true); a
     * null or empty list does nothing. The product type comes from the cached details for the
     * first product id, so purchases whose details are not cached are skipped.
     */
    private void processPurchases(List<Purchase> purchaseList, boolean restore) {
        if (isNullOrEmpty(purchaseList)) {
            return;
        }
        logPurchases(purchaseList);
        for (Purchase purchase : purchaseList) {
            switch (purchase.getPurchaseState()) {
                case 1: {
                    // 已购买
                    if (verifyPurchase(purchase.getOriginalJson(), purchase.getSignature())) {
                        List<String> products = purchase.getProducts();
                        if (isNullOrEmpty(products)) {
                            continue;
                        }
                        String sku = products.get(0);
                        ProductDetails skuDetails = this.getSkuDetails(sku);
                        String productType = null != skuDetails ? skuDetails.getProductType() : null;
                        if (null == productType || productType.length() == 0) {
                            // 未获取到商品类型时跳过
                            continue;
                        }
                        // Acknowledged purchases are delivered now, except non-consumable ids,
                        // which are consumed first and delivered from PurchaseConsumeCallback.
                        // Unacknowledged ones go to consumePurchase, which sends the
                        // acknowledgement; AcknowledgeCallback then repeats this same routing.
                        boolean acknowledged = purchase.isAcknowledged();
                        if (acknowledged) {
                            if ("subs".equals(productType)) {
                                // 订阅
                                postPurchase(purchase, skuDetails, 2, restore);
                            } else if ("inapp".equals(productType)) {
                                if (this.nonConsumableSkus.contains(sku)) {
                                    // 列表中的一次性商品执行消耗
                                    acknowledgePurchase(purchase, skuDetails, restore);
                                } else {
                                    // 其余一次性商品直接通知
                                    postPurchase(purchase, skuDetails, 1, restore);
                                }
                            }
                        } else {
                            // 未确认的购买先执行确认
                            consumePurchase(sku, purchase, productType, skuDetails, restore);
                        }
                    }
                    break;
                }
                // Pending purchases are passed on only during a restore, with restore true. A live
                // pending update produces no callback.
                case 2: {
                    // 待处理的购买仅在恢复时通知
                    if (restore) {
                        List<String> products = purchase.getProducts();
                        if (isNullOrEmpty(products)) {
                            continue;
                        }
                        ProductDetails skuDetails = this.getSkuDetails(products.get(0));
                        String productType = null != skuDetails ? skuDetails.getProductType() : null;
                        if (TextUtils.isEmpty(productType)) {
                            continue;
                        }
                        if ("inapp".equals(productType)) {
                            // 一次性商品信息
                            postPurchase(purchase, skuDetails, 1, true);

                        } else if ("subs".equals(productType)) {
                            // 订阅商品信息
                            postPurchase(purchase, skuDetails, 2, true);
                        }
                    }
                    break;
                }
                // During a restore, each purchase in any other state posts the empty restore
                // result for every configured type. Several such purchases therefore post it
                // several times.
                default:
                    // 其他状态在恢复时通知恢复结果为空
                    if (restore) {
                        requestSkuDetails();
                    }
                    break;
            }
        }
    }

    /**
     * 验证订单有效性：设置了公钥则校验签名，未设置时视为有效，校验出现异常时视为无效
     */
    private boolean verifyPurchase(final String originalJson, final String signature) {
        String publicKey = this.publicKey;
        if (TextUtils.isEmpty(publicKey)) {
            return true;
        }
        try {
            return PurchaseVerifier.verify(publicKey, originalJson, signature);
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Sends an acknowledgement for the purchase token. When the client is missing or not ready,
     * nothing is sent and no callback follows, so the purchase waits until a later query processes
     * it again.
     */
    private void consumePurchase(String sku, Purchase purchase, String type,
                                 ProductDetails skuDetails, boolean restore) {
        if (null == billingClient) {
            return;
        }
        if (!billingClient.isReady()) {
            return;
        }
        billingClient.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                new AcknowledgeCallback(sku, purchase, type, skuDetails, restore)
        );
    }

    /**
     * Sends a consume request for the purchase token. pendingPurchases, compared by
     * Purchase.equals, stops a second request for the same purchase while one is in flight.
     * PurchaseConsumeCallback removes the entry whatever the result.
     */
    private void acknowledgePurchase(Purchase purchase, ProductDetails skuDetails, boolean restore) {
        if (null == billingClient) {
            return;
        }
        if (!billingClient.isReady()) {
            return;
        }
        if (pendingPurchases.contains(purchase)) {
            return;
        }
        pendingPurchases.add(purchase);
        billingClient.consumeAsync(ConsumeParams
                .newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build(), new PurchaseConsumeCallback(purchase, skuDetails, restore)
        );
    }

    /**
     * Product details are never marked as a restore. The map may be null after a failed or empty
     * query.
     */
    private void postSkuDetails(Map<String, ProductInfo> skuDetails, int skuType) {
        mainHandler.post(new SkuTask(skuDetails, skuType, false));
    }

    /**
     * Snapshots the purchase into PurchaseInfo on the calling thread, rebuilding ProductInfo and
     * its price from the cached details. Delivery is then posted to the main thread.
     */
    private void postPurchase(Purchase purchase, ProductDetails skuDetails, int skuType, boolean restore) {
        PurchaseInfo purchaseData = new PurchaseInfo();
        purchaseData.purchaseState = purchase.getPurchaseState();
        purchaseData.quantity = purchase.getQuantity();
        purchaseData.purchaseTime = purchase.getPurchaseTime();
        purchaseData.developerPayload = purchase.getDeveloperPayload();
        purchaseData.accountInfo = toAccountIdentifiers(purchase.getAccountIdentifiers());
        purchaseData.orderId = purchase.getOrderId();
        purchaseData.originalJson = purchase.getOriginalJson();
        purchaseData.packageName = purchase.getPackageName();
        purchaseData.purchaseToken = purchase.getPurchaseToken();
        purchaseData.signature = purchase.getSignature();
        purchaseData.productInfo = buildSkuDetails(skuDetails);
        purchaseData.acknowledged = purchase.isAcknowledged();
        purchaseData.autoRenewing = purchase.isAutoRenewing();
        mainHandler.post(new PurchaseTask(purchaseData, skuType, restore));
    }

    /**
     * 在主线程分发结果的任务基类
     *
     * @see #processPurchases(List, boolean)
     */
    private static abstract class BaseTask implements Runnable {
        /**
         * 1 for one-time products and 2 for subscriptions, as passed by every caller that posts a
         * task.
         */
        final int type;
        /**
         * True for purchases replayed from the owned-purchase cache and for empty restore signals.
         */
        final boolean isRestore;

        private BaseTask(int type, boolean isRestore) {
            this.type = type;
            this.isRestore = isRestore;
        }
    }

    /**
     * {@code type}为1表示一次性商品，为2表示订阅商品
     */
    private class SkuTask extends BaseTask {
        /**
         * Null when the query failed or came back empty.
         */
        private final Map<String, ProductInfo> skuDetailsMap;

        private SkuTask(Map<String, ProductInfo> skuDetailsMap, int type, boolean isRestore) {
            super(type, isRestore);
            this.skuDetailsMap = skuDetailsMap;
        }

        /**
         * Delivered only to the listener of a type that has configured ids; the listener is read
         * at run time. With no listener set, the result is dropped.
         */
        @Override
        public synchronized void run() {
            if (type == 1 && (!isNullOrEmpty(consumableSkus) || !isNullOrEmpty(nonConsumableSkus))) {
                final InAppPurchaseListener listener = purchaseListener;
                if (null != listener) {
                    listener.onProductDetails(skuDetailsMap);
                }
            } else if (type == 2 && !isNullOrEmpty(subscriptionSkus)) {
                final SubscriptionListener listener = subscriptionListener;
                if (null != listener) {
                    listener.onProductDetails(skuDetailsMap);
                }
            }
        }
    }

    /**
     * Delivers one purchase result, or the empty restore signal when purchaseData is null.
     */
    private class PurchaseTask extends BaseTask {
        private final PurchaseInfo purchaseData;

        private PurchaseTask(PurchaseInfo purchaseData, int type, boolean isRestore) {
            super(type, isRestore);
            this.purchaseData = purchaseData;
        }

        /**
         * A restore reaches onPurchaseRestored even with null data, while a live update with null
         * data is dropped. The type check works the same way as in SkuTask.
         */
        @Override
        public synchronized void run() {
            if (type == 1 && (!isNullOrEmpty(consumableSkus) || !isNullOrEmpty(nonConsumableSkus))) {
                final InAppPurchaseListener listener = purchaseListener;
                if (null != listener) {
                    if (isRestore) {
                        listener.onPurchaseRestored(purchaseData);
                    } else if (null != purchaseData) {
                        listener.onPurchaseUpdated(purchaseData);
                    }
                }
            } else if (type == 2 && !isNullOrEmpty(subscriptionSkus)) {
                final SubscriptionListener listener = subscriptionListener;
                if (null != listener) {
                    if (isRestore) {
                        listener.onPurchaseRestored(purchaseData);
                    } else if (null != purchaseData) {
                        listener.onPurchaseUpdated(purchaseData);
                    }
                }
            }
        }
    }

    /**
     * Completes a consume request started by acknowledgePurchase.
     */
    private class PurchaseConsumeCallback implements ConsumeResponseListener {
        private final Purchase purchase;
        private final ProductDetails skuDetails;
        private final boolean restored;

        private PurchaseConsumeCallback(Purchase purchase, ProductDetails skuDetails, boolean restored) {
            this.purchase = purchase;
            this.skuDetails = skuDetails;
            this.restored = restored;
        }

        @Override
        public void onConsumeResponse(BillingResult result, String purchaseToken) {
            // The entry is removed before the result check, so a failed consume can be requested
            // again when the purchase is next processed. Only success delivers the purchase, as a
            // one-time product.
            pendingPurchases.remove(purchase);
            logResult(result, "onConsumeResponse, purchaseToken: " + purchaseToken);
            if (result.getResponseCode() == 0) {
                postPurchase(purchase, skuDetails, 1, this.restored);
            }
        }
    }

    /**
     * Completes an acknowledgement started by consumePurchase, carrying what is needed to route
     * the purchase afterwards.
     */
    private class AcknowledgeCallback implements AcknowledgePurchaseResponseListener {
        private final String sku;

        private final Purchase purchase;
        private final String type;
        private final ProductDetails skuDetails;
        private final boolean restored;

        private AcknowledgeCallback(String sku, Purchase purchase, String type, ProductDetails skuDetails, boolean restored) {
            this.sku = sku;
            this.purchase = purchase;
            this.type = type;
            this.skuDetails = skuDetails;
            this.restored = restored;
        }

        /**
         * On success, routes like the acknowledged branch of processPurchases: subscriptions are
         * delivered as type 2, non-consumable one-time ids are consumed, and other one-time ids
         * are delivered. A failed acknowledgement delivers nothing, and the purchase stays
         * unacknowledged.
         */
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult result) {
            logResult(result, "onAcknowledgePurchaseResponse");
            if (result.getResponseCode() == 0) {
                if ("subs".equals(type)) {
                    postPurchase(purchase, skuDetails, 2, restored);
                } else if ("inapp".equals(type)) {
                    if (BillingManager.this.nonConsumableSkus.contains(this.sku)) {
                        // 列表中的一次性商品执行消耗
                        acknowledgePurchase(purchase, skuDetails, restored);
                    } else {
                        // 其余一次性商品直接通知
                        postPurchase(purchase, skuDetails, 1, restored);
                    }
                }
            }
        }
    }
}
