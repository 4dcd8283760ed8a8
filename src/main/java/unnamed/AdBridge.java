/*
 * Base class with neutral answers: destroying does nothing, no view or adapter is claimed, and
 * there is no social context. Subclasses override only the hooks for their own network.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

/**
 * Hooks through which the ad framework asks about one network's objects (mediation adapters, ad
 * views, native ad extras). A network's bridge answers only what concerns it; the rest keeps these
 * answers.
 */
public class AdBridge {

    public void adDestroy(Object ad) {
    }

    public boolean hasAdView(View adView) {
        return false;
    }

    public boolean isUnityAdapter(String adapterClassName) {
        return false;
    }

    public boolean isFacebookAdapter(String adapterClassName) {
        return false;
    }

    public CharSequence getSocialContext(Bundle adInfo) {
        return null;
    }
}
