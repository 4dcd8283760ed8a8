/*
 * An ItemTouchHelper callback: canDropOver lets a row drop only onto a row of the same view type,
 * and onMove swaps the two rows in the adapter's live list and notifies it. A long drag arrives as
 * many single steps, each a swap of neighbours, which together move the row.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

/**
 * Drag to reorder the rows of a {@link RecyclerAdapter}: a row dropped over another swaps places
 * with it in the adapter's list, then {@link #onItemMoved} reports the step.
 */
public class ReorderTouchCallback extends ItemTouchHelper.SimpleCallback {
    private final RecyclerAdapter adapter;

    public ReorderTouchCallback(RecyclerAdapter adapter, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.adapter = adapter;
    }

    /** Whether the dragged row may take the target's place. */
    public boolean canDropOnto(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Keeps headers, cards and other row kinds from mixing; subclasses can widen or narrow
        // this.
        return source.getItemViewType() == target.getItemViewType();
    }

    /** Called after each single move step of a drag. */
    public void onItemMoved(int fromPosition, int toPosition) {
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current,
                               RecyclerView.ViewHolder target) {
        // Routed through canDropOnto so subclasses override the rule there instead of the helper's
        // method.
        return canDropOnto(current, target);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        int from = source.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        // Either row may have left the adapter while dragging; refusing the move keeps the swap in
        // range.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
            return false;
        }
        // Swaps in the list itself, not a copy, so the adapter's data matches what the list shows.
        Collections.swap(adapter.getItemList(), from, to);
        adapter.notifyItemMoved(from, to);
        // Runs after the data and the list agree, so an override sees the rows already in their
        // new order.
        onItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // rows are not swiped away
    }
}
