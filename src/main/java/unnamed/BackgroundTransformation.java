package unnamed;

/**
 * Another name of {@link BackgroundTransform}.
 */
public final class BackgroundTransformation extends BackgroundTransform {
}
