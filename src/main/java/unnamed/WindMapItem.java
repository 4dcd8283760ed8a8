/*
 * A list row of the given item type that carries the city's wind map, a raw Map that can be
 * replaced after creation.
 */
package unnamed;

import java.util.Map;

/**
 * Row of the wind map: the wind map data of the city.
 */
public class WindMapItem extends ListItem {
    private Map windMap;

    public WindMapItem(int itemType, Map windMap) {
        super(itemType);
        this.windMap = windMap;
    }

    public Map getWindMap() {
        return windMap;
    }

    public void setWindMap(Map windMap) {
        this.windMap = windMap;
    }
}
