package unnamed;

/**
 * The screen a presenter works for. It declares no members.
 */
public interface ScreenContext {
}
