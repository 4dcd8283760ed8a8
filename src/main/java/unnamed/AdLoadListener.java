/*
 * Base for banner and native load callbacks with empty bodies, so a subclass overrides only the
 * events it needs. Each call names the platform and the container concerned.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * Listener of one banner or native ad load. Each load ends in exactly one onNAdLoaded or
 * onNAdError, with the container the ad was meant for.
 */
public abstract class AdLoadListener {

    /**
     * @param ad the network's ad object (or its view when the bridge rendered nothing)
     */
    public void onNAdLoaded(AdPlatform platform, ViewGroup container, Object ad) {
    }

    public void onNAdError(AdPlatform platform, ViewGroup container, String error) {
    }

    public void onNAdClicked(AdPlatform platform, ViewGroup container) {
    }
}
