/*
 * Shows a location's daily forecast as swipeable day pages with one tab per day, each page a list
 * of detail rows for the day or night half. onCreate reads the city, target date and day/night
 * flag from the intent, loads forecasts through runInBackground and hands control back through
 * postSync to onForecastLoaded. onForecastLoaded finds today's and the requested day's positions
 * and wires up the pager and tabs. The forecasts list, selectedIndex and todayIndex are shared by
 * the pager adapter, the tab callbacks and the loader, so the adapter is only created after
 * forecasts is filled. Tapping a day or night label on a page rebuilds that page's rows for that
 * half.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.WeakAlertDialog;
import androidx.appcompat.widget.WrapLinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.cynedor.radar.weatherforecast.model.LocationCity;

import java.util.ArrayList;

import unnamed.ActivityDailyBinding;
import unnamed.CollectionUtils;
import unnamed.ContextColors;
import unnamed.ColorResources;
import unnamed.DailyDetailAdapter;
import unnamed.DailyForecast;
import unnamed.DetailItem;
import unnamed.DrawableResources;
import unnamed.DailyForecastLoader;
import unnamed.LayoutIds;
import unnamed.PeriodForecast;
import unnamed.StringResourceIds;
import unnamed.StyleRes;
import unnamed.ViewIds;
import unnamed.WeatherBackground;
import unnamed.WeatherTextFormatter;

public class DailyActivity extends AppBaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    private ActivityDailyBinding binding;
    /**
     * Raw list of DailyForecast set by loadForecasts and read by position in the adapter and in
     * updateWeatherBackground, so every position used must be below its size.
     */
    private ArrayList forecasts;
    private LocationCity locationCity;
    /**
     * Pager position of the day matching dateItem; stays 0 when no day matches.
     */
    private int selectedIndex;
    /**
     * Position of the day reporting isToday, whose tab text is faded while another tab is
     * selected; stays 0 when no day matches.
     */
    private int todayIndex;
    /**
     * Time from the DATE_ITEM extra, compared with each day through isSameDay; 0 when the intent
     * lacks it.
     */
    private long dateItem;
    /**
     * Chooses which half, day or night, every page shows when it is first built.
     */
    private boolean dayTime;

    /**
     * Appends one header and twelve rows for a single half of a day. The half is chosen by
     * periodForecast.isDayTime(), not by which getter produced it. A day half gets the day
     * feels-like temperature, the maximum, sunrise and sunset; a night half gets the night
     * feels-like temperature, the minimum, moonrise and moonset. A null periodForecast leaves the
     * list untouched.
     */
    private void addDetailItems(ArrayList arrayList, DailyForecast dailyForecast, PeriodForecast periodForecast) {
        if (periodForecast == null) {
            return;
        }
        boolean isDay = periodForecast.isDayTime();
        if (isDay) {
            arrayList.add(DetailItem.DAY.header());
            arrayList.add(DetailItem.of(DrawableResources.vector_hours_feel_temperature, getString(StringResourceIds.feel_temperature), WeatherTextFormatter.formatTemperature(this, dailyForecast.getDayFeelsLike())));
            arrayList.add(DetailItem.of(DrawableResources.vector_days_max_temperature, getString(StringResourceIds.max_temperature), WeatherTextFormatter.formatTemperature(this, dailyForecast.getMaxTemperature())));
        } else {
            arrayList.add(DetailItem.NIGHT.header());
            arrayList.add(DetailItem.of(DrawableResources.vector_hours_feel_temperature, getString(StringResourceIds.feel_temperature), WeatherTextFormatter.formatTemperature(this, dailyForecast.getNightFeelsLike())));
            arrayList.add(DetailItem.of(DrawableResources.vector_days_min_temperature, getString(StringResourceIds.min_temperature), WeatherTextFormatter.formatTemperature(this, dailyForecast.getMinTemperature())));
        }
        // UV comes from the whole day, so both halves show the same value.
        arrayList.add(DetailItem.of(DrawableResources.vector_hours_uitraviolet, getString(StringResourceIds.uitraviolet_level), dailyForecast.getUvIndex()+", "+dailyForecast.getUvDescription()));
        // The probability is printed as-is with a percent sign, e.g. 40 becomes "40%".
        arrayList.add(DetailItem.of(DrawableResources.vector_hours_rain_probability, getString(StringResourceIds.rain_probability), (periodForecast.getPrecipProbability())+"%"));
        arrayList.add(DetailItem.of(DrawableResources.vector_hours_rain, getString(StringResourceIds.rain_count), WeatherTextFormatter.formatPrecipitation(this, periodForecast.getRainAmount())));
        arrayList.add(DetailItem.of(DrawableResources.vector_hours_snow, getString(StringResourceIds.snow_count), WeatherTextFormatter.formatSnowfall(this, periodForecast.getSnowAmount())));
        arrayList.add(DetailItem.of(DrawableResources.vector_hours_ice, getString(StringResourceIds.ice_count), WeatherTextFormatter.formatPrecipitation(this, periodForecast.getIceAmount())));
        arrayList.add(DetailItem.of(DrawableResources.vector_hours_wind_direct, getString(StringResourceIds.wind_direct), WeatherTextFormatter.formatWindDirection(this, periodForecast.getWindDirection(), periodForecast.getWindDescription())));
        arrayList.add(DetailItem.of(DrawableResources.vector_hours_wind_speed, getString(StringResourceIds.wind_speed), WeatherTextFormatter.getWindSpeed(this, periodForecast.getWindSpeed())));
        arrayList.add(DetailItem.of(DrawableResources.vector_hours_wind_gust, getString(StringResourceIds.wind_gust), WeatherTextFormatter.getWindSpeed(this, periodForecast.getWindGust())));
        if(isDay) {
            arrayList.add(DetailItem.of(DrawableResources.vector_days_sunrise, getString(StringResourceIds.sunrise), WeatherTextFormatter.formatTime(this, dailyForecast.getSunrise(), dailyForecast.getTimeZone())));
            arrayList.add(DetailItem.of(DrawableResources.vector_days_sunset, getString(StringResourceIds.sunset), WeatherTextFormatter.formatTime(this, dailyForecast.getSunset(), dailyForecast.getTimeZone())));
        } else {
            arrayList.add(DetailItem.of(DrawableResources.vector_days_moonrise, getString(StringResourceIds.moonrise), WeatherTextFormatter.formatTime(this, dailyForecast.getMoonrise(), dailyForecast.getTimeZone())));
            arrayList.add(DetailItem.of(DrawableResources.vector_days_moonset, getString(StringResourceIds.moonset), WeatherTextFormatter.formatTime(this, dailyForecast.getMoonset(), dailyForecast.getTimeZone())));
        }
    }

    /**
     * Runs after loadForecasts has filled forecasts. The spinner is hidden first so it goes away
     * even when there is nothing to show; a null or empty list leaves the pager without an
     * adapter.
     */
    private void onForecastLoaded() {
        setVisibility(binding.progressLoading, View.GONE);
        if (CollectionUtils.isEmpty(forecasts)) return;
        try {
            // Must run before the adapter and tab setup, since both read selectedIndex and
            // todayIndex.
            findTodayIndex(forecasts);
            binding.viewPager.setAdapter(new DayPagerAdapter());

            // For selectedIndex 0 the first day's background is loaded directly; otherwise the
            // pager jumps to the selected day without animation and no background is loaded here.
            if (selectedIndex > 0) {
                binding.viewPager.setCurrentItem(selectedIndex, false);
            } else {
                updateWeatherBackground(0);
            }

            binding.tabLayout.addOnTabSelectedListener(this);
            binding.tabLayout.setupWithViewPager(binding.viewPager);

            // When the opening day is not today, today's tab starts in the faded color;
            // onTabSelected and onTabUnselected switch it afterwards.
            if(selectedIndex != todayIndex) {
                TabLayout.Tab tab = binding.tabLayout.getTabAt(todayIndex);
                if(tab != null) {
                    setTodayTextColor(tab.view, false);
                }
            }
        } catch(Throwable t) { }
    }

    /**
     * Writes forecasts and only then posts onForecastLoaded, which reads it; both loader flags are
     * false here.
     */
    private void loadForecasts() {
        forecasts = DailyForecastLoader.INSTANCE.loadDailyForecasts(this, locationCity.getKey(), false, false);
        postSync(this::onForecastLoaded);
    }

    private void loadForecastsAsync() {
        runInBackground(this::loadForecasts);
    }

    /**
     * Loads the background image of the day at position; a null list, an out-of-range position or
     * a day without a background does nothing.
     */
    private void updateWeatherBackground(int position) {
        DailyForecast dailyForecast = forecasts != null && forecasts.size() > position ? (DailyForecast) forecasts.get(position) : null;
        WeatherBackground background = dailyForecast != null ? dailyForecast.getBackground() : null;
        if(background != null) {
            loadBackgroundImage(background.getWeatherCode(), background.getCategory(), background.getVariant());
        }
    }

    /**
     * Scans the days and records today's position and dateItem's position, each match overwriting
     * the earlier value. Example: days [yesterday, today, tomorrow] with dateItem on tomorrow give
     * todayIndex 1 and selectedIndex 2, and the loop stops after index 2 because both are above 0.
     * If either match is at index 0, the early stop never fires and the scan runs to the end.
     */
    private void findTodayIndex(ArrayList dailyForecasts) {
        if (CollectionUtils.isNotEmpty(dailyForecasts)) {
            for (int index = 0, count = dailyForecasts.size(); index < count; index++) {
                DailyForecast df = (DailyForecast) dailyForecasts.get(index);
                if (df.isToday()) todayIndex = index;
                if (df.isSameDay(dateItem)) selectedIndex = index;
                if (todayIndex > 0 && selectedIndex > 0) break;
            }
        }
    }

    /**
     * Walks the tab's view tree recursively and colors every TextView with the full today color
     * when isToday is true, or its faded variant otherwise; a null layout or one without children
     * changes nothing.
     */
    private void setTodayTextColor(ViewGroup layout, boolean isToday) {
        int count = layout != null ? layout.getChildCount() : 0;
        if (count > 0) {
            for (int index = 0; index < count; index++) {
                View view = layout.getChildAt(index);
                if (view instanceof ViewGroup) {
                    setTodayTextColor((ViewGroup) view, isToday);
                } else if (view instanceof TextView) {
                    ((TextView) view).setTextColor(ContextColors.getColor(this, isToday ? ColorResources.today_color : ColorResources.today_color_alpha));
                }
            }
        }
    }

    /**
     * Formats the four rise and set times in the day's own time zone and shows them in a dialog
     * whose only button just closes it. Any exception while building it is swallowed and no dialog
     * appears.
     */
    private void showSunriseTips(DailyForecast dailyForecast) {
        try {
            String sunrise = WeatherTextFormatter.formatTime(this, dailyForecast.getSunrise(), dailyForecast.getTimeZone());
            String sunset = WeatherTextFormatter.formatTime(this, dailyForecast.getSunset(), dailyForecast.getTimeZone());
            String moonrise = WeatherTextFormatter.formatTime(this, dailyForecast.getMoonrise(), dailyForecast.getTimeZone());
            String moonset = WeatherTextFormatter.formatTime(this, dailyForecast.getMoonset(), dailyForecast.getTimeZone());

            View view = LayoutInflater.from(this).inflate(LayoutIds.dialog_sunrise_tips, null);
            TextView sunriseValue = view.findViewById(ViewIds.text_sunrise);
            TextView sunsetValue = view.findViewById(ViewIds.text_sunset);
            TextView moonriseValue = view.findViewById(ViewIds.text_moonrise);
            TextView moonsetValue = view.findViewById(ViewIds.text_moonset);
            sunriseValue.setText(sunrise);
            sunsetValue.setText(sunset);
            moonriseValue.setText(moonrise);
            moonsetValue.setText(moonset);
            new WeakAlertDialog.Builder(this, StyleRes.CustomThemeDialog)
                .setTitle(StringResourceIds.sunrise_title).setView(view)
                .setPositiveButton(StringResourceIds.dialog_button_ok, null).show();
        } catch(Throwable throwable) { }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only today's tab changes color; every selection also swaps the background to the chosen
        // day.
        int position = tab.getPosition();
        if(position == todayIndex) setTodayTextColor(tab.view, true);
        updateWeatherBackground(position);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if(tab.getPosition() == todayIndex) setTodayTextColor(tab.view, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) { }

    @Override
    public void onClick(View v) {
        if(v.getId() == ViewIds.btn_back) finishActivityOnBackButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // With no intent the city is null, dateItem is 0 and the day view is used; a missing or
        // invalid city closes the activity before any layout is inflated.
        locationCity = intent != null ? intent.getParcelableExtra("LOCATION_CITY") : null;
        dateItem = intent != null ? intent.getLongExtra("DATE_ITEM", 0L) : 0L;
        // A missing intent or a missing DAY_TIME extra both mean the day view.
        dayTime = intent == null || intent.getBooleanExtra("DAY_TIME", true);

        if(locationCity == null || !locationCity.isValid()) {
            finish();
            return;
        }

        binding = ActivityDailyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.textTitle.setText(locationCity.getName()+" \u2022 "+getText(StringResourceIds.daily_weather_forecast));
        binding.btnBack.setOnClickListener(this);

        loadDefaultBackground();
        cacheDimWidth();
        showDimView();
        setDimAlpha(0.5F);
        registerBackPressHandler();
        displayAdaptiveNativeAdToView(binding.includeNativeAd.adContainer);
        // Loading starts last, after binding exists, because onForecastLoaded writes into its
        // views.
        loadForecastsAsync();
    }

    /**
     * Builds one page per day on demand. Each page is its own RecyclerView, used both as the page
     * view and as the page key, so isViewFromObject compares by identity and destroyItem removes
     * that same view.
     */
    private class DayPagerAdapter extends PagerAdapter {

        private final LayoutInflater inflater;

        DayPagerAdapter() {
            inflater = LayoutInflater.from(DailyActivity.this);
        }

        /**
         * The detail icon opens the rise/set dialog; the day or night label refills this page's
         * adapter with that half's rows. Any other child id leaves the new list empty, so the page
         * ends up with no rows.
         */
        private void onChildClicked(DailyForecast dailyForecast, DailyDetailAdapter adapter, View parent, View child, int position) {
            try {
                int childId = child.getId();
                if (childId == ViewIds.iv_detail) {
                    showSunriseTips(dailyForecast);
                    return;
                }
                ArrayList arrayList = new ArrayList();
                if (childId == ViewIds.tv_day_weather) {
                    DailyActivity.this.addDetailItems(arrayList, dailyForecast, dailyForecast.getDayForecast());
                }
                else if (childId == ViewIds.tv_night_weather) {
                    DailyActivity.this.addDetailItems(arrayList, dailyForecast, dailyForecast.getNightForecast());
                }
                adapter.clear();
                adapter.addAll(arrayList);
                adapter.notifyDataSetChanged();
            } catch (Throwable t) { }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // forecasts is not empty here, because the adapter is only installed after
            // onForecastLoaded checks it.
            return forecasts.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            DailyForecast dailyForecast = (DailyForecast) forecasts.get(position);
            // Tab titles are the day's date formatted in that day's time zone.
            return WeatherTextFormatter.formatDayTitle(DailyActivity.this, dailyForecast.getDate(), dailyForecast.getTimeZone());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RecyclerView recyclerView = new RecyclerView(DailyActivity.this);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new WrapLinearLayoutManager(DailyActivity.this));

            DailyForecast dailyForecast = (DailyForecast) forecasts.get(position);
            ArrayList arrayList = new ArrayList();
            // Every page starts with the same half, taken from the DAY_TIME extra, whichever day
            // it shows.
            if(dayTime) {
                addDetailItems(arrayList, dailyForecast, dailyForecast.getDayForecast());
            }
            else {
                addDetailItems(arrayList, dailyForecast, dailyForecast.getNightForecast());
            }
            DailyDetailAdapter adapter = new DailyDetailAdapter(DailyActivity.this);
            // The listener captures this page's day and adapter, so a tap only rebuilds its own
            // page.
            adapter.setOnChildItemClickListener((view, child, itemPosition) -> onChildClicked(dailyForecast, adapter, view, child, itemPosition));
            adapter.addAll(arrayList);
            adapter.setDailyForecast(dailyForecast);
            recyclerView.setAdapter(adapter);

            container.addView(recyclerView);
            return recyclerView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
