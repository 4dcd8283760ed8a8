/*
 * Holds typed references to the top-cities screen's views: a back control, the title, the upgrade
 * text, a pull-to-refresh list with its progress bar, and an embedded native ad block. Both
 * inflate overloads inflate without attaching, add the root to the parent only on request, and
 * hand it to bind. bind resolves every view by id in one pass. The ad block gets its own binding
 * through LayoutAdvNativeViewBinding.bind on the native_ad_layout view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View binding of layout activity_temperature_cities, the top-cities picker. backButton and upgradeButton are the
 * views with ids btn_back and btn_upgrade.
 */
public final class ActivityTemperatureCitiesBinding {
    private final LinearLayout rootView;
    public final View backButton;
    public final TextView titleView;
    public final TextView upgradeButton;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public final ProgressBar loadingView;
    public final LayoutAdvNativeViewBinding nativeAdLayout;

    private ActivityTemperatureCitiesBinding(LinearLayout rootView,
                                             View backButton,
                                             TextView titleView,
                                             TextView upgradeButton,
                                             SwipeRefreshLayout swipeRefreshLayout,
                                             RecyclerView recyclerView,
                                             ProgressBar loadingView,
                                             LayoutAdvNativeViewBinding nativeAdLayout) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleView = titleView;
        this.upgradeButton = upgradeButton;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.nativeAdLayout = nativeAdLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityTemperatureCitiesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTemperatureCitiesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent provide layout params without attaching. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_temperature_cities, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTemperatureCitiesBinding bind(View root) {
        // The cast requires a LinearLayout root, otherwise a ClassCastException is thrown. The
        // lookups are not null-checked, so a missing id leaves its field null instead of failing
        // here. Each result is inferred to its constructor parameter type, so a view of the wrong
        // class fails with a ClassCastException at this call.
        return new ActivityTemperatureCitiesBinding((LinearLayout) root,
                root.findViewById(R.id.btn_back),
                root.findViewById(R.id.tv_title),
                root.findViewById(R.id.btn_upgrade),
                root.findViewById(R.id.swipe_refresh),
                root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.loading_view),
                LayoutAdvNativeViewBinding.bind(root.findViewById(R.id.native_ad_layout)));
    }
}
