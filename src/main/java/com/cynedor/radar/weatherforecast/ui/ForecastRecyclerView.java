/*
 * List view for forecast rows with a scroll that puts a chosen row at the very top, not merely
 * somewhere on screen.
 */
package com.cynedor.radar.weatherforecast.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A forecast list that can bring a row to its top (e.g. today's date header).
 */
public class ForecastRecyclerView extends RecyclerView {

    public ForecastRecyclerView(Context context) {
        super(context);
    }

    public ForecastRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForecastRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Scrolls so that the row at position is the first one shown. */
    public void scrollToItem(int position) {
        final LayoutManager layoutManager = getLayoutManager();
        // With an offset of zero, a linear manager lines the row's top up with the list's top.
        // Other managers fall back to scrollToPosition, which only scrolls until the row is
        // visible.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
    }
}
