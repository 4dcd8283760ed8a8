package unnamed;

/**
 * Another name for BaseAdProvider.
 */
public abstract class AdapterBase extends BaseAdProvider {
}
