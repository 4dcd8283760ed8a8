/*
 * Checks the web map screens under Robolectric by reading the last URL each RadarWebView loaded,
 * and by calling its WebViewClient callbacks directly to move between the loading, error and
 * loaded views. Each test sets the default locale first, because the host and language path of the
 * URL follow it. WindyHurricaneMap overrides getAbTesting so the hurricane screen takes its other
 * map branch.
 */
package com.cynedor.radar.weatherforecast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cynedor.radar.weatherforecast.widget.webview.RadarWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Locale;

import unnamed.ViewIds;

/**
 * The web map screens: the radar and hurricane maps load the URL built from the city or the storm,
 * the page shows once loaded, and after an error the retry button loads it again.
 */
@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {

    /** The hurricane map as users outside the msn group (A/B "RADAR" set to another map) see it. */
    public static class WindyHurricaneMap extends MapsHurricaneActivity {
        @Override
        public String getAbTesting(String key, String defaultValue) {
            // Answers "windy" only for the RADAR key; every other key keeps its default, so only
            // the map choice changes.
            return "RADAR".equals(key) ? "windy" : defaultValue;
        }
    }

    @Test
    public void radarLoadsTheCityMapAndRetriesAfterAnError() {
        // Locale.US produces the en-us path in the expected URL.
        Locale.setDefault(Locale.US);
        RadarMapActivity activity = Robolectric.buildActivity(RadarMapActivity.class,
                ScreenTestSupport.intent(RadarMapActivity.class, ScreenTestSupport.hanoi())).setup().get();
        RadarWebView webView = activity.findViewById(ViewIds.web_view);
        ShadowWebView web = shadowOf(webView);
        // The loc value is the city's latitude and longitude joined by an encoded comma (%2C),
        // with zoom 10.
        assertEquals("https://www.msn.com/en-us/weather/maps/temperature/in-undefined?loc=21.03%2C105.85&zoom=10",
                web.getLastLoadedUrl());
        View loading = activity.findViewById(ViewIds.fl_loading);
        View error = activity.findViewById(ViewIds.ll_retry);
        assertEquals(View.VISIBLE, loading.getVisibility());

        // An error followed by page finished must leave the retry view visible and loading hidden,
        // so the error wins over the finish.
        web.getWebViewClient().onReceivedError(webView, -2, "offline", web.getLastLoadedUrl());
        web.getWebViewClient().onPageFinished(webView, web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());

        // The next load succeeds: the stand-in WebView then reports the page finished.
        web.performSuccessfulPageLoadClientCallbacks();
        // Retry shows loading and hides the error at once; the finish callback arrives only when
        // the main looper is idled.
        activity.findViewById(ViewIds.btn_retry).performClick();
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void hurricaneMapUrlFromTheStormInBothForms() {
        Locale.setDefault(Locale.US);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapsHurricaneActivity.class)
                .putExtra("GEO_POINT", "18.0,-62.0").putExtra("LAT_LNG", "18.00,-62.00");
        // GEO_POINT and LAT_LNG carry the same storm position in two forms. The default map uses
        // GEO_POINT as given (18.0,-62.0) with zoom 5, while the windy map uses LAT_LNG
        // (18.00,-62.00) with zoom 8.
        MapsHurricaneActivity msn = Robolectric.buildActivity(MapsHurricaneActivity.class, intent).setup().get();
        assertEquals("https://www.msn.com/en-us/weather/maps/hurricane/in-undefined?loc=18.0%2C-62.0&zoom=5",
                shadowOf((RadarWebView) msn.findViewById(ViewIds.web_view)).getLastLoadedUrl());

        WindyHurricaneMap windy = Robolectric.buildActivity(WindyHurricaneMap.class, intent).setup().get();
        assertEquals("https://embed.windy.com?18.00,-62.00,8",
                shadowOf((RadarWebView) windy.findViewById(ViewIds.web_view)).getLastLoadedUrl());

        // With no extras, loc is left out and the zoom falls back to 10.
        MapsHurricaneActivity noStorm = Robolectric.buildActivity(MapsHurricaneActivity.class).setup().get();
        assertEquals("https://www.msn.com/en-us/weather/maps/hurricane/in-undefined?zoom=10",
                shadowOf((RadarWebView) noStorm.findViewById(ViewIds.web_view)).getLastLoadedUrl());
    }

    @Test
    public void chineseLanguageTagUsesTheChineseHost() {
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        try {
            RadarMapActivity activity = Robolectric.buildActivity(RadarMapActivity.class,
                    ScreenTestSupport.intent(RadarMapActivity.class, ScreenTestSupport.hanoi())).setup().get();
            assertTrue(shadowOf((RadarWebView) activity.findViewById(ViewIds.web_view)).getLastLoadedUrl()
                    .startsWith("https://www.msn.cn/zh-cn/weather/maps/temperature/"));
        } finally {
            // The default locale is shared by the whole JVM, so it is restored here to keep
            // SIMPLIFIED_CHINESE out of later tests.
            Locale.setDefault(Locale.US);
        }
    }
}
