/*
 * Frame layout that attaches an Autofitter to each child as it is added, all sharing one set of
 * options. init reads sizeToFit, minTextSize and precision from the AutofitTextView attributes,
 * and addView applies them to every new child.
 */
package com.cynedor.radar.weatherforecast.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.WeakHashMap;

import unnamed.Styleable;

public class AutofitLayout extends FrameLayout {
    /**
     * Weak keys let an entry go once its TextView is no longer referenced elsewhere.
     */
    private final WeakHashMap<TextView, Autofitter> textViewAutofitters = new WeakHashMap<>();
    private boolean sizeToFit;
    private float minTextSize;
    private float precision;

    public AutofitLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public AutofitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public AutofitLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        boolean sizeToFit = true;
        // -1 marks an option as unset; addView applies minTextSize and precision only when they
        // are above zero.
        int minTextSize = -1;
        float precision = -1.0f;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, Styleable.AutofitTextView, defStyle, 0);
            sizeToFit = a.getBoolean(Styleable.AutofitTextView_sizeToFit, true);
            // Read as whole pixels, so addView passes it with the pixel unit.
            minTextSize = a.getDimensionPixelSize(Styleable.AutofitTextView_minTextSize, -1);
            precision = a.getFloat(Styleable.AutofitTextView_precision, -1.0f);
            a.recycle();
        }

        // Save these params
        this.sizeToFit = sizeToFit;
        this.minTextSize = minTextSize;
        this.precision = precision;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Every child must be a TextView; any other view type throws a ClassCastException here,
        // after super has already added it.
        TextView textView = (TextView) child;
        Autofitter autofitter = Autofitter.create(textView)
                .setEnabled(sizeToFit);
        if (precision > 0.0f)
            autofitter.setPrecision(precision);
        if (minTextSize > 0.0f)
            autofitter.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
        this.textViewAutofitters.put(textView, autofitter);
    }
}
