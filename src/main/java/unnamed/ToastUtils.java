/*
 * Shows short toasts from any thread. A resource id is first resolved to text. The toast is then
 * shown directly when the caller is already on the main looper, or posted to one shared
 * main-thread Handler otherwise. A null context or null text is ignored.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts, shown on the main thread whatever thread asks.
 */
public class ToastUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected ToastUtils() {
    }

    public static void show(Context context, int textId) {
        if (context == null) return;
        showText(context, context.getString(textId));
    }

    public static void showText(Context context, CharSequence text) {
        if (context == null || text == null) return;
        // Prefers the application context, so the posted toast does not hold the caller's context;
        // it falls back to the caller's context only when there is no application context.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(() -> Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show());
        }
    }
}
