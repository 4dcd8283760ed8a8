/*
 * Shows the current visibility and UV index, each with a level text, plus a sun protection line,
 * all from the current conditions in the data given to setData. bindConditions writes the views in
 * order inside one try block, so an exception leaves the later views with their earlier content. A
 * click from the view with id iv_uvi_tip opens a UV tips dialog, and one from hil_more goes to the
 * listener as a child click.
 */
package com.cynedor.radar.weatherforecast.ui.item;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.WeakAlertDialog;

import unnamed.CurrentConditions;
import unnamed.FormattedValue;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.StyleRes;
import unnamed.ViewIds;
import unnamed.VisibilityUVBinding;
import unnamed.CurrentConditionsData;
import unnamed.WeatherTextFormatter;

public class VisibilityUVItemView extends WeatherItemView implements View.OnClickListener {

    private VisibilityUVBinding binding;

    public VisibilityUVItemView(Context context) {
        this(context, null);
    }

    public VisibilityUVItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisibilityUVItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VisibilityUVItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * A UV index that exists and is at least 3 gives the protection message with a formatted time.
     * A missing or lower index gives the low-UV text.
     */
    private String getSunProtectionText(Context context, CurrentConditions current) {
        if (current.hasUvIndex() && current.getUvIndex() >= 3) {
            long start = current.getTime();
            // Rounds the time down to a multiple of 360, so 1000 becomes 720. Java's remainder
            // keeps the sign, so a negative time rounds toward zero instead.
            start = start - (start % 360);
            String dateTime = WeatherTextFormatter.formatDateTime(context, start, current.getTimeZone());
            return context.getString(StringResourceIds.sun_protection_format, dateTime);
        } else {
            return context.getString(StringResourceIds.sun_protection_low);
        }
    }

    /**
     * Picks one of seven level texts by thresholds checked from the top. Only the 20 threshold is
     * inclusive: exactly 15 gives level 2 and exactly 5 gives level 4. The last test compares
     * against the float 0.3f widened to a double, which is slightly above 0.3, so 0.3 itself gives
     * level 6, as does NaN.
     */
    private CharSequence getVisibilityLevelText(Context context, double visibility) {
        if (visibility >= 20) {
            return context.getText(StringResourceIds.visibility_level_0);
        } else if (visibility > 15) {
            return context.getText(StringResourceIds.visibility_level_1);
        } else if (visibility > 10) {
            return context.getText(StringResourceIds.visibility_level_2);
        } else if (visibility > 5) {
            return context.getText(StringResourceIds.visibility_level_3);
        } else if (visibility > 1) {
            return context.getText(StringResourceIds.visibility_level_4);
        } else if (visibility > 0.3f) {
            return context.getText(StringResourceIds.visibility_level_5);
        } else {
            return context.getText(StringResourceIds.visibility_level_6);
        }
    }

    private void showUviDialog() {
        new WeakAlertDialog.Builder(getContext(), StyleRes.CustomThemeDialog)
                .setTitle(StringResourceIds.uvi_tip)
                .setView(LayoutIds.dialog_uvi_tips)
                .setPositiveButton(StringResourceIds.dialog_button_ok, null)
                .show();
    }

    private void bindConditions(CurrentConditions conditions) {
        
        Context context = getContext();
        if (context == null || conditions == null) {
            return;
        }
        
        try {
            FormattedValue visibility = WeatherTextFormatter.formatVisibility(context, conditions.getVisibility());
            String visibilityValueString = visibility.getValue();
            String unit = visibility.getUnit();
            // The span starts at the value's length, so the space and the unit are drawn at 80%
            // size. For the value 12.5 it covers index 4 to the end.
            String display = visibilityValueString + " " + unit;
            SpannableString spannable = new SpannableString(display);
            spannable.setSpan(new RelativeSizeSpan(0.8f), visibilityValueString.length(),
                    display.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.visibilityValue.setText(spannable);
            
            // The level uses the raw visibility, not the formatted value shown above.
            CharSequence levelText = getVisibilityLevelText(context, conditions.getVisibility());
            binding.visibilityLevel.setText(levelText);
            
            binding.uvIndexText.setText(String.valueOf(conditions.getUvIndex()));
            binding.uvLevelText.setText(conditions.getUvDescription());
            binding.uvGauge.setUVIndex(conditions.getUvIndex());

            String sunProtectionText = getSunProtectionText(context, conditions);
            binding.sunProtectionText.setText(sunProtectionText);
        } catch (Throwable ignored) {

        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        
        if (viewId == ViewIds.hil_more) {
            
            if (onItemClickListener != null) {
                onItemClickListener.onItemChildClick(this, view);
            }
            
        } else if (viewId == ViewIds.iv_uvi_tip) {

            // Exceptions while showing the dialog are swallowed.
            try {
                showUviDialog();
            } catch (Throwable ignored) {

            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        binding = VisibilityUVBinding.bind(this);
        binding.visibilityHeader.setMoreOnClick(this);
        binding.uvHeader.setMoreOnClick(this);
        binding.uviTipIcon.setOnClickListener(this);
    }

    public void setData(CurrentConditionsData data) {
        // Null data gives null conditions, which bindConditions ignores.
        CurrentConditions conditions = data != null ? data.getCurrent() : null;
        bindConditions(conditions);
    }
    
}
