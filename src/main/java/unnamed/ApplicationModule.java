/*
 * Holds the Application given at construction and returns it unchanged to code that needs it.
 */
package unnamed;

import android.app.Application;

/**
 * Holds the application for the providers that need it.
 */
public class ApplicationModule {
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
