package unnamed;

/**
 * Another name of {@link ActivityUtils}.
 */
public final class ActivityState extends ActivityUtils {
    private ActivityState() {
    }
}
