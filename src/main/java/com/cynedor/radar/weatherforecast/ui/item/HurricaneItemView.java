/*
 * Shows one storm card in a loading, empty or content state. setData sends null data to the empty
 * state, a loading flag to the loading state, and anything else to updateStorm along with the
 * supplied latitude and longitude. updateStorm shows the storm's name, summary, detail, direction
 * and distance, and records the storm id and xyLatLng for the getters. Header "more" and action
 * button taps go to onItemClickListener as child clicks.
 */
package com.cynedor.radar.weatherforecast.ui.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import unnamed.StormInfo;
import unnamed.WeatherTextFormatter;
import unnamed.HurricaneBinding;
import unnamed.StormSummary;
import unnamed.DetailedStormInfo;
import unnamed.StormData;
import unnamed.GeoUtils;

public class HurricaneItemView extends WeatherItemView implements View.OnClickListener {
    /**
     * Created in onFinishInflate; every method that touches it assumes inflation has finished.
     */
    private HurricaneBinding binding;

    /**
     * stormId and xyLatLng come from the current StormInfo and are cleared when there is no storm
     * or no info; the getters expose them.
     */
    private String stormId;
    private String xyLatLng;

    /**
     * init view
     */
    public HurricaneItemView(Context context) {
        this(context, null);
    }

    public HurricaneItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HurricaneItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HurricaneItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * set data
     */

    private void updateStorm(StormSummary storm, double lat, double lon) {
        // Every result path hides the loading view first, whether or not a storm is shown.
        setVisibilitySafely(binding.loadingView, View.GONE);

        if (storm == null) {
            stormId = null;
            xyLatLng = null;
            binding.emptyView.setVisibility(View.VISIBLE);
            // The content is made INVISIBLE rather than GONE, so it keeps its space while the
            // empty view shows.
            binding.contentLayout.setVisibility(View.INVISIBLE);
            return;
        }

        binding.emptyView.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);

        binding.tvName.setText(storm.getName());
        StormInfo stormInfo = storm.getStormInfo();
        if (stormInfo != null) {
            stormId = stormInfo.getId();
            xyLatLng = stormInfo.getXyLatLng();
            binding.tvSummary.setText(stormInfo.getSummary());
            // Only DetailedStormInfo carries detail, direction and position. A plain StormInfo
            // keeps the summary set just above and shows "-" for the rest.
            if (stormInfo instanceof DetailedStormInfo) {
                Context context = getContext();
                DetailedStormInfo info = (DetailedStormInfo) stormInfo;
                binding.tvDetail.setText(info.getDetail());
                binding.ivDirection.setRotation((float) info.getDirection());
                // The distance runs from the supplied point to the storm's position and is shown
                // as text formatted for the context.
                double distance = GeoUtils.distance(lat, lon, info.getLatitude(), info.getLongitude());
                binding.tvDistance.setText(WeatherTextFormatter.formatDistance(context, distance).getText());
            } else {
                // Rotation is reset because an earlier detailed storm may have turned the
                // direction icon.
                binding.ivDirection.setRotation(0);
                binding.tvDetail.setText("-");
                binding.tvDistance.setText("-");
            }
        } else {
            // A storm without info still shows its name, but the ids are cleared and every other
            // field shows "-".
            stormId = null;
            xyLatLng = null;
            binding.ivDirection.setRotation(0);
            binding.tvSummary.setText("-");
            binding.tvDetail.setText("-");
            binding.tvDistance.setText("-");
        }
    }

    @Nullable
    public String getStormId() {
        return stormId;
    }

    @Nullable
    public String getXyLatLng() {
        return xyLatLng;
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
        binding = HurricaneBinding.bind(this);
        binding.headerView.setMoreOnClick(this);
        binding.actionButton.setOnClickListener(this);
    }

    public void setData(@Nullable StormData stormData) {
        if (stormData == null) {
            // Null data takes the empty path; the zero coordinates are never used because
            // updateStorm returns before reading them.
            updateStorm(null, 0, 0);
        } else if (stormData.isLoading()) {
            // In the loading state the content is invisible and the empty view gone; the stored
            // ids are left unchanged.
            setVisibilitySafely(binding.loadingView, View.VISIBLE);
            setVisibilitySafely(binding.contentLayout, View.INVISIBLE);
            setVisibilitySafely(binding.emptyView, View.GONE);
        } else {
            updateStorm(stormData.getStormSummary(), stormData.getLatitude(), stormData.getLongitude());
        }
    }
}
