package unnamed;

/**
 * One forecast period as the widgets read it: icon, chance of rain and rain amount.
 */
public class WeatherData extends ForecastDetails {
    private double rainAmount;

    public int getRainChance() {
        return getPrecipProbability();
    }

    /**
     * The chance of rain, %, as the widgets show it.
     */
    public int getRainFall() {
        return getRainChance();
    }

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
