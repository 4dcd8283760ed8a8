package unnamed;

import android.content.Context;

import dagger.internal.Provider;

/**
 * Every get() builds a new ServiceContext; nothing is cached between calls.
 */
public final class ServiceFactory implements InstanceFactory<ServiceContext> {
    private final InstanceProvider<Context> contextProvider;
    private final InstanceProvider<TaskExecutor> firstProvider;
    private final InstanceProvider<TaskExecutor> secondProvider;

    public ServiceFactory(InstanceProvider<Context> contextProvider,InstanceProvider<TaskExecutor> firstProvider, InstanceProvider<TaskExecutor> secondProvider) {
        this.contextProvider = contextProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    // ServiceGraph's form: the client's executor first, then a background one.
    ServiceFactory(Provider<Context> contextProvider, Provider<TaskExecutor> clientProvider) {
        this(contextProvider::get, clientProvider::get, ExecutorProviders::ioExecutor);
    }

    public static ServiceFactory create(InstanceProvider<Context> contextProvider,InstanceProvider<TaskExecutor> firstProvider, InstanceProvider<TaskExecutor> secondProvider) {
        return new ServiceFactory(contextProvider,firstProvider,secondProvider);
    }

    public static ServiceContext newInstance(Context context,TaskExecutor first, TaskExecutor second) {
        return new ServiceContext(context,first, second);
    }

    @Override
    public ServiceContext get() {
        // Each provider is resolved on every call. The first and second executors must stay in
        // constructor order, because both have the same type and a swap still compiles.
        return newInstance(this.contextProvider.get(),firstProvider.get(), secondProvider.get());
    }
}
