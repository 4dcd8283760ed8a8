/*
 * Screen with a back button that finishes it. It uses the default background, dims the overlay to
 * half, handles back presses and shows an adaptive native ad in its container.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.os.Bundle;
import android.view.View;

import unnamed.AqiTipBinding;
import unnamed.ViewIds;

public class AqiTipActivity extends AppBaseActivity implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.btn_back) {
            finishActivityOnBackButton();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AqiTipBinding binding = AqiTipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnBack.setOnClickListener(this);
        loadDefaultBackground();
        // Must come before showDimView and setDimAlpha, because it is what looks up the dim view.
        cacheDimWidth();
        showDimView();
        setDimAlpha(0.5f);
        registerBackPressHandler();
        displayAdaptiveNativeAdToView(binding.adLayout.adContainer);
    }
}
