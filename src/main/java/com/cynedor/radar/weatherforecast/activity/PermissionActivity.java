/*
 * Shared permission flow for the app's screens: location permissions, notification permission, and
 * the "turn on GPS" and "no internet" dialogs. Each permission path first checks whether the
 * permissions are already held, then shows a dialog whose positive button either asks the system
 * again or opens a settings screen. Request code 1003 carries the required (location) permissions
 * and 1002 the notification permission; both results come back through onRequestPermissionsResult.
 * Results reach subclasses through the onLocationPermissionResult hook and are also recorded as
 * the "post_notification" user property.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.WeakAlertDialog;

import unnamed.ActivityUtils;
import unnamed.AppPermissions;
import unnamed.PermissionCompat;
import unnamed.PermissionUtils;
import unnamed.StringResourceIds;
import unnamed.StyleRes;

public class PermissionActivity extends AppBaseActivity {

    /**
     * Negative button of the notification dialog: declining counts as not granted.
     */
    private void onNotNowClicked(DialogInterface dialogInterface, int which) {
        recordPostNotificationState(false);
    }

    /**
     * Stores the notification outcome as user property "post_notification", "1" or "0". It is
     * called on every exit of the notification flow except when the user is sent to system
     * settings.
     */
    protected void recordPostNotificationState(boolean isGranted) {
        if (isGranted) {
            setUserProperty("post_notification", "1");
        } else {
            setUserProperty("post_notification", "0");
        }
    }

    /**
     * Subclass hook, empty here. It receives true when the permissions are already held or a 1003
     * request is granted, and false when the user taps Exit in the rationale dialog.
     */
    protected void onLocationPermissionResult(boolean isGranted) {

    }

    protected void showPermissionRationaleDialog() {
        // Read once, before the dialog is built, so the button label and the action taken on click
        // always agree. When true, OK re-requests the permissions; otherwise the button reads
        // Settings and opens the app details screen.
        final boolean showRationale = PermissionUtils.canAskAgain(this, getRequiredPermissions());
        new WeakAlertDialog.Builder(this, StyleRes.CustomThemeDialog)
                .setCancelable(false)
                .setTitle(StringResourceIds.dialog_title_permissions)
                .setMessage(getPermissionAskMessage())
                .setNegativeButton(StringResourceIds.dialog_button_exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onLocationPermissionResult(false);
                    }
                })
                .setPositiveButton(showRationale ? StringResourceIds.dialog_button_ok : StringResourceIds.dialog_button_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            if (showRationale) {
                                // Below Android M the OK branch neither requests nor logs
                                // anything.
                                if (VERSION.SDK_INT >= VERSION_CODES.M) {
                                    PermissionCompat.requestPermissions(PermissionActivity.this, getRequiredPermissions(), 1003);
                                    logEvent("btn_show_request_permission");
                                }
                            } else {
                                final Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.liveradar.weather.forecast.localweather"));
                                settingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(settingsIntent);
                                logEvent("btn_app_settings_permission");
                            }
                        } catch (Throwable e) {
                            try {
                                final Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.liveradar.weather.forecast.localweather"));
                                settingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(settingsIntent);
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                })
                .show();
        // Logged when the dialog is shown, whichever button is tapped later.
        logEvent("btn_show_dialog_request_permission");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        final boolean isGranted = PermissionUtils.areAllGranted(this, permissions, grantResults);
        // Results that arrive after the activity has started finishing are dropped, so the hook
        // never runs on a dead screen.
        if (ActivityUtils.isAlive(this)) {
            // 1003: required permissions, 1002: notification permission
            if (requestCode == 1003) {
                onLocationPermissionResult(isGranted);
            } else if (requestCode == 1002) {
                recordPostNotificationState(isGranted);
            }
        }
    }

    protected boolean hasNotificationPermission() {
        // Both the device and the app's target SDK must be Android 13 (TIRAMISU) or higher before
        // the runtime permission applies. Otherwise, or when getTargetSdkVersion fails and returns
        // 0, the permission is reported as held.
        if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU && getTargetSdkVersion() >= VERSION_CODES.TIRAMISU) {
            return PermissionUtils.hasPermissions(this, POST_NOTIFICATION_PERMISSIONS);
        }

        return true;
    }

    /**
     * Single-entry array used for the notification check, the rationale check and request 1002.
     */
    private static final String[] POST_NOTIFICATION_PERMISSIONS = new String[]{Manifest.permission.POST_NOTIFICATIONS};

    protected void requestNotificationPermission() {
        // Pre-13 devices and apps not targeting 13 need no runtime grant, so the permission is
        // recorded as granted without showing a dialog.
        if (VERSION.SDK_INT < VERSION_CODES.TIRAMISU || getTargetSdkVersion() < VERSION_CODES.TIRAMISU) {
            recordPostNotificationState(true);
            return;
        }
        if (PermissionUtils.hasPermissions(this, POST_NOTIFICATION_PERMISSIONS)) {
            recordPostNotificationState(true);
            return;
        }

        // Decides both the positive button label and what openNotificationSettings does when it is
        // tapped.
        final boolean showRationale = PermissionUtils.canAskAgain(this, POST_NOTIFICATION_PERMISSIONS);
        new WeakAlertDialog.Builder(this, StyleRes.CustomThemeDialog)
                .setCancelable(false)
                .setTitle(StringResourceIds.dialog_title_get_notified)
                .setMessage(StringResourceIds.dialog_message_get_notified)
                .setNegativeButton(StringResourceIds.dialog_button_exit, this::onNotNowClicked)
                .setPositiveButton(showRationale ? StringResourceIds.dialog_button_ok : StringResourceIds.dialog_button_settings, (dialogInterface, which) -> openNotificationSettings(showRationale, dialogInterface, which))
                .show();
    }

    /**
     * With rationale true, the system prompt is shown and its result returns as request 1002.
     * Otherwise the app notification settings screen is opened with the app's package and uid as
     * extras. Any failure falls back to the app details screen.
     */
    private void openNotificationSettings(boolean rationale, DialogInterface dialogInterface, int which) {
        try {
            if (rationale) {
                PermissionCompat.requestPermissions(this, POST_NOTIFICATION_PERMISSIONS, 1002);
            } else {
                // Called before leaving for a system settings screen, as the GPS and network
                // dialogs also do.
                forceShowOpenAdAfterResume();
                final Intent settingsIntent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                settingsIntent.putExtra(Settings.EXTRA_APP_PACKAGE, "com.liveradar.weather.forecast.localweather");
                settingsIntent.putExtra("app_uid", getApplicationInfo().uid);
                startActivity(settingsIntent);
            }
        } catch (Throwable e) {
            try {
                final Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.liveradar.weather.forecast.localweather"));
                settingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(settingsIntent);
            } catch (Throwable ignored) {

            }
        }
    }

    /**
     * Entry point for location permission. If every required permission is already held, the hook
     * gets true at once; otherwise the rationale dialog takes over.
     */
    protected void requestLocationPermission() {
        if (PermissionUtils.hasPermissions(this, getRequiredPermissions())) {
            onLocationPermissionResult(true);
        } else {
            showPermissionRationaleDialog();
        }
    }

    /**
     * The caller supplies the "No" action. "OK" opens location settings under request code 1004.
     */
    protected void showGpsDisabledDialog(final DialogInterface.OnClickListener notNowClickListener) {
        new WeakAlertDialog.Builder(this, StyleRes.CustomThemeDialog)
                .setCancelable(false)
                .setTitle(StringResourceIds.dialog_title_no_location)
                .setMessage(StringResourceIds.dialog_message_turn_on_gps)
                .setNegativeButton(StringResourceIds.dialog_button_no, notNowClickListener)
                .setPositiveButton(StringResourceIds.dialog_button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        forceShowOpenAdAfterResume();
                        openLocationSettings(1004);
                        logEvent("btn_turn_on_gps");
                    }
                })
                .show();
    }

    protected void showNoInternetDialog() {
        // Unlike the other dialogs this one can be cancelled, and Exit has no listener, so it only
        // dismisses.
        new WeakAlertDialog.Builder(this, StyleRes.CustomThemeDialog)
                .setTitle(StringResourceIds.dialog_title_no_internet)
                .setMessage(StringResourceIds.dialog_message_no_internet)
                .setNegativeButton(StringResourceIds.dialog_button_exit, null)
                .setPositiveButton(StringResourceIds.dialog_button_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        forceShowOpenAdAfterResume();
                        openWifiSettings();
                        logEvent("btn_turn_on_network");
                    }
                })
                .show();
    }

    /**
     * Returns 0 on any failure. That makes both notification checks treat the app as targeting
     * below Android 13.
     */
    protected int getTargetSdkVersion() {
        try {
            return (getApplication().getApplicationInfo()).targetSdkVersion;
        } catch (Throwable th) {
            return 0;
        }
    }

    protected String getPermissionAskMessage() {
        return getString(StringResourceIds.dialog_message_permission_ask);
    }

    /**
     * Overridable list used by the check, the rationale test and request 1003.
     */
    protected String[] getRequiredPermissions() {
        return AppPermissions.REQUIRED;
    }

}
