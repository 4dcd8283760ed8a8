/*
 * Exposes theme attribute ids for motion durations and an easing interpolator as static fields, so
 * code can resolve them against the current theme.
 */
package unnamed;

/**
 * Theme attribute ids, each the R.attr value of the same name.
 */
public abstract class AttrIds {
    public static int motionDurationMedium2 = R.attr.motionDurationMedium2;
    public static int motionDurationShort2 = R.attr.motionDurationShort2;
    public static int motionDurationShort3 = R.attr.motionDurationShort3;
    public static int motionEasingStandardDecelerateInterpolator = R.attr.motionEasingStandardDecelerateInterpolator;
}
