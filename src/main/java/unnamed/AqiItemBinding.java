/*
 * Binds the views of the older air-quality card layout into typed fields. inflate inflates the
 * layout, attaches it to the parent when asked, and passes the root to bind. bind finds each id
 * under the root through required and casts it. A missing view throws with its resource name; a
 * view of another class throws a ClassCastException. The layout and this class must therefore stay
 * in step.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.cynedor.radar.weatherforecast.ui.aqi.AirQualityTextView;
import com.cynedor.radar.weatherforecast.ui.aqi.AqiScalaView;
import com.cynedor.radar.weatherforecast.widget.HeaderItemLayout;

/**
 * View binding of layout layout_air_quality_info: the older air-quality card (AQIItemView).
 */
public final class AqiItemBinding {
    /**
     * The root of the layout; the other fields are descendants of it, found by id.
     */
    private final View rootView;
    public final RecyclerView aqiList;
    public final AirQualityTextView aqiView;
    public final AqiScalaView aqiLevelView;
    public final TextView airQualityText;
    public final CardView aqiCard;
    public final View aqiRefresh;
    public final View aqiLoading;
    public final View aqiContent;
    public final View more;
    public final HeaderItemLayout header;

    private AqiItemBinding(View rootView, RecyclerView aqiList, AirQualityTextView aqiView, AqiScalaView aqiLevelView, TextView airQualityText, CardView aqiCard, View aqiRefresh, View aqiLoading, View aqiContent, View more, HeaderItemLayout header) {
        this.rootView = rootView;
        this.aqiList = aqiList;
        this.aqiView = aqiView;
        this.aqiLevelView = aqiLevelView;
        this.airQualityText = airQualityText;
        this.aqiCard = aqiCard;
        this.aqiRefresh = aqiRefresh;
        this.aqiLoading = aqiLoading;
        this.aqiContent = aqiContent;
        this.more = more;
        this.header = header;
    }

    public View getRoot() {
        return rootView;
    }

    public static AqiItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AqiItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only to generate the root's layout params; attaching happens below,
        // so bind gets the root either way.
        View root = inflater.inflate(R.layout.layout_air_quality_info, parent, false);
        if (attachToParent) {
            // The parent must be non-null when attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view that holds these ids, not only a root inflated here.
     */
    public static AqiItemBinding bind(View root) {
        return new AqiItemBinding(root,
                (RecyclerView) required(root, R.id.aqi_list),
                (AirQualityTextView) required(root, R.id.aqi_view),
                (AqiScalaView) required(root, R.id.aqi_level_view),
                (TextView) required(root, R.id.air_quality_text),
                (CardView) required(root, R.id.aqi_card),
                required(root, R.id.aqi_refresh),
                required(root, R.id.aqi_loading),
                required(root, R.id.aqi_content),
                required(root, R.id.more),
                (HeaderItemLayout) required(root, R.id.header));
    }

    /**
     * Throws a NullPointerException naming the missing id's resource, so a layout mismatch shows
     * at bind time.
     */
    private static View required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
