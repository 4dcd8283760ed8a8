/*
 * Turns a string-resource name into a URL and opens it with ACTION_VIEW; any failure to start an
 * activity is swallowed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens a link in the browser. The link is given by the name of a string resource that holds
 * the URL (see Constants).
 */
public final class LinkUtils {
    private LinkUtils() {
    }

    public static void open(Context context, String key) {
        String url = resolve(context, key);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Throwable ignored) {
        }
    }

    static String resolve(Context context, String key) {
        // An empty or null key gives null without a lookup.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        // getIdentifier gives 0 for an unknown name, which becomes null, so open then does
        // nothing.
        return id != 0 ? context.getString(id) : null;
    }
}
