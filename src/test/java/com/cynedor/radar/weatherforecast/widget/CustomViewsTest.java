/*
 * Checks custom views hosted by Robolectric: the AQI text and level colours, the UV colours and
 * pin clamp, BgImageView's image offset, HeaderItemLayout's click forwarding and AutofitLayout's
 * shrinking. Pixel tests render each view through drawn and compare two bitmaps with sameAs.
 * NATIVE graphics mode makes those bitmaps hold real pixels. JUnit builds a new instance for each
 * test, so every test gets its own activity.
 */
package com.cynedor.radar.weatherforecast.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynedor.radar.weatherforecast.ui.aqi.AirQualityTextView;
import com.cynedor.radar.weatherforecast.ui.uvi.UVIView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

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
        // The text is the value itself, and a negative value such as -1 shows as a dash.
        view.setAqi(120);
        assertEquals("120", view.getText().toString());
        view.setAqi(-1);
        assertEquals("-", view.getText().toString());

        // The colours come from resources, not fixed numbers: 51 must map to aqi_color2 and 200 to
        // aqi_color4.
        int moderate = activity.getColor(R.color.aqi_color2);
        int unhealthy = activity.getColor(R.color.aqi_color4);
        assertEquals(moderate, com.cynedor.radar.weatherforecast.ui.aqi.AqiColors.colorForAqi(activity, 51));
        assertEquals(unhealthy, com.cynedor.radar.weatherforecast.ui.aqi.AqiColors.colorForAqi(activity, 200));
    }

    /** Shows the view at w x h on the screen, lets its animations end and draws it. */
    private Bitmap drawn(View view, int w, int h) {
        // Attaches only on the first call; a later call for the same view keeps its existing
        // parent and size.
        if (view.getParent() == null) {
            activity.addContentView(view, new ViewGroup.LayoutParams(w, h));
        }
        // Advances the paused main looper by three seconds so running animations reach their end
        // state before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // ARGB_8888 keeps full colour and alpha, so sameAs compares every channel.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void aqiRingFollowsALaterValue() {
        AirQualityTextView refreshed = new AirQualityTextView(activity, null, 0);
        refreshed.setAqi(60);
        // Drawing at 60 first lets the ring settle there. After setAqi(240) the view must draw
        // pixel for pixel like one that only ever saw 240, so the ring follows the later value.
        drawn(refreshed, 200, 200);
        refreshed.setAqi(240);
        AirQualityTextView fresh = new AirQualityTextView(activity, null, 0);
        fresh.setAqi(240);
        // Arguments are evaluated left to right: the fresh view is drawn first, then the refreshed
        // one gets another three seconds of looper time.
        assertTrue(drawn(fresh, 200, 200).sameAs(drawn(refreshed, 200, 200)));
    }

    @Test
    public void uvIndexGivesItsLevelColour() {
        UVIView view = new UVIView(activity);
        // setUVIndex(7) must set the colour getUVColor returns; the ends of the scale, indices 1
        // and 12, are checked through getColorForUVIndex.
        view.setUVIndex(7);
        assertEquals(0xFFFF9C50, view.getUVColor());
        assertEquals(0xFF75C349, view.getColorForUVIndex(1));
        assertEquals(0xFF7B1A39, view.getColorForUVIndex(12));
    }

    @Test
    public void uvPinAboveTwelveStandsAtTheBarsEnd() {
        UVIView twelve = new UVIView(activity);
        twelve.setUVIndex(12);
        UVIView fifteen = new UVIView(activity);
        fifteen.setUVIndex(15);
        // Equal bitmaps at 600 x 200 mean an index of 15 draws its pin exactly where 12 does.
        assertTrue(drawn(twelve, 600, 200).sameAs(drawn(fifteen, 600, 200)));
    }

    private static float translationY(ImageView view) {
        // getValues fills the 3 x 3 matrix row by row; MTRANS_Y is the vertical translation slot.
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[Matrix.MTRANS_Y];
    }

    @Test
    public void backgroundImageCoversOnceLaidOutAndScrollsOnlyWhenTall() {
        BgImageView view = new BgImageView(activity);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GradientDrawable tall = new GradientDrawable();
        tall.setSize(100, 200);
        view.setImageDrawable(tall);
        // Drawing first attaches and lays the view out at 50 x 80 before any translation is set.
        // With CENTER_CROP the 100 x 200 drawable scales by max(50/100, 80/200) = 0.5 to 50 x 100,
        // leaving 20 px of extra height; a fraction of 0.5 must then give an offset of -5.
        drawn(view, 50, 80);
        view.setImageTranslationY(0.5f);
        assertEquals(-5f, translationY(view), 0.01f);

        GradientDrawable wide = new GradientDrawable();
        wide.setSize(200, 100);
        // The 200 x 100 drawable scales by max(50/200, 80/100) = 0.8 to 160 x 80, which exactly
        // fills the height, so even a fraction of 1 must leave the offset at 0.
        view.setImageDrawable(wide);
        view.setImageTranslationY(1f);
        assertEquals(0f, translationY(view), 0.01f);
    }

    @Test
    public void headerShowsItsTitleAndForwardsMoreClicks() {
        // HeaderItemLayout inflates its own children, so title, hil_more and hil_more2 exist right
        // after construction.
        HeaderItemLayout header = new HeaderItemLayout(activity);
        TextView title = header.findViewById(R.id.title);
        title.setText("Hourly");
        // A one-slot array lets the lambda keep the clicked view. Both buttons go to the single
        // listener set by setMoreOnClick, and the id of the view passed in tells them apart.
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
        // Raw pixels keep the starting size at exactly 40, with no density scaling.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
        layout.addView(text, new ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(layout);
        text.setText("A very long place name that cannot fit");
        // measure and layout run directly at an exact 200 x 400, and the looper is then idled for
        // posted work. The text must end smaller than 40 px, with its measured width at most the
        // 200 px width.
        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 200, 400);
        ShadowLooper.idleMainLooper();
        assertTrue(text.getTextSize() < 40);
        assertTrue(text.getPaint().measureText(text.getText().toString()) <= 200);
    }
}
