/*
 * Shows a horizontal strip of daily forecasts, each cell with a weekday or today label, a time and
 * a rain probability gauge, and reports taps to the listener inherited from WeatherItemView.
 * onFinishInflate binds the layout and prepares the RecyclerView. setData then passes the forecast
 * list to bindDays, which creates the adapter on its first call and refills it on later ones. Both
 * paths find the first item flagged as today, and an index above 0 is scrolled to once the pending
 * layout has run.
 */
package com.cynedor.radar.weatherforecast.ui.item;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cynedor.radar.weatherforecast.ui.LinearLayoutManagerWithSmoothScroller;

import java.util.ArrayList;

import unnamed.ContextColors;
import unnamed.ColorResources;
import unnamed.DailyForecast;
import unnamed.DailyForecastSet;
import unnamed.LayoutIds;
import unnamed.CollectionUtils;
import unnamed.RainFallBinding;
import unnamed.RainFallInfoBinding;
import unnamed.RecyclerAdapter;
import unnamed.ItemListAdapter;
import unnamed.StringResourceIds;
import unnamed.WeatherTextFormatter;

public class RainFallItemView extends WeatherItemView implements View.OnClickListener {

    private RainFallAdapter adapter;
    private RainFallBinding binding;

    public RainFallItemView(Context context) {
        this(context, null);
    }

    public RainFallItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RainFallItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RainFallItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Adapter for the strip. Width and colours are fixed when it is built, and refilling the list
     * from bindDays finds todayPosition again.
     */
    private class RainFallAdapter extends ItemListAdapter {

        /**
         * Pixel width of every cell, the screen width over 5 truncated: 1080 px gives 216, and
         * 1082 px also gives 216.
         */
        private final int itemWidth;
        private final String todayText;
        private final int normalColor;
        private final int todayColor;
        /**
         * Index of the first forecast flagged today, or 0 when there is none. bindDays overwrites
         * it after a refill, and scrollToToday reads it.
         */
        private int todayPosition;

        // Five items fit across the screen width
        public RainFallAdapter(Context context, ArrayList<DailyForecast> list) {
            super(context);
            
            // Items must be added before findTodayPosition runs, because the search reads the
            // adapter's own list rather than the argument.
            addAll(list);
            int screenWidth = getScreenWidth(context);
            itemWidth = (int) (screenWidth / 5f);
            todayText = context.getString(StringResourceIds.today);
            todayColor = ContextColors.getColor(context, ColorResources.today_color);
            normalColor = Color.WHITE;
            todayPosition = findTodayPosition();

        }

        /**
         * Returns the index of the first item whose isToday is true, scanning from the start. No
         * match returns 0, the same value as today being first, so callers cannot tell the two
         * apart and neither leads to a scroll.
         */
        private int findTodayPosition() {
            int position = 0;
            ArrayList<DailyForecast> itemList = (ArrayList<DailyForecast>) getItemList();
            for (DailyForecast item : itemList) {
                if (item.isToday()) {
                    return position;
                }
                
                position ++;
            }
            
            return 0;
        }

        @Override
        public void onItemBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DailyForecast item = (DailyForecast) getItem(position);
            
            // A null item or a holder of another type is left as it is and keeps whatever it
            // showed before.
            if (item != null && holder instanceof RainFallViewHolder) {
                ((RainFallViewHolder) holder).bind(item);
            }
        }

