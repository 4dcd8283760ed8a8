/*
 * Holds a string resource ID in a static field so code reads it from here rather than from R
 * directly.
 */
package unnamed;

/**
 * Texts of the pull-to-refresh states that are not pinned in StringResourceIds.
 */
public final class RefreshStringIds {
    public static int srl_footer_refreshing = R.string.srl_footer_refreshing;

    private RefreshStringIds() {
    }
}
