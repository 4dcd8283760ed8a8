/*
 * Base FrameLayout for the weather cards. It keeps the position, adapter and click listener that a
 * host sets on each card, and gives subclasses a screen-width helper and a dated click wrapper.
 * Subclasses report through the nested listener, either as an item click with a date or as a child
 * click carrying the card itself.
 */
package com.cynedor.radar.weatherforecast.ui.item;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import unnamed.WeatherAdapter;

public class WeatherItemView extends FrameLayout {

    /**
     * Stays -1 until setAdapterPosition is called.
     */
    protected int adapterPosition = -1;
    protected WeatherAdapter weatherAdapter;
    protected OnWeatherItemClickListener onItemClickListener;

    public WeatherItemView(Context context) {
        this(context, null);
    }

    public WeatherItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WeatherItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Uses the resources' display metrics when available. Only if getResources returns null does
     * it ask a window manager, taken from the activity or from the system service. With no window
     * manager the metrics stay empty and the result is 0, which makes the strips' cell width 0.
     */
    int getScreenWidth(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics;
        if (resources != null) {
            metrics = resources.getDisplayMetrics();
        } else {
            WindowManager wm;
            if (context instanceof Activity) {
                wm = ((Activity) context).getWindowManager();
            } else {
                wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            }
            
            metrics = new DisplayMetrics();
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(metrics);
            }
        }
        
        return metrics != null ? metrics.widthPixels : 0;
    }

    /**
     * Ignores a null view and swallows anything setVisibility throws.
     */
    void setVisibilitySafely(View view, int visibility) {
        if (view != null) {
            try {
                view.setVisibility(visibility);
            } catch (Throwable ignored) {

            }
        }
    }

    public void setAdapterPosition(int position) {
        this.adapterPosition = position;
    }

    public void setOnWeatherItemClick(OnWeatherItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setWeatherAdapter(WeatherAdapter adapter) {
        this.weatherAdapter = adapter;
    }

    public interface OnWeatherItemClickListener {
        void onItemClick(View view, boolean onChildClick, long date);
        void onItemChildClick(WeatherItemView itemView, View view);
    }

    /**
     * Reads onItemClickListener when the click happens, not when the wrapper is built, so a
     * listener set later still receives the fixed date.
     */
    class ItemClickWrapper implements OnClickListener {
        final long date;
        
        ItemClickWrapper(long date) {
            this.date = date;
        }

        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, true, date);
            }
        }
    }
}
