/*
 * Holds direct references to the views of the activity_daily_forecast layout, so callers avoid
 * repeated lookups. inflate builds the view tree and passes it to bind, which finds each child by
 * id once and wraps the included native-ad view in its own binding. getRoot returns the top view
 * for setContentView or for adding to a parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of layout activity_daily_forecast.
 */
public final class ActivityDailyBinding {
    private final View rootView;
    public final TextView textTitle;
    public final View btnBack;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final View progressLoading;
    public final LayoutAdvNativeViewBinding includeNativeAd;

    private ActivityDailyBinding(View rootView, TextView textTitle, View btnBack, TabLayout tabLayout, ViewPager viewPager, View progressLoading, LayoutAdvNativeViewBinding includeNativeAd) {
        this.rootView = rootView;
        this.textTitle = textTitle;
        this.btnBack = btnBack;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.progressLoading = progressLoading;
        this.includeNativeAd = includeNativeAd;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityDailyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDailyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so bind always receives the layout's own root; only after
        // that is it added to parent when asked.
        View root = inflater.inflate(R.layout.activity_daily_forecast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDailyBinding bind(View root) {
        // Lookups are not null-checked here, unlike ActivitySettingsBinding.bind; a cast fails
        // with ClassCastException if the view with that id has another type.
        return new ActivityDailyBinding(root, (TextView) root.findViewById(R.id.text_title),
                (View) root.findViewById(R.id.btn_back),
                (TabLayout) root.findViewById(R.id.tab_layout),
                (ViewPager) root.findViewById(R.id.view_pager),
                (View) root.findViewById(R.id.progress_loading),
                LayoutAdvNativeViewBinding.bind(root.findViewById(R.id.include_native_ad)));
    }
}
