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
}
