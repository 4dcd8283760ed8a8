/*
 * Single method interface, so a lambda can receive each state change as a RefreshEvent.
 */
package unnamed;

/**
 * Told every state change of a {@link WeatherRefreshLayout}; the pull-to-refresh gesture ends in
 * {@link RefreshState#Refreshing}.
 */
public interface RefreshListener {
    void onStateChanged(RefreshEvent event);
}
