/*
 * Loads Vungle native, native-banner and banner ads into a caller's ViewGroup under the
 * BaseAdProvider contract. Each public add method picks a unit ID and format and funnels into
 * addNativeAd or addVungleBanner, which report the request, check inputs, unit ID and SDK init,
 * and start an asynchronous load whose listener either hands back the raw ad (load-only) or
 * inflates and fills a view and puts it in the container. The populate methods let a caller render
 * a load-only ad later, and adDestroy finds the ad again through the container's first child or
 * its tag.
 */
package com.android.ads.bridge.liftoff.format;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.VungleNativeAdView;

import com.vungle.ads.BaseAd;
import com.vungle.ads.BaseAdListener;
import com.vungle.ads.NativeAd;
import com.vungle.ads.VungleAdSize;
import com.vungle.ads.VungleAds;
import com.vungle.ads.VungleBannerView;
import com.vungle.ads.VungleError;
import com.vungle.ads.internal.ui.view.MediaView;

import java.util.Arrays;

import unnamed.AdAttributes;
import unnamed.AdAttributesUtil;
import unnamed.AdEventHelper;
import unnamed.AdLoadListener;
import unnamed.AdPlatform;
import unnamed.AdUnitIds;
import unnamed.AdUnitValidator;
import unnamed.BaseAdProvider;
import unnamed.LayoutIds;
import unnamed.NativeAdAttributes;
import unnamed.NativeAdViewUtil;
import unnamed.VungleAdListenerDefaults;
import unnamed.ViewIds;

public class LiftOffNativeBanner extends BaseAdProvider {

