/*
 * Loads Pangle banner and native ads into a caller's container and reports each step through
 * AdEventHelper to an AdLoadListener. The public add* entry points route into one of two loaders:
 * banner sizes go to addPangleBanner, which picks a unit ID by size, and the native entry points
 * go to addNativeAd, which inflates a layout and binds the ad through the populate helpers. Both
 * loaders send a request event, check their inputs and SDK initialization, then load
 * asynchronously and either hand back the raw ad (load-only) or attach it to the container. Banner
 * ads are stored on the container under a fixed tag key, which adDestroy later reads to destroy
 * them.
 */
package com.android.ads.bridge.pangle.format;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.mad.ads.a;
import androidx.appcompat.widget.PangleNativeAdView;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGImageItem;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGMediaView;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;

import java.util.Arrays;
import java.util.Collections;

import unnamed.AdEventHelper;
import unnamed.AdLoadListener;
import unnamed.NativeAdViewUtil;
import unnamed.AdAttributes;
import unnamed.ViewIds;
import unnamed.AdPlatform;
import unnamed.AdUnitIds;
import unnamed.AdUnitValidator;
import unnamed.NativeAdAttributes;
import unnamed.AdAttributesUtil;
import unnamed.LayoutIds;
import unnamed.BaseAdProvider;

/**
 * Pangle的广告加载器
 */
public class PangleNativeBanner extends BaseAdProvider {

    /**
     * Banner的容器中加入广告
     */
    private void addNativeAd(final Context context, final ViewGroup adContainer, String adUnitId, boolean isNativeBanner, final AdAttributes adAttributes, final AdLoadListener listener) {
        // Any failure, synchronous or in the async callbacks, ends in exactly one notifyAdFailed
        // call; success ends in notifyAdLoaded after the view is attached, or at once in load-only
        // mode.
        try {
            // The request event is sent before validation, so even a call rejected by the checks
            // below shows up as a request followed by a failure.
            AdEventHelper.notifyAdRequest(listener, adUnitId);
            if (context == null || adContainer == null || TextUtils.isEmpty(adUnitId)) {
                AdEventHelper.notifyAdFailed(AdPlatform.PANGLE, adContainer, "PANGLE (Native): Context or AdContainer or UnitID must not be null", listener);
                return;
            }
            if (!AdUnitValidator.isValid(adUnitId)) {
                AdEventHelper.notifyAdFailed(AdPlatform.PANGLE, adContainer, "PANGLE (Native): UnitID has not been configured or Invalid", listener);
                return;
            }
            // Loading is refused rather than attempted when the Pangle SDK has not finished a
            // successful init.
            if(!PAGSdk.isInitSuccess()){
                AdEventHelper.notifyAdFailed(AdPlatform.PANGLE, adContainer, "PANGLE (Native): Please exec PAGSdk.init() before load ad", listener);
                return;
            }

            PAGNativeRequest adRequest = new PAGNativeRequest();
            PAGNativeAd.loadAd(adUnitId, adRequest, new PAGNativeAdLoadListener() {
                // A single interaction listener per load; only clicks are forwarded, while show
                // and dismiss events are ignored.
                private final PAGNativeAdInteractionListener adInteractionListener = new PAGNativeAdInteractionListener() {
                    @Override
                    public void onAdShowed() {

                    }

                    @Override
                    public void onAdClicked() {
                        AdEventHelper.notifyAdClicked(AdPlatform.PANGLE, adContainer, listener);
                    }

                    @Override
                    public void onAdDismissed() {

                    }
                };

                @Override
                public void onError(int errorCode, String errorMsg) {
                    // The SDK error is flattened into text; for example code 3 with message "x"
                    // becomes "PANGLE (Native), code : 3, msg: x".
                    AdEventHelper.notifyAdFailed(AdPlatform.PANGLE, adContainer, "PANGLE (Native), code : " + errorCode + ", msg: " + errorMsg, listener);
                }

                @Override
                public void onAdLoaded(PAGNativeAd attachAd) {
                    // In load-only mode the raw PAGNativeAd goes to the listener without inflating
                    // a layout or registering views, so the caller must bind it later, for example
                    // via populateLargeNativeAdView.
                    if (AdAttributesUtil.isLoadOnly(adAttributes)) {
                        AdEventHelper.notifyAdLoaded(AdPlatform.PANGLE, adContainer, attachAd, listener);
                        return;
                    }
                    try {
                        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        if (inflater != null) {
                            PangleNativeAdView adView = null;
                            // isNativeBanner picks the compact layout and the medium binder;
                            // otherwise one of two large layouts is resolved by getLayoutId from
                            // the attributes and bound by the large binder.
                            if (isNativeBanner) {
                                // Inflated with attachToRoot false, so the view is only added to
                                // the container further down, after binding succeeds.
                                adView = (PangleNativeAdView) inflater.inflate(getLayoutId(adAttributes, LayoutIds.ap_ad_pangle_native_banner), adContainer, false);
                                populateMediumNativeAdView0(attachAd, adView, adAttributes, adInteractionListener);
                            } else {
                                adView = (PangleNativeAdView) inflater.inflate(getLayoutId(adAttributes, LayoutIds.ap_ad_pangle_native_large, LayoutIds.ap_ad_pangle_native_large_horizontal ), adContainer, false);
                                populateLargeNativeAdView0(attachAd, adView, adAttributes, adInteractionListener);
                            }
                            // Old content is cleared first so the container holds only this ad's
                            // view.
                            adContainer.removeAllViews();
                            adContainer.addView(adView);
                            adContainer.setVisibility(View.VISIBLE);
                            AdEventHelper.notifyAdLoaded(AdPlatform.PANGLE, adContainer, attachAd, listener);
                        } else {
                            // No inflater means no view can be built, so the load counts as failed
                            // even though the SDK delivered an ad.
                            AdEventHelper.notifyAdFailed(AdPlatform.PANGLE, adContainer, "PANGLE (Native): LayoutInflater is null for UnifiedNativeAd", listener);
                        }
                    } catch (Throwable e) {
                        // Catches errors from inflation and binding, including a
                        // ClassCastException when the layout root is not a PangleNativeAdView.
                        AdEventHelper.notifyAdFailed(AdPlatform.PANGLE, adContainer, "PANGLE (Native): " + e.getMessage(), listener);
                    }

                }
            });
        } catch (Throwable e) {
            // Covers exceptions thrown synchronously while starting the load; callback errors are
            // handled inside the listener.
            AdEventHelper.notifyAdFailed(AdPlatform.PANGLE, adContainer, "PANGLE (Native): " + e.getMessage(), listener);
        }
    }

