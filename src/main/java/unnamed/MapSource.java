/*
 * Immutable value holding one radar layer's name, tile URL template and newest frame time, all set
 * in the constructor.
 */
package unnamed;

/**
 * A radar map layer: its provider, the tile URL template ({z}, {x}, {y}) and the time of the newest
 * frame (epoch ms).
 */
public class MapSource {
    private final String name;
    private final String tileUrl;
    /**
     * Epoch milliseconds, so it compares directly with System.currentTimeMillis.
     */
    private final long time;

    public MapSource(String name, String tileUrl, long time) {
        this.name = name;
        this.tileUrl = tileUrl;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public String getTileUrl() {
        return tileUrl;
    }

    public long getTime() {
        return time;
    }
}
