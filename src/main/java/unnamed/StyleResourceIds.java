package unnamed;

/**
 * Another name of {@link StyleRes}.
 */
public abstract class StyleResourceIds extends StyleRes {
}
