/*
 * The order of the constants is not used by the code shown; RefreshHeaderView switches on them by
 * name.
 */
package unnamed;

/**
 * States of the weather page's pull-to-refresh layout ({@link WeatherRefreshLayout}). A pull goes
 * None, PullDownToRefresh, then ReleaseToRefresh once released far enough; releasing then gives
 * Refreshing, else PullDownCanceled and back to None. A finished refresh shows RefreshFinish
 * before closing to None.
 */
public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, PullDownCanceled, Refreshing, RefreshFinish
}
