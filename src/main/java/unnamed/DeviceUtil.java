package unnamed;

import android.os.Build;

import java.util.Locale;

/**
 * Devices whose launchers accept a widget pin request without showing it (it waits on a
 * launcher permission of their own), so the widget gallery also shows how to add a widget by
 * hand.
 */
public final class DeviceUtil {
    private static final String[] BLOCKED_VENDORS = {"xiaomi", "vivo", "oppo", "realme"};
    private static final String[] BLOCKED_MODEL_PREFIXES = {"redmi", "poco", "iqoo"};

    private DeviceUtil() {
    }

    public static boolean isBlockedVendor() {
        String manufacturer = Build.MANUFACTURER != null ? Build.MANUFACTURER.toLowerCase(Locale.ROOT) : "";
        for (String vendor : BLOCKED_VENDORS) {
            if (manufacturer.contains(vendor)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBlockedModel() {
        String model = Build.MODEL != null ? Build.MODEL.toLowerCase(Locale.ROOT) : "";
        for (String prefix : BLOCKED_MODEL_PREFIXES) {
            if (model.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
