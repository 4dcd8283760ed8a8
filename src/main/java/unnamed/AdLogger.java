package unnamed;

/**
 * Another name for AdLog.
 */
public final class AdLogger {

    private AdLogger() {
    }

    public static boolean isEnabled() {
        return AdLog.isLogEnabled();
    }

    public static void log(String message) {
        AdLog.logInfo(message);
    }
}
