/*
 * Stand-in for the maker's own app/ad base library (not served by any registry), which names its
 * WrapLinearLayoutManager in this package too; it is androidx.appcompat.widget.WrapLinearLayoutManager.
 */
package androidx.appcompat.recycler;

import android.content.Context;

public class WrapLinearLayoutManager extends androidx.appcompat.widget.WrapLinearLayoutManager {

    public WrapLinearLayoutManager(Context context) {
        super(context);
    }
}
