package unnamed;

/**
 * An {@link IndexEntry} shown as a row of the current-conditions grid; its index id opens the
 * indices screen.
 */
public class IndexItem extends IndexEntry {
}
