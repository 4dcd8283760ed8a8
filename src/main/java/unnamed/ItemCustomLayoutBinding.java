/*
 * Finds the three child views of a custom-layout row once and keeps them in final fields, failing
 * fast if one is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of layout item_custom_layout (one card row of the custom layout list).
 */
public final class ItemCustomLayoutBinding {
    private final LinearLayout rootView;
    public final CheckBox checkBox;
    public final ImageView dragHandle;
    public final TextView title;

    private ItemCustomLayoutBinding(LinearLayout rootView, CheckBox checkBox, ImageView dragHandle,
                                    TextView title) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.dragHandle = dragHandle;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemCustomLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view by hand keeps root the row itself, since
        // inflating with attach true returns the parent; parent must not be null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_custom_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCustomLayoutBinding bind(View rootView) {
        // id always holds the id of the lookup being tried, so the exception names the first
        // missing view; later lookups are skipped once one fails.
        int id = R.id.check_box;
        CheckBox checkBox = rootView.findViewById(id);
        ImageView dragHandle = null;
        TextView title = null;
        if (checkBox != null) {
            id = R.id.drag_handle;
            dragHandle = rootView.findViewById(id);
            if (dragHandle != null) {
                id = R.id.title;
                title = rootView.findViewById(id);
            }
        }
        // A null title stands for any failed lookup, since title is only searched once the other
        // two were found.
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        // The cast throws ClassCastException if the row's root is not a LinearLayout.
        return new ItemCustomLayoutBinding((LinearLayout) rootView, checkBox, dragHandle, title);
    }
}
