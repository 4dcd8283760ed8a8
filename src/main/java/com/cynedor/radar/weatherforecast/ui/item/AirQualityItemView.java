/*
 * Air-quality card showing the overall AQI as icon, value, condition and description, plus six
 * pollutant indicators. setData picks the refresh, loading or content state from a
 * WeatherItemModel. setQuality takes a separately supplied AirQuality, writes it back into the
 * adapter's model and rebinds. bindQuality keeps the last AirQuality so that tapping a pollutant
 * row can open its detail dialog. Refresh and header-more clicks go to the item click listener.
 */
package com.cynedor.radar.weatherforecast.ui.item;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.WeakAlertDialog;

import com.cynedor.radar.weatherforecast.activity.AqiTipActivity;
import com.cynedor.radar.weatherforecast.model.AirQuality;
import com.cynedor.radar.weatherforecast.ui.aqi.DialogAQIView;

import unnamed.AirQualityItemBinding;
import unnamed.AqiUtils;
import unnamed.ListItem;
import unnamed.LayoutIds;
import unnamed.StyleRes;
import unnamed.ViewIds;
import unnamed.WeatherItemModel;

public class AirQualityItemView extends WeatherItemView implements View.OnClickListener {

    private AirQualityItemBinding binding;

    /**
     * Null until the first bindQuality, and showAqiDialog returns early while it is null.
     */
    private AirQuality quality;

    public AirQualityItemView(Context context) {
        this(context, null);
    }

    public AirQualityItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AirQualityItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AirQualityItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Position follows the pollutant order used in bindQuality: 0 pm2.5, 1 pm10, 2 so2, 3 no2, 4 o3,
     * 5 co. Does nothing before data has been bound.
     */
    private void showAqiDialog(int position) {
        if (quality == null) {
            return;
        }

        Context context = getContext();
        int aqi = quality.getPollutantAqi(position);
        int titleRes = AqiUtils.getTitleRes(position);
        int conditionRes = AqiUtils.getConditionRes(position, aqi);

        // Any of the three lookups returning -1 means no dialog is shown.
        if (aqi != -1 && titleRes != -1 && conditionRes != -1) {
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

    private void openAqiTip() {
        Context context = getContext();
        Intent in = new Intent(context, AqiTipActivity.class);
        context.startActivity(in);
    }

    private void bindQuality(@NonNull AirQuality airQuality) {
        quality = airQuality;

        // A negative AQI is clamped to 0. A value of -1 therefore shows "0" and is passed as 0 to
        // every level lookup and to the gauge.
        int level = Math.max(airQuality.getAqi(), 0);

        binding.ivAqiIcon.setImageResource(AqiUtils.getLevelIcon(level));

        binding.tvAqiValue.setText(String.valueOf(level));

        binding.tvAqiText.setText(AqiUtils.getConditionRes(-1, level));

        binding.tvAqiDesc.setText(AqiUtils.getLevelDescription(level));

        binding.aqiView.setAqi(level);

        // These indices set the position order that onClick and showAqiDialog rely on.
        binding.pm25View.setAqi(airQuality.getPollutantAqi(0));
        binding.pm10View.setAqi(airQuality.getPollutantAqi(1));
        binding.so2View.setAqi(airQuality.getPollutantAqi(2));
        binding.no2View.setAqi(airQuality.getPollutantAqi(3));
        binding.o3View.setAqi(airQuality.getPollutantAqi(4));
        binding.coView.setAqi(airQuality.getPollutantAqi(5));
    }


    /**
     * The loading indicator is hidden on every call. New values are bound only when the adapter
     * position is valid and the item there is a WeatherItemModel with the expected type. Otherwise
     * the content becomes visible with its previous values.
     */
    public void setQuality(AirQuality airQuality) {
        setVisibilitySafely(binding.aqiLoading, GONE);

        if (airQuality != null) {
            setVisibilitySafely(binding.aqiRefresh, GONE);
            setVisibilitySafely(binding.aqiContent, VISIBLE);
            if (weatherAdapter != null && adapterPosition > -1) {
                ListItem item = (ListItem) weatherAdapter.getItem(adapterPosition);
                if (item instanceof WeatherItemModel) {
                    if (item.getItemType() == 6) {
                        WeatherItemModel wtm = (WeatherItemModel) item;
                        // Storing the value in the model lets a later setData for the same
                        // position find it through getAirQuality.
                        wtm.setAirQuality(airQuality);
                        bindQuality(airQuality);
                    }
                }
            }
        } else {
            // With no data, the refresh button comes back and the content is hidden but keeps its
            // space.
            setVisibilitySafely(binding.aqiContent, INVISIBLE);
            setVisibilitySafely(binding.aqiRefresh, VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.iv_aqi_tip || id == ViewIds.tv_aqi_text) {
            try {
                openAqiTip();
            } catch (Throwable ignore) {
            }
        } else if ((id == ViewIds.aqi_refresh) || (id == ViewIds.hil_more)) {
            if (id == ViewIds.aqi_refresh) {
                setVisibilitySafely(binding.aqiRefresh, GONE);
                setVisibilitySafely(binding.aqiLoading, VISIBLE);
            }
            if (onItemClickListener != null) {
                onItemClickListener.onItemChildClick(this, v);
            }
        } else {
            // Starts at 0, so the pm2.5 row and any other id not matched below open the pm2.5
            // dialog.
            int position = 0;
            if (id == ViewIds.ll_aqi_pm10) {
                position = 1;
            } else if (id == ViewIds.ll_aqi_so2) {
                position = 2;
            } else if (id == ViewIds.ll_aqi_no2) {
                position = 3;
            } else if (id == ViewIds.ll_aqi_o3) {
                position = 4;
            } else if (id == ViewIds.ll_aqi_co) {
                position = 5;
            }

            showAqiDialog(position);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Listeners are attached only here, so the card reacts to clicks only after inflation.
        binding = AirQualityItemBinding.bind(this);

        binding.aqiRefresh.setOnClickListener(this);
        binding.header.setMoreOnClick(this);
        binding.ivAqiTip.setOnClickListener(this);
        binding.tvAqiText.setOnClickListener(this);
        binding.llAqiPm25.setOnClickListener(this);
        binding.llAqiPm10.setOnClickListener(this);
        binding.llAqiSo2.setOnClickListener(this);
        binding.llAqiNo2.setOnClickListener(this);
        binding.llAqiO3.setOnClickListener(this);
        binding.llAqiCo.setOnClickListener(this);
    }

    /**
     * Unlike setQuality, this leaves the adapter's model untouched. A bind failure is swallowed
     * after the content has already been made visible.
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


}
