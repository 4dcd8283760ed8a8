package unnamed;

/**
 * Another name of {@link BackgroundTransform}.
 */
public final class ImageTransformation extends BackgroundTransform {
}
