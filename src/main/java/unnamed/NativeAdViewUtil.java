/*
 * Static helpers that set visibility on native ad views after their content is filled. The media
 * view is stretched to full width, and each text view is shown or hidden by whether it has text.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows a native ad's asset views: a text asset without text is hidden, so the layout closes up
 * around it.
 */
public final class NativeAdViewUtil {

    private NativeAdViewUtil() {
    }

    /**
     * The media view takes the ad's full width and is shown.
     */
    public static void applyMediaLayout(View media, AdAttributes attributes) {
        if (media == null) return;
        ViewGroup.LayoutParams params = media.getLayoutParams();
        // Layout params are reset only when the width differs, so an already full-width view is
        // not laid out again. A view without params keeps its size but is still made visible.
        if (params != null && params.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            media.setLayoutParams(params);
        }
        media.setVisibility(View.VISIBLE);
    }

    /**
     * Shows each given text asset that has text and hides the empty ones; null views are skipped.
     * The icon keeps its visibility, as its image may still be loading.
     */
    public static void bindViews(AdAttributes attributes, ViewGroup adView, ImageView icon, TextView headline,
                                 TextView advertiser, View stars, TextView store, TextView price,
                                 TextView body, TextView callToAction) {
        // Each view's current text decides its visibility, so the texts must already be set when
        // this runs.
        showIfText(headline);
        showIfText(advertiser);
        showIfText(store);
        showIfText(price);
        showIfText(body);
        showIfText(callToAction);
    }

    public static void setCallToActionText(TextView callToAction, String text) {
        if (callToAction == null) return;
        callToAction.setText(text);
        // Null or empty text hides the button, so passing "" removes it from the layout.
        callToAction.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private static void showIfText(TextView view) {
        if (view == null) return;
        view.setVisibility(TextUtils.isEmpty(view.getText()) ? View.GONE : View.VISIBLE);
    }
}
