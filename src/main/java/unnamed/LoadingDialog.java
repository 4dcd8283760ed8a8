/*
 * A DialogFragment that shows the dialog_loading_info layout on a transparent window, created
 * through newInstance and closed through dismissSafely.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Non-cancelable progress dialog shown while a location is being resolved.
 */
public class LoadingDialog extends DialogFragment {

    public static LoadingDialog newInstance() {
        LoadingDialog dialog = new LoadingDialog();
        // Not cancelable, so back presses and outside taps leave it open; only a dismiss call
        // closes it.
        dialog.setCancelable(false);
        return dialog;
    }

    /** Dismisses the dialog if it is showing; a null dialog or a finished host is ignored. */
    public static void dismissSafely(LoadingDialog dialog) {
        if (dialog == null) {
            return;
        }
        try {
            // The state-loss variant also works after the host has saved its state; any other
            // throw is swallowed.
            dialog.dismissAllowingStateLoss();
        } catch (Throwable ignored) {
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the layout's own drawing visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Not attached here; DialogFragment puts the returned view into the dialog itself.
        return inflater.inflate(R.layout.dialog_loading_info, container, false);
    }
}
