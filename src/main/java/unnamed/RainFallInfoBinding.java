/*
 * Binds one day of the rain strip: inflate creates the row layout, bind finds the day text, the
 * time text and the probability chart by ID. A missing view throws at bind time, so a built
 * binding has all three.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.cynedor.radar.weatherforecast.ui.chart.RainProbabilityView;

/**
 * View binding of layout item_rainfall_info: one day of the rain strip.
 */
public final class RainFallInfoBinding {
    private final View rootView;
    public final TextView dayText;
    public final TextView timeText;
    /**
     * Custom chart view; bind requires the layout to hold exactly this class under
     * rain_probability_view.
     */
    public final RainProbabilityView rainProbabilityView;

    private RainFallInfoBinding(View rootView, TextView dayText, TextView timeText, RainProbabilityView rainProbabilityView) {
        this.rootView = rootView;
        this.dayText = dayText;
        this.timeText = timeText;
        this.rainProbabilityView = rainProbabilityView;
    }

    public View getRoot() {
        return rootView;
    }

    public static RainFallInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RainFallInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with the list as parent so the row gets the list's layout parameters; list
        // adapters pass attachToParent false and let the list attach the row.
        View root = inflater.inflate(R.layout.item_rainfall_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RainFallInfoBinding bind(View root) {
        // Each lookup runs before the constructor, so one missing view aborts the whole binding.
        return new RainFallInfoBinding(root,
                (TextView) required(root, R.id.day_text),
                (TextView) required(root, R.id.time_text),
                (RainProbabilityView) required(root, R.id.rain_probability_view));
    }

    private static View required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
