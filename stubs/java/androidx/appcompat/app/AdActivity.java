/*
 * Stand-in for AdActivity of the maker's own app/ad base library (not served by any registry): the
 * activity base that shows interstitial, native and banner ads and wraps analytics and A/B tests.
 * Here no ad is ever shown: every interstitial request ends at once in the listener's onIAdClosed,
 * native and banner requests end in the listener's error callback, A/B values are the defaults the
 * caller passes and analytics events are dropped. Back-press actions, main-thread posting, the
 * visibility helpers, the intro-seen flag and the premium state work as in the library.
 */
package androidx.appcompat.app;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.R;

import java.util.List;

import unnamed.AdLoadListener;
import unnamed.AdPlacement;
import unnamed.AdPlatform;
import unnamed.NativeAdAttributes;
import unnamed.PremiumStatus;

public abstract class AdActivity extends AppCompatActivity {
    /** Intent extra telling a started screen whether an ad was shown before it. */
    static final String EXTRA_AD_SHOWED = "EXTRA_AD_SHOWED";
    private static final String PREFS = "ad_activity";
    private static final String KEY_INTRO_SCREEN = "intro_screen";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Runnable onBackPressedAction;
    private OnBackPressedCallback backPressedCallback;

    /**
     * Listener of one interstitial request; subclasses override the callbacks they need. Built
     * with {@code activity.super()}.
     */
    public class h implements AdPlacement {
        public h() {
        }
    }

    /** Closes the activity once the back-press interstitial request has ended. */
    private final class FinishOnClose extends h {
        @Override
        public void onIAdClosed(AdPlatform platform) {
            finish();
        }
    }

    // ----- analytics (dropped) -----

    protected boolean enableFirebaseTracking() {
        return false;
    }

    /**
     * @return whether stored analytics data was reset; there is none here
     */
    protected boolean resetAnalyticsData() {
        return false;
    }

    public void logEvent(String event) {
    }

    public void logEvent(String event, Bundle params) {
    }

    public void setUserProperty(String name, String value) {
    }

    public void logEventUpgradeToPremium() {
    }

    public void logEventShowInApBilling() {
    }

    // ----- A/B values: the caller's defaults -----

    public boolean getAbTesting(String key, boolean defaultValue) {
        return defaultValue;
    }

    public String getAbTesting(String key, String defaultValue) {
        return defaultValue;
    }

    public boolean isLanguageABTesting(boolean defaultValue) {
        return defaultValue;
    }

    public boolean isRemoveShimmer() {
        return false;
    }

    public boolean isPromoApp() {
        return false;
    }

    public void showDialogPromoApp() {
    }

    // ----- interstitials: each request ends at once in onIAdClosed -----

    public boolean isPreloadInterstitial() {
        return false;
    }

    /** No ad can be shown, so an ad is never allowed on back press. */
    public boolean allowShowAdBackPress(int group) {
        return false;
    }

    public boolean allowShowInterAd(int clicks, int minutes) {
        return false;
    }

    public void showInterstitialAd(AdPlacement placement, boolean showAd, List platforms) {
        if (showAd) {
            loadAndShowInterstitial(placement, platforms);
        } else {
            callbackIAdFailed(placement, "show=false");
        }
    }

    public void showInterstitialAd(AdPlacement placement, boolean showAd) {
        showInterstitialAd(placement, showAd, null);
    }

    public void showInterstitialAd(AdPlacement placement) {
        showInterstitialAd(placement, true);
    }

    public void showRandomInterstitialAd(AdPlacement placement) {
        showInterstitialAd(placement, true);
    }

    public void showForceInterstitialAd(AdPlacement placement) {
        loadAndShowInterstitial(placement, null);
    }

    public void showAdBackPress(AdPlacement placement, int group) {
        showInterstitialAd(placement, allowShowAdBackPress(group));
    }

    /** No ad network answers, so the request fails with no fill. */
    public void loadAndShowInterstitial(AdPlacement placement, List platforms) {
        callbackIAdFailed(placement, "no fill");
    }

