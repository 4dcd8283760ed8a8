/*
 * Stand-in for WrapLinearLayoutManager of the maker's own app/ad base library (not served by any
 * registry): a LinearLayoutManager that survives the RecyclerView "inconsistency detected" error
 * when the list changes during a layout pass, instead of crashing the app.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapLinearLayoutManager extends LinearLayoutManager {

    public WrapLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public static RecyclerView.LayoutManager newHorizontalLinearLayoutManager(Context context) {
        return new WrapLinearLayoutManager(context, HORIZONTAL, false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("WrapLinearLayoutManager", "layout skipped: " + e.getMessage());
        }
    }
}
