/*
 * Moves a header and one content view together by a shared vertical offset, driven either by
 * finger drags or by animations. A drag may begin only when the view is idle and the content is
 * scrolled to its top. onTouchEvent turns the finger's travel into the offset and picks the pull
 * state by comparing the offset with the header's height. On release, the layout either animates
 * open to the header's height and stays in Refreshing, or animates back to zero. setRefreshing
 * later closes it after the header's own delay. Every state change goes first to the header, then
 * to the listener, and only one offset animation runs at a time.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pull-to-refresh layout of the weather page: a {@link RefreshHeaderView} above one content view
 * (the card list). Pulling the content down while it is at its top shows the header; releasing
 * once the header is fully out starts a refresh. Every state change goes to one
 * {@link RefreshListener}, which reloads on Refreshing and ends it with {@link #setRefreshing(boolean)}.
 */
public class WeatherRefreshLayout extends ViewGroup {
    /** View type of the ad rows in the page's list. */
    static final int AD_ROW_TYPE = 98;
    /** The content follows the finger at half its speed. */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Length in milliseconds of every offset animation, whether it opens to the header's height or
     * closes to zero.
     */
    private static final int ANIMATION_MS = 250;

    /**
     * How far in pixels the finger must move down before a drag begins, so taps and small jitter
     * still reach the content.
     */
    private final int touchSlop;
    private RefreshHeaderView header;
    private View content;
    private RefreshListener refreshListener;
    /**
     * Starts at None; only in None can a drag or autoRefresh begin.
     */
    private RefreshState state = RefreshState.None;
    /**
     * Current translation in pixels applied to both header and content: 0 is closed, the header's
     * height shows the header fully.
     */
    private float offset;
    private float downY;
    /**
     * The y the offset is measured from, set to downY plus the slop, so the offset starts at 0
     * instead of jumping by the slop distance.
     */
    private float dragStartY;
    private boolean dragging;
    /**
     * The single running offset animation; animateOffset cancels it before starting a new one.
     */
    private ValueAnimator offsetAnimator;

    public WeatherRefreshLayout(Context context) {
        this(context, null);
    }

