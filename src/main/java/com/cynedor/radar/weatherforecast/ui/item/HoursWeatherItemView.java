/*
 * Shows hourly forecasts in a RecyclerView whose items are each one fifth of the screen width.
 * setData passes the hours to bindHours, which creates a HourlyAdapter on the first call and
 * replaces its contents on later calls. Both paths mark the first hour flagged as now. When that
 * hour is past position 0, a smooth scroll to it is posted. Taps on the card body or header report
 * false with time 0, while taps on an hour item report false with that hour's time.
 */
package com.cynedor.radar.weatherforecast.ui.item;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cynedor.radar.weatherforecast.ui.LinearLayoutManagerWithSmoothScroller;

import java.util.ArrayList;

import unnamed.WeatherTextFormatter;
import unnamed.HoursWeatherBinding;
import unnamed.LayoutIds;
import unnamed.WeatherCondition;
import unnamed.DeviceUtils;
import unnamed.ColorResources;
import unnamed.ContextColors;
import unnamed.HourlyForecast;
import unnamed.CollectionUtils;
import unnamed.ItemListAdapter;
import unnamed.RecyclerAdapter;
import unnamed.StringResourceIds;
import unnamed.HourItemBinding;
import unnamed.WeatherAnimations;
import unnamed.HoursData;

/**
 * 72小时预报.
 */
public class HoursWeatherItemView extends WeatherItemView {

    @Nullable
    private HoursWeatherBinding binding;
    @Nullable
    private HourlyAdapter adapter;

    public HoursWeatherItemView(Context context) {
        this(context, null);
    }

    public HoursWeatherItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoursWeatherItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HoursWeatherItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    //region ViewClick Listener
    private final OnClickListener clickListener = view -> onHourClick(view);

    /**
     * Taps on the card body or header are reported with false and a time of 0; nothing happens
     * without a listener.
     */
    private void onHourClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, false, 0);
        }
    }
    //endregion

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        Context context = getContext();

        binding = HoursWeatherBinding.bind(this);
        // The list's size does not depend on its adapter contents, so data changes need no
        // relayout of the list itself.
        binding.hoursList.setHasFixedSize(true);
        binding.hoursList.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(context));
        // The title picks the 120-hour or 72-hour string from the device setting.
        binding.titleView.setText(DeviceUtils.isExtendedForecastEnabled(context) ? StringResourceIds._120_hours : StringResourceIds._72_hours);
        binding.contentLayout.setOnClickListener(clickListener);
        binding.headerView.setMoreOnClick(clickListener);
    }

    public void setData(@Nullable HoursData data) {
        if (data != null) {
            // Failures while binding are swallowed, so bad data leaves the list as it was rather
            // than crashing.
            try {
                bindHours(data.getHours());
            } catch (Throwable ignore) {
            }
        }
    }

    private void bindHours(ArrayList<HourlyForecast> hours) {
        // A null or empty list returns early and keeps the adapter's current items.
        if (!CollectionUtils.isNotEmpty(hours)) {
            return;
        }

        //init or update adapter data
        if (adapter == null) {
            // On the first call the constructor marks the current hour and adds the items; the
            // click listener is set before the adapter is attached.
            adapter = new HourlyAdapter(getContext(), hours);
            adapter.setOnItemClickListener(hourClickListener);
            binding.hoursList.setAdapter(adapter);
        } else try {
            // Later calls clear the items, add the new ones, re-mark the current hour, then
            // refresh the whole list.
            adapter.clear();
            adapter.addAll(hours);
            adapter.markCurrentHour(hours);
            adapter.notifyDataSetChanged();
        } catch (Throwable ignore) {
        }

        //scroll to current hour
        if (adapter.currentIndex > 0) {
            binding.hoursList.post(() -> scrollToCurrent());
        }
    }

    /**
     * Item taps report the tapped hour's time; if the adapter or the item is missing, the time is
     * 0. Long clicks are ignored.
     */
    private final RecyclerAdapter.OnItemClickListener hourClickListener = new RecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (onItemClickListener != null) {
                WeatherCondition weather = adapter != null ? (HourlyForecast) adapter.getItem(position) : null;
                onItemClickListener.onItemClick(view, false, weather != null ? weather.getTime() : 0);
            }
        }

        @Override
        public void onItemLongClick(View view, int position) {
        }
    };

    /**
     * The index is read when the posted task runs, not when it was posted, and any failure is
     * swallowed.
     */
    private void scrollToCurrent() {
        try {
            binding.hoursList.smoothScrollToPosition(adapter.currentIndex);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Holds the hours, the highlight colors and the fixed item width; currentIndex is read by the
     * outer view to decide where to scroll.
     */
    private class HourlyAdapter extends ItemListAdapter {
        private final int todayColor;
        private final int otherColor;
        private final int itemWidth;
        private int currentIndex;

        HourlyAdapter(Context context, ArrayList<HourlyForecast> hours) {
            super(context);
            // A screen width of 1080 gives items 216 wide, so five fit across.
            itemWidth = (int) (getScreenWidth(context) / 5f);
            todayColor = ContextColors.getColor(context, ColorResources.today_color);
            otherColor = Color.WHITE;
            // The current hour is marked before the items are added, matching the order used on
            // later updates.
            markCurrentHour(hours);
            addAll(hours);
        }

        /**
         * The first hour flagged as now wins; if none is flagged, currentIndex keeps its earlier
         * value, which is 0 for a new adapter.
         */
        void markCurrentHour(ArrayList<HourlyForecast> hours) {
            int index = 0;
            for (WeatherCondition hour : hours) {
                if (hour.isNow()) {
                    currentIndex = index;
                    break;
                }
                index += 1;
            }
        }

        @Override
        public RecyclerViewHolder onItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context())
                    .inflate(LayoutIds.item_hours_weather_info, parent, false);
            // These params replace those from inflation, so every item gets the fixed width and
            // wraps its height.
            view.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            return new HourViewHolder(view);
        }

        @Override
        public void onItemBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HourlyForecast hour = (HourlyForecast) getItem(position);
            // A null item or a holder of another type is left unbound.
            if (hour != null && holder instanceof HourViewHolder) {
                ((HourViewHolder) holder).bind(hour, position);
            }
        }

        /**
         * 绑定单个小时预报，当前小时或带日期的时间文本高亮显示
         */
        private class HourViewHolder extends RecyclerViewHolder {
            private final HourItemBinding binding;

            HourViewHolder(@NonNull View itemView) {
                super(itemView);
                binding = HourItemBinding.bind(itemView);
            }

            private void bind(HourlyForecast hour, int position) {
                boolean isNow = hour.isNow();
                String time = WeatherTextFormatter.formatHour(context(), hour.getTime(), hour.getTimeZone());
                // The current hour and any formatted time containing "/" get todayColor; all
                // others are white.
                binding.tvTime.setTextColor(isNow || time.contains("/")
                        ? todayColor : otherColor);
                if (isNow) {
                    // For the current hour the "now" label replaces the time text, while the color
                    // was already chosen from the formatted time.
                    binding.tvTime.setText(StringResourceIds.now);
                } else {
                    binding.tvTime.setText(time);
                }

                binding.tvTemperature.setText(WeatherTextFormatter.formatTemperature(context(), hour.getTemperature()));
                binding.tvPrecip.setText(hour.getPrecipProbability() + "%");
                binding.weatherIcon.setAnimation(WeatherAnimations.getAnimation(context(), hour.getIconCode()));
            }
        }
    }
}
