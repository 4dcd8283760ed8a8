/*
 * Extends ViewPager with a flag that, when set, makes it neither intercept nor handle touch
 * events. Children still get their touches but the user cannot swipe, while code can still change
 * pages.
 */
package com.cynedor.radar.weatherforecast.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be locked; pages can still be changed with setCurrentItem.
 */
public class SwipeLockViewPager extends ViewPager {
    private boolean swipeLocked;

    public SwipeLockViewPager(Context context) {
        super(context);
    }

    public SwipeLockViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeLocked(boolean locked) {
        swipeLocked = locked;
    }

    public boolean isSwipeLocked() {
        return swipeLocked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so while the pager is locked the superclass never sees the event
        // at all.
        return !swipeLocked && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false while locked tells the framework the event was not consumed.
        return !swipeLocked && super.onTouchEvent(ev);
    }
}
