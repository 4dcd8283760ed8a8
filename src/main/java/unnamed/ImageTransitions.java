/*
 * A factory for the drawable transition options applied to image loads.
 */
package unnamed;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * Glide transitions for the app's images.
 */
public final class ImageTransitions {
    private ImageTransitions() {
    }

    /** A cross-fade from the previous image. */
    public static DrawableTransitionOptions create() {
        // Builds a new options object per call, using Glide's default cross-fade duration.
        return DrawableTransitionOptions.withCrossFade();
    }
}