    private void addPangleBanner(final Context context, final ViewGroup adContainer, PAGBannerSize adSize, final AdAttributes adAttributes, final AdLoadListener listener) {

        try {
            // The unit ID follows the size: 300x250 uses the rectangle unit, 728x90 the large
            // unit, and any other size, such as the 320x50 from addBanner, keeps the default
            // banner unit.
            String adUnitId = AdUnitIds.pangleBanner;
            if(adSize == PAGBannerSize.BANNER_W_300_H_250){
                adUnitId = AdUnitIds.pangleRectangleBanner;
            }else if(adSize == PAGBannerSize.BANNER_W_728_H_90){
                adUnitId = AdUnitIds.pangleLargeBanner;
            }
            // As in addNativeAd, the request event precedes validation.
            AdEventHelper.notifyAdRequest(listener, adUnitId);

            if (context == null || adContainer == null || TextUtils.isEmpty(adUnitId)) {
                AdEventHelper.notifyAdFailed(AdPlatform.PANGLE, adContainer, "PANGLE (Banner): Context or AdContainer or UnitID must not be null", listener);
                return;
            }
            if (!AdUnitValidator.isValid(adUnitId)) {
                AdEventHelper.notifyAdFailed(AdPlatform.PANGLE, adContainer, "PANGLE (Banner): UnitID has not been configured or Invalid", listener);
                return;
            }
            if(!PAGSdk.isInitSuccess()){
                AdEventHelper.notifyAdFailed(AdPlatform.PANGLE, adContainer, "PANGLE (Banner): Please exec PAGSdk.init() before load ad", listener);
                return;
            }

            // The requested size travels in the request, so the SDK returns a banner of that size
            // for the chosen unit.
            PAGBannerRequest bannerRequest = new PAGBannerRequest(adSize);
            PAGBannerAd.loadAd(adUnitId, bannerRequest, new PAGBannerAdLoadListener() {
                // Only clicks are forwarded to the caller's listener; show and dismiss callbacks
                // do nothing.
                private final PAGBannerAdInteractionListener adInteractionListener = new PAGBannerAdInteractionListener() {
                    @Override
                    public void onAdShowed() {

                    }

                    @Override
                    public void onAdClicked() {
                        AdEventHelper.notifyAdClicked(AdPlatform.PANGLE, adContainer, listener);
                    }

                    @Override
                    public void onAdDismissed() {

                    }
                };

                @Override
                public void onError(int errorCode, String errorMsg) {
                    AdEventHelper.notifyAdFailed(AdPlatform.PANGLE, adContainer, "PANGLE (Banner), code : " + errorCode + ", msg: " + errorMsg, listener);
                }

                @Override
                public void onAdLoaded(final PAGBannerAd ad) {
                    // A null ad or a null banner view is sent through onError with code 0, so the
                    // caller sees the same failure message format as an SDK error.
                    if (ad == null) {
                        onError(0, "PAGBannerAd is null");
                        return;
                    }

                    View bannerView = ad.getBannerView();
                    if (bannerView == null) {
                        onError(0, "Method getBannerView() return null");
                        return;
                    }

                    // The interaction listener is set before the load-only check, so clicks are
                    // still reported when the caller later shows the ad via populateBannerView.
                    ad.setAdInteractionListener(adInteractionListener);

                    if (AdAttributesUtil.isLoadOnly(adAttributes)) {
                        AdEventHelper.notifyAdLoaded(AdPlatform.PANGLE, adContainer, ad, listener);
                        return;
                    }

                    try {
                        adContainer.removeAllViews();
                        // The banner keeps its own size and is centered inside the container
                        // through buildBannerLayoutParams.
                        adContainer.addView(bannerView, buildBannerLayoutParams());
                        adContainer.setVisibility(View.VISIBLE);
                        // The ad is kept on the container under the key adDestroy reads, so a
                        // later destroy call can find and release it.
                        adContainer.setTag(268435458, ad);
                        AdEventHelper.notifyAdLoaded(AdPlatform.PANGLE, adContainer, ad, listener);
                    } catch (Throwable e) {
                        AdEventHelper.notifyAdFailed(AdPlatform.PANGLE, adContainer, "PANGLE (Banner): " + e.getMessage(), listener);
                    }

                }
            });
        } catch (Throwable e) {
            AdEventHelper.notifyAdFailed(AdPlatform.PANGLE, adContainer, "PANGLE (Banner): " + e.getMessage(), listener);
        }

    }

