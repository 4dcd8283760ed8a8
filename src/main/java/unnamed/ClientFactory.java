/*
 * Dagger provider that builds a new MainTaskExecutor on every get(), bound to the main looper of
 * the Context taken from the injected provider at that moment.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Provider;

/**
 * Provides the executor the service's callbacks run on: the context's main thread.
 */
final class ClientFactory implements Provider<TaskExecutor> {
    private final Provider<Context> contextProvider;

    ClientFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public TaskExecutor get() {
        return new MainTaskExecutor(contextProvider.get().getMainLooper());
    }
}
