/*
 * Binds the views of the precipitation card: inflate creates the layout and hands its root to
 * bind, which finds each child by ID and keeps it in a final field. A child that is not found
 * stops binding with an exception, so every field of a built binding is non-null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.cynedor.radar.weatherforecast.widget.HeaderItemLayout;

/**
 * View binding of layout layout_precipitation_info: the precipitation card.
 */
public final class PrecipitationBinding {
    /**
     * The root of the inflated layout; getRoot returns it so the caller can add it to a screen or
     * a list row.
     */
    private final View rootView;
    public final HeaderItemLayout headerView;
    public final TextView tvPrecipitation;
    public final TextView tvHumidity;
    public final TextView tvDewPoint;
    public final TextView tvCloudCover;
    public final TextView tvChanceOfRain;

    private PrecipitationBinding(View rootView, HeaderItemLayout headerView, TextView tvPrecipitation, TextView tvHumidity, TextView tvDewPoint, TextView tvCloudCover, TextView tvChanceOfRain) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.tvPrecipitation = tvPrecipitation;
        this.tvHumidity = tvHumidity;
        this.tvDewPoint = tvDewPoint;
        this.tvCloudCover = tvCloudCover;
        this.tvChanceOfRain = tvChanceOfRain;
    }

    public View getRoot() {
        return rootView;
    }

    public static PrecipitationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PrecipitationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout parameters that fit it; attaching is
        // done by hand below, so with attachToParent true the parent must not be null.
        View root = inflater.inflate(R.layout.layout_precipitation_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, on the same root, so the found views belong to the view
        // now in the parent.
        return bind(root);
    }

    public static PrecipitationBinding bind(View root) {
        // Each found view is cast to its field's type; a view with that ID but another class fails
        // here with ClassCastException.
        return new PrecipitationBinding(root,
                (HeaderItemLayout) required(root, R.id.header_view),
                (TextView) required(root, R.id.tv_precipitation),
                (TextView) required(root, R.id.tv_humidity),
                (TextView) required(root, R.id.tv_dew_point),
                (TextView) required(root, R.id.tv_cloud_cover),
                (TextView) required(root, R.id.tv_chance_of_rain));
    }

    private static View required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // The message names the resource, not the raw number, so it points at the layout entry
            // that is absent.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
