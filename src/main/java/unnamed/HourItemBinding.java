/*
 * Binds one hour cell of the hourly card: a time, a temperature, a precipitation text and a Lottie
 * weather animation. bind fails fast when any of these views is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding of layout item_hours_weather_info: one hour of the hourly card.
 */
public final class HourItemBinding {
    private final View rootView;
    public final TextView tvTime;
    public final TextView tvTemperature;
    public final TextView tvPrecip;
    public final LottieAnimationView weatherIcon;

    private HourItemBinding(View rootView, TextView tvTime, TextView tvTemperature, TextView tvPrecip, LottieAnimationView weatherIcon) {
        this.rootView = rootView;
        this.tvTime = tvTime;
        this.tvTemperature = tvTemperature;
        this.tvPrecip = tvPrecip;
        this.weatherIcon = weatherIcon;
    }

    public View getRoot() {
        return rootView;
    }

    public static HourItemBinding inflate(LayoutInflater inflater) {
        // With no parent, the cell gets no layout params from a parent; the hourly RecyclerView
        // normally supplies those when it adds the cell.
        return inflate(inflater, null, false);
    }

    public static HourItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cell is inflated unattached and added by hand if asked; parent must be non-null in
        // that case.
        View root = inflater.inflate(R.layout.item_hours_weather_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HourItemBinding bind(View root) {
        // All four ids are required; a missing one throws NullPointerException, and a view of the
        // wrong type throws ClassCastException.
        return new HourItemBinding(root,
                (TextView) required(root, R.id.tv_time),
                (TextView) required(root, R.id.tv_temperature),
                (TextView) required(root, R.id.tv_precip),
                (LottieAnimationView) required(root, R.id.weather_icon));
    }

    private static View required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // Names the id by its resource name so the message identifies the layout entry.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
