/*
 * Fetches current weather for one location, or a list of top cities, from the hosts returned by
 * getHosts, and turns the JSON replies into CurrentConditions or CurrentCity objects. Each public
 * getter first serves a cached result unless a refresh is forced. It then tries every key on every
 * host in turn, keeps the first reply that parses, and stores it with putCached. When USE_ASSETS
 * is set, bundled JSON files are parsed instead and neither cache nor network is used. Parsing is
 * lenient: absent fields are left unset, and an exception ends parsing of that part without
 * failing the whole call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.cynedor.radar.weatherforecast.model.CurrentCity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CurrentWeatherLoader extends WeatherStore {
    public static final CurrentWeatherLoader INSTANCE = new CurrentWeatherLoader();

    /**
     * Builds one city from a top-cities entry. An entry with no Key yields null, so parseCities
     * drops it. The name falls back to EnglishName when LocalizedName is empty. EpochTime is in
     * seconds and is scaled to milliseconds, so 1700000000 becomes 1700000000000.
     */
    private static CurrentCity parseCity(JSONObject jSONObject) {
        String optString = jSONObject.optString("Key");
        if (TextUtils.isEmpty(optString)) {
            return null;
        }
        CurrentCity currentCity = new CurrentCity();
        currentCity.setKey(optString);
        String optString2 = jSONObject.optString("LocalizedName");
        if (TextUtils.isEmpty(optString2)) {
            optString2 = jSONObject.optString("EnglishName");
        }
        currentCity.setName(optString2);
        currentCity.setObservationDateTime(jSONObject.optString("LocalObservationDateTime"));
        currentCity.setEpochTime(jSONObject.optLong("EpochTime") * 1000);
        currentCity.setWeatherIcon(jSONObject.optInt("WeatherIcon"));
        currentCity.setWeatherText(jSONObject.optString("WeatherText"));
        currentCity.setHasPrecipitation(jSONObject.optBoolean("HasPrecipitation"));
        currentCity.setIsDayTime(jSONObject.optBoolean("IsDayTime"));
        // The try guards a Temperature object that has no Metric child. In that case optJSONObject
        // returns null and the chained call throws, so temperature stays unset while the rest of
        // the city is still filled.
        try {
            JSONObject optJSONObject = jSONObject.optJSONObject("Temperature");
            if (optJSONObject != null) {
                currentCity.setTemperature(optJSONObject.optJSONObject("Metric").optDouble("Value"));
            }
        } catch (Throwable unused) {
        }
        // Country, TimeZone and GeoPosition are each optional. A missing block leaves its fields
        // unset.
        JSONObject optJSONObject2 = jSONObject.optJSONObject("Country");
        if (optJSONObject2 != null) {
            currentCity.setCountryId(optJSONObject2.optString("ID"));
            currentCity.setCountryName(optJSONObject2.optString("LocalizedName"));
        }
        JSONObject optJSONObject3 = jSONObject.optJSONObject("TimeZone");
        if (optJSONObject3 != null) {
            currentCity.setGmtOffset(optJSONObject3.optDouble("GmtOffset"));
            currentCity.setDaylightSaving(optJSONObject3.optBoolean("IsDaylightSaving"));
        }
        JSONObject optJSONObject4 = jSONObject.optJSONObject("GeoPosition");
        if (optJSONObject4 != null) {
            currentCity.setLatitude(optJSONObject4.optDouble("Latitude"));
            currentCity.setLongitude(optJSONObject4.optDouble("Longitude"));
        }
        return currentCity;
    }

    /**
     * Sends one request and parses the body. An empty reply or a parse failure comes back as null,
     * which makes the caller try the next key.
     */
    private CurrentConditions loadConditions(RequestBuilder requestBuilder) {
        return parseConditions(executeRequest(requestBuilder));
    }

    /**
     * Expects a JSON array and reads only its first object. An empty string, a body that is not an
     * array, or an array with no object at index 0 all give null.
     */
    private static CurrentConditions parseConditions(String json) {
        CurrentConditions currentConditions;
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject optJSONObject = new JSONArray(json).optJSONObject(0);
            if (optJSONObject != null) {
                currentConditions = new CurrentConditions();
                // Fields are set in order inside this inner try. If a nested block lacks its
                // Metric or Speed child, the call throws and parsing stops here: the method
                // returns a partly filled object with every later field unset, not null.
                try {
                    currentConditions.setObservationDateTime(optJSONObject.optString("LocalObservationDateTime"));
                    currentConditions.setTime(optJSONObject.optLong("EpochTime") * 1000);
                    currentConditions.setIconCode(optJSONObject.optInt("WeatherIcon"));
                    currentConditions.setTitle(optJSONObject.optString("WeatherText"));
                    currentConditions.setHasPrecipitation(optJSONObject.optBoolean("HasPrecipitation"));
                    currentConditions.setIsDayTime(optJSONObject.optBoolean("IsDayTime"));
                    currentConditions.setRelativeHumidity(optJSONObject.optInt("RelativeHumidity"));
                    currentConditions.setIndoorRelativeHumidity(optJSONObject.optInt("IndoorRelativeHumidity"));
                    // UVIndex defaults to -1 when absent, so a missing index can be told apart
                    // from a real reading of 0.
                    currentConditions.setUvIndex(optJSONObject.optInt("UVIndex", -1));
                    currentConditions.setUvIndexText(optJSONObject.optString("UVIndexText"));
                    currentConditions.setCloudCover(optJSONObject.optInt("CloudCover"));
                    JSONObject optJSONObject2 = optJSONObject.optJSONObject("Temperature");
                    if (optJSONObject2 != null) {
                        currentConditions.setTemperature(optJSONObject2.optJSONObject("Metric").optDouble("Value"));
                    }
                    JSONObject optJSONObject3 = optJSONObject.optJSONObject("RealFeelTemperature");
                    if (optJSONObject3 != null) {
                        currentConditions.setRealFeelTemperature(optJSONObject3.optJSONObject("Metric").optDouble("Value"));
                    }
                    JSONObject optJSONObject4 = optJSONObject.optJSONObject("DewPoint");
                    if (optJSONObject4 != null) {
                        currentConditions.setDewPoint(optJSONObject4.optJSONObject("Metric").optDouble("Value"));
                    }
                    JSONObject optJSONObject5 = optJSONObject.optJSONObject("Wind");
                    if (optJSONObject5 != null) {
                        // Speed is read before Direction, so a Wind block without Speed stops
                        // parsing before the direction fields are set.
                        currentConditions.setWindSpeed(optJSONObject5.optJSONObject("Speed").optJSONObject("Metric").optDouble("Value"));
                        JSONObject optJSONObject6 = optJSONObject5.optJSONObject("Direction");
                        if (optJSONObject6 != null) {
                            currentConditions.setWindDirectionDegrees(optJSONObject6.optDouble("Degrees"));
                            currentConditions.setWindDirectionText(optJSONObject6.optString("Localized"));
                        }
                    }
                    JSONObject optJSONObject7 = optJSONObject.optJSONObject("WindGust");
                    if (optJSONObject7 != null) {
                        currentConditions.setWindGustSpeed(optJSONObject7.optJSONObject("Speed").optJSONObject("Metric").optDouble("Value"));
                    }
                    JSONObject optJSONObject8 = optJSONObject.optJSONObject("Visibility");
                    if (optJSONObject8 != null) {
                        currentConditions.setVisibility(optJSONObject8.optJSONObject("Metric").optDouble("Value"));
                    }
                    JSONObject optJSONObject9 = optJSONObject.optJSONObject("Ceiling");
                    if (optJSONObject9 != null) {
                        currentConditions.setCeiling(optJSONObject9.optJSONObject("Metric").optDouble("Value"));
                    }
                    JSONObject optJSONObject10 = optJSONObject.optJSONObject("Pressure");
                    if (optJSONObject10 != null) {
                        currentConditions.setPressure(optJSONObject10.optJSONObject("Metric").optDouble("Value"));
                    }
                    JSONObject optJSONObject11 = optJSONObject.optJSONObject("PressureTendency");
                    if (optJSONObject11 != null) {
                        currentConditions.setPressureTendencyText(optJSONObject11.optString("LocalizedText"));
                        currentConditions.setPressureTendencyCode(optJSONObject11.optString("Code"));
                    }
                    JSONObject optJSONObject12 = optJSONObject.optJSONObject("WindChillTemperature");
                    if (optJSONObject12 != null) {
                        currentConditions.setWindChillTemperature(optJSONObject12.optJSONObject("Metric").optDouble("Value"));
                    }
                    JSONObject optJSONObject13 = optJSONObject.optJSONObject("WetBulbTemperature");
                    if (optJSONObject13 != null) {
                        currentConditions.setWetBulbTemperature(optJSONObject13.optJSONObject("Metric").optDouble("Value"));
                    }
                    JSONObject optJSONObject14 = optJSONObject.optJSONObject("PrecipitationSummary");
                    if (optJSONObject14 != null) {
                        currentConditions.setPrecipitationSummary(parsePrecipitationSummary(optJSONObject14));
                    }
                    JSONObject optJSONObject15 = optJSONObject.optJSONObject("TemperatureSummary");
                    if (optJSONObject15 != null) {
                        currentConditions.setTemperatureSummary(parseTemperatureSummary(optJSONObject15));
                    }
                } catch (Throwable unused) {
                }
                return currentConditions;
            }
            return null;
        } catch (Throwable unused2) {
            return null;
        }
    }

    /**
     * An empty reply gives null, so the caller moves on to the next key. A non-empty reply always
     * gives a list, even an empty one when the body does not parse, and that ends the caller's
     * search.
     */
    private ArrayList loadCities(RequestBuilder requestBuilder) {
        String executeRequest = executeRequest(requestBuilder);
        if (TextUtils.isEmpty(executeRequest)) {
            return null;
        }
        return parseCities(executeRequest);
    }

    /**
     * Keeps only the array entries that are objects with a Key, in array order. If the body is not
     * a JSON array, the catch returns the empty list. An exception part-way through returns the
     * cities gathered so far.
     */
    private static ArrayList parseCities(String json) {
        ArrayList arrayList = new ArrayList();
        try {
            JSONArray jSONArray = new JSONArray(json);
            int length = jSONArray.length();
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    JSONObject optJSONObject = jSONArray.optJSONObject(i);
                    if (optJSONObject != null) {
                        CurrentCity parseCity = parseCity(optJSONObject);
                        if (parseCity != null) {
                            arrayList.add(parseCity);
                        }
                    }
                }
            }
        } catch (Throwable unused) {
        }
        return arrayList;
    }

    /**
     * Reads eight totals in a fixed order, from Precipitation through Past24Hours. The first
     * period missing its Metric value throws, and that period and every later one stay unset.
     */
    private static PrecipitationSummary parsePrecipitationSummary(JSONObject jSONObject) {
        PrecipitationSummary precipitationSummary = new PrecipitationSummary();
        try {
            precipitationSummary.setPrecipitation(jSONObject.optJSONObject("Precipitation").optJSONObject("Metric").optDouble("Value"));
            precipitationSummary.setPastHour(jSONObject.optJSONObject("PastHour").optJSONObject("Metric").optDouble("Value"));
            precipitationSummary.setPast3Hours(jSONObject.optJSONObject("Past3Hours").optJSONObject("Metric").optDouble("Value"));
            precipitationSummary.setPast6Hours(jSONObject.optJSONObject("Past6Hours").optJSONObject("Metric").optDouble("Value"));
            precipitationSummary.setPast9Hours(jSONObject.optJSONObject("Past9Hours").optJSONObject("Metric").optDouble("Value"));
            precipitationSummary.setPast12Hours(jSONObject.optJSONObject("Past12Hours").optJSONObject("Metric").optDouble("Value"));
            precipitationSummary.setPast18Hours(jSONObject.optJSONObject("Past18Hours").optJSONObject("Metric").optDouble("Value"));
            precipitationSummary.setPast24Hours(jSONObject.optJSONObject("Past24Hours").optJSONObject("Metric").optDouble("Value"));
        } catch (Throwable unused) {
        }
        return precipitationSummary;
    }

    /**
     * Adds up to three ranges in the order 6, 12 and 24 hours, skipping any absent block, so
     * positions in the summary shift: without Past6HourRange the 12-hour range comes first. A
     * range missing its Minimum or Maximum Metric ends parsing of all later ranges.
     */
    private static TemperatureSummary parseTemperatureSummary(JSONObject jSONObject) {
        TemperatureSummary temperatureSummary = new TemperatureSummary();
        try {
            JSONObject optJSONObject = jSONObject.optJSONObject("Past6HourRange");
            if (optJSONObject != null) {
                temperatureSummary.addRange(new TemperatureSummary.TemperatureRange(optJSONObject.optJSONObject("Minimum").optJSONObject("Metric").optDouble("Value"), optJSONObject.optJSONObject("Maximum").optJSONObject("Metric").optDouble("Value")));
            }
            JSONObject optJSONObject2 = jSONObject.optJSONObject("Past12HourRange");
            if (optJSONObject2 != null) {
                temperatureSummary.addRange(new TemperatureSummary.TemperatureRange(optJSONObject2.optJSONObject("Minimum").optJSONObject("Metric").optDouble("Value"), optJSONObject2.optJSONObject("Maximum").optJSONObject("Metric").optDouble("Value")));
            }
            JSONObject optJSONObject3 = jSONObject.optJSONObject("Past24HourRange");
            if (optJSONObject3 != null) {
                temperatureSummary.addRange(new TemperatureSummary.TemperatureRange(optJSONObject3.optJSONObject("Minimum").optJSONObject("Metric").optDouble("Value"), optJSONObject3.optJSONObject("Maximum").optJSONObject("Metric").optDouble("Value")));
            }
        } catch (Throwable unused) {
        }
        return temperatureSummary;
    }

    /**
     * Returns conditions for locationKey from the cache or the hosts, or null if every host and
     * key fails. forceRefresh skips the cache read and is also passed to the request through
     * setIgnoreCache. A fresh result is still written back with putCached.
     */
    public CurrentConditions getCurrentConditions(Context context, String locationKey, boolean forceRefresh, boolean retryOnFailure) {
        Object itemCache;
        CurrentConditions loadConditions = null;
        if (USE_ASSETS) {
            return parseConditions(readAsset(context, "currentconditions.json"));
        }
        // Keeps one cache entry per location: key 12345 is stored under 12345_currentconditions,
        // the same key handed to the request builder.
        String cacheKey = locationKey + "_currentconditions";
        if (forceRefresh) {
            itemCache = null;
        } else {
            itemCache = getCached(cacheKey);
        }
        if (itemCache instanceof CurrentConditions) {
            return (CurrentConditions) itemCache;
        }
        String[] hosts = getHosts(context);
        String[] keys = getKeys(context, false);
        String[] keys2 = getKeys(context, true);
        for (String host : hosts) {
            // Secure hosts use the keys from getKeys(context, false), and other hosts use those
            // from getKeys(context, true).
            String[] hostKeys = isSecureHost(host) ? keys : keys2;
            // Keys are tried in order until one yields parsed conditions. The break leaves only
            // the inner loop. The check below then caches and returns the result, or moves on to
            // the next host when every key gave null.
            for (String apiKey : hostKeys) {
                loadConditions = loadConditions(new RequestBuilder(host).appendPath("/currentconditions/v1/").appendPath(locationKey).appendPath(".json").addParam(WeatherParams.API_KEY, apiKey).addParam(WeatherParams.UNITS, toQueryValue(forceRefresh)).addBooleanParam(WeatherParams.DETAILS, true).setCacheKey(cacheKey).setLanguage(getLanguage(context)).setIgnoreCache(forceRefresh).setRetryOnFailure(retryOnFailure));
                if (loadConditions != null) {
                    break;
                }
            }
            if (loadConditions != null) {
                putCached(cacheKey, loadConditions);
                return loadConditions;
            }
        }
        return null;
    }

    /**
     * Runs the same cache, then hosts, then keys search as getCurrentConditions, but for a list of
     * cities and without the details flag. DeviceUtils.useExtendedTopCities picks 150 cities or
     * 50. Each size has its own cache key and request path, so one size is never served for the
     * other.
     */
    public ArrayList getTopCities(Context context, boolean forceRefresh, boolean retryOnFailure) {
        String cacheKey;
        Object itemCache;
        ArrayList loadCities = null;
        if (USE_ASSETS) {
            return parseCities(readAsset(context, "currentconditions_cities.json"));
        }
        boolean extendedList = DeviceUtils.useExtendedTopCities(context);
        if (extendedList) {
            cacheKey = "150_topcities_currentconditions";
        } else {
            cacheKey = "50_topcities_currentconditions";
        }
        if (forceRefresh) {
            itemCache = null;
        } else {
            itemCache = getCached(cacheKey);
        }
        if (itemCache instanceof ArrayList) {
            return (ArrayList) itemCache;
        }
        String[] hosts = getHosts(context);
        String[] keys = getKeys(context, false);
        String[] keys2 = getKeys(context, true);
        for (String host : hosts) {
            String[] hostKeys = isSecureHost(host) ? keys : keys2;
            for (String apiKey : hostKeys) {
                loadCities = loadCities(new RequestBuilder(host).appendPath("/currentconditions/v1/topcities/").appendPath(extendedList ? "150.json" : "50.json").addParam(WeatherParams.API_KEY, apiKey).addParam(WeatherParams.UNITS, toQueryValue(forceRefresh)).setCacheKey(cacheKey).setLanguage(getLanguage(context)).setIgnoreCache(forceRefresh).setRetryOnFailure(retryOnFailure));
                if (loadCities != null) {
                    break;
                }
            }
            // A non-null list ends the search and is cached even when it is empty, since
            // loadCities returns null only for an empty reply.
            if (loadCities != null) {
                putCached(cacheKey, loadCities);
                return loadCities;
            }
        }
        return null;
    }
}
