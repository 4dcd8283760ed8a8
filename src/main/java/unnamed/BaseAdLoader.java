/*
 * Each of the two constructors fills only its own kind's fields and leaves the other kind's fields
 * null. The container kind holds shared mutable state across attempts: the order, the current
 * index and the caller's listener. The shared callback reads that state after every network
 * result. The full-screen kind routes its request back to this object as its own
 * FullScreenAdLoadCallback and keeps the result in ad for show().
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Set;

/**
 * Base of the app's ad loaders, in two kinds:
 * <ul>
 * <li>a container loader (Context, Handler, ViewGroup): load(listener) tries the networks of the
 * network order one after another (loadAd() loads the one at the network index) until one fills
 * the container; the listener gets that ad, or the last error once every network has failed;</li>
 * <li>a full-screen loader (Context, AdUnitInfo, AdSettings, AdEventTracker): load() requests the
 * unit's ad through loadAd(AdRequest, FullScreenAdLoadCallback), the result arrives as
 * onAdLoaded / onAdFailedToLoad, and show(Activity) shows it.</li>
 * </ul>
 */
public abstract class BaseAdLoader implements FullScreenAdLoadCallback {
    protected final Context context;

    // container loader
    protected final ViewGroup container;
    /**
     * Null in the full-screen kind. There, loadAd() skips cancelling a pending retry.
     */
    private final Handler handler;
    /**
     * setNetworkOrder replaces this order. load() reports failure at once when the order is empty.
     */
    private AdNetworkOrder networkOrder = new AdNetworkOrder();
    /**
     * An EnumSet holds each platform once, so duplicates passed to setIgnoredNetworks collapse.
     */
    private final Set<AdPlatform> ignoredNetworks = EnumSet.noneOf(AdPlatform.class);
    private AdAttributes adAttributes;
    private AdRequestConfig adRequest;
    private String placementName;
    /**
     * Position in the order of the network to try. load() resets it to 0, and subclasses move it
     * forward as they load.
     */
    private int networkIndex;
    private AdLoadListener loadListener;
    /**
     * One shared Runnable instance, so removeCallbacks in loadAd() cancels exactly the retry that
     * was posted.
     */
    private final Runnable loadNext = this::loadAd;

    /**
     * Passed to the networks' loaders: a fill ends the load, a failure moves on to the next network.
     */
    protected final AdLoadListener callback = new AdLoadListener() {
        @Override
        public void onNAdLoaded(AdPlatform platform, ViewGroup adContainer, Object ad) {
            AdEventHelper.notifyAdLoaded(platform, adContainer, ad, loadListener);
        }

        @Override
        public void onNAdError(AdPlatform platform, ViewGroup adContainer, String error) {
            // While the index is below the order's size, a network remains to try. With three
            // networks, an error at index 3 goes to the load listener as final.
            if (networkIndex < networkOrder.size()) {
                // Posted, so a network failing at once does not nest the next attempt in its call.
                handler.post(loadNext);
            } else {
                AdEventHelper.notifyAdFailed(platform, adContainer, error, loadListener);
            }
        }

        @Override
        public void onNAdClicked(AdPlatform platform, ViewGroup adContainer) {
            AdEventHelper.notifyAdClicked(platform, adContainer, loadListener);
        }
    };

    // full-screen loader
    protected final AdUnitInfo placement;
    protected final AdSettings settings;
    protected final AdEventTracker listener;
    protected Object holder;
    protected Object ad;

    /**
     * Container kind. placement, settings and listener stay null, so onAdLoaded and
     * onAdFailedToLoad tell no tracker.
     */
    public BaseAdLoader(Context context, Handler handler, ViewGroup container) {
        this.context = context;
        this.handler = handler;
        this.container = container;
        this.placement = null;
        this.settings = null;
        this.listener = null;
    }

    /**
     * Full-screen kind. handler and container are null here, so loadAd() does no cancelling.
     */
    public BaseAdLoader(Context context, AdUnitInfo placement, AdSettings settings, AdEventTracker tracker) {
        this.context = context;
        this.placement = placement;
        this.settings = settings;
        this.listener = tracker;
        this.handler = null;
        this.container = null;
    }

    public Context getContext() {
        return context;
    }

    // ---- container loader ----

    public void setNetworkOrder(AdNetworkOrder networkOrder) {
        this.networkOrder = networkOrder;
    }

