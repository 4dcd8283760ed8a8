/*
 * Loads two fonts from the assets and puts them, through reflection, under the medium and bold
 * sans-serif family names in Typeface's private font map. It then points Typeface.DEFAULT_BOLD at
 * the bold one. Typefaces looked up before this call keep the faces they already hold.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Replaces the system's medium and bold sans-serif faces with the app's own fonts from the assets,
 * so every text drawn in those weights uses them.
 */
public final class FontUtil {
    private static final String TAG = "FontUtil";

    private FontUtil() {
    }

    /**
     * @param mediumAsset asset path of the medium font ("sans-serif-medium")
     * @param boldAsset   asset path of the bold font (bold "sans-serif")
     */
    public static void replaceFonts(Context context, String mediumAsset, String boldAsset) {
        try {
            final Typeface medium = Typeface.createFromAsset(context.getAssets(), mediumAsset);
            final Typeface bold = Typeface.createFromAsset(context.getAssets(), boldAsset);
            // Both fonts are loaded before the map is touched, so a missing asset leaves the map
            // unchanged.
            final Field field = Typeface.class.getDeclaredField("sSystemFontMap");
            field.setAccessible(true);
            @SuppressWarnings("unchecked")
            final Map<String, Typeface> fonts = (Map<String, Typeface>) field.get(null);
            fonts.put("sans-serif-medium", medium);
            fonts.put("sans-serif-bold", bold);
            // This step catches its own failures, so the map changes stay in place even if
            // DEFAULT_BOLD can't be set.
            replaceStatic("DEFAULT_BOLD", bold);
        } catch (Throwable e) {
            Log.w(TAG, "fonts not replaced: " + e);
        }
    }

    private static void replaceStatic(String name, Typeface typeface) {
        try {
            final Field field = Typeface.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (Throwable e) {
            Log.w(TAG, name + " not replaced: " + e);
        }
    }
}
