package unnamed;

/**
 * Another name for ViewIds.
 */
public abstract class ViewIds2 extends ViewIds {
}
