/*
 * Wraps the inflated activity_splash layout, whose root is a LinearLayout, and keeps typed
 * references to its logo and title. Both inflate overloads lead into bind, which looks the views
 * up by id once.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of layout activity_splash: the logo and the title that fade in.
 */
public final class ActivitySplashBinding {
    private final LinearLayout rootView;
    public final LinearLayout splashView;
    public final ImageView logoView;
    public final TextView titleView;

    private ActivitySplashBinding(LinearLayout rootView, ImageView logoView, TextView titleView) {
        this.rootView = rootView;
        // splashView is the root itself, not a child, so both fields refer to one view.
        this.splashView = rootView;
        this.logoView = logoView;
        this.titleView = titleView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets the parent supply the root's layout
        // params. Attaching is then done by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySplashBinding bind(View root) {
        return new ActivitySplashBinding((LinearLayout) root,
                root.findViewById(R.id.logo_view),
                root.findViewById(R.id.title_view));
    }
}
