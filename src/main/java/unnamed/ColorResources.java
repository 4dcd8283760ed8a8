/*
 * Holds R.color ids in mutable static int fields; the values are resource ids, not colours, and
 * must pass through ContextColors.getColor before drawing.
 */
package unnamed;

/**
 * Colour resource ids of the forecast screens ({@link ContextColors} resolves them).
 */
public abstract class ColorResources {
    public static int chart_line_high_temperature_color = R.color.chart_line_high_temperature_color;
    public static int chart_line_low_temperature_color = R.color.chart_line_low_temperature_color;
    public static int today_color = R.color.today_color;
    public static int today_color_alpha = R.color.today_color_alpha;
}
