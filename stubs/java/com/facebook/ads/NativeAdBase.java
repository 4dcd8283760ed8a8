// Stand-in for the Facebook Audience Network SDK's native ad base, com.facebook.ads.NativeAdBase (the
// app only unregisters and destroys it; nothing loads).
package com.facebook.ads;

public abstract class NativeAdBase {

    public void unregisterView() {
    }

    /**
     * Does nothing here; in the SDK it frees the ad.
     */
    public void destroy() {
    }
}
