/*
 * Immutable record of one state change of the refresh layout, passed to each RefreshListener.
 */
package unnamed;

/**
 * A state change of the pull-to-refresh layout: the layout, the state it left and the one it entered.
 */
public class RefreshEvent {
    private final WeatherRefreshLayout layout;
    private final RefreshState oldState;
    private final RefreshState state;

    public RefreshEvent(WeatherRefreshLayout layout, RefreshState oldState, RefreshState state) {
        this.layout = layout;
        this.oldState = oldState;
        this.state = state;
    }

    public WeatherRefreshLayout getLayout() {
        return layout;
    }

    /**
     * The state before this change; comparing it with getState tells, for example, a cancelled
     * pull from a finished refresh.
     */
    public RefreshState getOldState() {
        return oldState;
    }

    /** The state just entered. */
    public RefreshState getState() {
        return state;
    }
}
