package unnamed;

import com.vungle.ads.VunglePrivacySettings;

/**
 * Another name for Vungle's com.vungle.ads.VunglePrivacySettings.
 */
public final class PrivacyHelper {

    private PrivacyHelper() {
    }

    public static void setGDPRStatus(boolean optedIn, String consentMessageVersion) {
        VunglePrivacySettings.setGDPRStatus(optedIn, consentMessageVersion);
    }

    public static void setCCPAStatus(boolean optedIn) {
        VunglePrivacySettings.setCCPAStatus(optedIn);
    }
}
