/*
 * Holds layout resource ids as public static int fields. Screens, adapters and ad loaders pass
 * them to inflation calls; for example, SelectableItemAdapter inflates item_custom_layout for each
 * row. The fields are not final, so any code can reassign one and every later inflation would use
 * the new value. All but the last four hold literal values; those four copy their ids from
 * R.layout.
 */
package unnamed;

public abstract class LayoutIds {
    /**
     * Screen layouts with the activity_ prefix; each field holds one whole layout id.
     */
    public static int activity_active_storms = 2131558428;
    public static int activity_aqi_tips = 2131558429;
    public static int activity_city = 2131558430;
    public static int activity_custom_layout = 2131558431;
    public static int activity_daily_forecast = 2131558432;
    public static int activity_hourly_forecast = 2131558433;
    public static int activity_inapp_billing = 2131558434;
    public static int activity_indices = 2131558435;
    public static int activity_location_city = 2131558436;
    public static int activity_location_weather = 2131558437;
    public static int activity_main = 2131558438;
    public static int activity_maps = 2131558439;
    public static int activity_maps_hurricane = 2131558440;
    public static int activity_minutecast = 2131558441;
    public static int activity_now_weather = 2131558442;
    public static int activity_onboard = 2131558443;
    public static int activity_preview_forecast = 2131558444;
    public static int activity_radar = 2131558445;
    public static int activity_settings = 2131558446;
    public static int activity_splash = 2131558447;
    public static int activity_weather_alerts = 2131558448;
    public static int activity_weather_alerts_details = 2131558449;
    public static int activity_widget = 2131558450;
    /**
     * Ad container layouts whose names carry an ad network suffix. The loaders choose among these
     * by network and size.
     */
    public static int ap_activity_lang_support = 2131558452;
    public static int ap_ad_language_item = 2131558463;
    public static int ap_ad_language_mad_media_view = 2131558464;
    public static int ap_ad_language_mad_native_large = 2131558465;
    public static int ap_ad_language_mad_native_medium = 2131558466;
    public static int ap_ad_language_pangle_native_large = 2131558467;
    public static int ap_ad_language_pangle_native_medium = 2131558468;
    public static int ap_ad_language_unified_large = 2131558469;
    public static int ap_ad_language_unified_medium = 2131558470;
    public static int ap_ad_language_vungle_medium = 2131558471;
    public static int ap_ad_language_vungle_native_large = 2131558472;
    public static int ap_ad_mad_native_large = 2131558476;
    public static int ap_ad_pangle_native_large = 2131558480;
    public static int ap_ad_unified_large = 2131558482;
    public static int ap_ad_vungle_native_large = 2131558488;
    /**
     * Full-screen native ad layouts and shimmer placeholders shown while an ad loads.
     */
    public static int app_fragment_full_native_ad = 2131558511;
    public static int app_mad_full_media_view = 2131558512;
    public static int app_mad_full_native_ad = 2131558513;
    public static int app_pangle_full_native_ad = 2131558514;
    public static int app_shimmer_full_native_ad = 2131558515;
    public static int app_shimmer_native_placeholder_layout = 2131558516;
    public static int app_unified_full_native_ad = 2131558517;
    public static int app_vungle_full_native_ad = 2131558518;
    public static int custom_ad_pangle_native_large = 2131558525;
    public static int custom_ap_ad_mad_native_large = 2131558526;
    public static int custom_ap_ad_unified_large = 2131558527;
    public static int custom_ap_ad_vungle_native_large = 2131558528;
    public static int custom_layout_native_weather = 2131558530;
    public static int custom_mad_media_view = 2131558531;
    public static int custom_shimmer_native_placeholder_layout = 2131558532;
    public static int daily_forecast_fragment = 2131558533;
    public static int days_weather_item_day_night_layout = 2131558534;
    public static int days_weather_item_header_2_layout = 2131558535;
    public static int days_weather_item_header_layout = 2131558536;
    public static int design_header_item_layout = 2131558539;
    public static int design_section_header_item_layout = 2131558551;
    /**
     * Dialog layouts, one field per dialog.
     */
    public static int dialog_air_quality_index_layout = 2131558554;
    public static int dialog_confirm_turnoff_notification = 2131558555;
    public static int dialog_fcm_push_notification = 2131558556;
    public static int dialog_layout_about_us = 2131558557;
    public static int dialog_loading_info = 2131558558;
    public static int dialog_privacy_policy = 2131558559;
    public static int dialog_quick_unit_settings = 2131558560;
    public static int dialog_sunrise_tips = 2131558561;
    public static int dialog_upgraded_premium_view = 2131558562;
    public static int dialog_uvi_tips = 2131558563;
    public static int dialog_weather_alarms = 2131558564;
    public static int dialog_widget_added = 2131558565;
    public static int dialog_widget_tips = 2131558566;
    /**
     * Row layouts for lists and recycler views, including the item_custom_layout row used by
     * SelectableItemAdapter.
     */
    public static int hours_weather_item_header_layout = 2131558581;
    public static int hours_weather_item_item_layout = 2131558582;
    public static int indices_categories_item_layout = 2131558587;
    public static int item_air_quality_info = 2131558588;
    public static int item_app_widget_info = 2131558589;
    public static int item_custom_layout = 2131558590;
    public static int item_days_weather_info_2 = 2131558591;
    public static int item_days_weather_info_3 = 2131558592;
    public static int item_hours_weather_info = 2131558593;
    public static int item_hours_weather_info_2 = 2131558594;
    public static int item_indices_layout = 2131558595;
    public static int item_location_city_layout = 2131558596;
    public static int item_minute_cast_layout = 2131558597;
    public static int item_rainfall_info = 2131558598;
    public static int item_storms_header_layout = 2131558599;
    public static int item_storms_layout = 2131558600;
    public static int item_temperature_top_cities_layout = 2131558601;
    public static int item_topcities_header_layout = 2131558602;
    public static int item_topcities_layout = 2131558603;
    public static int item_weather_alerts_header_layout = 2131558604;
    public static int item_weather_alerts_info = 2131558605;
    public static int item_widget_tips_info = 2131558606;
    public static int item_wind_condition_info = 2131558607;
    /**
     * Screen section and sub-panel layouts with the layout_ prefix, including notification
     * variants in light and dark pairs.
     */
    public static int layout_add_location_info = 2131558608;
    public static int layout_adv_banner_view = 2131558609;
    public static int layout_adv_native_banner_view = 2131558610;
    public static int layout_adv_native_view = 2131558611;
    public static int layout_adv_weather = 2131558612;
    public static int layout_air_quality_info = 2131558613;
    public static int layout_aqi_new_info = 2131558614;
    public static int layout_background = 2131558615;
    public static int layout_bottom_weather_info = 2131558616;
    public static int layout_currentconditions_info = 2131558617;
    public static int layout_days_weather = 2131558618;
    public static int layout_feedback_iap = 2131558619;
    public static int layout_health_activities_info = 2131558620;
    public static int layout_hours_weather = 2131558621;
    public static int layout_hurricaner_info = 2131558622;
    public static int layout_main_content = 2131558623;
    public static int layout_main_drawer_view = 2131558624;
    public static int layout_network_info = 2131558625;
    public static int layout_noti_days_big = 2131558626;
    public static int layout_noti_days_big_dark = 2131558627;
    public static int layout_noti_small = 2131558628;
    public static int layout_noti_small_dark = 2131558629;
    public static int layout_precipitation_info = 2131558630;
    public static int layout_radar_info = 2131558631;
    public static int layout_rainfall_info = 2131558632;
    public static int layout_sunrise_info = 2131558633;
    public static int layout_tab_item = 2131558634;
    public static int layout_upgrade_to_premium = 2131558635;
    public static int layout_visibility_uvi_info = 2131558636;
    public static int layout_weather_item_separator = 2131558637;
    public static int layout_wind_condition_info = 2131558638;
    public static int layout_wind_pressure_info = 2131558639;
    public static int mad_ad_recycler_icon_item = 2131558646;
    public static int mad_ad_recycler_icon_text_item = 2131558647;
    public static int mad_media_view = 2131558658;
    public static int main_fragment = 2131558660;
    public static int map_marker_layout_info = 2131558662;
    public static int minute_cast_color_layout = 2131558724;
    public static int now_weather_item_header_layout = 2131558774;
    public static int now_weather_item_item_layout = 2131558775;
    public static int onboard_layout_1 = 2131558777;
    public static int onboard_layout_2 = 2131558778;
    public static int onboard_layout_3 = 2131558779;
    public static int srl_classics_header = 2131558809;
    /**
     * Widget layouts: size-specific frames plus one content layout per visual style.
     */
    public static int widget_2x1_info = 2131558812;
    public static int widget_3d_style_content = 2131558813;
    public static int widget_4x1_info = 2131558814;
    public static int widget_4x2_info = 2131558815;
    public static int widget_4x3_info = 2131558816;
    public static int widget_animal_style_content = 2131558817;
    public static int widget_countdown_timer_style_content = 2131558818;
    public static int widget_dark_style_content = 2131558819;
    public static int widget_default_layout = 2131558820;
    public static int widget_empty_layout = 2131558821;
    public static int widget_landspace_layout = 2131558822;
    public static int widget_mountain_style_content = 2131558823;
    public static int widget_portrait_layout = 2131558824;
    public static int widget_sea_style_content = 2131558825;
    public static int widget_stamp_style_content = 2131558826;
    public static int widget_stroke_style_content = 2131558827;
    public static int widget_sunset_style_content = 2131558828;
    public static int widget_ticket_style_content = 2131558829;
    public static int widget_tropical_style_content = 2131558830;
    public static int widget_wood_style_content = 2131558831;
    /**
     * These four fields copy their values from R.layout instead of a literal, so they follow that
     * class's values.
     */
    public static int ap_ad_pangle_native_banner = R.layout.ap_ad_pangle_native_banner;
    public static int ap_ad_pangle_native_large_horizontal = R.layout.ap_ad_pangle_native_large_horizontal;
    public static int ap_ad_vungle_native_banner = R.layout.ap_ad_vungle_native_banner;
    public static int ap_ad_vungle_native_large_horizontal = R.layout.ap_ad_vungle_native_large_horizontal;
}
