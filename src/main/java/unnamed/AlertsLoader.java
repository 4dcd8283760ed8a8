package unnamed;

import android.content.Context;

/**
 * The one-line alerts summary of a weather page; {@link AlertsRepository} loads it.
 */
public class AlertsLoader {
    public static final AlertsLoader INSTANCE = new AlertsLoader();

    public String loadAlertsSummary(Context context, String regionKey, boolean forceRefresh, boolean retryOnFailure) {
        return AlertsRepository.INSTANCE.getAlertsSummary(context, regionKey, forceRefresh, retryOnFailure);
    }
}
