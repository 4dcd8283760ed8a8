/*
 * Alert list adapter built on RecyclerAdapter. getItem narrows the stored rows to AlertsArea.
 * getItemViewType chooses the header layout for AlertsAreaHeader rows and the area layout for
 * everything else. The bind step sends each row to its holder's bind, which sets the text fields.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynedor.radar.weatherforecast.model.AlertsArea;
import com.cynedor.radar.weatherforecast.model.AlertsAreaHeader;

/**
 * The alerts list: a header row per alert (title and subtitle) and a row per area it covers
 * (title and time range).
 */
public class WeatherAlertsAdapter extends RecyclerAdapter {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_AREA = 1;

    public WeatherAlertsAdapter(Context context) {
        super(context);
    }

    @Override
    public AlertsArea getItem(int position) {
        final Object item = super.getItem(position);
        // Any other stored object comes back as null, so every caller here checks for null.
        return item instanceof AlertsArea ? (AlertsArea) item : null;
    }

    @Override
    public int getItemViewType(int position) {
        // Only AlertsAreaHeader instances get TYPE_HEADER. A plain AlertsArea row, or a null one,
        // gets TYPE_AREA.
        return getItem(position) instanceof AlertsAreaHeader ? TYPE_HEADER : TYPE_AREA;
    }

    @Override
    public RecyclerViewHolder onItemViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.item_weather_alerts_header_layout, parent, false));
        }
        return new AreaHolder(inflater.inflate(R.layout.item_weather_alerts_info, parent, false));
    }

    @Override
    public void onItemBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AlertsArea item = getItem(position);
        // Rows that are not AlertsArea are skipped, which leaves the recycled holder's previous
        // text in place.
        if (item == null) {
            return;
        }
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).bind(item);
        } else if (holder instanceof AreaHolder) {
            ((AreaHolder) holder).bind(item);
        }
    }

    static class HeaderHolder extends RecyclerViewHolder {
        private final TextView title;
        private final TextView subtitle;

        HeaderHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_area_name);
            subtitle = itemView.findViewById(R.id.tv_desc);
        }

        /**
         * Takes the AlertsArea base type, because the title and summary are read through it.
         */
        void bind(AlertsArea header) {
            title.setText(header.getTitle());
            subtitle.setText(header.getSummary());
        }
    }

    static class AreaHolder extends RecyclerViewHolder {
        private final TextView title;
        private final TextView time;

        AreaHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_alert_title);
            time = itemView.findViewById(R.id.tv_alert_time);
        }

        void bind(AlertsArea area) {
            final Context context = itemView.getContext();
            title.setText(area.getTitle());
            // Start and end are each formatted in their own time zone and joined with " - ". A
            // range that crosses zones therefore shows both local times.
            time.setText(WeatherTextFormatter.formatDateTime(context, area.getStartTime(), area.getStartTimeZone())
                    + " - " + WeatherTextFormatter.formatDateTime(context, area.getEndTime(), area.getEndTimeZone()));
        }
    }
}
