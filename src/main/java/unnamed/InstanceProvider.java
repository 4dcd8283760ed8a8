package unnamed;

/**
 * Supplies an instance of T; javax.inject's Provider under this name.
 */
public interface InstanceProvider<T> extends javax.inject.Provider<T> {
}
