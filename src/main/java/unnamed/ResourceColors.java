package unnamed;

import android.content.Context;

/**
 * Another name of {@link ContextColors}.
 */
public final class ResourceColors {
    private ResourceColors() {
    }

    public static int getColor(Context context, int colorResId) {
        return ContextColors.getColor(context, colorResId);
    }
}
