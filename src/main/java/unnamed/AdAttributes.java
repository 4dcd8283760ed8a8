/*
 * Options passed with a banner or native load: whether the bridge renders the ad itself, the
 * orientation, and which layout to use.
 */
package unnamed;

/**
 * How a loaded banner or native ad is to be shown. By default the bridge renders the ad into the
 * container itself, in its default layout.
 */
public class AdAttributes {
    /**
     * When true the bridge only loads: the ad object goes to the listener and the caller binds it
     * later (see AdAttributesUtil).
     */
    private final boolean loadOnly;
    private boolean horizontal;

    public AdAttributes() {
        this(false);
    }

    /**
     * Protected, so only subclasses can ask for load-only; the public constructor always gives
     * rendering attributes.
     */
    protected AdAttributes(boolean loadOnly) {
        this.loadOnly = loadOnly;
    }

    public boolean isLoadOnly() {
        return loadOnly;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    /**
     * Returns this so the call can be chained onto a new instance.
     */
    public AdAttributes setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
        return this;
    }

    /**
     * The layout to inflate in place of a bridge's default layout; the default itself here.
     */
    public int getLayoutId(int defaultLayoutId) {
        return defaultLayoutId;
    }
}
