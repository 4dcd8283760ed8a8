package unnamed;

/**
 * Another name of {@link StyleRes}.
 */
public abstract class StyleIds extends StyleRes {
}
