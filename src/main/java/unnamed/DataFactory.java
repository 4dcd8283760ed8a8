package unnamed;

/**
 * Provides what the graph hands out: the repository's ServiceResult.
 */
final class DataFactory implements cf5 {
    private final cf5 repositoryProvider;

    DataFactory(cf5 repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object zza() {
        return (ServiceResult) repositoryProvider.zza();
    }
}