    /**
     * @param containerView AdContainer
     * @param isBanner      是 NativeBanner 还是 Native
     */
    private void addNativeAd(Context context, ViewGroup containerView, String unitId,
                             boolean isBanner, AdAttributes adAttrs, AdLoadListener adLoadListener) {
        // Every failure, whether a bad argument, a load error or a throw while rendering, ends in
        // one notifyAdFailed call carrying a "Vungle (Native): " prefix.
        try {
            // The request is reported before any check, so even calls that fail at once are
            // counted as requests.
            AdEventHelper.notifyAdRequest(adLoadListener, unitId);

            if (context == null || containerView == null || TextUtils.isEmpty(unitId)) {
                AdEventHelper.notifyAdFailed(AdPlatform.LIFTOFF, containerView,
                        "Vungle (Native): Context or AdContainer or UnitID must not be null", adLoadListener);
                return;
            }

            if (!AdUnitValidator.isValid(unitId)) {
                AdEventHelper.notifyAdFailed(AdPlatform.LIFTOFF, containerView,
                        "Vungle (Native): UnitID has not been configured or Invalid", adLoadListener);
                return;
            }

            // The SDK must already be initialized, for example through LiftOffSdk.initLiftOffSdk;
            // this code never starts init itself.
            if (!VungleAds.isInitialized()) {
                AdEventHelper.notifyAdFailed(AdPlatform.LIFTOFF, containerView,
                        "Vungle (Native): Please exec VungleAds.init() before load ad", adLoadListener);
                return;
            }

            // A new NativeAd is made per call, and its listener captures the container, flags and
            // load listener of this call.
            NativeAd nativeAd = new NativeAd(context, unitId);
            nativeAd.setAdListener(new BaseAdListener() {
                @Override
                public void onAdLoaded(@NonNull BaseAd baseAd) {
                    // In load-only mode the container is left untouched and the raw NativeAd is
                    // handed over, for later rendering through populateLargeNativeAdView or
                    // populateMediumNativeAdView.
                    if (AdAttributesUtil.isLoadOnly(adAttrs)) {
                        AdEventHelper.notifyAdLoaded(AdPlatform.LIFTOFF, containerView, nativeAd, adLoadListener);
                        return;
                    }
                    try {
                        // 构建广告 View（xml）
                        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        if (inflater == null) {
                            AdEventHelper.notifyAdFailed(AdPlatform.LIFTOFF, containerView,
                                    "Vungle (Native): LayoutInflater is null for NativeAd", adLoadListener);
                            return;
                        }

                        VungleNativeAdView adView;
                        // The banner form uses a single default layout and the medium filler; the
                        // large form offers getLayoutId both a standard and a horizontal default
                        // and uses the large filler.
                        if (isBanner) {
                            adView = (VungleNativeAdView) inflater.inflate(BaseAdProvider.getLayoutId(adAttrs,
                                    LayoutIds.ap_ad_vungle_native_banner), containerView, false);
                            populateMediumNativeAdView0(nativeAd, adView, adAttrs);
                        } else {
                            // Inflating with attachToRoot false returns the inflated
                            // VungleNativeAdView itself, which is then added to the container by
                            // hand below.
                            adView = (VungleNativeAdView) inflater.inflate(BaseAdProvider.getLayoutId(adAttrs,
                                    LayoutIds.ap_ad_vungle_native_large, LayoutIds.ap_ad_vungle_native_large_horizontal), containerView, false);
                            populateLargeNativeAdView0(nativeAd, adView, adAttrs);
                        }

                        // 填充到容器中
                        containerView.removeAllViews();
                        // Any earlier ad view is removed first, so the container holds only this
                        // ad and adDestroy's child-0 check sees it.
                        containerView.addView(adView);
                        containerView.setVisibility(View.VISIBLE);
                        // 存储广告实例到容器Tag中（管理生命周期）
                        containerView.setTag(268435458, nativeAd);
                        AdEventHelper.notifyAdLoaded(AdPlatform.LIFTOFF, containerView, nativeAd, adLoadListener);
                    } catch (Throwable e) {
                        AdEventHelper.notifyAdFailed(AdPlatform.LIFTOFF, containerView,
                                "Vungle (Native): " + e.getMessage(), adLoadListener);
                    }
                }

                @Override
                public void onAdStart(BaseAd baseAd) {
                    VungleAdListenerDefaults.onAdStart(this, baseAd);
                }

                @Override
                public void onAdImpression(BaseAd baseAd) {
                    VungleAdListenerDefaults.onAdImpression(this, baseAd);
                }

                @Override
                public void onAdEnd(BaseAd baseAd) {
                    VungleAdListenerDefaults.onAdEnd(this, baseAd);
                }

                @Override
                public void onAdFailedToPlay(BaseAd baseAd, VungleError adError) {
                    VungleAdListenerDefaults.onAdFailedToPlay(this, baseAd, adError);
                }

                @Override
                public void onAdClicked(@NonNull BaseAd baseAd) {
                    // Clicks are the only playback event forwarded to the caller; the other events
                    // go to VungleAdListenerDefaults.
                    AdEventHelper.notifyAdClicked(AdPlatform.LIFTOFF, containerView, adLoadListener);
                }

                @Override
                public void onAdLeftApplication(BaseAd baseAd) {
                    VungleAdListenerDefaults.onAdLeftApplication(this, baseAd);
                }

                @Override
                public void onAdFailedToLoad(@NonNull BaseAd baseAd, @NonNull VungleError adError) {
                    AdEventHelper.notifyAdFailed(AdPlatform.LIFTOFF, containerView,
                            "Vungle (Native): " + adError.getMessage(), adLoadListener);
                }
            });
            // The load result arrives later through the listener set above.
            nativeAd.load(null);
        } catch (Throwable e) {
            AdEventHelper.notifyAdFailed(AdPlatform.LIFTOFF, containerView,
                    "Vungle (Native): " + e.getMessage(), adLoadListener);
        }
    }

