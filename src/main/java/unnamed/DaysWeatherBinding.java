/*
 * View binding for the daily card layout: inflate() creates the view tree, and bind() looks up the
 * title, content, header and days-container views. bind() fails at once if any of them is missing,
 * so every public field is non-null once a binding exists.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cynedor.radar.weatherforecast.widget.HeaderItemLayout;

/**
 * View binding of layout layout_days_weather: the daily card (DaysWeatherItemView).
 */
public final class DaysWeatherBinding {
    private final View rootView;
    public final TextView titleView;
    public final View contentLayout;
    public final HeaderItemLayout headerView;
    public final LinearLayout daysContainer;

    private DaysWeatherBinding(View rootView, TextView titleView, View contentLayout, HeaderItemLayout headerView, LinearLayout daysContainer) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.headerView = headerView;
        this.daysContainer = daysContainer;
    }

    public View getRoot() {
        return rootView;
    }

    public static DaysWeatherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DaysWeatherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the returned view is the layout's own root rather
        // than the parent, then adds it by hand; when attachToParent is true, parent must not be
        // null.
        View root = inflater.inflate(R.layout.layout_days_weather, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DaysWeatherBinding bind(View root) {
        return new DaysWeatherBinding(root,
                (TextView) required(root, R.id.title_view),
                required(root, R.id.content_layout),
                (HeaderItemLayout) required(root, R.id.header_view),
                (LinearLayout) required(root, R.id.days_container));
    }

    /**
     * Shared lookup for bind(): a missing id throws with that id's resource name, which points at
     * the layout that lacks a view this binding expects.
     */
    private static View required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
