/*
 * Wraps the current-conditions card view and exposes its nine child views as final fields. Both
 * inflate overloads end in bind, which looks up each id through required, so a missing view fails
 * at bind time with a NullPointerException naming the id instead of leaving a null field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * View binding of layout layout_currentconditions_info: the current-conditions card (CurrentWeatherItemView). The summary line carries id tv_minute_cast and the second unit label id tv_temperature_unit_2, the ids the page tells these taps apart by.
 */
public final class CurrentWeatherBinding {
    private final View rootView;
    public final TextView summaryText;
    public final TextView highTempText;
    public final TextView lowTempText;
    public final TextView tempText;
    public final TextView unitText;
    public final TextView altUnitText;
    public final TextView feelsLikeText;
    public final TextView conditionText;
    /**
     * Kept as a plain View because bind does not cast the AQI id.
     */
    public final View aqiView;

    private CurrentWeatherBinding(View rootView, TextView summaryText, TextView highTempText, TextView lowTempText, TextView tempText, TextView unitText, TextView altUnitText, TextView feelsLikeText, TextView conditionText, View aqiView) {
        this.rootView = rootView;
        this.summaryText = summaryText;
        this.highTempText = highTempText;
        this.lowTempText = lowTempText;
        this.tempText = tempText;
        this.unitText = unitText;
        this.altUnitText = altUnitText;
        this.feelsLikeText = feelsLikeText;
        this.conditionText = conditionText;
        this.aqiView = aqiView;
    }

    public View getRoot() {
        return rootView;
    }

    public static CurrentWeatherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CurrentWeatherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and then added by hand; attachToParent with a null parent throws.
        View root = inflater.inflate(R.layout.layout_currentconditions_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CurrentWeatherBinding bind(View root) {
        // The argument order must match the constructor: summary, high, low, temperature, unit,
        // second unit, feels like, condition, AQI. Each TextView cast throws ClassCastException if
        // the layout uses another view type for that id.
        return new CurrentWeatherBinding(root,
                (TextView) required(root, R.id.tv_minute_cast),
                (TextView) required(root, R.id.high_temp_text),
                (TextView) required(root, R.id.low_temp_text),
                (TextView) required(root, R.id.temp_text),
                (TextView) required(root, R.id.unit_text),
                (TextView) required(root, R.id.tv_temperature_unit_2),
                (TextView) required(root, R.id.feels_like_text),
                (TextView) required(root, R.id.condition_text),
                required(root, R.id.aqi_view));
    }

    /**
     * Returns the view or throws; getResourceName turns the int id into its resource name, so the
     * message says which view the layout lacks.
     */
    private static View required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
