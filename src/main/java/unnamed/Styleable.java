/*
 * Re-exports the R.styleable ids of AutofitTextView and HeaderItemLayout, so custom views read
 * their XML attributes through one class.
 */
package unnamed;

/**
 * Styleable attribute holders of the app's custom views.
 */
public abstract class Styleable {
    /**
     * Each int[] array is passed to obtainStyledAttributes. Each AutofitTextView_ constant is a
     * position in that array, passed to the TypedArray getters.
     */
    public static int[] AutofitTextView = R.styleable.AutofitTextView;
    public static int AutofitTextView_sizeToFit = R.styleable.AutofitTextView_sizeToFit;
    public static int AutofitTextView_minTextSize = R.styleable.AutofitTextView_minTextSize;
    public static int AutofitTextView_precision = R.styleable.AutofitTextView_precision;
    /**
     * Same pairing: the HeaderItemLayout_hil_ constants index into this array.
     */
    public static int[] HeaderItemLayout = R.styleable.HeaderItemLayout;
    public static int HeaderItemLayout_hil_title = R.styleable.HeaderItemLayout_hil_title;
    public static int HeaderItemLayout_hil_icon = R.styleable.HeaderItemLayout_hil_icon;
    public static int HeaderItemLayout_hil_sub_title1 = R.styleable.HeaderItemLayout_hil_sub_title1;
    public static int HeaderItemLayout_hil_sub_title2 = R.styleable.HeaderItemLayout_hil_sub_title2;
    public static int HeaderItemLayout_hil_divider = R.styleable.HeaderItemLayout_hil_divider;
    public static int HeaderItemLayout_hil_hide_sub_title = R.styleable.HeaderItemLayout_hil_hide_sub_title;
}
