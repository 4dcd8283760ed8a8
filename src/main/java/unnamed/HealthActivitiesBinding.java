/*
 * Binds the health and activities card. inflate builds the layout, and bind fetches the header and
 * eight index text views by id, failing at once when any of them is absent. Callers then fill the
 * texts through the public fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.cynedor.radar.weatherforecast.widget.HeaderItemLayout;

/**
 * View binding of layout layout_health_activities_info: the health and activities card; each text shows the index of the number in its name.
 */
public final class HealthActivitiesBinding {
    private final View rootView;
    public final HeaderItemLayout headerView;
    public final TextView tvIndex25;
    public final TextView tvIndex26;
    public final TextView tvIndex21;
    public final TextView tvIndex23;
    public final TextView tvIndex1;
    public final TextView tvIndex13;
    public final TextView tvIndexMinus3;
    public final TextView tvIndex40;

    private HealthActivitiesBinding(View rootView, HeaderItemLayout headerView, TextView tvIndex25, TextView tvIndex26, TextView tvIndex21, TextView tvIndex23, TextView tvIndex1, TextView tvIndex13, TextView tvIndexMinus3, TextView tvIndex40) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.tvIndex25 = tvIndex25;
        this.tvIndex26 = tvIndex26;
        this.tvIndex21 = tvIndex21;
        this.tvIndex23 = tvIndex23;
        this.tvIndex1 = tvIndex1;
        this.tvIndex13 = tvIndex13;
        this.tvIndexMinus3 = tvIndexMinus3;
        this.tvIndex40 = tvIndex40;
    }

    public View getRoot() {
        return rootView;
    }

    public static HealthActivitiesBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static HealthActivitiesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added afterwards, so the returned root is always
        // the card itself; parent must be non-null when attaching.
        View root = inflater.inflate(R.layout.layout_health_activities_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HealthActivitiesBinding bind(View root) {
        // Every lookup goes through required, so a layout lacking any of these ids throws here
        // rather than leaving a null field to fail later. A view of the wrong type fails the cast
        // with ClassCastException.
        return new HealthActivitiesBinding(root,
                (HeaderItemLayout) required(root, R.id.header_view),
                (TextView) required(root, R.id.tv_index25),
                (TextView) required(root, R.id.tv_index26),
                (TextView) required(root, R.id.tv_index21),
                (TextView) required(root, R.id.tv_index23),
                (TextView) required(root, R.id.tv_index1),
                (TextView) required(root, R.id.tv_index13),
                (TextView) required(root, R.id.tv_index_minus3),
                (TextView) required(root, R.id.tv_index40));
    }

    private static View required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // The message gives the resource name of the id, so the failure points at the layout
            // entry rather than a bare number.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
