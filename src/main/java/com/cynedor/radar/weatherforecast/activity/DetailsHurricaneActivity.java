/*
 * Lists hurricanes grouped under an active heading and a history heading, and opens a map for the
 * tapped storm. onCreate sets up the list and calls startLoading. startLoading runs loadHurricanes
 * through runInBackground. loadHurricanes builds the grouped list and hands it through postSync to
 * showHurricaneList, which either fills the adapter or shows the empty layout.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.WrapLinearLayoutManager;

import java.util.ArrayList;

import unnamed.ActivityDetailsHurricaneBinding;
import unnamed.AdUnitIds;
import unnamed.BaseListAdapter;
import unnamed.CollectionUtils;
import unnamed.Hurricane;
import unnamed.HurricaneAdapter;
import unnamed.HurricaneLocation;
import unnamed.HurricaneRepository;
import unnamed.ViewIds;

public class DetailsHurricaneActivity extends AppBaseActivity implements View.OnClickListener {

    // Variables
    private ActivityDetailsHurricaneBinding binding;
    /**
     * Created in onCreate before startLoading, so the loaded list finds it already set.
     */
    private HurricaneAdapter adapter;

    // Click listener
    private final BaseListAdapter.OnItemClickListener itemClickListener = new BaseListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // A plain row tap is handled the same way as a tap on the row's detail control.
            onItemDetailClick(v, position);
        }
        @Override
        public void onItemDetailClick(View root, int position) {
            // With no hurricane or no location, the map still opens with null GEO_POINT and
            // LAT_LNG extras.
            Hurricane hurricane = adapter != null ? adapter.getHurricane(position) : null;
            HurricaneLocation location = hurricane != null ? hurricane.getLocation() : null;
            String geoLocation = null, latLngLocation = null;
            if (location != null) {
                geoLocation = location.getId();
                latLngLocation = location.getXyLatLng();
            }
            startActivity(new Intent(DetailsHurricaneActivity.this, MapsHurricaneActivity.class)
                .putExtra("GEO_POINT", geoLocation).putExtra("LAT_LNG", latLngLocation));
        }
    };

    /**
     * A null adapter or a null or empty list shows the empty layout instead of rows.
     */
    private void showHurricaneList(ArrayList hurricanes) {
        setVisibility(binding.progressLoading, View.GONE);
        if(adapter != null && CollectionUtils.isNotEmpty(hurricanes)) {
            try {
                adapter.setItems(hurricanes);
            } catch(Throwable t) { }
        }
        else setVisibility(binding.layoutEmpty, View.VISIBLE);
    }

    /**
     * Puts a header before the first entry and before the first inactive entry, and gives each
     * hurricane the list position of its header as sectionIndex. Example: [active A, active B,
     * past C] becomes header(active, 0), A, B, header(history, 3), C, with A and B in section 0
     * and C in section 3. The active header is only added when the very first entry is active;
     * otherwise the history header comes first, at 0.
     */
    private void loadHurricanes() {
        ArrayList arrayList = new ArrayList();
        ArrayList hurricanes = HurricaneRepository.INSTANCE.getHurricanes(this, true, false);
        int size = hurricanes != null ? hurricanes.size() : 0;
        if (size > 0) {
            int sectionIndex = 0;
            boolean hasHistoryTitle = false;
            for (int index = 0; index < size; index++) {
                Hurricane hurricane = (Hurricane) hurricanes.get(index);
                if (index == 0 && hurricane.isActive()) {
                    sectionIndex = 0;
                    arrayList.add(Hurricane.createHeader(true, sectionIndex));
                }
                else if (!hasHistoryTitle && !hurricane.isActive()) {
                    hasHistoryTitle = true;
                    sectionIndex = arrayList.size();
                    arrayList.add(Hurricane.createHeader(false, sectionIndex));
                }
                hurricane.setSectionIndex(sectionIndex);
                arrayList.add(hurricane);
            }
        }
        postSync(() -> showHurricaneList(arrayList));
    }

    private void startLoading() {
        setVisibility(binding.progressLoading, View.VISIBLE);
        setVisibility(binding.layoutEmpty, View.GONE);
        runInBackground(this::loadHurricanes);
    }

    // Click listener
    @Override
    public void onClick(View v) {
        if(v.getId() == ViewIds.btn_back) finishActivityOnBackButton(-AdUnitIds.HURRICANE_DETAILS);
    }

    // Activity interface
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityDetailsHurricaneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnBack.setOnClickListener(this);

        adapter = new HurricaneAdapter();
        adapter.setOnItemClickListener(itemClickListener);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new WrapLinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        loadDefaultBackground();
        cacheDimWidth();
        showDimView();
        setDimAlpha(0.5F);
        registerBackPressHandler();
        displayAdaptiveNativeAdToView(binding.includeNativeAd.adContainer);
        startLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
