package unnamed;

/**
 * Another name for BaseAdProvider.
 */
public abstract class BannerAdBridge extends BaseAdProvider {
}
