/*
 * Plain holder of one purchase: state, quantity, time, order and token fields, the raw JSON with
 * its signature, the product bought, and the acknowledged and auto-renewing flags.
 */
package unnamed;

/**
 * A purchase as BillingManager reports it.
 */
public class PurchaseInfo {
    public int purchaseState;
    public int quantity;
    public long purchaseTime;
    public String developerPayload;
    public AccountInfo accountInfo;
    public String orderId;
    public String originalJson;
    public String packageName;
    public String purchaseToken;
    public String signature;
    public ProductInfo productInfo;
    public boolean acknowledged;
    public boolean autoRenewing;
}
