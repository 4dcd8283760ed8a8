/*
 * Dagger factory that builds a new ServiceContext on each get(), from a Context and two
 * TaskExecutors taken from its providers. The two-provider constructor fills the second executor
 * slot itself.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ServiceFactory implements Factory<ServiceContext> {
    private final Provider<Context> contextProvider;
    private final Provider<TaskExecutor> firstProvider;
    private final Provider<TaskExecutor> secondProvider;

    public ServiceFactory(Provider<Context> contextProvider,Provider<TaskExecutor> firstProvider, Provider<TaskExecutor> secondProvider) {
        this.contextProvider = contextProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    // ServiceGraph's form: the client's executor first, then a background one.
    ServiceFactory(Provider<Context> contextProvider, Provider<TaskExecutor> clientProvider) {
        // The method reference serves as the second provider, so each get() creates a new
        // IoTaskExecutor.
        this(contextProvider, clientProvider, ExecutorProviders::ioExecutor);
    }

    public static ServiceFactory create(Provider<Context> contextProvider,Provider<TaskExecutor> firstProvider, Provider<TaskExecutor> secondProvider) {
        return new ServiceFactory(contextProvider,firstProvider,secondProvider);
    }

    public static ServiceContext newInstance(Context context,TaskExecutor first, TaskExecutor second) {
        return new ServiceContext(context,first, second);
    }

    @Override
    public ServiceContext get() {
        // All three providers are called on every get(), so no ServiceContext is cached or shared
        // between calls.
        return newInstance(this.contextProvider.get(),firstProvider.get(), secondProvider.get());
    }
}
