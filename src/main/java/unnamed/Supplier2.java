package unnamed;

/**
 * Supplies an object; javax.inject's Provider under this name.
 */
public interface Supplier2 extends javax.inject.Provider<Object> {
}
