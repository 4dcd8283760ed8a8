package unnamed;

/**
 * Style ids, read from the R class of this package.
 */
public abstract class StyleRes {
    /** Theme of the app's alert dialogs. */
    public static int CustomThemeDialog = R.style.CustomThemeDialog;
    /** Dialog theme without a window background, for dialogs that draw their own. */
    public static int TransparentDialog = R.style.TransparentDialog;
}
