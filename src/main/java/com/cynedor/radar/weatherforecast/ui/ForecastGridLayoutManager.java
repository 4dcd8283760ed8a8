/*
 * Lays out the forecast list as a vertical grid in which rows the adapter marks as full span cover
 * every column and all other rows take one column each. The span lookup reads the adapter kept in
 * a field, which the attach and adapter-change callbacks keep current.
 */
package com.cynedor.radar.weatherforecast.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.RecyclerAdapter;

/**
 * A vertical grid whose full-span rows (RecyclerAdapter.isFullSpan, e.g. a header) take the whole
 * width while the other rows fill the columns.
 */
public class ForecastGridLayoutManager extends GridLayoutManager {
    /**
     * Last adapter seen. It is null until the manager is attached or an adapter is set, and while
     * it is null every row takes one column.
     */
    private RecyclerView.Adapter<?> adapter;

    public ForecastGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter instanceof RecyclerAdapter && ((RecyclerAdapter) adapter).isFullSpan(position)) {
                    return getSpanCount();
                }
                return 1;
            }
        });
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        adapter = view.getAdapter();
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        adapter = newAdapter;
    }
}
