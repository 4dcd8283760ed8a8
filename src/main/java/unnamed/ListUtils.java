package unnamed;

/**
 * Another name of {@link CollectionUtils}.
 */
public final class ListUtils extends CollectionUtils {
    private ListUtils() {
    }
}
