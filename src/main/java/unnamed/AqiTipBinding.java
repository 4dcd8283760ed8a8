/*
 * Binds the AQI tips screen layout: a back button and an included native-ad layout. bind finds the
 * included layout's root by id and lets LayoutAdvNativeViewBinding bind the views inside it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View binding of layout activity_aqi_tips.
 */
public final class AqiTipBinding {
    private final View rootView;
    public final View btnBack;
    public final LayoutAdvNativeViewBinding adLayout;

    private AqiTipBinding(View rootView, View btnBack, LayoutAdvNativeViewBinding adLayout) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.adLayout = adLayout;
    }

    public View getRoot() {
        return rootView;
    }

    public static AqiTipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AqiTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated against the parent only for its layout params; it is attached
        // below, and the parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_aqi_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AqiTipBinding bind(View root) {
        return new AqiTipBinding(root, (View) root.findViewById(R.id.btn_back),
                LayoutAdvNativeViewBinding.bind(root.findViewById(R.id.ad_layout)));
    }
}
