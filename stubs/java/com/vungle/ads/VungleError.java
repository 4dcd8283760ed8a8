// Stand-in for the Vungle ads SDK's error, com.vungle.ads.VungleError.
package com.vungle.ads;

public class VungleError extends Exception {
    /** The server had no ad for the placement. */
    public static final int NO_SERVE = 10001;

    private final int code;

    public VungleError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
