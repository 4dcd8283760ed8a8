/*
 * Drives the alerts list, its details screen and the hurricane list through Robolectric and checks
 * them against what the repository returns for HANOI. The alerts test flattens the repository's
 * groups into adapter positions, one header and then the group's areas, and uses that layout to
 * pick which rows to click. The hurricane test relies on a fixed six-row layout of two headers and
 * four storms. Started screens are read back from the shadow activity's queue of started intents,
 * which each check drains in order.
 */
package com.cynedor.radar.weatherforecast.activity;

import static com.cynedor.radar.weatherforecast.activity.ScreenTestSupport.HANOI;
import static com.cynedor.radar.weatherforecast.activity.ScreenTestSupport.await;
import static com.cynedor.radar.weatherforecast.activity.ScreenTestSupport.hanoi;
import static com.cynedor.radar.weatherforecast.activity.ScreenTestSupport.intent;
import static com.cynedor.radar.weatherforecast.activity.ScreenTestSupport.row;
import static com.cynedor.radar.weatherforecast.activity.ScreenTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cynedor.radar.weatherforecast.model.AlertsArea;
import com.cynedor.radar.weatherforecast.model.AlertsAreaHeader;

import java.util.ArrayList;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AlertsGroup;
import unnamed.AlertsRepository;
import unnamed.HurricaneAdapter;
import unnamed.ViewIds;
import unnamed.WeatherAlertsAdapter;
import unnamed.WeatherTextFormatter;
import weatherapi.WeatherApiRule;

/**
 * The alerts and hurricane screens against the weather service's stand-in: the alert groups with
 * a header each, an alert's details, and the storms split into active and past.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertScreensTest {
    /**
     * One server is shared by every test in the class, so request counts are only compared as a
     * before/after difference.
     */
    @ClassRule
    public static final WeatherApiRule service = new WeatherApiRule();

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(ViewIds.recycler_view);
    }

    @Test
    public void alertsListAGroupPerHeaderAndARowOpensItsDetails() {
        // The activity is built from an intent carrying the HANOI city, which is the extra whose
        // absence makes the screen finish in the second test.
        WeatherAlertsActivity activity = Robolectric.buildActivity(WeatherAlertsActivity.class,
                intent(WeatherAlertsActivity.class, hanoi())).setup().get();
        WeatherAlertsAdapter adapter = (WeatherAlertsAdapter) list(activity).getAdapter();
        // The list fills asynchronously, so the test waits for the first rows before reading
        // positions.
        await(() -> adapter.getItemCount() > 0);
        ArrayList<AlertsGroup> groups = AlertsRepository.INSTANCE.getAlerts(context(), HANOI, false, true);
        int position = 0;
        // Each group takes one header position plus one per area: groups of 2 and 3 areas put
        // headers at 0 and 3 and give 7 rows in total, which the count check below must match.
        for (AlertsGroup group : groups) {
            assertTrue(adapter.getItem(position) instanceof AlertsAreaHeader);
            assertEquals(group.getTitle(), adapter.getItem(position).getTitle());
            position += 1 + group.getAreas().size();
        }
        assertEquals(position, adapter.getItemCount());
        assertTrue(texts(row(list(activity), 0)).contains(groups.get(0).getTitle()));

        // Row 0 is the first group's header and row 1 is that group's first area, so only the
        // second click should queue a started activity.
        row(list(activity), 0).performClick();
        assertNull("a header opens nothing", shadowOf(activity).getNextStartedActivity());
        row(list(activity), 1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WeatherAlertsDetailsActivity.class.getName(), started.getComponent().getClassName());

        AlertsArea area = groups.get(0).getAreas().get(0);
        // The details screen is built from the exact intent the list queued, so the extras it
        // reads are the ones the list wrote.
        WeatherAlertsDetailsActivity details = Robolectric.buildActivity(WeatherAlertsDetailsActivity.class, started).setup().get();
        assertEquals(area.getTitle(), ((TextView) details.findViewById(ViewIds.tv_alert_title)).getText().toString());
        // The time line is the formatted start and end, each in its own time zone, joined by " -
        // ".
        assertEquals(WeatherTextFormatter.formatDateTime(context(), area.getStartTime(), area.getStartTimeZone()) + " - "
                        + WeatherTextFormatter.formatDateTime(context(), area.getEndTime(), area.getEndTimeZone()),
                ((TextView) details.findViewById(ViewIds.tv_alert_time)).getText().toString());
        assertEquals(area.getSummary(), ((TextView) details.findViewById(ViewIds.tv_alert_summary)).getText().toString());
        assertEquals(area.getInstruction(), ((TextView) details.findViewById(ViewIds.tv_alert_desc)).getText().toString());

        // A pull-to-refresh must cost exactly one more request on the alerts path: 0 would mean a
        // cached result and 2 a double fetch.
        int before = ScreenTestSupport.requests(service.server(), "/alerts/");
        SwipeRefreshLayout refresh = activity.findViewById(ViewIds.swipe_refresh);
        ScreenTestSupport.pullToRefresh(refresh);
        await(() -> !refresh.isRefreshing());
        assertEquals(before + 1, ScreenTestSupport.requests(service.server(), "/alerts/"));
    }

    @Test
    public void alertScreensWithoutTheirExtraFinish() {
        // Each screen is built with no intent extras at all and is expected to be finishing once
        // setup returns.
        assertTrue(Robolectric.buildActivity(WeatherAlertsActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(WeatherAlertsDetailsActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(RadarMapActivity.class).setup().get().isFinishing());
    }

    @Test
    public void hurricanesSplitActiveAndPastAndARowOpensItsMap() {
        // This screen needs no extras and loads its storms by itself.
        DetailsHurricaneActivity activity = Robolectric.buildActivity(DetailsHurricaneActivity.class).setup().get();
        HurricaneAdapter adapter = (HurricaneAdapter) list(activity).getAdapter();
        await(() -> adapter.getItemCount() > 0);
        // Active header, two active storms, past header, two past storms.
        assertEquals(6, adapter.getItemCount());
        // getHurricane gives null at the header positions 0 and 3, so null marks a header and a
        // non-null storm marks a row.
        assertNull(adapter.getHurricane(0));
        assertTrue(adapter.getHurricane(1).isActive() && adapter.getHurricane(2).isActive());
        assertNull(adapter.getHurricane(3));
        assertTrue(!adapter.getHurricane(4).isActive() && !adapter.getHurricane(5).isActive());
        assertTrue(texts(row(list(activity), 3)).contains(context().getString(unnamed.StringResourceIds.past_storms)));

        // Row 4 is the first past storm; its map intent carries the location id as GEO_POINT and
        // the coordinates as LAT_LNG.
        row(list(activity), 4).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapsHurricaneActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(adapter.getHurricane(4).getLocation().getId(), started.getStringExtra("GEO_POINT"));
        assertEquals(adapter.getHurricane(4).getLocation().getXyLatLng(), started.getStringExtra("LAT_LNG"));

        // The more button inside an active row must open the same map screen for that row's storm.
        row(list(activity), 1).findViewById(ViewIds.btn_more).performClick();
        assertEquals(adapter.getHurricane(1).getLocation().getId(),
                shadowOf(activity).getNextStartedActivity().getStringExtra("GEO_POINT"));
    }
}