    /**
     * Media fills the frame's width, takes its natural height and is centered.
     */
    protected ViewGroup.LayoutParams buildMediaLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /**
     * Both dimensions wrap, so the banner view is not stretched to the container's size.
     */
    protected ViewGroup.LayoutParams buildBannerLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /**
     * Any Throwable raised during the type check is swallowed and reported as false.
     */
    public static boolean isPAGBannerAd(Object attachAd) {
        try {
            return attachAd instanceof PAGBannerAd;
        } catch (Throwable e) {

        }
        return false;
    }

    public static boolean isPAGNativeAd(Object attachAd) {
        try {
            return attachAd instanceof PAGNativeAd;
        } catch (Throwable e) {

        }
        return false;
    }

    /**
     * Shows a previously loaded banner (typically one delivered in load-only mode) using the same
     * steps and tag as addPangleBanner; returns false for non-banner objects, a null banner view,
     * or any thrown error.
     */
    @Override
    public boolean populateBannerView(Object attachAd, ViewGroup adContainer) {
        try {
            if (attachAd instanceof PAGBannerAd) {
                PAGBannerAd ad = (PAGBannerAd) attachAd;
                View bannerView = ad.getBannerView();
                if (bannerView != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(bannerView, buildBannerLayoutParams());
                    adContainer.setVisibility(View.VISIBLE);
                    adContainer.setTag(268435458, ad);
                    return true;
                }
            }
        } catch (Throwable e) {

        }
        return false;
    }

    /**
     * Binds an already loaded native ad into a caller-supplied view without an interaction
     * listener, so clicks through this path are not forwarded; returns false for other types or on
     * any error.
     */
    @Override
    public boolean populateLargeNativeAdView(Object attachAd, PangleNativeAdView adView, AdAttributes adAttributes) {
        try {
            if (attachAd instanceof PAGNativeAd) {
                populateLargeNativeAdView0((PAGNativeAd) attachAd, adView, adAttributes, null);
                return true;
            }
        } catch (Throwable e) {

        }
        return false;
    }

