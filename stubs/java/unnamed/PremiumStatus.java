/*
 * Stand-in for the premium state of the maker's own app/ad base library (not served by any
 * registry). Premium comes only from the billing answers: the purchase screen sets it when billing
 * reports a bought product. The billing stand-in never answers paid, so it stays off.
 */
package unnamed;

public final class PremiumStatus {
    public static final PremiumStatus instance = new PremiumStatus();

    private volatile boolean premium;

    private PremiumStatus() {
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }
}
