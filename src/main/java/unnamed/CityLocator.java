package unnamed;

import android.content.Context;

import com.cynedor.radar.weatherforecast.model.City;
import com.google.android.gms.maps.model.LatLng;

/**
 * The city of a position, as the location list asks for it; {@link CityRepository} finds it.
 */
public class CityLocator {
    public static final CityLocator INSTANCE = new CityLocator();

    public City findCity(Context context, LatLng latLng) {
        return CityRepository.INSTANCE.findCity(context, latLng);
    }
}
