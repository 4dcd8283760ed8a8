/*
 * Provides the shared loading path for weather loaders. load first checks the in-memory cache of
 * parsed results, then tries each host with each API key that fits that host's scheme. For each
 * pair it builds a request through a Request, sends it with executeRequest, and hands the body to
 * a Parser; the first non-null result is cached and returned. Two static concurrent maps are
 * shared by every loader instance and thread: parsed results with the time they were stored, and
 * raw response bodies kept with their ETag for conditional requests. The class also holds static
 * helpers for reading offsets and nested values from the service's JSON.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.core.os.ConfigurationCompat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Base of the weather loaders: where the weather service is (hosts and API keys from the app's
 * resources, res/values/data.xml), how a request is sent, and the in-memory cache of parsed
 * results that all loaders share.
 * <p>
 * Two system properties override the resource setting, for the tests and the start runner that run
 * the service's stand-in on a free port: {@value #PORT_PROPERTY} replaces the port of every
 * configured host, {@value #HOSTS_PROPERTY} (comma separated base URLs) replaces the hosts.
 */
public abstract class WeatherStore {
    /**
     * Reads bundled JSON from the assets instead of the service (offline demo data); off.
     */
    static final boolean USE_ASSETS = false;
    public static final String PORT_PROPERTY = "weather.api.port";
    public static final String HOSTS_PROPERTY = "weather.api.hosts";
    /**
     * A parsed result is served from memory for this long, unless a refresh is forced.
     */
    private static final long CACHE_LIFETIME = 30 * 60 * 1000L;
    /**
     * Both timeouts are in milliseconds and apply to each attempt separately.
     */
    private static final int CONNECT_TIMEOUT = 10 * 1000;
    private static final int READ_TIMEOUT = 20 * 1000;
    /**
     * Matches a trailing sign, two hour digits, an optional colon and two minute digits, such as
     * "+0700" or "-05:30".
     */
    private static final Pattern ZONE_OFFSET = Pattern.compile("([+-])(\\d{2}):?(\\d{2})$");

    /**
     * Parsed results keyed by cache key; an expired entry is only removed when it is read.
     */
    private static final Map<String, CachedItem> CACHE = new ConcurrentHashMap<>();
    /**
     * The last response body per request cache key, with the ETag the service gave it.
     */
    private static final Map<String, StoredResponse> RESPONSES = new ConcurrentHashMap<>();

