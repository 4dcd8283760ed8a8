package unnamed;

import android.content.Context;

/**
 * Provides the executor the service's callbacks run on: the context's main thread.
 */
final class ClientFactory implements cf5 {
    private final cf5 contextProvider;

    ClientFactory(cf5 contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object zza() {
        return new MainTaskExecutor(((Context) contextProvider.zza()).getMainLooper());
    }
}
