package unnamed;

/**
 * Another name of {@link PermissionCompat}.
 */
public final class PermissionRequests extends PermissionCompat {
    private PermissionRequests() {
    }
}
