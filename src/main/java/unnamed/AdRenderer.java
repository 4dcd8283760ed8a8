/*
 * Lets a list row fill its own container; itemViewType tells which row kind is being bound.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * A list row that draws itself: the list gives it an empty row container to fill each time the row
 * is bound.
 */
public interface AdRenderer {
    void render(ViewGroup parent, int itemViewType);
}
