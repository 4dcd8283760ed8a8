/*
 * Static checks on the screen configuration, the premium state and the device maker and model.
 * Every premium-dependent check comes down to PremiumStatus.instance. The maker and model checks
 * compare lower-cased build strings against fixed lists.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * Device and configuration checks.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /**
     * Narrow screens (under 360dp) show a header's first, shorter subtitle.
     */
    public static boolean shouldUseFirstSubTitle(Context context) {
        // The width is the current configuration's width in dp: 359 gives true, 360 gives false.
        return context.getResources().getConfiguration().screenWidthDp < 360;
    }

    /**
     * Whether the user has bought premium, as the billing side reports it ({@link PremiumStatus}).
     */
    public static boolean isPremium(Context context) {
        // The context is not read; the answer comes from the shared PremiumStatus instance alone.
        return PremiumStatus.instance.isPremium();
    }

    /**
     * Premium users get the long forecasts: 45 days and 120 hours instead of 15 days and 72 hours.
     */
    public static boolean isExtendedForecastEnabled(Context context) {
        return isPremium(context);
    }

    /**
     * Premium users get 150 top cities instead of 50.
     */
    public static boolean useExtendedTopCities(Context context) {
        return isPremium(context);
    }

    private static final String[] PIN_BLOCKED_VENDORS = {"xiaomi", "vivo", "oppo", "realme"};
    private static final String[] PIN_BLOCKED_MODEL_PREFIXES = {"redmi", "poco", "iqoo"};

    /**
     * Makers whose launchers accept a widget pin request without showing it (it waits on a
     * launcher permission of their own), so the widget gallery also shows how to add a widget by
     * hand.
     */
    public static boolean isBlockedVendor() {
        // Lower-casing with Locale.ROOT makes the match independent of the device language, and a
        // null maker becomes an empty string, which matches nothing. contains() means the maker
        // string only has to include a listed name somewhere.
        String manufacturer = Build.MANUFACTURER != null ? Build.MANUFACTURER.toLowerCase(Locale.ROOT) : "";
        for (String vendor : PIN_BLOCKED_VENDORS) {
            if (manufacturer.contains(vendor)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Models of those makers' sub-brands, which may report another maker.
     */
    public static boolean isBlockedModel() {
        // Unlike the maker check, the lower-cased model must start with one of the prefixes, so a
        // prefix appearing later in the string does not match.
        String model = Build.MODEL != null ? Build.MODEL.toLowerCase(Locale.ROOT) : "";
        for (String prefix : PIN_BLOCKED_MODEL_PREFIXES) {
            if (model.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
