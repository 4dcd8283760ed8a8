/*
 * Fits a TextView's text to its inner width on one line. It steps the size down from the starting
 * size until the measured text fits or the next step would go below the minimum. Once enabled, it
 * reruns on every text or layout change and when the precision or minimum changes. Disabling
 * removes both listeners and restores the starting size.
 */
package com.cynedor.radar.weatherforecast.widget;

import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Shrinks a TextView's text size until its text fits the view's width on one line, never below the
 * minimum size. The size first given to the view is the largest it uses.
 */
public class Autofitter {
    private final TextView textView;
    private final TextPaint paint = new TextPaint();
    private final float maxTextSize;
    private float minTextSize;
    /**
     * Step, in pixels, by which the size shrinks on each try.
     */
    private float precision = 0.5f;
    private boolean enabled;

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            autofit();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private final View.OnLayoutChangeListener layoutListener =
            (v, l, t, r, b, ol, ot, or, ob) -> autofit();

    private Autofitter(TextView textView) {
        this.textView = textView;
        this.maxTextSize = textView.getTextSize();
        this.minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8,
                textView.getResources().getDisplayMetrics());
    }

    public static Autofitter create(TextView textView) {
        return new Autofitter(textView);
    }

    public Autofitter setEnabled(boolean enabled) {
        // Acting only on a change of state keeps the listeners from being added twice or removed
        // when absent.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                textView.addTextChangedListener(textWatcher);
                textView.addOnLayoutChangeListener(layoutListener);
                autofit();
            } else {
                textView.removeTextChangedListener(textWatcher);
                textView.removeOnLayoutChangeListener(layoutListener);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
            }
        }
        return this;
    }

    public Autofitter setPrecision(float precision) {
        this.precision = precision;
        autofit();
        return this;
    }

    public Autofitter setMinTextSize(int unit, float size) {
        this.minTextSize = TypedValue.applyDimension(unit, size, textView.getResources().getDisplayMetrics());
        autofit();
        return this;
    }

    private void autofit() {
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // Before the first layout the width is 0, so nothing happens until the layout listener
        // runs again.
        if (!enabled || width <= 0) {
            return;
        }
        String text = String.valueOf(textView.getText());
        float size = maxTextSize;
        // Copying the view's paint makes the measurement use its typeface and other settings at
        // the trial size.
        paint.set(textView.getPaint());
        paint.setTextSize(size);
        // With a start of 20 px, a minimum of 10.7 and steps of 0.5, text that never fits stops at
        // 11 px, since 10.5 is below the minimum.
        while (size - precision >= minTextSize && paint.measureText(text) > width) {
            size -= precision;
            paint.setTextSize(size);
        }
        // Both sizes are in pixels, so the comparison and the call use the same unit.
        if (size != textView.getTextSize()) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
