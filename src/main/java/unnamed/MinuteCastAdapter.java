/*
 * Shows a minute cast as a row of bars in a RecyclerView, with item storage in RecyclerAdapter.
 * Items that are not MinuteItem count as absent and are left unbound. setSelectedPosition
 * refreshes only the old and new cells, and MinuteHolder draws the selected minute taller and in
 * another color.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The minute-cast strip: a cell per minute, the chosen one highlighted; placeholder minutes (no
 * time) are drawn empty.
 */
public class MinuteCastAdapter extends RecyclerAdapter {
    /**
     * Starts at 0, so the first minute is highlighted until another is chosen.
     */
    private int selectedPosition;

    public MinuteCastAdapter(Context context) {
        super(context);
    }

    @Override
    public MinuteItem getItem(int position) {
        final Object item = super.getItem(position);
        return item instanceof MinuteItem ? (MinuteItem) item : null;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        final int previous = selectedPosition;
        selectedPosition = position;
        // Both the old and the new row are rebound; choosing the same row notifies it twice.
        notifyItemChanged(previous);
        notifyItemChanged(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids stay with their items only while no item is
        // inserted or removed.
        return position;
    }

    @Override
    public RecyclerViewHolder onItemViewHolder(ViewGroup parent, int viewType) {
        return new MinuteHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_minute_cast_layout, parent, false));
    }

    @Override
    public void onItemBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MinuteItem item = getItem(position);
        // With a null item, the recycled holder keeps whatever it last showed.
        if (holder instanceof MinuteHolder && item != null) {
            ((MinuteHolder) holder).bind(item, position == selectedPosition);
        }
    }

    private static class MinuteHolder extends RecyclerViewHolder {
        private final View bar;

        MinuteHolder(View itemView) {
            super(itemView);
            bar = itemView.findViewById(R.id.minute_view);
        }

        void bind(MinuteItem item, boolean selected) {
            final Context context = itemView.getContext();
            // A time of 0 or less marks a placeholder: it keeps its space in the strip but is not
            // drawn.
            final boolean placeholder = item.getTime() <= 0;
            bar.setVisibility(placeholder ? View.INVISIBLE : View.VISIBLE);
            bar.setBackgroundColor(ContextColors.getColor(context,
                    selected ? R.color.today_color : R.color.chart_line_low_temperature_color));
            final ViewGroup.LayoutParams params = bar.getLayoutParams();
            // The selected bar is 48 dp high and the others 24 dp, converted to pixels for the
            // screen.
            params.height = (int) DensityUtils.dpToPx(context, selected ? 48f : 24f);
            bar.setLayoutParams(params);
        }
    }
}
