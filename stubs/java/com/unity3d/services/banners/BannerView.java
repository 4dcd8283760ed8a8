// Stand-in for the Unity Ads SDK's banner view, com.unity3d.services.banners.BannerView: every load
// answers NO_FILL through the listener's onBannerFailedToLoad, on the main looper.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class BannerView extends RelativeLayout {
    private final String placementId;
    private IListener listener;

    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);

        void onBannerClick(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);
    }

    /** A listener with empty callbacks, to override the ones needed. */
    public static class Listener implements IListener {
        @Override
        public void onBannerLoaded(BannerView bannerAdView) {
        }

        @Override
        public void onBannerClick(BannerView bannerAdView) {
        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
        }
    }

    /**
     * The size is ignored and no ad is ever drawn in the view.
     */
    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            IListener l = listener;
            if (l != null) {
                l.onBannerFailedToLoad(this, new BannerErrorInfo("No fill for placement " + placementId,
                        BannerErrorCode.NO_FILL));
            }
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
