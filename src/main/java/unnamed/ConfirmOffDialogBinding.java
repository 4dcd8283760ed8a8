/*
 * Wraps the dialog_confirm_turnoff_notification view tree and exposes its cancel and off buttons
 * for the caller to wire up; both inflate overloads build the tree and hand it to bind, which does
 * the lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of layout dialog_confirm_turnoff_notification, which confirms turning the notification off.
 */
public final class ConfirmOffDialogBinding {
    private final LinearLayout rootView;
    public final TextView btnCancel;
    public final TextView btnOff;

    private ConfirmOffDialogBinding(LinearLayout rootView, TextView btnCancel, TextView btnOff) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOff = btnOff;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ConfirmOffDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConfirmOffDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and then added by hand, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_confirm_turnoff_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConfirmOffDialogBinding bind(View root) {
        // There are no null checks here, unlike CurrentWeatherBinding: a missing button leaves its
        // field null, and a root that is not a LinearLayout throws ClassCastException.
        return new ConfirmOffDialogBinding((LinearLayout) root,
                root.findViewById(R.id.btn_cancel),
                root.findViewById(R.id.btn_off));
    }
}
