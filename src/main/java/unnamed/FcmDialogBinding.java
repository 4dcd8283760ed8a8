/*
 * View binding for the message dialog layout: inflate() creates the view tree and bind() fills the
 * public fields from it. Unlike DaysWeatherBinding, bind() does not test its lookups, so a field
 * is null when the layout lacks that id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of layout dialog_fcm_push_notification, the in-app message dialog.
 */
public final class FcmDialogBinding {
    private final LinearLayout rootView;
    public final View btnClose;
    public final ImageView ivImage;
    public final TextView tvTitle;
    public final TextView tvBody;
    public final TextView tvFullDesc;

    private FcmDialogBinding(LinearLayout rootView,
                             View btnClose,
                             ImageView ivImage,
                             TextView tvTitle,
                             TextView tvBody,
                             TextView tvFullDesc) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
        this.tvBody = tvBody;
        this.tvFullDesc = tvFullDesc;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FcmDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FcmDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned view is the layout root; with attachToParent
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.dialog_fcm_push_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FcmDialogBinding bind(View root) {
        // The root is cast to LinearLayout, so the layout's top view must be one; any other view
        // class throws ClassCastException here.
        return new FcmDialogBinding((LinearLayout) root,
                root.findViewById(R.id.btn_close),
                root.findViewById(R.id.iv_image),
                root.findViewById(R.id.tvTitle),
                root.findViewById(R.id.tv_body),
                root.findViewById(R.id.tv_full_desc));
    }
}
