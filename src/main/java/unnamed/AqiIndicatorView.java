/*
 * Contract for a view that shows one pollutant's index, given by position and value.
 */
package unnamed;

/**
 * A view that shows one pollutant's air quality index.
 */
public interface AqiIndicatorView {
    void setAqi(int position, double value);
}
