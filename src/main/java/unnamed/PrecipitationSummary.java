/*
 * Holds precipitation amounts in millimetres, the current amount and totals over past windows from
 * one hour to twenty-four. The setters fill every field; getAmount returns the current amount, and
 * a field never set stays 0.0.
 */
package unnamed;

/**
 * Precipitation amounts (mm) of the current observation and of the hours before it.
 */
public class PrecipitationSummary {
    private double precipitation;
    private double pastHour;
    private double past3Hours;
    private double past6Hours;
    private double past9Hours;
    private double past12Hours;
    private double past18Hours;
    private double past24Hours;

    /**
     * The amount now falling, in mm.
     */
    public double getAmount() {
        return precipitation;
    }

    public void setPrecipitation(double precipitation) {
        this.precipitation = precipitation;
    }

    public void setPastHour(double pastHour) {
        this.pastHour = pastHour;
    }

    public void setPast3Hours(double past3Hours) {
        this.past3Hours = past3Hours;
    }

    public void setPast6Hours(double past6Hours) {
        this.past6Hours = past6Hours;
    }

    public void setPast9Hours(double past9Hours) {
        this.past9Hours = past9Hours;
    }

    public void setPast12Hours(double past12Hours) {
        this.past12Hours = past12Hours;
    }

    public void setPast18Hours(double past18Hours) {
        this.past18Hours = past18Hours;
    }

    public void setPast24Hours(double past24Hours) {
        this.past24Hours = past24Hours;
    }
}
