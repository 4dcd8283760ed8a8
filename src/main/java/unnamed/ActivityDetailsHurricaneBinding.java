/*
 * Holds direct references to the views of the activity_active_storms layout: back button, list,
 * loading and empty views, and the native-ad view wrapped in its own binding. Both inflate
 * overloads end in bind, which looks each child up by id once when the binding is created. Callers
 * then show or hide the loading and empty views and fill the RecyclerView through these fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of layout activity_active_storms.
 */
public final class ActivityDetailsHurricaneBinding {
    private final View rootView;
    public final View btnBack;
    public final RecyclerView recyclerView;
    public final View progressLoading;
    public final View layoutEmpty;
    public final LayoutAdvNativeViewBinding includeNativeAd;

    private ActivityDetailsHurricaneBinding(View rootView, View btnBack, RecyclerView recyclerView, View progressLoading, View layoutEmpty, LayoutAdvNativeViewBinding includeNativeAd) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.recyclerView = recyclerView;
        this.progressLoading = progressLoading;
        this.layoutEmpty = layoutEmpty;
        this.includeNativeAd = includeNativeAd;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityDetailsHurricaneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDetailsHurricaneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached first, so the root given to bind is the layout's own top view and not
        // the parent.
        View root = inflater.inflate(R.layout.activity_active_storms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDetailsHurricaneBinding bind(View root) {
        // Each id is looked up once here and the result is kept for the binding's lifetime, so the
        // later field reads do no searching.
        return new ActivityDetailsHurricaneBinding(root, (View) root.findViewById(R.id.btn_back),
                (RecyclerView) root.findViewById(R.id.recycler_view),
                (View) root.findViewById(R.id.progress_loading),
                (View) root.findViewById(R.id.layout_empty),
                LayoutAdvNativeViewBinding.bind(root.findViewById(R.id.include_native_ad)));
    }
}