    /**
     * Reads the ad's data, fills the title, body, icon, media, call-to-action and ad logo, then
     * registers the view with the SDK; the caller must attach adView to a container.
     */
    private void populateLargeNativeAdView0(PAGNativeAd pagNativeAd, PangleNativeAdView adView, AdAttributes adAttributes, PAGNativeAdInteractionListener listener) {
        PAGNativeAdData ad = pagNativeAd.getNativeAdData();

        // Title and body must exist in the layout because setText is called on them unchecked; the
        // media frame is the only lookup checked for null here.
        TextView headlineView = adView.findViewById(ViewIds.pangle_ad_title);
        ImageView iconView = adView.findViewById(ViewIds.pangle_ad_icon);
        TextView descriptionView = adView.findViewById(ViewIds.pangle_ad_body);
        TextView callToActionView = adView.findViewById(ViewIds.pangle_ad_cta);
        FrameLayout adMedia = adView.findViewById(ViewIds.pangle_ad_media);
        FrameLayout adChoices = adView.findViewById(ViewIds.pangle_ad_choices);

        headlineView.setText(ad.getTitle());
        descriptionView.setText(ad.getDescription());

        // The icon is loaded only when the ad supplies a non-empty URL; otherwise iconView keeps
        // whatever the layout gave it.
        PAGImageItem logoItem = ad.getIcon();
        String logoUrl = logoItem != null ? logoItem.getImageUrl() : null;
        if (logoUrl != null && logoUrl.length() > 0) {
            a.d(logoItem.getImageUrl(), iconView);
        }

        // The frame is emptied before adding the SDK media view; adDestroy relies on that media
        // view being the frame's first child.
        if(adMedia != null){

            adMedia.removeAllViews();
            adMedia.addView(ad.getMediaView(), buildMediaLayoutParams());
        }

        setCallToAction(callToActionView, ad, adAttributes);

        //adLogo
        PangleNativeAdView.addAdLogoView(adChoices, ad.getAdLogoView(), Gravity.END);

        // Adjusts the media frame according to the attributes after the media view is in place.
        NativeAdViewUtil.applyMediaLayout(adMedia, adAttributes);

        //选择显示的广告素材
        NativeAdViewUtil.bindViews(adAttributes, adView,
            iconView, headlineView, null, null,
            null, null, descriptionView, callToActionView
        );

        // Headline, icon and call-to-action are registered as clickable, and the call-to-action
        // alone as the creative view; listener is null when called from the public populate
        // method.
        pagNativeAd.registerViewForInteraction(adView, Arrays.asList(headlineView, iconView, callToActionView), Collections.singletonList(callToActionView), null, listener);
    }

    /**
     * Same contract as populateLargeNativeAdView, but for the compact layout, which has no media
     * frame.
     */
    @Override
    public boolean populateMediumNativeAdView(Object attachAd, PangleNativeAdView adView, AdAttributes adAttributes) {
        try {
            if (attachAd instanceof PAGNativeAd) {
                populateMediumNativeAdView0((PAGNativeAd) attachAd, adView, adAttributes, null);
                return true;
            }
        } catch (Throwable e) {

        }
        return false;
    }

    /**
     * Mirrors the large binder minus the media steps, so adDestroy finds no media view to close
     * for ads bound this way.
     */
    private void populateMediumNativeAdView0(PAGNativeAd pagNativeAd, PangleNativeAdView adView, AdAttributes adAttributes, PAGNativeAdInteractionListener listener) {

        PAGNativeAdData ad = pagNativeAd.getNativeAdData();

        TextView headlineView = adView.findViewById(ViewIds.pangle_ad_title);
        ImageView iconView = adView.findViewById(ViewIds.pangle_ad_icon);
        TextView descriptionView = adView.findViewById(ViewIds.pangle_ad_body);
        TextView callToActionView = adView.findViewById(ViewIds.pangle_ad_cta);
        FrameLayout adChoices = adView.findViewById(ViewIds.pangle_ad_choices);

        headlineView.setText(ad.getTitle());
        descriptionView.setText(ad.getDescription());

        PAGImageItem logoItem = ad.getIcon();
        String logoUrl = logoItem != null ? logoItem.getImageUrl() : null;
        if (logoUrl != null && logoUrl.length() > 0) {
            a.d(logoItem.getImageUrl(), iconView);
        }

        setCallToAction(callToActionView, ad, adAttributes);

        //adLogo
        PangleNativeAdView.addAdLogoView(adChoices, ad.getAdLogoView(), Gravity.START);

        //选择显示的广告素材
        NativeAdViewUtil.bindViews(adAttributes, adView,
                iconView, headlineView, null, null,
                null, null, descriptionView, callToActionView
        );

        pagNativeAd.registerViewForInteraction(adView, Arrays.asList(headlineView, iconView, callToActionView), Collections.singletonList(callToActionView), null, listener);
    }

