/*
 * Binds the ad_native_large layout and its one required AdContainer, found under the same adView
 * id as in ad_container. The inflate overloads inflate without attaching, add the root to the
 * parent only on request, and bind it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View binding of layout ad_native_large: the native-ad row that follows the first card.
 */
public final class AdNativeLargeBinding {
    private final View rootView;
    public final AdContainer adView;

    private AdNativeLargeBinding(View rootView, AdContainer adView) {
        this.rootView = rootView;
        this.adView = adView;
    }

    public View getRoot() {
        return rootView;
    }

    public static AdNativeLargeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdNativeLargeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ad_native_large, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdNativeLargeBinding bind(View root) {
        // A view with the adView id that is not an AdContainer throws ClassCastException.
        return new AdNativeLargeBinding(root,
                (AdContainer) required(root, R.id.adView));
    }

    private static View required(View root, int id) {
        View view = root.findViewById(id);
        // A layout without the id throws NullPointerException at bind time, naming the resource.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
