/*
 * One call per activity makes its status bar transparent and lets its content extend under it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * Window look of the app's screens: content is laid out behind a transparent status bar, so the
 * weather background fills the screen; screens keep their headers clear of it with insets.
 */
public final class WindowStyle {
    private WindowStyle() {
    }

    public static void apply(Activity activity) {
        final Window window = activity.getWindow();
        if (window == null) return;
        window.setStatusBarColor(Color.TRANSPARENT);
        final View decor = window.getDecorView();
        // The flags are OR-ed onto the current ones, so earlier flags survive. LAYOUT_STABLE keeps
        // the reported insets fixed when system bars hide or show.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
