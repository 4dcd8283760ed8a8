/*
 * Opens store pages for an app or a developer by building a market: URI and an https fallback from
 * the same id. open tries the market URI first. Only when no activity can handle it does it retry
 * with the web URL. If that also finds no handler, the request is dropped without any feedback.
 * getStoreUrl returns only the web form.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Links into the app store: an app's page and a developer's page. The store app is tried first,
 * then the store's web page.
 */
public final class StoreUtils {
    private static final String MARKET_DETAILS = "market://details?id=";
    private static final String WEB_DETAILS = "https://play.google.com/store/apps/details?id=";
    private static final String MARKET_DEVELOPER = "market://dev?id=";
    private static final String WEB_DEVELOPER = "https://play.google.com/store/apps/dev?id=";

    private StoreUtils() {
    }

    public static String getStoreUrl(String packageName) {
        // The id is appended as given, with no escaping: package a.b gives WEB_DETAILS followed
        // directly by a.b.
        return WEB_DETAILS + packageName;
    }

    public static void openStorePage(Context context, String packageName) {
        open(context, MARKET_DETAILS + packageName, WEB_DETAILS + packageName);
    }

    public static void openDeveloperPage(Context context, String developerId) {
        open(context, MARKET_DEVELOPER + developerId, WEB_DEVELOPER + developerId);
    }

    private static void open(Context context, String marketUrl, String webUrl) {
        try {
            // ActivityNotFoundException is the only failure caught; any other exception from
            // startActivity propagates to the caller.
            context.startActivity(view(marketUrl));
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(view(webUrl));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    private static Intent view(String url) {
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a non-Activity context such as the
        // application context.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
