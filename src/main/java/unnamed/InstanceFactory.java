package unnamed;

/**
 * A generated factory that builds T from its providers; Dagger's Factory under this name.
 */
public interface InstanceFactory<T> extends dagger.internal.Factory<T> {
}