    private void addVungleBanner(Context context, ViewGroup containerView, VungleAdSize adSize,
                                 AdAttributes adAttrs, AdLoadListener adLoadListener) {
        try {
            // The unit ID follows the size: MREC uses MREC_UNIT_ID, BANNER_LEADERBOARD uses
            // LEADERBOARD_UNIT_ID, and any other size uses BANNER_UNIT_ID; addLargeBanner, for
            // example, passes BANNER_LEADERBOARD and so requests LEADERBOARD_UNIT_ID.
            String adUnitId = AdUnitIds.BANNER_UNIT_ID;
            if (adSize == VungleAdSize.MREC) {
                adUnitId = AdUnitIds.MREC_UNIT_ID;
            } else if (adSize == VungleAdSize.BANNER_LEADERBOARD) {
                adUnitId = AdUnitIds.LEADERBOARD_UNIT_ID;
            }
            // As in addNativeAd, the request is reported before the checks, and each failure goes
            // through notifyAdFailed with a "Vungle (Banner): " prefix.
            AdEventHelper.notifyAdRequest(adLoadListener, adUnitId);

            if (context == null || containerView == null || TextUtils.isEmpty(adUnitId)) {
                AdEventHelper.notifyAdFailed(AdPlatform.LIFTOFF, containerView,
                        "Vungle (Banner): Context or AdContainer or UnitID must not be null", adLoadListener);
                return;
            }

            if (!AdUnitValidator.isValid(adUnitId)) {
                AdEventHelper.notifyAdFailed(AdPlatform.LIFTOFF, containerView,
                        "Vungle (Banner): UnitID has not been configured or Invalid", adLoadListener);
                return;
            }

            if (!VungleAds.isInitialized()) {
                AdEventHelper.notifyAdFailed(AdPlatform.LIFTOFF, containerView,
                        "Vungle (Banner): Please exec VungleAds.init() before load ad", adLoadListener);
                return;
            }

            // Unlike the native path, the banner view is itself the ad, so adDestroy can find it
            // as the container's first child without a tag.
            VungleBannerView adView = new VungleBannerView(context, adUnitId, adSize);
            adView.setAdListener(new BaseAdListener() {
                @Override
                public void onAdLoaded(@NonNull BaseAd baseAd) {
                    // Load-only hands back the VungleBannerView unattached; populateBannerView
                    // attaches it later.
                    if (AdAttributesUtil.isLoadOnly(adAttrs)) {
                        AdEventHelper.notifyAdLoaded(AdPlatform.LIFTOFF, containerView, adView, adLoadListener);
                        return;
                    }
                    try {
                        containerView.removeAllViews();
                        // The banner is centred at its own size by buildLayoutParams, which a
                        // subclass can override.
                        containerView.addView(adView, buildLayoutParams());
                        containerView.setVisibility(View.VISIBLE);
                        AdEventHelper.notifyAdLoaded(AdPlatform.LIFTOFF, containerView, adView, adLoadListener);
                    } catch (Throwable e) {
                        AdEventHelper.notifyAdFailed(AdPlatform.LIFTOFF, containerView,
                                "Vungle (Banner): " + e.getMessage(), adLoadListener);
                    }
                }

                @Override
                public void onAdStart(BaseAd baseAd) {
                    VungleAdListenerDefaults.onAdStart(this, baseAd);
                }

                @Override
                public void onAdImpression(BaseAd baseAd) {
                    VungleAdListenerDefaults.onAdImpression(this, baseAd);
                }

                @Override
                public void onAdEnd(BaseAd baseAd) {
                    VungleAdListenerDefaults.onAdEnd(this, baseAd);
                }

                @Override
                public void onAdFailedToPlay(BaseAd baseAd, VungleError adError) {
                    VungleAdListenerDefaults.onAdFailedToPlay(this, baseAd, adError);
                }

                @Override
                public void onAdClicked(@NonNull BaseAd baseAd) {
                    AdEventHelper.notifyAdClicked(AdPlatform.LIFTOFF, containerView, adLoadListener);
                }

                @Override
                public void onAdLeftApplication(BaseAd baseAd) {
                    VungleAdListenerDefaults.onAdLeftApplication(this, baseAd);
                }

                @Override
                public void onAdFailedToLoad(@NonNull BaseAd baseAd, @NonNull VungleError adError) {
                    AdEventHelper.notifyAdFailed(AdPlatform.LIFTOFF, containerView,
                            "Vungle (Banner): " + adError.getMessage(), adLoadListener);
                }
            });
            adView.load(null);
        } catch (Throwable e) {
            AdEventHelper.notifyAdFailed(AdPlatform.LIFTOFF, containerView,
                    "Vungle (Banner): " + e.getMessage(), adLoadListener);
        }
    }

