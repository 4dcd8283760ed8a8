/*
 * Maps each query parameter of the weather service to the name it is sent under, which getName
 * returns.
 */
package unnamed;

/**
 * Query parameters of the weather service, with their names on the wire.
 */
public enum WeatherParams {
    API_KEY("apikey"),
    UNITS("metric"),
    DETAILS("details"),
    QUERY("q"),
    LANGUAGE("language");

    private final String name;

    WeatherParams(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
