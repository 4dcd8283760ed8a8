package unnamed;

import android.content.Context;

/**
 * The name the daily strips use for {@link ContextColors}.
 */
public final class ColorResolver {
    private ColorResolver() {
    }

    public static int getColor(Context context, int colorResId) {
        return ContextColors.getColor(context, colorResId);
    }
}
