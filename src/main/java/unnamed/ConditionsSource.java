package unnamed;

/**
 * A source of weather conditions. It declares no members.
 */
public interface ConditionsSource {
}
