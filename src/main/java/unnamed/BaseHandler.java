package unnamed;

/**
 * A handler type that ExtendedHandler marks a subtype of. It declares no members.
 */
public interface BaseHandler {
}
