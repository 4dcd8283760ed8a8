package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The daily indices, as the indices screen asks for them; {@link IndicesLoader} loads them.
 */
public class WeatherDataManager {
    public static final WeatherDataManager instance = new WeatherDataManager();

    public ArrayList<DailyIndex> getDailyIndices(Context context, String locationKey, String index, boolean forceRefresh, boolean retryOnFailure) {
        return IndicesLoader.INSTANCE.getDailyIndices(context, locationKey, index, forceRefresh, retryOnFailure);
    }
}
