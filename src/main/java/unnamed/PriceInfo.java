/*
 * Plain holder of one price: the amount in micros, the text as formatted for display and the
 * currency code.
 */
package unnamed;

/**
 * Price of a product; for a subscription see SubscriptionPriceInfo.
 */
public class PriceInfo {
    public long priceAmountMicros;
    public String formattedPrice;
    public String priceCurrencyCode;
}
