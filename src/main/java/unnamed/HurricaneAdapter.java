/*
 * Shows the storm list from the mixed rows of the base list. Header rows and storm rows are told
 * apart through Hurricane.isHeader, both to pick the view type and to decide which taps are
 * forwarded. Header rows show an active or past icon and title. Storm rows show a name and
 * summary, and their more button reports to onItemDetailClicked.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The storm list: an "active" and a "past" section header, and a row per storm (name, summary and
 * a map button, which goes to the listener's onItemDetailClick).
 */
public class HurricaneAdapter extends BaseListAdapter {
    /**
     * View types returned by getItemViewType; onItemViewHolder inflates a layout for each.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_STORM = 1;

    public HurricaneAdapter() {
        super();
    }

    /** Replaces the rows and redraws the list. */
    public void setItems(ArrayList items) {
        // The passed list is copied into the base list and not kept, so later changes to it are
        // not seen until setItems runs again.
        clear();
        addAll(items);
        // A full redraw, since rows may differ anywhere after the swap.
        notifyDataSetChanged();
    }

    /** The storm of the row at position, or null (also for a header row). */
    public Hurricane getHurricane(int position) {
        final Object item = getItem(position);
        // Header rows and any non-Hurricane item both give null, so callers get only real storms.
        return item instanceof Hurricane && !((Hurricane) item).isHeader() ? (Hurricane) item : null;
    }

    @Override
    public int getItemViewType(int position) {
        final Object item = getItem(position);
        // Anything that is not a header, even a non-Hurricane item, gets TYPE_STORM;
        // onItemBindViewHolder then leaves such a row unbound.
        return item instanceof Hurricane && ((Hurricane) item).isHeader() ? TYPE_HEADER : TYPE_STORM;
    }

    @Override
    public void onInternalItemClicked(RecyclerView.ViewHolder holder, View view, int position) {
        // Taps on header rows are swallowed, so item listeners only ever see storm positions.
        if (getHurricane(position) != null) {
            super.onInternalItemClicked(holder, view, position);
        }
    }

    @Override
    public RecyclerViewHolder onItemViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            // Header layout; every other type falls through to the storm layout below.
            return new HeaderHolder(inflater.inflate(R.layout.item_storms_header_layout, parent, false));
        }
        return new StormHolder(inflater.inflate(R.layout.item_storms_layout, parent, false));
    }

    @Override
    public void onItemBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Object item = getItem(position);
        // Non-Hurricane items leave the recycled row showing its previous content.
        if (!(item instanceof Hurricane)) {
            return;
        }
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).bind((Hurricane) item);
        } else if (holder instanceof StormHolder) {
            ((StormHolder) holder).bind((Hurricane) item);
        }
    }

    /**
     * Static because it needs no adapter state; StormHolder is an inner class because its button
     * calls the adapter's onItemDetailClicked.
     */
    static class HeaderHolder extends RecyclerViewHolder {
        private final ImageView icon;
        private final TextView title;

        HeaderHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
        }

        void bind(Hurricane header) {
            icon.setImageResource(header.isActive() ? DrawableResources.ic_active_storm : DrawableResources.ic_past_storm);
            title.setText(header.isActive() ? R.string.active_storms : R.string.past_storms);
        }
    }

    class StormHolder extends RecyclerViewHolder {
        private final ImageView icon;
        private final TextView name;
        private final TextView summary;

        StormHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_hurricane);
            name = itemView.findViewById(R.id.tv_hurricane_name);
            summary = itemView.findViewById(R.id.tv_hurricane_text);
            itemView.findViewById(R.id.btn_more).setOnClickListener(view -> {
                // The position is read at click time, not captured at bind. NO_POSITION means the
                // row was removed or is awaiting layout, and then the click is dropped.
                final int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onItemDetailClicked(itemView, position);
                }
            });
        }

        void bind(Hurricane storm) {
            icon.setImageResource(storm.isActive() ? DrawableResources.ic_active_storm : DrawableResources.ic_past_storm);
            name.setText(storm.getName());
            final StormInfo info = storm.getStormInfo();
            // A storm without info clears the summary, so a recycled row keeps no stale text.
            summary.setText(info != null ? info.getSummary() : null);
        }
    }
}
