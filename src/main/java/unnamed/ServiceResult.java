/*
 * Immutable pair of the service context and its cache directory, set once by the package-private
 * constructor.
 */
package unnamed;

import java.io.File;

/**
 * What ServiceGraph builds: the service's context with its executors, and its cache directory.
 */
final class ServiceResult {
    private final ServiceContext service;
    private final File cacheDir;

    ServiceResult(ServiceContext service, File cacheDir) {
        this.service = service;
        this.cacheDir = cacheDir;
    }
}
