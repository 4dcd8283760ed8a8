/*
 * Loads one ad into a container by working through a list of ad networks, one network per call to
 * loadAd. Each call reads the current network index, advances it, and either reports a failure at
 * once or hands off to that network's loader with the configured size and the shared callback. The
 * shared GadDetector state decides whether any network is tried at all. For the ADM network, the
 * ad unit id for the chosen size must also exist.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

public class MultiNetworkBannerLoader extends BaseAdLoader {

    /**
     * Used only when the base class has no ad request. It gives each network a default size; for
     * example, PANGLE gets NATIVE_MEDIUM and UNITY gets BANNER. The same builder is reused, and
     * its placement is set again on every such call.
     */
    private final AdRequestConfig.Builder requestBuilder = new AdRequestConfig.Builder()
            .admSize(AdRequestConfig.AdmSize.NATIVE_MEDIUM)
            .madSize(AdRequestConfig.MadSize.NATIVE_BANNER)
            .pangleSize(AdRequestConfig.PangleSize.NATIVE_MEDIUM)
            .unitySize(AdRequestConfig.UnitySize.BANNER)
            .liftoffSize(AdRequestConfig.LiftoffSize.BANNER);

    public MultiNetworkBannerLoader(Context context, Handler handler, ViewGroup container) {
        super(context, handler, container);
    }

    /**
     * A request with no PANGLE size uses NATIVE_MEDIUM. The size name, platform and index being
     * served are reported before the load call.
     */
    private void loadPangleBanner(AdRequestConfig advRequest, AdAttributes attributes, int pendingRequest) {
        var loadSize = advRequest.getSizes().getPangleSize();
        if(loadSize == null) {
            loadSize = AdRequestConfig.PangleSize.NATIVE_MEDIUM;
        }

        onLoadStarted(loadSize.name(), AdPlatform.PANGLE, pendingRequest);

        // Every size enum value, including sizes without their own case, reaches a load call
        // through the default branch.
        switch (loadSize) {
            case BANNER:
                PangleAdLoader.loadBanner(getContext(), container, attributes, callback);
                break;
            case LARGE_BANNER:
                PangleAdLoader.loadLargeBanner(getContext(), container, attributes, callback);
                break;
            case MEDIUM_RECTANGLE:
                PangleAdLoader.loadMediumRectangle(getContext(), container, attributes, callback);
                break;
            case NATIVE_LARGE:
                PangleAdLoader.loadNativeLarge(getContext(), container, attributes, callback);
                break;
            case NATIVE_MEDIUM:
            default:
                PangleAdLoader.loadNativeMedium(getContext(), container, attributes, callback);
                break;
        }
    }

    /**
     * A missing UNITY size becomes BANNER. Only the large and medium-rectangle sizes have their
     * own calls; any other size loads a standard banner.
     */
    private void loadUnityBanner(AdRequestConfig advRequest, AdAttributes attributes, int pendingRequest) {
        var loadSize = advRequest.getSizes().getUnitySize();
        if(loadSize == null) {
            loadSize = AdRequestConfig.UnitySize.BANNER;
        }

        onLoadStarted(loadSize.name(), AdPlatform.UNITY, pendingRequest);

        switch (loadSize) {
            case LARGE_BANNER:
                UnityAdLoader.loadLargeBanner(getContext(), container, attributes, callback);
                break;
            case MEDIUM_RECTANGLE:
                UnityAdLoader.loadMediumRectangle(getContext(), container, attributes, callback);
                break;
            case BANNER:
            default:
                UnityAdLoader.loadBanner(getContext(), container, attributes, callback);
                break;
        }
    }

    /**
     * A missing LIFTOFF size becomes BANNER, which has its own case. Only the default branch calls
     * loadNative, so any size without a case, such as a native medium one, ends up there.
     */
    private void loadLiftoffBanner(AdRequestConfig advRequest, AdAttributes attributes, int pendingRequest) {
        var loadSize = advRequest.getSizes().getLiftoffSize();
        if(loadSize == null) {
            loadSize = AdRequestConfig.LiftoffSize.BANNER;
        }

        onLoadStarted(loadSize.name(), AdPlatform.LIFTOFF, pendingRequest);

        switch (loadSize) {
            case BANNER:
                LiftoffAdLoader.loadBanner(getContext(), container, attributes, callback);
                break;
            case LARGE_BANNER:
                LiftoffAdLoader.loadLargeBanner(getContext(), container, attributes, callback);
                break;
            case MEDIUM_RECTANGLE:
                LiftoffAdLoader.loadMediumRectangle(getContext(), container, attributes, callback);
                break;
            case NATIVE_LARGE:
                LiftoffAdLoader.loadNativeLarge(getContext(), container, attributes, callback);
                break;
            default:
                LiftoffAdLoader.loadNative(getContext(), container, attributes, callback);
                break;
        }
    }

    /**
     * Unlike the other networks, each ADM size first checks that an ad unit id exists. Banner
     * sizes use admBannerId, NATIVE_LARGE uses admNativeLargeId, and the remaining native sizes
     * use admNativeId.
     */
    private void loadAdmBanner(AdRequestConfig advRequest, AdAttributes attributes, int pendingRequest) {
        var loadSize = advRequest.getSizes().getAdmSize();
        if(loadSize == null) {
            loadSize = AdRequestConfig.AdmSize.NATIVE_MEDIUM;
        }

        onLoadStarted(loadSize.name(), AdPlatform.ADM, pendingRequest);

        // Stays true unless a load call was made. When it is still true, onAdUnitMissing reports
        // the id checked for the chosen size. For example, NATIVE_SMALL with no native id reports
        // ADM and admNativeId.
        boolean unitUnavailable = true;

        String adUnitId = "";
        switch (loadSize) {
            case SMART_BANNER:
                adUnitId = AdUnitIds.admBannerId;
                if(hasAdUnit(AdPlatform.ADM, adUnitId)) {
                    AdmobBannerLoader.loadSmartBanner(getContext(), container, attributes, callback);
                    unitUnavailable = false;
                }
                break;
            case LARGE_BANNER:
                adUnitId = AdUnitIds.admBannerId;
                if(hasAdUnit(AdPlatform.ADM, adUnitId)) {
                    AdmobBannerLoader.loadLargeBanner(getContext(), container, attributes, callback);
                    unitUnavailable = false;
                }
                break;
            case MEDIUM_RECTANGLE:
                adUnitId = AdUnitIds.admBannerId;
                if(hasAdUnit(AdPlatform.ADM, adUnitId)) {
                    AdmobBannerLoader.loadMediumRectangle(getContext(), container, attributes, callback);
                    unitUnavailable = false;
                }
                break;
            case FLUID:
                adUnitId = AdUnitIds.admBannerId;
                if(hasAdUnit(AdPlatform.ADM, adUnitId)) {
                    AdmobBannerLoader.loadFluid(getContext(), container, attributes, callback);
                    unitUnavailable = false;
                }
                break;
            case NATIVE_LARGE:
                adUnitId = AdUnitIds.admNativeLargeId;
                if(hasAdUnit(AdPlatform.ADM, adUnitId)) {
                    AdmobNativeLoader.loadLarge(getContext(), container, attributes, callback);
                    unitUnavailable = false;
                }
                break;
            case NATIVE_SMALL:
                adUnitId = AdUnitIds.admNativeId;
                if(hasAdUnit(AdPlatform.ADM, adUnitId)) {
                    AdmobNativeLoader.loadSmall(getContext(), container, attributes, callback);
                    unitUnavailable = false;
                }
                break;
            case NATIVE_MEDIUM:
            default:
                adUnitId = AdUnitIds.admNativeId;
                if(hasAdUnit(AdPlatform.ADM, adUnitId)) {
                    AdmobNativeLoader.loadMedium(getContext(), container, attributes, callback);
                    unitUnavailable = false;
                }
                break;
        }

        if(unitUnavailable) {
            onAdUnitMissing(AdPlatform.ADM, adUnitId);
        }
    }

    /**
     * A missing MAD size becomes NATIVE_BANNER, which is also where any size other than BANNER and
     * NATIVE_LARGE ends up.
     */
    private void loadMadBanner(AdRequestConfig advRequest, AdAttributes attributes, int pendingRequest) {
        var loadSize = advRequest.getSizes().getMadSize();
        if(loadSize == null) {
            loadSize = AdRequestConfig.MadSize.NATIVE_BANNER;
        }
        onLoadStarted(loadSize.name(), AdPlatform.MAD, pendingRequest);

        switch (loadSize) {
            case BANNER:
                MadAdLoader.loadBanner(getContext(), container, attributes, callback);
                break;
            case NATIVE_LARGE:
                MadAdLoader.loadNativeLarge(getContext(), container, attributes, callback);
                break;
            case NATIVE_BANNER:
            default:
                MadAdLoader.loadNativeBanner(getContext(), container, attributes, callback);
                break;
        }
    }

    @Override
    protected void loadAd() {
        super.loadAd();

        // The index of the network this call serves. It is passed on to onLoadStarted, while the
        // stored index moves one step ahead.
        int pendingRequest = getNetworkIndex();

        var nextNetwork = getNetworkOrder().networkAt(pendingRequest);
        // A null entry is tried, checked and reported as ADM.
        if (nextNetwork == null) {
            nextNetwork = AdPlatform.ADM;
        }

        // When the detector reports the package, every network in turn is reported as failed with
        // that message and no load is attempted. The index still advances, so each call moves
        // through the list.
        if(GadDetector.instance.isGadEnabled()) {
            setNetworkIndex(pendingRequest + 1);
            AdEventHelper.notifyAdFailed(nextNetwork, container,
                    nextNetwork.name() + ": PegaX-GAD app installed on device, uninstall it to show ad and get $$", callback);
        } else if(isNetworkIgnored(nextNetwork)) {
            setNetworkIndex(pendingRequest + 1);
            AdEventHelper.notifyAdFailed(nextNetwork, container,
                    nextNetwork.name() + ": ad ignored", callback);
        } else {
            // Only reached when the network is not ignored.
            var attrs = getAdAttributes();
            var advRequest = getAdRequest();
            // A request from the base class takes priority. Only without one is the default
            // builder used, with the current placement.
            if (advRequest == null) {
                advRequest = requestBuilder.placement(getPlacement())
                        .build();
            }

            // The index advances before the network loader starts, so the next call to loadAd
            // targets the following network whatever this load does. For example, index 0 holding
            // PANGLE leaves index 1 stored and starts a Pangle load for slot 0.
            setNetworkIndex(pendingRequest + 1);

            switch (nextNetwork) {
                case PANGLE:
                    loadPangleBanner(advRequest, attrs, pendingRequest);
                    break;
                case LIFTOFF:
                    loadLiftoffBanner(advRequest, attrs, pendingRequest);
                    break;
                case UNITY:
                    loadUnityBanner(advRequest, attrs, pendingRequest);
                    break;
                case ADM:
                    loadAdmBanner(advRequest, attrs, pendingRequest);
                    break;
                case MAD:
                    loadMadBanner(advRequest, attrs, pendingRequest);
                    break;
                // A platform with no case here is reported as a failure using its label instead of
                // its name. No load is started, and the index has already advanced.
                default:
                    AdEventHelper.notifyAdFailed(nextNetwork, container, nextNetwork.getLabel() + " is undefined", callback);
                    break;
            }
        }
    }
}
