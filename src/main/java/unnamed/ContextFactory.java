package unnamed;

/**
 * Provides the module's context.
 */
final class ContextFactory implements cf5 {
    private final AppModule module;

    ContextFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object zza() {
        return module.getContext();
    }
}
