/*
 * Inflates the sun and moon card and binds its header, two path charts, icons, status texts and
 * time texts into public fields. inflate always goes through bind. bind looks up every view
 * through required, so a layout missing any listed id fails at bind time with the resource name.
 * No field is ever left null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.cynedor.radar.weatherforecast.ui.chart.SunMoonPathView;
import com.cynedor.radar.weatherforecast.widget.HeaderItemLayout;

/**
 * View binding of layout layout_sunrise_info: the sun and moon card. The info icon (field hilMore) carries id more, which opens the times dialog; the header's subtitles carry hil_more.
 */
public final class SunRiseBinding {
    private final View rootView;
    public final View hilMore;
    public final HeaderItemLayout header;
    public final SunMoonPathView sunChart;
    public final SunMoonPathView moonChart;
    public final ImageView sunIcon;
    public final ImageView sunsetIcon;
    public final ImageView moonriseIcon;
    public final TextView sunStatus;
    public final TextView sunsetStatus;
    public final TextView moonriseStatus;
    public final TextView sunsetTime;
    public final TextView moonriseTime;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private SunRiseBinding(View rootView, View hilMore, HeaderItemLayout header, SunMoonPathView sunChart, SunMoonPathView moonChart, ImageView sunIcon, ImageView sunsetIcon, ImageView moonriseIcon, TextView sunStatus, TextView sunsetStatus, TextView moonriseStatus, TextView sunsetTime, TextView moonriseTime) {
        this.rootView = rootView;
        this.hilMore = hilMore;
        this.header = header;
        this.sunChart = sunChart;
        this.moonChart = moonChart;
        this.sunIcon = sunIcon;
        this.sunsetIcon = sunsetIcon;
        this.moonriseIcon = moonriseIcon;
        this.sunStatus = sunStatus;
        this.sunsetStatus = sunsetStatus;
        this.moonriseStatus = moonriseStatus;
        this.sunsetTime = sunsetTime;
        this.moonriseTime = moonriseTime;
    }

    public View getRoot() {
        return rootView;
    }

    public static SunRiseBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout params are applied.
        return inflate(inflater, null, false);
    }

    public static SunRiseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater; the view is added by hand so bind receives
        // the layout root, not the parent an attaching inflate returns.
        View root = inflater.inflate(R.layout.layout_sunrise_info, parent, false);
        // A null parent with attachToParent true throws on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SunRiseBinding bind(View root) {
        // Each cast throws ClassCastException if the view with that id has another type; hilMore
        // is kept as a plain View with no cast.
        return new SunRiseBinding(root,
                required(root, R.id.more),
                (HeaderItemLayout) required(root, R.id.header),
                (SunMoonPathView) required(root, R.id.sun_chart),
                (SunMoonPathView) required(root, R.id.moon_chart),
                (ImageView) required(root, R.id.sun_icon),
                (ImageView) required(root, R.id.sunset_icon),
                (ImageView) required(root, R.id.moonrise_icon),
                (TextView) required(root, R.id.sun_status),
                (TextView) required(root, R.id.sunset_status),
                (TextView) required(root, R.id.moonrise_status),
                (TextView) required(root, R.id.sunset_time),
                (TextView) required(root, R.id.moonrise_time));
    }

    private static View required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // getResourceName turns the id into package:type/entry text, so the message ends in,
            // for example, id/sun_chart and names the missing view.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
