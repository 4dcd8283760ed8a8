package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Another name of {@link ImageCacheStrategy}.
 */
public final class ImageLoadPolicy extends ImageCacheStrategy {
    public static final DiskCacheStrategy PRESET = STANDARD;

    private ImageLoadPolicy() {
    }
}
