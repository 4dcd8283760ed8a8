package unnamed;

/**
 * The device checks under the name the widget gallery uses; {@link DeviceUtils} holds them.
 */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    public static boolean isBlockedVendor() {
        return DeviceUtils.isBlockedVendor();
    }

    public static boolean isBlockedModel() {
        return DeviceUtils.isBlockedModel();
    }
}
