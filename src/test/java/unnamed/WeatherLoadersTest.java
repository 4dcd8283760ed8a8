/*
 * Runs each weather loader and repository against the server started by the class rule. Two
 * location keys give different answers, so a result taken from the wrong city cannot pass. Loaders
 * are singletons called with a context, a key or position, and two flags. With the first flag true
 * they ask the server again; with it false they may hand back the cached object, which the caching
 * test proves by identity and by counting logged requests. The last two tests redirect the loaders
 * through system properties naming the hosts or the port, and restore those properties in finally
 * so later tests reach the normal server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cynedor.radar.weatherforecast.model.AirQuality;
import com.cynedor.radar.weatherforecast.model.CurrentCity;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Map;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import weatherapi.WeatherApiRule;
import weatherapi.WeatherApiServer;

/**
 * The loaders against the weather service's stand-in: two cities (Hanoi, Reykjavik) give answers
 * that differ as the cities do; the cache, the host/key fallback and the error path.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherLoadersTest {
    /**
     * These keys name cities in different time zones and climates, so their answers differ field
     * by field.
     */
    private static final String HANOI = "100001";
    private static final String REYKJAVIK = "100008";
    @ClassRule
    public static final WeatherApiRule service = new WeatherApiRule();

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void currentConditionsAndTopCities() {
        CurrentConditions hanoi = CurrentWeatherLoader.INSTANCE.getCurrentConditions(context(), HANOI, true, false);
        CurrentConditions reykjavik = CurrentWeatherLoader.INSTANCE.getCurrentConditions(context(), REYKJAVIK, true, false);
        assertEquals("GMT+07:00", hanoi.getTimeZone());
        assertEquals("GMT", reykjavik.getTimeZone());
        // The 0.01 delta makes this a floating-point inequality: the two temperatures must differ
        // by more than that.
        assertNotEquals(hanoi.getTemperature(), reykjavik.getTemperature(), 0.01);
        assertTrue(hanoi.getIconCode() > 0 && hanoi.getTitle().length() > 0);
        assertNotNull(hanoi.getPrecipitation());

        // The top-cities list leads with Hanoi and carries its key, name and time zone.
        ArrayList<CurrentCity> top = CurrentWeatherLoader.INSTANCE.getTopCities(context(), true, false);
        assertEquals(HANOI, top.get(0).getKey());
        assertEquals("Hanoi", top.get(0).getName());
        assertEquals("GMT+07:00", top.get(0).getTimeZone());
    }

    @Test
    public void dailyHourlyAndNowCast() {
        ArrayList<DailyForecast> hanoi = DailyForecastLoader.INSTANCE.loadDailyForecasts(context(), HANOI, true, false);
        ArrayList<DailyForecast> reykjavik = DailyForecastLoader.INSTANCE.loadDailyForecasts(context(), REYKJAVIK, true, false);
        // Fifteen daily entries start with today, and each day has separate day and night halves
        // told apart by isDayTime.
        assertEquals(15, hanoi.size());
        assertTrue(hanoi.get(0).isToday());
        assertEquals("GMT+07:00", hanoi.get(0).getTimeZone());
        assertTrue(hanoi.get(0).getMaxTemperature() > reykjavik.get(0).getMaxTemperature());
        assertTrue(hanoi.get(0).getDayForecast().isDayTime() && !hanoi.get(0).getNightForecast().isDayTime());
        // Asking again with the refresh flag false returns the very same list object.
        assertSame(hanoi, DailyForecastLoader.INSTANCE.loadDailyForecasts(context(), HANOI, false, false));

        ArrayList<HourlyForecast> hours = HourlyForecastLoader.INSTANCE.loadHourlyForecasts(context(), HANOI, true, false);
        ArrayList<HourlyForecast> otherHours = HourlyForecastLoader.INSTANCE.loadHourlyForecasts(context(), REYKJAVIK, true, false);
        // There are 72 hourly entries, and the two cities' first hours carry different time zones.
        assertEquals(72, hours.size());
        assertNotEquals(hours.get(0).getTimeZone(), otherHours.get(0).getTimeZone());
        assertEquals(1, NowCastLoader.INSTANCE.load(context(), REYKJAVIK, true, false).size());
    }

    @Test
    public void minuteCastAndCoordinatesFollowThePosition() {
        // MinuteCast is keyed by a "lat,lng" string rather than a location key. The position is
        // matched to a city, giving 120 items and a summary that names that city.
        MinuteCastData hanoi = MinuteCastLoader.INSTANCE.loadMinuteCast(context(), "21.03,105.85", true, false);
        assertEquals(120, hanoi.getItems().size());
        assertTrue(hanoi.getSummary().contains("Hanoi"));
        assertTrue(MinuteCastLoader.INSTANCE.loadSummary(context(), "64.1,-21.9", true, false).contains("Reykjavik"));

        // These coordinates only approximate the cities' positions but still resolve to their time
        // zones.
        assertEquals("GMT+07:00", CoordinateWeatherLoader.INSTANCE.load(context(), "21.0,105.8", true, false).getTimeZone());
        assertEquals("GMT", CoordinateWeatherLoader.INSTANCE.load(context(), "64.1,-21.9", true, false).getTimeZone());
    }

    @Test
    public void indicesAlertsAndEvents() {
        ArrayList<IndexEntry> today = IndicesLoader.INSTANCE.loadIndices(context(), HANOI, true, false);
        assertEquals(8, today.size());
        // Index id "1" selects a single index across 5 days; the last entry carries that id and a
        // different time from the first.
        ArrayList<DailyIndex> running = IndicesLoader.INSTANCE.getDailyIndices(context(), HANOI, "1", false, false);
        assertEquals(5, running.size());
        assertEquals("1", running.get(4).getIndex());
        assertNotEquals(running.get(0).getTime(), running.get(4).getTime());

        ArrayList<AlertsGroup> hanoi = AlertsRepository.INSTANCE.getAlerts(context(), HANOI, true, false);
        ArrayList<AlertsGroup> reykjavik = AlertsRepository.INSTANCE.getAlerts(context(), REYKJAVIK, true, false);
        // Alert areas differ by city, and the summary for Hanoi equals the title of its first
        // alert group.
        assertEquals("Hanoi", hanoi.get(0).getAreas().get(0).getTitle());
        assertEquals("Capital Region", reykjavik.get(0).getAreas().get(0).getTitle());
        assertEquals(hanoi.get(0).getTitle(), AlertsRepository.INSTANCE.getAlertsSummary(context(), HANOI, false, false));
        assertNotNull(NearEventLoader.INSTANCE.load(context(), HANOI, true, false));
    }

    @Test
    public void airQualityStormsRadarAndWindMap() {
        AirQuality hanoi = AirQualityRepository.INSTANCE.getAirQuality(context(), HANOI, true, false);
        AirQuality reykjavik = AirQualityRepository.INSTANCE.getAirQuality(context(), REYKJAVIK, true, false);
        // The overall AQI is at least the pollutant AQI at index 5, and the pair at indices 0 and
        // 1 must differ between the cities.
        assertTrue(hanoi.getAqi() >= hanoi.getPollutantAqi(5) && hanoi.getPollutantAqi(0) >= 0);
        assertNotEquals(hanoi.getPollutantAqi(0) + "/" + hanoi.getPollutantAqi(1),
                reykjavik.getPollutantAqi(0) + "/" + reykjavik.getPollutantAqi(1));

        ArrayList<Hurricane> storms = HurricaneRepository.INSTANCE.getHurricanes(context(), true, false);
        // The first storm in the list is active and the last is inactive.
        assertTrue(storms.get(0).isActive() && !storms.get(storms.size() - 1).isActive());
        assertNotNull(storms.get(0).getLocation().getId());

        // The radar source is chosen by latitude and longitude, and each city's position picks its
        // own named radar.
        assertEquals("Radar Hanoi", RadarSourceRepository.INSTANCE.getRadarSource(context(), true, false, 21.0, 105.8).getName());
        assertEquals("Radar Reykjavik", RadarSourceRepository.INSTANCE.getRadarSource(context(), true, false, 64.1, -21.9).getName());
        // The wind map comes back as a raw Map whose "Key" entry echoes the requested location
        // key.
        Map windMap = WindMapRepository.INSTANCE.getWindMap(context(), REYKJAVIK, true, false);
        assertEquals(REYKJAVIK, windMap.get("Key"));
    }

    @Test
    public void secondCallIsCachedAndForceRefreshAsksAgain() {
        // No other test in this class requests this key.
        CurrentConditions first = CurrentWeatherLoader.INSTANCE.getCurrentConditions(context(), "100004", true, false);
        int requests = service.server().getRequests().size();
        // With the flag false, the cached object comes back and the server logs no new request.
        assertSame(first, CurrentWeatherLoader.INSTANCE.getCurrentConditions(context(), "100004", false, false));
        assertEquals(requests, service.server().getRequests().size());
        // With the flag true, a new object is built from exactly one new request.
        assertNotSame(first, CurrentWeatherLoader.INSTANCE.getCurrentConditions(context(), "100004", true, false));
        assertEquals(requests + 1, service.server().getRequests().size());
    }

    @Test
    public void unknownLocationKeyGivesNull() {
        // A key the server does not know makes both loaders return null rather than throw.
        assertNull(CurrentWeatherLoader.INSTANCE.getCurrentConditions(context(), "999999", true, false));
        assertNull(DailyForecastLoader.INSTANCE.loadDailyForecasts(context(), "999999", true, false));
    }

    @Test
    public void failingHostFallsOverToTheNextHost() throws Exception {
        int closedPort;
        // Binding port 0 picks a free port; closing the socket leaves that port with nothing
        // listening, so the first host refuses connections.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Hosts are a comma-separated list. The second entry points at the rule's server, so a
        // non-null result shows the loader moved on after the first host failed.
        System.setProperty(WeatherStore.HOSTS_PROPERTY,
                "http://127.0.0.1:" + closedPort + ",http://127.0.0.1:" + service.server().getPort());
        try {
            assertNotNull(CurrentWeatherLoader.INSTANCE.getCurrentConditions(context(), "100005", true, false));
        } finally {
            System.clearProperty(WeatherStore.HOSTS_PROPERTY);
        }
    }

    @Test
    public void refusedKeyFallsOverToTheNextKey() throws Exception {
        WeatherApiServer other = WeatherApiServer.start();
        // The second server refuses the first key, and PORT_PROPERTY points the loaders at this
        // server.
        other.revokeKey("local-key-1");
        System.setProperty(WeatherStore.PORT_PROPERTY, String.valueOf(other.getPort()));
        try {
            assertNotNull(HourlyForecastLoader.INSTANCE.loadHourlyForecasts(context(), "100006", true, false));
            // There are two requests: the first, using the revoked key, is refused, and the second
            // retries with local-key-2.
            assertEquals(2, other.getRequests().size());
            assertTrue(other.getRequests().get(1).contains("apikey=local-key-2"));
        } finally {
            // The rule server's port is written back rather than the property being cleared, and
            // then the extra server is stopped.
            System.setProperty(WeatherStore.PORT_PROPERTY, String.valueOf(service.server().getPort()));
            other.stop();
        }
    }
}
