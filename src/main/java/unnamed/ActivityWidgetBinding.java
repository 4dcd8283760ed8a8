/*
 * Binds the widget gallery layout: a native ad block, a back control and the list of widgets.
 * Unlike the other screen bindings, bind checks that each required view exists. It fails fast,
 * naming the resource of the first missing view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of layout activity_widget (widget gallery).
 */
public final class ActivityWidgetBinding {
    private final LinearLayout rootView;
    public final LayoutAdvNativeViewBinding adLayout;
    public final View btnBack;
    public final RecyclerView recyclerView;

    private ActivityWidgetBinding(LinearLayout rootView, LayoutAdvNativeViewBinding adLayout,
                                  View btnBack, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.btnBack = btnBack;
        this.recyclerView = recyclerView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityWidgetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWidgetBinding bind(View rootView) {
        // id always holds the last id looked up, so the error message names the first view that
        // could not be found.
        int id = R.id.ad_layout;
        View adLayout = rootView.findViewById(id);
        View btnBack = null;
        RecyclerView recyclerView = null;
        if (adLayout != null) {
            id = R.id.btn_back;
            btnBack = rootView.findViewById(id);
            if (btnBack != null) {
                id = R.id.recycler_view;
                recyclerView = rootView.findViewById(id);
            }
        }
        // recyclerView is non-null only when all three lookups succeeded. Example: if btn_back is
        // missing, the chain stops with id set to btn_back and the message names that resource,
        // even though recycler_view was never looked up.
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        // The cast throws ClassCastException unless the root is a LinearLayout.
        return new ActivityWidgetBinding((LinearLayout) rootView, LayoutAdvNativeViewBinding.bind(adLayout),
                btnBack, recyclerView);
    }
}
