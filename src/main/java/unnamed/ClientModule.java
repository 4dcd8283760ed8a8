package unnamed;

/**
 * ServiceGraph's second module; the graph reads nothing from it.
 */
final class ClientModule {
}
