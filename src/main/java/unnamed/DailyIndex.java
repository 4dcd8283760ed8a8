package unnamed;

/**
 * An {@link IndexEntry} as the indices screen lists it, one per day.
 */
public class DailyIndex extends IndexEntry {
}
