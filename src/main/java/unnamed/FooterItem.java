/*
 * List item carrying only the city id for the footer row; the id is fixed at construction.
 */
package unnamed;

/**
 * Last row of a weather page: when the city's weather was last updated.
 */
public class FooterItem extends ListItem {
    private final String cityId;

    public FooterItem(int itemType, String cityId) {
        super(itemType);
        this.cityId = cityId;
    }

    public String getCityId() {
        return cityId;
    }
}
