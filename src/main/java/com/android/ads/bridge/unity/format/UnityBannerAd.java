/*
 * Loads Unity Ads banners in three fixed sizes and places them into a caller's container. Every
 * public add method leads into the private addBanner. It reports the request, checks the
 * container, unit id, activity context, device support and SDK initialization, and only then
 * creates a BannerView and starts its load. The view's listener either hands back the loaded view
 * untouched when the attributes ask for load-only, or swaps it into the container. Failures and
 * clicks go out through AdEventHelper. adDestroy and populateBannerView expect the banner to be
 * the container's first child.
 */
package com.android.ads.bridge.unity.format;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import unnamed.AdAttributes;
import unnamed.AdAttributesUtil;
import unnamed.AdEventHelper;
import unnamed.AdLoadListener;
import unnamed.AdPlatform;
import unnamed.AdUnitIds;
import unnamed.AdUnitValidator;
import unnamed.BaseAdProvider;

public class UnityBannerAd extends BaseAdProvider {


    /**
     * This static helper lets callers test a view without an instance; any Throwable during the
     * check counts as not a banner.
     */
    public static boolean isUnityBannerAd(Object adView) {
        try {
            return adView instanceof BannerView;
        } catch (Throwable ignore) {
            return false;
        }
    }

    @Override
    public void adDestroy(ViewGroup adContainer) {
        try {
            if(adContainer != null) {
                // Only the first child is checked, so a banner at another index is left alone. An
                // empty container gives null, which fails the instanceof test.
                View child = adContainer.getChildAt(0);
                if(child instanceof BannerView) {
                    ((BannerView) child).destroy();
                }
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * These three-argument overloads pass null attributes on to the overrides below that take
     * attributes.
     */
    public void addBanner(Context context, ViewGroup adContainer, AdLoadListener listener) {
        addBanner(context, adContainer, null, listener);
    }

    public void addLargeBanner(Context context, ViewGroup adContainer, AdLoadListener listener) {
        addLargeBanner(context, adContainer, null, listener);
    }

    public void addRectangleBanner(Context context, ViewGroup adContainer, AdLoadListener listener) {
        addRectangleBanner(context, adContainer, null, listener);
    }

    /**
     * Wraps the content and centers it, so the banner keeps its requested size. The gravity only
     * takes effect if the container honours FrameLayout layout params.
     */
    protected ViewGroup.LayoutParams buildLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /**
     * Attaches a banner that has already loaded, such as one returned by the load-only path. It
     * clears the container first so the banner becomes child 0, as adDestroy expects. It returns
     * false for an object that is not a banner, or if a view call throws, for example with a null
     * container.
     */
    public boolean populateBannerView(Object adView, ViewGroup adContainer) {
        try {
            if (adView instanceof BannerView) {
                BannerView bannerView = (BannerView) adView;
                adContainer.removeAllViews();
                adContainer.addView(bannerView, buildLayoutParams());
                adContainer.setVisibility(View.VISIBLE);
                return true;
            }
        } catch (Throwable ignore) {
        }
        return false;
    }

    @Override
    public void addBanner(final Context context, final ViewGroup adContainer,
                          final AdAttributes attributes, final AdLoadListener listener) {
        // The standard banner is 320 by 50. The large and rectangle variants below differ only in
        // size: 728 by 90 and 300 by 250.
        addBanner(context, adContainer, new UnityBannerSize(320, 50), attributes, listener);
    }

    @Override
    public void addLargeBanner(final Context context, final ViewGroup adContainer,
                               final AdAttributes attributes, final AdLoadListener listener) {
        addBanner(context, adContainer, new UnityBannerSize( 728, 90), attributes, listener);
    }

    @Override
    public void addRectangleBanner(Context context, ViewGroup adContainer, AdAttributes attributes,
                                   AdLoadListener listener) {
        addBanner(context, adContainer, new UnityBannerSize( 300, 250),
                attributes, listener);
    }


    private void addBanner(final Context context, final ViewGroup adContainer,
                           final UnityBannerSize bannerSize,
                           final AdAttributes attributes, final AdLoadListener listener) {
        try {
            // The unit id comes from shared configuration, not from the attributes, so all three
            // sizes load the same unit.
            final String adUnitID = AdUnitIds.bannerUnitId;
            // The request event fires before any check, so every failure reported below follows a
            // request notification.
            AdEventHelper.notifyAdRequest(listener, adUnitID);
            if (adContainer == null || TextUtils.isEmpty(adUnitID)) {
                AdEventHelper.notifyAdFailed(AdPlatform.UNITY, adContainer,
                        "UNITY (Banner): Context or AdContainer or UnitID must not be null", listener);
                return;
            }
            // BannerView needs an Activity. A null context also fails here, since instanceof is
            // false for null.
            if (!(context instanceof Activity)) {
                AdEventHelper.notifyAdFailed(AdPlatform.UNITY, adContainer,
                        "UNITY (Banner): Context null or not activity", listener);
                return;
            }
            if (!AdUnitValidator.isValid(adUnitID)) {
                AdEventHelper.notifyAdFailed(AdPlatform.UNITY, adContainer,
                        "UNITY (Banner): UnitID has not been configured or Invalid", listener);
                return;
            }
            if (!UnityAds.isSupported()) {
                AdEventHelper.notifyAdFailed(AdPlatform.UNITY, adContainer,
                        "UNITY (Banner): Device not supports Unity Ads, can't initialize or show Unity Ads", listener);
                return;
            }
            // Nothing here starts the SDK; UnitySdk.initUnitySdk must already have finished, or
            // the request fails at once.
            if (!UnityAds.isInitialized()) {
                AdEventHelper.notifyAdFailed(AdPlatform.UNITY, adContainer,
                        "UNITY (Banner): Please exec UnityAds.init() before load ad", listener);
                return;
            }
            final BannerView bannerView = new BannerView((Activity) context, adUnitID, bannerSize);
            bannerView.setListener(new BannerView.Listener() {
                @Override
                public void onBannerLoaded(BannerView bv) {
                    if (bv == null) {
                        AdEventHelper.notifyAdFailed(AdPlatform.UNITY, adContainer,
                                "UNITY (Banner): BannerView is null", listener);
                    } else {
                        // With a custom layout the container is left untouched, and the caller
                        // receives the loaded view through notifyAdLoaded to attach it itself.
                        if (AdAttributesUtil.isLoadOnly(attributes)) {
                            AdEventHelper.notifyAdLoaded(AdPlatform.UNITY, adContainer, bv, listener);
                        } else {
                            try {
                                // Destroys a banner loaded here before and clears the container so
                                // the banner is its only child, which adDestroy relies on.
                                adDestroy(adContainer);
                                adContainer.removeAllViews();
                                adContainer.addView(bannerView, buildLayoutParams());
                                adContainer.setVisibility(View.VISIBLE);
                                AdEventHelper.notifyAdLoaded(AdPlatform.UNITY, adContainer, bv, listener);
                            } catch (Throwable e) {
                                AdEventHelper.notifyAdFailed(AdPlatform.UNITY, adContainer,
                                        "UNITY (Banner): " + e.getMessage(), listener);
                            }
                        }
                    }
                }

                @Override
                public void onBannerFailedToLoad(BannerView bv, BannerErrorInfo bannerErrorInfo) {
                    // The failed view is destroyed before the failure is reported. The container
                    // is not touched, so a banner shown earlier stays in place.
                    bannerView.destroy();
                    AdEventHelper.notifyAdFailed(AdPlatform.UNITY, adContainer, "UNITY (Banner), code : " +
                            bannerErrorInfo.errorCode + ", msg: " + bannerErrorInfo.errorMessage, listener);
                }

                @Override
                public void onBannerClick(BannerView bv) {
                    AdEventHelper.notifyAdClicked(AdPlatform.UNITY, adContainer, listener);
                }
            });
            // Results are reported only through the listener set above. Exceptions thrown while
            // setting up or starting the load are caught below.
            bannerView.load();
        } catch (Throwable e) {
            AdEventHelper.notifyAdFailed(AdPlatform.UNITY, adContainer,
                    "UNITY (Banner): " + e.getMessage(), listener);
        }
    }
}
