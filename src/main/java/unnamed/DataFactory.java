/*
 * Dagger provider that forwards every get() to the wrapped provider, returning whatever that
 * provider returns and adding no caching of its own.
 */
package unnamed;

import dagger.internal.Provider;

/**
 * Provides what the graph hands out: the repository's ServiceResult.
 */
final class DataFactory implements Provider<ServiceResult> {
    private final Provider<ServiceResult> repositoryProvider;

    DataFactory(Provider<ServiceResult> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ServiceResult get() {
        return repositoryProvider.get();
    }
}
