/*
 * A storm entry or a section header in the hurricane list, told apart by the header flag.
 * sectionIndex is set on headers by createHeader and on storms through setSectionIndex. Position
 * data sits in the inherited storm info when it is a HurricaneLocation.
 */
package unnamed;

/**
 * A storm of the hurricane list: active or past, with its position. The list also holds header
 * rows made by {@link #createHeader}; each storm keeps the list position of its section's header.
 */
public class Hurricane extends StormSummary {
    private boolean active;
    private boolean header;
    private int sectionIndex;

    /**
     * Header rows carry only the section kind and index; name and storm info stay unset.
     */
    public static Hurricane createHeader(boolean active, int sectionIndex) {
        Hurricane hurricane = new Hurricane();
        hurricane.header = true;
        hurricane.active = active;
        hurricane.sectionIndex = sectionIndex;
        return hurricane;
    }

    public boolean isHeader() {
        return header;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getSectionIndex() {
        return sectionIndex;
    }

    public void setSectionIndex(int sectionIndex) {
        this.sectionIndex = sectionIndex;
    }

    /**
     * Null for a header or a storm without a position.
     */
    public HurricaneLocation getLocation() {
        StormInfo info = getStormInfo();
        // The instanceof test also covers null storm info, so a storm parsed without a Position
        // returns null here.
        return info instanceof HurricaneLocation ? (HurricaneLocation) info : null;
    }
}
