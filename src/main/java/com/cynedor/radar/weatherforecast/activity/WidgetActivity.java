/*
 * Widget picker that lists sixteen entries in a two-column grid: four widget sizes, plus twelve
 * styles that all target the 4X3 widget. While CityRepository reports no location, a tap is
 * refused with a toast. Otherwise a tap either asks the launcher to pin the chosen widget, shows a
 * paged dialog with tips for adding it by hand, or applies a newly saved style to 4X3 widgets that
 * are already placed. The adapter field is shared by onCreate, the click handler and both refresh
 * paths. onResume posts a full-range change notification. Subclasses override refreshWidgetList to
 * change what happens after a style is applied.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.WeakAlertDialog;
import androidx.appcompat.widget.WrapGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cynedor.radar.weatherforecast.appwidget.AppWidget2x1;
import com.cynedor.radar.weatherforecast.appwidget.AppWidget4X1;
import com.cynedor.radar.weatherforecast.appwidget.AppWidget4X2;
import com.cynedor.radar.weatherforecast.appwidget.AppWidget4X3;
import com.cynedor.radar.weatherforecast.appwidget.BaseAppWidget;
import com.cynedor.radar.weatherforecast.appwidget.PinnedWidgetReceiver;

import java.util.ArrayList;

import unnamed.ActivityWidgetBinding;
import unnamed.CityRepository;
import unnamed.DeviceUtils;
import unnamed.DrawableResources;
import unnamed.LayoutIds;
import unnamed.PendingIntentFlags;
import unnamed.RecyclerAdapter;
import unnamed.StringResourceIds;
import unnamed.StyleRes;
import unnamed.ToastUtils;
import unnamed.ViewIds;
import unnamed.WidgetAdapter;
import unnamed.WidgetItem;
import unnamed.WidgetPreferences;

public class WidgetActivity extends AppBaseActivity implements View.OnClickListener, RecyclerAdapter.OnItemClickListener {

    /**
     * Created in onCreate and null before that, which is why every use checks it first.
     */
    private WidgetAdapter adapter;

    /**
     * Marks every item as changed. Any Throwable from the adapter is swallowed, so a failed
     * refresh leaves the list as it was.
     */
    private void notifyAdapterChanged() {
        if (adapter != null) {
            try {
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Asks the launcher to pin the widget. Returns true only on API 26+ with pin support, no
     * exception, and a device not flagged by DeviceUtils. False makes the caller show the manual
     * tips.
     */
    private boolean requestPinWidget(Class widgetClass) {

        // Stays false on every path that fails or is skipped, so any exception makes the caller
        // fall back to the tips dialog.
        boolean pinned = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            AppWidgetManager manager = AppWidgetManager.getInstance(WidgetActivity.this);

            if (manager != null) {

                try {

                    // The outer try guards the support query itself; the inner try guards building
                    // the callback and sending the request.
                    if (manager.isRequestPinAppWidgetSupported()) {

                        try {
                            ComponentName widget = new ComponentName(WidgetActivity.this, widgetClass);

                            Intent intent = new Intent(WidgetActivity.this, PinnedWidgetReceiver.class);
                            // The broadcast PendingIntent is the callback the launcher sends once
                            // the user confirms placement. It is created with the immutable flags
                            // from PendingIntentFlags.
                            intent.setAction("com.liveradar.weather.forecast.localweather.action.APPWIDGET_PINNED");
                            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                                    WidgetActivity.this,
                                    0,
                                    intent,
                                    PendingIntentFlags.getImmutableFlags());

                            manager.requestPinAppWidget(widget, null, pendingIntent);

                            // The pin request has already been sent at this point. On flagged
                            // devices the result is forced to false, so the tips dialog also opens
                            // even if the launcher shows its own pin prompt.
                            if (DeviceUtils.isBlockedVendor() || DeviceUtils.isBlockedModel()) {
                                pinned = false;
                            } else {
                                pinned = true;
                            }

                        } catch (Throwable ignored) {
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
        }

        return pinned;
    }

    /**
     * Inflates the tips layout and attaches TipsAdapter to the pager. The tab layout takes its
     * labels "1" to "4" from getPageTitle.
     */
    private void showWidgetTipsDialog() {
        View view = getLayoutInflater().inflate(LayoutIds.dialog_widget_tips, null);

        ViewPager pager = view.findViewById(ViewIds.view_pager);
        TabLayout tabLayout = view.findViewById(ViewIds.tab_layout);

        pager.setAdapter(new TipsAdapter());
        tabLayout.setupWithViewPager(pager);

        new WeakAlertDialog.Builder(this, StyleRes.CustomThemeDialog)
                .setView(view)
                .show();
    }

    private void refreshOnResume() {
        // The refresh is deferred through postSync instead of running directly inside onResume.
        postSync(this::notifyAdapterChanged);
    }

    @Override
    public void onItemClick(View view, int position) {

        // The location check comes first, so no style is saved and no pin request is made until a
        // city exists.
        if (CityRepository.INSTANCE.isLocationMissing()) {
            ToastUtils.show(this, StringResourceIds.toast_one_location);
            return;
        }

        try {

            if (adapter != null) {
                WidgetItem item = (WidgetItem) adapter.getItem(position);

                Class widgetClass = (item != null) ? item.getWidgetClass() : null;

                if (widgetClass != null) {

                    // Only 4X3 entries carry a style id. It is saved before the count check, so it
                    // is stored whether a pin request or a refresh follows. This includes the
                    // plain 4X3 entry, whose id is 0.
                    if (widgetClass == AppWidget4X3.class) {
                        WidgetPreferences.saveWidgetStyle(this, item.getStyleId());
                    }

                    // The number of placed instances picks the branch. With zero, a pin request is
                    // sent, or the tips dialog opens if it fails. With one or more, a non-4X3
                    // widget gets an "added, try again" toast, while 4X3 widgets are refreshed.
                    // Example: tapping Sea (style 3) with one 4X3 widget placed saves 3, counts 1,
                    // then calls refreshAll and refreshWidgetList.
                    int widgetCount = BaseAppWidget.countWidgetIds(this, widgetClass);

                    if (widgetCount <= 0) {
                        if (!requestPinWidget(widgetClass)) {
                            showWidgetTipsDialog();
                        }
                    } else {

                        if (widgetClass != AppWidget4X3.class) {
                            String toast = getString(StringResourceIds.toast_widget_added) + " " + getString(StringResourceIds.toast_widget_try_again);
                            ToastUtils.showText(this, toast);
                        } else {
                            BaseAppWidget.refreshAll(this);

                            refreshWidgetList();
                        }
                    }
                } else {
                    // An item without a widget class, a null adapter or any exception all fall
                    // back to the tips dialog.
                    showWidgetTipsDialog();
                }

            } else {
                showWidgetTipsDialog();
            }

        } catch (Throwable ex) {
            showWidgetTipsDialog();
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    /**
     * Overridable step run after 4X3 widgets are refreshed; here it repaints the whole list the
     * same way notifyAdapterChanged does.
     */
    protected void refreshWidgetList() {

        if (adapter != null) {
            try {
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == ViewIds.btn_back) {
            // Group 0 is passed to the base handler; WidgetStyleActivity overrides this method.
            finishActivityOnBackButton(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ActivityWidgetBinding binding = ActivityWidgetBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnBack.setOnClickListener(this);

        binding.recyclerView.setHasFixedSize(true);
        // Two columns, so the sixteen entries form eight rows.
        binding.recyclerView.setLayoutManager(new WrapGridLayoutManager(this, 2));

        ArrayList<WidgetItem> items = new ArrayList<>();
        items.add(new WidgetItem(DrawableResources.img_app_widget2x1, getString(StringResourceIds.label_widget_2x1), AppWidget2x1.class));
        items.add(new WidgetItem(DrawableResources.img_app_widget4x1, getString(StringResourceIds.label_widget_4x1), AppWidget4X1.class));
        items.add(new WidgetItem(DrawableResources.img_app_widget4x2, getString(StringResourceIds.label_widget_4x2), AppWidget4X2.class));
        // The fourth argument is the style id saved on tap. The plain 4X3 entry uses 0, the six
        // entries below use 7 to 12, and the last six use 1 to 6. List order therefore does not
        // follow id order.
        items.add(new WidgetItem(DrawableResources.img_app_widget4x3, getString(StringResourceIds.label_widget_4x3), AppWidget4X3.class, 0));

        items.add(new WidgetItem(DrawableResources.thumb_widget_3d_style, getString(StringResourceIds.label_widget_3d), AppWidget4X3.class, 7));
        items.add(new WidgetItem(DrawableResources.thumb_widget_animal_style, getString(StringResourceIds.label_widget_animal), AppWidget4X3.class, 8));
        items.add(new WidgetItem(DrawableResources.thumb_widget_countdown_timer_style, getString(StringResourceIds.label_widget_count_down), AppWidget4X3.class, 9));
        items.add(new WidgetItem(DrawableResources.thumb_widget_stamp_style, getString(StringResourceIds.label_widget_stamp), AppWidget4X3.class, 10));
        items.add(new WidgetItem(DrawableResources.thumb_widget_stroke_style, getString(StringResourceIds.label_widget_stroke), AppWidget4X3.class, 11));
        items.add(new WidgetItem(DrawableResources.thumb_widget_ticket_style, getString(StringResourceIds.label_widget_ticket), AppWidget4X3.class, 12));

        items.add(new WidgetItem(DrawableResources.img_app_widget_dark, getString(StringResourceIds.label_widget_dark), AppWidget4X3.class, 1));
        items.add(new WidgetItem(DrawableResources.img_app_widget_mountain, getString(StringResourceIds.label_widget_mountain), AppWidget4X3.class, 2));
        items.add(new WidgetItem(DrawableResources.img_app_widget_sea, getString(StringResourceIds.label_widget_sea), AppWidget4X3.class, 3));
        items.add(new WidgetItem(DrawableResources.img_app_widget_wood, getString(StringResourceIds.label_widget_wood), AppWidget4X3.class, 4));
        items.add(new WidgetItem(DrawableResources.img_app_widget_sunset, getString(StringResourceIds.label_widget_sunset), AppWidget4X3.class, 5));
        items.add(new WidgetItem(DrawableResources.img_app_widget_tropical, getString(StringResourceIds.label_widget_tropical), AppWidget4X3.class, 6));

        adapter = new WidgetAdapter(this, items);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
        registerBackPressHandler();


        // adaptive ad
        displayAdaptiveNativeAdToView(binding.adLayout.adContainer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();

        refreshOnResume();
    }

    /**
     * Fixed pager of four tip pages. Each page's view is added to the container and returned as
     * its own key, so isViewFromObject compares by identity and destroyItem removes that same
     * view.
     */
    private class TipsAdapter extends PagerAdapter {

        private final ArrayList<WidgetItem> tips = new ArrayList<>();

        private TipsAdapter() {
            tips.add(new WidgetItem(DrawableResources.img_app_widget_tips_01, getString(StringResourceIds.dlg_add_widget_tips_1)));
            tips.add(new WidgetItem(DrawableResources.img_app_widget_tips_02, getString(StringResourceIds.dlg_add_widget_tips_2)));
            tips.add(new WidgetItem(DrawableResources.img_app_widget_tips_03, getString(StringResourceIds.dlg_add_widget_tips_3)));
            tips.add(new WidgetItem(DrawableResources.img_app_widget_tips_04, getString(StringResourceIds.dlg_add_widget_tips_4)));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = LayoutInflater.from(WidgetActivity.this).inflate(LayoutIds.item_widget_tips_info, container, false);

            ImageView iconView = view.findViewById(ViewIds.widget_weather_icon);
            TextView titleView = view.findViewById(ViewIds.widget_weather_title);

            // Position stays within 0 to 3 because getCount returns the size of the list built in
            // the constructor.
            WidgetItem item = tips.get(position);

            iconView.setImageResource(item.getIconRes());
            titleView.setText(item.getLabel());

            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return tips.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return (view == object);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Tab labels are one-based: position 0 shows "1".
            return String.valueOf(position + 1);
        }
    }
}
