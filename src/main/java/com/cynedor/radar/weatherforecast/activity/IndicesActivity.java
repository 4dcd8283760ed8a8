/*
 * Shows a list of daily indices for the city passed in the launching intent, and opens a dialog
 * with an index's detail text when a row is tapped. onCreate checks the city, sets up the list and
 * calls refreshIndices. That method shows the progress bar and runs fetchIndices through
 * runInBackground. fetchIndices hands the loaded list through postSync to showIndices, which hides
 * the progress bar and either fills the adapter or shows the empty view.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.WeakAlertDialog;
import androidx.appcompat.widget.WrapLinearLayoutManager;

import com.cynedor.radar.weatherforecast.model.LocationCity;

import java.util.ArrayList;

import unnamed.ViewIds;
import unnamed.StyleRes;
import unnamed.AdUnitIds;
import unnamed.ItemClickListener;
import unnamed.DailyIndex;
import unnamed.CollectionUtils;
import unnamed.IndicesAdapter;
import unnamed.IndicesLoader;
import unnamed.StringResourceIds;
import unnamed.ActivityIndicesBinding;

public class IndicesActivity extends AppBaseActivity implements View.OnClickListener {

    private LocationCity locationCity;
    private String index;
    private ActivityIndicesBinding binding;
    private IndicesAdapter adapter;

    /**
     * Row clicks deliver the bean as Object and it is cast to DailyIndex, so the adapter must
     * supply DailyIndex items; a null bean opens no dialog.
     */
    private final ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, Object bean, int position) {
            showDetailDialog(view, (DailyIndex) bean, position);
        }

        public void showDetailDialog(View view, DailyIndex dailyIndex, int position) {
            if (dailyIndex != null) {
                // The OK button has a null listener, so it only closes the dialog.
                new WeakAlertDialog.Builder(IndicesActivity.this, StyleRes.CustomThemeDialog)
                        .setTitle("CI")
                        .setMessage(dailyIndex.getDetail())
                        .setPositiveButton(StringResourceIds.dialog_button_ok, null)
                        .show();
            }
        }
    };

    private void showIndices(ArrayList<DailyIndex> indices) {
        setVisibility(binding.progressBar, View.GONE);

        // The empty view appears both when the loader returns nothing and when no adapter exists;
        // otherwise clear runs before addAll, so rows never pile up across refreshes.
        if (adapter != null && CollectionUtils.isNotEmpty(indices)) {
            try {
                adapter.clear();
                adapter.addAll(indices);
                adapter.notifyDataSetChanged();
            } catch (Throwable ignore) {
            }
        } else {
            setVisibility(binding.emptyView, View.VISIBLE);
        }
    }

    private void fetchIndices() {
        // A missing or empty INDEX extra reaches this point as null or empty and becomes "1", the
        // same default onCreate uses when there is no intent at all.
        String indexDays = TextUtils.isEmpty(index) ? "1" : index;

        ArrayList<DailyIndex> indices = IndicesLoader.INSTANCE.getDailyIndices(
                IndicesActivity.this,
                locationCity.getKey(),
                indexDays,
                true,
                false
        );

        // The loaded list is captured in the lambda and passed through postSync to showIndices,
        // which is the only code here that updates the list and status views.
        postSync(() -> showIndices(indices));
    }

    private void refreshIndices() {
        // Progress is shown and the empty view hidden before loading starts, so an earlier empty
        // result does not stay visible during a reload.
        setVisibility(binding.progressBar, View.VISIBLE);
        setVisibility(binding.emptyView, View.GONE);

        runInBackground(this::fetchIndices);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == ViewIds.btn_back) {
            finishActivityOnBackButton(-AdUnitIds.backNavigation);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        locationCity = intent != null ? intent.getParcelableExtra("LOCATION_CITY") : null;
        index = intent != null ? intent.getStringExtra("INDEX") : "1";

        // Without a valid city there is nothing to query, so the activity finishes before
        // inflating its layout and binding stays null.
        if (locationCity == null || !locationCity.isValid()) {
            finish();
            return;
        }

        binding = ActivityIndicesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.tvTitle.setText(locationCity.getName() + " \u2022 " + getText(StringResourceIds.daily_indices));
        binding.btnBack.setOnClickListener(this);

        adapter = new IndicesAdapter(this);
        adapter.setOnItemClickListener(itemClickListener);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new WrapLinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        loadDefaultBackground();

        cacheDimWidth();
        showDimView();
        setDimAlpha(0.50f);
        registerBackPressHandler();

        displayAdaptiveNativeAdToView(binding.adLayout.adContainer);
        refreshIndices();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
