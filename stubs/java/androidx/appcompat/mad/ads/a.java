// Stand-in for the app maker's ad library helper androidx.appcompat.mad.ads.a: d(url, view) loads an
// ad's image URL into an ImageView (with Glide).
package androidx.appcompat.mad.ads;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class a {

    public static void d(String imageUrl, ImageView target) {
        if (target == null || imageUrl == null || imageUrl.isEmpty()) return;
        Glide.with(target).load(imageUrl).into(target);
    }
}
