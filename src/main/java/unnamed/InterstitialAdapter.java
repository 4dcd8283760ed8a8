package unnamed;

/**
 * Another name for InterstitialAdBridge.
 */
public abstract class InterstitialAdapter extends InterstitialAdBridge {
}
