/*
 * Enum of the supported ad networks, each carrying a display label.
 */
package unnamed;

/**
 * The ad networks the app can load from. The label is the readable name used in ad log and
 * failure messages.
 */
public enum AdPlatform {
    /**
     * label differs from name(): ADM's label is AdMob.
     */
    ADM("AdMob"),
    FAN("Facebook"),
    PANGLE("Pangle"),
    LIFTOFF("Liftoff"),
    UNITY("Unity"),
    MAD("Mad");

    private final String label;

    AdPlatform(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
