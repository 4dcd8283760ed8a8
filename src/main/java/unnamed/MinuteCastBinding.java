/*
 * Holds typed references to the minute-cast screen's views: the header, the current-conditions
 * texts, the minute strip, the timeline, the rain and temperature cards and a native-ad block. The
 * constructor looks up each id once. Each card section takes the card view itself as its chart and
 * finds a header inside it. Both inflate and bind end in the private constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cynedor.radar.weatherforecast.ui.MinuteTimelineView;
import com.cynedor.radar.weatherforecast.ui.item.RainFallItemView;
import com.cynedor.radar.weatherforecast.ui.item.WindConditionItemView;
import com.cynedor.radar.weatherforecast.widget.CustomLottieAnimationView;
import com.cynedor.radar.weatherforecast.widget.HeaderItemLayout;

/**
 * View binding of layout activity_minutecast. Its two chart sections are the rain and the
 * temperature cards, each with its header.
 */
public final class MinuteCastBinding {
    private final View rootView;
    public final View backButton;
    public final TextView headerText;
    public final SwipeRefreshLayout swipeRefresh;
    public final CustomLottieAnimationView weatherIcon;
    public final TextView titleText;
    public final TextView timeText;
    public final TextView currentTempText;
    public final TextView feelText;
    public final TextView summaryText;
    public final RecyclerView recyclerView;
    public final View progressBar;
    public final MinuteTimelineView timelineView;
    public final PrecipitationSection precipitationSection;
    public final TemperatureSection temperatureSection;
    public final LayoutAdvNativeViewBinding adBinding;

    /** The rain card of the screen: its header and the card. */
    public static final class PrecipitationSection {
        public final HeaderItemLayout header;
        public final RainFallItemView chart;

        /**
         * The section view must itself be a RainFallItemView, or the cast throws
         * ClassCastException; the header is searched only inside it, so both cards can reuse the
         * id header.
         */
        private PrecipitationSection(View root) {
            chart = (RainFallItemView) root;
            header = root.findViewById(R.id.header);
        }
    }

    /** The temperature card of the screen: its header and the card. */
    public static final class TemperatureSection {
        public final HeaderItemLayout header;
        public final WindConditionItemView chart;

        private TemperatureSection(View root) {
            // The same rule holds here: the section view must be a WindConditionItemView.
            chart = (WindConditionItemView) root;
            header = root.findViewById(R.id.header);
        }
    }

    private MinuteCastBinding(View root) {
        this.rootView = root;
        // An id missing from the layout leaves its field null.
        backButton = root.findViewById(R.id.btn_back);
        headerText = root.findViewById(R.id.tv_title);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        weatherIcon = root.findViewById(R.id.weather_icon);
        titleText = root.findViewById(R.id.weather_title);
        timeText = root.findViewById(R.id.tv_date);
        currentTempText = root.findViewById(R.id.tv_temperature);
        feelText = root.findViewById(R.id.current_feel_temp);
        summaryText = root.findViewById(R.id.tv_short_desc);
        recyclerView = root.findViewById(R.id.recycler_view);
        progressBar = root.findViewById(R.id.progress_bar);
        timelineView = root.findViewById(R.id.timeline_view);
        // If precipitation_section is missing, root is null and the section's findViewById throws
        // NullPointerException; the same holds for temperature_section.
        precipitationSection = new PrecipitationSection(root.findViewById(R.id.precipitation_section));
        temperatureSection = new TemperatureSection(root.findViewById(R.id.temperature_section));
        adBinding = LayoutAdvNativeViewBinding.bind(root.findViewById(R.id.ad_binding));
    }

    public View getRoot() {
        return rootView;
    }

    public static MinuteCastBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MinuteCastBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand, so bind receives the layout's own root and not
        // the parent.
        View root = inflater.inflate(R.layout.activity_minutecast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MinuteCastBinding bind(View root) {
        // Unlike LocationKeyBinding, the root is not cast, so any View type is accepted.
        return new MinuteCastBinding(root);
    }
}
