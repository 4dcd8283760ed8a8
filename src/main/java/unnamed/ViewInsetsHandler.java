/*
 * Moves a view's bottom padding along with the keyboard inset while a window insets animation
 * runs. The starting bottom padding is read once in the constructor. Each progress frame sets the
 * padding to that base plus the keyboard height above the navigation bar. The insets are passed on
 * unchanged.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

/**
 * Lifts a view's content above the keyboard while it opens or closes: the view's bottom padding
 * follows the keyboard height (less the navigation bar).
 */
public class ViewInsetsHandler extends WindowInsetsAnimationCompat.Callback {
    private final View view;
    private final int basePaddingBottom;

    public ViewInsetsHandler(View view) {
        // Continue-on-subtree mode lets child views still receive the animation callbacks.
        super(DISPATCH_MODE_CONTINUE_ON_SUBTREE);
        this.view = view;
        this.basePaddingBottom = view != null ? view.getPaddingBottom() : 0;
    }

    @NonNull
    @Override
    public WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat insets,
                                         @NonNull List<WindowInsetsAnimationCompat> runningAnimations) {
        if (view != null) {
            Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            // Example: keyboard 900 and nav bar 120 give a lift of 780; a hidden keyboard gives
            // max(0, -120) = 0, which restores the base padding.
            int lift = Math.max(0, ime.bottom - bars.bottom);
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                    basePaddingBottom + lift);
        }
        return insets;
    }
}
