/*
 * Shows the current wind speed, wind direction, pressure, pressure trend and a pressure dial, all
 * from the current conditions inside the data given to setData. Every click on either header more
 * button goes to the listener as a child click with this card, and the view passed along is the
 * only thing that tells the two apart.
 */
package com.cynedor.radar.weatherforecast.ui.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.CurrentConditions;
import unnamed.FormattedValue;
import unnamed.CurrentConditionsData;
import unnamed.WeatherTextFormatter;
import unnamed.WindPressureBinding;

public class WindPressureItemView extends WeatherItemView implements View.OnClickListener {

    private WindPressureBinding binding;

    public WindPressureItemView(Context context) {
        this(context, null);
    }

    public WindPressureItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindPressureItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WindPressureItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Null context or conditions change nothing. An exception midway leaves the later views with
     * their earlier content.
     */
    private void bindConditions(CurrentConditions conditions) {
        Context context = getContext();
        
        if (context == null || conditions == null) {
            return;
        }
        
        try {
            FormattedValue windSpeed = WeatherTextFormatter.getWindSpeed(context, conditions.getWindSpeed());
            binding.windSpeedText.setText(windSpeed.getValue());
            binding.windSpeedUnit.setText(windSpeed.getUnit());
            // The arrow is turned by the raw direction value, with no conversion.
            binding.windDirectionArrow.setRotation((float) conditions.getWindDirection());

            FormattedValue pressure = WeatherTextFormatter.formatPressure(context, conditions.getPressure());
            binding.pressureText.setText(pressure.getValue());
            binding.pressureUnit.setText(pressure.getUnit());

            String trend = conditions.getPressureTrend();
            // Trend f sets image level 1, r sets 2, and anything else, null included, sets 0.
            // Calling equalsIgnoreCase on the literal keeps a null trend from throwing.
            if ("f".equalsIgnoreCase(trend)) {
                binding.trendIcon.setImageLevel(1);
            } else if ("r".equalsIgnoreCase(trend)) {
                binding.trendIcon.setImageLevel(2);
            } else {
                binding.trendIcon.setImageLevel(0);
            }

            // Map the pressure around standard sea-level pressure onto a 0..1 dial position
            float baseValue = 1013.25F;
            // Example: 1020 gives 6.75 / 180 + 0.5 = 0.5375. Values 90 below or above the base
            // reach 0 and 1, and anything further out is clamped.
            float rotationLevel = ((float) conditions.getPressure() - baseValue) / 180.0F + 0.5F;
            if (rotationLevel <= 0f) {
                rotationLevel = 0;
            } else if (rotationLevel >= 1f) {
                rotationLevel = 1;
            }

            // The clamped level spans 0 to 285 degrees, so 1013.25 lands at 142.5 and 1020 near
            // 153.2.
            binding.pressureDial.setRotation(rotationLevel * 285);
        } catch (Throwable ignored) {

        }
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemChildClick(this, view);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        
        binding = WindPressureBinding.bind(this);
        binding.windMore.setMoreOnClick(this);
        binding.pressureMore.setMoreOnClick(this);
    }

    public void setData(CurrentConditionsData data) {
        CurrentConditions conditions = data != null ? data.getCurrent() : null;
        bindConditions(conditions);
    }

}
