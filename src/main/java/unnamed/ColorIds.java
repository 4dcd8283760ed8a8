package unnamed;

/**
 * Colour resource ids under the name the forecast cards use; {@link ColorResources} holds them.
 */
public abstract class ColorIds {
    public static int today_color = ColorResources.today_color;
}
