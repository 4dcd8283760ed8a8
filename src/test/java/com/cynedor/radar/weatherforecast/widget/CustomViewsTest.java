package com.cynedor.radar.weatherforecast.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynedor.radar.weatherforecast.ui.aqi.AirQualityTextView;
import com.cynedor.radar.weatherforecast.ui.uvi.UVIView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import unnamed.R;

/**
 * The custom views draw what their callers hand them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aqiValueGivesItsLevelColourAndText() {
        AirQualityTextView view = new AirQualityTextView(activity, null, 0);
        view.setAqi(120);
        assertEquals("120", view.getText().toString());
        view.setAqi(-1);
        assertEquals("-", view.getText().toString());

        int moderate = activity.getColor(R.color.aqi_color2);
        int unhealthy = activity.getColor(R.color.aqi_color4);
        assertEquals(moderate, com.cynedor.radar.weatherforecast.ui.aqi.AqiColors.colorForAqi(activity, 51));
        assertEquals(unhealthy, com.cynedor.radar.weatherforecast.ui.aqi.AqiColors.colorForAqi(activity, 200));
    }

    @Test
    public void uvIndexGivesItsLevelColour() {
        UVIView view = new UVIView(activity);
        view.setUVIndex(7);
        assertEquals(0xFFFF9C50, view.getUVColor());
        assertEquals(0xFF75C349, view.getColorForUVIndex(1));
        assertEquals(0xFF7B1A39, view.getColorForUVIndex(12));
    }

    @Test
    public void headerShowsItsTitleAndForwardsMoreClicks() {
        HeaderItemLayout header = new HeaderItemLayout(activity);
        TextView title = header.findViewById(R.id.title);
        title.setText("Hourly");
        View[] clicked = new View[1];
        header.setMoreOnClick(v -> clicked[0] = v);
        header.findViewById(R.id.hil_more).performClick();
        assertEquals(unnamed.ViewIds.hil_more, clicked[0].getId());
        header.findViewById(R.id.hil_more2).performClick();
        assertEquals(unnamed.ViewIds.hil_more2, clicked[0].getId());
    }

    @Test
    public void autofitLayoutShrinksLongText() {
        AutofitLayout layout = new AutofitLayout(activity);
        TextView text = new TextView(activity);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
        layout.addView(text, new ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(layout);
        text.setText("A very long place name that cannot fit");
        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 200, 400);
        ShadowLooper.idleMainLooper();
        assertTrue(text.getTextSize() < 40);
        assertTrue(text.getPaint().measureText(text.getText().toString()) <= 200);
    }
}
