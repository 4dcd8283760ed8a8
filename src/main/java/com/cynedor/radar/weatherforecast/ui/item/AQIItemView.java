/*
 * Card showing an overall air-quality summary plus a grid of per-pollutant values. setData picks
 * the refresh, loading or content state from the model. With data present, bindQuality builds the
 * grid adapter on first use and later only swaps its AirQuality. Tapping a grid cell opens a
 * dialog for that pollutant, the tip views open AqiTipActivity, and refresh and header-more clicks
 * go to the item click listener. binding is created in onFinishInflate, and setData and the click
 * handlers read through it.
 */
package com.cynedor.radar.weatherforecast.ui.item;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.WeakAlertDialog;
import androidx.appcompat.recycler.WrapGridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynedor.radar.weatherforecast.activity.AqiTipActivity;
import com.cynedor.radar.weatherforecast.model.AirQuality;
import com.cynedor.radar.weatherforecast.ui.aqi.AqiColors;
import com.cynedor.radar.weatherforecast.ui.aqi.DialogAQIView;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.ArrayRes;
import unnamed.AqiIndicatorView;
import unnamed.AqiItemBinding;
import unnamed.AqiUtils;
import unnamed.ItemListAdapter;
import unnamed.LayoutIds;
import unnamed.RecyclerAdapter;
import unnamed.StyleRes;
import unnamed.ViewIds;
import unnamed.WeatherItemModel;

/**
 * Deprecated
 */
@Deprecated
public class AQIItemView extends WeatherItemView implements View.OnClickListener, RecyclerAdapter.OnItemClickListener {

    /**
     * Assigned in onFinishInflate. Every state and click method dereferences it.
     */
    private AqiItemBinding binding;

    /**
     * Created by the first bindQuality and then reused, so later data only replaces its AirQuality
     * and notifies a data change.
     */
    private AqiAdapter adapter;

    public AQIItemView(Context context) {
        this(context, null);
    }

    public AQIItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AQIItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AQIItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * onClick wraps this call, so a failure to start the activity is ignored.
     */
    private void openAqiTip() {
        Context context = getContext();
        Intent in = new Intent(context, AqiTipActivity.class);
        context.startActivity(in);
    }

