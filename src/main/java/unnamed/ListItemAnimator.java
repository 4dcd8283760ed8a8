/*
 * Configures a DefaultItemAnimator once in its constructor; nothing else is overridden.
 */
package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the search results: quick adds and removes, and no cross-fade when a row only
 * changes its content.
 */
public class ListItemAnimator extends DefaultItemAnimator {
    public ListItemAnimator() {
        // Without change animations a rebound row is updated in place; the durations are in
        // milliseconds.
        setSupportsChangeAnimations(false);
        setAddDuration(150);
        setRemoveDuration(150);
        setMoveDuration(200);
    }
}
