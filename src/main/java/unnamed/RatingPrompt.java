/*
 * shouldShow answers with the enabled value it is given, so the stored switch alone decides
 * whether the rating prompt comes first.
 */
package unnamed;

import android.content.Context;

/**
 * Decides whether back on the main screen asks for a rating before the exit dialog. The stored
 * "SHOW_POPUP_RATING" switch is passed in by the caller.
 */
public final class RatingPrompt {
    private RatingPrompt() {
    }

    public static boolean shouldShow(Context context, boolean enabled) {
        return enabled;
    }
}
