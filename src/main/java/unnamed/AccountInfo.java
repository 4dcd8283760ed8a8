/*
 * Immutable pair of the two id strings a purchase carries; both are stored exactly as given, null
 * included.
 */
package unnamed;

/**
 * The obfuscated account and profile ids a purchase was made with.
 */
public class AccountInfo {
    public final String obfuscatedAccountId;
    public final String obfuscatedProfileId;

    public AccountInfo(String obfuscatedAccountId, String obfuscatedProfileId) {
        this.obfuscatedAccountId = obfuscatedAccountId;
        this.obfuscatedProfileId = obfuscatedProfileId;
    }
}
