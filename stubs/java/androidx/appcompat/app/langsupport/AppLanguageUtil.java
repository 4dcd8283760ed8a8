/*
 * Stand-in for AppLanguageUtil of the maker's own app/ad base library (not served by any registry).
 * The chosen language is kept in the app's preferences and applied to a context as its locale.
 */
package androidx.appcompat.app.langsupport;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

public final class AppLanguageUtil {
    static final String PREFS = "app_language";
    static final String KEY_LANGUAGE = "language";

    private AppLanguageUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * @return true once a language has been picked (the device language counts as a pick)
     */
    public static boolean isLanguage(Context context) {
        return prefs(context).contains(KEY_LANGUAGE);
    }

    /**
     * @return the picked language tag, such as "en" or "pt-BR"; empty for the device language,
     * null before any pick
     */
    public static String getLanguage(Context context) {
        return prefs(context).getString(KEY_LANGUAGE, null);
    }

    /**
     * Stores the pick; an empty tag means the device language.
     */
    public static void setLanguage(Context context, String languageTag) {
        prefs(context).edit().putString(KEY_LANGUAGE, languageTag == null ? "" : languageTag).commit();
    }

    /**
     * @return a context whose resources resolve in the given language; the context itself for an
     * empty tag (device language)
     */
    public static Context applyNewLocale(Context context, String languageTag) {
        if (TextUtils.isEmpty(languageTag)) {
            return context;
        }
        Locale locale = Locale.forLanguageTag(languageTag);
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        return context.createConfigurationContext(config);
    }
}
