package unnamed;

import java.io.File;

/**
 * Provides a ServiceResult from the service and the cache directory.
 */
final class RepositoryFactory implements cf5 {
    private final cf5 serviceProvider;
    private final cf5 cacheProvider;
    private final cf5 contextProvider;

    RepositoryFactory(cf5 serviceProvider, cf5 cacheProvider, cf5 contextProvider) {
        this.serviceProvider = serviceProvider;
        this.cacheProvider = cacheProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object zza() {
        return new ServiceResult((ServiceContext) serviceProvider.zza(), (File) cacheProvider.zza());
    }
}
