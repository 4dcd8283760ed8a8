/*
 * Draws a minute axis with one tick at the centre of each cell for minutes 0 through 120, and a
 * taller tick with a clock label every tenth minute. setStartEpochDateTime stores the start and
 * zone, resets the scroll to the left end and redraws. onDraw formats each label through getLabel.
 * Nothing is drawn until a positive start time is set.
 */
package com.cynedor.radar.weatherforecast.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The time axis under the minute-cast list: a tick per minute cell and a clock label every ten
 * minutes, from the start time on. The list moves it with setScrollX so both stay aligned.
 */
public class MinuteTimelineView extends View {
    /** Width of one minute cell of the list (item_minute_cast_layout). */
    private static final float CELL_DP = 10f;
    /**
     * Last minute drawn. The loop includes it, so 121 ticks span 121 cells.
     */
    private static final int MINUTES = 120;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float cellWidth;
    private long startTime;
    private String timeZone;

    public MinuteTimelineView(Context context) {
        this(context, null);
    }

    public MinuteTimelineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MinuteTimelineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cellWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CELL_DP, getResources().getDisplayMetrics());
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, getResources().getDisplayMetrics()));
        tickPaint.setColor(0x99FFFFFF);
        tickPaint.setStrokeWidth(cellWidth / 8f);
    }

    /**
     * Sets the time of the first cell (epoch milliseconds) and the time zone of the labels; a null
     * zone uses the device's.
     */
    public void setStartEpochDateTime(long time, String timeZone) {
        this.startTime = time;
        this.timeZone = timeZone;
        // A new start time restarts the axis at its left end, so the scroll position of an earlier
        // series does not carry over.
        setScrollX(0);
        invalidate();
    }

    public long getStartTime() {
        return startTime;
    }

    /** The label of the cell at the given minute, e.g. "14:30". */
    public String getLabel(int minute) {
        final String pattern = DateFormat.is24HourFormat(getContext()) ? "HH:mm" : "h:mm a";
        final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        if (!TextUtils.isEmpty(timeZone)) {
            format.setTimeZone(TimeZone.getTimeZone(timeZone));
        }
        // The long constant keeps the product in long arithmetic. For a start of 14:00 and minute
        // 30 the label is 14:30, or 2:30 PM with the 12-hour pattern.
        return format.format(new Date(startTime + minute * 60_000L));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (startTime <= 0) {
            return;
        }
        final float height = getHeight();
        final float tickTop = height - cellWidth;
        for (int minute = 0; minute <= MINUTES; minute++) {
            // Ticks sit at cell centres: with a 10 px cell, minute 3 is at 35 px.
            final float x = minute * cellWidth + cellWidth / 2f;
            final boolean label = minute % 10 == 0;
            canvas.drawLine(x, label ? tickTop - cellWidth / 2f : tickTop, x, height, tickPaint);
            if (label) {
                // The paint keeps its default left alignment, so each label starts at its tick,
                // with its baseline one cell above the tops of the short ticks.
                canvas.drawText(getLabel(minute), x, tickTop - cellWidth, textPaint);
            }
        }
    }
}
