/*
 * Holds typed references to the views of activity_city. inflate builds the view tree and hands its
 * root to bind. bind looks up each child by id once and stores it in a final field, so callers
 * reach the views without further lookups. The included ad area gets its own binding object, made
 * from its container view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of layout activity_city, the city search and picker.
 */
public final class CityScreenBinding {
    /**
     * Private; getRoot() exposes it for setContentView or for adding to a parent.
     */
    private final LinearLayout rootView;
    public final LinearLayout headerView;
    public final View btnBack;
    public final EditText searchInput;
    public final View btnClear;
    public final View btnMap;
    public final TextView mapPremiumView;
    public final FrameLayout contentFrame;
    public final RecyclerView defaultCityList;
    public final RecyclerView searchResultList;
    public final TextView emptyView;
    public final FrameLayout loadingView;
    /**
     * The nested binding for the included ad layout, made from the view with id ad_layout.
     */
    public final LayoutAdvNativeViewBinding adLayout;

    private CityScreenBinding(LinearLayout rootView,
                              LinearLayout headerView,
                              View btnBack,
                              EditText searchInput,
                              View btnClear,
                              View btnMap,
                              TextView mapPremiumView,
                              FrameLayout contentFrame,
                              RecyclerView defaultCityList,
                              RecyclerView searchResultList,
                              TextView emptyView,
                              FrameLayout loadingView,
                              LayoutAdvNativeViewBinding adLayout) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.btnBack = btnBack;
        this.searchInput = searchInput;
        this.btnClear = btnClear;
        this.btnMap = btnMap;
        this.mapPremiumView = mapPremiumView;
        this.contentFrame = contentFrame;
        this.defaultCityList = defaultCityList;
        this.searchResultList = searchResultList;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.adLayout = adLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CityScreenBinding inflate(LayoutInflater inflater) {
        // No parent: the root is inflated with no container for its layout params and attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    public static CityScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated without attaching, so the layout's own root comes back
        // rather than the parent, and the cast in bind holds. Attaching, when asked, is done by
        // addView afterwards.
        View root = inflater.inflate(R.layout.activity_city, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must not be null, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static CityScreenBinding bind(View root) {
        // The root must be the layout's LinearLayout, or the cast throws ClassCastException. Each
        // other field takes whatever findViewById returns for its id, which is null when the id is
        // absent from the layout.
        return new CityScreenBinding((LinearLayout) root,
                root.findViewById(R.id.header_view),
                root.findViewById(R.id.btn_back),
                root.findViewById(R.id.search_input),
                root.findViewById(R.id.btn_clear),
                root.findViewById(R.id.btn_map),
                root.findViewById(R.id.map_premium_view),
                root.findViewById(R.id.content_frame),
                root.findViewById(R.id.default_city_list),
                root.findViewById(R.id.search_result_list),
                root.findViewById(R.id.empty_view),
                root.findViewById(R.id.loading_view),
                LayoutAdvNativeViewBinding.bind(root.findViewById(R.id.ad_layout)));
    }
}
