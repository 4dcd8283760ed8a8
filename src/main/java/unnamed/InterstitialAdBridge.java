/*
 * Defines the load, show and destroy steps each network adapter implements; only the two load
 * defaults are shared code.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * One network's interstitial: load, then show once. A show always ends in the placement's
 * onIAdClosed. A network loads either with or without a context; the context form leads to the
 * other unless a network needs it.
 */
public abstract class InterstitialAdBridge {

    public abstract boolean isLoaded();

    public void loadAd(Context context, InterstitialLoadListener listener) {
        loadAd(listener);
    }

    /**
     * Default failure with a null platform and the class name in the message; a subclass must
     * override one of the two loadAd forms to load at all.
     */
    public void loadAd(InterstitialLoadListener listener) {
        if (listener != null) {
            listener.onAdFailedToLoad(null, getClass().getSimpleName() + ": a context is needed to load");
        }
    }

    public abstract void show(Activity activity, AdPlacement placement);

    public abstract void adDestroy();
}
