package unnamed;

/**
 * Marks a receiver of value changes; it declares no members.
 */
public interface ValueListener {
}
