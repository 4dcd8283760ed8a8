/*
 * Mutable bean pairing a storm's name with its StormInfo; both are null until their setters run.
 */
package unnamed;

/**
 * A named storm and its latest position.
 */
public class StormSummary {
    private String name;
    private StormInfo stormInfo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public StormInfo getStormInfo() {
        return stormInfo;
    }

    public void setStormInfo(StormInfo stormInfo) {
        this.stormInfo = stormInfo;
    }
}
