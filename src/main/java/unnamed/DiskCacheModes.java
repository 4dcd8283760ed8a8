package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Another name of {@link ImageCacheStrategy}.
 */
public final class DiskCacheModes extends ImageCacheStrategy {
    public static final DiskCacheStrategy DEFAULT = STANDARD;

    private DiskCacheModes() {
    }
}
