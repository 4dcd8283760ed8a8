/*
 * Carries one optional Glide transition; the package-private constructor means only code in this
 * package creates it.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

/**
 * How a loaded image arrives: the Glide transition to show it with (may be null).
 */
public final class LoadFrom {
    public final Transition<? super Drawable> transition;

    LoadFrom(Transition<? super Drawable> transition) {
        this.transition = transition;
    }
}
