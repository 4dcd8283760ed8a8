/*
 * Builds the RemoteViews for the 4x3 home-screen weather widget in one of thirteen visual styles,
 * reading all data from the shared WeatherState singleton. buildViews first reloads that state
 * when any part is missing, then picks a style builder from the stored style number; without
 * current weather or hourly data it returns an empty placeholder layout instead. Each style
 * builder inflates its own content layout and sets its clock and date patterns, text and click
 * targets. Every style except the info style passes its content to wrapWithLayout, which nests it
 * in landscape and portrait frames with a style-specific background. fillSixHours, fillHours and
 * fillDays copy forecast list entries into fixed view slots, starting from the current hour or
 * from today.
 */
package com.cynedor.radar.weatherforecast.appwidget;

import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.WeatherTextFormatter;
import unnamed.TimeFormat;
import unnamed.WidgetIntents;
import unnamed.ViewIds;
import unnamed.LayoutIds;
import unnamed.WidgetPreferences;
import unnamed.WeatherData;
import unnamed.DailyForecast;
import unnamed.HourlyForecast;
import unnamed.CollectionUtils;
import unnamed.DrawableResources;
import unnamed.LocaleUtils;
import unnamed.StringResourceIds;
import unnamed.WeatherIcons;

/**
 * Singleton provider for the 4x3 size; it extends the 4x2 provider and reuses its click intents
 * and the slot id arrays (timeTextIds, temperatureIds, weatherIconIds, temperatureRangeIds) that
 * the fill helpers index into.
 */
public class AppWidget4X3 extends AppWidget4X2 {
    /**
     * Created eagerly when the class loads, so getInstance normally returns this object; volatile
     * makes a replacement written under the lock visible to other threads.
     */
    private static volatile AppWidget4X3 instance = new AppWidget4X3();
    /**
     * Hourly icon slots used by fillSixHours, where index i writes to slot i. The length of
     * 6 matches the six hours that method shows.
     */
    private final int[] iconIds = {
            ViewIds.widget_icon10, ViewIds.widget_icon20, ViewIds.widget_icon30,
            ViewIds.widget_icon40, ViewIds.widget_icon50, ViewIds.widget_icon60};
    /**
     * Date slots indexed by outIdx in fillDays. Passing more than 6 days would run past the end
     * of this array.
     */
    private final int[] dateIds = {
            ViewIds.widget_date10, ViewIds.widget_date20, ViewIds.widget_date30,
            ViewIds.widget_date40, ViewIds.widget_date50, ViewIds.widget_date60};

    /**
     * Returns the shared provider, creating one only when the field is null.
     */
    public static synchronized AppWidget4X3 getInstance() {
        if (instance == null) {
            synchronized (AppWidget4X3.class) {
                if (instance == null) {
                    instance = new AppWidget4X3();
                }
            }
        }
        return instance;
    }

    @Override
    protected Class getWidgetClass() {
        return AppWidget4X3.class;
    }

    @Override
    protected void applyClickIntents(Context context, RemoteViews remoteViews, WeatherState weatherState) {
        // Calling super first keeps the parent's click targets; the 4x3 layouts add one more, the
        // widget_style view, tied to the current location.
        super.applyClickIntents(context, remoteViews, weatherState);
        remoteViews.setOnClickPendingIntent(ViewIds.widget_style,
                WidgetIntents.createStyleIntent(context, weatherState.location));
    }

