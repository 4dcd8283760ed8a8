/*
 * Stand-in for com.android.smartratingdialog.b, the rating/feedback dialog of the maker's own
 * library (not served by any registry). It asks for a star rating: a low rating opens a feedback
 * mail to the given address with the given subject, a higher one opens the app's store page.
 * Closing it in any way calls the dismiss listener.
 */
package com.android.smartratingdialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.appcompat.R;
import androidx.appcompat.app.AlertDialog;

public class b {
    /** Called once the dialog is closed. */
    public interface DismissListener {
        void onDismiss(b dialog);
    }

    private final Context context;
    private final String feedbackAddress;
    private final String feedbackSubject;
    private final int threshold;
    private final DismissListener dismissListener;
    private AlertDialog dialog;

    private b(a builder) {
        context = builder.context;
        feedbackAddress = builder.feedbackAddress;
        feedbackSubject = builder.feedbackSubject;
        threshold = builder.threshold;
        dismissListener = builder.dismissListener;
    }

    private void show() {
        final RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        final FrameLayout frame = new FrameLayout(context);
        frame.addView(ratingBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_title_rate_app)
                .setMessage(R.string.srd_message)
                .setView(frame)
                .setNegativeButton(R.string.srd_not_now, null)
                .setOnDismissListener(d -> {
                    if (dismissListener != null) dismissListener.onDismiss(this);
                })
                .create();
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (!fromUser) return;
            if (rating <= threshold) {
                sendFeedback();
            } else {
                openStorePage();
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    private void sendFeedback() {
        final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, new String[]{feedbackAddress})
                .putExtra(Intent.EXTRA_SUBJECT, feedbackSubject);
        start(intent);
    }

    private void openStorePage() {
        final String pkg = context.getPackageName();
        if (!start(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)))) {
            start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    private boolean start(Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static class a {
        private final Context context;
        private String feedbackAddress;
        private String feedbackSubject;
        private int threshold = 3;
        private long sessionValue;
        private DismissListener dismissListener;

        public a(Context context) {
            this.context = context;
        }

        /** A count the library keeps for its own prompting rule; this stand-in does not use it. */
        public a e(long value) {
            sessionValue = value;
            return this;
        }

        /** Address of the feedback mail. */
        public a b(String address) {
            feedbackAddress = address;
            return this;
        }

        /** Ratings up to this many stars lead to the feedback mail, higher ones to the store. */
        public a c(int stars) {
            threshold = stars;
            return this;
        }

        /** Subject of the feedback mail. */
        public a f(String subject) {
            feedbackSubject = subject;
            return this;
        }

        public a d(DismissListener listener) {
            dismissListener = listener;
            return this;
        }

        /** Builds and shows the dialog. */
        public b g() {
            final b dialog = new b(this);
            dialog.show();
            return dialog;
        }
    }
}