    public AdNetworkOrder getNetworkOrder() {
        return networkOrder;
    }

    public void setIgnoredNetworks(Collection<AdPlatform> networks) {
        // Cleared first, so the set ends up holding exactly the given platforms and not a union
        // with earlier calls.
        ignoredNetworks.clear();
        ignoredNetworks.addAll(networks);
    }

    protected boolean isNetworkIgnored(AdPlatform platform) {
        // A null platform never counts as ignored.
        return platform != null && ignoredNetworks.contains(platform);
    }

    public void setAdAttributes(AdAttributes adAttributes) {
        this.adAttributes = adAttributes;
    }

    public AdAttributes getAdAttributes() {
        return adAttributes;
    }

    public void setAdRequest(AdRequestConfig adRequest) {
        this.adRequest = adRequest;
    }

    public AdRequestConfig getAdRequest() {
        return adRequest;
    }

    /**
     * The screen slot the container loader fills.
     */
    public void setPlacement(String placementName) {
        this.placementName = placementName;
    }

    public String getPlacement() {
        return placementName;
    }

    protected int getNetworkIndex() {
        return networkIndex;
    }

    protected void setNetworkIndex(int networkIndex) {
        this.networkIndex = networkIndex;
    }

    /**
     * Starts over with the first network.
     */
    public void load(AdLoadListener listener) {
        this.loadListener = listener;
        // The listener and index are reset on every call. The loadAd() below also cancels any
        // retry an earlier load had posted, so a new load always restarts at the first network.
        this.networkIndex = 0;
        // An empty order fails at once with a null platform, reported to the given listener, and
        // loadAd() is never reached.
        if (networkOrder.size() == 0) {
            AdEventHelper.notifyAdFailed(null, container, "No ad network to load from", listener);
            return;
        }
        loadAd();
    }

    /**
     * Loads from the network at the network index; subclasses advance the index.
     */
    protected void loadAd() {
        // A direct call replaces a pending move to the next network.
        if (handler != null) {
            handler.removeCallbacks(loadNext);
        }
    }

    protected void onLoadStarted(String sizeName, AdPlatform platform, int index) {
        if (AdLog.isLogEnabled()) {
            // The count is 1-based: index 0 of three networks logs as network 1/3.
            AdLog.logInfo("Loading " + platform + " " + sizeName + " (network " + (index + 1) + "/" + networkOrder.size() + ")");
        }
    }

    protected boolean hasAdUnit(AdPlatform platform, String unitId) {
        // AdUnitValidator alone decides, from the unit id only.
        return AdUnitValidator.isValid(unitId);
    }

    /**
     * The network has no unit for the size: it counts as failed.
     */
    protected void onAdUnitMissing(AdPlatform platform, String unitId) {
        // This goes through callback, not straight to the load listener, so a missing unit takes
        // the normal error path and the next network is tried while any remain. platform must not
        // be null, because its label is read.
        AdEventHelper.notifyAdFailed(platform, container,
                platform.getLabel() + ": ad unit not configured (" + unitId + ")", callback);
    }

    // ---- full-screen loader ----

    /**
     * Requests the ad; the result arrives as onAdLoaded or onAdFailedToLoad.
     */
    public void load() {
        // The previous ad is cleared first, so show() does not find it while the new request is
        // pending.
        ad = null;
        // Without settings, a default AdRequest is used. This object is the callback, so the
        // result lands in onAdLoaded or onAdFailedToLoad below.
        loadAd(settings != null ? settings.buildRequest() : new AdRequest.Builder().build(), this);
    }

    protected void loadAd(AdRequest request, FullScreenAdLoadCallback cb) {
        // With no override, every request fails at once with the simple class name in the message.
        cb.onAdFailedToLoad(getClass().getSimpleName() + ": no full-screen ad");
    }

    @Override
    public void onAdLoaded(Object ad) {
        this.ad = ad;
        // The tracker gets the unit info; the ad object stays in the field for show().
        if (listener != null) listener.onAdLoaded(placement);
    }

    @Override
    public void onAdFailedToLoad(String error) {
        this.ad = null;
        if (listener != null) listener.handleError(error);
    }

    /**
     * Empty, so a loader that does not override it shows nothing.
     */
    public void show(Activity activity) {
    }
}
