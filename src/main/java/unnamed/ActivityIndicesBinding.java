/*
 * Holds direct references to the views of the activity_indices layout: a title, back button,
 * RecyclerView, progress and empty views, and the native-ad view under the ad_layout id. inflate
 * builds the view tree and hands it to bind, which finds each child by id once and wraps the ad
 * view in its own binding. getRoot returns the top view so the caller can display it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of layout activity_indices.
 */
public final class ActivityIndicesBinding {
    private final View rootView;
    public final TextView tvTitle;
    public final View btnBack;
    public final RecyclerView recyclerView;
    public final View progressBar;
    public final View emptyView;
    public final LayoutAdvNativeViewBinding adLayout;

    private ActivityIndicesBinding(View rootView, TextView tvTitle, View btnBack, RecyclerView recyclerView, View progressBar, View emptyView, LayoutAdvNativeViewBinding adLayout) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.btnBack = btnBack;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.emptyView = emptyView;
        this.adLayout = adLayout;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityIndicesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityIndicesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so bind receives the layout root; the root is added to parent
        // afterwards only if asked.
        View root = inflater.inflate(R.layout.activity_indices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityIndicesBinding bind(View root) {
        // The ad view's id here is ad_layout, not the include_native_ad id the forecast bindings
        // use.
        return new ActivityIndicesBinding(root, (TextView) root.findViewById(R.id.tv_title),
                (View) root.findViewById(R.id.btn_back),
                (RecyclerView) root.findViewById(R.id.recycler_view),
                (View) root.findViewById(R.id.progress_bar),
                (View) root.findViewById(R.id.empty_view),
                LayoutAdvNativeViewBinding.bind(root.findViewById(R.id.ad_layout)));
    }
}
