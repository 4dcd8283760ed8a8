/*
 * Fixed, ordered list of networks that a multi-network load walks by index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The networks a multi-network load tries, in order.
 */
public class AdNetworkOrder {
    private final List<AdPlatform> networks;

    public AdNetworkOrder(List<AdPlatform> networks) {
        // Copies the list, so later changes to the caller's list leave this order unchanged.
        this.networks = new ArrayList<>(networks);
    }

    public AdNetworkOrder(AdPlatform... networks) {
        this(Arrays.asList(networks));
    }

    /**
     * The network at index, or null past the end.
     */
    public AdPlatform networkAt(int index) {
        // Any out-of-range index, negative ones included, gives null; with two networks,
        // networkAt(2) is null.
        return index >= 0 && index < networks.size() ? networks.get(index) : null;
    }

    public int size() {
        return networks.size();
    }
}
