/*
 * Shows the days of one index as rows of name, formatted day and category. Taps first go through
 * the base adapter's handling, then to an optional ItemClickListener with the tapped item and
 * position. Only DailyIndex items are bound.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The indices list: a row per day of the index (name, day, category); a tap gives the row's
 * index to the ItemClickListener.
 */
public class IndicesAdapter extends RecyclerAdapter {
    /**
     * May stay null; then taps get only the base handling.
     */
    private ItemClickListener itemClickListener;

    public IndicesAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onInternalItemClicked(RecyclerView.ViewHolder holder, View view, int position) {
        // Base handling runs first, then the listener receives the item at the tapped position.
        super.onInternalItemClicked(holder, view, position);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, getItem(position), position);
        }
    }

    @Override
    public RecyclerViewHolder onItemViewHolder(ViewGroup parent, int viewType) {
        return new IndexHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_indices_layout, parent, false));
    }

    @Override
    public void onItemBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Object item = getItem(position);
        // Items that are not DailyIndex leave the row as inflated, which after recycling may still
        // show an earlier item's text.
        if (holder instanceof IndexHolder && item instanceof DailyIndex) {
            ((IndexHolder) holder).bind((DailyIndex) item);
        }
    }

    static class IndexHolder extends RecyclerViewHolder {
        private final TextView name;
        private final TextView date;
        private final TextView category;

        IndexHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            date = itemView.findViewById(R.id.tv_date);
            category = itemView.findViewById(R.id.tv_phrase);
        }

        void bind(DailyIndex index) {
            name.setText(index.getName());
            // The day is formatted in the entry's own time zone, so it matches the location's date
            // rather than the device's.
            date.setText(WeatherTextFormatter.formatDayTitle(itemView.getContext(), index.getTime(), index.getTimeZone()));
            category.setText(index.getCategory());
        }
    }
}
