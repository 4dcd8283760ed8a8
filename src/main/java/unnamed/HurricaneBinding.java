/*
 * Binds the hurricane card. It has loading, empty and content views, and within the content a
 * storm's name, summary, detail, distance and direction indicator, plus a header and an action
 * button. Callers switch among the three state views and fill the content through the public
 * fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.cynedor.radar.weatherforecast.widget.HeaderItemLayout;

/**
 * View binding of layout layout_hurricaner_info: the hurricane card. The storm-map button carries id hl_btn_more, which the page checks.
 */
public final class HurricaneBinding {
    private final View rootView;
    public final View loadingView;
    public final View emptyView;
    public final View contentLayout;
    public final TextView tvName;
    public final TextView tvSummary;
    public final TextView tvDetail;
    public final TextView tvDistance;
    public final View ivDirection;
    public final HeaderItemLayout headerView;
    public final View actionButton;

    private HurricaneBinding(View rootView, View loadingView, View emptyView, View contentLayout, TextView tvName, TextView tvSummary, TextView tvDetail, TextView tvDistance, View ivDirection, HeaderItemLayout headerView, View actionButton) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.emptyView = emptyView;
        this.contentLayout = contentLayout;
        this.tvName = tvName;
        this.tvSummary = tvSummary;
        this.tvDetail = tvDetail;
        this.tvDistance = tvDistance;
        this.ivDirection = ivDirection;
        this.headerView = headerView;
        this.actionButton = actionButton;
    }

    public View getRoot() {
        return rootView;
    }

    public static HurricaneBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    public static HurricaneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The card is inflated unattached and added by hand, so the root is always the card;
        // parent must be non-null when attaching.
        View root = inflater.inflate(R.layout.layout_hurricaner_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HurricaneBinding bind(View root) {
        // All eleven ids are required. The state views, direction view and button are typed as
        // plain View, so only the text views and the header are cast and must match.
        return new HurricaneBinding(root,
                required(root, R.id.loading_view),
                required(root, R.id.empty_view),
                required(root, R.id.content_layout),
                (TextView) required(root, R.id.tv_name),
                (TextView) required(root, R.id.tv_summary),
                (TextView) required(root, R.id.tv_detail),
                (TextView) required(root, R.id.tv_distance),
                required(root, R.id.iv_direction),
                (HeaderItemLayout) required(root, R.id.header_view),
                required(root, R.id.hl_btn_more));
    }

    /**
     * Throws with the id's resource name so a missing entry in the layout is easy to locate.
     */
    private static View required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
