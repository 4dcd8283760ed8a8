package unnamed;

/**
 * Colour resource ids under the name the forecast cards and the location manager use;
 * {@link ColorResources} holds them.
 */
public abstract class ColorIds {
    public static int today_color = ColorResources.today_color;
    public static int chart_line_high_temperature_color = ColorResources.chart_line_high_temperature_color;
}
