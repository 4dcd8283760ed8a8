/*
 * Renames the action once more: the final handleBackPress forwards to handleBackPressed, so a
 * subclass overrides only that one method.
 */
package unnamed;

/**
 * A {@link BackPressCallback} whose action is named {@link #handleBackPressed()}.
 */
public abstract class BackPressedHandler extends BackPressCallback {

    public BackPressedHandler(boolean enabled) {
        super(enabled);
    }

    public abstract void handleBackPressed();

    @Override
    public final void handleBackPress() {
        handleBackPressed();
    }
}
