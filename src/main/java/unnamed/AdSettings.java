package unnamed;

import com.google.android.gms.ads.AdRequest;

/**
 * How full-screen ads are requested.
 */
public class AdSettings {

    public AdRequest buildRequest() {
        return new AdRequest.Builder().build();
    }
}
