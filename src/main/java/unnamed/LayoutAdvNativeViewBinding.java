/*
 * Inflates or wraps the native ad slot layout and exposes its ad container.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * View binding of layout layout_adv_native_view (the native ad slot of the screens).
 */
public final class LayoutAdvNativeViewBinding {
    private final View rootView;
    public final FrameLayout adContainer;

    private LayoutAdvNativeViewBinding(View rootView, FrameLayout adContainer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
    }

    public View getRoot() {
        return rootView;
    }

    public static LayoutAdvNativeViewBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout parameters from XML are not applied; the container
        // it is later added to sets them.
        return inflate(inflater, null, false);
    }

    public static LayoutAdvNativeViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand, so bind always gets the slot itself and not the
        // parent.
        View root = inflater.inflate(R.layout.layout_adv_native_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutAdvNativeViewBinding bind(View root) {
        // ad_container is not checked, so adContainer is null when the layout lacks that id.
        return new LayoutAdvNativeViewBinding(root, (FrameLayout) root.findViewById(R.id.ad_container));
    }
}
