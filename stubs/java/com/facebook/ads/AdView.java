// Stand-in for the Facebook Audience Network SDK's banner view, com.facebook.ads.AdView (the app only
// recognises and destroys it; nothing loads).
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void destroy() {
        removeAllViews();
    }
}
