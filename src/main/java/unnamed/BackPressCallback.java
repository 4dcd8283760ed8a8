/*
 * Adapts OnBackPressedCallback so that subclasses implement handleBackPress(). The final
 * handleOnBackPressed sends every dispatched back press to it.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

/**
 * A back-press callback whose action is {@link #handleBackPress()}.
 */
public abstract class BackPressCallback extends OnBackPressedCallback {

    public BackPressCallback(boolean enabled) {
        super(enabled);
    }

    public abstract void handleBackPress();

    @Override
    public final void handleOnBackPressed() {
        handleBackPress();
    }
}
