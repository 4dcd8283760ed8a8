/*
 * Maps a moon phase name to a drawable and a string resource. It finds the name's position in
 * PHASES and reads the same position from a parallel array. Both lookups share indexOf, so all
 * three arrays must list the phases in the same order. A null or unknown name gives index -1,
 * which selects the fallback.
 */
package unnamed;

/**
 * Icons and names of the moon phases a daily forecast carries ("New", "WaxingCrescent", "First",
 * "WaxingGibbous", "Full", "WaningGibbous", "Last", "WaningCrescent"), compared without case.
 */
public final class SunPhaseResolver {
    private static final String[] PHASES = {"New", "WaxingCrescent", "First", "WaxingGibbous", "Full",
            "WaningGibbous", "Last", "WaningCrescent"};

    private SunPhaseResolver() {
    }

    private static int indexOf(String phase) {
        for (int i = 0; i < PHASES.length; i++) {
            // equalsIgnoreCase returns false for null, so a null phase falls through to -1.
            if (PHASES[i].equalsIgnoreCase(phase)) {
                return i;
            }
        }
        return -1;
    }

    /** Drawable of a phase; 0 (no image) for an unknown one. */
    public static int getIconRes(String phase) {
        // Built on each call, and position i must match PHASES[i]. Example: "waxinggibbous"
        // matches index 3 and returns ic_moon_waxing_gibbous.
        int[] icons = {DrawableResources.ic_moon_new, DrawableResources.ic_moon_waxing_crescent,
                DrawableResources.ic_moon_first_quarter, DrawableResources.ic_moon_waxing_gibbous,
                DrawableResources.ic_moon_full, DrawableResources.ic_moon_waning_bibbous,
                DrawableResources.ic_moon_third_quarter, DrawableResources.ic_moon_waning_crescent};
        int index = indexOf(phase);
        return index >= 0 ? icons[index] : 0;
    }

    /** String resource naming a phase; the plain "moon phase" for an unknown one. */
    public static int getLabel(String phase) {
        // Unlike getIconRes, an unknown phase still gets a usable resource here rather than 0.
        int[] labels = {StringResourceIds.moon_phase_desc_new, StringResourceIds.moon_phase_desc_waxing_crescent,
                StringResourceIds.moon_phase_desc_first, StringResourceIds.moon_phase_desc_waxing_gibbous,
                StringResourceIds.moon_phase_desc_full, StringResourceIds.moon_phase_desc_waning_gibbous,
                StringResourceIds.moon_phase_desc_last, StringResourceIds.moon_phase_desc_waning_crescent};
        int index = indexOf(phase);
        return index >= 0 ? labels[index] : StringResourceIds.moon_phase;
    }
}
