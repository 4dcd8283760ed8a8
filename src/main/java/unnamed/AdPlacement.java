/*
 * Empty default methods let an implementer override only the interstitial events it cares about;
 * each callback names the platform involved.
 */
package unnamed;

/**
 * Listener of one interstitial show. A show attempt always ends in onIAdClosed, also when
 * nothing could be displayed (then onIAdDisplayError comes first), so the flow behind the ad goes on.
 */
public interface AdPlacement {

    default void onIAdDisplayed(AdPlatform platform) {
    }

    default void onIAdClicked(AdPlatform platform) {
    }

    default void onIAdDisplayError(AdPlatform platform, String error) {
    }

    default void onIAdClosed(AdPlatform platform) {
    }
}
