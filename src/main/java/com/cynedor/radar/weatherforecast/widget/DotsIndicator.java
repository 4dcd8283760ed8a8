/*
 * Draws a horizontal, centred row of oval dots, one per page of the attached ViewPager, and shows
 * the dot of the current page in the selected colour. setViewPager registers page-change and
 * adapter-change listeners. A new pager, a swapped adapter or a data-set notification all lead to
 * rebuildDots, which throws away every child view and creates fresh dots. A page selection only
 * recolours the existing dots through setCurrentPage. The data-set observer is not registered
 * here: callers get it from getDataSetObserver and register it on the adapter themselves.
 */
package com.cynedor.radar.weatherforecast.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import unnamed.R;

/**
 * A row of dots, one per page of a ViewPager, with the current page's dot highlighted. The dots
 * are rebuilt whenever the adapter's data changes (through {@link #getDataSetObserver()}).
 */
public class DotsIndicator extends LinearLayout {
    /**
     * Pager whose pages are counted and followed; while it is null, rebuildDots finds no adapter
     * and draws no dots.
     */
    private ViewPager viewPager;
    /**
     * Last page passed to setCurrentPage or read from the pager, kept even when no dots exist.
     */
    private int currentPage;
    /**
     * Read when dots are built and again inside each dot's click listener, so a change affects
     * both existing and later dots.
     */
    private boolean dotsClickable = true;

    /**
     * Both callbacks rebuild from scratch, because the page count may have changed in either case.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildDots();
        }

        @Override
        public void onInvalidated() {
            rebuildDots();
        }
    };

    /**
     * Only selection matters here; scroll offsets fall through to the simple listener's empty
     * defaults.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setCurrentPage(position);
        }
    };

    /**
     * A new adapter may have a different page count, so the dots are rebuilt; the data-set
     * observer is not moved to the new adapter here.
     */
    private final ViewPager.OnAdapterChangeListener adapterChangeListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            rebuildDots();
        }
    };

    public DotsIndicator(Context context) {
        this(context, null);
    }

    /**
     * Dots are laid out side by side, and the row is centred in whatever space the parent gives
     * it.
     */
    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** The observer to register on the pager's adapter, so added or removed pages redraw the dots. */
    public DataSetObserver getDataSetObserver() {
        return dataSetObserver;
    }

    /**
     * Removes the listeners from the previous pager first, so it no longer drives this indicator.
     * Passing null leaves an empty row.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.removeOnAdapterChangeListener(adapterChangeListener);
        }
        viewPager = pager;
        if (pager != null) {
            // Read now so that getCurrentPage is right even when rebuildDots draws no dots for a
            // single-page adapter.
            currentPage = pager.getCurrentItem();
            pager.addOnPageChangeListener(pageChangeListener);
            pager.addOnAdapterChangeListener(adapterChangeListener);
        }
        rebuildDots();
    }

    /**
     * Each dot gets a new drawable whose colour shows whether it is selected. A page outside
     * 0..childCount-1 leaves every dot unselected. Example: with 3 dots and page 1, dots 0 and 2
     * get the unselected colour and dot 1 gets the selected one.
     */
    public void setCurrentPage(int page) {
        currentPage = page;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == page);
            getChildAt(i).setBackground(dot(i == page));
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Whether a tap on a dot moves the pager to that page. */
    public void setDotsClickable(boolean clickable) {
        // Stored for dots created later and applied to the existing ones now.
        dotsClickable = clickable;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setClickable(clickable);
        }
    }

    private void rebuildDots() {
        // Always starts from an empty row, so repeated calls never stack dots.
        removeAllViews();
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        int count = adapter != null ? adapter.getCount() : 0;
        // A single page needs no indicator.
        if (count < 2) {
            return;
        }
        // The dot size also sets the spacing, since each dot gets half a size of margin on either
        // side, so neighbours are one full size apart. With a 10 px size, each dot takes 20 px of
        // the row.
        int size = getResources().getDimensionPixelSize(R.dimen.main_dot_size);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dot.setLayoutParams(params);
            // Effectively final copy of the loop index, so the lambda can capture it.
            final int page = i;
            dot.setOnClickListener(v -> {
                // Checked at tap time, so calling setDotsClickable(false) later also mutes
                // listeners that are already attached.
                if (dotsClickable && viewPager != null) {
                    viewPager.setCurrentItem(page);
                }
            });
            dot.setClickable(dotsClickable);
            addView(dot);
        }
        // Reached only with at least two pages, so viewPager is non-null here; colours the new
        // dots for the pager's current item.
        setCurrentPage(viewPager.getCurrentItem());
    }

    /**
     * Builds a fresh oval on every call, coloured from the selected or unselected colour resource;
     * its size comes from the dot's layout params.
     */
    private GradientDrawable dot(boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(ContextCompat.getColor(getContext(),
                selected ? R.color.main_dot_selected : R.color.main_dot_unselected));
        return drawable;
    }
}
