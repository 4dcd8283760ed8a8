/*
 * ForecastDetails with an added rain amount, which is stored as given with no unit conversion.
 */
package unnamed;

/**
 * One forecast period as the widgets read it: icon, chance of rain and rain amount.
 */
public class WeatherData extends ForecastDetails {
    private double rainAmount;

    /**
     * mm.
     */
    public double getRainAmount() {
        return rainAmount;
    }

    public void setRainAmount(double rainAmount) {
        this.rainAmount = rainAmount;
    }
}
