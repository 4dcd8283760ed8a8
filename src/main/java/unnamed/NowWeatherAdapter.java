/*
 * Lays out the current-conditions grid. The rows held by RecyclerAdapter (header and detail items)
 * come first, followed by one cell per entry of the fixed index list. Positions at or past the row
 * count map to indexItems by subtracting that count, and the same offset picks the icon from
 * INDEX_ICONS. The header binds from the conditions given to setCurrentConditions; taps on index
 * cells go to the index listener, and all other taps go to the base adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynedor.radar.weatherforecast.widget.CustomLottieAnimationView;

import java.util.ArrayList;

/**
 * The current-conditions grid: a full-width header drawn from the conditions, the detail cells
 * the screen adds, then a cell per daily index; a tap on an index cell goes to the index listener.
 */
public class NowWeatherAdapter extends RecyclerAdapter {
    /**
     * View type returned for any position whose item is not a ListItem, which makes it an index
     * cell.
     */
    public static final int TYPE_INDEX = 200;

    /** The indices the grid offers, by id, with their names and icons. */
    private static final String[] INDEX_IDS = {"1", "13", "21", "23", "25", "26", "-3", "40"};
    private static final int[] INDEX_NAMES = {R.string.indices_running, R.string.indices_fishing,
            R.string.indices_arthritis, R.string.indices_asthma, R.string.indices_cold,
            R.string.indices_flu, R.string.indices_air_travel, R.string.indices_driving};
    private static final int[] INDEX_ICONS = {DrawableResources.ic_indices_running, DrawableResources.ic_indices_fishing,
            DrawableResources.ic_indices_arthritis_pain, DrawableResources.ic_indices_asthma,
            DrawableResources.ic_indices_common_cold, DrawableResources.ic_indices_common_flu,
            DrawableResources.ic_indices_flying_travel, DrawableResources.ic_indices_driving_travel};

    private final ArrayList<IndexItem> indexItems = new ArrayList<>();
    private CurrentConditions conditions;
    private OnItemClickListener onIndexClickListener;

    public NowWeatherAdapter(Context context) {
        super(context);
        // Index items are built once in INDEX_IDS order, so item i matches INDEX_NAMES[i] and
        // INDEX_ICONS[i].
        for (int i = 0; i < INDEX_IDS.length; i++) {
            IndexItem item = new IndexItem();
            item.setIndex(INDEX_IDS[i]);
            item.setName(context.getString(INDEX_NAMES[i]));
            indexItems.add(item);
        }
    }

    public void setOnIndexClickListener(OnItemClickListener listener) {
        this.onIndexClickListener = listener;
    }

    /** Fills the header and shows the grid. */
    public void setCurrentConditions(CurrentConditions conditions) {
        this.conditions = conditions;
        // A full refresh rebinds the header, which is the only view drawn from the conditions.
        notifyDataSetChanged();
    }

    private int rowCount() {
        return super.getItemCount();
    }

    /** The index of the cell at position, or null for the header and the detail cells. */
    public IndexItem getIndexItem(int position) {
        // Example: with 5 rows, position 7 gives index 2, which is the item with id "21".
        final int index = position - rowCount();
        // When there are no rows the grid is empty, so no index item is returned either.
        return index >= 0 && index < indexItems.size() && rowCount() > 0 ? indexItems.get(index) : null;
    }

    @Override
    public int getItemCount() {
        final int rows = rowCount();
        // Index cells appear only alongside rows: 5 rows give 13 items, and 0 rows give 0.
        return rows > 0 ? rows + indexItems.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        final Object item = getItem(position);
        return item instanceof ListItem ? ((ListItem) item).getItemType() : TYPE_INDEX;
    }

    @Override
    public boolean isFullSpan(int position) {
        // Only the header spans every column; detail and index cells share rows.
        return getItemViewType(position) == WeatherItemFactory.TYPE_HEADER;
    }

    @Override
    public RecyclerViewHolder onItemViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == WeatherItemFactory.TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.now_weather_item_header_layout, parent, false));
        }
        // Every type other than the header, index cells included, uses the cell layout.
        return new CellHolder(inflater.inflate(R.layout.now_weather_item_item_layout, parent, false));
    }

    @Override
    public void onItemBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).bind(conditions);
        } else if (holder instanceof CellHolder) {
            final Object item = getItem(position);
            if (item instanceof DetailItem) {
                ((CellHolder) holder).bind((DetailItem) item);
            } else {
                // Uses the same offset as getIndexItem to pick the matching icon.
                final int index = position - rowCount();
                ((CellHolder) holder).bind(getIndexItem(position), INDEX_ICONS[index]);
            }
        }
    }

    @Override
    public void onInternalItemClicked(RecyclerView.ViewHolder holder, View view, int position) {
        // Cells that are not index cells fall through to the base adapter's click handling.
        if (getIndexItem(position) != null) {
            if (onIndexClickListener != null) {
                onIndexClickListener.onItemClick(view, position);
            }
        } else {
            super.onInternalItemClicked(holder, view, position);
        }
    }

    private class HeaderHolder extends RecyclerViewHolder {
        private final CustomLottieAnimationView icon;
        private final TextView temperature;
        private final TextView summary;
        private final TextView time;

        HeaderHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.weather_icon);
            temperature = itemView.findViewById(R.id.tv_temperature);
            summary = itemView.findViewById(R.id.weather_title);
            time = itemView.findViewById(R.id.tv_date);
        }

        void bind(CurrentConditions conditions) {
            // Without conditions, the header keeps whatever it showed before.
            if (conditions == null) {
                return;
            }
            final Context context = itemView.getContext();
            icon.setAnimation(WeatherAnimations.getAnimation(context, conditions.getIconCode()));
            temperature.setText(WeatherTextFormatter.formatTemperature(context, conditions.getTemperature()));
            summary.setText(conditions.getTitle());
            // The time is formatted in the conditions' own time zone.
            time.setText(WeatherTextFormatter.formatTime(context, conditions.getTime(), conditions.getTimeZone()));
        }
    }

    /** A detail cell, as on the daily details, that can also show an index. */
    private class CellHolder extends DailyDetailAdapter.DetailHolder {
        CellHolder(View itemView) {
            super(itemView);
        }

        void bind(IndexItem item, int iconRes) {
            icon.setImageResource(iconRes);
            // The title is always the same indices label; only the icon and the index name vary.
            title.setText(R.string.daily_indices);
            value.setText(item.getName());
        }
    }
}
