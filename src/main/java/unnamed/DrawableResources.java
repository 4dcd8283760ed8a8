/*
 * Holds a flat table of named int values, one public static field per name, with no methods and no
 * behaviour; other code reads a field by name to get its number. The fields are listed in ASCII
 * order of their names, and each value is larger than the one before it, so no two fields share a
 * value. The fields are not final, so any code can reassign them at run time. They are also not
 * constant expressions, so they cannot be used as switch case labels.
 */
package unnamed;

/**
 * The class is abstract and declares no constructor, so only a subclass can be instantiated. Every
 * field is static, so all readers share one copy and see its current value. The first read of any
 * field triggers class initialisation, which assigns all the values below in declaration order.
 */
public abstract class DrawableResources {
    /**
     * This is the smallest value in the table, 2131230772. The next field takes 2131230852, 80
     * higher, so the values are not one dense range and no field can be computed from another
     * across such a gap.
     */
    public static int abc_btn_radio_to_on_mtrl_000 = 2131230772;
    /**
     * The three ap_ selector values are consecutive, 2131230852 to 2131230854; the field after
     * them sits at 2131230858, leaving a gap of four.
     */
    public static int ap_cta_selector = 2131230852;
    public static int ap_large_cta_selector = 2131230853;
    public static int ap_medium_cta_selector = 2131230854;
    /**
     * From here through btn_add_location_selector the values run without a break from 2131230858
     * to 2131230933, 76 fields in all, so inside this run each field is exactly one more than the
     * field above it.
     */
    public static int background_btn_iap_item_selector = 2131230858;
    public static int background_item_feedback = 2131230859;
    public static int background_label_price_selector = 2131230860;
    public static int background_overlay_premium_card = 2131230861;
    public static int background_splash = 2131230862;
    public static int bg_bottom_sheet_dialog = 2131230863;
    public static int bg_circle = 2131230864;
    public static int bg_custom_layout_item = 2131230865;
    /**
     * This field, its list selector and the day selector take 2131230866 to 2131230868. The
     * matching night selector is not adjacent but sits at 2131230873, since name order puts the
     * item, language and map fields between them.
     */
    public static int bg_day_night_weather = 2131230866;
    public static int bg_day_night_weather_list_selector = 2131230867;
    public static int bg_day_weather_selector = 2131230868;
    public static int bg_item_cta_selector = 2131230869;
    public static int bg_item_get_premium_selector = 2131230870;
    public static int bg_language_item = 2131230871;
    public static int bg_map_ripple = 2131230872;
    public static int bg_night_weather_selector = 2131230873;
    public static int bg_pressure_meter = 2131230874;
    public static int bg_radar_item_cta_selector = 2131230875;
    public static int bg_radar_meter = 2131230876;
    public static int bg_radar_slider = 2131230877;
    /**
     * The bg_thumb fields come in day and night pairs for eight conditions, 2131230878 to
     * 2131230893, with day first in each pair. A condition's night value is therefore its day
     * value plus one: cloudy is 2131230878 and 2131230879, thunder 2131230892 and 2131230893.
     */
    public static int bg_thumb_cloudy_day = 2131230878;
    public static int bg_thumb_cloudy_night = 2131230879;
    public static int bg_thumb_fog_day = 2131230880;
    public static int bg_thumb_fog_night = 2131230881;
    public static int bg_thumb_ice_day = 2131230882;
    public static int bg_thumb_ice_night = 2131230883;
    public static int bg_thumb_overcast_day = 2131230884;
    public static int bg_thumb_overcast_night = 2131230885;
    public static int bg_thumb_rain_day = 2131230886;
    public static int bg_thumb_rain_night = 2131230887;
    public static int bg_thumb_snowing_day = 2131230888;
    public static int bg_thumb_snowing_night = 2131230889;
    public static int bg_thumb_sunny_day = 2131230890;
    public static int bg_thumb_sunny_night = 2131230891;
    public static int bg_thumb_thunder_day = 2131230892;
    public static int bg_thumb_thunder_night = 2131230893;
    public static int bg_upgrade_cta_selector = 2131230894;
    public static int bg_weather_item = 2131230895;
    public static int bg_weather_item_2 = 2131230896;
    /**
     * The bg_widget4x4 fields repeat the same eight conditions in the same day and night order at
     * 2131230897 to 2131230912. Each one is therefore its bg_thumb counterpart plus 19: rain_day
     * 2131230886 + 19 = 2131230905, the value of bg_widget4x4_rain_day.
     */
    public static int bg_widget4x4_cloudy_day = 2131230897;
    public static int bg_widget4x4_cloudy_night = 2131230898;
    public static int bg_widget4x4_fog_day = 2131230899;
    public static int bg_widget4x4_fog_night = 2131230900;
    public static int bg_widget4x4_ice_day = 2131230901;
    public static int bg_widget4x4_ice_night = 2131230902;
    public static int bg_widget4x4_overcast_day = 2131230903;
    public static int bg_widget4x4_overcast_night = 2131230904;
    public static int bg_widget4x4_rain_day = 2131230905;
    public static int bg_widget4x4_rain_night = 2131230906;
    public static int bg_widget4x4_snowing_day = 2131230907;
    public static int bg_widget4x4_snowing_night = 2131230908;
    public static int bg_widget4x4_sunny_day = 2131230909;
    public static int bg_widget4x4_sunny_night = 2131230910;
    public static int bg_widget4x4_thunder_day = 2131230911;
    public static int bg_widget4x4_thunder_night = 2131230912;
    /**
     * The bg_widget_*_style values are interleaved with item, border, divider and solid fields in
     * name order, so they are not evenly spaced: 3d_style is 2131230913, but animal_style is
     * 2131230915 with animal_item between them.
     */
    public static int bg_widget_3d_style = 2131230913;
    public static int bg_widget_animal_item = 2131230914;
    public static int bg_widget_animal_style = 2131230915;
    public static int bg_widget_border_stroke = 2131230916;
    public static int bg_widget_countdown_timer_style = 2131230917;
    public static int bg_widget_dark_style = 2131230918;
    public static int bg_widget_hourly_item = 2131230919;
    public static int bg_widget_mountain_style = 2131230920;
    public static int bg_widget_number_divider = 2131230921;
    public static int bg_widget_sea_style = 2131230922;
    public static int bg_widget_solid = 2131230923;
    public static int bg_widget_stamp_style = 2131230924;
    public static int bg_widget_stroke_style = 2131230925;
    public static int bg_widget_stroke_style_item = 2131230926;
    public static int bg_widget_sunset_style = 2131230927;
    public static int bg_widget_ticket_style = 2131230928;
    public static int bg_widget_tropical_style = 2131230929;
    public static int bg_widget_wood_style = 2131230930;
    /**
     * The meter and slider fields are not grouped together. bg_pressure_meter is 2131230874,
     * bg_radar_meter and bg_radar_slider are 2131230876 and 2131230877, and the wind pair is
     * 2131230931 and 2131230932. Code that picks one by kind has to name each field rather than
     * add an offset.
     */
    public static int bg_wind_meter = 2131230931;
    public static int bg_wind_slider = 2131230932;
    public static int btn_add_location_selector = 2131230933;
    /**
     * The btn_ run breaks here: 2131230933 is followed by 2131230939. Later,
     * btn_manual_location_selector at 2131230941 is followed by btn_rate_selector at 2131230946.
     */
    public static int btn_enable_location_selector = 2131230939;
    public static int btn_get_premium_selector = 2131230940;
    public static int btn_manual_location_selector = 2131230941;
    public static int btn_rate_selector = 2131230946;
    public static int btn_remove_ads_selector = 2131230947;
    /**
     * This is the last value below the ic_ block, which starts 108 higher at 2131231056.
     */
    public static int circle_background_unselected = 2131230948;
    public static int ic_24hours_white_24dp = 2131231056;
    public static int ic_access_time_white_24dp = 2131231057;
    public static int ic_active_storm = 2131231058;
    public static int ic_add_24dp = 2131231059;
    public static int ic_add_circle_outline_black_24dp = 2131231060;
    public static int ic_add_location_white_24dp = 2131231061;
    public static int ic_add_white_24dp = 2131231062;
    public static int ic_apps_white_24dp = 2131231063;
    /**
     * The six AQI level fields are consecutive from 2131231064, so level n maps to 2131231063 + n
     * for n from 1 to 6; n = 4 gives 2131231067, ic_aqi_level4. Outside that range, n = 0 gives
     * 2131231063, the value of ic_apps_white_24dp, and n = 7 gives 2131231070, which no field
     * holds.
     */
    public static int ic_aqi_level1 = 2131231064;
    public static int ic_aqi_level2 = 2131231065;
    public static int ic_aqi_level3 = 2131231066;
    public static int ic_aqi_level4 = 2131231067;
    public static int ic_aqi_level5 = 2131231068;
    public static int ic_aqi_level6 = 2131231069;
    /**
     * Values 2131231070 and 2131231072 are held by no field, so the ic_ block has gaps even where
     * names sit next to each other.
     */
    public static int ic_arrow_back_white_24dp = 2131231071;
    public static int ic_arrow_downward_white_24dp = 2131231073;
    public static int ic_arrow_right_white = 2131231074;
    public static int ic_arrow_right_white_80 = 2131231075;
    public static int ic_art_track_black_24dp = 2131231076;
    public static int ic_autorenew_white_24dp = 2131231077;
    public static int ic_baseline_map_24 = 2131231078;
    public static int ic_check_circle_white_24dp = 2131231085;
    public static int ic_check_iap_18dp = 2131231086;
    public static int ic_clear_white_24dp = 2131231088;
    public static int ic_close_black_24dp = 2131231090;
    public static int ic_cloud_black_48dp = 2131231091;
    public static int ic_copyright_white_24dp = 2131231092;
    public static int ic_custom_layout_24dp = 2131231093;
    public static int ic_date_range_white_24dp = 2131231094;
    public static int ic_days_white_24dp = 2131231095;
    public static int ic_delete_white_24dp = 2131231096;
    public static int ic_drag_handle_black_24dp = 2131231097;
    public static int ic_edit_white_24dp = 2131231098;
    public static int ic_event_note_black_24dp = 2131231099;
    public static int ic_fcm_push_notification = 2131231100;
    public static int ic_feedback_white_24dp = 2131231101;
    public static int ic_five_star = 2131231102;
    /**
     * This value jumps 33 past ic_five_star, from 2131231102 to 2131231135.
     */
    public static int ic_get_premium = 2131231135;
    /**
     * The 49 ic_indices fields are consecutive in name order, from 2131231136 for air_quality to
     * 2131231184 for tree_pollen. A field at position p in this list, counting from 0, holds
     * 2131231136 + p; golf, at p = 18, is 2131231154.
     */
    public static int ic_indices_air_quality = 2131231136;
    public static int ic_indices_arthritis_pain = 2131231137;
    public static int ic_indices_asthma = 2131231138;
    public static int ic_indices_beach_pool = 2131231139;
    public static int ic_indices_bicycling = 2131231140;
    public static int ic_indices_brightness_index = 2131231141;
    public static int ic_indices_common_cold = 2131231142;
    public static int ic_indices_common_flu = 2131231143;
    public static int ic_indices_composting = 2131231144;
    public static int ic_indices_construction = 2131231145;
    public static int ic_indices_copd = 2131231146;
    public static int ic_indices_dog_walking = 2131231147;
    public static int ic_indices_driving_travel = 2131231148;
    public static int ic_indices_dust_dander = 2131231149;
    public static int ic_indices_fishing = 2131231150;
    public static int ic_indices_flight_delays = 2131231151;
    public static int ic_indices_flying_travel = 2131231152;
    public static int ic_indices_fuel_economy = 2131231153;
    public static int ic_indices_golf = 2131231154;
    public static int ic_indices_grass = 2131231155;
    public static int ic_indices_hair_frizz = 2131231156;
    public static int ic_indices_health_activites = 2131231157;
    public static int ic_indices_healthy_heart_fitness = 2131231158;
    public static int ic_indices_hiking = 2131231159;
    public static int ic_indices_home_energy = 2131231160;
    public static int ic_indices_hunting = 2131231161;
    public static int ic_indices_indices_snow_days = 2131231162;
    public static int ic_indices_indoor_activity = 2131231163;
    public static int ic_indices_jogging = 2131231164;
    public static int ic_indices_kite_flying = 2131231165;
    public static int ic_indices_lawn_mowing = 2131231166;
    public static int ic_indices_migraine_headache = 2131231167;
    public static int ic_indices_mold = 2131231168;
    public static int ic_indices_morning_school_bus = 2131231169;
    public static int ic_indices_mosquito_activity = 2131231170;
    public static int ic_indices_ourdoor_barbecue = 2131231171;
    public static int ic_indices_outdoor_activity = 2131231172;
    public static int ic_indices_outdoor_concert = 2131231173;
    public static int ic_indices_ragweed = 2131231174;
    public static int ic_indices_running = 2131231175;
    public static int ic_indices_sailing = 2131231176;
    public static int ic_indices_shopping = 2131231177;
    public static int ic_indices_sinus_headache = 2131231178;
    public static int ic_indices_skateboarding = 2131231179;
    public static int ic_indices_ski = 2131231180;
    public static int ic_indices_stargazing = 2131231181;
    public static int ic_indices_tennis = 2131231182;
    public static int ic_indices_thirst = 2131231183;
    public static int ic_indices_tree_pollen = 2131231184;
    public static int ic_info_outline_2 = 2131231185;
    public static int ic_info_outline_black_24dp = 2131231186;
    public static int ic_information_aqi = 2131231187;
    public static int ic_location_add = 2131231189;
    public static int ic_location_city_white_24dp = 2131231190;
    public static int ic_location_off_white_24dp = 2131231191;
    public static int ic_location_on_off_white_24dp = 2131231192;
    public static int ic_location_on_white_24dp = 2131231193;
    public static int ic_man = 2131231197;
    public static int ic_map_24dp = 2131231198;
    public static int ic_menu_black_24dp = 2131231199;
    /**
     * The eight moon fields occupy 2131231200 to 2131231207 in name order, so first_quarter, full,
     * new and third_quarter come before the four waning and waxing fields.
     */
    public static int ic_moon_first_quarter = 2131231200;
    public static int ic_moon_full = 2131231201;
    public static int ic_moon_new = 2131231202;
    public static int ic_moon_third_quarter = 2131231203;
    public static int ic_moon_waning_bibbous = 2131231204;
    public static int ic_moon_waning_crescent = 2131231205;
    public static int ic_moon_waxing_crescent = 2131231206;
    public static int ic_moon_waxing_gibbous = 2131231207;
    public static int ic_no_wifi_white_24dp = 2131231212;
    public static int ic_notification_60 = 2131231213;
    public static int ic_notification_weather_alerts = 2131231214;
    public static int ic_notification_white_24dp = 2131231215;
    public static int ic_past_storm = 2131231216;
    public static int ic_pause_black_24dp = 2131231217;
    public static int ic_pen = 2131231218;
    public static int ic_play_arrow_black_24dp = 2131231219;
    /**
     * The four pressure tendency fields are consecutive, 2131231220 to 2131231223, with layer_list
     * between falling and rising because of name order.
     */
    public static int ic_pressure_tendency_falling = 2131231220;
    public static int ic_pressure_tendency_layer_list = 2131231221;
    public static int ic_pressure_tendency_rising = 2131231222;
    public static int ic_pressure_tendency_steady = 2131231223;
    public static int ic_pressure_value = 2131231224;
    public static int ic_radio_button_unchecked_white_24dp = 2131231225;
    public static int ic_rate_24dp = 2131231226;
    public static int ic_refresh_white = 2131231227;
    public static int ic_search_white_24dp = 2131231229;
    public static int ic_settings_white_24dp = 2131231230;
    public static int ic_share_white_24dp = 2131231231;
    public static int ic_shortcut_daily = 2131231232;
    public static int ic_shortcut_hours = 2131231233;
    public static int ic_shortcut_rain = 2131231234;
    public static int ic_shortcut_sunny_24dp = 2131231235;
    public static int ic_show_chart_black_24dp = 2131231236;
    public static int ic_star_iap = 2131231237;
    public static int ic_storms_level_list = 2131231238;
    public static int ic_sunny_day = 2131231239;
    public static int ic_sunny_night = 2131231240;
    public static int ic_sunrise = 2131231241;
    public static int ic_sunset = 2131231242;
    public static int ic_theme_white_24dp = 2131231243;
    public static int ic_tick_24dp = 2131231244;
    public static int ic_vip = 2131231245;
    public static int ic_warning_white_24dp = 2131231246;
    public static int ic_weather_alerts = 2131231247;
    /**
     * The suffixes of these 40 fields skip 009, 010, 027 and 028, but their values, 2131231248 to
     * 2131231287, do not. The suffix is therefore not an offset: _008 is 2131231255 and _011 is
     * 2131231256.
     */
    public static int ic_weather_notification_001 = 2131231248;
    public static int ic_weather_notification_002 = 2131231249;
    public static int ic_weather_notification_003 = 2131231250;
    public static int ic_weather_notification_004 = 2131231251;
    public static int ic_weather_notification_005 = 2131231252;
    public static int ic_weather_notification_006 = 2131231253;
    public static int ic_weather_notification_007 = 2131231254;
    public static int ic_weather_notification_008 = 2131231255;
    public static int ic_weather_notification_011 = 2131231256;
    public static int ic_weather_notification_012 = 2131231257;
    public static int ic_weather_notification_013 = 2131231258;
    public static int ic_weather_notification_014 = 2131231259;
    public static int ic_weather_notification_015 = 2131231260;
    public static int ic_weather_notification_016 = 2131231261;
    public static int ic_weather_notification_017 = 2131231262;
    public static int ic_weather_notification_018 = 2131231263;
    public static int ic_weather_notification_019 = 2131231264;
    public static int ic_weather_notification_020 = 2131231265;
    public static int ic_weather_notification_021 = 2131231266;
    public static int ic_weather_notification_022 = 2131231267;
    public static int ic_weather_notification_023 = 2131231268;
    public static int ic_weather_notification_024 = 2131231269;
    public static int ic_weather_notification_025 = 2131231270;
    public static int ic_weather_notification_026 = 2131231271;
    public static int ic_weather_notification_029 = 2131231272;
    public static int ic_weather_notification_030 = 2131231273;
    public static int ic_weather_notification_031 = 2131231274;
    public static int ic_weather_notification_032 = 2131231275;
    public static int ic_weather_notification_033 = 2131231276;
    public static int ic_weather_notification_034 = 2131231277;
    public static int ic_weather_notification_035 = 2131231278;
    public static int ic_weather_notification_036 = 2131231279;
    public static int ic_weather_notification_037 = 2131231280;
    public static int ic_weather_notification_038 = 2131231281;
    public static int ic_weather_notification_039 = 2131231282;
    public static int ic_weather_notification_040 = 2131231283;
    public static int ic_weather_notification_041 = 2131231284;
    public static int ic_weather_notification_042 = 2131231285;
    public static int ic_weather_notification_043 = 2131231286;
    public static int ic_weather_notification_044 = 2131231287;
    /**
     * The ic_weather_widget series has the same 40 suffixes in the same order and starts right
     * after the notification series. Each widget value is therefore its notification value plus
     * 40: _001 is 2131231248 + 40 = 2131231288, and _044 is 2131231287 + 40 = 2131231327.
     */
    public static int ic_weather_widget_001 = 2131231288;
    public static int ic_weather_widget_002 = 2131231289;
    public static int ic_weather_widget_003 = 2131231290;
    public static int ic_weather_widget_004 = 2131231291;
    public static int ic_weather_widget_005 = 2131231292;
    public static int ic_weather_widget_006 = 2131231293;
    public static int ic_weather_widget_007 = 2131231294;
    public static int ic_weather_widget_008 = 2131231295;
    public static int ic_weather_widget_011 = 2131231296;
    public static int ic_weather_widget_012 = 2131231297;
    public static int ic_weather_widget_013 = 2131231298;
    public static int ic_weather_widget_014 = 2131231299;
    public static int ic_weather_widget_015 = 2131231300;
    public static int ic_weather_widget_016 = 2131231301;
    public static int ic_weather_widget_017 = 2131231302;
    public static int ic_weather_widget_018 = 2131231303;
    public static int ic_weather_widget_019 = 2131231304;
    public static int ic_weather_widget_020 = 2131231305;
    public static int ic_weather_widget_021 = 2131231306;
    public static int ic_weather_widget_022 = 2131231307;
    public static int ic_weather_widget_023 = 2131231308;
    public static int ic_weather_widget_024 = 2131231309;
    public static int ic_weather_widget_025 = 2131231310;
    public static int ic_weather_widget_026 = 2131231311;
    public static int ic_weather_widget_029 = 2131231312;
    public static int ic_weather_widget_030 = 2131231313;
    public static int ic_weather_widget_031 = 2131231314;
    public static int ic_weather_widget_032 = 2131231315;
    public static int ic_weather_widget_033 = 2131231316;
    public static int ic_weather_widget_034 = 2131231317;
    public static int ic_weather_widget_035 = 2131231318;
    public static int ic_weather_widget_036 = 2131231319;
    public static int ic_weather_widget_037 = 2131231320;
    public static int ic_weather_widget_038 = 2131231321;
    public static int ic_weather_widget_039 = 2131231322;
    public static int ic_weather_widget_040 = 2131231323;
    public static int ic_weather_widget_041 = 2131231324;
    public static int ic_weather_widget_042 = 2131231325;
    public static int ic_weather_widget_043 = 2131231326;
    public static int ic_weather_widget_044 = 2131231327;
    public static int ic_widget_city = 2131231328;
    public static int ic_widget_refresh = 2131231329;
    public static int ic_widget_theme = 2131231330;
    public static int ic_widgets_black_24dp = 2131231331;
    public static int ic_woman = 2131231332;
    /**
     * The imag_ and image_ fields run from 2131231333 to 2131231343. image_premium_navi then skips
     * 2131231344 and takes 2131231345, after which the img_ fields continue without a break to
     * 2131231360.
     */
    public static int imag_banner_premium_navi = 2131231333;
    public static int image_add_location = 2131231334;
    public static int image_bg_circle = 2131231335;
    public static int image_cloudysunny_navi = 2131231336;
    public static int image_map = 2131231337;
    public static int image_no_internet_connection = 2131231338;
    /**
     * The three onboard fields are consecutive, so page k from 1 to 3 is 2131231338 + k; k = 2
     * gives 2131231340. k = 0 would give image_no_internet_connection instead.
     */
    public static int image_onboard_1 = 2131231339;
    public static int image_onboard_2 = 2131231340;
    public static int image_onboard_3 = 2131231341;
    public static int image_phone_inapp = 2131231342;
    public static int image_pick_your_location = 2131231343;
    public static int image_premium_navi = 2131231345;
    public static int img_app_widget2x1 = 2131231346;
    public static int img_app_widget4x1 = 2131231347;
    public static int img_app_widget4x2 = 2131231348;
    public static int img_app_widget4x3 = 2131231349;
    public static int img_app_widget_custom4x3 = 2131231350;
    public static int img_app_widget_dark = 2131231351;
    public static int img_app_widget_mountain = 2131231352;
    public static int img_app_widget_sea = 2131231353;
    public static int img_app_widget_sunset = 2131231354;
    /**
     * The four tips fields are consecutive, 2131231355 to 2131231358, sitting between the sunset
     * and tropical fields.
     */
    public static int img_app_widget_tips_01 = 2131231355;
    public static int img_app_widget_tips_02 = 2131231356;
    public static int img_app_widget_tips_03 = 2131231357;
    public static int img_app_widget_tips_04 = 2131231358;
    public static int img_app_widget_tropical = 2131231359;
    public static int img_app_widget_wood = 2131231360;
    /**
     * item_map_index_01 to _06 take 2131231362 to 2131231367, so index i gives 2131231361 + i. No
     * field holds 2131231361 itself, and i = 7 lands in the gap before mad_cta_selector at
     * 2131231381.
     */
    public static int item_map_index_01 = 2131231362;
    public static int item_map_index_02 = 2131231363;
    public static int item_map_index_03 = 2131231364;
    public static int item_map_index_04 = 2131231365;
    public static int item_map_index_05 = 2131231366;
    public static int item_map_index_06 = 2131231367;
    /**
     * This value is followed by a gap of 238 up to shape_background_purchase at 2131231619. The
     * shape_ fields then run without a break to 2131231627.
     */
    public static int mad_cta_selector = 2131231381;
    public static int shape_background_purchase = 2131231619;
    public static int shape_circle_left_bg = 2131231620;
    public static int shape_circle_right_bg = 2131231621;
    public static int shape_fangda_bg = 2131231622;
    public static int shape_radsat_bg = 2131231623;
    public static int shape_search_view_bg = 2131231624;
    public static int shape_unit_settings_bg = 2131231625;
    public static int shape_widget_bg = 2131231626;
    public static int shape_widget_bg_white = 2131231627;
    /**
     * This field and text_label_price_selector at 2131231661 leave 2131231660 held by no field.
     * From text_label onward the values are consecutive through toggle_button_selector at
     * 2131231668.
     */
    public static int tab_circle_selector = 2131231659;
    public static int text_label_price_selector = 2131231661;
    /**
     * The six thumb_widget_*_style fields, 2131231662 to 2131231667, share style names with
     * bg_widget_*_style fields but not a fixed offset. For 3d the values are 2131230913 and
     * 2131231662, a difference of 749; for animal they are 2131230915 and 2131231663, a difference
     * of 748. A background must therefore be paired with its thumb by name.
     */
    public static int thumb_widget_3d_style = 2131231662;
    public static int thumb_widget_animal_style = 2131231663;
    public static int thumb_widget_countdown_timer_style = 2131231664;
    public static int thumb_widget_stamp_style = 2131231665;
    public static int thumb_widget_stroke_style = 2131231666;
    public static int thumb_widget_ticket_style = 2131231667;
    public static int toggle_button_selector = 2131231668;
    /**
     * The vector_ fields form the final unbroken run, 46 values from 2131231764 to 2131231809.
     */
    public static int vector_aqi_fullscreen = 2131231764;
    public static int vector_compass = 2131231765;
    public static int vector_days_max_temperature = 2131231766;
    public static int vector_days_min_temperature = 2131231767;
    public static int vector_days_moonrise = 2131231768;
    public static int vector_days_moonset = 2131231769;
    public static int vector_days_sunrise = 2131231770;
    public static int vector_days_sunset = 2131231771;
    public static int vector_dew_point = 2131231772;
    public static int vector_gps = 2131231773;
    public static int vector_high_temperature = 2131231774;
    /**
     * The twenty vector_hours fields sit together at 2131231775 to 2131231794 because they share a
     * prefix. vector_dew_point and vector_hours_dew_point are distinct fields, with values
     * 2131231772 and 2131231777.
     */
    public static int vector_hours_cloud_ceiling = 2131231775;
    public static int vector_hours_cloud_over = 2131231776;
    public static int vector_hours_dew_point = 2131231777;
    public static int vector_hours_feel_temperature = 2131231778;
    public static int vector_hours_humidity = 2131231779;
    public static int vector_hours_ice = 2131231780;
    public static int vector_hours_ice_probability = 2131231781;
    public static int vector_hours_precipitation_probability = 2131231782;
    public static int vector_hours_rain = 2131231783;
    public static int vector_hours_rain_probability = 2131231784;
    public static int vector_hours_snow = 2131231785;
    public static int vector_hours_snow_probability = 2131231786;
    public static int vector_hours_thunderstorm_probability = 2131231787;
    public static int vector_hours_uitraviolet = 2131231788;
    public static int vector_hours_uitraviolet_description = 2131231789;
    public static int vector_hours_visibility = 2131231790;
    public static int vector_hours_wet_bulb_temperature = 2131231791;
    public static int vector_hours_wind_direct = 2131231792;
    public static int vector_hours_wind_gust = 2131231793;
    public static int vector_hours_wind_speed = 2131231794;
    public static int vector_humidity = 2131231795;
    public static int vector_hurricane = 2131231796;
    public static int vector_indices_all = 2131231797;
    public static int vector_low_temperature = 2131231798;
    public static int vector_pressure = 2131231799;
    /**
     * Name order places heavy, medium and small at 2131231800, 2131231801 and 2131231802, so
     * sorting these three by value puts heavy first and small last.
     */
    public static int vector_rain_heavy = 2131231800;
    public static int vector_rain_medium = 2131231801;
    public static int vector_rain_small = 2131231802;
    public static int vector_rainfall = 2131231803;
    public static int vector_rainfall_blue = 2131231804;
    public static int vector_uv_index = 2131231805;
    public static int vector_visibility = 2131231806;
    public static int vector_visibility_small = 2131231807;
    public static int vector_wind_fan_normal = 2131231808;
    /**
     * This is the largest value in the table, 16,251,838 below Integer.MAX_VALUE. Adding any
     * larger offset to it overflows int and wraps to a negative number.
     */
    public static int vector_wind_fan_speed = 2131231809;


}
