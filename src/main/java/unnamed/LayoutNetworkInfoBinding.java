/*
 * Wraps the inflated no-network panel and its retry button for direct field access.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of layout layout_network_info, the main screen's "no network" panel with its retry button.
 * actionButton is the view with id btn_retry.
 */
public final class LayoutNetworkInfoBinding {
    private final LinearLayout rootView;
    public final LinearLayout content;
    public final TextView actionButton;

    private LayoutNetworkInfoBinding(LinearLayout rootView, TextView actionButton) {
        this.rootView = rootView;
        // content is the root LinearLayout itself.
        this.content = rootView;
        this.actionButton = actionButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutNetworkInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand, so bind always gets the panel and not the parent.
        View root = inflater.inflate(R.layout.layout_network_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutNetworkInfoBinding bind(View root) {
        // btn_retry is not checked: actionButton is null if the layout lacks it, and a root that
        // is not a LinearLayout throws ClassCastException.
        return new LayoutNetworkInfoBinding((LinearLayout) root, root.findViewById(R.id.btn_retry));
    }
}
