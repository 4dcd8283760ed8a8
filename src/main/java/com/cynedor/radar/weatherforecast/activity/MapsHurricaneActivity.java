/*
 * Shows a hurricane or wind map web page in a RadarWebView, with loading and error layers over it.
 * loadHurricaneUrl picks one of two URLs from the test-group check and the intent extras, then
 * loads it. The chrome client's progress and the view client's finish and error callbacks switch
 * the layers through showLoading and updatePageVisibility, which share the loadFailed flag. Retry
 * runs the same load again, and page titles are posted to the toolbar text.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynedor.radar.weatherforecast.widget.webview.RadarWebView;

import unnamed.ActivityMapsHurricaneBinding;
import unnamed.AdUnitIds;
import unnamed.LocaleUtils;
import unnamed.StringUtils;
import unnamed.ViewIds;

public class MapsHurricaneActivity extends AppBaseActivity implements View.OnClickListener {
    private ActivityMapsHurricaneBinding binding;
    /**
     * Reset at the start of every load and set by onReceivedError. updatePageVisibility reads it
     * to pick the error layer or the page.
     */
    private boolean loadFailed;

    private void updatePageVisibility() {
        if (loadFailed) {
            setVisibility(binding.layoutLoading, View.GONE);
            setVisibility(binding.layoutError, View.VISIBLE);
        } else {
            setVisibility(binding.layoutLoading, View.GONE);
            setVisibility(binding.layoutError, View.GONE);
            binding.webView.onLoadFinished();
        }
    }

    // Builds either the MSN hurricane map or the Windy map URL.
    private void loadHurricaneUrl() {
        // In the test-group branch, language tag "zh-cn" switches the host prefix. The query is
        // zoom=10 with no GEO_POINT, or loc= plus the Uri-encoded point and &zoom=5 when one is
        // given.
        loadFailed = false;
        showLoading();
        Intent intent = getIntent();
        StringBuilder builder = new StringBuilder();
        if (isMsnTestGroup()) {
            String geoPoint = intent != null ? intent.getStringExtra("GEO_POINT") : null;
            String msnLangCode = LocaleUtils.getLanguageTag();
            String prefix = msnLangCode.equals("zh-cn") ? "https://www.msn.cn/" : "https://www.msn.com/";
            builder.append(prefix).append(msnLangCode).append("/weather/maps/hurricane/in-undefined?");
            if (StringUtils.isEmpty(geoPoint)) {
                builder.append("zoom=10");
            } else {
                builder.append("loc=").append(Uri.encode(geoPoint)).append("&zoom=5");
            }
        } else {
            String latLng = intent != null ? intent.getStringExtra("LAT_LNG") : null;
            builder.append("https://embed.windy.com");
            // The LAT_LNG extra is appended unencoded, so for example "12.3,45.6" gives
            // "?12.3,45.6,8"; callers must pass it in that form.
            if (!TextUtils.isEmpty(latLng)) {
                builder.append("?").append(latLng).append(",8");
            }
        }
        String url = builder.toString();
        binding.webView.loadUrl(url);
    }

    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            updatePageVisibility();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only sets the flag; the layers change at the next onPageFinished or at progress 100.
            loadFailed = true;
        }
    };

    private final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress 0 to 99 keeps the loading layer up, and 100 or more ends it. Together with
            // onPageFinished, updatePageVisibility can run twice for one load.
            if (newProgress >= 0 && newProgress < 100) showLoading();
            else updatePageVisibility();
        }
    };

    private void bindWebListeners() {
        binding.webView.setWebChromeClient(chromeClient);
        binding.webView.setWebViewClient(webViewClient);
        binding.webView.setTitleListener(titleListener);
    }

    private void showLoading() {
        setVisibility(binding.layoutLoading, View.VISIBLE);
        setVisibility(binding.layoutError, View.GONE);
    }

    private final RadarWebView.TitleListener titleListener = new RadarWebView.TitleListener() {
        private void setTitleText(String s) {
            if (binding != null) {
                try {
                    binding.tvTitle.setText(s);
                } catch (Throwable ignore) {
                }
            }
        }

        @Override
        public void onTitleChanged(final String s) {
            // The text is set through postSync, and a null binding or an exception while setting
            // it leaves the title unchanged.
            postSync(() -> setTitleText(s));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMapsHurricaneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.layoutToolbar.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        binding.btnRetry.setOnClickListener(this);
        bindWebListeners();
        registerBackPressHandler();
        loadHurricaneUrl();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.btn_back) {
            finishActivityOnBackButton(-AdUnitIds.BACK_ANIMATION_OFFSET / 2);
        } else if (id == ViewIds.btn_retry) {
            // Retry starts a fresh load, which clears loadFailed and shows the loading layer
            // again.
            loadHurricaneUrl();
        }
    }
}
