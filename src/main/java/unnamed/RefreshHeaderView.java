/*
 * Builds its children from the layout in the constructor and then only changes their text,
 * rotation and visibility. onStateChanged follows the pull gesture; onFinish shows the outcome and
 * says how long to keep it before the header closes.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Header of the weather page's refresh layout (layout srl_classics_header): an arrow that turns
 * when a release would refresh, a spinner while refreshing, the state as text and below it the
 * time of the last update.
 */
public class RefreshHeaderView extends RelativeLayout {
    private final TextView titleText;
    private final TextView timeText;
    private final ImageView arrowView;
    private final View progressView;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflated layout is attached to this view, so the lookups below search its children
        // and must find all four IDs.
        View.inflate(context, R.layout.srl_classics_header, this);
        titleText = findViewById(R.id.srl_classics_title);
        timeText = findViewById(R.id.srl_classics_update);
        arrowView = findViewById(R.id.srl_classics_arrow);
        progressView = findViewById(R.id.srl_classics_progress);
    }

    /** Shows when the weather shown was last updated; empty hides the line. */
    public void setTimeLabel(CharSequence label) {
        timeText.setText(label);
        timeText.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }

    /**
     * Each state sets only what differs from the state before it, so the calls are meant to follow
     * the order of RefreshState.
     */
    void onStateChanged(RefreshState state) {
        switch (state) {
            case None:
            case PullDownToRefresh:
            case PullDownCanceled:
                titleText.setText(StringResourceIds.srl_header_pulling);
                arrowView.setVisibility(VISIBLE);
                // Back to pointing down, undoing the turn made on ReleaseToRefresh.
                arrowView.setRotation(0f);
                progressView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                titleText.setText(StringResourceIds.srl_header_release);
                // Turns the arrow to show a release will refresh; visibility is left as the pull
                // state set it.
                arrowView.setRotation(180f);
                break;
            case Refreshing:
                titleText.setText(StringResourceIds.srl_header_refreshing);
                // The arrow gives way to the spinner for the whole refresh.
                arrowView.setVisibility(GONE);
                progressView.setVisibility(VISIBLE);
                break;
            // RefreshFinish is shown through onFinish, so nothing changes here.
            default:
                break;
        }
    }

    /**
     * Shows the result of a finished refresh.
     *
     * @return how long in ms the result stays before the header closes
     */
    int onFinish(boolean success) {
        progressView.setVisibility(GONE);
        arrowView.setVisibility(GONE);
        titleText.setText(success ? StringResourceIds.srl_header_finish : StringResourceIds.srl_header_failed);
        // Keeps the result text on screen for half a second whether the refresh worked or failed.
        return 500;
    }
}
