/*
 * Stand-in for WrapGridLayoutManager of the maker's own app/ad base library (not served by any
 * registry): a GridLayoutManager that survives the RecyclerView "inconsistency detected" error when
 * the list changes during a layout pass, instead of crashing the app.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapGridLayoutManager extends GridLayoutManager {

    public WrapGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("WrapGridLayoutManager", "layout skipped: " + e.getMessage());
        }
    }
}
