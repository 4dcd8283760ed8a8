package unnamed;

/**
 * Icons and names of the sun and moon phases the sun card lists: the current "day" or "night" and
 * the coming "sunrise", "sunset", "moonrise" and "moonset", compared without case.
 */
public final class SunPhaseResolver {
    public static final String DAY = "day";
    public static final String NIGHT = "night";
    public static final String SUNRISE = "sunrise";
    public static final String SUNSET = "sunset";
    public static final String MOONRISE = "moonrise";
    public static final String MOONSET = "moonset";

    private SunPhaseResolver() {
    }

    /** Drawable of a phase; 0 (no image) for an unknown one. */
    public static int getIconRes(String phase) {
        if (DAY.equalsIgnoreCase(phase)) {
            return DrawableResources.ic_sunny_day;
        } else if (NIGHT.equalsIgnoreCase(phase)) {
            return DrawableResources.ic_sunny_night;
        } else if (SUNRISE.equalsIgnoreCase(phase)) {
            return DrawableResources.ic_sunrise;
        } else if (SUNSET.equalsIgnoreCase(phase)) {
            return DrawableResources.ic_sunset;
        } else if (MOONRISE.equalsIgnoreCase(phase)) {
            return DrawableResources.vector_days_moonrise;
        } else if (MOONSET.equalsIgnoreCase(phase)) {
            return DrawableResources.vector_days_moonset;
        }
        return 0;
    }

    /** String resource naming a phase; "no data" for an unknown one. */
    public static int getLabel(String phase) {
        if (DAY.equalsIgnoreCase(phase)) {
            return StringResourceIds.day;
        } else if (NIGHT.equalsIgnoreCase(phase)) {
            return StringResourceIds.night;
        } else if (SUNRISE.equalsIgnoreCase(phase)) {
            return StringResourceIds.sunrise;
        } else if (SUNSET.equalsIgnoreCase(phase)) {
            return StringResourceIds.sunset;
        } else if (MOONRISE.equalsIgnoreCase(phase)) {
            return StringResourceIds.moonrise;
        } else if (MOONSET.equalsIgnoreCase(phase)) {
            return StringResourceIds.moonset;
        }
        return StringResourceIds.no_data;
    }
}
