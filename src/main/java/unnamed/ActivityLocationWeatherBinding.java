/*
 * Holds direct references to the views of the activity_location_weather layout: the allow and
 * manual-search buttons, the policy text and the native-ad view. inflate builds the tree detached
 * and passes it to bind, which casts the root to LinearLayout and finds each child by id once.
 * getRoot returns that LinearLayout, so a different root view type fails in bind with
 * ClassCastException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of layout activity_location_weather, the first-location screen.
 */
public final class ActivityLocationWeatherBinding {
    private final LinearLayout rootView;
    public final TextView btnAllow;
    public final TextView btnManualSearch;
    public final TextView tvPolicy;
    public final LayoutAdvNativeViewBinding layoutAd;

    private ActivityLocationWeatherBinding(LinearLayout rootView,
                                           TextView btnAllow,
                                           TextView btnManualSearch,
                                           TextView tvPolicy,
                                           LayoutAdvNativeViewBinding layoutAd) {
        this.rootView = rootView;
        this.btnAllow = btnAllow;
        this.btnManualSearch = btnManualSearch;
        this.tvPolicy = tvPolicy;
        this.layoutAd = layoutAd;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityLocationWeatherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLocationWeatherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the root given to bind is the layout's own LinearLayout and not
        // the parent.
        View root = inflater.inflate(R.layout.activity_location_weather, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLocationWeatherBinding bind(View root) {
        // The generic findViewById infers TextView from the constructor's parameter types, so no
        // explicit casts are written.
        return new ActivityLocationWeatherBinding((LinearLayout) root,
                root.findViewById(R.id.btn_allow),
                root.findViewById(R.id.btn_manual_search),
                root.findViewById(R.id.tv_policy),
                LayoutAdvNativeViewBinding.bind(root.findViewById(R.id.layout_ad)));
    }
}
