/*
 * Holds the views of the wind and pressure card: two HeaderItemLayout headers, the speed and
 * pressure values with their unit texts, a wind direction arrow, a trend icon and a pressure dial.
 * inflate builds the layout and hands its root to bind. bind looks up all nine views by id and
 * casts each to the type its field declares.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.cynedor.radar.weatherforecast.widget.HeaderItemLayout;

/**
 * View binding of layout layout_wind_pressure_info: the wind and pressure card.
 */
public final class WindPressureBinding {
    private final View rootView;
    public final HeaderItemLayout windMore;
    public final HeaderItemLayout pressureMore;
    public final TextView windSpeedText;
    public final TextView windSpeedUnit;
    public final TextView pressureText;
    public final TextView pressureUnit;
    public final View windDirectionArrow;
    public final ImageView trendIcon;
    public final View pressureDial;

    private WindPressureBinding(View rootView, HeaderItemLayout windMore, HeaderItemLayout pressureMore, TextView windSpeedText, TextView windSpeedUnit, TextView pressureText, TextView pressureUnit, View windDirectionArrow, ImageView trendIcon, View pressureDial) {
        this.rootView = rootView;
        this.windMore = windMore;
        this.pressureMore = pressureMore;
        this.windSpeedText = windSpeedText;
        this.windSpeedUnit = windSpeedUnit;
        this.pressureText = pressureText;
        this.pressureUnit = pressureUnit;
        this.windDirectionArrow = windDirectionArrow;
        this.trendIcon = trendIcon;
        this.pressureDial = pressureDial;
    }

    public View getRoot() {
        return rootView;
    }

    public static WindPressureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WindPressureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the layout, so the root returned stays this card's root.
        // attachToParent adds it afterwards and then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_wind_pressure_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WindPressureBinding bind(View root) {
        // The lookups run in argument order, so when several views are absent the exception names
        // the first one in this list.
        return new WindPressureBinding(root,
                (HeaderItemLayout) required(root, R.id.wind_more),
                (HeaderItemLayout) required(root, R.id.pressure_more),
                (TextView) required(root, R.id.wind_speed_text),
                (TextView) required(root, R.id.wind_speed_unit),
                (TextView) required(root, R.id.pressure_text),
                (TextView) required(root, R.id.pressure_unit),
                required(root, R.id.wind_direction_arrow),
                (ImageView) required(root, R.id.trend_icon),
                required(root, R.id.pressure_dial));
    }

    /**
     * findViewById searches the whole subtree under root, and a null result becomes a
     * NullPointerException naming the resource.
     */
    private static View required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
