/*
 * Binds the now-weather screen layout to typed fields: the title, the back button, the recycler
 * view and the nested native ad binding. inflate builds the tree, and bind looks up each view by
 * id once.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of layout activity_now_weather.
 */
public final class NowWeatherBinding {
    private final View rootView;
    public final TextView titleText;
    public final View backButton;
    public final RecyclerView recyclerView;
    public final LayoutAdvNativeViewBinding adBinding;

    private NowWeatherBinding(View rootView, TextView titleText, View backButton, RecyclerView recyclerView, LayoutAdvNativeViewBinding adBinding) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.adBinding = adBinding;
    }

    public View getRoot() {
        return rootView;
    }

    public static NowWeatherBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one and is not attached.
        return inflate(inflater, null, false);
    }

    public static NowWeatherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then adding by hand still gives the root the parent's layout
        // params. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_now_weather, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NowWeatherBinding bind(View root) {
        // The ad container is an included layout with its own binding, so its views are reached
        // through adBinding.
        return new NowWeatherBinding(root, (TextView) root.findViewById(R.id.tv_title),
                (View) root.findViewById(R.id.btn_back),
                (RecyclerView) root.findViewById(R.id.recycler_view),
                LayoutAdvNativeViewBinding.bind(root.findViewById(R.id.ad_binding)));
    }
}