    /**
     * @return the asset's text, or null when it can't be read
     */
    protected String readAsset(Context context, String fileName) {
        // Any failure, including a missing asset, gives null, and the stream is closed either way.
        try (InputStream in = context.getAssets().open(fileName)) {
            return readText(in);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * @return the result cached under the key, or null when there is none or it has expired
     */
    protected Object getCached(String key) {
        // A null key never hits the cache.
        CachedItem item = key != null ? CACHE.get(key) : null;
        if (item == null) {
            return null;
        }
        // Example: an item stored at time t and read at t plus 31 minutes is older than 30
        // minutes, so it is removed and null is returned.
        if (System.currentTimeMillis() - item.time > CACHE_LIFETIME) {
            CACHE.remove(key);
            return null;
        }
        return item.value;
    }

    protected void putCached(String key, Object value) {
        // Null values are never stored, so a failed load is always tried again next time.
        if (key != null && value != null) {
            CACHE.put(key, new CachedItem(value));
        }
    }

    /**
     * The service's base URLs, in the order they are tried.
     */
    protected String[] getHosts(Context context) {
        String hosts = System.getProperty(HOSTS_PROPERTY);
        if (!TextUtils.isEmpty(hosts)) {
            // The property's value is split on commas exactly as given, with no trimming of each
            // URL.
            return hosts.split(",");
        }
        // The array from the resources is changed in place by the port override below.
        String[] configured = context.getResources().getStringArray(R.array.weather_api_hosts);
        String port = System.getProperty(PORT_PROPERTY);
        if (!TextUtils.isEmpty(port)) {
            for (int i = 0; i < configured.length; i++) {
                // Example: with the port set to 9000, a host ending in ":443" ends in ":9000"
                // instead, and a host without a port gets ":9000" appended.
                configured[i] = configured[i].replaceFirst(":\\d+$", "") + ":" + port;
            }
        }
        return configured;
    }

    /**
     * @param forPlainHost true for the keys of http hosts, false for those of https hosts
     */
    protected String[] getKeys(Context context, boolean forPlainHost) {
        return context.getResources().getStringArray(forPlainHost
                ? R.array.weather_api_keys_plain
                : R.array.weather_api_keys_secure);
    }

    protected boolean isSecureHost(String host) {
        // Only an "https:" prefix counts as secure; any other host, or null, is treated as plain.
        return host != null && host.startsWith("https:");
    }

    protected String toQueryValue(boolean value) {
        return String.valueOf(value);
    }

    /**
     * The language the service answers in: the app's locale as a lower-case tag, e.g. "en-us".
     */
    protected String getLanguage(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // The first of the app's configured locales, or the JVM default when that list yields
        // none.
        Locale locale = ConfigurationCompat.getLocales(configuration).get(0);
        if (locale == null) {
            locale = Locale.getDefault();
        }
        // toLanguageTag gives, for example, "en-US"; lower-casing with Locale.US keeps the result
        // independent of locale-specific case rules such as Turkish dotted and dotless i.
        return locale.toLanguageTag().toLowerCase(Locale.US);
    }

    /**
     * Sends the request and returns the response body, or null when it fails. A client error
     * (bad key, unknown location) fails at once; a network or server error is tried once more when
     * the request asks for it. Unless the request ignores its cache, the response last kept under its
     * cache key is offered to the service (If-None-Match) and returned again on "304 Not Modified".
     */
    protected String executeRequest(RequestBuilder request) {
        final String url = request.build();
        final String cacheKey = request.getCacheKey();
        // The stored body and its ETag are used only when the request may use caches; a forced
        // refresh sends no If-None-Match.
        final StoredResponse stored = cacheKey != null && !request.isIgnoreCache() ? RESPONSES.get(cacheKey) : null;
        // A retry means one extra attempt at most, so two attempts in total.
        final int attempts = request.isRetryOnFailure() ? 2 : 1;
        for (int attempt = 0; attempt < attempts; attempt++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(CONNECT_TIMEOUT);
                connection.setReadTimeout(READ_TIMEOUT);
                connection.setRequestProperty("Accept", "application/json");
                if (request.isIgnoreCache()) {
                    // Turns off the connection's own HTTP cache and asks any cache along the way
                    // to revalidate, so the answer is fresh.
                    connection.setUseCaches(false);
                    connection.setRequestProperty("Cache-Control", "no-cache");
                } else if (stored != null) {
                    connection.setRequestProperty("If-None-Match", stored.etag);
                }
                final int code = connection.getResponseCode();
                // A 304 counts only when an ETag was offered; without a stored body it falls
                // through and, being below 500, fails.
                if (code == HttpURLConnection.HTTP_NOT_MODIFIED && stored != null) {
                    return stored.body;
                }
                if (code == HttpURLConnection.HTTP_OK) {
                    final String body;
                    try (InputStream in = connection.getInputStream()) {
                        body = readText(in);
                    }
                    final String etag = connection.getHeaderField("ETag");
                    // A body is kept only when the service sends an ETag; otherwise the earlier
                    // stored response under this key stays as it was.
                    if (cacheKey != null && etag != null) {
                        RESPONSES.put(cacheKey, new StoredResponse(etag, body));
                    }
                    return body;
                }
                // Every other status below 500 ends the request at once; a 5xx status, like an
                // IOException, goes on to the next attempt if there is one.
                if (code < HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    return null;
                }
            } catch (IOException ignored) {
                // tried again below when the request allows it
            } finally {
                if (connection != null) {
                    // Each attempt's connection is closed whether it returned, failed or threw.
                    connection.disconnect();
                }
            }
        }
        // Reached only after every attempt ended in a 5xx status or an IOException.
        return null;
    }

    /**
     * Tries every host with each key that fits it until one answer parses, as
     * {@link CurrentWeatherLoader} does; the result is cached under cacheKey. A cached result is
     * returned first unless forceRefresh is set. With USE_ASSETS the asset is parsed instead.
     *
     * @return the parsed result, or null when every host and key failed
     */
    protected <T> T load(Context context, String cacheKey, String assetName, boolean forceRefresh,
                         boolean retryOnFailure, Class<T> type, Request request, Parser<T> parser) {
        if (USE_ASSETS) {
            // The asset path skips both caches and the network, and the parser receives null when
            // the asset can't be read.
            return parser.parse(readAsset(context, assetName));
        }
        Object cached = forceRefresh ? null : getCached(cacheKey);
        // isInstance is false for null and for a value of another type stored under the same key;
        // both fall through to the network.
        if (type.isInstance(cached)) {
            return type.cast(cached);
        }
        String[] keys = getKeys(context, false);
        String[] keys2 = getKeys(context, true);
        String language = getLanguage(context);
        for (String host : getHosts(context)) {
            // Hosts form the outer loop and keys the inner one: hosts A and B with keys k1 and k2
            // are tried as A/k1, A/k2, B/k1, B/k2.
            for (String apiKey : isSecureHost(host) ? keys : keys2) {
                RequestBuilder builder = request.build(host, apiKey)
                        .setCacheKey(cacheKey)
                        .setLanguage(language)
                        .setIgnoreCache(forceRefresh)
                        .setRetryOnFailure(retryOnFailure);
                String body = executeRequest(builder);
                // A null or empty body, or a parser returning null, moves on to the next key or
                // host.
                T result = TextUtils.isEmpty(body) ? null : parser.parse(body);
                if (result != null) {
                    putCached(cacheKey, result);
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * The time zone id of an ISO local date-time's offset, e.g. "2024-05-01T10:00:00+07:00" gives
     * "GMT+07:00" and a trailing "Z" gives "GMT". Null when there is none.
     */
    static String timeZoneOf(String isoDateTime) {
        if (TextUtils.isEmpty(isoDateTime)) {
            return null;
        }
        // A trailing "Z" means UTC, which TimeZone accepts as "GMT".
        if (isoDateTime.endsWith("Z")) {
            return "GMT";
        }
        Matcher matcher = ZONE_OFFSET.matcher(isoDateTime);
        // The groups are sign, hours and minutes, so "-0530" gives "GMT-05:30"; a date-time
        // without an offset gives null.
        return matcher.find() ? "GMT" + matcher.group(1) + matcher.group(2) + ":" + matcher.group(3) : null;
    }

    /**
     * Walks the named objects and reads "Value" from the last one, e.g. ("Temperature", "Maximum")
     * reads Temperature.Maximum.Value. 0 when any part is missing.
     */
    static double readValue(JSONObject object, String... names) {
        JSONObject current = object;
        for (String name : names) {
            // Once a name is missing, current stays null through the remaining names.
            current = current != null ? current.optJSONObject(name) : null;
        }
        // A missing or non-numeric "Value" also gives 0, so a real 0 cannot be told apart from
        // missing data.
        return current != null ? current.optDouble("Value", 0) : 0;
    }

    private static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Copies the stream in 8 KB chunks and decodes only once at the end, so a multi-byte UTF-8
        // character split across two chunks still decodes correctly.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /**
     * Builds the request for one host and API key.
     */
    protected interface Request {
        /**
         * Called once per host and key pair; load then adds the cache key, language and cache
         * flags to the builder it returns.
         */
        RequestBuilder build(String host, String apiKey);
    }

    /**
     * Parses a response body; null makes the next key or host be tried.
     */
    protected interface Parser<T> {
        T parse(String body);
    }

    private static final class CachedItem {
        final Object value;
        /**
         * The timestamp is set when the item is created, so every putCached restarts the 30-minute
         * lifetime.
         */
        final long time = System.currentTimeMillis();

        CachedItem(Object value) {
            this.value = value;
        }
    }

    private static final class StoredResponse {
        /**
         * The ETag sent back as If-None-Match; body is what a 304 answer returns.
         */
        final String etag;
        final String body;

        StoredResponse(String etag, String body) {
            this.etag = etag;
            this.body = body;
        }
    }
}
