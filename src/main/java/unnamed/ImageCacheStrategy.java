/*
 * Holds the disk-cache strategy constant used for image loads. The constructor is protected, so
 * only subclasses can create instances.
 */
package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Glide disk-cache choices for the app's images.
 */
public class ImageCacheStrategy {
    /** Glide's own choice by data source (remote data raw, local data transformed). */
    public static final DiskCacheStrategy STANDARD = DiskCacheStrategy.AUTOMATIC;

    protected ImageCacheStrategy() {
    }
}
