/*
 * Holds the views of one day of the wind strip: the day, time and description texts, the wind
 * arrow as a plain View, and a WindSpeedChart. bind finds all five by id under the root and casts
 * them. A view of another type fails with ClassCastException, and a missing one with
 * NullPointerException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.cynedor.radar.weatherforecast.ui.chart.WindSpeedChart;

/**
 * View binding of layout item_wind_condition_info: one day of the wind strip.
 */
public final class WindConditionInfoBinding {
    private final View rootView;
    public final TextView dayText;
    public final TextView timeText;
    public final TextView descriptionText;
    public final View windArrow;
    public final WindSpeedChart windSpeedChart;

    private WindConditionInfoBinding(View rootView, TextView dayText, TextView timeText, TextView descriptionText, View windArrow, WindSpeedChart windSpeedChart) {
        this.rootView = rootView;
        this.dayText = dayText;
        this.timeText = timeText;
        this.descriptionText = descriptionText;
        this.windArrow = windArrow;
        this.windSpeedChart = windSpeedChart;
    }

    public View getRoot() {
        return rootView;
    }

    public static WindConditionInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WindConditionInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so the root returned is this layout's root and not the
        // parent. attachToParent then adds it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_wind_condition_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WindConditionInfoBinding bind(View root) {
        return new WindConditionInfoBinding(root,
                (TextView) required(root, R.id.day_text),
                (TextView) required(root, R.id.time_text),
                (TextView) required(root, R.id.description_text),
                required(root, R.id.wind_arrow),
                (WindSpeedChart) required(root, R.id.wind_speed_chart));
    }

    /**
     * Returns the view with that id anywhere under the root, or throws an exception naming its
     * resource.
     */
    private static View required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
