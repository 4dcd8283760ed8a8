/*
 * RecyclerAdapter for the hourly list. DateHeader items become date rows, bound by
 * Forecast15DaysAdapter's DateHolder on this adapter's own header layout, and HourlyForecast items
 * become hour rows bound by HourHolder. The view type comes from the item's class, and binding
 * checks both the holder and the item type before casting.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The hourly list: a date header at the start of each day, then a row per hour (time, icon,
 * phrase, chance of precipitation and temperature).
 */
public class Forecast72HoursAdapter extends RecyclerAdapter {
    public static final int TYPE_DATE = 0;
    public static final int TYPE_HOUR = 1;

    public Forecast72HoursAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a DateHeader gets the hour layout; if such an item is also not an
        // HourlyForecast, it is then left unbound.
        return getItem(position) instanceof DateHeader ? TYPE_DATE : TYPE_HOUR;
    }

    @Override
    public RecyclerViewHolder onItemViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_DATE) {
            // The hourly header layout must contain tv_date, since DateHolder looks up that id.
            return new Forecast15DaysAdapter.DateHolder(inflater.inflate(R.layout.hours_weather_item_header_layout, parent, false));
        }
        return new HourHolder(inflater.inflate(R.layout.hours_weather_item_item_layout, parent, false));
    }

    @Override
    public void onItemBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Object item = getItem(position);
        if (holder instanceof Forecast15DaysAdapter.DateHolder && item instanceof DateHeader) {
            ((Forecast15DaysAdapter.DateHolder) holder).bind((DateHeader) item);
        } else if (holder instanceof HourHolder && item instanceof HourlyForecast) {
            ((HourHolder) holder).bind((HourlyForecast) item);
        }
    }

    static class HourHolder extends RecyclerViewHolder {
        private final TextView time;
        private final ImageView icon;
        private final TextView description;
        private final TextView rain;
        private final TextView temperature;

        HourHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_hour);
            icon = itemView.findViewById(R.id.icon);
            description = itemView.findViewById(R.id.tv_desc);
            rain = itemView.findViewById(R.id.tv_rain_probability);
            temperature = itemView.findViewById(R.id.tv_temperature);
        }

        void bind(HourlyForecast hour) {
            final Context context = itemView.getContext();
            // The current hour shows the "now" string instead of a clock time; other hours are
            // formatted with their own time zone.
            if (hour.isNow()) {
                time.setText(R.string.now);
            } else {
                time.setText(WeatherTextFormatter.formatTime(context, hour.getTime(), hour.getTimeZone()));
            }
            // Hour rows take their icon from the hourly icon set, not the daily set the period
            // rows use.
            icon.setImageResource(WeatherIcons.getHourlyIconRes(hour.getIconCode()));
            description.setText(hour.getTitle());
            // As in the daily list, the chance is joined to a percent sign with no formatting, so
            // 0 shows as "0%".
            rain.setText(hour.getPrecipProbability() + "%");
            temperature.setText(WeatherTextFormatter.formatTemperature(context, hour.getTemperature()));
        }
    }
}
