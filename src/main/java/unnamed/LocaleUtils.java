/*
 * Reads layout direction and a lower-case language tag from locales.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Locale helpers.
 */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    /**
     * @return {@link android.view.View#LAYOUT_DIRECTION_RTL} (1) for right-to-left scripts, else LTR (0)
     */
    public static int getLayoutDirection(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale);
    }

    /**
     * The default locale as a lower-case language tag with its country, e.g. "en-us" or "zh-cn";
     * just the language ("fr") when the locale has no country.
     */
    public static String getLanguageTag() {
        final Locale locale = Locale.getDefault();
        final String language = locale.getLanguage();
        final String country = locale.getCountry();
        // Example: language "en" and country "US" give "en-US", lowered next to "en-us".
        final String tag = TextUtils.isEmpty(country) ? language : language + "-" + country;
        // Locale.ROOT keeps the lower-casing the same under every default locale, such as Turkish
        // with its dotted and dotless i.
        return tag.toLowerCase(Locale.ROOT);
    }
}
