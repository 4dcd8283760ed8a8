/*
 * Holds direct references to the views of the activity_radar layout: header, back button, title,
 * the RadarWebView, loading and error views, and the retry button. inflate builds the tree
 * detached and passes it to bind, which finds each view by id once. The ids are the same ones
 * ActivityMapsHurricaneBinding uses, but the fields here carry different names and come from a
 * different layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.cynedor.radar.weatherforecast.widget.webview.RadarWebView;

/**
 * View binding of layout activity_radar.
 */
public final class ActivityRadarMapBinding {
    private final View rootView;
    public final View headerView;
    public final View backButton;
    public final TextView titleView;
    public final RadarWebView webView;
    public final View loadingView;
    public final View errorView;
    public final View retryButton;

    private ActivityRadarMapBinding(View rootView, View headerView, View backButton, TextView titleView, RadarWebView webView, View loadingView, View errorView, View retryButton) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.backButton = backButton;
        this.titleView = titleView;
        this.webView = webView;
        this.loadingView = loadingView;
        this.errorView = errorView;
        this.retryButton = retryButton;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityRadarMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRadarMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so bind receives the layout's own root; it is added to parent
        // afterwards only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_radar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRadarMapBinding bind(View root) {
        // headerView comes from the toolbar id, loadingView from fl_loading, and errorView from
        // ll_retry.
        return new ActivityRadarMapBinding(root, (View) root.findViewById(R.id.toolbar),
                (View) root.findViewById(R.id.btn_back),
                (TextView) root.findViewById(R.id.tv_title),
                (RadarWebView) root.findViewById(R.id.web_view),
                (View) root.findViewById(R.id.fl_loading),
                (View) root.findViewById(R.id.ll_retry),
                (View) root.findViewById(R.id.btn_retry));
    }
}
