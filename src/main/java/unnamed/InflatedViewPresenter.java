/*
 * Holds a screen context, a layout inflater and a config store, all set once in the constructor
 * and never reassigned.
 */
package unnamed;

import android.view.LayoutInflater;

/**
 * A presenter that inflates its views with the given inflater for a screen and its stored configuration.
 */
public class InflatedViewPresenter {
    private final ScreenContext screenContext;
    private final LayoutInflater inflater;
    private final ConfigStore configStore;

    public InflatedViewPresenter(ScreenContext screenContext, LayoutInflater inflater, ConfigStore configStore) {
        this.screenContext = screenContext;
        this.inflater = inflater;
        this.configStore = configStore;
    }
}
