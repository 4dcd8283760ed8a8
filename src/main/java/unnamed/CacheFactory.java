package unnamed;

import android.content.Context;

/**
 * Provides the context's cache directory.
 */
final class CacheFactory implements cf5 {
    private final cf5 contextProvider;

    CacheFactory(cf5 contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object zza() {
        return ((Context) contextProvider.zza()).getCacheDir();
    }
}
