/*
 * Stand-in for the ad-source lists of the maker's own app/ad base library (not served by any
 * registry). No ad network is configured here, so both lists are empty.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class AdSources {
    public static final List<AdPlatform> primary = Collections.emptyList();
    public static final List<AdPlatform> secondary = Collections.emptyList();

    private AdSources() {
    }
}
