/*
 * Mutable bean filled through setters, several of whose names differ from their getters:
 * setRealFeelTemperature feeds getFeelTemperature, setCeiling feeds getCloudCeiling, and
 * setPressureTendencyCode feeds getPressureTrend. setObservationDateTime is the one setter with a
 * side effect, because it also sets the inherited time zone.
 */
package unnamed;

/**
 * The observed weather at a location. Values are metric: Celsius, km/h, km, m, mb. The icon, phrase,
 * time and time zone live in {@link WeatherCondition}; the time zone is taken from the offset of
 * the local observation time, e.g. "2024-05-01T10:00:00+07:00" gives "GMT+07:00".
 */
public class CurrentConditions extends WeatherCondition {
    private String observationDateTime;
    private boolean hasPrecipitation;
    private int relativeHumidity;
    private int indoorRelativeHumidity;
    /**
     * The default of -1 marks "no reading", because 0 is a valid UV index; an observation that
     * never receives setUvIndex stays at -1.
     */
    private int uvIndex = -1;
    private String uvIndexText;
    private int cloudCover;
    private double temperature;
    private double realFeelTemperature;
    private double dewPoint;
    private double windSpeed;
    private double windDirectionDegrees;
    private String windDirectionText;
    private double windGustSpeed;
    private double visibility;
    private double ceiling;
    private double pressure;
    private String pressureTendencyText;
    private String pressureTendencyCode;
    private double windChillTemperature;
    private double wetBulbTemperature;
    private PrecipitationSummary precipitationSummary;
    private TemperatureSummary temperatureSummary;

    /**
     * Also overwrites the inherited time zone with the one WeatherStore.timeZoneOf derives from
     * this string, so a setTimeZone call made before this one is lost.
     */
    public void setObservationDateTime(String observationDateTime) {
        this.observationDateTime = observationDateTime;
        setTimeZone(WeatherStore.timeZoneOf(observationDateTime));
    }

    public void setHasPrecipitation(boolean hasPrecipitation) {
        this.hasPrecipitation = hasPrecipitation;
    }

    /**
     * Percent.
     */
    public int getHumidity() {
        return relativeHumidity;
    }

    public void setRelativeHumidity(int relativeHumidity) {
        this.relativeHumidity = relativeHumidity;
    }

    public void setIndoorRelativeHumidity(int indoorRelativeHumidity) {
        this.indoorRelativeHumidity = indoorRelativeHumidity;
    }

    /**
     * -1 when the observation has no UV index.
     */
    public int getUvIndex() {
        return uvIndex;
    }

    /**
     * Any negative value counts as absent, not only -1.
     */
    public boolean hasUvIndex() {
        return uvIndex >= 0;
    }

    public void setUvIndex(int uvIndex) {
        this.uvIndex = uvIndex;
    }

    /**
     * Returns the value stored by setUvIndexText; the getter and setter names differ.
     */
    public String getUvDescription() {
        return uvIndexText;
    }

    public void setUvIndexText(String uvIndexText) {
        this.uvIndexText = uvIndexText;
    }

    public int getCloudCover() {
        return cloudCover;
    }

    public void setCloudCover(int cloudCover) {
        this.cloudCover = cloudCover;
    }

    /**
     * Air temperature as observed, in Celsius; getFeelTemperature returns the perceived one.
     */
    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    /**
     * Backed by the real-feel value from setRealFeelTemperature, in Celsius like the temperature.
     */
    public double getFeelTemperature() {
        return realFeelTemperature;
    }

    public void setRealFeelTemperature(double realFeelTemperature) {
        this.realFeelTemperature = realFeelTemperature;
    }

    public double getDewPoint() {
        return dewPoint;
    }

    public void setDewPoint(double dewPoint) {
        this.dewPoint = dewPoint;
    }

    /**
     * Speed in km/h; the direction is kept separately, in degrees and as text.
     */
    public double getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(double windSpeed) {
        this.windSpeed = windSpeed;
    }

    /**
     * Degrees the wind comes from, 0 = north.
     */
    public double getWindDirection() {
        return windDirectionDegrees;
    }

    public void setWindDirectionDegrees(double windDirectionDegrees) {
        this.windDirectionDegrees = windDirectionDegrees;
    }

    public String getWindDirectionName() {
        return windDirectionText;
    }

    public void setWindDirectionText(String windDirectionText) {
        this.windDirectionText = windDirectionText;
    }

    /**
     * Gust speed in km/h, stored by setWindGustSpeed.
     */
    public double getWindGust() {
        return windGustSpeed;
    }

    public void setWindGustSpeed(double windGustSpeed) {
        this.windGustSpeed = windGustSpeed;
    }

    /**
     * Kilometres; CurrentConditionsData.getVisibility passes this through and falls back to 0 when
     * it has no conditions.
     */
    public double getVisibility() {
        return visibility;
    }

    public void setVisibility(double visibility) {
        this.visibility = visibility;
    }

    /**
     * Cloud ceiling in metres, stored by setCeiling.
     */
    public double getCloudCeiling() {
        return ceiling;
    }

    public void setCeiling(double ceiling) {
        this.ceiling = ceiling;
    }

    /**
     * Millibars.
     */
    public double getPressure() {
        return pressure;
    }

    public void setPressure(double pressure) {
        this.pressure = pressure;
    }

    public void setPressureTendencyText(String pressureTendencyText) {
        this.pressureTendencyText = pressureTendencyText;
    }

    /**
     * "F" falling, "R" rising, "S" steady.
     */
    public String getPressureTrend() {
        return pressureTendencyCode;
    }

    /**
     * Stores the one-letter code that getPressureTrend reads; the readable text goes through
     * setPressureTendencyText instead.
     */
    public void setPressureTendencyCode(String pressureTendencyCode) {
        this.pressureTendencyCode = pressureTendencyCode;
    }

    public void setWindChillTemperature(double windChillTemperature) {
        this.windChillTemperature = windChillTemperature;
    }

    public double getWetBulbTemperature() {
        return wetBulbTemperature;
    }

    public void setWetBulbTemperature(double wetBulbTemperature) {
        this.wetBulbTemperature = wetBulbTemperature;
    }

    /**
     * Null until setPrecipitationSummary is called, so callers must check it before reading.
     */
    public PrecipitationSummary getPrecipitation() {
        return precipitationSummary;
    }

    public void setPrecipitationSummary(PrecipitationSummary precipitationSummary) {
        this.precipitationSummary = precipitationSummary;
    }

    public void setTemperatureSummary(TemperatureSummary temperatureSummary) {
        this.temperatureSummary = temperatureSummary;
    }
}
