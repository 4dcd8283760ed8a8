package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * View binding of layout layout_adv_native_view, the ad slot included at the bottom of the
 * screens; its root is the container the native ad is shown in.
 */
public final class LayoutAdvNativeViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout adContainer;

    private LayoutAdvNativeViewBinding(FrameLayout rootView, FrameLayout adContainer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutAdvNativeViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutAdvNativeViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_adv_native_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutAdvNativeViewBinding bind(View root) {
        FrameLayout adContainer = (FrameLayout) root;
        return new LayoutAdvNativeViewBinding(adContainer, adContainer);
    }
}
