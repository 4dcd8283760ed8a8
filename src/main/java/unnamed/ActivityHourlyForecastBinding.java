/*
 * Holds direct references to the views of the activity_hourly_forecast layout: title, back and
 * upgrade buttons, a SwipeRefreshLayout holding a ForecastRecyclerView, a loading view and the
 * native-ad view. inflate creates the detached tree, optionally adds it to a parent, and calls
 * bind, which resolves every id once. The fields and constructor have the same shape as
 * ActivityForecast15DaysBinding, but they are built from a different layout resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.cynedor.radar.weatherforecast.ui.ForecastRecyclerView;

/**
 * View binding of layout activity_hourly_forecast.
 */
public final class ActivityHourlyForecastBinding {
    private final View rootView;
    public final TextView textTitle;
    public final View btnBack;
    public final TextView btnUpgrade;
    public final SwipeRefreshLayout swipeRefresh;
    public final ForecastRecyclerView recyclerView;
    public final View progressLoading;
    public final LayoutAdvNativeViewBinding includeNativeAd;

    private ActivityHourlyForecastBinding(View rootView, TextView textTitle, View btnBack, TextView btnUpgrade, SwipeRefreshLayout swipeRefresh, ForecastRecyclerView recyclerView, View progressLoading, LayoutAdvNativeViewBinding includeNativeAd) {
        this.rootView = rootView;
        this.textTitle = textTitle;
        this.btnBack = btnBack;
        this.btnUpgrade = btnUpgrade;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.progressLoading = progressLoading;
        this.includeNativeAd = includeNativeAd;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityHourlyForecastBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityHourlyForecastBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so bind always gets the layout's root; the root is attached to parent
        // afterwards only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_hourly_forecast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityHourlyForecastBinding bind(View root) {
        // Each cast must match the view type in the layout, or bind throws ClassCastException.
        return new ActivityHourlyForecastBinding(root, (TextView) root.findViewById(R.id.text_title),
                (View) root.findViewById(R.id.btn_back),
                (TextView) root.findViewById(R.id.btn_upgrade),
                (SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh),
                (ForecastRecyclerView) root.findViewById(R.id.recycler_view),
                (View) root.findViewById(R.id.progress_loading),
                LayoutAdvNativeViewBinding.bind(root.findViewById(R.id.include_native_ad)));
    }
}
