/*
 * Shows a "widget added" toast whenever any broadcast reaches this receiver, whatever the intent
 * contains.
 */
package com.cynedor.radar.weatherforecast.appwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ToastUtils;
import unnamed.StringResourceIds;

/**
 * 收到回调时提示小部件已添加。
 */
public class PinnedWidgetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ToastUtils.show(context, StringResourceIds.toast_widget_added);
    }
}
