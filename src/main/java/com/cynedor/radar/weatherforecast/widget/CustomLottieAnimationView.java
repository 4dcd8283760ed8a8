package com.cynedor.radar.weatherforecast.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

public class CustomLottieAnimationView extends LottieAnimationView {
    public CustomLottieAnimationView(Context context) {
        this(context, null);
    }

    public CustomLottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All constructors funnel through this one, so enableMergePathsForKitKatAndAbove(true) runs once per instance.
        enableMergePathsForKitKatAndAbove(true);
    }

    @Override
    public void setAnimation(String assetName) {
        super.setAnimation(assetName);
        // playAnimation() runs after each asset change made through this overload.
        playAnimation();
    }
}
