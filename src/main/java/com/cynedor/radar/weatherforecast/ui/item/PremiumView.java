/*
 * Shows a card with no data that forwards taps on its header "more" control and its action button
 * to onItemClickListener as child clicks, passing the tapped view. The binding is kept local
 * because nothing uses it after the listeners are wired.
 */
package com.cynedor.radar.weatherforecast.ui.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.PremiumBinding;

public class PremiumView extends WeatherItemView implements View.OnClickListener {
    public PremiumView(Context context) {
        this(context, null);
    }

    public PremiumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PremiumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PremiumView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onClick(View view) {
        // Without a listener, taps are ignored.
        if (onItemClickListener != null) {
            onItemClickListener.onItemChildClick(this, view);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        PremiumBinding binding = PremiumBinding.bind(this);
        binding.headerView.setMoreOnClick(this);
        binding.actionButton.setOnClickListener(this);
    }
}
