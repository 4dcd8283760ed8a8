/*
 * Adapter of the weather page's card list. Rows are ListItems, and each row's getItemType() also
 * serves as its view type, which layoutOf maps to a card layout or to 0. onCreateViewHolder
 * inflates that layout, or makes an empty FrameLayout when it gets 0. onBindViewHolder lets
 * AdRenderer rows draw into their own container. It wires WeatherItemView cards with the click
 * listener, position and adapter before bindCard gives them their data, and it fills the footer's
 * last-update text. The rows change through clear, addAll and add, and only add can notify the
 * list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynedor.radar.weatherforecast.ui.item.AirQualityItemView;
import com.cynedor.radar.weatherforecast.ui.item.CurrentWeatherItemView;
import com.cynedor.radar.weatherforecast.ui.item.DaysWeatherItemView;
import com.cynedor.radar.weatherforecast.ui.item.HealthActivitiesItemView;
import com.cynedor.radar.weatherforecast.ui.item.HoursWeatherItemView;
import com.cynedor.radar.weatherforecast.ui.item.HurricaneItemView;
import com.cynedor.radar.weatherforecast.ui.item.PrecipitationItemView;
import com.cynedor.radar.weatherforecast.ui.item.SunRiseItemView;
import com.cynedor.radar.weatherforecast.ui.item.VisibilityUVItemView;
import com.cynedor.radar.weatherforecast.ui.item.WeatherItemView;
import com.cynedor.radar.weatherforecast.ui.item.WindPressureItemView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;

/**
 * The cards of a weather page. Each row's view type is its {@link ListItem#getItemType()}: 1
 * current conditions, 2 hourly, 3 health and activities, 4 visibility and UV, 5 wind and pressure,
 * 6 air quality, 7 precipitation, 8 sun and moon, 9 radar, 10 hurricanes, 11 wind map, 98 an ad
 * row that renders itself, then the spacer and the footer. A card is told its listener, its
 * position and this adapter before its data.
 */
