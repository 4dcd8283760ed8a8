/*
 * Adapts Glide's CustomTarget to one onResourceReady that takes the drawable as an Object, along
 * with a LoadFrom built from Glide's transition. The Glide override is final, so subclasses
 * implement the two-argument abstract form and onLoadCleared instead.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target that hands the loaded drawable and how it arrived to one callback.
 */
public abstract class ImageLoadCallback extends CustomTarget<Drawable> {

    public abstract void onResourceReady(Object resource, LoadFrom from);

    @Override
    public final void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // The cast to Object picks the abstract overload; without it, the call would resolve to
        // this method and recurse.
        onResourceReady((Object) resource, new LoadFrom(transition));
    }

    @Override
    public abstract void onLoadCleared(@Nullable Drawable placeholder);
}
