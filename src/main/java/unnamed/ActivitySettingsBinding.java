/*
 * Holds direct references to the views of the activity_settings layout, whose root is a
 * FrameLayout. There is a back button, four setting rows, paired text views for temperature, time
 * format and wind speed, a notification switch, and the native-ad view wrapped in its own binding.
 * Unlike the other bindings, bind checks every lookup and throws a NullPointerException that names
 * the first missing id. It returns a binding only when all thirteen views are present. inflate
 * builds the tree detached and then calls bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/**
 * View binding of layout activity_settings (settings screen).
 */
public final class ActivitySettingsBinding {
    private final FrameLayout rootView;
    public final LayoutAdvNativeViewBinding adLayout;
    public final View btnBack;
    public final LinearLayout itemNotification;
    public final LinearLayout itemTemperature;
    public final LinearLayout itemTimeFormat;
    public final LinearLayout itemWindSpeed;
    public final TextView temperature;
    public final TextView temperature2;
    public final TextView timeFormat1;
    public final TextView timeFormat2;
    public final SwitchCompat toggleNotification;
    public final TextView windSpeed;
    public final TextView windSpeed2;

    private ActivitySettingsBinding(FrameLayout rootView,
                                   LayoutAdvNativeViewBinding adLayout,
                                   View btnBack,
                                   LinearLayout itemNotification,
                                   LinearLayout itemTemperature,
                                   LinearLayout itemTimeFormat,
                                   LinearLayout itemWindSpeed,
                                   TextView temperature,
                                   TextView temperature2,
                                   TextView timeFormat1,
                                   TextView timeFormat2,
                                   SwitchCompat toggleNotification,
                                   TextView windSpeed,
                                   TextView windSpeed2) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.btnBack = btnBack;
        this.itemNotification = itemNotification;
        this.itemTemperature = itemTemperature;
        this.itemTimeFormat = itemTimeFormat;
        this.itemWindSpeed = itemWindSpeed;
        this.temperature = temperature;
        this.temperature2 = temperature2;
        this.timeFormat1 = timeFormat1;
        this.timeFormat2 = timeFormat2;
        this.toggleNotification = toggleNotification;
        this.windSpeed = windSpeed;
        this.windSpeed2 = windSpeed2;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so bind receives the FrameLayout root; it is added to parent only
        // after inflation.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds the exception bind throws, naming the missing id through getResourceName; this lookup
     * may itself throw if the id has no resource entry.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }

    public static ActivitySettingsBinding bind(View rootView) {
        // Reassigned before each lookup, so the exception always names the id that just failed.
        int id;
        id = R.id.ad_layout;
        // Looked up as a plain View and null-checked before it is wrapped, so a missing ad view is
        // reported like any other missing view.
        View adLayout = rootView.findViewById(id);
        if (adLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.btn_back;
        View btnBack = rootView.findViewById(id);
        if (btnBack == null) {
            throw missing(rootView, id);
        }
        id = R.id.item_notification;
        // The generic findViewById infers LinearLayout from the local's type, so a view of another
        // type here fails with ClassCastException, not the missing-view error.
        LinearLayout itemNotification = rootView.findViewById(id);
        if (itemNotification == null) {
            throw missing(rootView, id);
        }
        id = R.id.item_temperature;
        LinearLayout itemTemperature = rootView.findViewById(id);
        if (itemTemperature == null) {
            throw missing(rootView, id);
        }
        id = R.id.item_time_format;
        LinearLayout itemTimeFormat = rootView.findViewById(id);
        if (itemTimeFormat == null) {
            throw missing(rootView, id);
        }
        id = R.id.item_wind_speed;
        LinearLayout itemWindSpeed = rootView.findViewById(id);
        if (itemWindSpeed == null) {
            throw missing(rootView, id);
        }
        id = R.id.temperature;
        TextView temperature = rootView.findViewById(id);
        if (temperature == null) {
            throw missing(rootView, id);
        }
        id = R.id.temperature2;
        TextView temperature2 = rootView.findViewById(id);
        if (temperature2 == null) {
            throw missing(rootView, id);
        }
        id = R.id.time_format1;
        TextView timeFormat1 = rootView.findViewById(id);
        if (timeFormat1 == null) {
            throw missing(rootView, id);
        }
        id = R.id.time_format2;
        TextView timeFormat2 = rootView.findViewById(id);
        if (timeFormat2 == null) {
            throw missing(rootView, id);
        }
        id = R.id.toggle_notification;
        // The switch must be a SwitchCompat; a plain Switch with this id would fail the implicit
        // cast.
        SwitchCompat toggleNotification = rootView.findViewById(id);
        if (toggleNotification == null) {
            throw missing(rootView, id);
        }
        id = R.id.wind_speed;
        TextView windSpeed = rootView.findViewById(id);
        if (windSpeed == null) {
            throw missing(rootView, id);
        }
        id = R.id.wind_speed2;
        TextView windSpeed2 = rootView.findViewById(id);
        if (windSpeed2 == null) {
            throw missing(rootView, id);
        }
        // Reached only when all thirteen lookups succeeded. The root is cast to FrameLayout and
        // the ad view is wrapped only here, after every check has passed.
        return new ActivitySettingsBinding((FrameLayout) rootView, LayoutAdvNativeViewBinding.bind(adLayout), btnBack, itemNotification, itemTemperature, itemTimeFormat, itemWindSpeed, temperature, temperature2, timeFormat1, timeFormat2, toggleNotification, windSpeed, windSpeed2);
    }
}
