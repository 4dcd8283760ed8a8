package unnamed;

/**
 * Another name of the colour ids in {@link ColorResources}.
 */
public abstract class ColorResourceIds {
    public static int chart_line_high_temperature_color = ColorResources.chart_line_high_temperature_color;
}
