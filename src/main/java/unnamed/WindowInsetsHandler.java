/*
 * Serves as the insets listener of a header view. On each inset dispatch it sets the view's top
 * padding to its first-seen padding plus the current status bar height. As an inset animation
 * callback, it lets dispatch continue to children and leaves the insets unchanged while an
 * animation runs.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

/**
 * Keeps a screen's header clear of the status bar, which the content is laid out behind (see
 * WindowStyle): the header's top padding grows by the status bar height. The window is set to
 * resize for the keyboard so its insets reach the content below the header.
 */
public class WindowInsetsHandler extends WindowInsetsAnimationCompat.Callback implements OnApplyWindowInsetsListener {
    /**
     * Stays -1 until the first dispatch records the view's own top padding.
     */
    private int basePaddingTop = -1;

    public WindowInsetsHandler(Window window) {
        super(DISPATCH_MODE_CONTINUE_ON_SUBTREE);
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat insets) {
        // The base is taken only once, so repeated dispatches don't stack. For example, a base of
        // 16 px and a 24 px status bar give 40, and a second dispatch gives 40 again, not 64.
        if (basePaddingTop < 0) {
            basePaddingTop = view.getPaddingTop();
        }
        Insets statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        view.setPadding(view.getPaddingLeft(), basePaddingTop + statusBar.top, view.getPaddingRight(),
                view.getPaddingBottom());
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    /** The status bar does not move with the keyboard, so the header is left as it is. */
    @NonNull
    @Override
    public WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat insets,
                                         @NonNull List<WindowInsetsAnimationCompat> runningAnimations) {
        return insets;
    }
}
