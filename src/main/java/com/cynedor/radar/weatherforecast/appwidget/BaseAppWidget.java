/*
 * Base AppWidgetProvider for the widget sizes: it turns update broadcasts into refresh requests on
 * WeatherState, redraws instances through the subclass's buildViews, and reacts to lifecycle
 * events. onReceive intercepts the app's own update request and the system's periodic update;
 * other broadcasts go to AppWidgetProvider, which dispatches them to onUpdate, onDeleted,
 * onEnabled and onDisabled. onUpdate redraws through updateWidgets, which builds one RemoteViews
 * and applies it to every instance of the concrete class. Lifecycle callbacks log analytics events
 * only while isAdAllowed holds, and deletion also updates the stored widget flags.
 */
package com.cynedor.radar.weatherforecast.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import unnamed.WidgetPreferences;
import unnamed.AdUnitIds;
import unnamed.Analytics;
import unnamed.PremiumStatus;

/**
 * <p>
 * 所有桌面小部件的基类，提供：
 * </p>
 * <ul>
 *   <li>抽象 {@link #buildViews(android.content.Context)} 用于子类实现视图</li>
 *   <li>统一的刷新逻辑（自动刷新与用户触发）</li>
 *   <li>小部件删除/启用/禁用的生命周期处理</li>
 *   <li>统一上报</li>
 * </ul>
 * <p>
 * 子类需实现 {@link #buildViews(android.content.Context)} 返回最终用于更新的 {@link RemoteViews}。
 * </p>
 */
public abstract class BaseAppWidget extends AppWidgetProvider {

    /**
     * 统计所有类型的小部件数量（4x1 / 2x1 / 4x2 / 4x3）。
     */
    public static int getWidgetCount(Context context) {
        int total = countWidgetIds(context,
                AppWidget2x1.class,
                AppWidget4X1.class,
                AppWidget4X2.class,
                AppWidget4X3.class);
        return Math.max(total, 0);
    }

    /**
     * 统计给定类列表中小部件实例总数。
     *
     * @param context 上下文
     * @param classes 需统计的小部件类
     * @return 小部件实例数量
     */
    public static int countWidgetIds(Context context, Class... classes) {
        int total = 0;
        // A null or empty classes array returns 0 without touching AppWidgetManager.
        if (classes != null && classes.length > 0) {
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
            if (widgetManager != null) {
                for (Class widgetClass : classes) {
                    if (widgetClass != null) {
                        // A failure for one class is skipped so the other classes still count;
                        // null classes and null id arrays add nothing.
                        try {
                            int[] ids = widgetManager.getAppWidgetIds(
                                    new ComponentName(context, widgetClass));
                            total += ids != null ? ids.length : 0;
                        } catch (Throwable ignore) {
                            // 获取失败时忽略该类
                        }
                    }
                }
            }
        }
        return total;
    }

    /**
     * 以 DEFAULT 方式请求更新天气数据。
     */
    public static void refreshAll(Context context) {
        WeatherState.getInstance().requestUpdate(context,
                WeatherState.UpdateTrigger.DEFAULT);
    }

    /**
     * 开关开启且已到达允许时间（未设置时间时视为允许）时返回 true。
     */
    protected boolean isAdAllowed() {
        return AdUnitIds.adsEnabled &&
                (AdUnitIds.adAllowedTime <= 0L || System.currentTimeMillis() >= AdUnitIds.adAllowedTime);
    }

    /**
     * 调用子类的 {@link #buildViews(android.content.Context)} 更新当前已添加的小部件实例。
     */
    public void updateWidgets(Context context) {
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        if (widgetManager != null) {
            try {
                int[] widgetIds = widgetManager.getAppWidgetIds(
                        new ComponentName(context, getClass()));
                // Views are built only when this class has at least one instance, and a single
                // build is shared by all of its ids.
                if (widgetIds != null && widgetIds.length > 0) {
                    RemoteViews remoteViews = buildViews(context);
                    if (remoteViews != null) {
                        widgetManager.updateAppWidget(widgetIds, remoteViews);
                    }
                }
            } catch (Throwable ignore) {
                // 更新失败时忽略
            }
        }
    }

    /**
     * 实现类返回最终应用到小部件的 RemoteViews。
     */
    protected abstract RemoteViews buildViews(Context context);

    @Override
    public void onAppWidgetOptionsChanged(Context context,
                                          AppWidgetManager appWidgetManager,
                                          int appWidgetId,
                                          Bundle newOptions) {
        // 不处理尺寸变化
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // The added flag is cleared only when no instance of any size remains.
        WidgetPreferences.setWidgetAdded(context, getWidgetCount(context) > 0);
        // Each deleted id is removed from WidgetPreferences.
        for (int appWidgetId : appWidgetIds) {
            WidgetPreferences.removeWidgetId(context, appWidgetId);
        }
        if (isAdAllowed()) {
            Bundle bundle = new Bundle();
            bundle.putString("widget_name", getClass().getSimpleName());
            Analytics.logEvent(context, "widget_deleted", bundle);
        }
    }

    @Override
    public void onDisabled(Context context) {
        if (isAdAllowed()) {
            Bundle bundle = new Bundle();
            bundle.putString("widget_name", getClass().getSimpleName());
            Analytics.logEvent(context, "widget_disabled", bundle);
        }
    }

    @Override
    public void onEnabled(Context context) {
        if (isAdAllowed()) {
            Bundle bundle = new Bundle();
            bundle.putString("widget_name", getClass().getSimpleName());
            Analytics.logEvent(context, "widget_enabled", bundle);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Premium status is read fresh on every broadcast.
        boolean isProUser = PremiumStatus.instance.isPremium();
        // 用户触发刷新：仅当不是 Pro 用户时请求更新，并结束处理
        if ("ACTION_REQUEST_UPDATE".equals(action)) {
            boolean fromUser = intent.getBooleanExtra("FROM_USER", false);
            // A request not from the user, or from a Pro user, falls through to super.onReceive
            // instead of returning.
            if (fromUser && !isProUser) {
                WeatherState.getInstance().requestUpdate(context,
                        WeatherState.UpdateTrigger.USER);
                return;
            }
        }
        // 系统周期更新：仅当不是 Pro 用户时请求更新，不交给父类处理
        else if ("android.appwidget.action.APPWIDGET_UPDATE".equals(action)) {
            if (!isProUser) {
                WeatherState.getInstance().requestUpdate(context,
                        WeatherState.UpdateTrigger.AUTO);
            }
            // Returning here for every user means AppWidgetProvider never dispatches this action,
            // so onUpdate is not reached from it.
            return;
        }
        // Other actions, such as enable, disable and delete, are dispatched by AppWidgetProvider
        // to the callbacks in this class.
        super.onReceive(context, intent);
    }

    /**
     * 接收到更新时更新现有实例的视图。
     */
    @Override
    public void onUpdate(Context context,
                         AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        // Redraws all instances from the current weather state before handing off to super.
        updateWidgets(context);
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
