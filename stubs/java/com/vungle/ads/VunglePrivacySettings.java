// Stand-in for the Vungle ads SDK's consent settings, com.vungle.ads.VunglePrivacySettings: keeps the
// flags in memory.
package com.vungle.ads;

public class VunglePrivacySettings {
    private static Boolean gdprOptedIn;
    private static String gdprMessageVersion;
    private static Boolean ccpaOptedIn;

    /**
     * Stored but never read, so the consent reaches no ad request as it does in the SDK.
     */
    public static void setGDPRStatus(boolean optedIn, String consentMessageVersion) {
        gdprOptedIn = optedIn;
        gdprMessageVersion = consentMessageVersion;
    }

    public static void setCCPAStatus(boolean optedIn) {
        ccpaOptedIn = optedIn;
    }
}
