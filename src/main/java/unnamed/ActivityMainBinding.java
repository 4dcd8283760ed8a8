/*
 * Holds direct references to the activity_main layout, whose root is a DrawerLayout. The location
 * pager, its DotsIndicator and the navigation view are found by id once in bind. The add-location
 * and no-network panels are wrapped in their own bindings, so their inner views are reachable
 * through these fields as well. inflate builds the tree detached and calls bind; getRoot and
 * drawerLayout return the same DrawerLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.cynedor.radar.weatherforecast.widget.DotsIndicator;
import com.google.android.material.navigation.NavigationView;

/**
 * View binding of layout activity_main: the drawer with the location pager, its page dots, the
 * add-location and no-network panels, and the navigation view.
 */
public final class ActivityMainBinding {
    private final DrawerLayout rootView;
    public final DrawerLayout drawerLayout;
    public final ViewPager viewPager;
    public final DotsIndicator pageIndicator;
    public final LayoutAddLocationInfoBinding layoutAddLocation;
    public final LayoutNetworkInfoBinding layoutNoNetwork;
    public final NavigationView navigationView;

    private ActivityMainBinding(DrawerLayout rootView, ViewPager viewPager, DotsIndicator pageIndicator,
                                LayoutAddLocationInfoBinding layoutAddLocation,
                                LayoutNetworkInfoBinding layoutNoNetwork, NavigationView navigationView) {
        this.rootView = rootView;
        // The root itself is the drawer, so both fields point to one object.
        this.drawerLayout = rootView;
        this.viewPager = viewPager;
        this.pageIndicator = pageIndicator;
        this.layoutAddLocation = layoutAddLocation;
        this.layoutNoNetwork = layoutNoNetwork;
        this.navigationView = navigationView;
    }

    public DrawerLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so bind receives the DrawerLayout root even when a parent is given.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View root) {
        // The root is cast to DrawerLayout, so a layout with any other root type fails here with
        // ClassCastException.
        return new ActivityMainBinding((DrawerLayout) root, root.findViewById(R.id.view_pager),
                root.findViewById(R.id.page_indicator),
                LayoutAddLocationInfoBinding.bind(root.findViewById(R.id.layout_add_location)),
                LayoutNetworkInfoBinding.bind(root.findViewById(R.id.layout_no_network)),
                root.findViewById(R.id.navigation_view));
    }
}
