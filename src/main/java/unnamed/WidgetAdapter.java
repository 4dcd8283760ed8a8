/*
 * Shows the widget gallery's cards in a RecyclerView. RecyclerAdapter holds the item list, and
 * onItemViewHolder inflates one card per row. onItemBindViewHolder then passes the item at that
 * position to the card's holder, which sets the preview image and the label.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The cards of the widget gallery: each widget's preview and name (row item_app_widget_info).
 */
public class WidgetAdapter extends RecyclerAdapter {

    public WidgetAdapter(Context context, ArrayList<WidgetItem> items) {
        super(context, items);
    }

    @Override
    public RecyclerViewHolder onItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToParent false, because the RecyclerView adds the row itself.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_app_widget_info, parent, false));
    }

    @Override
    public void onItemBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        // A row whose item is not a WidgetItem, or whose holder is another type, is left unbound.
        if (item instanceof WidgetItem && holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind((WidgetItem) item);
        }
    }

    private static class ItemViewHolder extends RecyclerViewHolder {
        private final ImageView preview;
        private final TextView label;

        ItemViewHolder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(ViewIds.widget_weather_icon);
            label = itemView.findViewById(ViewIds.widget_weather_title);
        }

        void bind(WidgetItem item) {
            preview.setImageResource(item.getIconRes());
            label.setText(item.getLabel());
        }
    }
}
