/*
 * Switch whose tap-driven flip can be turned off, so that its state then changes only through
 * setChecked.
 */
package com.cynedor.radar.weatherforecast.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Switch that, when confirmation from the user is asked for, does not flip itself on a tap: the
 * click listener decides (for instance after a confirm dialog) and calls setChecked.
 */
public class ConfirmSwitch extends SwitchCompat {
    private boolean confirmFromUser;

    public ConfirmSwitch(Context context) {
        super(context);
    }

    public ConfirmSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setConfirmFromUser(boolean confirm) {
        confirmFromUser = confirm;
    }

    @Override
    public void toggle() {
        // A tap calls toggle before the click listener runs, so skipping it leaves the state
        // untouched; setChecked is not affected.
        if (!confirmFromUser) {
            super.toggle();
        }
    }
}
