/*
 * Abstract adapter that only forwards its two constructors to BaseListAdapter, with or without a
 * first collection of rows.
 */
package unnamed;

import android.content.Context;

import java.util.Collection;

/**
 * Another name of {@link RecyclerAdapter} for lists built from a context and a first list of rows.
 */
public abstract class ItemListAdapter extends BaseListAdapter {

    public ItemListAdapter(Context context) {
        super(context);
    }

    public ItemListAdapter(Context context, Collection<?> items) {
        super(context, items);
    }
}
