/*
 * Screen listing selectable items for the stored theme key. themeKey and the adapter are
 * package-visible, so AdClosedListener can compare them when an ad closes. Both the back button
 * and the system back press go through an interstitial with that listener, and the listener
 * decides the result code and finishes the screen.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AdActivity;
import androidx.appcompat.recycler.WrapLinearLayoutManager;

import unnamed.CustomLayoutBinding;
import unnamed.CustomLayoutStore;
import unnamed.SelectableItemAdapter;
import unnamed.ViewIds;

public class CustomLayoutActivity extends AppBaseActivity implements View.OnClickListener {

    String themeKey;
    SelectableItemAdapter adapter;

    /**
     * One listener instance serves both exit paths.
     */
    private final AdActivity.h adListener = new AdClosedListener(this);

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.btn_back) {
            // Experiment group 0 gates whether the ad shows. The listener finishes the screen when
            // the ad closes.
            showInterstitialAd(adListener, allowShowAdBackPress(0));
        }
    }

    private void showAdAndFinish() {
        showAdBackPress(adListener, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomLayoutBinding binding = CustomLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnBack.setOnClickListener(this);

        themeKey = CustomLayoutStore.getThemeKey(this);

        // Items come from the codes stored under themeKey, which is read just before this.
        adapter = new SelectableItemAdapter(this, CustomLayoutStore.getItemCodes(this, themeKey));
        adapter.attachToRecyclerView(binding.itemList);

        binding.itemList.setLayoutManager(new WrapLinearLayoutManager(this));
        binding.itemList.setHasFixedSize(true);

        binding.itemList.setAdapter(adapter);

        loadDefaultBackground();
        cacheDimWidth();
        showDimView();
        setDimAlpha(0.5f);

        // Back presses show the interstitial instead of finishing directly.
        addBackPressCallback(this::showAdAndFinish);

        displayAdaptiveNativeAdToView(binding.adLayout.adContainer);
    }
}
