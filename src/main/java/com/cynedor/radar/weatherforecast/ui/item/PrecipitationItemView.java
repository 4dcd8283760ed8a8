/*
 * Shows current precipitation, humidity, dew point, cloud cover and today's chance of rain from
 * CurrentConditionsData. setData passes non-null data to bindPrecipitation, which formats the
 * amount with its unit drawn at 80% size. Only the header's "more" click is forwarded to
 * onItemClickListener as a child click.
 */
package com.cynedor.radar.weatherforecast.ui.item;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;

import unnamed.WeatherTextFormatter;
import unnamed.ViewIds;
import unnamed.PrecipitationBinding;
import unnamed.FormattedValue;
import unnamed.CurrentConditions;
import unnamed.CurrentConditionsData;
import unnamed.PrecipitationSummary;

public class PrecipitationItemView extends WeatherItemView implements View.OnClickListener {

    private PrecipitationBinding binding;

    public PrecipitationItemView(Context context) {
        this(context, null);
    }

    public PrecipitationItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrecipitationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PrecipitationItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Needs the binding from onFinishInflate; fields are set in order, so a failure partway leaves
     * the earlier fields updated.
     */
    private void bindPrecipitation(CurrentConditionsData data) {
        Context context = getContext();
        CurrentConditions condition = data.getCurrent();
        // Without a context or current conditions nothing is updated.
        if (context == null || condition == null) {
            return;
        }

        try {
            PrecipitationSummary ps = condition.getPrecipitation();
            // With no precipitation summary, an amount of 0 is formatted and shown.
            double curPrecipIn = ps != null ? ps.getAmount() : 0;

            FormattedValue formatted = WeatherTextFormatter.formatPrecipitation(context, curPrecipIn);
            String value = formatted.getValue();
            String str = value + " " + formatted.getUnit();
            SpannableString span = new SpannableString(str);
            // For a value "1.2" and unit "mm" the text is "1.2 mm", and characters 3 to 6, the
            // space and the unit, are drawn at 0.8 size.
            span.setSpan(new RelativeSizeSpan(0.8F), value.length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            binding.tvPrecipitation.setText(span);
            binding.tvHumidity.setText(condition.getHumidity() + "%");
            binding.tvDewPoint.setText(WeatherTextFormatter.formatTemperature(context, condition.getDewPoint()));
            binding.tvCloudCover.setText(condition.getCloudCover() + "%");

            // Today's chance is read last; any failure here or above is swallowed and keeps the
            // fields already set.
            int chanceRain = data.getToday().getDayForecast().getPrecipProbability();
            binding.tvChanceOfRain.setText(chanceRain + "%");
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void onClick(View view) {
        // Only the view with the hil_more id is forwarded; taps from other views are ignored.
        if (view.getId() == ViewIds.hil_more && onItemClickListener != null) {
            onItemClickListener.onItemChildClick(this, view);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        binding = PrecipitationBinding.bind(this);
        binding.headerView.setMoreOnClick(this);
    }

    public void setData(CurrentConditionsData data) {
        if (data != null) {
            bindPrecipitation(data);
        }
    }
}
