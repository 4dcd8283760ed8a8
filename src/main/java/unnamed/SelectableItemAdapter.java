/*
 * Adapts a list of LayoutItem rows so users can tick rows and reorder them by dragging a handle.
 * Rows of certain types stay fixed. A click or drag on a movable row changes the item and then
 * saves the whole list as one concatenated code string. That save goes through CustomLayoutStore
 * and drops any failure.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ViewUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * ItemListAdapter that adds the following features:
 *
 * <p>1. Make items selectable (0 or more out of n)
 *
 * <p>2. Re-order items (drag and drop them in the list)
 *
 * <p>3. Save selected items and order
 */
public class SelectableItemAdapter extends ItemListAdapter {

    /**
     * The values 3 and 0 are the drag and swipe direction flags: UP and DOWN together allow
     * vertical dragging, and swiping is turned off.
     */
    private final ReorderTouchCallback touchCallback = new ReorderTouchCallback(this, 3, 0) {
        @Override
        public boolean canDropOnto(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // A movable row may not be dropped onto a fixed row, so fixed rows keep their
            // positions while others move around them.
            return super.canDropOnto(source, target) && !isFixedItem(target);
        }

        @Override
        public void onItemMoved(int fromPosition, int toPosition) {
            // Saves after every move step, so the stored code string always follows the list's
            // current order.
            persistItemOrder();
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Returning no movement flags means the touch helper never drags a fixed row.
            if (isFixedItem(viewHolder)) {
                return 0;
            }
            return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
        }

        @Override
        public int getDragDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            if (isFixedItem(viewHolder)) {
                return 0;
            }
            return 3;
        }
    };
    private final ItemTouchHelper itemTouchHelper =
            new ItemTouchHelper(touchCallback);

    public SelectableItemAdapter(Context context, ArrayList itemList) {
        super(context, itemList);
    }

    /** Saves the current selection and order of the items. */
    private void persistItemOrder() {
        // Any failure in building or saving the codes is dropped, so a click or drag never fails
        // because of storage.
        try {
            CustomLayoutStore.save(context(), buildItemCodes());
        } catch (Throwable e) {
            // ignore
        }
    }

    /** Items of type 1, 2 and 97 can neither be toggled nor moved. */
    private boolean isFixedItem(RecyclerView.ViewHolder viewHolder) {
        LayoutItem item = (LayoutItem) getItem(viewHolder.getBindingAdapterPosition());
        // A missing item counts as type 0, so it is not treated as fixed.
        int type = item != null ? item.getType() : 0;
        return type == 1 || type == 2 || type == 97;
    }

    /** Call this to enable drag and drop on the RecyclerView holding this Adapter */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Joins each item's code in list order with no separator; items with codes a, b and c give
     * "abc". Order and selection are stored only in this string.
     */
    public String buildItemCodes() {
        ArrayList<Object> itemList = getItemList();
        StringBuilder codes = new StringBuilder();
        for (LayoutItem item : (ArrayList<LayoutItem>) (ArrayList) itemList) {
            codes.append(item.getCode());
        }
        return codes.toString();
    }

    @Override
    public void onInternalItemClicked(RecyclerView.ViewHolder holder, View view, int position) {
        super.onInternalItemClicked(holder, view, position);
        // Clicks on fixed rows still reach the base class but never change the checked state.
        if (!isFixedItem(holder)) {
            LayoutItem item = (LayoutItem) getItem(position);
            // setChecked takes an int: 1 when the row was unchecked and 0 when it was checked. The
            // row is then redrawn and the list saved.
            item.setChecked(!item.isChecked() ? 1 : 0);
            notifyItemChanged(position);
            persistItemOrder();
        }
    }

    @Override
    public void onInternalLongClickListener(RecyclerView.ViewHolder holder, View view, int position) {
        super.onInternalLongClickListener(holder, view, position);
        if (!isFixedItem(holder)) {
            // Haptic feedback only on movable rows, matching the rows that can be dragged.
            ViewUtil.performHapticFeedback(view);
        }
    }

    @Override
    public void onItemBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LayoutItem item = (LayoutItem) getItem(position);
        // Only this adapter's own holder type is bound; other holders and null items are left
        // untouched.
        if (item != null && holder instanceof SelectableItemAdapter.ItemViewHolder) {
            ((SelectableItemAdapter.ItemViewHolder) holder).bind(item);
        }
    }

    @Override
    public BaseListAdapter.RecyclerViewHolder onItemViewHolder(ViewGroup parent, int viewType) {
        return new SelectableItemAdapter.ItemViewHolder(
                LayoutInflater.from(context()).inflate(LayoutIds.item_custom_layout, parent, false));
    }

    private class ItemViewHolder extends BaseListAdapter.RecyclerViewHolder {
        private final ItemCustomLayoutBinding binding;
        public ItemViewHolder(View itemView) {
            super(itemView);
            binding = ItemCustomLayoutBinding.bind(itemView);
        }

        private void bind(LayoutItem item) {
            binding.title.setText(item.getTitle());

            // A locked row hides its drag handle but keeps its space, and its checkbox is
            // disabled.
            binding.dragHandle.setVisibility(item.isLocked() ? View.INVISIBLE : View.VISIBLE);
            binding.checkBox.setChecked(item.isChecked());
            binding.checkBox.setEnabled(!item.isLocked());

            // A row counts as selected when it is checked or locked, so locked rows always look
            // selected.
            if (item.isChecked() || item.isLocked()) {
                itemView.setSelected(true);
            } else {
               itemView.setSelected(false);
            }

            // touching the handle starts dragging this row
            binding.dragHandle.setOnTouchListener((view, event) -> handleTouch(view, event));
        }

        private boolean handleTouch(View view, MotionEvent event) {
            // Dragging starts as soon as the finger touches the handle, with no long press. Fixed
            // rows still cannot move, because their movement flags are zero.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                itemTouchHelper.startDrag(this);
            }
            // Returning true consumes every touch on the handle, so taps on it never count as row
            // clicks.
            return true;
        }
    }
}
