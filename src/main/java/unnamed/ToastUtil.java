package unnamed;

import android.content.Context;

/**
 * Other names of {@link ToastUtils}' toasts.
 */
public final class ToastUtil extends ToastUtils {
    private ToastUtil() {
    }

    public static void showToast(Context context, int textId) {
        show(context, textId);
    }

    public static void showToastMessage(Context context, CharSequence text) {
        showText(context, text);
    }
}
