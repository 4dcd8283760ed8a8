/*
 * Shows a weather radar map for a city in a WebView, with loading, error and title views kept in
 * step with the page. onCreate requires a valid city from the intent, binds the WebView callbacks
 * and then loads the map URL. The URL comes from one of two map providers, chosen by the
 * test-group flag. Page callbacks share the hasLoadError flag: an error during a load switches the
 * final state to the error view, and the retry button starts a fresh load.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynedor.radar.weatherforecast.model.LocationCity;
import com.cynedor.radar.weatherforecast.widget.webview.RadarWebView;

import unnamed.ActivityRadarMapBinding;
import unnamed.AdUnitIds;
import unnamed.LocaleUtils;
import unnamed.StringUtils;
import unnamed.ViewIds;

public class RadarMapActivity extends AppBaseActivity implements View.OnClickListener {

    private ActivityRadarMapBinding binding;

    private LocationCity city;

    /**
     * Cleared at the start of each load and set by onReceivedError. updateLoadingState reads it to
     * pick between the error view and the finished map.
     */
    private boolean hasLoadError;

    private final WebViewClient pageClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            updateLoadingState();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            hasLoadError = true;
        }
    };

    private final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress 0–99 keeps the loading view up; 100 or any out-of-range value ends the
            // loading state.
            if (newProgress >= 0 && newProgress < 100) {
                showLoading();
            } else {
                updateLoadingState();
            }
        }
    };

    private final RadarWebView.TitleListener titleListener = new RadarWebView.TitleListener() {
        private void setTitleText(String str) {
            // The title is set through postSync and tolerates a missing binding or a failing
            // setText, so late title events cannot crash the screen.
            if (binding != null) {
                try {
                    binding.titleView.setText(str);
                } catch (Throwable ignored) {
                }
            }
        }

        @Override
        public void onTitleChanged(String str) {
            postSync(() -> setTitleText(str));
        }
    };

    private void updateLoadingState() {
        if (hasLoadError) {
            setVisibility(binding.loadingView, View.GONE);
            setVisibility(binding.errorView, View.VISIBLE);
        } else {
            setVisibility(binding.loadingView, View.GONE);
            setVisibility(binding.errorView, View.GONE);
            binding.webView.onLoadFinished();
        }
    }

    private void loadRadarUrl() {
        hasLoadError = false;
        showLoading();

        StringBuilder sb = new StringBuilder();

        if (isMsnTestGroup()) {
            String location = null;
            if (city != null) {
                location = city.getLocationQuery();
            }
            String language = LocaleUtils.getLanguageTag();
            sb.append(language.equals("zh-cn") ? "https://www.msn.cn/" : "https://www.msn.com/").append(language).append("/weather/maps/temperature/in-undefined?");
            if (StringUtils.isEmpty(location)) {
                sb.append("zoom=10");
            } else {
                sb.append("loc=").append(Uri.encode(location)).append("&zoom=10");
            }
        } else {
            sb.append("https://embed.windy.com");
            if (city != null) {
                sb.append("?").append(city.getLatitude())
                        .append(",")
                        .append(city.getLongitude())
                        .append(",8");
            }
        }

        binding.webView.loadUrl(sb.toString());
    }

    private void bindWebViewCallbacks() {
        binding.webView.setWebChromeClient(chromeClient);
        binding.webView.setWebViewClient(pageClient);
        binding.webView.setTitleListener(titleListener);
    }

    private void showLoading() {
        setVisibility(binding.loadingView, View.VISIBLE);
        setVisibility(binding.errorView, View.GONE);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();

        if (id == ViewIds.btn_back) {
            finishActivityOnBackButton(-AdUnitIds.BACK_ANIMATION_OFFSET / 2);
        } else if (id == ViewIds.btn_retry) {
            // Retry reuses the same city and clears the error flag through loadRadarUrl.
            loadRadarUrl();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        city = null;
        if (intent != null) {
            city = intent.getParcelableExtra("LOCATION_CITY");
        }
        // A missing or invalid city ends the screen before the binding is inflated. Nothing below
        // then runs, and binding stays null.
        if (city == null || !city.isValid()) {
            finish();
            return;
        }

        binding = ActivityRadarMapBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.headerView.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        binding.retryButton.setOnClickListener(this);

        // Callbacks are attached before the first load so its progress, errors and title are all
        // caught.
        bindWebViewCallbacks();

        registerBackPressHandler();

        loadRadarUrl();
    }

}
