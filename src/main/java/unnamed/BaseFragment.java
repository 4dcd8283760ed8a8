/*
 * Adds what weather pages share to BackgroundFragment: the abstract loadData hook, a kept
 * WeatherInfo whose background is bound on every save, and two dialogs. Both dialogs set
 * reloadOnResume just before sending the user to a system settings page. The network dialog leaves
 * the reload to the flag alone. The permission dialog also lets the caller carry on without
 * location through its own listener. Both build nothing while the fragment is detached.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.WeakAlertDialog;

/**
 * Base of the weather pages: BackgroundFragment's background, dim and settings helpers, plus the
 * data-loading hook, the offline and location-permission dialogs and the last shown weather.
 */
public abstract class BaseFragment extends BackgroundFragment implements View.OnClickListener {
    /** Set when the user leaves for a settings page; the page reloads when it resumes. */
    protected boolean reloadOnResume;
    /**
     * Non-null once a weather has been saved; hasCachedItems reads only this.
     */
    private WeatherInfo weatherInfo;

    /**
     * Loads the page's data; refreshedRecently asks for a new location fix first.
     */
    protected abstract void loadData(boolean refreshedRecently);

    /** Asks for a new location fix and reloads with it. */
    protected void requestLocationRefresh() {
        // Passes true so that loadData asks for a new fix before loading.
        loadData(true);
    }

    protected boolean hasLocationPermission() {
        return PermissionUtils.hasPermissions(hostContext, AppPermissions.REQUIRED);
    }

    /** Keeps the weather the page shows and shows its background. */
    protected void saveWeatherInfo(WeatherInfo info) {
        weatherInfo = info;
        // The field is set before the background is bound from the same info.
        bindBackground(info);
    }

    /** @return whether the page keeps a shown weather */
    protected boolean hasCachedItems() {
        return weatherInfo != null;
    }

    /** "Settings" opens the network settings; the page reloads when the user comes back. */
    protected void showNoInternetDialog() {
        // A detached fragment shows nothing, so no dialog is built without a host context.
        if (isNotAttached()) return;
        // Exit gets a null listener, so only the positive button sets the reload flag.
        new WeakAlertDialog.Builder(hostContext, StyleRes.CustomThemeDialog)
                .setTitle(StringResourceIds.dialog_title_no_internet)
                .setMessage(StringResourceIds.dialog_message_no_internet)
                .setNegativeButton(StringResourceIds.dialog_button_exit, null)
                .setPositiveButton(StringResourceIds.dialog_button_settings, this::onNetworkSettingsClicked)
                .show();
    }

    private void onNetworkSettingsClicked(DialogInterface dialog, int which) {
        // The flag is set before leaving, so the resume after the settings page triggers a reload.
        reloadOnResume = true;
        openWifiSettings();
    }

    /**
     * Location is not allowed: "No" goes on without it through onContinue; "Settings" opens the
     * app's settings page, and the page reloads when the user comes back.
     */
    protected void showPermissionRationale(DialogInterface.OnClickListener onContinue) {
        if (isNotAttached()) return;
        // Marked not cancelable, so the dialog ends through one of its two buttons.
        new WeakAlertDialog.Builder(hostContext, StyleRes.CustomThemeDialog)
                .setCancelable(false)
                .setTitle(StringResourceIds.dialog_title_permissions)
                .setMessage(StringResourceIds.dialog_message_permission_ask)
                .setNegativeButton(StringResourceIds.dialog_button_no, onContinue)
                .setPositiveButton(StringResourceIds.dialog_button_settings, this::onAppSettingsClicked)
                .show();
    }

    private void onAppSettingsClicked(DialogInterface dialog, int which) {
        try {
            // The flag is set before startActivity, so it is already in place when the page
            // pauses.
            reloadOnResume = true;
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", hostContext.getPackageName(), null)));
        } catch (Throwable ignored) {
            // If no activity handles the settings intent, the user never left. The flag is cleared
            // again so that no needless reload happens.
            reloadOnResume = false;
        }
    }
}
