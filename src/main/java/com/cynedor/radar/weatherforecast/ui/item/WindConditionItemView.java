/*
 * Shows a horizontal strip of daily forecasts. Each cell has a weekday or today label, a time, a
 * wind description, a rotated wind arrow, and a chart given the day's temperature, its neighbours'
 * temperatures and a range. setData passes the list to bindDays, which builds the adapter on first
 * use and afterwards refills it and recomputes the range, so every cell's chart gets one minimum
 * and maximum taken from the whole list. The adapter also records the last item flagged today, and
 * an index above 0 is scrolled to after the pending layout. Cell taps and the header more button
 * reach the listener inherited from WeatherItemView.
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

import unnamed.ColorResources;
import unnamed.ContextColors;
import unnamed.DailyForecast;
import unnamed.DailyForecastSet;
import unnamed.ForecastDetails;
import unnamed.LayoutIds;
import unnamed.CollectionUtils;
import unnamed.RecyclerAdapter;
import unnamed.ItemListAdapter;
import unnamed.StringResourceIds;
import unnamed.WeatherTextFormatter;
import unnamed.WindConditionBinding;
import unnamed.WindConditionInfoBinding;

public class WindConditionItemView extends WeatherItemView {

    private WindConditionBinding binding;
    private WindConditionAdapter adapter;

    public WindConditionItemView(Context context) {
        this(context, null);
    }

    public WindConditionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindConditionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WindConditionItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Adapter for the strip. todayPosition is recomputed whenever computeTempRange runs.
     */
    private class WindConditionAdapter extends ItemListAdapter {

        /**
         * Screen width over 5, truncated: a 1440 px screen gives 288 px per cell.
         */
        private final int itemWidth;

        /**
         * These start at the int extremes so the first item sets both. Each computeTempRange resets
         * them.
         */
        private int maxTemp = Integer.MIN_VALUE;
        private int minTemp = Integer.MAX_VALUE;
        /**
         * Last index flagged today, or 0 when none; read by scrollToToday and bindDays.
         */
        private int todayPosition;
        private final int normalColor;

        private final String todayText;
        private final int todayColor;

        public WindConditionAdapter(Context context, ArrayList<DailyForecast> list) {
            super(context);
            
            int screenWidth = getScreenWidth(context);
            itemWidth = (int) (screenWidth / 5f);
            todayColor = ContextColors.getColor(context, ColorResources.today_color);
            normalColor = Color.WHITE;
            todayText = context.getString(StringResourceIds.today);
            
            // computeTempRange reads the argument, not the adapter's list, so it can run before
            // addAll.
            computeTempRange(list);
            addAll(list);
        }

        /**
         * Widens the range with each temperature, rounded to the nearest int. The comparison uses
         * the unrounded value, so 20.4 after a max of 20 sets it to 20 again. The last item marked
         * today sets todayPosition, and with none it is 0.
         */
        private void computeTempRange(ArrayList<DailyForecast> list) {
            int position = 0;
            maxTemp = Integer.MIN_VALUE;
            minTemp = Integer.MAX_VALUE;
            todayPosition = 0;
            
            for (DailyForecast forecast : list) {
                ForecastDetails details = forecast.getDayForecast();

                double temperature = details.getTemperature();
                // Example with 18.6, 21.5, 17.2: the first item sets both ends to 19, 21.5 raises
                // the maximum to 22, and 17.2 lowers the minimum to 17. A NaN temperature fails
                // both tests and is skipped, so an all-NaN list leaves both at their extremes.
                if (temperature > maxTemp) {
                    maxTemp = (int) Math.round(temperature);
                }

                if (temperature < minTemp) {
                    minTemp = (int) Math.round(temperature);
                }
                
                if (forecast.isToday()) {
                    todayPosition = position;
                }
                
                position ++;
            }
        }

        @Override
        public void onItemBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DailyForecast item = (DailyForecast) getItem(position);
            // A null item or another holder type is skipped, and the holder keeps its earlier
            // content.
            if (item != null && holder instanceof WindConditionViewHolder) {
                ((WindConditionViewHolder) holder).bind(item, position);
            }
        }

        @Override
        public RecyclerAdapter.RecyclerViewHolder onItemViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context());
            View itemView = inflater.inflate(LayoutIds.item_wind_condition_info, parent, false);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            return new WindConditionViewHolder(itemView);
        }

        private class WindConditionViewHolder extends RecyclerAdapter.RecyclerViewHolder {

            private final WindConditionInfoBinding binding;

            WindConditionViewHolder(View itemView) {
                super(itemView);
                binding = WindConditionInfoBinding.bind(itemView);
            }

            private void bind(DailyForecast item, int position) {

                // The weekday and time come from the day forecast's own time and zone, not from
                // the item's date.
                boolean isToday = item.isToday();
                ForecastDetails details = item.getDayForecast();

                // Today's cell uses the today colour and the localized today string; every other
                // cell is white.
                binding.dayText.setTextColor(isToday ? todayColor : normalColor);
                binding.timeText.setTextColor(isToday ? todayColor : normalColor);

                String dayText = isToday ? todayText
                        : WeatherTextFormatter.formatWeekday(details.getTime(), details.getTimeZone());
                binding.dayText.setText(dayText);

                String timeText = WeatherTextFormatter.formatTime(
                        context(),
                        details.getTime(),
                        details.getTimeZone()
                );
                binding.timeText.setText(timeText);
                binding.descriptionText.setText(details.getWindDescription());

                float rotation = WeatherTextFormatter.getWindArrowRotation(details.getWindDirection());
                binding.windArrow.setRotation(rotation);

                // Every cell receives the same rounded minimum and maximum from the whole list,
                // while its own values are unrounded.
                binding.windSpeedChart.maxValue = maxTemp;
                binding.windSpeedChart.minValue = minTemp;

                // Edge items have no neighbour on one side; Double.MIN_NORMAL stands in for it
                if (position == 0) {
                    binding.windSpeedChart.leftValue = Double.MIN_NORMAL;
                    binding.windSpeedChart.centerValue = details.getTemperature();
                    // With a single item only this branch runs, so both sides get
                    // Double.MIN_NORMAL. With more items, the right side reads item 1.
                    binding.windSpeedChart.rightValue = getItemCount() > 1
                            ? ((DailyForecast) getItem(position + 1)).getDayForecast().getTemperature() : Double.MIN_NORMAL;
                    
                } else if (position == getItemCount() - 1) {
                    // Reached only when there are at least two items, so position - 1 is a valid
                    // index.
                    binding.windSpeedChart.leftValue = ((DailyForecast) getItem(position - 1)).getDayForecast().getTemperature();
                    binding.windSpeedChart.centerValue = details.getTemperature();
                    binding.windSpeedChart.rightValue = Double.MIN_NORMAL;
                    
                } else {
                    // Middle items read both neighbours, which always exist here.
                    binding.windSpeedChart.leftValue = ((DailyForecast) getItem(position - 1)).getDayForecast().getTemperature();
                    binding.windSpeedChart.centerValue = details.getTemperature();
                    binding.windSpeedChart.rightValue = ((DailyForecast) getItem(position + 1)).getDayForecast().getTemperature();
                }
            }
        }
    }

    /**
     * Sends the tapped forecast's date. Without an adapter, or with no item at that position, the
     * date is 0. Without a listener nothing happens.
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
     * Header more button: an item click with date 0, the same date sent for a tap with no
     * forecast.
     */
    private void onMoreClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, true, 0);
        }
    }

    /**
     * Posted from bindDays so it runs after the adapter change has been handled; anything thrown
     * is swallowed.
     */
    private void scrollToToday() {
        try {
            binding.recyclerView.smoothScrollToPosition(adapter.todayPosition);
        } catch (Throwable ignored) {

        }
    }

    private void bindDays(ArrayList<DailyForecast> forecasts) {
        // A null or empty list leaves the strip unchanged.
        if (!CollectionUtils.isNotEmpty(forecasts)) {
            return;
        }
        
        // Only the first call builds the adapter, so cell width, colours and today text are fixed
        // from that call's context.
        if (adapter == null) {
            adapter = new WindConditionAdapter(getContext(), forecasts);
            adapter.setOnItemClickListener(itemClickListener);
            binding.recyclerView.setAdapter(adapter);
        } else {
            try {
                adapter.clear();
                adapter.addAll(forecasts);
                // Recomputed before notifyDataSetChanged so rebound cells and the scroll below use
                // the new range and today index. Any exception is swallowed, and the scroll check
                // still runs.
                adapter.computeTempRange(forecasts);
                adapter.notifyDataSetChanged();
            } catch (Throwable ignored) {
                
            }
        }

        // Index 0, whether today is first or absent, never scrolls, so a refill keeps the strip's
        // earlier offset.
        if (adapter.todayPosition > 0) {
            binding.recyclerView.post(() -> scrollToToday());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        Context context = getContext();
        
        binding = WindConditionBinding.bind(this);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(context));
        binding.header.setMoreOnClick(v -> onMoreClick(v));
    }

    /**
     * A null set is ignored, and exceptions from binding do not reach the caller.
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
