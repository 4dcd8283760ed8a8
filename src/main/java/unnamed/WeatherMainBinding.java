/*
 * Typed handle on the views of one weather page. inflate creates the layout, and bind looks up
 * every required child by id, failing fast when one is missing. The page can then use these public
 * fields instead of calling findViewById. The nested weather_list view is bound in turn by
 * LayoutMainContentBinding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View binding of layout main_fragment, one weather page. The menu button and the hourly and
 * remove-ads shortcuts carry the ids iv_menu, menu_hourly and btnGetPremium, which the host
 * activity's click handler knows.
 */
public final class WeatherMainBinding {
    /**
     * Reached through getRoot(). The cast in bind requires the root of the layout to be a
     * FrameLayout.
     */
    private final FrameLayout rootView;
    public final View progress;
    public final TextView cityName;
    public final TextView updateTime;
    public final ImageView locationIcon;
    public final View cityHeader;
    public final View menuButton;
    public final View removeAdsButton;
    public final View minuteCastButton;
    public final View hourlyButton;
    public final View alertsButton;
    public final View inAppMessageView;
    /**
     * Bound from the view with id weather_list, which holds the card list.
     */
    public final LayoutMainContentBinding weatherList;

    private WeatherMainBinding(FrameLayout rootView, View progress, TextView cityName, TextView updateTime,
                               ImageView locationIcon, View cityHeader, View menuButton, View removeAdsButton,
                               View minuteCastButton,
                               View hourlyButton, View alertsButton, View inAppMessageView,
                               LayoutMainContentBinding weatherList) {
        this.rootView = rootView;
        this.progress = progress;
        this.cityName = cityName;
        this.updateTime = updateTime;
        this.locationIcon = locationIcon;
        this.cityHeader = cityHeader;
        this.menuButton = menuButton;
        this.removeAdsButton = removeAdsButton;
        this.minuteCastButton = minuteCastButton;
        this.hourlyButton = hourlyButton;
        this.alertsButton = alertsButton;
        this.inAppMessageView = inAppMessageView;
        this.weatherList = weatherList;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static WeatherMainBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout_ attributes of the root are not turned into layout
        // params.
        return inflate(inflater, null, false);
    }

    public static WeatherMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and adds the view afterwards, so the returned root is the
        // layout's own view rather than the parent. With attachToParent true, a null parent throws
        // at addView.
        View root = inflater.inflate(R.layout.main_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WeatherMainBinding bind(View root) {
        // The lookups run in argument order, so the first missing id is the one reported.
        return new WeatherMainBinding((FrameLayout) root,
                required(root, R.id.progress),
                (TextView) required(root, R.id.city_name),
                (TextView) required(root, R.id.update_time),
                (ImageView) required(root, R.id.location_icon),
                required(root, R.id.city_header),
                required(root, R.id.iv_menu),
                required(root, R.id.btnGetPremium),
                required(root, R.id.minute_cast_button),
                required(root, R.id.menu_hourly),
                required(root, R.id.alerts_button),
                required(root, R.id.in_app_message_view),
                LayoutMainContentBinding.bind(required(root, R.id.weather_list)));
    }

    private static View required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // The message names the id's resource entry. An id that is not a resource makes
            // getResourceName throw instead.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
