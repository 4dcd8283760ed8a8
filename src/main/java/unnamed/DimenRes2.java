package unnamed;

/**
 * Another holder of {@link DimenRes}'s dimension ids.
 */
public abstract class DimenRes2 {
    public static int font_size_12sp = DimenRes.font_size_12sp;
}
