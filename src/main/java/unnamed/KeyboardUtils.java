/*
 * Opens the soft keyboard for one view; a null view does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    /** Focuses the view and opens the soft keyboard for it. */
    public static void show(View view) {
        if (view == null) {
            return;
        }
        // Focus comes first because the input method serves the focused view; SHOW_IMPLICIT marks
        // the request as not explicitly made by the user.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