        @Override
        public RecyclerAdapter.RecyclerViewHolder onItemViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context());
            View itemView = inflater.inflate(LayoutIds.item_rainfall_info, parent, false);
            // Only the height follows the content. The width is forced to the fifth-of-screen size.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            return new RainFallViewHolder(itemView);
        }

        private class RainFallViewHolder extends RecyclerAdapter.RecyclerViewHolder {
            
            private final RainFallInfoBinding binding;

            public RainFallViewHolder(View itemView) {
                super(itemView);
                
                binding = RainFallInfoBinding.bind(itemView);
            }

            private void bind(DailyForecast item) {
                if (item == null) {
                    return;
                }

                // Today's cell gets the today colour and the localized today string in place of a
                // weekday. Every other cell is white and shows its weekday in the forecast's time
                // zone.
                boolean today = item.isToday();
                binding.dayText.setTextColor(today ? todayColor : normalColor);
                binding.timeText.setTextColor(today ? todayColor : normalColor);

                String dayString =  today ? todayText
                        : WeatherTextFormatter.formatWeekday(item.getDate(), item.getTimeZone());
                // The time line is formatted for every cell, today included.
                String timeString = WeatherTextFormatter.formatTime(
                        context(),
                        item.getDate(),
                        item.getTimeZone()
                );
                binding.dayText.setText(dayString);
                binding.timeText.setText(timeString);

                binding.rainProbabilityView.setRainProbability(item.getDayForecast().getPrecipProbability());
            }
        }
    }

    /**
     * Header more button: reports an item click with date 0, the same date sent when a tapped cell
     * has no forecast.
     */
    private void onMoreClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, true, 0);
        }
    }

    /**
     * Turns a cell tap into an item click carrying that forecast's date. Without a listener
     * nothing happens. With no adapter, or no item at the position, date 0 is sent.
     */
    private final RecyclerAdapter.OnItemClickListener itemClickListener = new RecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int adapterPosition) {
            if (onItemClickListener == null) {
                return;
            }
            
            DailyForecast forecast = null;
            if (adapter != null) {
                forecast = (DailyForecast) adapter.getItem(adapterPosition);
            }
            
            onItemClickListener.onItemClick(view, true, forecast != null ? forecast.getDate() : 0);
        }

        @Override
        public void onItemLongClick(View view, int adapterPosition) {

        }
    };

    /**
     * Runs from a posted task so the scroll starts after the RecyclerView has handled the adapter
     * change. Anything thrown is swallowed and the strip stays where it was.
     */
    private void scrollToToday() {
        try {
            binding.recyclerView.smoothScrollToPosition(adapter.todayPosition);
        } catch (Throwable ignored) {

        }
    }

    private void bindDays(ArrayList<DailyForecast> list) {
        // A null or empty list leaves the strip exactly as it was.
        if (!CollectionUtils.isNotEmpty(list)) {
            return;
        }
        
        // Only the first call builds the adapter, so its cell width, colours and today text come
        // from the context at that time and are kept for later refills.
        if (adapter == null) {
            adapter = new RainFallAdapter(getContext(), list);
            adapter.setOnItemClickListener(itemClickListener);
            binding.recyclerView.setAdapter(adapter);
        } else {
            try {
                adapter.clear();
                adapter.addAll(list);
                // Recomputed after addAll so the search sees the new items, and before
                // notifyDataSetChanged so the scroll uses the fresh index. An exception here is
                // swallowed, and the scroll check below still runs.
                adapter.todayPosition = adapter.findTodayPosition();
                adapter.notifyDataSetChanged();
            } catch (Throwable ignored) {

            }
        }

        // An index of 0, whether today is first or absent, never scrolls, so after a refill the
        // strip keeps its earlier offset.
        if (adapter.todayPosition > 0) {
            binding.recyclerView.post(() -> scrollToToday());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        
        // The binding must exist before setData runs, because bindDays uses it without a check.
        binding = RainFallBinding.bind(this);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getContext()));
        binding.header.setMoreOnClick(v -> onMoreClick(v));
    }

    /**
     * A null set is ignored, and anything thrown while binding is swallowed so it never reaches
     * the caller.
     */
    public void setData(DailyForecastSet dailyForecastSet) {
        if (dailyForecastSet == null) {
            return;
        }
        
        try {
            bindDays(dailyForecastSet.getForecasts());
        } catch (Throwable ignored) {

        }
    }

}
