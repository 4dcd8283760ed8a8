package unnamed;

import com.vungle.ads.VungleAdSize;

/**
 * Vungle banner sizes under the app's name: a standard banner, a medium rectangle and a
 * leaderboard.
 */
public class AdSize extends VungleAdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MREC = new AdSize(300, 250);
    public static final AdSize BANNER_LEADERBOARD = new AdSize(728, 90);

    public AdSize(int width, int height) {
        super(width, height);
    }
}
