package unnamed;

import android.content.Intent;
import android.os.Parcelable;

/**
 * Another name of {@link IntentUtils}.
 */
public final class IntentExtras extends IntentUtils {
    private IntentExtras() {
    }

    public static <T extends Parcelable> T getParcelable(Intent intent, String key, Class<T> type) {
        return getParcelableExtra(intent, key, type);
    }
}
