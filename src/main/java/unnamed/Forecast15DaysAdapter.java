/*
 * RecyclerAdapter for a flat list of mixed items. DateHeader items become date rows bound by
 * DateHolder, and PeriodForecast items become day or night rows bound by PeriodHolder. The view
 * type is chosen from the item's class and the holder from the view type, and binding checks both
 * before casting.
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
 * The daily list: a date header per day, then its day row and its night row (icon, phrase, chance
 * of precipitation and temperature).
 */
public class Forecast15DaysAdapter extends RecyclerAdapter {
    public static final int TYPE_DATE = 0;
    public static final int TYPE_PERIOD = 1;

    public Forecast15DaysAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a DateHeader gets the period layout, whatever its class.
        return getItem(position) instanceof DateHeader ? TYPE_DATE : TYPE_PERIOD;
    }

    @Override
    public RecyclerViewHolder onItemViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_DATE) {
            return new DateHolder(inflater.inflate(R.layout.days_weather_item_header_layout, parent, false));
        }
        return new PeriodHolder(inflater.inflate(R.layout.days_weather_item_day_night_layout, parent, false));
    }

    @Override
    public void onItemBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Object item = getItem(position);
        // If the holder and item don't match, the row is left unbound, so a recycled view keeps
        // the content it last showed.
        if (holder instanceof DateHolder && item instanceof DateHeader) {
            ((DateHolder) holder).bind((DateHeader) item);
        } else if (holder instanceof PeriodHolder && item instanceof PeriodForecast) {
            ((PeriodHolder) holder).bind((PeriodForecast) item);
        }
    }

    /**
     * Forecast72HoursAdapter also uses this holder with its own header layout, so both layouts
     * need a tv_date view.
     */
    static class DateHolder extends RecyclerViewHolder {
        private final TextView date;

        DateHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.tv_date);
        }

        void bind(DateHeader header) {
            // The header's own time zone is passed along with the date, so the day title does not
            // depend on the device's zone.
            date.setText(WeatherTextFormatter.formatDayTitle(itemView.getContext(), header.getDate(), header.getTimeZone()));
        }
    }

    static class PeriodHolder extends RecyclerViewHolder {
        private final ImageView icon;
        private final TextView title;
        private final TextView description;
        private final TextView rain;
        private final TextView temperature;

        PeriodHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.tv_desc);
            rain = itemView.findViewById(R.id.tv_rain_probability);
            temperature = itemView.findViewById(R.id.tv_temperature);
        }

        void bind(PeriodForecast period) {
            final Context context = itemView.getContext();
            icon.setImageResource(WeatherIcons.getDailyIconRes(period.getIconCode()));
            // The label comes from isDayTime, while the period's phrase goes to the description
            // line.
            title.setText(period.isDayTime() ? R.string.day : R.string.night);
            description.setText(period.getTitle());
            // Plain concatenation: a probability of 40 shows as "40%", with no locale formatting.
            rain.setText(period.getPrecipProbability() + "%");
            temperature.setText(WeatherTextFormatter.formatTemperature(context, period.getTemperature()));
        }
    }
}
