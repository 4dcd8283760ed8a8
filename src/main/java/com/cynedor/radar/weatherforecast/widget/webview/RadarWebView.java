/*
 * Sets up a WebView the same way in every constructor and keeps it invisible until the owner calls
 * onLoadFinished. That call makes it visible and passes a non-empty page title to an optional
 * listener. The view does not detect the end of a load itself, so the code that watches loading
 * must call onLoadFinished.
 */
package com.cynedor.radar.weatherforecast.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The WebView of the map screens (radar, hurricanes). Scripts and DOM storage are on, as the web
 * maps need them; the page stays hidden until its load finishes, and its title is then passed to
 * the TitleListener.
 */
public class RadarWebView extends WebView {

    /** Hears the title of each page that finished loading. */
    public interface TitleListener {
        void onTitleChanged(String title);
    }

    private TitleListener titleListener;

    public RadarWebView(Context context) {
        super(context);
        init();
    }

    public RadarWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RadarWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        final WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode lets a page that declares a wide width load zoomed
        // out to fit the view.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Made invisible rather than gone, so the view keeps its layout size while the page loads.
        setVisibility(View.INVISIBLE);
    }

    public void setTitleListener(TitleListener listener) {
        this.titleListener = listener;
    }

    /** The page has loaded: shows it and reports its title. */
    public void onLoadFinished() {
        setVisibility(View.VISIBLE);
        // The title can be null or empty before the document sets one; such titles are not
        // reported.
        final String title = getTitle();
        if (titleListener != null && !TextUtils.isEmpty(title)) {
            titleListener.onTitleChanged(title);
        }
    }
}
