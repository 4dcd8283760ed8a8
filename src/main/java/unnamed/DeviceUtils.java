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
}
