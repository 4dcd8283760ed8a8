/*
 * Binds the radar card: inflate creates the layout, bind finds the radar view, the action button
 * and the sweep image by ID. All three are kept as plain Views, and any one missing throws before
 * a binding exists.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View binding of layout layout_radar_info: the radar card.
 */
public final class RadarBinding {
    private final View rootView;
    public final View radarView;
    public final View actionButton;
    public final View ivRadarSweep;

    private RadarBinding(View rootView, View radarView, View actionButton, View ivRadarSweep) {
        this.rootView = rootView;
        this.radarView = radarView;
        this.actionButton = actionButton;
        this.ivRadarSweep = ivRadarSweep;
    }

    public View getRoot() {
        return rootView;
    }

    public static RadarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RadarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; adding to it happens below when asked, and
        // asking with a null parent fails there.
        View root = inflater.inflate(R.layout.layout_radar_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RadarBinding bind(View root) {
        // No casts are made, so the layout may use any view class for these three IDs.
        return new RadarBinding(root,
                required(root, R.id.radar_view),
                required(root, R.id.action_button),
                required(root, R.id.iv_radar_sweep));
    }

    private static View required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
