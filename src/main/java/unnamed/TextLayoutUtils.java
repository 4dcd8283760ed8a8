/*
 * Helpers for positioning text drawn with a Paint.
 */
package unnamed;

import android.graphics.Paint;

/**
 * Text placement helpers for custom drawing.
 */
public final class TextLayoutUtils {
    private TextLayoutUtils() {
    }

    /**
     * @return the baseline y that centres the paint's text vertically on centerY
     */
    public static float getBaselineY(Paint paint, float centerY) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative and descent positive; for example, ascent -30 and descent 10 give
        // centerY + 10.
        return centerY - (fm.ascent + fm.descent) / 2f;
    }
}
