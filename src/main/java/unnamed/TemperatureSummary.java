/*
 * Collects min/max temperature pairs in insertion order. Ranges can only be added, and nothing
 * checks that min is at most max.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Temperature ranges of the past hours, in the order they were added.
 */
public class TemperatureSummary {
    private final ArrayList<TemperatureRange> ranges = new ArrayList<>();

    public void addRange(TemperatureRange range) {
        ranges.add(range);
    }

    /**
     * A minimum and maximum temperature in Celsius.
     */
    public static class TemperatureRange {
        private final double min;
        private final double max;

        public TemperatureRange(double min, double max) {
            this.min = min;
            this.max = max;
        }
    }
}
