/*
 * Dagger provider that forwards each get() to AppModule.getContext(), without caching the result
 * here.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Provider;

/**
 * Provides the module's context.
 */
final class ContextFactory implements Provider<Context> {
    private final AppModule module;

    ContextFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return module.getContext();
    }
}
