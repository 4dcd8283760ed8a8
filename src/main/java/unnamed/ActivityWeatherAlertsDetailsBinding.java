/*
 * Exposes the views of the alert details screen: the back control, the alert's title, time,
 * summary and instruction texts, and an embedded native ad block. The inflate overloads inflate
 * without attaching and add the root to the parent only on request. bind then resolves each view
 * by id in one pass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * View binding of layout activity_weather_alerts_details.
 */
public final class ActivityWeatherAlertsDetailsBinding {
    private final View rootView;
    public final View btnBack;
    public final TextView tvTitle;
    public final TextView tvTime;
    public final TextView tvSummary;
    /**
     * Filled from the tv_alert_desc view.
     */
    public final TextView tvInstruction;
    public final LayoutAdvNativeViewBinding adLayout;

    private ActivityWeatherAlertsDetailsBinding(View rootView, View btnBack, TextView tvTitle, TextView tvTime, TextView tvSummary, TextView tvInstruction, LayoutAdvNativeViewBinding adLayout) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
        this.tvTime = tvTime;
        this.tvSummary = tvSummary;
        this.tvInstruction = tvInstruction;
        this.adLayout = adLayout;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityWeatherAlertsDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWeatherAlertsDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_weather_alerts_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWeatherAlertsDetailsBinding bind(View root) {
        // The lookups are not null-checked. The ad block here sits under ad_layout, not
        // native_ad_layout as on the alerts list.
        return new ActivityWeatherAlertsDetailsBinding(root, (View) root.findViewById(R.id.btn_back),
                (TextView) root.findViewById(R.id.tv_alert_title),
                (TextView) root.findViewById(R.id.tv_alert_time),
                (TextView) root.findViewById(R.id.tv_alert_summary),
                (TextView) root.findViewById(R.id.tv_alert_desc),
                LayoutAdvNativeViewBinding.bind(root.findViewById(R.id.ad_layout)));
    }
}
