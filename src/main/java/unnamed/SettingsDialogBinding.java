/*
 * Inflates the quick settings dialog layout and finds its three unit switches, its notification
 * switch and its confirm button, keeping them in public fields. A caller either inflates through
 * one of the inflate overloads or passes an already inflated root to bind. Both routes end in
 * bind, where the view lookups happen.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.cynedor.radar.weatherforecast.widget.ConfirmSwitch;

/**
 * View binding of layout dialog_quick_unit_settings, the first-run quick settings dialog.
 */
public final class SettingsDialogBinding {
    private final LinearLayout rootView;
    public final SwitchCompat tempSwitch;
    public final SwitchCompat timeFormatSwitch;
    public final SwitchCompat windSpeedSwitch;
    public final ConfirmSwitch toggleNotification;
    public final TextView btnConfirm;

    private SettingsDialogBinding(LinearLayout rootView,
                                  SwitchCompat tempSwitch,
                                  SwitchCompat timeFormatSwitch,
                                  SwitchCompat windSpeedSwitch,
                                  ConfirmSwitch toggleNotification,
                                  TextView btnConfirm) {
        this.rootView = rootView;
        this.tempSwitch = tempSwitch;
        this.timeFormatSwitch = timeFormatSwitch;
        this.windSpeedSwitch = windSpeedSwitch;
        this.toggleNotification = toggleNotification;
        this.btnConfirm = btnConfirm;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SettingsDialogBinding inflate(LayoutInflater inflater) {
        // Inflates detached with no parent, so no parent layout params are applied to the root.
        return inflate(inflater, null, false);
    }

    public static SettingsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false and adds the view afterwards. This way bind
        // gets the layout's own root and not the parent, which inflate returns when it attaches.
        View root = inflater.inflate(R.layout.dialog_quick_unit_settings, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsDialogBinding bind(View root) {
        // root must be a LinearLayout or the cast throws. findViewById returns null for an id that
        // is not in the layout, and that null is stored in the field as it is.
        return new SettingsDialogBinding((LinearLayout) root,
                root.findViewById(R.id.temp_switch),
                root.findViewById(R.id.time_format_switch),
                root.findViewById(R.id.wind_speed_switch),
                root.findViewById(R.id.toggle_notification),
                root.findViewById(R.id.btn_confirm));
    }
}