    /**
     * The grid gets one span per name in the air_quality_name array, so all pollutants share one
     * row. The layout manager, fixed-size flag and adapter are attached only on the first call.
     */
    private void bindQuality(AirQuality airQuality) {
        Context context = getContext();
        if (adapter == null) {
            String[] aqiName = getResources().getStringArray(ArrayRes.air_quality_name);
            ArrayList<String> itemNameList = new ArrayList<>(Arrays.asList(aqiName));
            adapter = new AqiAdapter(context, itemNameList, airQuality);
            adapter.setOnItemClickListener(this);
            binding.aqiList.setLayoutManager(new WrapGridLayoutManager(context, itemNameList.size()));
            binding.aqiList.setHasFixedSize(true);
            binding.aqiList.setAdapter(adapter);
        } else {
            adapter.setQuality(airQuality);
        }
        // The overall AQI drives both gauge views, the condition text and the card colour. The
        // condition lookup is given position -1 instead of a pollutant index.
        binding.aqiView.setAqi(airQuality.getAqi());
        binding.aqiLevelView.setAqi(airQuality.getAqi());
        binding.airQualityText.setText(AqiUtils.getConditionRes(-1, airQuality.getAqi()));
        binding.aqiCard.setCardBackgroundColor(AqiColors.colorForAqi(context, airQuality.getAqi()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids other than the ones tested here fall through with no action.
        if (id == ViewIds.more || id == ViewIds.air_quality_text) {
            try {
                openAqiTip();
            } catch (Throwable ignore) {
            }
        } else if ((id == ViewIds.aqi_refresh) || (id == ViewIds.hil_more)) {
            // Refresh immediately swaps its button for the loading indicator. Both refresh and
            // header-more clicks are then passed to the listener.
            if (id == ViewIds.aqi_refresh) {
                setVisibilitySafely(binding.aqiRefresh, GONE);
                setVisibilitySafely(binding.aqiLoading, VISIBLE);
            }
            if (onItemClickListener != null) {
                onItemClickListener.onItemChildClick(this, v);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Must run before the listeners below and before any setData call, since every later
        // access goes through binding.
        binding = AqiItemBinding.bind(this);

        binding.airQualityText.setOnClickListener(this);
        binding.aqiRefresh.setOnClickListener(this);
        binding.more.setOnClickListener(this);
        binding.header.setMoreOnClick(this);
    }

    /**
     * A null model and a loaded model without AirQuality both show the refresh button over hidden
     * content. INVISIBLE keeps the content's space in the layout.
     */
    public void setData(WeatherItemModel weatherItemModel) {
        if (weatherItemModel == null) {
            setVisibilitySafely(binding.aqiRefresh, VISIBLE);
            setVisibilitySafely(binding.aqiContent, INVISIBLE);
            setVisibilitySafely(binding.aqiLoading, GONE);
        } else if (weatherItemModel.isLoading()) {
            setVisibilitySafely(binding.aqiRefresh, GONE);
            setVisibilitySafely(binding.aqiContent, INVISIBLE);
            setVisibilitySafely(binding.aqiLoading, VISIBLE);
        } else {
            AirQuality airQuality = weatherItemModel.getAirQuality();
            if (airQuality != null) {

                setVisibilitySafely(binding.aqiRefresh, GONE);
                setVisibilitySafely(binding.aqiLoading, GONE);
                setVisibilitySafely(binding.aqiContent, VISIBLE);
                // A failure while binding is swallowed, leaving the content visible with whatever
                // values it showed before.
                try {
                    bindQuality(airQuality);
                } catch (Throwable ignore) {
                }
            } else {

                setVisibilitySafely(binding.aqiRefresh, VISIBLE);
                setVisibilitySafely(binding.aqiContent, INVISIBLE);
                setVisibilitySafely(binding.aqiLoading, GONE);

            }
        }
    }

    /**
     * Shows a dialog only when the pollutant value, the title resource and the condition resource
     * all resolve to something other than -1. A cell whose pollutant AQI is -1 opens nothing, and
     * nothing happens before the adapter exists.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (adapter == null) {
            return;
        }

        Context context = getContext();
        int aqi = adapter.getAqiValue(position);
        int titleRes = AqiUtils.getTitleRes(position);
        int conditionRes = AqiUtils.getConditionRes(position, aqi);

        if (aqi != -1 && titleRes != -1 && conditionRes != -1) {
            // Inflated with a null parent because the dialog supplies its own container.
            View dialogView = LayoutInflater.from(context).inflate(LayoutIds.dialog_air_quality_index_layout, null);

            TextView title = dialogView.findViewById(ViewIds.title);
            TextView condition = dialogView.findViewById(ViewIds.aiq_condition);
            DialogAQIView dialogAqiView = dialogView.findViewById(ViewIds.dialog_airq_index_view);

            title.setText(titleRes);
            condition.setText(conditionRes);
            dialogAqiView.setAqi(position, aqi);

            new WeakAlertDialog.Builder(context, StyleRes.CustomThemeDialog).setView(dialogView).show();
        }
    }

    /**
     * Long presses on grid cells do nothing.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * The item list holds the pollutant names, and the held AirQuality supplies the number for
     * each position.
     */
    private static class AqiAdapter extends ItemListAdapter {

        private AirQuality quality;

        public AqiAdapter(Context context, ArrayList list, AirQuality quality) {
            super(context, list);
            this.quality = quality;
        }

        /**
         * Returns -1 while no AirQuality is held. onItemBindViewHolder treats -1 as no value.
         */
        public int getAqiValue(int position) {
            if (quality == null) {
                return -1;
            }
            return quality.getPollutantAqi(position);
        }

        public void setQuality(AirQuality quality) {
            this.quality = quality;
            notifyDataSetChanged();
        }

        @Override
        public void onItemBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof AqiViewHolder) {
                AqiViewHolder viewHolder = (AqiViewHolder) holder;
                int aqi = getAqiValue(position);
                boolean aqiNull = aqi == -1;
                // A missing value shows "-" as text but is still passed to the indicator as -1.
                viewHolder.numberText.setText(aqiNull ? "-" : String.valueOf(aqi));
                viewHolder.nameText.setText((CharSequence) getItem(position));
                viewHolder.indicatorView.setAqi(position, aqi);
            }
        }

        @Override
        public RecyclerViewHolder onItemViewHolder(ViewGroup parent, int viewType) {
            return new AqiViewHolder(
                    LayoutInflater.from(context()).inflate(LayoutIds.item_air_quality_info, parent, false)
            );
        }

        /**
         * Looks up its three child views once, when constructed.
         */
        private static class AqiViewHolder extends RecyclerViewHolder {

            private final TextView numberText;

            private final AqiIndicatorView indicatorView;

            private final TextView nameText;

            AqiViewHolder(View itemView) {
                super(itemView);

                this.numberText = itemView.findViewById(ViewIds.air_num);
                this.indicatorView = (AqiIndicatorView) itemView.findViewById(ViewIds.air_view);
                this.nameText = itemView.findViewById(ViewIds.air_name);
            }
        }

    }

}
