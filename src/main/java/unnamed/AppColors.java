/*
 * Exposes two colour resource ids as static fields so callers need not reference R directly.
 */
package unnamed;

/**
 * Colour resource ids.
 */
public abstract class AppColors {
    public static int white_40 = R.color.white_40;
    public static int aqi_color1 = R.color.aqi_color1;
}
