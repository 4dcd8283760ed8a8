/*
 * Holds direct references to the views of the activity_maps_hurricane layout: toolbar, back
 * button, title, the RadarWebView, and the loading and retry views. inflate builds the tree
 * detached and calls bind, which finds each view by id once. These views are found by the same ids
 * as in ActivityRadarMapBinding, but in a different layout resource, and this layout has no
 * native-ad view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.cynedor.radar.weatherforecast.widget.webview.RadarWebView;

/**
 * View binding of layout activity_maps_hurricane.
 */
public final class ActivityMapsHurricaneBinding {
    private final View rootView;
    public final View layoutToolbar;
    public final View btnBack;
    public final TextView tvTitle;
    public final RadarWebView webView;
    public final View layoutLoading;
    public final View layoutError;
    public final View btnRetry;

    private ActivityMapsHurricaneBinding(View rootView, View layoutToolbar, View btnBack, TextView tvTitle, RadarWebView webView, View layoutLoading, View layoutError, View btnRetry) {
        this.rootView = rootView;
        this.layoutToolbar = layoutToolbar;
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
        this.webView = webView;
        this.layoutLoading = layoutLoading;
        this.layoutError = layoutError;
        this.btnRetry = btnRetry;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityMapsHurricaneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMapsHurricaneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so bind always gets the layout root; it is added to parent
        // afterwards only if asked.
        View root = inflater.inflate(R.layout.activity_maps_hurricane, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMapsHurricaneBinding bind(View root) {
        // Field names differ from the ids they come from: layoutToolbar is toolbar, layoutLoading
        // is fl_loading, and layoutError is ll_retry.
        return new ActivityMapsHurricaneBinding(root, (View) root.findViewById(R.id.toolbar),
                (View) root.findViewById(R.id.btn_back),
                (TextView) root.findViewById(R.id.tv_title),
                (RadarWebView) root.findViewById(R.id.web_view),
                (View) root.findViewById(R.id.fl_loading),
                (View) root.findViewById(R.id.ll_retry),
                (View) root.findViewById(R.id.btn_retry));
    }
}