    public WeatherRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each RefreshHeaderView child becomes the header and every other child becomes the
        // content, so with several other children the last one wins.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeaderView) {
                header = (RefreshHeaderView) child;
            } else {
                content = child;
            }
        }
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public RefreshState getState() {
        return state;
    }

    /** Opens the header and starts a refresh as a pull would; false while one is running. */
    public boolean autoRefresh() {
        if (state != RefreshState.None) {
            return false;
        }
        startRefresh();
        return true;
    }

    /**
     * Ends a running refresh; the header shows whether it succeeded, then closes. Outside a refresh
     * it does nothing.
     */
    public void setRefreshing(boolean succeeded) {
        if (state != RefreshState.Refreshing) {
            return;
        }
        // The header decides how long its result stays visible before closing; with no header the
        // layout closes at once.
        int delay = header != null ? header.onFinish(succeeded) : 0;
        setState(RefreshState.RefreshFinish);
        // None is reported only when the closing animation ends without being canceled, so a new
        // drag stays blocked until the header is fully hidden.
        postDelayed(() -> animateOffset(0f, () -> setState(RefreshState.None)), delay);
    }

    /** Renders the ad rows of the list again, so each loads a fresh ad. */
    public void reloadAds() {
        // Depth-first search for the first RecyclerView inside the content; with no list or no
        // adapter nothing happens.
        RecyclerView list = findList(content);
        RecyclerView.Adapter<?> adapter = list != null ? list.getAdapter() : null;
        if (adapter != null) {
            // Only rows whose view type equals AD_ROW_TYPE are rebound; all other rows keep their
            // views.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItemViewType(i) == AD_ROW_TYPE) {
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Returns the view itself when it is a RecyclerView, otherwise the first one found among its
     * descendants in child order, or null.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The pull threshold. With no header it is 0, so every drag past the slop already counts as
     * ReleaseToRefresh, because the offset is never negative.
     */
    private int headerHeight() {
        return header != null ? header.getMeasuredHeight() : 0;
    }

    private void setState(RefreshState newState) {
        // Repeated MOVE events that keep the same state report nothing, so listeners see only real
        // transitions.
        if (newState == state) {
            return;
        }
        RefreshState oldState = state;
        state = newState;
        if (header != null) {
            // The header hears the change before the listener, and the listener also gets the
            // previous state.
            header.onStateChanged(newState);
        }
        if (refreshListener != null) {
            refreshListener.onStateChanged(new RefreshEvent(this, oldState, newState));
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        // State becomes Refreshing before the animation starts, so canStartDrag refuses new drags
        // while the header is opening.
        animateOffset(headerHeight(), null);
    }

    private void setOffset(float value) {
        offset = value;
        if (header != null) {
            // The header is laid out above the top edge, so translating it by the offset slides
            // exactly that much of it into view.
            header.setTranslationY(value);
        }
        if (content != null) {
            content.setTranslationY(value);
        }
    }

    private void animateOffset(float target, Runnable end) {
        // The canceled animation's end action is skipped through its canceled flag, so a
        // superseded close never reports None.
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        // Starting from the current offset lets the animation continue from wherever the finger or
        // the previous animation left off.
        offsetAnimator = ValueAnimator.ofFloat(offset, target).setDuration(ANIMATION_MS);
        offsetAnimator.setInterpolator(new DecelerateInterpolator());
        offsetAnimator.addUpdateListener(a -> setOffset((float) a.getAnimatedValue()));
        if (end != null) {
            offsetAnimator.addListener(new AnimatorListenerAdapter() {
                private boolean canceled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    // onAnimationEnd also runs after a cancel, so this flag is what keeps the end
                    // action from firing.
                    canceled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!canceled) {
                        end.run();
                    }
                }
            });
        }
        offsetAnimator.start();
    }

    private boolean canStartDrag() {
        // canScrollVertically(-1) is false only when the content is already at its top, so pulling
        // down inside a scrolled list still scrolls the list.
        return isEnabled() && content != null && state == RefreshState.None
                && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with a slop of 16, a down at y 100 and a move to y 117, the gap 17
                // exceeds 16, so dragging starts with dragStartY at 116.
                if (!dragging && ev.getY() - downY > touchSlop && canStartDrag()) {
                    dragging = true;
                    dragStartY = downY + touchSlop;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the content, which then receives
        // ACTION_CANCEL.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // When no child took the DOWN event, this view claims the gesture only if a drag
                // could start from here.
                return canStartDrag();
            case MotionEvent.ACTION_MOVE:
                // Same start check as in onInterceptTouchEvent, for gestures that come straight to
                // this view.
                if (!dragging && ev.getY() - downY > touchSlop && canStartDrag()) {
                    dragging = true;
                    dragStartY = downY + touchSlop;
                }
                if (dragging) {
                    // Example: with dragStartY 116 and the finger at 316, the offset is (316 −
                    // 116) × 0.5 = 100. With an 80-pixel header the state becomes
                    // ReleaseToRefresh. Moving back above dragStartY clamps the offset to 0.
                    setOffset(Math.max(0f, (ev.getY() - dragStartY) * DRAG_RATE));
                    setState(offset >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                // Releasing past the threshold keeps the header open for the refresh; otherwise
                // the layout reports PullDownCanceled, closes, and returns to None.
                if (state == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else {
                    setState(RefreshState.PullDownCanceled);
                    animateOffset(0f, () -> setState(RefreshState.None));
                }
                return true;
            default:
                // Other actions, such as extra pointers, are consumed only while a drag is active.
                return dragging;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (header != null) {
            // Full width and unlimited height let the header take its natural height, which
            // becomes the refresh threshold.
            header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        int contentHeight = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            contentHeight = content.getMeasuredHeight();
        }
        // The layout's height follows the content alone, since the header sits outside its bounds
        // above the top.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        if (header != null) {
            // A negative top hides the header above the layout until the offset moves it down.
            header.layout(0, -header.getMeasuredHeight(), width, 0);
        }
        if (content != null) {
            content.layout(0, 0, width, content.getMeasuredHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (offsetAnimator != null) {
            // Stops any running offset animation so its updates and end action don't run once the
            // view has left the window.
            offsetAnimator.cancel();
        }
    }
}
