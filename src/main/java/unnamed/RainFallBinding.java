/*
 * Binds the daily rain strip: inflate creates the layout, bind finds the list and the header by ID
 * and casts them to their classes. A missing view throws, so the fields are never null once built.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.cynedor.radar.weatherforecast.widget.HeaderItemLayout;

/**
 * View binding of layout layout_rainfall_info: the daily rain strip.
 */
public final class RainFallBinding {
    private final View rootView;
    /**
     * The strip's days are shown as rows of this list, each row bound with RainFallInfoBinding.
     */
    public final RecyclerView recyclerView;
    public final HeaderItemLayout header;

    private RainFallBinding(View rootView, RecyclerView recyclerView, HeaderItemLayout header) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.header = header;
    }

    public View getRoot() {
        return rootView;
    }

    public static RainFallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RainFallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout parameters only; the root is added to it below only when
        // attachToParent is true, and then the parent must be non-null.
        View root = inflater.inflate(R.layout.layout_rainfall_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RainFallBinding bind(View root) {
        // The casts fail with ClassCastException when the layout puts another view class under one
        // of these IDs.
        return new RainFallBinding(root,
                (RecyclerView) required(root, R.id.recycler_view),
                (HeaderItemLayout) required(root, R.id.header));
    }

    private static View required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
