/*
 * Keeps typed references to the weather-alerts screen's views: the title, a back control, a
 * pull-to-refresh list, a loading indicator and an embedded native ad block. inflate builds the
 * layout without attaching it and adds it to the parent only on request. It then delegates to
 * bind, which resolves each view by id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View binding of layout activity_weather_alerts.
 */
public final class ActivityWeatherAlertsBinding {
    /**
     * Typed as View, so any root class is accepted, unlike the bindings that cast their root to
     * LinearLayout.
     */
    private final View rootView;
    public final TextView titleView;
    public final View backButton;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public final View loadingView;
    public final LayoutAdvNativeViewBinding nativeAdLayout;

    private ActivityWeatherAlertsBinding(View rootView, TextView titleView, View backButton, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, View loadingView, LayoutAdvNativeViewBinding nativeAdLayout) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.backButton = backButton;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.nativeAdLayout = nativeAdLayout;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityWeatherAlertsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWeatherAlertsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_weather_alerts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWeatherAlertsBinding bind(View root) {
        // The lookups have no null checks, so a missing id leaves its field null. The loading
        // indicator comes from the progress_bar id, not loading_view as on the cities screen.
        return new ActivityWeatherAlertsBinding(root, (TextView) root.findViewById(R.id.tv_title),
                (View) root.findViewById(R.id.btn_back),
                (SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh),
                (RecyclerView) root.findViewById(R.id.recycler_view),
                (View) root.findViewById(R.id.progress_bar),
                LayoutAdvNativeViewBinding.bind(root.findViewById(R.id.native_ad_layout)));
    }
}
