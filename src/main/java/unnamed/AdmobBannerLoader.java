/*
 * Loads an AdMob banner of a chosen size and reports what happens to it through AdEventHelper to
 * one listener. Each public entry point only fixes the AdSize and hands off to load. load reports
 * the request, builds an AdView for the shared banner unit, attaches a callback listener and
 * starts the load. On success the view replaces whatever the container held, unless the attributes
 * mark the load as load-only. Failures from the SDK and exceptions thrown while building both end
 * in one failure report.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * AdMob banners by size, from the admBannerId unit. A loaded banner is put into the container,
 * or with load-only attributes handed to the listener.
 */
public final class AdmobBannerLoader {

    private AdmobBannerLoader() {
    }

    public static void loadSmartBanner(Context context, ViewGroup container, AdAttributes attributes, AdLoadListener listener) {
        load(context, container, AdSize.BANNER, attributes, listener);
    }

    public static void loadLargeBanner(Context context, ViewGroup container, AdAttributes attributes, AdLoadListener listener) {
        load(context, container, AdSize.LARGE_BANNER, attributes, listener);
    }

    public static void loadMediumRectangle(Context context, ViewGroup container, AdAttributes attributes, AdLoadListener listener) {
        load(context, container, AdSize.MEDIUM_RECTANGLE, attributes, listener);
    }

    public static void loadFluid(Context context, ViewGroup container, AdAttributes attributes, AdLoadListener listener) {
        load(context, container, AdSize.FLUID, attributes, listener);
    }

    private static void load(Context context, ViewGroup container, AdSize size, AdAttributes attributes,
                             AdLoadListener listener) {
        // Every size uses this one unit id, so the id reported to the listener is the same
        // whichever entry point was called.
        final String unitId = AdUnitIds.admBannerId;
        // The request is reported before anything can throw, so a listener sees a request before
        // the matching loaded or failed event.
        AdEventHelper.notifyAdRequest(listener, unitId);
        try {
            final AdView adView = new AdView(context);
            adView.setAdUnitId(unitId);
            adView.setAdSize(size);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // With load-only attributes the container is left untouched, and the AdView
                    // reaches the caller only through the loaded event.
                    if (!AdAttributesUtil.isLoadOnly(attributes)) {
                        // Clearing first keeps at most one banner in the container when the same
                        // container is loaded again.
                        container.removeAllViews();
                        // Centre gravity is a FrameLayout layout parameter, so it centres the
                        // banner when the container is a FrameLayout.
                        container.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                        // Visibility is set only on this path, so a container hidden before a
                        // load-only request stays hidden.
                        container.setVisibility(View.VISIBLE);
                    }
                    AdEventHelper.notifyAdLoaded(AdPlatform.ADM, container, adView, listener);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    AdEventHelper.notifyAdFailed(AdPlatform.ADM, container,
                            "ADM (Banner), code : " + error.getCode() + ", msg: " + error.getMessage(), listener);
                }

                @Override
                public void onAdClicked() {
                    AdEventHelper.notifyAdClicked(AdPlatform.ADM, container, listener);
                }
            });
            // loadAd is asynchronous: the callbacks above run later, outside this try block.
            adView.loadAd(new AdRequest.Builder().build());
        } catch (Throwable e) {
            // Any Throwable raised while building the view or starting the load, Errors included,
            // becomes one failed event with the same platform tag.
            AdEventHelper.notifyAdFailed(AdPlatform.ADM, container, "ADM (Banner): " + e.getMessage(), listener);
        }
    }
}