    /** Reports the failure and closes the request, so the flow behind the ad goes on. */
    public void callbackIAdFailed(AdPlacement placement, String reason) {
        if (placement == null) return;
        placement.onIAdDisplayError(null, reason);
        placement.onIAdClosed(null);
    }

    public boolean isAdShowed() {
        return getIntent() != null && getIntent().getBooleanExtra(EXTRA_AD_SHOWED, false);
    }

    // ----- native and banner ads: no fill -----

    public void displayAdaptiveNativeAdToView(ViewGroup container) {
        noFill(container, null);
    }

    public void displayNativeBannerAdToView(ViewGroup container) {
        noFill(container, null);
    }

    public void displayBannerAdToView(ViewGroup container) {
        noFill(container, null);
    }

    public NativeAdAttributes buildNativeMediumStyle(String adUnitId) {
        return new NativeAdAttributes();
    }

    public void displayNativeMediumAdToView(ViewGroup container, NativeAdAttributes style, AdLoadListener listener) {
        noFill(container, listener);
    }

    /** The empty container is hidden and the listener, if any, gets the error. */
    private void noFill(ViewGroup container, AdLoadListener listener) {
        setVisibility(container, View.GONE);
        if (listener != null) {
            listener.onNAdError(null, container, "no fill");
        }
    }

    // ----- dialogs -----

    public int getNegativeTextColor() {
        return Color.GRAY;
    }

    /** Asks whether to leave the app; "exit" finishes the activity. No ad is shown in it. */
    public void showExitAdDialog(boolean withNativeAd) {
        if (isFinishing()) return;
        new WeakAlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.ap_exit_message)
                .setNegativeButton(R.string.dialog_button_cancel, null)
                .setPositiveButton(R.string.dialog_button_exit, (dialog, which) -> finish())
                .show();
    }

    // ----- start-up tasks -----

    /** There is no remote config to update, so the task ends at once. */
    public void executeTaskUpdateConfig() {
        post(this::taskOnPostExecute);
    }

    protected void taskOnPostExecute() {
    }

    public void checkAppUpdate() {
    }

    public void onSetupFinished() {
    }

    /** The purchase screen is offered at start only by remote config, which is absent here. */
    public boolean allowShowIap() {
        return false;
    }

    // ----- premium -----

    public boolean isPremiumEnable() {
        return PremiumStatus.instance.isPremium();
    }

    // ----- intro-seen flag -----

    private SharedPreferences prefs() {
        return getSharedPreferences(PREFS, MODE_PRIVATE);
    }

    public boolean isIntroScreen() {
        return prefs().getBoolean(KEY_INTRO_SCREEN, false);
    }

    public void setIntroScreen() {
        prefs().edit().putBoolean(KEY_INTRO_SCREEN, true).apply();
    }

    /**
     * @return whether the intro should still be shown: it has not been seen and the request does
     * not come from an ad
     */
    public boolean isRequestShowIntro(boolean fromAd) {
        return !fromAd && !isIntroScreen();
    }

    // ----- back press -----

    public void setOnBackPressedAction(Runnable action) {
        onBackPressedAction = action;
        if (backPressedCallback == null) {
            backPressedCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (onBackPressedAction != null) onBackPressedAction.run();
                }
            };
            getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        }
    }

    public void setBackPressedAction(Runnable action) {
        setOnBackPressedAction(action);
    }

    /** System back: the back-press interstitial request, then the activity closes. */
    public void finishActivityOnBackPress() {
        finishActivityOnBackPress(0);
    }

    public void finishActivityOnBackPress(int group) {
        showAdBackPress(new FinishOnClose(), group);
    }

    /** The screen's back button: as system back. */
    public void finishActivityOnBackButton() {
        finishActivityOnBackButton(0);
    }

    public void finishActivityOnBackButton(int group) {
        showAdBackPress(new FinishOnClose(), group);
    }

    // ----- main thread -----

    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public void postSync(Runnable runnable) {
        post(runnable);
    }

    public void postDelayedSync(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    // ----- views -----

    public void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public boolean isVisibility(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
