/*
 * Configuration step the launcher runs when a widget is placed. It reads the widget id from the
 * intent and sets a canceled result first, so any early exit rejects the placement. Acceptance
 * goes through setResultOk, which records the id. If two or more instances of one of four known
 * widget classes already exist, a non-cancelable dialog asks whether to add another. Without a
 * location it tries auto-locate, then opens LocationKeyActivity and finishes later in
 * onActivityResult.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WeakAlertDialog;

import com.cynedor.radar.weatherforecast.appwidget.BaseAppWidget;
import com.cynedor.radar.weatherforecast.model.LocationCity;

import unnamed.ActivityUtils;
import unnamed.CityRepository;
import unnamed.DrawableResources;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.StyleRes;
import unnamed.ToastUtils;
import unnamed.ViewIds;
import unnamed.WidgetItem;
import unnamed.WidgetPreferences;

public class WidgetConfigActivity extends AppCompatActivity {

    /**
     * Stays INVALID_APPWIDGET_ID until onCreate reads the extra; setResultOk reads it on every
     * acceptance path.
     */
    private int appWidgetId;

    /**
     * Returns true only when the provider class name ends with one of the four widget names and at
     * least two ids are bound to it. For example, three ids for AppWidget4X2 give true, one id
     * gives false, and three ids for an unlisted class give false. Errors yield false, so setup
     * continues as for a first widget.
     */
    private boolean hasExistingWidget(AppWidgetManager manager, String className) {

        if (TextUtils.isEmpty(className)) return false;

        try {
            int[] widgetIds = manager.getAppWidgetIds(new ComponentName(this, className));
            int count = (widgetIds != null) ? widgetIds.length : 0;

            if (count < 2) {
                return false;
            }

            if (className.endsWith("AppWidget2x1")
                    || className.endsWith("AppWidget4X1")
                    || className.endsWith("AppWidget4X2")
                    || className.endsWith("AppWidget4X3")) {
                return true;
            }

            return false;

        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Records the widget and returns RESULT_OK with EXTRA_APPWIDGET_ID, which the host needs in
     * order to keep the widget. It does not finish; each caller does that.
     */
    private void setResultOk() {

        WidgetPreferences.setWidgetAdded(this, true);
        WidgetPreferences.saveWidgetId(this, appWidgetId);

        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        setResult(Activity.RESULT_OK, resultValue);
    }

    private AppWidgetProviderInfo getWidgetInfo(AppWidgetManager manager, int appWidgetId) {
        try {
            return (manager != null) ? manager.getAppWidgetInfo(appWidgetId) : null;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Picks the preview shown in the added-widget dialog. AppWidget2x1, null and any other name
     * fall through to the 4X3 preview and label.
     */
    private WidgetItem createWidgetItem(String className) {
        if (className != null) {
            if (className.endsWith("AppWidget4X1")) {
                return new WidgetItem(DrawableResources.img_app_widget4x1, getString(StringResourceIds.label_widget_4x1));
            } else if (className.endsWith("AppWidget4X2")) {
                return new WidgetItem(DrawableResources.img_app_widget4x2, getString(StringResourceIds.label_widget_4x2));
            } else if (className.endsWith("AppWidget4X3")) {
                return new WidgetItem(DrawableResources.img_app_widget4x3, getString(StringResourceIds.label_widget_4x3));
            }
        }

        return new WidgetItem(DrawableResources.img_app_widget4x3, getString(StringResourceIds.label_widget_4x3));
    }

    private void onExitClick(DialogInterface dialog, int which) {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private void onAddClick(DialogInterface dialog, int which) {
        setResultOk();
        finish();
    }


    @SuppressLint("SetTextI18n")
    private void showAddedDialog(WidgetItem widgetItem) {

        View view = getLayoutInflater().inflate(LayoutIds.dialog_widget_added, null);

        TextView titleView = view.findViewById(ViewIds.widget_weather_title);
        ImageView previewView = view.findViewById(ViewIds.widget_weather_icon);

        // The title is built from two string resources separated by a space.
        titleView.setText(StringResourceIds.toast_widget_added);
        titleView.append(" ");
        titleView.append(getString(StringResourceIds.toast_widget_confirm_add));

        previewView.setImageResource(widgetItem.getIconRes());

        // The dialog is not cancelable, so the user has to choose. Exit finishes with
        // RESULT_CANCELED; Add accepts the widget through setResultOk.
        new WeakAlertDialog.Builder(this, StyleRes.CustomThemeDialog)
                .setCancelable(false)
                .setTitle(widgetItem.getLabel())
                .setView(view)
                .setNegativeButton(StringResourceIds.dialog_button_exit, (dialog, which) -> onExitClick(dialog, which))
                .setPositiveButton(StringResourceIds.dialog_button_add, (dialog, which) -> onAddClick(dialog, which))
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Results are handled only when ActivityUtils.isAlive. Otherwise nothing runs and the
        // screen stays open.
        if (ActivityUtils.isAlive(this)) {

            // 9002 is the request code used in onCreate when LocationKeyActivity is launched.
            if (requestCode == 9002) {

                LocationCity city = (data != null) ? data.getParcelableExtra("LOCATION_CITY") : null;
                // If no city comes back, the repository's selected city is used instead, so a city
                // chosen elsewhere still counts.
                city = (city != null) ? city : CityRepository.INSTANCE.getSelectedCity();

                // Without a valid city, the canceled result set in onCreate stays, and the
                // activity finishes with the placement rejected.
                if (city != null && city.isValid()) {

                    WidgetPreferences.saveWidgetLocation(this, city.getLatitude(), city.getLongitude());

                    setResultOk();

                    BaseAppWidget.refreshAll(this);
                }
            }


            // Finishes for every request code once the activity is alive, not only for 9002.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // The canceled result is set before anything can fail, so any early finish rejects the
        // placement.
        setResult(Activity.RESULT_CANCELED);

        appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

        Bundle extras = intent.getExtras();

        if (extras != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        AppWidgetManager widgetManager = AppWidgetManager.getInstance(this);

        AppWidgetProviderInfo appWidgetInfo = getWidgetInfo(widgetManager, appWidgetId);

        ComponentName provider = (appWidgetInfo != null) ? appWidgetInfo.provider : null;

        if (provider != null) {

            String className = provider.getClassName();

            // Returns without finishing; the dialog's buttons set the result and finish.
            if (hasExistingWidget(widgetManager, className)) {
                showAddedDialog(createWidgetItem(className));
                return;
            }

            CityRepository cityRepository = CityRepository.INSTANCE;

            // Auto-locate is tried once, then the second check decides whether the user must pick
            // a city.
            if (cityRepository.isLocationMissing()) {
                cityRepository.tryAutoLocate(this);
            }

            if (cityRepository.isLocationMissing()) {
                ToastUtils.show(this, StringResourceIds.toast_one_location);
                // Returns without finishing; onActivityResult completes the flow.
                startActivityForResult(new Intent(this, LocationKeyActivity.class), 9002);
                return;
            }

            setResultOk();

        } else {
            // Without provider info the placement is rejected.
            setResult(Activity.RESULT_CANCELED);
        }


        finish();
    }


}