    /**
     * Picks the button text: a non-empty call-to-action from NativeAdAttributes wins, otherwise
     * the ad's own button text is used.
     */
    private static void setCallToAction(TextView callToActionView, PAGNativeAdData ad, AdAttributes adAttributes) {

        String cta = null;
        if (adAttributes instanceof NativeAdAttributes) {
            NativeAdAttributes nativeAttributes = (NativeAdAttributes) adAttributes;
            if (nativeAttributes.hasCallToAction()) {
                cta = nativeAttributes.getCallToAction();
            }
        }
        // An empty configured value also falls back; for example, a configured "" with ad text
        // "Install" results in "Install".
        if (cta == null || cta.length() == 0) {
            cta = ad.getButtonText();
        }

        // When both sources are null or empty the view's existing text is left unchanged.
        if (cta != null && cta.length() > 0) {
            NativeAdViewUtil.setCallToActionText(callToActionView, cta);
        }
    }

    /**
     * Releases whatever the container holds: a tagged banner is destroyed; otherwise a native
     * media view found in the media frame is closed.
     */
    @Override
    public void adDestroy(ViewGroup adContainer) {
        if (adContainer != null) {
            try {
                // Only addPangleBanner and populateBannerView set this tag, so native containers
                // take the else branch.
                Object tag = adContainer.getTag(268435458);
                if (tag instanceof PAGBannerAd) {
                    PAGBannerAd ad = (PAGBannerAd) tag;
                    ad.destroy();
                } else {
                    // Checks only the first child of the media frame, where
                    // populateLargeNativeAdView0 places the media view.
                    FrameLayout adMedia = adContainer.findViewById(ViewIds.pangle_ad_media);
                    View view = adMedia != null?adMedia.getChildAt(0):null;
                    if(view instanceof PAGMediaView){
                        ((PAGMediaView) view).close();
                    }

                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Convenience overload passing null attributes, which means the banner is attached rather than
     * load-only unless AdAttributesUtil treats null otherwise.
     */
    public void addBanner(Context context, ViewGroup adContainer, AdLoadListener listener) {
        addBanner(context, adContainer, null, listener);
    }

    @Override
    public void addBanner(Context context, ViewGroup adContainer, AdAttributes attributes, AdLoadListener listener) {
        // Standard size is 320x50, which maps to the default banner unit.
        addPangleBanner(context, adContainer, PAGBannerSize.BANNER_W_320_H_50, attributes, listener);
    }

    public void addLargeBanner(Context context, ViewGroup adContainer, AdLoadListener listener) {
        addLargeBanner(context, adContainer, null, listener);
    }

    @Override
    public void addLargeBanner(Context context, ViewGroup adContainer, AdAttributes adAttributes, AdLoadListener listener) {
        // 728x90 maps to the large banner unit.
        addPangleBanner(context, adContainer, PAGBannerSize.BANNER_W_728_H_90, adAttributes, listener);
    }

    public void addRectangleBanner(Context context, ViewGroup adContainer, AdLoadListener listener) {
        addRectangleBanner(context, adContainer, null, listener);
    }

    @Override
    public void addRectangleBanner(Context context, ViewGroup adContainer, AdAttributes adAttributes, AdLoadListener listener) {
        // 300x250 maps to the rectangle banner unit.
        addPangleBanner(context, adContainer, PAGBannerSize.BANNER_W_300_H_250, adAttributes, listener);
    }

    @Override
    public void addNative(Context context, ViewGroup adContainer, AdAttributes adAttributes, AdLoadListener listener) {
        // Full native ad using the large layouts and the media frame.
        addNativeAd(context, adContainer, AdUnitIds.pangleNative, false, adAttributes, listener);
    }

    @Override
    public void addNativeBanner(Context context, ViewGroup adContainer, AdAttributes adAttributes, AdLoadListener listener) {
        // Compact native ad using the native banner unit and the medium binder.
        addNativeAd(context, adContainer, AdUnitIds.pangleNativeBanner, true, adAttributes, listener);
    }
}
