package unnamed;

/**
 * Dimension resource ids.
 */
public abstract class DimenRes {
    public static int font_size_12sp = R.dimen.font_size_12sp;
}
