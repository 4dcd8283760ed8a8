package unnamed;

/**
 * Wraps a provider so that it builds its object once and returns that same object afterwards.
 */
final class af5 implements cf5 {
    private static final Object UNSET = new Object();
    private volatile cf5 delegate;
    private volatile Object instance = UNSET;

    private af5(cf5 delegate) {
        this.delegate = delegate;
    }

    static cf5 a(cf5 provider) {
        if (provider == null) {
            throw new NullPointerException("provider");
        }
        return provider instanceof af5 ? provider : new af5(provider);
    }

    @Override
    public Object zza() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = delegate.zza();
                    instance = result;
                    delegate = null;
                }
            }
        }
        return result;
    }
}
