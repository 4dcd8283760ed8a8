/*
 * Builds a ServiceResult from the service and the cache directory, calling both providers each
 * time get runs.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Provider;

import java.io.File;

/**
 * Provides a ServiceResult from the service and the cache directory.
 */
final class RepositoryFactory implements Provider<ServiceResult> {
    private final Provider<ServiceContext> serviceProvider;
    private final Provider<File> cacheProvider;
    private final Provider<Context> contextProvider;

    RepositoryFactory(Provider<ServiceContext> serviceProvider, Provider<File> cacheProvider, Provider<Context> contextProvider) {
        this.serviceProvider = serviceProvider;
        this.cacheProvider = cacheProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public ServiceResult get() {
        // No instance is kept, so each get gives a new ServiceResult.
        return new ServiceResult(serviceProvider.get(), cacheProvider.get());
    }
}