    /**
     * Any Throwable from the instanceof check, such as a linkage error, gives false.
     */
    public static boolean isBannerAd(Object ad) {
        try {
            return ad instanceof VungleBannerView;
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static boolean isNativeAd(Object ad) {
        try {
            return ad instanceof NativeAd;
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * FrameLayout parameters with centre gravity; a container of another type converts or ignores
     * them.
     */
    protected ViewGroup.LayoutParams buildLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /**
     * Returns false for anything that is not a Vungle NativeAd or when filling throws, so a caller
     * can try another provider.
     */
    @Override
    public boolean populateLargeNativeAdView(Object ad, VungleNativeAdView adView, AdAttributes adAttrs) {
        try {
            if (ad instanceof NativeAd) {
                populateLargeNativeAdView0((NativeAd) ad, adView, adAttrs);
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    @Override
    public boolean populateMediumNativeAdView(Object ad, VungleNativeAdView adView, AdAttributes adAttrs) {
        try {
            if (ad instanceof NativeAd) {
                populateMediumNativeAdView0((NativeAd) ad, adView, adAttrs);
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Assumes the inflated layout holds all five view IDs; a missing one makes a setText call
     * throw, which the load listener turns into a load failure.
     */
    private void populateLargeNativeAdView0(NativeAd nativeAd, VungleNativeAdView adView, AdAttributes adAttrs) {
        TextView headlineView = adView.findViewById(ViewIds.vungle_ad_title);
        ImageView iconView = adView.findViewById(ViewIds.vungle_ad_icon);
        TextView bodyView = adView.findViewById(ViewIds.vungle_ad_body);
        TextView ctaView = adView.findViewById(ViewIds.vungle_ad_cta);
        MediaView primaryMediaView = adView.findViewById(ViewIds.vungle_ad_media);

        headlineView.setText(nativeAd.getAdTitle());

        bodyView.setText(nativeAd.getAdBodyText());

        // A non-empty call to action from NativeAdAttributes takes precedence over the ad's own
        // text.
        setCallToAction(ctaView, nativeAd.getAdCallToActionText(), adAttrs);

        // The media layout is adjusted only in the large form; the medium form leaves MediaView as
        // inflated.
        NativeAdViewUtil.applyMediaLayout(primaryMediaView, adAttrs);

        NativeAdViewUtil.bindViews(adAttrs, adView, iconView, headlineView, null,
                null, null, null, bodyView, ctaView);

        // The media, icon, headline and call-to-action views become clickable; the body text is
        // bound but not registered for clicks.
        nativeAd.registerViewForInteraction(adView, primaryMediaView, iconView,
                Arrays.asList(primaryMediaView, iconView, headlineView, ctaView));
    }

    // NativeBanner
    private void populateMediumNativeAdView0(NativeAd nativeAd, VungleNativeAdView adView, AdAttributes adAttrs) {
        // The medium form looks up no icon view and passes null for the icon both to bindViews and
        // to registerViewForInteraction.
        TextView headlineView = adView.findViewById(ViewIds.vungle_ad_title);
        MediaView primaryMediaView = adView.findViewById(ViewIds.vungle_ad_media);
        TextView bodyView = adView.findViewById(ViewIds.vungle_ad_body);
        TextView ctaView = adView.findViewById(ViewIds.vungle_ad_cta);

        headlineView.setText(nativeAd.getAdTitle());
        bodyView.setText(nativeAd.getAdBodyText());
        setCallToAction(ctaView, nativeAd.getAdCallToActionText(), adAttrs);

        NativeAdViewUtil.bindViews(adAttrs, adView, null, headlineView, null,
                null, null, null, bodyView, ctaView);

        nativeAd.registerViewForInteraction(adView, primaryMediaView,
                null, Arrays.asList(primaryMediaView, headlineView, ctaView));
    }

    /**
     * Example: attributes whose call to action is "" fall back to the ad's text, while "Install"
     * replaces it; attributes that are not NativeAdAttributes always use the ad's text.
     */
    private static void setCallToAction(TextView ctaView, String ctaText, AdAttributes adAttrs) {
        String finalCta = null;
        if (adAttrs instanceof NativeAdAttributes) {
            NativeAdAttributes attrs = (NativeAdAttributes) adAttrs;
            if (attrs.hasCallToAction()) {
                String cta = attrs.getCallToAction();
                if (cta != null && cta.length() != 0) {
                    finalCta = cta;
                }
            }
        }
        if (finalCta == null) {
            finalCta = ctaText;
        }
        NativeAdViewUtil.setCallToActionText(ctaView, finalCta);
    }

    /**
     * Cleans up whichever ad adding placed in the container; a banner is recognised by the first
     * child, otherwise the NativeAd stored in the tag is unregistered.
     */
    @Override
    public void adDestroy(ViewGroup container) {
        if (container == null) return;

        try {
            // A container with no children gives null here, which skips to the tag branch.
            View childView = container.getChildAt(0);
            if (childView instanceof VungleBannerView) {
                VungleBannerView adView = (VungleBannerView) childView;
                // The listener is removed after finishing so no later banner callback reaches the
                // old container or listener.
                adView.finishAd();
                adView.setAdListener(null);

            } else {
                // Uses the same tag key set after a native ad is rendered; a container without
                // that tag is left as is.
                Object object = container.getTag(268435458);
                if (object instanceof NativeAd) {
                    NativeAd nativeAd = (NativeAd) object;
                    nativeAd.setAdListener(null);
                    nativeAd.unregisterView();
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Native and native-banner differ only in the unit ID and the isBanner flag passed to
     * addNativeAd.
     */
    @Override
    public void addNative(Context context, ViewGroup containerView, AdAttributes adAttrs, AdLoadListener adLoadListener) {
        addNativeAd(context, containerView, AdUnitIds.NATIVE_UNIT_ID, false, adAttrs, adLoadListener);
    }

    @Override
    public void addNativeBanner(Context context, ViewGroup containerView, AdAttributes adAttrs, AdLoadListener adLoadListener) {
        addNativeAd(context, containerView, AdUnitIds.NATIVE_BANNER_UNIT_ID, true, adAttrs, adLoadListener);
    }

    /**
     * These three overloads pass null attributes to their four-argument versions.
     */
    public void addBanner(Context context, ViewGroup containerView, AdLoadListener adLoadListener) {
        addBanner(context, containerView, null, adLoadListener);
    }

    public void addLargeBanner(Context context, ViewGroup containerView, AdLoadListener adLoadListener) {
        addLargeBanner(context, containerView, null, adLoadListener);
    }

    public void addRectangleBanner(Context context, ViewGroup containerView, AdLoadListener adLoadListener) {
        addRectangleBanner(context, containerView, null, adLoadListener);
    }

    /**
     * The size passed here chooses the unit ID inside addVungleBanner.
     */
    @Override
    public void addBanner(Context context, ViewGroup containerView, AdAttributes adAttrs, AdLoadListener adLoadListener) {
        addVungleBanner(context, containerView, VungleAdSize.BANNER, adAttrs, adLoadListener);
    }

    @Override
    public void addLargeBanner(Context context, ViewGroup containerView, AdAttributes adAttrs, AdLoadListener adLoadListener) {
        addVungleBanner(context, containerView, VungleAdSize.BANNER_LEADERBOARD, adAttrs, adLoadListener);
    }

    @Override
    public void addRectangleBanner(Context context, ViewGroup containerView, AdAttributes adAttrs, AdLoadListener adLoadListener) {
        addVungleBanner(context, containerView, VungleAdSize.MREC, adAttrs, adLoadListener);
    }

    /**
     * Attaches a banner returned by a load-only request; anything other than a VungleBannerView,
     * or a throw such as a null container, returns false without changing the container.
     */
    public boolean populateBannerView(Object ad, ViewGroup containerView) {
        try {
            if (ad instanceof VungleBannerView) {
                VungleBannerView adView = (VungleBannerView) ad;
                containerView.removeAllViews();
                containerView.addView(adView, buildLayoutParams());
                containerView.setVisibility(View.VISIBLE);
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }
}
