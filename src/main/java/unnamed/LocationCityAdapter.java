/*
 * Shows the saved cities as rows and adds key-based lookup, duplicate-free insert and an edit mode
 * with multi-selection on top of RecyclerAdapter's list. Selection is stored as location keys
 * rather than row objects, and every query walks the current item list, so keys of rows that are
 * gone are ignored. setEditMode and deleteSelected refresh all rows and toggleSelection one row;
 * each bind reads editMode and the selection to set the check mark and drag handle.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynedor.radar.weatherforecast.model.City;
import com.cynedor.radar.weatherforecast.model.LocationCity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the saved-locations manager: each city with its weather once loaded. In edit mode the
 * rows show a selection mark and a drag handle; selection is kept by location key.
 */
public class LocationCityAdapter extends RecyclerAdapter {
    /**
     * Keys of selected rows; a key is present at most once because toggleSelection removes before
     * it adds.
     */
    private final ArrayList<String> selectedKeys = new ArrayList<>();
    private boolean editMode;
    /**
     * Set on every bound drag handle; a change takes effect on rows as they are bound again.
     */
    private View.OnTouchListener dragTouchListener;

    public LocationCityAdapter(Context context, ArrayList<LocationCity> cities) {
        super(context, cities);
    }

    public void setDragTouchListener(View.OnTouchListener listener) {
        dragTouchListener = listener;
    }

    /** The row with the city's key, or null. */
    public LocationCity findCity(City city) {
        return city != null ? findByKey(city.getKey()) : null;
    }

    public LocationCity findByKey(String key) {
        // Linear scan; TextUtils.equals is null-safe, so a null key matches a row whose key is
        // null.
        for (Object item : getItemList()) {
            if (item instanceof LocationCity && TextUtils.equals(((LocationCity) item).getKey(), key)) {
                return (LocationCity) item;
            }
        }
        return null;
    }

    /** Inserts the city at index unless a row has its key; with notify the list is told. */
    public boolean add(int index, LocationCity city, boolean notify) {
        // A null city or a key already in the list is refused with false and the list is left as
        // it is.
        if (city == null || findByKey(city.getKey()) != null) {
            return false;
        }
        super.add(index, city, notify);
        return true;
    }

    /** Appends the city unless a row has its key. */
    public boolean add(LocationCity city, boolean notify) {
        return add(getItemCount(), city, notify);
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** Leaving edit mode clears the selection. */
    public void setEditMode(boolean editMode) {
        // Only a real change resets and refreshes; leaving edit mode drops every selected key
        // before the rebind hides the marks.
        if (this.editMode != editMode) {
            this.editMode = editMode;
            if (!editMode) {
                selectedKeys.clear();
            }
            notifyDataSetChanged();
        }
    }

    public void toggleSelection(LocationCity city, int position, boolean notify) {
        if (city == null) {
            return;
        }
        // remove returns false when the key was absent, so one call either deselects or selects;
        // position is only used for the refresh.
        if (!selectedKeys.remove(city.getKey())) {
            selectedKeys.add(city.getKey());
        }
        if (notify) {
            notifyItemChanged(position);
        }
    }

    public boolean isSelected(LocationCity city) {
        return city != null && selectedKeys.contains(city.getKey());
    }

    public int getSelectedCount() {
        return getSelectedItems().size();
    }

    public List<LocationCity> getSelectedItems() {
        // The result follows list order, and selected keys with no matching row add nothing.
        ArrayList<LocationCity> selected = new ArrayList<>();
        for (Object item : getItemList()) {
            if (item instanceof LocationCity && isSelected((LocationCity) item)) {
                selected.add((LocationCity) item);
            }
        }
        return selected;
    }

    /** Removes the selected rows; false when none was selected. */
    public boolean deleteSelected() {
        List<LocationCity> selected = getSelectedItems();
        if (selected.isEmpty()) {
            return false;
        }
        // removeAll takes out the exact rows found above; all keys are then cleared since every
        // selected row is gone.
        getItemList().removeAll(selected);
        selectedKeys.clear();
        notifyDataSetChanged();
        return true;
    }

    @Override
    public RecyclerViewHolder onItemViewHolder(ViewGroup parent, int viewType) {
        return new CityHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_location_city_layout, parent, false));
    }

    @Override
    public void onItemBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CityHolder row = (CityHolder) holder;
        LocationCity city = (LocationCity) getItem(position);
        if (city == null) {
            return;
        }
        Context context = row.itemView.getContext();
        row.name.setText(city.getName());
        // Only the current-location row gets the GPS icon at its start; 0 clears it on recycled
        // rows.
        row.name.setCompoundDrawablesRelativeWithIntrinsicBounds(
                city.isCurrent() ? DrawableResources.vector_gps : 0, 0, 0, 0);
        // The icon code is 0 until the row's weather has been loaded.
        boolean hasWeather = city.getIcon() != 0;
        row.temperature.setText(hasWeather ? WeatherTextFormatter.formatTemperature(context, city.getTemperature()) : "");
        // With weather the line reads max, " / ", then min; without it the address fills the line.
        row.minMax.setText(hasWeather ? WeatherTextFormatter.formatTemperature(context, city.getTempMax()) + " / "
                + WeatherTextFormatter.formatTemperature(context, city.getTempMin()) : city.getAddress());
        if (hasWeather) {
            row.icon.setImageResource(WeatherIcons.getHourlyIconRes(city.getIcon()));
        } else {
            // The icon is cleared so a recycled row does not keep another city's image.
            row.icon.setImageDrawable(null);
        }
        // Check mark and drag handle appear only in edit mode, and the mark shows the selection
        // state.
        row.check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        row.check.setImageResource(isSelected(city) ? DrawableResources.ic_check_circle_white_24dp
                : DrawableResources.ic_radio_button_unchecked_white_24dp);
        row.dragHandle.setVisibility(editMode ? View.VISIBLE : View.GONE);
        row.dragHandle.setOnTouchListener(dragTouchListener);
    }

    /**
     * Looks up the row's six views once so binding does not search again.
     */
    static class CityHolder extends RecyclerViewHolder {
        final ImageView check;
        final TextView name;
        final TextView minMax;
        final ImageView icon;
        final TextView temperature;
        final ImageView dragHandle;

        CityHolder(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.iv_check);
            name = itemView.findViewById(R.id.city_name);
            minMax = itemView.findViewById(R.id.tv_max_temperature);
            icon = itemView.findViewById(R.id.weather_icon);
            temperature = itemView.findViewById(R.id.temperature);
            dragHandle = itemView.findViewById(R.id.drag_handle);
        }
    }
}
