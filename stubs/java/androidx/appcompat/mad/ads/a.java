/*
 * Stand-in for androidx.appcompat.mad.ads.a of the maker's own app/ad base library (not served by
 * any registry): loads an ad asset image from its URL into an ImageView (with Glide).
 */
package androidx.appcompat.mad.ads;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class a {
    private a() {
    }

    public static void d(String url, ImageView imageView) {
        if (imageView == null || TextUtils.isEmpty(url)) return;
        Glide.with(imageView).load(url).into(imageView);
    }
}
