package unnamed;

/**
 * Array resource ids.
 */
public abstract class ArrayRes {
    /** Names of the six pollutants, in the order of AirQuality.getPollutantAqi. */
    public static int air_quality_name = R.array.air_quality_name;
}
