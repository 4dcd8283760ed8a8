/*
 * Plain holder of one store product: its ID and type, display texts, whether it is non-consumable,
 * and its price.
 */
package unnamed;

/**
 * A product as BillingManager reports it from the store's product details.
 */
public class ProductInfo {
    public String productId;
    public String productType;
    public String title;
    public String name;
    public String description;
    public boolean nonConsumable;
    public PriceInfo priceInfo;
}