public class WeatherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<ListItem> items = new ArrayList<>();
    /** Stable ids by row identity, so a row keeps its id when rows are inserted before it. */
    private final IdentityHashMap<ListItem, Long> itemIds = new IdentityHashMap<>();
    /**
     * The next id to hand out. Ids count up from 0 and are given the first time getItemId sees a
     * row.
     */
    private long nextItemId;
    /**
     * Passed to every card on each bind. A listener set later therefore reaches a card only when
     * that card is bound again.
     */
    private WeatherItemView.OnWeatherItemClickListener onItemClickListener;

    public WeatherAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(WeatherItemView.OnWeatherItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** The row at a position, or null outside the list. */
    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** Position of the first row of a view type, or -1 when there is none. */
    public int findPositionByType(int itemType) {
        // Linear scan in list order, so when two rows share a type the earliest one wins.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemType() == itemType) {
                return i;
            }
        }
        return -1;
    }

    /**
     * clear and addAll change the rows without notifying the RecyclerView, so the caller has to
     * signal the change itself.
     */
    public void clear() {
        items.clear();
    }

    public void addAll(Collection<ListItem> newItems) {
        items.addAll(newItems);
    }

    /** Inserts a row, at the end when the position is past it; notify tells the list at once. */
    public void add(int position, ListItem item, boolean notify) {
        // Clamping keeps a position past the end from throwing. With 5 rows, add(9, x, true)
        // inserts at 5 and notifies position 5. A negative position still makes ArrayList.add
        // throw.
        int at = Math.min(position, items.size());
        items.add(at, item);
        if (notify) {
            notifyItemInserted(at);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Rows of the same type share recycled holders, so a type must always map to the same
        // layout in layoutOf.
        return items.get(position).getItemType();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow row identity, not equals(). Say rows A and B are asked for first and get 0
        // and 1. Inserting C before A gives C id 2 when it is first asked for, while A keeps id 0
        // at its new position 1.
        ListItem item = items.get(position);
        Long id = itemIds.get(item);
        if (id == null) {
            id = nextItemId++;
            itemIds.put(item, id);
        }
        return id;
    }

    /**
     * Gives 0 for every type without a card layout here, such as 98 ad rows and 11.
     * onCreateViewHolder reads 0 as "make an empty container".
     */
    private static int layoutOf(int viewType) {
        switch (viewType) {
            case 1:
                return LayoutIds.layout_currentconditions_info;
            case 2:
                return LayoutIds.layout_hours_weather;
            case 3:
                return LayoutIds.layout_health_activities_info;
            case 4:
                return LayoutIds.layout_visibility_uvi_info;
            case 5:
                return LayoutIds.layout_wind_pressure_info;
            case 6:
                return LayoutIds.layout_aqi_new_info;
            case 7:
                return LayoutIds.layout_precipitation_info;
            case 8:
                return LayoutIds.layout_sunrise_info;
            case 9:
                return LayoutIds.layout_radar_info;
            case 10:
                return LayoutIds.layout_hurricaner_info;
            case WeatherItemFactory.TYPE_SPACER:
                return LayoutIds.layout_weather_item_separator;
            case WeatherItemFactory.TYPE_FOOTER:
                return LayoutIds.layout_bottom_weather_info;
            default:
                return 0;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = layoutOf(viewType);
        View view;
        // Nonzero means a real layout. It is inflated against the parent but not attached, so
        // RecyclerView can attach it itself.
        if (layout != 0) {
            view = LayoutInflater.from(context).inflate(layout, parent, false);
        } else {
            // Ad rows fill this container themselves; a row type without a card stays empty.
            view = new FrameLayout(context);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A bare holder with no cached child views; all binding goes through holder.itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        View view = holder.itemView;
        // Ad rows take over binding completely and return before the card wiring. The ViewGroup
        // check holds for the FrameLayout made for layout 0.
        if (item instanceof AdRenderer && view instanceof ViewGroup) {
            ((AdRenderer) item).render((ViewGroup) view, item.getItemType());
            return;
        }
        // The view's class, not the row's type, decides the path taken. The root view of each card
        // layout must therefore be the matching WeatherItemView subclass.
        if (view instanceof WeatherItemView) {
            WeatherItemView card = (WeatherItemView) view;
            card.setOnWeatherItemClick(onItemClickListener);
            // This is the position at bind time. It goes stale when rows are inserted above the
            // card and the card is not bound again, since notifyItemInserted does not rebind the
            // rows it shifts.
            card.setAdapterPosition(position);
            card.setWeatherAdapter(this);
            bindCard(card, item);
        } else if (item instanceof FooterItem) {
            bindFooter(view, (FooterItem) item);
        }
    }

    /**
     * Pairs a card class with a data class. When no pair matches, the card keeps whatever it
     * showed before. Four card classes accept the same CurrentConditionsData, which
     * WeatherItemFactory builds with types 1, 4, 5 and 7.
     */
    private static void bindCard(WeatherItemView card, ListItem item) {
        if (card instanceof CurrentWeatherItemView && item instanceof CurrentConditionsData) {
            ((CurrentWeatherItemView) card).setData((CurrentConditionsData) item);
        } else if (card instanceof VisibilityUVItemView && item instanceof CurrentConditionsData) {
            ((VisibilityUVItemView) card).setData((CurrentConditionsData) item);
        } else if (card instanceof WindPressureItemView && item instanceof CurrentConditionsData) {
            ((WindPressureItemView) card).setData((CurrentConditionsData) item);
        } else if (card instanceof PrecipitationItemView && item instanceof CurrentConditionsData) {
            ((PrecipitationItemView) card).setData((CurrentConditionsData) item);
        } else if (card instanceof HoursWeatherItemView && item instanceof HoursData) {
            ((HoursWeatherItemView) card).setData((HoursData) item);
        } else if (card instanceof DaysWeatherItemView && item instanceof DaysData) {
            ((DaysWeatherItemView) card).setData((DaysData) item);
        } else if (card instanceof HealthActivitiesItemView && item instanceof HealthActivitiesData) {
            ((HealthActivitiesItemView) card).setData((HealthActivitiesData) item);
        } else if (card instanceof AirQualityItemView && item instanceof WeatherItemModel) {
            ((AirQualityItemView) card).setData((WeatherItemModel) item);
        } else if (card instanceof SunRiseItemView && item instanceof DailyForecastSet) {
            ((SunRiseItemView) card).setData((DailyForecastSet) item);
        } else if (card instanceof HurricaneItemView && item instanceof StormData) {
            ((HurricaneItemView) card).setData((StormData) item);
        }
    }

    private void bindFooter(View view, FooterItem footer) {
        TextView text = view.findViewById(R.id.tv_last_update);
        // Read from CityPrefs on every bind, so a rebind picks up the latest stored update time of
        // the footer's city.
        long time = CityPrefs.getLastUpdateTime(context, footer.getCityId());
        // A time of 0 or less counts as never updated and clears the text, so a recycled footer
        // does not show an old date.
        text.setText(time > 0 ? WeatherTextFormatter.formatDate(context, time) : "");
    }
}
