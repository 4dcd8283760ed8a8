/*
 * Collects the parts of one request: path pieces, query parameters, an optional language and cache
 * flags. Setters return the builder so calls chain; build joins host, path and encoded query into
 * the URL. The cache key and flags stay out of the URL and are read by the code that sends the
 * request.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * One request to the weather service: the host, the path appended piece by piece, the query
 * parameters, and how the request treats its cache (see {@link WeatherStore#executeRequest}).
 */
public class RequestBuilder {
    private final String host;
    /**
     * Pieces are joined as given, so each must carry its own leading slash, as in
     * "/maps/v1/radar/source.json".
     */
    private final StringBuilder path = new StringBuilder();
    private final Uri.Builder query = new Uri.Builder();
    private String cacheKey;
    private String language;
    private boolean ignoreCache;
    private boolean retryOnFailure;

    public RequestBuilder(String host) {
        this.host = host;
    }

    public RequestBuilder appendPath(String part) {
        path.append(part);
        return this;
    }

    public RequestBuilder addParam(WeatherParams param, String value) {
        // Values are encoded when the query is built; a value such as "40.71,-74.01" has its comma
        // escaped in the URL.
        query.appendQueryParameter(param.getName(), value);
        return this;
    }

    public RequestBuilder addBooleanParam(WeatherParams param, boolean value) {
        return addParam(param, String.valueOf(value));
    }

    /**
     * The key the response is kept under for conditional requests.
     */
    public RequestBuilder setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public RequestBuilder setLanguage(String language) {
        this.language = language;
        return this;
    }

    /**
     * True asks for a fresh answer: no stored response is offered to the service.
     */
    public RequestBuilder setIgnoreCache(boolean ignoreCache) {
        this.ignoreCache = ignoreCache;
        return this;
    }

    /**
     * True tries once more after a network error or a server error.
     */
    public RequestBuilder setRetryOnFailure(boolean retryOnFailure) {
        this.retryOnFailure = retryOnFailure;
        return this;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public boolean isIgnoreCache() {
        return ignoreCache;
    }

    public boolean isRetryOnFailure() {
        return retryOnFailure;
    }

    /**
     * The full URL: host, path and query, with the language last when one is set.
     */
    public String build() {
        // Works on a copy of the stored query, so calling build twice never adds the language
        // parameter twice.
        Uri.Builder params = query.build().buildUpon();
        if (!TextUtils.isEmpty(language)) {
            params.appendQueryParameter(WeatherParams.LANGUAGE.getName(), language);
        }
        String encodedQuery = params.build().getEncodedQuery();
        // With no parameters and no language the URL is host plus path with no trailing "?".
        return host + path + (TextUtils.isEmpty(encodedQuery) ? "" : "?" + encodedQuery);
    }
}
