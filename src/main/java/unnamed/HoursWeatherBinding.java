/*
 * Binds the hourly card: a header, a title, a content container and the horizontal hours
 * RecyclerView. bind fails fast when any of these views is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.cynedor.radar.weatherforecast.widget.HeaderItemLayout;

/**
 * View binding of layout layout_hours_weather: the hourly card (HoursWeatherItemView).
 */
public final class HoursWeatherBinding {
    private final View rootView;
    public final RecyclerView hoursList;
    public final TextView titleView;
    public final View contentLayout;
    public final HeaderItemLayout headerView;

    private HoursWeatherBinding(View rootView, RecyclerView hoursList, TextView titleView, View contentLayout, HeaderItemLayout headerView) {
        this.rootView = rootView;
        this.hoursList = hoursList;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.headerView = headerView;
    }

    public View getRoot() {
        return rootView;
    }

    public static HoursWeatherBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    public static HoursWeatherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The card is inflated unattached and added by hand if asked, so the root is always the
        // card; parent must be non-null when attaching.
        View root = inflater.inflate(R.layout.layout_hours_weather, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HoursWeatherBinding bind(View root) {
        // content_layout is kept as a plain View, so any view type is accepted there; the other
        // three are cast and must match.
        return new HoursWeatherBinding(root,
                (RecyclerView) required(root, R.id.hours_list),
                (TextView) required(root, R.id.title_view),
                required(root, R.id.content_layout),
                (HeaderItemLayout) required(root, R.id.header_view));
    }

    private static View required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // The message names the missing id by its resource name.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
