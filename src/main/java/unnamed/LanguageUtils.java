package unnamed;

/**
 * Another name of {@link LocaleUtils}' language helpers.
 */
public final class LanguageUtils {
    private LanguageUtils() {
    }

    public static String getLanguageTag() {
        return LocaleUtils.getLanguageTag();
    }
}
