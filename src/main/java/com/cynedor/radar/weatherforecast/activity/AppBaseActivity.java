/*
 * Shared base for the app's screens. It loads weather backgrounds into the ivBg view with Glide,
 * and fades a dim overlay as lists scroll (scrollListener → onScrollProgress → setDimAlpha). It
 * also provides a static three-thread pool for background work, plus helpers for settings, email,
 * sharing, dialogs and interstitial ads. Views are looked up lazily by id, so these helpers only
 * work after setContentView, and they silently skip when the layout lacks a view. The dim view is
 * found only by cacheDimWidth, so it must run before showDimView or setDimAlpha. The saved app
 * language is applied in attachBaseContext, before any resources load.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppOpenAdActivity;
import androidx.appcompat.app.WeakAlertDialog;
import androidx.appcompat.app.langsupport.AppLanguageUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cynedor.radar.weatherforecast.widget.BgImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActivityUtils;
import unnamed.AdPlacement;
import unnamed.AdPlatform;
import unnamed.AdSourceLoader;
import unnamed.AdSources;
import unnamed.AdUnitIds;
import unnamed.BackPressCallback;
import unnamed.BackgroundTransform;
import unnamed.ImageCacheStrategy;
import unnamed.ImageLoadCallback;
import unnamed.ImageTransitions;
import unnamed.IntentHelper;
import unnamed.LayoutIds;
import unnamed.CollectionUtils;
import unnamed.LoadFrom;
import unnamed.StringResourceIds;
import unnamed.StyleRes;
import unnamed.ToastUtils;
import unnamed.ViewIds;
import unnamed.WeatherBackgrounds;
import unnamed.WeatherTextFormatter;
import unnamed.WindowStyle;

public class AppBaseActivity extends AppOpenAdActivity {

    /**
     * Stays null until cacheDimWidth finds it; setDimAlpha does nothing until then.
     */
    private View dimView;
    /**
     * Measured width of dimView, cached once positive. A value of 0 means the view has not been
     * measured yet, so the lookup is retried on the next call.
     */
    private float dimWidth;
    private BgImageView bgImageView;
    /**
     * Static, so all instances of every subclass share these three threads; extra tasks queue
     * until a thread is free.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Meant to be attached to a RecyclerView by subclasses. It turns the current scroll position
     * into a dim-overlay progress.
     */
    protected final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The scrollable distance is the content range minus the visible extent. For example,
            // a range of 3000 and an extent of 1000 give 2000.
            int verticalScrollRange = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
            int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();
            onScrollProgress(verticalScrollOffset, verticalScrollRange);
        }
    };

    /**
     * Returns early once a positive width is cached. Before layout the measured width is 0, so a
     * later call measures again.
     */
    protected void cacheDimWidth() {
        if (dimWidth > 0) return;
        if (dimView == null) dimView = findViewById(ViewIds.dimView);
        if (dimView != null) dimWidth = dimView.getMeasuredWidth();
    }

    @Override
    protected boolean enableFirebaseTracking() {
        return super.enableFirebaseTracking();
    }

    /**
     * Sends back presses to finishActivityOnBackPress.
     */
    public void registerBackPressHandler() {
        addBackPressCallback(this::finishActivityOnBackPress);
    }
    /**
     * Chooses the image from the weather type and the time of day, computed for the given
     * time-zone id.
     */
    protected void loadBackgroundImage(final int type, final long time, final String timeZoneId) {
        if (bgImageView == null) {
            bgImageView = findViewById(ViewIds.ivBg);
        }
        if (bgImageView == null) return;
        final int imageResId = WeatherBackgrounds.forWeather(type, WeatherTextFormatter.timeOfDay(time, timeZoneId));
        com.bumptech.glide.Glide.with(this)
                .load(imageResId)
                .diskCacheStrategy(ImageCacheStrategy.STANDARD)
                .transform(new BackgroundTransform())
                .transition(ImageTransitions.create())
                .into(bgImageView);
    }
    /**
     * Uses the same Glide pipeline as loadBackgroundImage, but with the standard image that does
     * not depend on the weather.
     */
    protected void loadDefaultBackground() {
        if (bgImageView == null) {
            bgImageView = findViewById(ViewIds.ivBg);
        }
        if (bgImageView == null) return;

        final int imageResId = WeatherBackgrounds.standard();
        com.bumptech.glide.Glide.with(this)
                .load(imageResId)
                .diskCacheStrategy(ImageCacheStrategy.STANDARD)
                .transform(new BackgroundTransform())
                .transition(ImageTransitions.create())
                .into(bgImageView);
    }

    /**
     * The runnable runs on a pool thread, not the main thread, so it must hand any view updates
     * back to the UI thread.
     */
    public void runInBackground(Runnable runnable) {
        executor.execute(runnable);
    }

    @Override
    protected boolean resetAnalyticsData() {
        if (super.resetAnalyticsData()) {
            ToastUtils.show(this, StringResourceIds.app_name);
            return true;
        }
        return false;
    }

    /**
     * Full dimming is reached after scrolling two thirds of the scrollable range. With totalY
     * 1500, full opacity comes at 1000, and scrollY 500 gives 0.5. A totalY of 0 or less means the
     * content fits, so the alpha is left unchanged.
     */
    protected void onScrollProgress(float scrollY, float totalY) {
        if (totalY <= 0) {
            return;
        }
        cacheDimWidth();
        float progress = Math.min(1, scrollY / (totalY / 1.5f));

        // A negative offset gives a negative progress, which is skipped rather than applied.
        if (progress >= 0) {
            setDimAlpha(progress);
        }
    }

    /**
     * Falls back to the general settings screen when no activity handles location settings. The
     * result arrives in onActivityResult under requestCode, and any failure is printed and
     * swallowed.
     */
    public void openLocationSettings(final int requestCode) {
        try {
            PackageManager packageManager = getPackageManager();
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, 0);
            if (CollectionUtils.isEmpty(resolveInfo)) {
                intent = new Intent(Settings.ACTION_SETTINGS);
            }
            startActivityForResult(intent, requestCode);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Uses the same fallback as openLocationSettings, but no result is requested.
     */
    public void openWifiSettings() {
        try {
            PackageManager packageManager = getPackageManager();
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, 0);
            if (CollectionUtils.isEmpty(resolveInfo)) {
                intent = new Intent(Settings.ACTION_SETTINGS);
            }
            startActivity(intent);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    protected void loadAdSources() {
        // Primary sources come first in the combined list, followed by the secondary sources.
        List sources = new ArrayList<>();
        sources.addAll(AdSources.primary);
        sources.addAll(AdSources.secondary);
        new AdSourceLoader(sources, new AdSourceLoader.Callback() {
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context in the saved language's locale, so that every resource lookup in the
        // activity uses it.
        if (AppLanguageUtil.isLanguage(newBase)) {
            super.attachBaseContext(AppLanguageUtil.applyNewLocale(newBase, AppLanguageUtil.getLanguage(newBase)));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    /**
     * The recipient is FEEDBACK_EMAIL, or the AP_FEEDBACK string when that is empty. The subject
     * reads like "AppName(1.5.7): [MODEL, RELEASE] <current date>".
     */
    protected void sendFeedbackEmail() {
        String to = AdUnitIds.FEEDBACK_EMAIL;
        if (TextUtils.isEmpty(to)) {
            to = getString(StringResourceIds.AP_FEEDBACK);
        }
        String title = "";
        title += getString(StringResourceIds.app_name) + "(1.5.7): ";
        title += "[" + Build.MODEL + ", " + Build.VERSION.RELEASE + "] ";
        title += new Date().toString();

        IntentHelper.sendEmail(this, to, title);
    }

    /**
     * Each call registers one more callback. The dispatcher hands a back press to the most
     * recently added enabled callback, so later registrations take precedence.
     */
    public void addBackPressCallback(Runnable runnable) {
        getOnBackPressedDispatcher().addCallback(new BackPressCallback(true) {
            @Override
            public void handleBackPress() {
                runnable.run();
            }
        });
    }

    /**
     * Does nothing until cacheDimWidth has found the dim view.
     */
    protected void setDimAlpha(float alpha) {
        if (dimView != null) dimView.setAlpha(alpha);
    }

    @Override
    public boolean isPreloadInterstitial() {
        // A/B flag that is off unless the experiment turns it on.
        return getAbTesting("INTER_PRELOAD", false);
    }

    /**
     * The version shows as "v1.5.7". The content text uses the same feedback-address fallback as
     * sendFeedbackEmail.
     */
    protected void showAboutDialog() {
        View dialogView = getLayoutInflater().inflate(LayoutIds.dialog_layout_about_us, null);
        TextView appVersion = dialogView.findViewById(ViewIds.app_version);
        TextView content = dialogView.findViewById(ViewIds.content);
        appVersion.setText("v");
        appVersion.append("1.5.7");
        String email = AdUnitIds.FEEDBACK_EMAIL;
        if (TextUtils.isEmpty(email)) {
            email = getString(StringResourceIds.AP_FEEDBACK);
        }
        content.setText(getString(StringResourceIds.label_about_me, email));
        WeakAlertDialog dialog = new WeakAlertDialog.Builder(this, StyleRes.CustomThemeDialog).setView(dialogView).create();
        dialogView.findViewById(ViewIds.btn_ok).setOnClickListener((view) -> dismissAboutDialog(dialog, view));
        dialog.show();
    }

    private static void dismissAboutDialog(WeakAlertDialog dialog, View view) {
        WeakAlertDialog.dismiss(dialog);
    }

    /**
     * Shown only while the activity is alive. It cannot be cancelled, so only the OK button closes
     * it, and errors while building or showing it are ignored.
     */
    public void showPremiumUpgradeDialog() {
        if (ActivityUtils.isAlive(this)) {
            try {
                View dialogView = getLayoutInflater().inflate(LayoutIds.dialog_upgraded_premium_view, null);
                View okButton = dialogView.findViewById(ViewIds.btn_ok);
                WeakAlertDialog dialog = new WeakAlertDialog.Builder(this).setCancelable(false).setView(dialogView).create();
                okButton.setOnClickListener((view) -> dismissPremiumDialog(dialog, view));
                dialog.show();
            } catch (Throwable ignore) {
            }
        }
    }

    private static void dismissPremiumDialog(WeakAlertDialog dialog, View view) {
        WeakAlertDialog.dismiss(dialog);
    }

    /**
     * Depends on cacheDimWidth having run first, because that is what finds dimView.
     */
    protected void showDimView() {
        setVisibility(dimView, View.VISIBLE);
    }

    protected void shareText(String text) {
        IntentHelper.share(this, text, getString(StringResourceIds.share));
    }

    /**
     * Logs the upgrade event before the billing screen starts.
     */
    public void openPremiumPurchase() {
        logEventUpgradeToPremium();
        startActivity(new Intent(this, InAppBillingActivity.class));
    }

    @Override
    public void logEventUpgradeToPremium() {
        super.logEventUpgradeToPremium();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowStyle.apply(this);
    }

    /**
     * True when the RADAR flag is missing or empty, or equals "msn" in any case. For example,
     * "MSN" gives true and "other" gives false.
     */
    protected boolean isMsnTestGroup() {
        String group = getAbTesting("RADAR", null);
        return (group == null || group.length() == 0 || "msn".equalsIgnoreCase(group));
    }

    @Override
    public void showAdBackPress(AdPlacement placement, int experimentGroup) {
        // Limits the platform list to FAN only; whether the ad shows is decided by
        // allowShowAdBackPress for the experiment group.
        showInterstitialAd(placement, allowShowAdBackPress(experimentGroup), Collections.singletonList(AdPlatform.FAN));
    }

    @Override
    public int getNegativeTextColor() {
        // White in ARGB, with alpha 0x44 (about 27% opacity).
        return 0x44FFFFFF;
    }

    @Override
    public void showInterstitialAd(AdPlacement placement, boolean showAd, List platforms) {
        // When showAd is false, nothing loads; the placement is reported as failed with the reason
        // "show=false".
        if (showAd) {
            loadAndShowInterstitial(placement, platforms);
        } else {
            callbackIAdFailed(placement, "show=false");
        }
    }

    /**
     * Puts loaded drawables into bgImageView and ignores any failure while setting them.
     */
    private final ImageLoadCallback imageLoadCallback = new ImageLoadCallback() {

        @Override
        public void onResourceReady(Object resource, LoadFrom from) {
            onDrawableLoaded((Drawable) resource, from);
        }

        public void onDrawableLoaded(Drawable resource, LoadFrom from) {
            try {
                bgImageView.setImageDrawable(resource);
            } catch (Throwable throwable) {
            }
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            try {
                bgImageView.setImageDrawable(null);
            } catch (Throwable ignore) {
            }
        }
    };

}
