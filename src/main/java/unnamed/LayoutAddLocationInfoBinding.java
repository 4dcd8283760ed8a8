/*
 * Wraps the inflated no-location panel and its action button for direct field access.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of layout layout_add_location_info, the main screen's "no location yet" panel.
 * actionButton is the view with id btn_add_location.
 */
public final class LayoutAddLocationInfoBinding {
    private final LinearLayout rootView;
    public final LinearLayout content;
    public final TextView actionButton;

    private LayoutAddLocationInfoBinding(LinearLayout rootView, TextView actionButton) {
        this.rootView = rootView;
        // content is the same LinearLayout as the root, not a child of it.
        this.content = rootView;
        this.actionButton = actionButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutAddLocationInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and then added by hand, so bind always receives the panel itself
        // rather than the parent.
        View root = inflater.inflate(R.layout.layout_add_location_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutAddLocationInfoBinding bind(View root) {
        // A missing btn_add_location is not reported, so actionButton is then null; the root must
        // be a LinearLayout or the cast throws.
        return new LayoutAddLocationInfoBinding((LinearLayout) root, root.findViewById(R.id.btn_add_location));
    }
}
