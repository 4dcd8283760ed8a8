/*
 * Gives fling velocity thresholds for a given device, axis and source. From API 34 the platform
 * answers directly. Before that, the global scaled limits apply only when the device reports a
 * motion range for that axis and source.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.InputDevice;
import android.view.ViewConfiguration;

/**
 * Fling velocity limits per input device, axis and source. A device without that axis for the source cannot
 * fling: the minimum is Integer.MAX_VALUE and the maximum Integer.MIN_VALUE.
 */
public final class ViewConfigurationHelper {
    private ViewConfigurationHelper() {
    }

    public static int getMinimumFlingVelocity(Context context, ViewConfiguration config, int deviceId, int axis, int source) {
        if (Build.VERSION.SDK_INT >= 34) {
            return config.getScaledMinimumFlingVelocity(deviceId, axis, source);
        }
        // Example: an unknown deviceId makes getDevice return null and hasAxis false, so the
        // minimum is Integer.MAX_VALUE and no velocity can reach it.
        return hasAxis(deviceId, axis, source) ? config.getScaledMinimumFlingVelocity() : Integer.MAX_VALUE;
    }

    public static int getMaximumFlingVelocity(Context context, ViewConfiguration config, int deviceId, int axis, int source) {
        if (Build.VERSION.SDK_INT >= 34) {
            return config.getScaledMaximumFlingVelocity(deviceId, axis, source);
        }
        return hasAxis(deviceId, axis, source) ? config.getScaledMaximumFlingVelocity() : Integer.MIN_VALUE;
    }

    private static boolean hasAxis(int deviceId, int axis, int source) {
        InputDevice device = InputDevice.getDevice(deviceId);
        // getMotionRange returns null when the device lacks that axis for the source.
        return device != null && device.getMotionRange(axis, source) != null;
    }
}
