package unnamed;

/**
 * The name the minute-cast screen reads the current conditions under; it is the
 * {@link WeatherCondition} they are built on.
 */
public class WeatherConditions extends WeatherCondition {
}
