/*
 * Fetches and parses a location's daily forecasts. loadDailyForecasts uses the premium check to
 * pick the forecast length, builds a cache key and a request for that length, and passes them with
 * parseForecasts to the inherited load. parseForecasts turns the response's DailyForecasts array
 * into DailyForecast objects through parseForecast. parseForecast fills the day-level fields, then
 * builds the day and night halves with parsePeriod. The day half carries the day's maximum
 * temperature and the night half its minimum, and the day half's phrase doubles as the day's
 * summary.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the daily forecasts of a location: 15 days, or 45 with premium.
 */
public class DailyForecastLoader extends WeatherStore {
    /**
     * Shared instance; the class itself declares no instance fields, so nothing from one
     * location's call is kept on it.
     */
    public static final DailyForecastLoader INSTANCE = new DailyForecastLoader();

    public ArrayList<DailyForecast> loadDailyForecasts(Context context, String locationKey, boolean forceRefresh, boolean retryOnFailure) {
        // The same check picks both the cache key and the URL path segment, so the length
        // requested always matches the length cached.
        final String days = DeviceUtils.isExtendedForecastEnabled(context) ? "45day" : "15day";
        // The length is part of the key, so 15-day and 45-day results never share a cache entry;
        // for location key "123" without premium the key is "123_daily_15day".
        final String cacheKey = locationKey + "_daily_" + days;
        // The lambda builds the request only from the host and API key it is given. For that
        // location and length, the path pieces appended in order read
        // /forecasts/v1/daily/15day/123.json, with details switched on and the units parameter
        // taken from toQueryValue(true).
        ArrayList result = load(context, cacheKey, "forecasts_daily.json", forceRefresh, retryOnFailure, ArrayList.class,
                (host, apiKey) -> new RequestBuilder(host).appendPath("/forecasts/v1/daily/").appendPath(days)
                        .appendPath("/").appendPath(locationKey).appendPath(".json")
                        .addParam(WeatherParams.API_KEY, apiKey)
                        .addBooleanParam(WeatherParams.DETAILS, true)
                        .addParam(WeatherParams.UNITS, toQueryValue(true)),
                DailyForecastLoader::parseForecasts);
        return result;
    }

    /**
     * Null for unparsable JSON or a response without days, so the next key is tried.
     */
    static ArrayList parseForecasts(String json) {
        try {
            // optJSONArray gives null both when the key is absent and when it holds something
            // other than an array, so both cases end in the null return.
            JSONArray days = new JSONObject(json).optJSONArray("DailyForecasts");
            if (days == null || days.length() == 0) {
                return null;
            }
            ArrayList<DailyForecast> forecasts = new ArrayList<>();
            // Entries that are not JSON objects are skipped, so an array made only of such entries
            // yields an empty list, not null.
            for (int i = 0; i < days.length(); i++) {
                JSONObject day = days.optJSONObject(i);
                if (day != null) {
                    forecasts.add(parseForecast(day));
                }
            }
            return forecasts;
        } catch (Throwable ignored) {
            return null;
        }
    }

    private static DailyForecast parseForecast(JSONObject json) {
        DailyForecast forecast = new DailyForecast();
        // The time zone comes from the Date string, not from the epoch value.
        String timeZone = timeZoneOf(json.optString("Date"));
        // EpochDate is in seconds and the forecast stores milliseconds, so 86400 becomes 86400000;
        // a missing EpochDate reads as 0.
        long date = json.optLong("EpochDate") * 1000;
        forecast.setDate(date);
        forecast.setTimeZone(timeZone);
        forecast.setMinTemperature(readValue(json, "Temperature", "Minimum"));
        forecast.setMaxTemperature(readValue(json, "Temperature", "Maximum"));
        // Day feels-like takes the RealFeel maximum and night feels-like the minimum, the same
        // pairing as the plain temperatures.
        forecast.setDayFeelsLike(readValue(json, "RealFeelTemperature", "Maximum"));
        forecast.setNightFeelsLike(readValue(json, "RealFeelTemperature", "Minimum"));
        // Without a Sun or Moon object, those fields keep their defaults. If the object is present
        // but an epoch is missing, that time reads as 0 ms, and a missing Phase reads as an empty
        // string.
        JSONObject sun = json.optJSONObject("Sun");
        if (sun != null) {
            forecast.setSunrise(sun.optLong("EpochRise") * 1000);
            forecast.setSunset(sun.optLong("EpochSet") * 1000);
        }
        JSONObject moon = json.optJSONObject("Moon");
        if (moon != null) {
            forecast.setMoonrise(moon.optLong("EpochRise") * 1000);
            forecast.setMoonset(moon.optLong("EpochSet") * 1000);
            forecast.setPhase(moon.optString("Phase"));
        }
        // Only entries named UVIndex are used; if several carry that name, the last one wins, and
        // a missing Value reads as 0.
        JSONArray airAndPollen = json.optJSONArray("AirAndPollen");
        for (int i = 0; airAndPollen != null && i < airAndPollen.length(); i++) {
            JSONObject item = airAndPollen.optJSONObject(i);
            if (item != null && "UVIndex".equals(item.optString("Name"))) {
                forecast.setUvIndex(item.optInt("Value"));
                forecast.setUvDescription(item.optString("Category"));
            }
        }
        // The halves are parsed after the temperatures are set because each copies one of them:
        // the maximum for the day, the minimum for the night. Both share the day's date and time
        // zone.
        PeriodForecast day = parsePeriod(json.optJSONObject("Day"), true, date, timeZone, forecast.getMaxTemperature());
        PeriodForecast night = parsePeriod(json.optJSONObject("Night"), false, date, timeZone, forecast.getMinTemperature());
        forecast.setDayForecast(day);
        forecast.setNightForecast(night);
        // A day without a Day object gets no summary.
        if (day != null) {
            forecast.setSummary(day.getTitle());
        }
        return forecast;
    }

    /**
     * The period's phrase is its long phrase, or the icon phrase when there is none.
     */
    private static PeriodForecast parsePeriod(JSONObject json, boolean dayTime, long date, String timeZone, double temperature) {
        // A missing Day or Night object gives no half at all, rather than an empty one.
        if (json == null) {
            return null;
        }
        PeriodForecast period = new PeriodForecast();
        period.setIsDayTime(dayTime);
        period.setTime(date);
        period.setTimeZone(timeZone);
        period.setTemperature(temperature);
        period.setIconCode(json.optInt("Icon"));
        String phrase = json.optString("LongPhrase");
        // optString returns an empty string, not null, for a missing LongPhrase, which is why an
        // emptiness test picks the fallback.
        period.setTitle(TextUtils.isEmpty(phrase) ? json.optString("IconPhrase") : phrase);
        // A missing probability reads as 0 percent, and a missing Icon as code 0.
        period.setPrecipProbability(json.optInt("PrecipitationProbability"));
        period.setWindSpeed(readValue(json, "Wind", "Speed"));
        JSONObject wind = json.optJSONObject("Wind");
        // The direction is set only when Wind holds a Direction object; a Direction without
        // Degrees gives 0.
        JSONObject direction = wind != null ? wind.optJSONObject("Direction") : null;
        if (direction != null) {
            period.setWindDirection(direction.optDouble("Degrees", 0));
            period.setWindDirectionName(direction.optString("Localized"));
        }
        period.setWindGust(readValue(json, "WindGust", "Speed"));
        period.setRainAmount(readValue(json, "Rain"));
        period.setSnowAmount(readValue(json, "Snow"));
        period.setIceAmount(readValue(json, "Ice"));
        return period;
    }
}
