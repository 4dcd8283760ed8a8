/*
 * Splash screen that animates the logo and title, runs app initialization in the background and
 * then routes to the first real screen. When the title fade-in ends, startInitTask hands
 * initAndScheduleNavigation to the app executor. That method initializes the app and posts
 * navigateAfterDelay one second later. d1 builds the next screen's intent from the launch intent's
 * action, "fm_data" bundle and city, chooses the onboarding, main or language screen, and finishes
 * the splash.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;

import androidx.appcompat.app.SplashOpenAdActivity;
import androidx.appcompat.app.langsupport.AppLanguageActivity;
import androidx.appcompat.app.langsupport.AppLanguageUtil;

import com.cynedor.radar.weatherforecast.model.LocationCity;
import com.cynedor.radar.weatherforecast.services.WeatherService;

import java.util.Arrays;
import java.util.List;

import unnamed.ActivitySplashBinding;
import unnamed.ActivityUtils;
import unnamed.AdPlatform;
import unnamed.AnimationHelper;
import unnamed.AppExecutors;
import unnamed.AppInitializer;
import unnamed.BackPressedHandler;
import unnamed.WindowStyle;

public class SplashActivity extends SplashOpenAdActivity {
    private static void navigateAfterDelay(SplashActivity activity) {
        // Static bridge used by the delayed post; it only forwards to g1.
        activity.g1();
    }

    /**
     * Runs on the executor thread. The app is initialized first, then g1 is scheduled 1000 ms
     * later.
     */
    private void initAndScheduleNavigation() {
        AppInitializer.INSTANCE.initialize(this);
        postDelayedSync(() -> navigateAfterDelay(this), 1000L);
    }

    private void startInitTask() {
        final Runnable runnable = () -> initAndScheduleNavigation();
        AppExecutors.getInstance().execute(runnable);
    }

    @Override
    protected boolean T0() {
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // When a language has been chosen, the base context is wrapped in that locale before super
        // receives it, so this screen's resources resolve in the chosen language.
        if (AppLanguageUtil.isLanguage(base)) {
            super.attachBaseContext(AppLanguageUtil.applyNewLocale(base, AppLanguageUtil.getLanguage(base)));
        } else {
            super.attachBaseContext(base);
        }
    }

    @Override
    protected void d1() {
        // Each launch value stays null when there is no intent, and all three are forwarded to
        // whichever screen is opened.
        final Intent intent = getIntent();
        final String action;
        if (intent != null) {
            action = intent.getAction();
        } else {
            action = null;
        }
        Bundle fcmData = null;
        if (intent != null) {
            fcmData = intent.getBundleExtra("fm_data");
        }
        LocationCity city = null;
        if (intent != null) {
            city = intent.getParcelableExtra("LOCATION_CITY");
        }
        // With a language already set, the screen opens onboarding unless isIntroScreen() is true,
        // in which case it opens main. Without one, the language screen appears only when
        // isLanguageABTesting(false) is true; otherwise the same onboarding/main split applies.
        if (AppLanguageUtil.isLanguage(this)) {
            if (!isIntroScreen()) {
                // Only the onboarding intent carries EXTRA_AD_SHOWED; the main screen never
                // receives it.
                startActivity(new Intent(this, OnboardActivity.class).setAction(action)
                        .putExtra("fm_data", fcmData)
                        .putExtra("LOCATION_CITY", city)
                        .putExtra("EXTRA_AD_SHOWED", isAdShowed())
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            } else {
                startActivity(new Intent(this, MainActivity.class).setAction(action).putExtra("fm_data", fcmData).putExtra("LOCATION_CITY", city).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        } else if (isLanguageABTesting(false)) {
            // The ad-shown state is passed to the language screen as a separate argument.
            AppLanguageActivity.startActivityLanguage(this, new Intent(this, LanguageActivity.class).setAction(action)
                    .putExtra("fm_data", fcmData)
                    .putExtra("LOCATION_CITY", city), isAdShowed());
        } else if (!isIntroScreen()) {
            startActivity(new Intent(this, OnboardActivity.class).setAction(action)
                    .putExtra("fm_data", fcmData)
                    .putExtra("LOCATION_CITY", city)
                    .putExtra("EXTRA_AD_SHOWED", isAdShowed())
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else {
            startActivity(new Intent(this, MainActivity.class).setAction(action).putExtra("fm_data", fcmData).putExtra("LOCATION_CITY", city).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        // Every branch ends here, so the splash never stays in the back stack.
        finish();
    }

    @Override
    public boolean isRequestShowIntro(boolean isDelay) {
        // The isDelay argument is ignored, and false is always passed up.
        return super.isRequestShowIntro(false);
    }

    @Override
    protected boolean enableFirebaseTracking() {
        return super.enableFirebaseTracking();
    }

    @Override
    protected List<AdPlatform> getDefaultPriorityNative() {
        // Native ad platforms in this priority order.
        return Arrays.asList(AdPlatform.ADM, AdPlatform.PANGLE, AdPlatform.LIFTOFF, AdPlatform.UNITY, AdPlatform.MAD);
    }

    @Override
    protected void initAdInstance() {
        super.initAdInstance();
    }

    @Override
    protected void initContentView() {
        final ActivitySplashBinding binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        WindowStyle.apply(this);
        Animation logoAnim = AnimationHelper.getAnimation(this, 3);
        binding.logoView.setAnimation(logoAnim);
        binding.titleView.setAlpha(0f);
        // Example timing: the fade starts after 150 ms and ends near 1150 ms. Initialization then
        // runs, followed by the further 1000 ms delay before g1.
        binding.titleView.animate().alpha(1f).setStartDelay(150L).setDuration(1000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The animation can end after the activity has finished, so initialization
                        // is started only while it is alive.
                        if (ActivityUtils.isAlive(SplashActivity.this)) {
                            startInitTask();
                        }
                    }
                });
        // Back presses are ignored on the splash screen
        getOnBackPressedDispatcher().addCallback(new BackPressedHandler(true) {
            @Override
            public void handleBackPressed() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, passing the launch intent to WeatherService.restoreNotification.
        WeatherService.restoreNotification(this, getIntent());
    }
}
