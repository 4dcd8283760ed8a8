/*
 * Public mutable fields describing a subscription offer's billing terms, filled in by whoever
 * builds the price.
 */
package unnamed;

import java.util.List;

/**
 * Price of a subscription: its first offer and that offer's first pricing phase.
 */
public class SubscriptionPriceInfo extends PriceInfo {
    public String basePlanId;
    public String offerId;
    public List<String> offerTags;
    public String offerToken;
    public int billingCycleCount;
    public String billingPeriod;
    public int recurrenceMode;
}
