/*
 * Image view that scales its drawable to cover the view, like a centre crop, and lets callers
 * slide the image vertically. setImageDrawable records the drawable's intrinsic size and setFrame
 * reapplies the matrix when the view size changes. updateImageMatrix centres horizontal overflow
 * but keeps vertical overflow in verticalOffset, which setImageTranslationY then applies as a
 * fraction.
 */
package com.cynedor.radar.weatherforecast.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class BgImageView extends AppCompatImageView {
    /**
     * Vertical overflow in pixels, zero or negative, or zero when the image is scaled to the
     * view's height.
     */
    private float verticalOffset;
    /**
     * Set to -1 when the drawable is cleared, which disables matrix updates and translation.
     */
    private int imageWidth;
    private int imageHeight;

    public BgImageView(@NonNull Context context) {
        super(context);
    }

    public BgImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BgImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void updateImageMatrix() {
        int dWidth = imageWidth;
        int dHeight = imageHeight;

        final int vWidth = getWidth() - getPaddingStart() - getPaddingEnd();
        final int vHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        final float scale;
        final float dx;
        final float dy;

        // Comparing cross products tests whether the image is relatively wider than the view
        // without dividing; for example, a 100x200 view and a 200x200 image give 40000 against
        // 20000, so the image scales to the height at 1 and dx is -50.
        if (dWidth * vHeight > vWidth * dHeight) {
            scale = (float) vHeight / dHeight;
            dx = (vWidth - dWidth * scale) * 0.5f;
            verticalOffset = 0;
        } else {
            // Otherwise it scales to the width; a 200x100 view and a 100x100 image give scale 2
            // and dy -50.
            scale = (float) vWidth / dWidth;
            dy = (vHeight - dHeight * scale) * 0.5f;
            dx = 0;
            verticalOffset = dy;
        }

        Matrix matrix = getImageMatrix();
        matrix.setScale(scale, scale);
        // Only the horizontal shift is applied, so the image starts top-aligned and any vertical
        // move comes from setImageTranslationY.
        matrix.postTranslate(Math.round(dx),0);
        setImageMatrix(matrix);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // The frame sets the view's size, so a drawable set before layout is scaled again here.
        if (getDrawable() != null && imageWidth > -1 && imageHeight > -1)
            updateImageMatrix();
        return changed;
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        if (null != drawable) {
            this.imageWidth = drawable.getIntrinsicWidth();
            this.imageHeight = drawable.getIntrinsicHeight();
            if (this.imageWidth > -1 && this.imageHeight > -1)
                updateImageMatrix();
        } else {
            verticalOffset = 0;
            imageWidth = imageHeight = -1;
        }
    }

    public void setImageTranslationY(float fraction) {
        // Returns early with no vertical overflow or no drawable.
        if (0 == verticalOffset || imageWidth < 0 || imageHeight < 0)
            return;
        try {
            // The shift is fraction times verticalOffset, held no further than verticalOffset;
            // with offset -50, fraction 0.5 gives -25 and fraction 2 stops at -50.
            float y = verticalOffset < 0 ?
                    Math.round(Math.max(fraction * verticalOffset, verticalOffset))
                    : Math.round(Math.min(fraction * verticalOffset, verticalOffset));
            final Matrix matrix = getImageMatrix();

            float[] values = new float[9];
            matrix.getValues(values);
            values[Matrix.MTRANS_Y] = y;
            matrix.setValues(values);
            invalidate();
        } catch (Throwable t) {
        }
    }
}
