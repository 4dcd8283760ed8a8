/*
 * Callback for a tapped row, giving its view, item and position.
 */
package unnamed;

import android.view.View;

/**
 * Row tap with the row's item.
 */
public interface ItemClickListener {
    void onItemClick(View view, Object bean, int position);
}
