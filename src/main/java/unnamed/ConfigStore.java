package unnamed;

/**
 * Stored configuration a presenter reads. It declares no members.
 */
public interface ConfigStore {
}
