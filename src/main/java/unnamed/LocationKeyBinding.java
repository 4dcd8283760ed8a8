/*
 * Holds typed references to the views of the saved-locations screen, each found by id once so the
 * screen never calls findViewById itself. inflate builds the view tree from the layout and passes
 * it to bind, which looks up every id and also binds the nested native-ad block through
 * LayoutAdvNativeViewBinding. The root must be a LinearLayout, or the cast in bind throws
 * ClassCastException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View binding of layout activity_location_city, the saved-locations manager.
 */
public final class LocationKeyBinding {
    /**
     * Private, and reached through getRoot when the whole tree is attached.
     */
    private final LinearLayout rootView;
    public final View btnBack;
    public final View btnClose;
    public final TextView tvTitle;
    public final View btnLocation;
    public final View btnTopCities;
    public final View btnEdit;
    public final View btnDelete;
    public final TextView tvAddLocation;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView rvLocations;
    /**
     * The view with id layout_empty must be a TextView, or bind fails with ClassCastException when
     * assigning it.
     */
    public final TextView layoutEmpty;
    public final LayoutAdvNativeViewBinding layoutAds;

    private LocationKeyBinding(LinearLayout rootView,
                               View btnBack,
                               View btnClose,
                               TextView tvTitle,
                               View btnLocation,
                               View btnTopCities,
                               View btnEdit,
                               View btnDelete,
                               TextView tvAddLocation,
                               SwipeRefreshLayout swipeRefresh,
                               RecyclerView rvLocations,
                               TextView layoutEmpty,
                               LayoutAdvNativeViewBinding layoutAds) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.tvTitle = tvTitle;
        this.btnLocation = btnLocation;
        this.btnTopCities = btnTopCities;
        this.btnEdit = btnEdit;
        this.btnDelete = btnDelete;
        this.tvAddLocation = tvAddLocation;
        this.swipeRefresh = swipeRefresh;
        this.rvLocations = rvLocations;
        this.layoutEmpty = layoutEmpty;
        this.layoutAds = layoutAds;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static LocationKeyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LocationKeyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached and then added by hand, because inflating with attach set
        // returns the parent, while bind needs the layout's own root.
        View root = inflater.inflate(R.layout.activity_location_city, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static LocationKeyBinding bind(View root) {
        // An id missing from the layout gives a null field rather than an error; for layout_ads,
        // the null is passed on to the nested bind.
        return new LocationKeyBinding((LinearLayout) root,
                root.findViewById(R.id.btn_back),
                root.findViewById(R.id.btn_close),
                root.findViewById(R.id.tv_title),
                root.findViewById(R.id.btn_location),
                root.findViewById(R.id.btn_top_cities),
                root.findViewById(R.id.btn_edit),
                root.findViewById(R.id.btn_delete),
                root.findViewById(R.id.tvAddLocation),
                root.findViewById(R.id.swipe_refresh),
                root.findViewById(R.id.rv_locations),
                root.findViewById(R.id.layout_empty),
                LayoutAdvNativeViewBinding.bind(root.findViewById(R.id.layout_ads)));
    }
}
