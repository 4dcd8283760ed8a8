/*
 * Wires a fixed dependency graph by hand and exposes its end product through getServiceResult.
 * Every provider except the context one is wrapped in DoubleCheck, so each object is created on
 * its first get and then reused for the life of this graph.
 */
package unnamed;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.io.File;

final class ServiceGraph implements ServiceComponent {
    private final ServiceGraph self = this;
    private final Provider<File> cacheProvider;
    private final Provider<TaskExecutor> clientProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ServiceResult> dataProvider;
    private final Provider<ServiceResult> repositoryProvider;
    private final Provider<ServiceContext> serviceProvider;

    /**
     * Providers must be built in this order, because each factory receives providers assigned on
     * earlier lines.
     */
    ServiceGraph(AppModule appModule, ClientModule clientModule) {
        contextProvider = new ContextFactory(appModule);
        clientProvider = DoubleCheck.provider(new ClientFactory(contextProvider));
        serviceProvider = DoubleCheck.provider(new ServiceFactory(contextProvider, clientProvider));
        cacheProvider = DoubleCheck.provider(new CacheFactory(contextProvider));
        repositoryProvider = DoubleCheck.provider(new RepositoryFactory(serviceProvider, cacheProvider, contextProvider));
        dataProvider = DoubleCheck.provider(new DataFactory(repositoryProvider));
    }

    @Override
    public final ServiceResult getServiceResult() {
        return dataProvider.get();
    }
}
