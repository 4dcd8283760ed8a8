/*
 * Binds the views of the air-quality card layout into typed final fields, so callers skip repeated
 * lookups. inflate inflates the layout, attaches it to the parent when asked, and passes the root
 * to bind. bind finds each id under the root with required and casts it to its view type. A
 * missing id fails at bind time with the resource name in the message. An id whose view has a
 * different class fails with a ClassCastException. The layout and this class must therefore change
 * together.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.cynedor.radar.weatherforecast.ui.aqi.AirQualityTextView;
import com.cynedor.radar.weatherforecast.ui.aqi.AqiScalaView;
import com.cynedor.radar.weatherforecast.widget.HeaderItemLayout;

/**
 * View binding of layout layout_aqi_new_info: the air-quality card (AirQualityItemView).
 */
public final class AirQualityItemBinding {
    /**
     * The root of the layout; every other field is a descendant of it, found by id.
     */
    private final View rootView;
    /**
     * Refresh, loading and content are typed as plain View, so any View subclass in the layout
     * fits them.
     */
    public final View aqiRefresh;
    public final View aqiLoading;
    public final View aqiContent;
    public final HeaderItemLayout header;
    public final View ivAqiTip;
    public final TextView tvAqiText;
    /**
     * The six pollutant fields here and the six AirQualityTextView fields below follow the same
     * order: pm2.5, pm10, so2, no2, o3, co.
     */
    public final View llAqiPm25;
    public final View llAqiPm10;
    public final View llAqiSo2;
    public final View llAqiNo2;
    public final View llAqiO3;
    public final View llAqiCo;
    public final ImageView ivAqiIcon;
    public final TextView tvAqiValue;
    public final TextView tvAqiDesc;
    public final AqiScalaView aqiView;
    public final AirQualityTextView pm25View;
    public final AirQualityTextView pm10View;
    public final AirQualityTextView so2View;
    public final AirQualityTextView no2View;
    public final AirQualityTextView o3View;
    public final AirQualityTextView coView;

    private AirQualityItemBinding(View rootView, View aqiRefresh, View aqiLoading, View aqiContent, HeaderItemLayout header, View ivAqiTip, TextView tvAqiText, View llAqiPm25, View llAqiPm10, View llAqiSo2, View llAqiNo2, View llAqiO3, View llAqiCo, ImageView ivAqiIcon, TextView tvAqiValue, TextView tvAqiDesc, AqiScalaView aqiView, AirQualityTextView pm25View, AirQualityTextView pm10View, AirQualityTextView so2View, AirQualityTextView no2View, AirQualityTextView o3View, AirQualityTextView coView) {
        this.rootView = rootView;
        this.aqiRefresh = aqiRefresh;
        this.aqiLoading = aqiLoading;
        this.aqiContent = aqiContent;
        this.header = header;
        this.ivAqiTip = ivAqiTip;
        this.tvAqiText = tvAqiText;
        this.llAqiPm25 = llAqiPm25;
        this.llAqiPm10 = llAqiPm10;
        this.llAqiSo2 = llAqiSo2;
        this.llAqiNo2 = llAqiNo2;
        this.llAqiO3 = llAqiO3;
        this.llAqiCo = llAqiCo;
        this.ivAqiIcon = ivAqiIcon;
        this.tvAqiValue = tvAqiValue;
        this.tvAqiDesc = tvAqiDesc;
        this.aqiView = aqiView;
        this.pm25View = pm25View;
        this.pm10View = pm10View;
        this.so2View = so2View;
        this.no2View = no2View;
        this.o3View = o3View;
        this.coView = coView;
    }

    public View getRoot() {
        return rootView;
    }

    public static AirQualityItemBinding inflate(LayoutInflater inflater) {
        // Without a parent, the layout_ attributes of the root are dropped, so whoever adds the
        // root later decides its size.
        return inflate(inflater, null, false);
    }

    public static AirQualityItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent gives the root layout params generated by that parent.
        // Passing false keeps attachment under this method's control.
        View root = inflater.inflate(R.layout.layout_aqi_new_info, parent, false);
        if (attachToParent) {
            // The parent must be non-null when attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view that holds these ids, such as an included layout, not only a root inflated
     * here.
     */
    public static AirQualityItemBinding bind(View root) {
        return new AirQualityItemBinding(root,
                required(root, R.id.aqi_refresh),
                required(root, R.id.aqi_loading),
                required(root, R.id.aqi_content),
                (HeaderItemLayout) required(root, R.id.header),
                required(root, R.id.iv_aqi_tip),
                (TextView) required(root, R.id.tv_aqi_text),
                required(root, R.id.ll_aqi_pm25),
                required(root, R.id.ll_aqi_pm10),
                required(root, R.id.ll_aqi_so2),
                required(root, R.id.ll_aqi_no2),
                required(root, R.id.ll_aqi_o3),
                required(root, R.id.ll_aqi_co),
                (ImageView) required(root, R.id.iv_aqi_icon),
                (TextView) required(root, R.id.tv_aqi_value),
                (TextView) required(root, R.id.tv_aqi_desc),
                (AqiScalaView) required(root, R.id.aqi_view),
                (AirQualityTextView) required(root, R.id.pm25_view),
                (AirQualityTextView) required(root, R.id.pm10_view),
                (AirQualityTextView) required(root, R.id.so2_view),
                (AirQualityTextView) required(root, R.id.no2_view),
                (AirQualityTextView) required(root, R.id.o3_view),
                (AirQualityTextView) required(root, R.id.co_view));
    }

    /**
     * Fails fast and names the missing id's resource in the message, instead of leaving a null
     * field to crash later.
     */
    private static View required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
