/*
 * Holds the views of one inflated header layout. inflate builds the view tree, and bind looks up
 * the icon, title, divider and two subtitle views by id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View binding of layout design_header_item_layout. The subtitles carry the ids the header's click
 * listeners test: hil_more (the first) and hil_more2 (the second).
 */
public final class HeaderItemLayoutBinding {
    private final View rootView;
    public final ImageView icon;
    public final TextView title;
    public final View divider;
    public final TextView subTitle1;
    public final TextView subTitle2;

    private HeaderItemLayoutBinding(View rootView, ImageView icon, TextView title, View divider,
                                    TextView subTitle1, TextView subTitle2) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.divider = divider;
        this.subTitle1 = subTitle1;
        this.subTitle2 = subTitle2;
    }

    public View getRoot() {
        return rootView;
    }

    public static HeaderItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand, so the root is always the inflated
        // layout rather than the parent. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.design_header_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HeaderItemLayoutBinding bind(View root) {
        // These lookups are not checked, so a missing id leaves that field null instead of
        // throwing.
        return new HeaderItemLayoutBinding(root, root.findViewById(R.id.icon), root.findViewById(R.id.title),
                root.findViewById(R.id.divider), root.findViewById(R.id.hil_more), root.findViewById(R.id.hil_more2));
    }
}