    @Override
    protected RemoteViews buildViews(Context context) {
        WeatherState weatherState = WeatherState.getInstance();
        // Reloads when any of the five fields is missing, although only currentWeather and
        // hourlyForecasts are required below; after loading, todayForecast may still be null,
        // which is why the style builders check it.
        if (weatherState.currentWeather == null || weatherState.location == null ||
                weatherState.hourlyForecasts == null || weatherState.dailyForecasts == null ||
                weatherState.todayForecast == null) {
            weatherState.load(context);
        }
        // Only these two fields decide between a styled widget and the placeholder; dailyForecasts
        // and location are not rechecked here.
        if (weatherState.currentWeather != null && weatherState.hourlyForecasts != null) {
            // Both 5 and any number outside 0 to 12 reach the default branch, which builds the
            // sunset style; for example, a stored 9 builds the countdown layout.
            switch (WidgetPreferences.getWidgetStyle(context, 5)) {
                case 0:
                    return buildInfoStyle(context, weatherState);
                case 1:
                    return buildDarkStyle(context, weatherState);
                case 2:
                    return buildMountainStyle(context, weatherState);
                case 3:
                    return buildSeaStyle(context, weatherState);
                case 4:
                    return buildWoodStyle(context, weatherState);
                default:
                    return buildSunsetStyle(context, weatherState);
                case 6:
                    return buildTropicalStyle(context, weatherState);
                case 7:
                    return build3dStyle(context, weatherState);
                case 8:
                    return buildAnimalStyle(context, weatherState);
                case 9:
                    return buildCountdownStyle(context, weatherState);
                case 10:
                    return buildStampStyle(context, weatherState);
                case 11:
                    return buildStrokeStyle(context, weatherState);
                case 12:
                    return buildTicketStyle(context, weatherState);
            }
        } else {
            // The placeholder is returned as is, without the orientation frames, and its root view
            // fires the intent from createMainIntent with a null location.
            RemoteViews remoteViews = new RemoteViews(
                    "com.liveradar.weather.forecast.localweather",
                    LayoutIds.widget_empty_layout);
            remoteViews.setViewVisibility(ViewIds.widget_empty_view, View.VISIBLE);
            remoteViews.setOnClickPendingIntent(ViewIds.widget_view,
                    WidgetIntents.createMainIntent(context, null));
            return remoteViews;
        }
    }

