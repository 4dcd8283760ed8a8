/*
 * Checks runtime permissions and keeps, in a private preferences file, a flag for each permission
 * that was ever requested. canAskAgain combines that flag with the system's rationale answer to
 * decide whether the prompt can still appear.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks. Whether the system prompt can still be shown is told apart from "open
 * the settings page" by remembering which permissions were already asked (see
 * {@link PermissionCompat}).
 */
public final class PermissionUtils {
    private static final String PREFS = "permission_requests";

    private PermissionUtils() {
    }

    /** @return true when every given permission is held */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // An empty array passes the loop, so it counts as held.
        if (context == null || permissions == null) return false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** @return true when the request answered every permission with a grant */
    public static boolean areAllGranted(Context context, String[] permissions, int[] grantResults) {
        // An empty result array, as for an interrupted request, counts as not granted.
        if (permissions == null || grantResults == null || grantResults.length == 0) return false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /**
     * @return true when the system prompt can still be shown for a missing permission: it was
     * never asked, or the system asks for a rationale; false when only the settings page can grant
     * it
     */
    public static boolean canAskAgain(Activity activity, String[] permissions) {
        if (activity == null || permissions == null) return false;
        final SharedPreferences asked = prefs(activity);
        for (String permission : permissions) {
            // Held permissions are skipped, so the method returns false when all of them are held.
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            // Example: a permission asked before with no rationale gives false, leaving only the
            // settings page. A permission never asked gives true, even though the system reports
            // no rationale before a first request.
            if (!asked.getBoolean(permission, false)
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    static void markAsked(Context context, String[] permissions) {
        final SharedPreferences.Editor editor = prefs(context).edit();
        // Every given permission is marked, whatever the user answers later.
        for (String permission : permissions) editor.putBoolean(permission, true);
        // apply writes to disk asynchronously, but the new value is visible to canAskAgain at
        // once.
        editor.apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
