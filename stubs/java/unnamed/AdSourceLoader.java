/*
 * Stand-in for the ad-source loader of the maker's own app/ad base library (not served by any
 * registry), which sets up the given ad networks in order. No ad network is set up here, so it
 * loads nothing and never calls back.
 */
package unnamed;

import java.util.List;

public class AdSourceLoader {

    /** Told when the sources are ready; they never are here. */
    public static class Callback {
    }

    public AdSourceLoader(List sources, Callback callback) {
    }
}
