/*
 * Maps a pollutant position and an index value to string and drawable resources. Level-based
 * lookups index a six-entry table by AqiColors.levelOf; titles are indexed by position. Each
 * table's order must match the levels and positions it is read with.
 */
package unnamed;

import com.cynedor.radar.weatherforecast.ui.aqi.AqiColors;

/**
 * Texts and icons of the air-quality levels and pollutants. Pollutant positions are 0 pm2.5,
 * 1 pm10, 2 so2, 3 no2, 4 o3, 5 co; position -1 stands for the overall index. A lookup that has
 * no answer returns -1.
 */
public final class AqiUtils {
    private static final int POLLUTANTS = 6;

    private AqiUtils() {
    }

    /** Name of the level an index value falls in ("Good" ... "Hazardous"). */
    public static int getConditionRes(int position, int aqi) {
        // Checks the inputs before the level lookup; for example, position 6 or aqi -1 gives -1.
        if (aqi < 0 || position < -1 || position >= POLLUTANTS) {
            return -1;
        }
        int[] conditions = {StringResourceIds.aqi_title1, StringResourceIds.aqi_title2, StringResourceIds.aqi_title3,
                StringResourceIds.aqi_title4, StringResourceIds.aqi_title5, StringResourceIds.aqi_title6};
        // The position only decides validity; the condition itself depends on the index alone.
        return conditions[AqiColors.levelOf(aqi)];
    }

    /** Name of a pollutant. */
    public static int getTitleRes(int position) {
        int[] titles = {StringResourceIds.pm_25_title, StringResourceIds.pm_10_title, StringResourceIds.so2_title,
                StringResourceIds.no2_title, StringResourceIds.o3_title, StringResourceIds.co_title};
        // Position -1, the overall index, has no title and gives -1, like any position out of
        // range.
        return position >= 0 && position < titles.length ? titles[position] : -1;
    }

    /** Icon of the level an index value falls in. */
    public static int getLevelIcon(int aqi) {
        int[] icons = {DrawableResources.ic_aqi_level1, DrawableResources.ic_aqi_level2, DrawableResources.ic_aqi_level3,
                DrawableResources.ic_aqi_level4, DrawableResources.ic_aqi_level5, DrawableResources.ic_aqi_level6};
        // Entry i is the icon of the (i+1)-th level, so this order must follow the levels levelOf
        // returns.
        return icons[AqiColors.levelOf(aqi)];
    }

    /** What the level an index value falls in means for health. */
    public static int getLevelDescription(int aqi) {
        int[] descriptions = {StringResourceIds.aqi_tip1, StringResourceIds.aqi_tip2, StringResourceIds.aqi_tip3,
                StringResourceIds.aqi_tip4, StringResourceIds.aqi_tip5, StringResourceIds.aqi_tip6};
        return descriptions[AqiColors.levelOf(aqi)];
    }
}
