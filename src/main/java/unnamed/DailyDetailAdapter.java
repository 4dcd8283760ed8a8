/*
 * RecyclerAdapter for one day's detail page with two row kinds, chosen by DetailItem.getItemType:
 * a header with day, night and detail buttons, and detail rows showing an icon, a title and a
 * value. The header reports its button taps through OnChildItemClickListener, which is read at tap
 * time, so it can be set after rows exist.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The rows of one forecast page: a day / night header (with the sun and moon button) and the
 * detail rows of the half shown. Taps on the header's buttons go to the child listener.
 */
public class DailyDetailAdapter extends RecyclerAdapter {

    /** A tap on a button inside a row. */
    public interface OnChildItemClickListener {
        /**
         * parent is the whole row's view, child is the tapped button and position is the row's
         * adapter position.
         */
        void onChildItemClick(View parent, View child, int position);
    }

    private OnChildItemClickListener onChildItemClickListener;
    private DailyForecast dailyForecast;

    public DailyDetailAdapter(Context context) {
        super(context);
    }

    public void setOnChildItemClickListener(OnChildItemClickListener listener) {
        this.onChildItemClickListener = listener;
    }

    /** The day the rows belong to. */
    public void setDailyForecast(DailyForecast dailyForecast) {
        this.dailyForecast = dailyForecast;
    }

    public DailyForecast getDailyForecast() {
        return dailyForecast;
    }

    @Override
    public int getItemViewType(int position) {
        final Object item = getItem(position);
        // An entry that is not a DetailItem falls back to TYPE_DETAIL so that it still gets a
        // holder; onItemBindViewHolder then leaves it unbound.
        return item instanceof DetailItem ? ((DetailItem) item).getItemType() : DetailItem.TYPE_DETAIL;
    }

    @Override
    public RecyclerViewHolder onItemViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any type other than TYPE_HEADER gets a detail row.
        if (viewType == DetailItem.TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.days_weather_item_header_2_layout, parent, false));
        }
        return new DetailHolder(inflater.inflate(R.layout.item_days_weather_info_3, parent, false));
    }

    @Override
    public void onItemBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Object item = getItem(position);
        if (!(item instanceof DetailItem)) {
            return;
        }
        // Branches on the holder class rather than the view type; the two agree because
        // onItemViewHolder built each holder from that type.
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).bind((DetailItem) item);
        } else if (holder instanceof DetailHolder) {
            ((DetailHolder) holder).bind((DetailItem) item);
        }
    }

    private class HeaderHolder extends RecyclerViewHolder implements View.OnClickListener {
        private final View day;
        private final View night;

        HeaderHolder(View itemView) {
            super(itemView);
            // Both labels and the detail icon share this holder as their click listener, so
            // onClick passes on the tapped view to tell them apart.
            day = itemView.findViewById(R.id.tv_day_weather);
            night = itemView.findViewById(R.id.tv_night_weather);
            day.setOnClickListener(this);
            night.setOnClickListener(this);
            itemView.findViewById(R.id.iv_detail).setOnClickListener(this);
        }

        void bind(DetailItem item) {
            // Exactly one of day and night is selected, following the item's isDayTime.
            day.setSelected(item.isDayTime());
            night.setSelected(!item.isDayTime());
        }

        @Override
        public void onClick(View child) {
            // The tap is dropped when the row has no adapter position, such as while it is being
            // removed, and also when no listener is set.
            final int position = getBindingAdapterPosition();
            if (onChildItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onChildItemClickListener.onChildItemClick(itemView, child, position);
            }
        }
    }

    static class DetailHolder extends RecyclerViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView value;

        DetailHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            value = itemView.findViewById(R.id.description);
        }

        void bind(DetailItem item) {
            icon.setImageResource(item.getIconRes());
            title.setText(item.getTitle());
            value.setText(item.getValue());
        }
    }
}
