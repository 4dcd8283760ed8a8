/*
 * Records the permissions as asked before showing the system prompt. This lets
 * PermissionUtils.canAskAgain later tell a first request apart from a permission the system no
 * longer prompts for.
 */
package unnamed;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Shows the system permission prompt and remembers that the permissions were asked.
 */
public class PermissionCompat {
    protected PermissionCompat() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        PermissionUtils.markAsked(activity, permissions);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
