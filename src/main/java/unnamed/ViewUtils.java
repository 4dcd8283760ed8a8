/*
 * Small ViewCompat shortcuts for layout direction and window insets.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static int getLayoutDirection(View view) {
        return ViewCompat.getLayoutDirection(view);
    }

    /** Hands the view's window insets to the listener and asks for them at once. */
    public static void applyInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
        // Makes the listener run for the current insets now, rather than waiting for the next
        // inset change.
        ViewCompat.requestApplyInsets(view);
    }

    /** Lets the callback follow inset animations (the keyboard opening or closing) on the view. */
    public static void applyInsetsCallback(View view, WindowInsetsAnimationCompat.Callback callback) {
        // Replaces any callback already set on the view.
        ViewCompat.setWindowInsetsAnimationCallback(view, callback);
    }
}
