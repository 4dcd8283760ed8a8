package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The weather alerts, as the location screens preload them; {@link AlertsRepository} loads them.
 */
public class AlertLoader {
    public static final AlertLoader INSTANCE = new AlertLoader();

    public ArrayList<AlertsGroup> load(Context context, String locationKey, boolean forceRefresh, boolean retryOnFailure) {
        return AlertsRepository.INSTANCE.getAlerts(context, locationKey, forceRefresh, retryOnFailure);
    }
}
