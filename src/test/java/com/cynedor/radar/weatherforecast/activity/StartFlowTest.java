/*
 * Runs the app's start screens one at a time under Robolectric, with ScreenRun keeping one
 * WeatherApiServer for the whole class. Robolectric only records the intents a screen starts, so
 * each test uses next to wait until a screen has started another. It checks the class of that
 * intent and builds the next screen from it. The language test changes the default Locale, so it
 * is put back after every test.
 */
package com.cynedor.radar.weatherforecast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.langsupport.AppLanguageUtil;
import androidx.viewpager.widget.ViewPager;

import com.cynedor.radar.weatherforecast.model.LocationCity;

import java.util.Locale;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.R;

/**
 * The start: splash, then on a first run the intro and the first-location screen; a returning user
 * goes straight to main with the saved city; a picked language reaches the next screens; the
 * widget splash opens the style picker.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * Captured when the test instance is built, before the test changes anything.
     */
    private final Locale defaultLocale = Locale.getDefault();

    @BeforeClass
    public static void start() throws Exception {
        ScreenRun.startService();
    }

    @AfterClass
    public static void stop() throws Exception {
        ScreenRun.stopService();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(defaultLocale);
    }

    /** Runs the screen until it has started the next one, and returns that intent. */
    private static Intent next(Activity activity, Class<? extends Activity> expected) {
        // waitFor runs the looper, so timers such as the splash delay fire. peek leaves the intent
        // queued, so the get on the next line returns that same intent.
        assertTrue(ScreenRun.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void firstRunGoesFromTheSplashThroughTheIntroToTheFirstLocationScreen() {
        // Nothing in this test sets the intro flag or saves a city, so the splash must take the
        // first-run path.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent intro = next(splash, OnboardActivity.class);
        assertTrue(splash.isFinishing());

        OnboardActivity onboard = Robolectric.buildActivity(OnboardActivity.class, intro).setup().get();
        ViewPager pager = onboard.findViewById(R.id.view_pager);
        // The intro has three pages, and each click of next moves one page on; the third click
        // leaves the intro.
        for (int page = 0; page < 3; page++) {
            final int current = page;
            // each frame the pager's scroll to the page moves on (it is drawn)
            assertTrue(ScreenRun.waitFor(() -> {
                // Nothing draws the pager here, so computeScroll is called each round to advance
                // its scroll. nextButton returns a button only once that scroll has ended.
                pager.computeScroll();
                return pager.getCurrentItem() == current && nextButton(pager) != null;
            }));
            nextButton(pager).performClick();
        }
        next(onboard, LocationWeatherActivity.class);
        // A fresh AppBaseActivity reads the flag that the intro must have set.
        assertTrue(Robolectric.buildActivity(AppBaseActivity.class).create().get().isIntroScreen());
    }

    /** The shown intro page's "next" button, once it may be used. */
    private static View nextButton(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.btnNext);
            // A page is the shown one when its left edge equals the pager's scrollX, so while a
            // scroll is still moving no page qualifies and null is returned.
            if (button != null && button.getVisibility() == View.VISIBLE && pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return button;
            }
        }
        return null;
    }

    @Test
    public void returningUserGoesFromTheSplashToMainWithTheSavedCity() throws Exception {
        // The language and the intro flag are set before the splash runs, so it takes the
        // returning-user path.
        AppLanguageUtil.setLanguage(RuntimeEnvironment.getApplication(), "en");
        Robolectric.buildActivity(AppBaseActivity.class).create().get().setIntroScreen();
        ScreenRun.saveCity("Reykjavik");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = next(splash, MainActivity.class);
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // One page for the single saved city.
        assertEquals(1, pager.getAdapter().getCount());
        // Main must open nothing further on its own.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        // Called while the screen is still alive, so its loads end within this test; see
        // ScreenRun.leave.
        ScreenRun.leave(screen);
    }

    @Test
    public void pickedLanguageIsAppliedToTheNextScreens() {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        ListView list = language.findViewById(androidx.appcompat.R.id.lang_list);
        for (int i = 0; i < list.getCount(); i++) {
            // Matched ignoring case; if no item matches, nothing is checked and the language
            // assertion below fails.
            if ("français".equalsIgnoreCase(String.valueOf(list.getItemAtPosition(i)))) {
                list.setItemChecked(i, true);
            }
        }
        language.findViewById(androidx.appcompat.R.id.ivDone).performClick();
        Intent intro = next(language, OnboardActivity.class);
        assertEquals("fr", AppLanguageUtil.getLanguage(language));
        OnboardActivity onboard = Robolectric.buildActivity(OnboardActivity.class, intro).setup().get();
        // The intro screen built afterwards must already carry the French locale in its
        // configuration.
        assertEquals("fr", onboard.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void widgetSplashOpensTheStylePickerForTheWidgetsCity() throws Exception {
        // The saved city goes to the widget splash as its extra.
        LocationCity city = ScreenRun.saveCity("Paris");
        WidgetSplashActivity splash = Robolectric.buildActivity(WidgetSplashActivity.class,
                new Intent().putExtra("LOCATION_CITY", city)).setup().get();
        Intent style = next(splash, WidgetStyleActivity.class);
        WidgetStyleActivity picker = Robolectric.buildActivity(WidgetStyleActivity.class, style).setup().get();
        // Back from the style picker must open main with the same city.
        picker.findViewById(R.id.btn_back).performClick();
        Intent main = next(picker, MainActivity.class);
        assertEquals("Paris", ((LocationCity) main.getParcelableExtra("LOCATION_CITY")).getName());
    }
}
