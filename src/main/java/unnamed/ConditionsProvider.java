/*
 * Declares a single accessor that hands back a ConditionsSource.
 */
package unnamed;

public interface ConditionsProvider {
    ConditionsSource getProvider();
}
