package unnamed;

import android.content.Context;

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
        return context.getResources().getConfiguration().screenWidthDp < 360;
    }

    /**
     * Whether the user has bought premium, as the billing side reports it ({@link PremiumStatus}).
     */
    public static boolean isPremium(Context context) {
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
}
