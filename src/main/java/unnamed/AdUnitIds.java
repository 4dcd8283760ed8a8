/*
 * Static store of per-network ad unit ids and ad switches, set in one pass by load from string
 * resources. Nothing here checks the ids; they are copied as given, and only the boolean and time
 * settings are parsed. Every field is public and mutable, so any code can read, and overwrite, the
 * loaded values.
 */
package unnamed;

import android.content.Context;

/**
 * The ad configuration: app and ad unit ids of each network and the ad switches. The values come
 * from the app's AP_* string resources; load(Context) reads them once at application start.
 * Fields are static and not final, so every use reads the loaded value.
 */
public class AdUnitIds {
    // Unity Ads
    public static String gameId;
    public static String interstitialUnitId;
    public static String bannerUnitId;

    // Vungle (Liftoff)
    public static String APP_ID;
    public static String INTERSTITIAL_UNIT_ID;
    public static String BANNER_UNIT_ID;
    public static String MREC_UNIT_ID;
    public static String LEADERBOARD_UNIT_ID;
    public static String NATIVE_UNIT_ID;
    public static String NATIVE_BANNER_UNIT_ID;

    // Pangle
    public static String pangleBanner;
    public static String pangleRectangleBanner;
    public static String pangleLargeBanner;
    public static String pangleNative;
    public static String pangleNativeBanner;

    // AdMob
    public static String admBannerId;
    public static String admNativeLargeId;
    public static String admNativeId;
    /** The native ad of the intro (onboarding) screen, shown in the medium style. */
    public static String INTRO_NATIVE;

    /** Whether ads are blocked while the GAD app is installed (GadDetector). */
    public static boolean gadCheckEnabled;
    /** Ads are on only when enabled and, if a time is set (ms, > 0), once that time is reached. */
    public static boolean adsEnabled;
    public static long adAllowedTime;

    /** Empty: the feedback address is the AP_FEEDBACK string. */
    public static String FEEDBACK_EMAIL = "";
    /**
     * This takes FEEDBACK_EMAIL's value when the class is initialised; assigning FEEDBACK_EMAIL
     * later does not update it.
     */
    public static String FEEDBACK_ADDRESS = FEEDBACK_EMAIL;
    /** The publisher's id on the store (its developer page), from the developer_id setting. */
    public static String DEVELOPER_ID = "";

    /**
     * Values passed to finishActivityOnBackButton by the detail screens' back buttons (as -X or
     * -X / 2); each gives -1.
     */
    public static int BACK_ANIMATION_OFFSET = 2;
    public static int backNavigation = 1;
    public static int HURRICANE_DETAILS = 1;

    public static void load(Context context) {
        // Each call overwrites every value, so calling load again refreshes the whole set from the
        // given context's resources.
        gameId = context.getString(StringResourceIds.AP_UNITY_GAME_ID);
        interstitialUnitId = context.getString(StringResourceIds.AP_UNITY_INTERSTITIAL_ID);
        bannerUnitId = context.getString(StringResourceIds.AP_UNITY_BANNER_ID);

        APP_ID = context.getString(StringResourceIds.AP_VUNGLE_APP_ID);
        INTERSTITIAL_UNIT_ID = context.getString(StringResourceIds.AP_VUNGLE_INTERSTITIAL_ID);
        BANNER_UNIT_ID = context.getString(StringResourceIds.AP_VUNGLE_BANNER_ID);
        MREC_UNIT_ID = context.getString(StringResourceIds.AP_VUNGLE_MEDIUM_BANNER_ID);
        LEADERBOARD_UNIT_ID = context.getString(StringResourceIds.AP_VUNGLE_LARGE_BANNER_ID);
        NATIVE_UNIT_ID = context.getString(StringResourceIds.AP_VUNGLE_NATIVE_ID);
        NATIVE_BANNER_UNIT_ID = context.getString(StringResourceIds.AP_VUNGLE_NATIVE_BANNER_ID);

        pangleBanner = context.getString(StringResourceIds.AP_PANGLE_BANNER_ID);
        pangleRectangleBanner = context.getString(StringResourceIds.AP_PANGLE_MEDIUM_BANNER_ID);
        pangleLargeBanner = context.getString(StringResourceIds.AP_PANGLE_LARGE_BANNER_ID);
        pangleNative = context.getString(StringResourceIds.AP_PANGLE_NATIVE_ID);
        pangleNativeBanner = context.getString(StringResourceIds.AP_PANGLE_NATIVE_BANNER_ID);

        admBannerId = context.getString(StringResourceIds.AP_ADMOB_SMARTBANNER_ID);
        // admNativeLargeId comes from AP_ADMOB_NATIVE_ID and admNativeId from
        // AP_ADMOB_NATIVE_BANNER_ID, so the plain native slot uses the native-banner unit.
        admNativeLargeId = context.getString(StringResourceIds.AP_ADMOB_NATIVE_ID);
        admNativeId = context.getString(StringResourceIds.AP_ADMOB_NATIVE_BANNER_ID);
        // This is copied after admNativeId is set, so both hold the same id right after load.
        INTRO_NATIVE = admNativeId;

        // trim allows surrounding whitespace, and parseBoolean ignores case: " TRUE " gives true,
        // while any other text, including "yes", gives false.
        gadCheckEnabled = Boolean.parseBoolean(context.getString(StringResourceIds.AP_CHECK_APP_GAD).trim());
        adsEnabled = Boolean.parseBoolean(context.getString(StringResourceIds.AP_AD_RELEASE).trim());
        // Non-numeric text becomes 0, which by the field rule means no time limit.
        adAllowedTime = parseLong(context.getString(StringResourceIds.AP_AD_RELEASE_TIME));

        DEVELOPER_ID = context.getString(R.string.developer_id);
        // Parsed the same way as the other switches, so only text equal to "true" ignoring case
        // turns the ad log on.
        AdLog.setLogEnabled(Boolean.parseBoolean(context.getString(StringResourceIds.AP_AD_LOG).trim()));
    }

    private static long parseLong(String value) {
        try {
            // Trims first, so " 1500 " parses to 1500. A value beyond the long range also throws
            // NumberFormatException and gives 0.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
