/*
 * A Dagger provider that resolves the context again on every get() and returns its cache
 * directory, so it holds no File between calls.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Provider;

import java.io.File;

/**
 * Provides the context's cache directory.
 */
final class CacheFactory implements Provider<File> {
    private final Provider<Context> contextProvider;

    CacheFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public File get() {
        return contextProvider.get().getCacheDir();
    }
}
