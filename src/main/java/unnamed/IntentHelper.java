/*
 * Builds intents for other apps and starts them through one helper that swallows
 * ActivityNotFoundException, so with no matching app each call does nothing.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Intents to other apps: a mail to an address, sharing a text.
 */
public final class IntentHelper {
    private IntentHelper() {
    }

    /** Opens a mail app with the address and subject filled in; nothing happens without one. */
    public static void sendEmail(Context context, String to, String subject) {
        // SENDTO with a bare mailto: URI limits the choice to mail apps; the address goes in
        // EXTRA_EMAIL as a one-element array.
        final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, new String[]{to})
                .putExtra(Intent.EXTRA_SUBJECT, subject);
        start(context, intent);
    }

    /** Lets the user pick an app to share the text with. */
    public static void share(Context context, String text, String chooserTitle) {
        final Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
        // Wrapping in a chooser shows the app picker every time, even when the user has a default
        // app for plain text.
        start(context, Intent.createChooser(intent, chooserTitle));
    }

    private static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
