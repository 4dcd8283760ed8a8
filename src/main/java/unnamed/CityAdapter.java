/*
 * Two row types share one list. The view type is chosen per item from its class, the matching
 * holder is created for that type, and binding fills only city rows. Header rows get a plain
 * holder and no data, so they show their layout as inflated.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynedor.radar.weatherforecast.model.City;
import com.cynedor.radar.weatherforecast.model.EmptyCity;

/**
 * Rows of the city picker: the cities with their address; an EmptyCity row is the list's header.
 */
public class CityAdapter extends RecyclerAdapter {
    private static final int TYPE_CITY = 0;
    private static final int TYPE_HEADER = 1;

    public CityAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not an EmptyCity, including null, gets the city row type.
        return getItem(position) instanceof EmptyCity ? TYPE_HEADER : TYPE_CITY;
    }

    @Override
    public RecyclerViewHolder onItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new RecyclerViewHolder(inflater.inflate(R.layout.item_topcities_header_layout, parent, false));
        }
        return new CityHolder(inflater.inflate(R.layout.item_topcities_layout, parent, false));
    }

    @Override
    public void onItemBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        // Headers, and any non-City item that lands in a city row, are left unbound.
        if (!(holder instanceof CityHolder) || !(item instanceof City)) {
            return;
        }
        City city = (City) item;
        CityHolder row = (CityHolder) holder;
        row.name.setText(city.getName());
        row.address.setText(city.getAddress());
        // An empty or null address hides the line, so a city with no area and no country shows its
        // name alone.
        row.address.setVisibility(TextUtils.isEmpty(city.getAddress()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Looks up its two TextViews once, when it is created, so binding does no findViewById.
     */
    static class CityHolder extends RecyclerViewHolder {
        final TextView name;
        final TextView address;

        CityHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.city_name);
            address = itemView.findViewById(R.id.city_location);
        }
    }
}
