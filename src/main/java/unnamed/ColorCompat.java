package unnamed;

import android.content.Context;

/**
 * Another name of {@link ContextColors}.
 */
public final class ColorCompat {
    private ColorCompat() {
    }

    public static int getColor(Context context, int colorResId) {
        return ContextColors.getColor(context, colorResId);
    }
}
