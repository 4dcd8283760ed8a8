package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * View binding of layout layout_native_ad_slot, the native ad slot included at the bottom of the
 * widget gallery, settings and custom layout screens.
 */
public final class LayoutNativeAdSlotBinding {
    private final FrameLayout rootView;
    public final FrameLayout adContainer;

    private LayoutNativeAdSlotBinding(FrameLayout rootView, FrameLayout adContainer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutNativeAdSlotBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutNativeAdSlotBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_native_ad_slot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutNativeAdSlotBinding bind(View rootView) {
        FrameLayout adContainer = rootView.findViewById(R.id.ad_container);
        if (adContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.ad_container));
        }
        return new LayoutNativeAdSlotBinding((FrameLayout) rootView, adContainer);
    }
}