    /**
     * Wood style shows the clock as hours and minutes without an AM/PM marker, the date, the
     * condition title and today's high and low.
     */
    private RemoteViews buildWoodStyle(Context context, WeatherState weatherState) {
        RemoteViews remoteViews = new RemoteViews(
                "com.liveradar.weather.forecast.localweather",
                LayoutIds.widget_wood_style_content);
        // This flag, taken from getTimeFormat, is the only input that decides between 12- and
        // 24-hour display in this builder.
        boolean is12HourFormat = WeatherTextFormatter.getTimeFormat(context) == TimeFormat.TIME_12.getValue();
        // Both TextClock patterns get the same string, so the view shows that pattern whichever
        // mode the system is in.
        remoteViews.setCharSequence(ViewIds.widget_time,
                "setFormat24Hour",
                is12HourFormat ? "h:mm" : "HH:mm");
        remoteViews.setCharSequence(ViewIds.widget_time,
                "setFormat12Hour",
                is12HourFormat ? "h:mm" : "HH:mm");
        remoteViews.setCharSequence(ViewIds.widget_date,
                "setFormat24Hour",
                WeatherTextFormatter.getDateFormat(context));
        remoteViews.setCharSequence(ViewIds.widget_date,
                "setFormat12Hour",
                WeatherTextFormatter.getDateFormat(context));
        // widget_fraction is visible only in 12-hour mode; INVISIBLE rather than GONE keeps its
        // space in the layout.
        remoteViews.setViewVisibility(ViewIds.widget_fraction,
                is12HourFormat ? View.VISIBLE : View.INVISIBLE);
        remoteViews.setTextViewText(ViewIds.widget_weather_title,
                weatherState.currentWeather.getTitle());
        DailyForecast dailyForecast = weatherState.todayForecast;
        // Without a today forecast the whole high/low block is removed with GONE, which also frees
        // its space.
        if (dailyForecast != null) {
            remoteViews.setTextViewText(ViewIds.widget_max_temperature,
                    WeatherTextFormatter.formatTemperature(context,
                            dailyForecast.getMaxTemperature()));
            remoteViews.setTextViewText(ViewIds.widget_min_temperature,
                    WeatherTextFormatter.formatTemperature(context,
                            weatherState.todayForecast.getMinTemperature()));
            remoteViews.setViewVisibility(ViewIds.widget_temperature_day_view,
                    View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(ViewIds.widget_temperature_day_view,
                    View.GONE);
        }
        applyClickIntents(context, remoteViews, weatherState);
        return wrapWithLayout(remoteViews, DrawableResources.bg_widget_wood_style);
    }

    /**
     * Sea style shows only the title, clock and date, with the same clock rules as the wood style
     * and no forecast lists.
     */
    private RemoteViews buildSeaStyle(Context context, WeatherState weatherState) {
        RemoteViews remoteViews = new RemoteViews(
                "com.liveradar.weather.forecast.localweather",
                LayoutIds.widget_sea_style_content);
        boolean is12HourFormat = WeatherTextFormatter.getTimeFormat(context) == TimeFormat.TIME_12.getValue();
        remoteViews.setTextViewText(ViewIds.widget_weather_title,
                weatherState.currentWeather.getTitle());
        remoteViews.setCharSequence(ViewIds.widget_time,
                "setFormat24Hour",
                is12HourFormat ? "h:mm" : "HH:mm");
        remoteViews.setCharSequence(ViewIds.widget_time,
                "setFormat12Hour",
                is12HourFormat ? "h:mm" : "HH:mm");
        remoteViews.setViewVisibility(ViewIds.widget_fraction,
                is12HourFormat ? View.VISIBLE : View.INVISIBLE);
        remoteViews.setCharSequence(ViewIds.widget_date,
                "setFormat24Hour",
                WeatherTextFormatter.getDateFormat(context));
        remoteViews.setCharSequence(ViewIds.widget_date,
                "setFormat12Hour",
                WeatherTextFormatter.getDateFormat(context));
        applyClickIntents(context, remoteViews, weatherState);
        return wrapWithLayout(remoteViews, DrawableResources.bg_widget_sea_style);
    }

    /**
     * Ticket style always uses a 24-hour clock, ignoring the time-format preference, and shows
     * four forecast days.
     */
    private RemoteViews buildTicketStyle(Context context, WeatherState weatherState) {
        RemoteViews remoteViews = new RemoteViews(
                "com.liveradar.weather.forecast.localweather",
                LayoutIds.widget_ticket_style_content);
        remoteViews.setCharSequence(ViewIds.widget_time,
                "setFormat24Hour",
                "HH:mm");
        remoteViews.setCharSequence(ViewIds.widget_time,
                "setFormat12Hour",
                "HH:mm");
        applyClickIntents(context, remoteViews, weatherState);
        fillDays(context, remoteViews, weatherState, 4);
        return wrapWithLayout(remoteViews, DrawableResources.bg_widget_ticket_style);
    }

    /**
     * Tropical style shows the title, a full clock and five hourly time-and-icon slots;
     * setTimeFormats also installs the click intents, so none are applied here directly.
     */
    private RemoteViews buildTropicalStyle(Context context, WeatherState weatherState) {
        RemoteViews remoteViews = new RemoteViews(
                "com.liveradar.weather.forecast.localweather",
                LayoutIds.widget_tropical_style_content);
        remoteViews.setTextViewText(ViewIds.widget_weather_title,
                weatherState.currentWeather.getTitle());
        setTimeFormats(context, remoteViews, weatherState, false);
        fillHours(context, remoteViews, weatherState);
        return wrapWithLayout(remoteViews, DrawableResources.bg_widget_tropical_style);
    }

    private RemoteViews buildSunsetStyle(Context context, WeatherState weatherState) {
        RemoteViews remoteViews = new RemoteViews(
                "com.liveradar.weather.forecast.localweather",
                LayoutIds.widget_sunset_style_content);
        // The UV line is the index, a comma and the description, and humidity gets a percent sign,
        // so 65 becomes "65%".
        remoteViews.setTextViewText(ViewIds.widget_uv_index,
                weatherState.currentWeather.getUvIndex() + ", " +
                        weatherState.currentWeather.getUvDescription());
        remoteViews.setTextViewText(ViewIds.widget_humidity,
                weatherState.currentWeather.getHumidity() + "%");
        DailyForecast dailyForecast = weatherState.todayForecast;
        if (dailyForecast != null) {
            remoteViews.setTextViewText(ViewIds.widget_max_temperature,
                    WeatherTextFormatter.formatTemperature(context,
                            dailyForecast.getMaxTemperature()));
            remoteViews.setTextViewText(ViewIds.widget_min_temperature,
                    WeatherTextFormatter.formatTemperature(context,
                            weatherState.todayForecast.getMinTemperature()));
            remoteViews.setViewVisibility(ViewIds.widget_temperature_day_view,
                    View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(ViewIds.widget_temperature_day_view,
                    View.GONE);
        }
        // Hour-only clock; setTimeFormats also applies the click intents, which this builder does
        // not call itself.
        setTimeFormats(context, remoteViews, weatherState, true);
        return wrapWithLayout(remoteViews, DrawableResources.bg_widget_sunset_style);
    }

    /**
     * Stroke style appends the AM/PM marker "a" in 12-hour mode and shows four forecast days.
     */
    private RemoteViews buildStrokeStyle(Context context, WeatherState weatherState) {
        RemoteViews remoteViews = new RemoteViews(
                "com.liveradar.weather.forecast.localweather",
                LayoutIds.widget_stroke_style_content);
        boolean is12HourFormat = WeatherTextFormatter.getTimeFormat(context) == TimeFormat.TIME_12.getValue();
        remoteViews.setCharSequence(ViewIds.widget_time,
                "setFormat24Hour",
                is12HourFormat ? "h:mm a" : "HH:mm");
        remoteViews.setCharSequence(ViewIds.widget_time,
                "setFormat12Hour",
                is12HourFormat ? "h:mm a" : "HH:mm");
        remoteViews.setTextViewText(ViewIds.widget_weather_title,
                weatherState.currentWeather.getTitle());
        applyClickIntents(context, remoteViews, weatherState);
        fillDays(context, remoteViews, weatherState, 4);
        return wrapWithLayout(remoteViews, DrawableResources.bg_widget_stroke_style);
    }

    /**
     * Stamp style sets the title, date and four forecast days, with no clock pattern set here.
     */
    private RemoteViews buildStampStyle(Context context, WeatherState weatherState) {
        RemoteViews remoteViews = new RemoteViews(
                "com.liveradar.weather.forecast.localweather",
                LayoutIds.widget_stamp_style_content);
        remoteViews.setTextViewText(ViewIds.widget_weather_title,
                weatherState.currentWeather.getTitle());
        remoteViews.setCharSequence(ViewIds.widget_date,
                "setFormat12Hour",
                WeatherTextFormatter.getDateFormat(context));
        remoteViews.setCharSequence(ViewIds.widget_date,
                "setFormat24Hour",
                WeatherTextFormatter.getDateFormat(context));
        applyClickIntents(context, remoteViews, weatherState);
        fillDays(context, remoteViews, weatherState, 4);
        return wrapWithLayout(remoteViews, DrawableResources.bg_widget_stamp_style);
    }

    /**
     * Mountain style relies wholly on setTimeFormats for the full clock, date and click targets;
     * no weather text is set.
     */
    private RemoteViews buildMountainStyle(Context context, WeatherState weatherState) {
        RemoteViews remoteViews = new RemoteViews(
                "com.liveradar.weather.forecast.localweather",
                LayoutIds.widget_mountain_style_content);
        setTimeFormats(context, remoteViews, weatherState, false);
        return wrapWithLayout(remoteViews, DrawableResources.bg_widget_mountain_style);
    }

    /**
     * Info style is the densest: it uses the app's own package name for the layout, fills six
     * hourly and six daily slots, and returns the content directly without the orientation
     * wrapper.
     */
    private RemoteViews buildInfoStyle(Context context, WeatherState weatherState) {
        RemoteViews remoteViews = new RemoteViews(
                context.getPackageName(),
                LayoutIds.widget_4x3_info);
        remoteViews.setTextViewText(ViewIds.widget_weather_title,
                weatherState.currentWeather.getTitle());
        remoteViews.setTextViewText(ViewIds.widget_uv_index, "UV: " +
                weatherState.currentWeather.getUvIndex() + ", " +
                weatherState.currentWeather.getUvDescription());
        remoteViews.setTextViewText(ViewIds.widget_humidity,
                context.getString(StringResourceIds.humidity) +
                        ": " + weatherState.currentWeather.getHumidity() + "%");
        remoteViews.setCharSequence(ViewIds.widget_date,
                "setFormat24Hour",
                WeatherTextFormatter.getDateFormat(context));
        remoteViews.setCharSequence(ViewIds.widget_date,
                "setFormat12Hour",
                WeatherTextFormatter.getDateFormat(context));
        remoteViews.setViewVisibility(ViewIds.widget_date, View.VISIBLE);
        DailyForecast dailyForecast = weatherState.todayForecast;
        if (dailyForecast != null) {
            remoteViews.setTextViewText(ViewIds.widget_max_temperature,
                    WeatherTextFormatter.formatTemperature(context,
                            dailyForecast.getMaxTemperature()));
            remoteViews.setTextViewText(ViewIds.widget_min_temperature,
                    WeatherTextFormatter.formatTemperature(context,
                            weatherState.todayForecast.getMinTemperature()));
            // Rain chance is today's daytime precipitation probability with a percent sign
            // appended.
            remoteViews.setTextViewText(ViewIds.widget_rain_fall,
                    weatherState.todayForecast.getDayForecast()
                            .getPrecipProbability() + "%");
            remoteViews.setViewVisibility(ViewIds.widget_temperature_day_view,
                    View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(ViewIds.widget_temperature_day_view,
                    View.GONE);
        }
        applyClickIntents(context, remoteViews, weatherState);
        // Six hours and six days use every slot of iconIds and dateIds.
        fillSixHours(context, remoteViews, weatherState);
        fillDays(context, remoteViews, weatherState, 6);
        return remoteViews;
    }

    private RemoteViews buildCountdownStyle(Context context, WeatherState weatherState) {
        RemoteViews remoteViews = new RemoteViews(
                "com.liveradar.weather.forecast.localweather",
                LayoutIds.widget_countdown_timer_style_content);
        // The pattern "HHmm" yields four 24-hour digits whatever the time-format preference, and
        // each digit goes to its own text view, so 09:37 becomes "0", "9", "3" and "7".
        String time = WeatherTextFormatter.formatTime("HHmm",
                System.currentTimeMillis(),
                null);
        // If the result is not exactly four characters, the digit views keep their layout
        // defaults.
        if (time.length() == 4) {
            remoteViews.setTextViewText(ViewIds.widget_time1,
                    time.substring(0, 1));
            remoteViews.setTextViewText(ViewIds.widget_time2,
                    time.substring(1, 2));
            remoteViews.setTextViewText(ViewIds.widget_time3,
                    time.substring(2, 3));
            remoteViews.setTextViewText(ViewIds.widget_time4,
                    time.substring(3, 4));
        }
        remoteViews.setTextViewText(ViewIds.widget_weather_title,
                weatherState.currentWeather.getTitle());
        remoteViews.setCharSequence(ViewIds.widget_date,
                "setFormat12Hour",
                WeatherTextFormatter.getDateFormat(context));
        remoteViews.setCharSequence(ViewIds.widget_date,
                "setFormat24Hour",
                WeatherTextFormatter.getDateFormat(context));
        remoteViews.setTextViewText(ViewIds.widget_wind,
                context.getString(StringResourceIds.wind) + " " +
                        WeatherTextFormatter.getWindSpeed(context,
                                weatherState.currentWeather.getWindSpeed()));
        remoteViews.setTextViewText(ViewIds.widget_humidity,
                context.getString(StringResourceIds.humidity) + " " +
                        weatherState.currentWeather.getHumidity() + "%");
        // The rain line is set only when today's forecast exists; otherwise that view keeps its
        // layout default.
        if (weatherState.todayForecast != null) {
            remoteViews.setTextViewText(ViewIds.widget_rain,
                    context.getString(StringResourceIds.rain_count) + " " +
                            weatherState.todayForecast.getDayForecast()
                                    .getPrecipProbability() + "%");
        }
        applyClickIntents(context, remoteViews, weatherState);
        return wrapWithLayout(remoteViews, DrawableResources.bg_widget_countdown_timer_style);
    }

    /**
     * Dark style is only an hour-only clock with widget_fraction in 12-hour mode, plus the date
     * and click targets.
     */
    private RemoteViews buildDarkStyle(Context context, WeatherState weatherState) {
        RemoteViews remoteViews = new RemoteViews(
                "com.liveradar.weather.forecast.localweather",
                LayoutIds.widget_dark_style_content);
        setTimeFormats(context, remoteViews, weatherState, true);
        return wrapWithLayout(remoteViews, DrawableResources.bg_widget_dark_style);
    }

    /**
     * 3D style shows the title and date with the click targets and no forecast slots.
     */
    private RemoteViews build3dStyle(Context context, WeatherState weatherState) {
        RemoteViews remoteViews = new RemoteViews(
                "com.liveradar.weather.forecast.localweather",
                LayoutIds.widget_3d_style_content);
        remoteViews.setTextViewText(ViewIds.widget_weather_title,
                weatherState.currentWeather.getTitle());
        remoteViews.setCharSequence(ViewIds.widget_date,
                "setFormat12Hour",
                WeatherTextFormatter.getDateFormat(context));
        remoteViews.setCharSequence(ViewIds.widget_date,
                "setFormat24Hour",
                WeatherTextFormatter.getDateFormat(context));
        applyClickIntents(context, remoteViews, weatherState);
        return wrapWithLayout(remoteViews, DrawableResources.bg_widget_3d_style);
    }

    /**
     * Animal style shows the title, a clock with the AM/PM marker in 12-hour mode, and four
     * forecast days.
     */
    private RemoteViews buildAnimalStyle(Context context, WeatherState weatherState) {
        RemoteViews remoteViews = new RemoteViews(
                "com.liveradar.weather.forecast.localweather",
                LayoutIds.widget_animal_style_content);
        remoteViews.setTextViewText(ViewIds.widget_weather_title,
                weatherState.currentWeather.getTitle());
        boolean is12HourFormat = WeatherTextFormatter.getTimeFormat(context) == TimeFormat.TIME_12.getValue();
        remoteViews.setCharSequence(ViewIds.widget_time,
                "setFormat24Hour",
                is12HourFormat ? "h:mm a" : "HH:mm");
        remoteViews.setCharSequence(ViewIds.widget_time,
                "setFormat12Hour",
                is12HourFormat ? "h:mm a" : "HH:mm");
        applyClickIntents(context, remoteViews, weatherState);
        fillDays(context, remoteViews, weatherState, 4);
        return wrapWithLayout(remoteViews, DrawableResources.bg_widget_animal_style);
    }

    // showHourOnly 为 true 时只显示小时，并在 12 小时制下显示 widget_fraction
    private void setTimeFormats(Context context, RemoteViews remoteViews,
                                WeatherState weatherState, boolean showHourOnly) {
        boolean is12HourFormat = WeatherTextFormatter.getTimeFormat(context) == TimeFormat.TIME_12.getValue();
        // Hour-only mode uses "h" or "HH", so 3 PM shows "3" in 12-hour mode and "15" in 24-hour
        // mode.
        if (showHourOnly) {
            remoteViews.setCharSequence(ViewIds.widget_time,
                    "setFormat24Hour",
                    is12HourFormat ? "h" : "HH");
            remoteViews.setCharSequence(ViewIds.widget_time,
                    "setFormat12Hour",
                    is12HourFormat ? "h" : "HH");
            remoteViews.setViewVisibility(ViewIds.widget_fraction,
                    is12HourFormat ? View.VISIBLE : View.INVISIBLE);
        } else {
            // Full clock mode shows 3:05 PM as "3:05 PM" (AM/PM text follows the locale) or as
            // "15:05".
            remoteViews.setCharSequence(ViewIds.widget_time,
                    "setFormat24Hour",
                    is12HourFormat ? "h:mm a" : "HH:mm");
            remoteViews.setCharSequence(ViewIds.widget_time,
                    "setFormat12Hour",
                    is12HourFormat ? "h:mm a" : "HH:mm");
        }
        remoteViews.setCharSequence(ViewIds.widget_date,
                "setFormat12Hour",
                WeatherTextFormatter.getDateFormat(context));
        remoteViews.setCharSequence(ViewIds.widget_date,
                "setFormat24Hour",
                WeatherTextFormatter.getDateFormat(context));
        // Click targets are applied inside this helper, so builders that call it do not add them
        // again.
        applyClickIntents(context, remoteViews, weatherState);
    }

    /**
     * Fills six hourly slots with time, icon and temperature from hourlyForecasts, starting at the
     * entry marked isNow.
     */
    private void fillSixHours(Context context, RemoteViews remoteViews,
                              WeatherState weatherState) {
        ArrayList hourList = weatherState.hourlyForecasts;
        if (CollectionUtils.isNotEmpty(hourList)) {
            int size = hourList.size();
            int start = 0;
            int i = 0;
            // 从当前项开始显示，但保证尽量填满 6 项
            if (size > 6) {
                for (int index = 0; index < size; ++index) {
                    if (!((HourlyForecast) hourList.get(index)).isNow()) continue;
                    start = Math.min(index, size - 6);
                    break;
                }
            }
            for (; i < 6; ++i) {
                // With six or fewer entries, slots past the end get null and are skipped, so they
                // keep their layout defaults.
                Object hour = (i + start) < size ?
                        hourList.get(i + start) : null;
                if (hour != null) {
                    // timeTextIds and temperatureIds come from the parent class and are indexed by
                    // the slot number i.
                    remoteViews.setTextViewText(timeTextIds[i],
                            WeatherTextFormatter.formatHour(context,
                                    ((HourlyForecast) hour).getTime(),
                                    ((HourlyForecast) hour).getTimeZone()));
                    remoteViews.setImageViewResource(iconIds[i],
                            WeatherIcons.getHourlyIconRes(((HourlyForecast) hour).getIconCode()));
                    remoteViews.setTextViewText(temperatureIds[i],
                            WeatherTextFormatter.formatTemperature(context,
                                    ((HourlyForecast) hour).getTemperature()));
                }
            }
        }
    }

    private void fillDays(Context context, RemoteViews remoteViews,
                          WeatherState weatherState, int days) {
        // Reads dailyForecasts and fills `days` slots starting at today's entry, clamped to keep
        // the window full. For example, with size 10, today at index 8 and days 4, start = min(8,
        // 6) = 6, so entries 6 to 9 are shown.
        ArrayList dayList = weatherState.dailyForecasts;
        if (CollectionUtils.isNotEmpty(dayList)) {
            int size = dayList.size();
            int start = 0;
            // 从今天开始显示，但保证尽量填满 days 项
            if (size > days) {
                // If no entry is marked today, the window starts at index 0.
                for (int index = 0; index < size; ++index) {
                    if (!((DailyForecast) dayList.get(index))
                            .isToday()) continue;
                    start = Math.min(index, size - days);
                    break;
                }
            }
            // i walks the list, while outIdx counts written slots and advances only when an entry
            // is filled.
            for (int i = start,
                 outIdx = 0,
                 end = days + start;
                 i < end; ++i) {
                Object currentDaily;
                // With size 3 and days 4, i reaches 3, gets null and leaves the fourth slot at its
                // layout default.
                if (i < size) {
                    currentDaily = dayList.get(i);
                } else {
                    currentDaily = null;
                }
                if (currentDaily != null) {
                    WeatherData weatherCondition = ((DailyForecast) currentDaily).getDayForecast();
                    // A day without a daytime condition keeps the layout's icon but still gets its
                    // date and temperature range.
                    if (weatherCondition != null) {
                        remoteViews.setImageViewResource(weatherIconIds[outIdx],
                                WeatherIcons.getDailyIconRes(weatherCondition.getIconCode()));
                    }
                    remoteViews.setTextViewText(dateIds[outIdx],
                            WeatherTextFormatter.formatDate(((DailyForecast) currentDaily).getDate(),
                                    ((DailyForecast) currentDaily).getTimeZone()));
                    // The range is the formatted maximum and minimum temperatures joined by "/",
                    // maximum first.
                    remoteViews.setTextViewText(temperatureRangeIds[outIdx],
                            WeatherTextFormatter.formatTemperature(context, ((DailyForecast) currentDaily).getMaxTemperature())
                                    + "/" +
                                    WeatherTextFormatter.formatTemperature(context, ((DailyForecast) currentDaily).getMinTemperature()));
                    outIdx++;
                }
            }
        }
    }

    private void fillHours(Context context, RemoteViews remoteViews,
                           WeatherState weatherState) {
        // Reads hourlyForecasts and fills five slots from the current hour, clamped the same way
        // as fillSixHours. Only the time and icon are set.
        ArrayList hourList = weatherState.hourlyForecasts;
        if (CollectionUtils.isNotEmpty(hourList)) {
            int size = hourList.size();
            int start = 0;
            int nHours = 5;
            // 从当前项开始显示，但保证尽量填满 nHours 项
            if (size > nHours) {
                for (int index = 0; index < size; ++index) {
                    if (!((HourlyForecast) hourList.get(index)).isNow()) continue;
                    start = Math.min(index, size - nHours);
                    break;
                }
            }
            // Unlike fillDays, outIdx advances together with i on every pass.
            for (int i = start,
                 outIdx = 0,
                 end = nHours + start;
                 i < end; ++outIdx, ++i) {
                Object hour;
                if (i < size) {
                    hour = hourList.get(i);
                } else {
                    hour = null;
                }
                if (hour != null) {
                    remoteViews.setTextViewText(timeTextIds[outIdx],
                            WeatherTextFormatter.formatHour(context,
                                    ((HourlyForecast) hour).getTime(),
                                    ((HourlyForecast) hour).getTimeZone()));
                    // Hourly icons go into the parent's weatherIconIds, the same slots fillDays
                    // uses for daily icons; no builder here calls both helpers.
                    remoteViews.setImageViewResource(weatherIconIds[outIdx],
                            WeatherIcons.getHourlyIconRes(((HourlyForecast) hour).getIconCode()));
                }
            }
        }
    }

    // 将内容放入横屏与竖屏两种布局，背景图位置随文字方向而定
    private RemoteViews wrapWithLayout(RemoteViews remoteViews, int bgResId) {
        // The default locale's layout direction picks which of the two image views receives the
        // background.
        boolean isRtl = LocaleUtils.getLayoutDirection(Locale.getDefault()) == 1;
        RemoteViews landscapeLayout = new RemoteViews(
                "com.liveradar.weather.forecast.localweather",
                LayoutIds.widget_landspace_layout);
        // Clearing the container first leaves only this content in it, not any child the layout
        // itself declares.
        landscapeLayout.removeAllViews(ViewIds.widget_content);
        // The same content views are nested in both frames, so both orientations show identical
        // data.
        landscapeLayout.addView(ViewIds.widget_content, remoteViews);
        landscapeLayout.setImageViewResource(
                isRtl ? ViewIds.widget_image_rtl : ViewIds.widget_image_ltr,
                bgResId);
        RemoteViews portraitLayout = new RemoteViews(
                "com.liveradar.weather.forecast.localweather",
                LayoutIds.widget_portrait_layout);
        portraitLayout.removeAllViews(ViewIds.widget_content);
        portraitLayout.addView(ViewIds.widget_content, remoteViews);
        portraitLayout.setImageViewResource(
                isRtl ? ViewIds.widget_image_rtl : ViewIds.widget_image_ltr,
                bgResId);
        // The two-layout RemoteViews constructor lets the widget host switch between the landscape
        // and portrait versions as the orientation changes, without another update.
        return new RemoteViews(landscapeLayout, portraitLayout);
    }
}
