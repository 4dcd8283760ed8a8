/*
 * Holds a native ad's display options: a map from each default layout id to a custom one, whether
 * the "Ad" label shows, and a text that overrides the call to action. The public setters return
 * this, so calls can chain.
 */
package unnamed;

import android.util.SparseIntArray;

/**
 * Attributes of a native ad: custom layouts that replace the networks' default large layouts
 * (set through NativeAdAttributesBuilder), the "Ad" label and a call-to-action text that
 * overrides the ad's own.
 */
public class NativeAdAttributes extends AdAttributes {
    /**
     * default layout id -> custom layout id
     */
    private final SparseIntArray layouts = new SparseIntArray();
    private boolean adLabelVisible;
    private String callToAction;

    public NativeAdAttributes setAdLabelVisible(boolean visible) {
        this.adLabelVisible = visible;
        return this;
    }

    public boolean isAdLabelVisible() {
        return adLabelVisible;
    }

    public NativeAdAttributes setCallToAction(String text) {
        this.callToAction = text;
        return this;
    }

    public boolean hasCallToAction() {
        // Null and empty text both count as no override.
        return callToAction != null && callToAction.length() > 0;
    }

    public String getCallToAction() {
        return callToAction;
    }

    /**
     * Package-private, so only code in this package, such as the builder, sets layouts. A second
     * call for the same default id replaces the earlier mapping.
     */
    void setLayout(int defaultLayoutId, int layoutId) {
        layouts.put(defaultLayoutId, layoutId);
    }

    @Override
    public int getLayoutId(int defaultLayoutId) {
        // A default id with no custom layout comes back unchanged.
        return layouts.get(defaultLayoutId, defaultLayoutId);
    }
}
