/*
 * A Glide transformation that only ever shrinks an image, to the smallest size that still covers
 * the requested bounds. Equality, hash and disk-cache key all rest on the one ID constant, so
 * every instance counts as the same transformation for Glide's caches.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Scales a background image down until it just covers the target size, keeping its aspect ratio
 * and cropping nothing: BgImageView places the image itself and scrolls its overflow. Images that
 * already fit are left as they are.
 */
public class BackgroundTransform extends BitmapTransformation {
    private static final String ID = "unnamed.BackgroundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(StandardCharsets.UTF_8);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        final int width = toTransform.getWidth();
        final int height = toTransform.getHeight();
        // Any zero or negative size gives no usable ratio, so the bitmap is returned unchanged.
        if (width <= 0 || height <= 0 || outWidth <= 0 || outHeight <= 0) return toTransform;
        // The larger ratio makes both sides reach the target. A 2000x1000 image for 500x500 gives
        // max(0.25, 0.5) = 0.5, so the result is 1000x500.
        final float scale = Math.max((float) outWidth / width, (float) outHeight / height);
        // A scale of 1 or more would enlarge the image, so the original is kept.
        if (scale >= 1f) return toTransform;
        // Rounding can reach 0 for a very thin image, and createScaledBitmap rejects 0. This line
        // keeps at least 1 pixel.
        final int newWidth = Math.max(1, Math.round(width * scale));
        final int newHeight = Math.max(1, Math.round(height * scale));
        return Bitmap.createScaledBitmap(toTransform, newWidth, newHeight, true);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BackgroundTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
