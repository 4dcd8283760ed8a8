/*
 * Stand-in for the fragment base of the maker's own app/ad base library (not served by any
 * registry), the fragment side of androidx.appcompat.app.AdActivity. No ad is ever shown: each
 * interstitial request ends at once in the listener's onIAdClosed, native requests end in the
 * listener's error callback, A/B values are the defaults the caller passes and events are dropped.
 * The host references, main-thread posting and the visibility helper work as in the library.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class AdsFragment extends Fragment {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The host activity while attached, under both names the app reads. */
    public FragmentActivity hostContext;
    protected FragmentActivity activity;
    /** Native ads handed over by loads. */
    private final List<Object> nativeAds = new ArrayList<>();

    /**
     * Listener of one interstitial request; subclasses override the callbacks they need. Built
     * with {@code fragment.super()}.
     */
    public class InterstitialListener implements AdPlacement {
        public InterstitialListener() {
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            hostContext = (FragmentActivity) context;
            activity = hostContext;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostContext = null;
        activity = null;
    }

    public boolean isNotAttached() {
        return !isAdded() || hostContext == null;
    }

    // ----- A/B values: the caller's defaults; events dropped -----

    protected boolean getBooleanFlag(String key, boolean defaultValue) {
        return defaultValue;
    }

    protected boolean isFlagEnabled(String key, boolean defaultValue) {
        return getBooleanFlag(key, defaultValue);
    }

    protected void logEvent(int type, long time, Object data) {
    }

    protected void logButtonClick(String button) {
    }

    // ----- interstitials: each request ends at once in onIAdClosed -----

    protected boolean isInterPreloadEnabled() {
        return false;
    }

    /** No ad can be shown, so no ad limit or time window ever allows one. */
    protected boolean checkAdLimit(int clicks) {
        return false;
    }

    protected boolean checkAdWindow(int minutes, int count) {
        return false;
    }

    public void showAdThen(InterstitialListener listener) {
        showAdThenWithFlag(listener, true);
    }

    public void showAdThenWithFlag(InterstitialListener listener, boolean showAd) {
        onShowStateChanged(listener, showAd, null);
    }

    public void onShowStateChanged(AdPlacement placement, boolean shown, List platforms) {
        if (shown) {
            onPlacementShown(placement, platforms);
        } else {
            onPlacementSkipped(placement, "show=false");
        }
    }

    /** No ad network answers, so the request fails with no fill. */
    protected void onPlacementShown(AdPlacement placement, List platforms) {
        onPlacementSkipped(placement, "no fill");
    }

    /** Reports the failure and closes the request, so the flow behind the ad goes on. */
    protected void onPlacementSkipped(AdPlacement placement, String reason) {
        if (placement == null) return;
        placement.onIAdDisplayError(null, reason);
        placement.onIAdClosed(null);
    }

    // ----- native ads: no fill -----

    public void loadNativeAd(AdContainer container, AdAttributesUtil attributes, NativeAdListener listener) {
        if (listener != null) {
            listener.onNAdError(null, container, "no fill");
        }
    }

    protected void setNativeAd(Object ad) {
        if (ad != null) nativeAds.add(ad);
    }

    protected int getNativeAdCount() {
        return nativeAds.size();
    }

    /** @return whether a loaded native ad was placed in the view; there is no ad renderer here */
    public boolean bindNativeAd(ViewGroup view, AdLayout layout, NativeAdAttributes attributes) {
        return false;
    }

    // ----- main thread and views -----

    /** Runs on the main thread; a task posted from another thread is dropped once the fragment has left its host. */
    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(() -> {
                if (!isNotAttached()) {
                    runnable.run();
                }
            });
        }
    }

    protected void adjustView(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    protected void setVisibilitySafely(View view, int visibility) {
        adjustView(view, visibility);
    }
}
