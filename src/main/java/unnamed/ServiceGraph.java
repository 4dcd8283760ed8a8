package unnamed;

final class ServiceGraph implements oe5 {
    private final ServiceGraph self = this;
    private final cf5 cacheProvider;
    private final cf5 clientProvider;
    private final cf5 contextProvider;
    private final cf5 dataProvider;
    private final cf5 repositoryProvider;
    private final cf5 serviceProvider;

    /**
     * Providers are built in dependency order, each factory taking only fields assigned above it.
     * Reordering would pass null.
     */
    ServiceGraph(AppModule appModule, ClientModule clientModule) {
        contextProvider = new ContextFactory(appModule);
        clientProvider = af5.a(new ClientFactory(contextProvider));
        serviceProvider = af5.a(new ServiceFactory(contextProvider, clientProvider));
        cacheProvider = af5.a(new CacheFactory(contextProvider));
        repositoryProvider = af5.a(new RepositoryFactory(serviceProvider, cacheProvider, contextProvider));
        dataProvider = af5.a(new DataFactory(repositoryProvider));
    }

    @Override
    public final ServiceResult zza() {
        // The cast is unchecked, so dataProvider must yield a ServiceResult.
        return (ServiceResult) dataProvider.zza();
    }
}
