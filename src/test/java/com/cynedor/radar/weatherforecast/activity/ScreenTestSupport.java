/*
 * Helpers for the single-screen tests: building the Hanoi LocationCity and an intent carrying it,
 * running the main looper until a condition holds, forcing a RecyclerView to lay out so a row's
 * view exists, starting a refresh, counting server requests, and joining view texts. Failures are
 * raised here as assertion errors, covering await timeouts and reflection problems, so callers
 * need no checks of their own.
 */
package com.cynedor.radar.weatherforecast.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynedor.radar.weatherforecast.model.City;
import com.cynedor.radar.weatherforecast.model.LocationCity;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * What the screen tests share: a city of the weather service's stand-in, its intent, waiting for
 * the background loads, and finding views and rows.
 */
final class ScreenTestSupport {
    /**
     * Tests compare the key in started intents with this value.
     */
    static final String HANOI = "100001";

    private ScreenTestSupport() {
    }

    static LocationCity hanoi() {
        City city = new City();
        city.setKey(HANOI);
        city.setName("Hanoi");
        city.setLatitude(21.03);
        city.setLongitude(105.85);
        city.setTimeZone("Asia/Ho_Chi_Minh");
        return LocationCity.fromCity(city, false);
    }

    static Intent intent(Class<?> screen, LocationCity city) {
        // The extra name is the same "LOCATION_CITY" that the tests read back from started
        // intents.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("LOCATION_CITY", city);
    }

    /** Runs the main looper until the condition holds (background loads post their results). */
    static void await(BooleanSupplier condition) {
        // A wall-clock deadline of 10 seconds. idle() runs only tasks that are already due and
        // does not advance the looper clock, unlike ScreenRun.waitFor.
        final long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition that holds in the last
            // round still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lays the list out at phone size so its rows exist as views. */
    static void layout(View view) {
        // Exactly 1080 wide, and up to 10000 tall so that many rows fit and get views.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** The view of the row at position, laid out. */
    static View row(RecyclerView list, int position) {
        // scrollToPosition only records the target. The layout call that follows does the scroll,
        // and without it findViewHolderForAdapterPosition finds no holder.
        list.scrollToPosition(position);
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null when no row at that position was laid out, for example when the position is past
        // the end of the list.
        return holder != null ? holder.itemView : null;
    }

    /** Pulls the list down: the spinner shows and the refresh listener runs, as a swipe does. */
    static void pullToRefresh(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) {
        try {
            // SwipeRefreshLayout has no getter for its listener, so the private field is read.
            // setRefreshing(true) alone does not call the listener, so onRefresh is called
            // directly. If no listener was set, the cast value is null and the call throws.
            java.lang.reflect.Field field = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            field.setAccessible(true);
            layout.setRefreshing(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** How many requests the weather service's stand-in received whose path contains part. */
    static int requests(weatherapi.WeatherApiServer server, String part) {
        int count = 0;
        // Matches by substring, so any path containing part counts, including longer paths.
        for (String request : server.getRequests()) {
            if (request.contains(part)) {
                count++;
            }
        }
        return count;
    }

    /** The text of every TextView under the view, joined by "|". */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Subclasses of TextView such as buttons are included. Each text is followed by "|", so
        // the texts "a" and "b" give "a|b|".
        if (view instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
