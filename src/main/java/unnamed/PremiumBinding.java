/*
 * Binds the upgrade card: inflate creates the layout, bind finds the header and the action button
 * by ID and stores them. Any missing view throws at bind time, so a built binding never holds null
 * views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.cynedor.radar.weatherforecast.widget.HeaderItemLayout;

/**
 * View binding of layout layout_upgrade_to_premium: the upgrade card.
 */
public final class PremiumBinding {
    private final View rootView;
    public final HeaderItemLayout headerView;
    /**
     * Kept as a plain View, so any view class may carry this ID and only click handling or
     * visibility are used through it.
     */
    public final View actionButton;

    private PremiumBinding(View rootView, HeaderItemLayout headerView, View actionButton) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.actionButton = actionButton;
    }

    public View getRoot() {
        return rootView;
    }

    public static PremiumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PremiumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent for layout parameters but without attaching; a true
        // attachToParent then adds the root itself, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_upgrade_to_premium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PremiumBinding bind(View root) {
        // Only the header is cast, so only that entry must really be a HeaderItemLayout.
        return new PremiumBinding(root,
                (HeaderItemLayout) required(root, R.id.header_view),
                required(root, R.id.action_button));
    }

    private static View required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
