package unnamed;

import android.content.Context;

/**
 * The main page's card order as it reads it; the store is {@link CustomLayoutStore}.
 */
public final class LayoutOrderStore {
    private LayoutOrderStore() {
    }

    /** @return entries "type|name|shown" separated by ';' */
    public static String getLayoutOrder(Context context) {
        return CustomLayoutStore.getThemeKey(context);
    }
}
