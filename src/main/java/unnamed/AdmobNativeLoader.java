/*
 * Loads AdMob native ads in three sizes. Large uses its own unit; small and medium share one and
 * differ only in the size label carried into failure messages. load reports the request, builds an
 * AdLoader whose native-ad callback passes the ad to the listener through AdEventHelper, then
 * starts the load. Nothing is added to the container here.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * AdMob native ads (large from admNativeLargeId, small and medium from admNativeId). The loaded
 * ad goes to the listener, whose owner binds it in its layout (AdsFragment.bindNativeAd).
 */
public final class AdmobNativeLoader {

    private AdmobNativeLoader() {
    }

    public static void loadLarge(Context context, ViewGroup container, AdAttributes attributes, AdLoadListener listener) {
        load(context, container, AdUnitIds.admNativeLargeId, "Large", listener);
    }

    public static void loadSmall(Context context, ViewGroup container, AdAttributes attributes, AdLoadListener listener) {
        load(context, container, AdUnitIds.admNativeId, "Small", listener);
    }

    public static void loadMedium(Context context, ViewGroup container, AdAttributes attributes, AdLoadListener listener) {
        load(context, container, AdUnitIds.admNativeId, "Medium", listener);
    }

    private static void load(Context context, ViewGroup container, String unitId, String size, AdLoadListener listener) {
        AdEventHelper.notifyAdRequest(listener, unitId);
        try {
            // The ad is passed on as loaded without being placed in any view; whoever handles the
            // loaded event must bind it.
            AdLoader adLoader = new AdLoader.Builder(context, unitId)
                    .forNativeAd(nativeAd -> AdEventHelper.notifyAdLoaded(AdPlatform.ADM, container, nativeAd, listener))
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            // Small and medium share a unit id, so the size label is what tells
                            // their failures apart in the message.
                            AdEventHelper.notifyAdFailed(AdPlatform.ADM, container, "ADM (Native " + size + "), code : "
                                    + error.getCode() + ", msg: " + error.getMessage(), listener);
                        }

                        @Override
                        public void onAdClicked() {
                            AdEventHelper.notifyAdClicked(AdPlatform.ADM, container, listener);
                        }
                    })
                    .build();
            // Asynchronous: only failures while building the loader or starting the request are
            // caught below.
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Throwable e) {
            // Any Throwable becomes a failed event, so the listener gets an outcome even when the
            // loader can't be built.
            AdEventHelper.notifyAdFailed(AdPlatform.ADM, container, "ADM (Native " + size + "): " + e.getMessage(), listener);
        }
    }
}
