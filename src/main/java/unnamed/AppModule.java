/*
 * Keeps the application context, or the given context when getApplicationContext returns null, and
 * hands it out.
 */
package unnamed;

import android.content.Context;

/**
 * Supplies the application context to ServiceGraph.
 */
final class AppModule {
    private final Context context;

    AppModule(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    Context getContext() {
        return context;
    }
}
