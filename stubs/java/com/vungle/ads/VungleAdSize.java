// Stand-in for the Vungle ads SDK's banner size, com.vungle.ads.VungleAdSize.
package com.vungle.ads;

public class VungleAdSize {
    public static final VungleAdSize BANNER = new VungleAdSize(320, 50);
    public static final VungleAdSize MREC = new VungleAdSize(300, 250);
    public static final VungleAdSize BANNER_LEADERBOARD = new VungleAdSize(728, 90);

    private final int width;
    private final int height;

    public VungleAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
