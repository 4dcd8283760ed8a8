/*
 * Stand-in for the native-ad listener of the maker's own app/ad base library (not served by any
 * registry); subclasses override the callbacks they need.
 */
package unnamed;

import android.view.ViewGroup;

public class NativeAdListener extends AdLoadListener {

    @Override
    public void onNAdLoaded(AdPlatform platform, ViewGroup container, Object ad) {
    }

    @Override
    public void onNAdError(AdPlatform platform, ViewGroup container, String error) {
    }
}
