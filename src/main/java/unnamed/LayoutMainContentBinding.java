/*
 * Binds the weather page's refresh layout, its header view and its card list, failing fast when a
 * child is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of layout layout_main_content, the weather page's pull-to-refresh card list. The
 * root is the refresh layout itself, so it is found even when an include gives it another id.
 */
public final class LayoutMainContentBinding {
    private final WeatherRefreshLayout rootView;
    public final WeatherRefreshLayout refreshLayout;
    public final RefreshHeaderView headerView;
    public final RecyclerView recyclerView;

    private LayoutMainContentBinding(WeatherRefreshLayout rootView, RefreshHeaderView headerView, RecyclerView recyclerView) {
        this.rootView = rootView;
        // refreshLayout and rootView are the same object.
        this.refreshLayout = rootView;
        this.headerView = headerView;
        this.recyclerView = recyclerView;
    }

    public WeatherRefreshLayout getRoot() {
        return rootView;
    }

    public static LayoutMainContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflate plus addView keeps the returned root the refresh layout itself, which
        // bind needs for its cast.
        View root = inflater.inflate(R.layout.layout_main_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutMainContentBinding bind(View root) {
        // header_view is looked up before recycler_view, so when both are missing the exception
        // names header_view.
        return new LayoutMainContentBinding((WeatherRefreshLayout) root,
                (RefreshHeaderView) required(root, R.id.header_view),
                (RecyclerView) required(root, R.id.recycler_view));
    }

    /**
     * Turns a missing child into a NullPointerException with the resource name of the id; a view
     * of the wrong class instead fails at the caller's cast.
     */
    private static View required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
