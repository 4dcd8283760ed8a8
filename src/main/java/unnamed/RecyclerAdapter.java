/*
 * Shared base of list adapters: keeps the rows in one list, a context and a click listener. The
 * final onCreateViewHolder asks the subclass for a holder and wires tap and long press to the
 * listener by the row's current position; onBindViewHolder passes straight to the subclass. Only
 * add with notify tells the list of a change; the other edits need the caller to notify.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Base of the app's list adapters: holds the rows, the context and the row click listener, and
 * leaves the row views to the subclass (onItemViewHolder / onItemBindViewHolder).
 * BaseListAdapter and ItemListAdapter are other names of this base.
 */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Row taps and long presses, with the row's adapter position. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /** Holder of one row; subclasses keep their views in it. */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public RecyclerViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Null until given at construction, or filled from the list on attach or on the first holder
     * creation.
     */
    private Context context;
    /**
     * The live list; getItemList hands out this same object, so edits made through it, such as
     * reordering swaps, change the adapter's rows directly.
     */
    private final ArrayList<Object> itemList = new ArrayList<>();
    /**
     * May be null; clicks then do nothing.
     */
    protected OnItemClickListener onItemClickListener;

    public RecyclerAdapter() {
        this(null, null);
    }

    public RecyclerAdapter(Context context) {
        this(context, null);
    }

    public RecyclerAdapter(Context context, Collection<?> items) {
        this.context = context;
        if (items != null) {
            itemList.addAll(items);
        }
    }

    /** The context given at construction, else the one of the list the adapter is attached to. */
    public Context context() {
        return context;
    }

    /**
     * Takes the list's context only when none was given, so a context passed at construction wins.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (context == null) {
            context = recyclerView.getContext();
        }
    }

    /**
     * Raw type, so callers can put any object in; getItem and subclasses must cast what they read.
     */
    public ArrayList getItemList() {
        return itemList;
    }

    /** The row at position, or null outside the list. */
    public Object getItem(int position) {
        // Guards both ends, so -1 or a stale position after a removal gives null instead of an
        // exception.
        return position >= 0 && position < itemList.size() ? itemList.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Appends without notifying; the caller must notify the list, or it will not show the row.
     */
    public void add(Object item) {
        itemList.add(item);
    }

    /** Inserts a row; with notify the list is told of the one inserted row. */
    public void add(int position, Object item, boolean notify) {
        // Clamps into 0..size: with 3 rows, position 10 inserts at 3 and position -2 at 0, and the
        // notice uses the clamped index.
        final int index = Math.max(0, Math.min(position, itemList.size()));
        itemList.add(index, item);
        if (notify) {
            notifyItemInserted(index);
        }
    }

    /**
     * A null collection is ignored; like add, nothing is notified.
     */
    public void addAll(Collection<?> items) {
        if (items != null) {
            itemList.addAll(items);
        }
    }

    /**
     * Empties the rows without notifying the list.
     */
    public void clear() {
        itemList.clear();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Rows that take the full width of a grid (see ForecastGridLayoutManager). */
    public boolean isFullSpan(int position) {
        // False for every row here; subclasses return true for rows that should span a grid's
        // width.
        return false;
    }

    public abstract RecyclerViewHolder onItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onItemBindViewHolder(RecyclerView.ViewHolder holder, int position);

    /** A tap on a row; tells the listener. */
    public void onInternalItemClicked(RecyclerView.ViewHolder holder, View view, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, position);
        }
    }

    /** A long press on a row; tells the listener. */
    public void onInternalLongClickListener(RecyclerView.ViewHolder holder, View view, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemLongClick(view, position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Covers the case where holders are created before onAttachedToRecyclerView has filled the
        // context.
        if (context == null) {
            context = parent.getContext();
        }
        final RecyclerViewHolder holder = onItemViewHolder(parent, viewType);
        // Listeners are set once per holder, not per bind, so they read the position at click time
        // instead of capturing the bind position.
        holder.itemView.setOnClickListener(view -> {
            final int position = holder.getBindingAdapterPosition();
            // NO_POSITION appears while a row is being removed or before layout; such clicks are
            // dropped.
            if (position != RecyclerView.NO_POSITION) {
                onInternalItemClicked(holder, view, position);
            }
        });
        holder.itemView.setOnLongClickListener(view -> {
            final int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                onInternalLongClickListener(holder, view, position);
            }
            // Always consumes the long press, even with no listener, so a long press never also
            // fires a tap.
            return true;
        });
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final, so subclasses bind through onItemBindViewHolder only.
        onItemBindViewHolder(holder, position);
    }
}
