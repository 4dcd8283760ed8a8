/*
 * Shows eight health and activity index values, each read by a fixed string id from a map and
 * written to its own text view. An id that is missing or has a null entry shows "-". setData hands
 * the map to bindActivities, which needs the binding created in onFinishInflate. Only the header's
 * "more" click is forwarded to onItemClickListener as a child click.
 */
package com.cynedor.radar.weatherforecast.ui.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Map;

import unnamed.HealthActivitiesBinding;
import unnamed.ViewIds;
import unnamed.HealthActivitiesData;
import unnamed.HealthActivity;

public class HealthActivitiesItemView extends WeatherItemView implements View.OnClickListener {
    @Nullable
    private HealthActivitiesBinding binding;
    /**
     * init view
     */
    public HealthActivitiesItemView(Context context) {
        this(context, null);
    }

    public HealthActivitiesItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthActivitiesItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HealthActivitiesItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * A missing key and a key mapped to null both give "-"; otherwise the activity's own value
     * string is shown.
     */
    private String valueFor(Map<String, HealthActivity> map, String id) {
        HealthActivity value = map.containsKey(id) ? map.get(id) : null;
        return value != null ? value.getValue() : "-";
    }

    /**
     * set data
     */
    private void bindActivities(Map<String, HealthActivity> data) {
        // A null or empty map returns early, leaving whatever values were shown before.
        if (data == null || data.isEmpty()) {
            return;
        }

        // Keys are fixed strings, including "-3"; each view always shows the entry with its
        // matching key.
        binding.tvIndex25.setText(valueFor(data, "25"));
        binding.tvIndex26.setText(valueFor(data, "26"));
        binding.tvIndex21.setText(valueFor(data, "21"));
        binding.tvIndex23.setText(valueFor(data, "23"));
        binding.tvIndex1.setText(valueFor(data, "1"));
        binding.tvIndex13.setText(valueFor(data, "13"));
        binding.tvIndexMinus3.setText(valueFor(data, "-3"));
        binding.tvIndex40.setText(valueFor(data, "40"));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the view with the hil_more id is forwarded; any other view routed here is ignored.
        if (id == ViewIds.hil_more && onItemClickListener != null) {
            onItemClickListener.onItemChildClick(this, view);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        binding = HealthActivitiesBinding.bind(this);
        binding.headerView.setMoreOnClick(this);
    }

    public void setData(@Nullable HealthActivitiesData data) {
        if (data != null) {
            bindActivities(data.getActivities());
        }
    }
}
