/*
 * Wrapper over ContextCompat.getColor, which resolves the id with the context's theme and throws
 * Resources.NotFoundException for an unknown id.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Resolves a colour resource id to a colour int for the context's theme.
 */
public final class ContextColors {
    private ContextColors() {
    }

    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }
}
