// Stand-in for the Vungle ads SDK's native media view, com.vungle.ads.internal.ui.view.MediaView
// (placed in native ad layouts).
package com.vungle.ads.internal.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
