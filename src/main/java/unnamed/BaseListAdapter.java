/*
 * Extends RecyclerAdapter with a second kind of tap. Rows report detail taps through
 * onItemDetailClicked, and these reach the listener only when it implements this class's own
 * interface.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Collection;

/**
 * Another name of {@link RecyclerAdapter}, whose listener also hears taps on a row's detail
 * button.
 */
public abstract class BaseListAdapter extends RecyclerAdapter {

    /** Row taps and taps on a row's detail button. */
    public interface OnItemClickListener extends RecyclerAdapter.OnItemClickListener {
        void onItemDetailClick(View root, int position);

        /**
         * Long presses do nothing unless an implementer overrides this.
         */
        @Override
        default void onItemLongClick(View view, int position) {
        }
    }

    public BaseListAdapter() {
        super();
    }

    public BaseListAdapter(Context context) {
        super(context);
    }

    public BaseListAdapter(Context context, Collection<?> items) {
        super(context, items);
    }

    /** A tap on the detail button of the row at position. */
    protected void onItemDetailClicked(View root, int position) {
        // A listener of the plain RecyclerAdapter type never hears detail taps. A null listener
        // also fails this check, so nothing is called.
        if (onItemClickListener instanceof OnItemClickListener) {
            ((OnItemClickListener) onItemClickListener).onItemDetailClick(root, position);
        }
    }
}
