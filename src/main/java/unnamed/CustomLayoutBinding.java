/*
 * Wraps the custom-layout screen: the embedded ad view binding, a back button and the card
 * RecyclerView. bind checks the three ids in order and stops at the first one that is missing, so
 * its exception names that view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of layout activity_custom_layout (the card list of the custom layout screen).
 */
public final class CustomLayoutBinding {
    private final FrameLayout rootView;
    public final LayoutAdvNativeViewBinding adLayout;
    public final View btnBack;
    public final RecyclerView itemList;

    private CustomLayoutBinding(FrameLayout rootView, LayoutAdvNativeViewBinding adLayout,
                                View btnBack, RecyclerView itemList) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.btnBack = btnBack;
        this.itemList = itemList;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static CustomLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CustomLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_custom_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomLayoutBinding bind(View rootView) {
        // id tracks the last lookup tried; when a lookup fails the later ones are skipped, and id
        // still holds the failing one for the message.
        int id = R.id.ad_layout;
        View adLayout = rootView.findViewById(id);
        View btnBack = null;
        RecyclerView itemList = null;
        if (adLayout != null) {
            id = R.id.btn_back;
            btnBack = rootView.findViewById(id);
            if (btnBack != null) {
                id = R.id.item_list;
                itemList = rootView.findViewById(id);
            }
        }
        // Testing only itemList is enough, because it can be non-null only after adLayout and
        // btnBack were both found. For example, a missing btn_back leaves id at R.id.btn_back and
        // itemList null.
        if (itemList == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        // The ad view is wrapped by its own binding's bind, and the root must be a FrameLayout or
        // the cast throws.
        return new CustomLayoutBinding((FrameLayout) rootView, LayoutAdvNativeViewBinding.bind(adLayout),
                btnBack, itemList);
    }
}
