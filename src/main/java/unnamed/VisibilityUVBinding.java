/*
 * Inflates the visibility and UV card and exposes its two headers, tip icon, value texts, level
 * texts and UV gauge as public fields. Both inflate overloads end in bind. bind fetches every view
 * through required, so a missing id throws NullPointerException naming the resource instead of
 * leaving a null field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.cynedor.radar.weatherforecast.ui.uvi.UVIScalaView;
import com.cynedor.radar.weatherforecast.widget.HeaderItemLayout;

/**
 * View binding of layout layout_visibility_uvi_info: the visibility and UV card. The UV tip icon carries id iv_uvi_tip, which the card checks.
 */
public final class VisibilityUVBinding {
    private final View rootView;
    public final HeaderItemLayout visibilityHeader;
    public final HeaderItemLayout uvHeader;
    public final View uviTipIcon;
    public final TextView visibilityValue;
    public final TextView visibilityLevel;
    public final TextView uvIndexText;
    public final TextView uvLevelText;
    public final TextView sunProtectionText;
    public final UVIScalaView uvGauge;

    /**
     * Private, so only bind creates instances, after every view has been found.
     */
    private VisibilityUVBinding(View rootView, HeaderItemLayout visibilityHeader, HeaderItemLayout uvHeader, View uviTipIcon, TextView visibilityValue, TextView visibilityLevel, TextView uvIndexText, TextView uvLevelText, TextView sunProtectionText, UVIScalaView uvGauge) {
        this.rootView = rootView;
        this.visibilityHeader = visibilityHeader;
        this.uvHeader = uvHeader;
        this.uviTipIcon = uviTipIcon;
        this.visibilityValue = visibilityValue;
        this.visibilityLevel = visibilityLevel;
        this.uvIndexText = uvIndexText;
        this.uvLevelText = uvLevelText;
        this.sunProtectionText = sunProtectionText;
        this.uvGauge = uvGauge;
    }

    public View getRoot() {
        return rootView;
    }

    public static VisibilityUVBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout params are applied.
        return inflate(inflater, null, false);
    }

    public static VisibilityUVBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is added by hand afterwards so bind always gets the layout root; an attaching
        // inflate would return the parent instead.
        View root = inflater.inflate(R.layout.layout_visibility_uvi_info, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VisibilityUVBinding bind(View root) {
        // Each cast throws ClassCastException if its id belongs to a view of another type;
        // uviTipIcon stays a plain View.
        return new VisibilityUVBinding(root,
                (HeaderItemLayout) required(root, R.id.visibility_header),
                (HeaderItemLayout) required(root, R.id.uv_header),
                required(root, R.id.iv_uvi_tip),
                (TextView) required(root, R.id.visibility_value),
                (TextView) required(root, R.id.visibility_level),
                (TextView) required(root, R.id.uv_index_text),
                (TextView) required(root, R.id.uv_level_text),
                (TextView) required(root, R.id.sun_protection_text),
                (UVIScalaView) required(root, R.id.uv_gauge));
    }

    private static View required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // getResourceName gives the package:type/entry form, so the message ends in, for
            // example, id/uv_gauge.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
