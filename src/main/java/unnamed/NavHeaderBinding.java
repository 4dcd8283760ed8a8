/*
 * Binds the drawer header layout to typed fields. inflate builds the view tree, and bind looks up
 * the premium button and each menu row by id and hands them to the private constructor. The fields
 * are final and set once, so a binding always refers to the views of the single root it was made
 * from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of layout layout_main_drawer_view, the navigation view's header with the menu rows.
 */
public final class NavHeaderBinding {
    private final LinearLayout rootView;
    public final TextView btnGetPremium;
    public final TextView menuLocation;
    public final TextView menuHourly;
    public final TextView menuDaily;
    public final TextView menuWidget;
    public final TextView menuCustomLayout;
    public final TextView menuSettings;
    public final TextView menuRate;
    public final TextView menuShare;
    public final TextView menuApps;

    private NavHeaderBinding(LinearLayout rootView, TextView btnGetPremium, TextView menuLocation,
                             TextView menuHourly, TextView menuDaily, TextView menuWidget,
                             TextView menuCustomLayout, TextView menuSettings, TextView menuRate,
                             TextView menuShare, TextView menuApps) {
        this.rootView = rootView;
        this.btnGetPremium = btnGetPremium;
        this.menuLocation = menuLocation;
        this.menuHourly = menuHourly;
        this.menuDaily = menuDaily;
        this.menuWidget = menuWidget;
        this.menuCustomLayout = menuCustomLayout;
        this.menuSettings = menuSettings;
        this.menuRate = menuRate;
        this.menuShare = menuShare;
        this.menuApps = menuApps;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static NavHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still gives the root the parent's layout params, while
        // attachToParent alone decides whether it is added. parent must be non-null when that flag
        // is true.
        View root = inflater.inflate(R.layout.layout_main_drawer_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NavHeaderBinding bind(View root) {
        // The root must be a LinearLayout or the cast throws ClassCastException. A row missing
        // from the layout leaves its field null, because findViewById returns null.
        return new NavHeaderBinding((LinearLayout) root, root.findViewById(R.id.btnGetPremium),
                root.findViewById(R.id.menu_location), root.findViewById(R.id.menu_hourly),
                root.findViewById(R.id.menu_daily), root.findViewById(R.id.menu_widget),
                root.findViewById(R.id.menu_custom_layout), root.findViewById(R.id.menu_settings),
                root.findViewById(R.id.menu_rate), root.findViewById(R.id.menu_share),
                root.findViewById(R.id.menu_apps));
    }
}
