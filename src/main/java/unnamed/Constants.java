/*
 * Cannot be instantiated; its only entry names a string resource, not the link itself.
 */
package unnamed;

/**
 * App-wide constants.
 */
public final class Constants {
    /** Name of the string resource holding the privacy policy link (see LinkUtils.open). */
    public static final String KEY_PRIVACY_POLICY = "privacy_policy_url";

    private Constants() {
    }
}
