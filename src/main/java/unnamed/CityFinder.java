package unnamed;

import android.content.Context;

import com.cynedor.radar.weatherforecast.model.City;
import com.google.android.gms.maps.model.LatLng;

/**
 * The nearest city of a position, as a weather page asks for it; {@link CityRepository} finds it.
 */
public class CityFinder {
    public static final CityFinder INSTANCE = new CityFinder();

    public City findNearestCity(Context context, LatLng latLng) {
        return CityRepository.INSTANCE.findCity(context, latLng);
    }
}
