package unnamed;

/**
 * Colour resource ids of the charts.
 */
public abstract class ColorRes2 {
    public static int chart_line_high_temperature_color = R.color.chart_line_high_temperature_color;
    public static int chart_line_low_temperature_color = R.color.chart_line_low_temperature_color;
}
