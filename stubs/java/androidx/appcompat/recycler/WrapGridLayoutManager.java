/*
 * Stand-in for the maker's own app/ad base library (not served by any registry), which names its
 * WrapGridLayoutManager in this package too; it is androidx.appcompat.widget.WrapGridLayoutManager.
 */
package androidx.appcompat.recycler;

import android.content.Context;

public class WrapGridLayoutManager extends androidx.appcompat.widget.WrapGridLayoutManager {

    public WrapGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
