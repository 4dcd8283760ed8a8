/*
 * Binds each CurrentCity in the adapter's list to a row showing its name and country, weather
 * text, formatted temperature and hourly icon. getItem narrows the base adapter's item to
 * CurrentCity, and binding skips any position whose item is not one. Rows are always created as
 * CityHolder, which finds its four views once per row.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynedor.radar.weatherforecast.model.CurrentCity;

/**
 * Rows of the top-cities picker: each city with its current weather and temperature.
 */
public class TemperatureCityAdapter extends RecyclerAdapter {

    public TemperatureCityAdapter(Context context) {
        super(context);
    }

    @Override
    public CurrentCity getItem(int position) {
        Object item = super.getItem(position);
        // instanceof is false for null, so a null item also yields null.
        return item instanceof CurrentCity ? (CurrentCity) item : null;
    }

    @Override
    public RecyclerViewHolder onItemViewHolder(ViewGroup parent, int viewType) {
        return new CityHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_temperature_top_cities_layout, parent, false));
    }

    @Override
    public void onItemBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CurrentCity city = getItem(position);
        if (city == null) {
            return;
        }
        // The cast holds because onItemViewHolder creates a CityHolder for every view type.
        CityHolder row = (CityHolder) holder;
        Context context = row.itemView.getContext();
        String country = city.getCountryName();
        // Example: name Paris with country France shows "Paris, France"; a null or empty country
        // shows just "Paris".
        row.name.setText(TextUtils.isEmpty(country) ? city.getName() : city.getName() + ", " + country);
        row.weather.setText(city.getWeatherText());
        row.temperature.setText(WeatherTextFormatter.formatTemperature(context, city.getTemperature()));
        row.icon.setImageResource(WeatherIcons.getHourlyIconRes(city.getWeatherIcon()));
    }

    static class CityHolder extends RecyclerViewHolder {
        final TextView name;
        final TextView weather;
        final ImageView icon;
        final TextView temperature;

        CityHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.city_name);
            weather = itemView.findViewById(R.id.weather_title);
            icon = itemView.findViewById(R.id.weather_icon);
            temperature = itemView.findViewById(R.id.temperature);
        }
    }
}
