/*
 * A flat table of named int values with no methods and no instance state. Each field is public,
 * static and not final, so readers see the field's current value instead of a constant folded in
 * at compile time, and any code can reassign it. Each value is larger than the one above it, so no
 * two fields share a value. Names run in ASCII order: names starting with AP_ first, then names
 * starting with an underscore, then lowercase names.
 */
package unnamed;

/**
 * Being abstract with no abstract methods, the class cannot be built with new, but its static
 * fields are read through the class name and a subclass can still be declared.
 */
public abstract class StringResourceIds {
    /**
     * The 56 fields whose names start with AP_ hold the unbroken run 2131886080 to 2131886135,
     * each one above the field before it. AP_AD_LOG follows AP_ADMOB_SMARTBANNER_ID because 'M'
     * (77) sorts below '_' (95).
     */
    public static int AP_ADJUST_APP_TOKEN = 2131886080;
    public static int AP_ADJUST_ENABLE = 2131886081;
    public static int AP_ADMOB_APP_ID = 2131886082;
    public static int AP_ADMOB_APP_OPEN_ID = 2131886083;
    public static int AP_ADMOB_IDLE_TIME = 2131886084;
    public static int AP_ADMOB_IMPRESSIONS = 2131886085;
    public static int AP_ADMOB_INTERSTITIAL_ID = 2131886086;
    public static int AP_ADMOB_LIMIT = 2131886087;
    public static int AP_ADMOB_NATIVE_BANNER_ID = 2131886088;
    public static int AP_ADMOB_NATIVE_EXIT_ID = 2131886089;
    public static int AP_ADMOB_NATIVE_ID = 2131886090;
    public static int AP_ADMOB_NATIVE_LANGUAGE_ID = 2131886091;
    public static int AP_ADMOB_OPEN_AD_TIMEOUT = 2131886092;
    public static int AP_ADMOB_OPEN_AD_UNLIMITED = 2131886093;
    public static int AP_ADMOB_PUBLISHER_ID = 2131886094;
    public static int AP_ADMOB_REQUEST_CONSENT = 2131886095;
    public static int AP_ADMOB_REWARDED_ID = 2131886096;
    public static int AP_ADMOB_SMARTBANNER_ID = 2131886097;
    public static int AP_AD_LOG = 2131886098;
    public static int AP_AD_RELEASE = 2131886099;
    public static int AP_AD_RELEASE_TIME = 2131886100;
    public static int AP_AD_TIMEOUT = 2131886101;
    public static int AP_ANALYTICS_TIME = 2131886102;
    public static int AP_APP_TIMEOUT = 2131886103;
    public static int AP_CHECK_APP_GAD = 2131886104;
    public static int AP_FEEDBACK = 2131886105;
    public static int AP_FIRST_AD_CACHE = 2131886106;
    public static int AP_IGNORE_APP_OPEN_AD = 2131886107;
    public static int AP_INTERSTITIAL_FREQUENCY = 2131886108;
    public static int AP_INTERSTITIAL_LEVEL = 2131886109;
    public static int AP_INTERSTITIAL_MAX_CLICK = 2131886110;
    public static int AP_INTERSTITIAL_RATE = 2131886111;
    public static int AP_INTERSTITIAL_THRESHOLD = 2131886112;
    public static int AP_MAX_REWARDED = 2131886113;
    public static int AP_PANGLE_APP_ID = 2131886114;
    public static int AP_PANGLE_APP_OPEN_ID = 2131886115;
    public static int AP_PANGLE_BANNER_ID = 2131886116;
    public static int AP_PANGLE_INTERSTITIAL_ID = 2131886117;
    public static int AP_PANGLE_LARGE_BANNER_ID = 2131886118;
    public static int AP_PANGLE_MEDIUM_BANNER_ID = 2131886119;
    public static int AP_PANGLE_NATIVE_BANNER_ID = 2131886120;
    public static int AP_PANGLE_NATIVE_ID = 2131886121;
    public static int AP_PRIVACY_URL = 2131886122;
    public static int AP_STORE_URL = 2131886123;
    public static int AP_UNITY_BANNER_ID = 2131886124;
    public static int AP_UNITY_GAME_ID = 2131886125;
    public static int AP_UNITY_INTERSTITIAL_ID = 2131886126;
    public static int AP_UNITY_REWARDED_ID = 2131886127;
    public static int AP_VUNGLE_APP_ID = 2131886128;
    public static int AP_VUNGLE_APP_OPEN_ID = 2131886129;
    public static int AP_VUNGLE_BANNER_ID = 2131886130;
    public static int AP_VUNGLE_INTERSTITIAL_ID = 2131886131;
    public static int AP_VUNGLE_LARGE_BANNER_ID = 2131886132;
    public static int AP_VUNGLE_MEDIUM_BANNER_ID = 2131886133;
    public static int AP_VUNGLE_NATIVE_BANNER_ID = 2131886134;
    public static int AP_VUNGLE_NATIVE_ID = 2131886135;
    /**
     * The values step over 2131886136. These four underscore names then run from 2131886137 to
     * 2131886140, with digits compared in order, so _120_hours comes before _15_days because '2'
     * is below '5'.
     */
    public static int _120_hours = 2131886137;
    public static int _15_days = 2131886138;
    public static int _45_days = 2131886139;
    public static int _72_hours = 2131886140;
    /**
     * Consecutive fields can differ by more than one: here the values jump from 2131886140 to
     * 2131886168. Stepping through the range by adding one therefore reaches numbers no field
     * holds.
     */
    public static int active_storms = 2131886168;
    public static int air_quality = 2131886169;
    /**
     * A second jump, from 2131886169 to 2131886210.
     */
    public static int app_name = 2131886210;
    public static int app_version = 2131886211;
    /**
     * No field holds 2131886212, so approximately_from takes 2131886213. It follows app_version
     * because '_' (95) sorts below 'r' (114).
     */
    public static int approximately_from = 2131886213;
    /**
     * From aqi_map_title through background_location_rationale_dialog_title the values run
     * unbroken from 2131886214 to 2131886238. Each base name comes before its suffixes 1 to 6, and
     * aqi_tip1 comes before aqi_title because 'p' sorts below 't'.
     */
    public static int aqi_map_title = 2131886214;
    public static int aqi_map_title1 = 2131886215;
    public static int aqi_map_title2 = 2131886216;
    public static int aqi_map_title3 = 2131886217;
    public static int aqi_map_title4 = 2131886218;
    public static int aqi_map_title5 = 2131886219;
    public static int aqi_map_title6 = 2131886220;
    public static int aqi_tip1 = 2131886221;
    public static int aqi_tip2 = 2131886222;
    public static int aqi_tip3 = 2131886223;
    public static int aqi_tip4 = 2131886224;
    public static int aqi_tip5 = 2131886225;
    public static int aqi_tip6 = 2131886226;
    public static int aqi_title = 2131886227;
    public static int aqi_title1 = 2131886228;
    public static int aqi_title2 = 2131886229;
    public static int aqi_title3 = 2131886230;
    public static int aqi_title4 = 2131886231;
    public static int aqi_title5 = 2131886232;
    public static int aqi_title6 = 2131886233;
    public static int auto_renew = 2131886234;
    public static int auto_renew_desc = 2131886235;
    public static int background_location_rationale_dialog_msg_q = 2131886236;
    public static int background_location_rationale_dialog_msg_r = 2131886237;
    public static int background_location_rationale_dialog_title = 2131886238;
    /**
     * The two button_onboard_ fields hold 2131886245 and 2131886246.
     */
    public static int button_onboard_next = 2131886245;
    public static int button_onboard_started = 2131886246;
    /**
     * cloud_ceiling to com_google_firebase_crashlytics_mapping_file_id hold 2131886262 to
     * 2131886265. co_title comes before com_ because '_' sorts below 'm'.
     */
    public static int cloud_ceiling = 2131886262;
    public static int cloud_over = 2131886263;
    public static int co_title = 2131886264;
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131886265;
    /**
     * condition_wind (2131886284) and crescent_moon (2131886287) stand apart from their
     * neighbours.
     */
    public static int condition_wind = 2131886284;
    public static int crescent_moon = 2131886287;
    /**
     * current_conditions through default_web_client_id run unbroken from 2131886288 to 2131886298.
     */
    public static int current_conditions = 2131886288;
    public static int current_feel_temperature = 2131886289;
    public static int current_temperature = 2131886290;
    public static int custom_layout = 2131886291;
    public static int daily_indices = 2131886292;
    public static int daily_weather = 2131886293;
    public static int daily_weather_forecast = 2131886294;
    public static int date_format = 2131886295;
    public static int day = 2131886296;
    public static int default_notification_channel_id = 2131886297;
    public static int default_web_client_id = 2131886298;
    /**
     * details takes 2131886300, skipping 2131886299. From here the values run unbroken through
     * drawer_open at 2131886339.
     */
    public static int details = 2131886300;
    public static int dew_point = 2131886301;
    /**
     * The sixteen dialog_button_ fields hold 2131886302 to 2131886317. add comes before
     * add_location because a name sorts before any longer name it prefixes.
     */
    public static int dialog_button_add = 2131886302;
    public static int dialog_button_add_location = 2131886303;
    public static int dialog_button_allow = 2131886304;
    public static int dialog_button_cancel = 2131886305;
    public static int dialog_button_continue = 2131886306;
    public static int dialog_button_custom = 2131886307;
    public static int dialog_button_dont_allow = 2131886308;
    public static int dialog_button_enable_gps = 2131886309;
    public static int dialog_button_exit = 2131886310;
    public static int dialog_button_go_back = 2131886311;
    public static int dialog_button_manual = 2131886312;
    public static int dialog_button_no = 2131886313;
    public static int dialog_button_ok = 2131886314;
    public static int dialog_button_retry = 2131886315;
    public static int dialog_button_save = 2131886316;
    public static int dialog_button_settings = 2131886317;
    /**
     * The eight dialog_message_ fields continue directly at 2131886318 to 2131886325, and the
     * seven dialog_title_ fields follow at 2131886326 to 2131886332.
     */
    public static int dialog_message_get_notified = 2131886318;
    public static int dialog_message_no_internet = 2131886319;
    public static int dialog_message_no_internet_2 = 2131886320;
    public static int dialog_message_off1_notification = 2131886321;
    public static int dialog_message_off2_notification = 2131886322;
    public static int dialog_message_permission_ask = 2131886323;
    public static int dialog_message_turn_on_gps = 2131886324;
    public static int dialog_message_use_current_location = 2131886325;
    public static int dialog_title_confirm_location = 2131886326;
    public static int dialog_title_get_notified = 2131886327;
    public static int dialog_title_no_internet = 2131886328;
    public static int dialog_title_no_location = 2131886329;
    public static int dialog_title_permissions = 2131886330;
    public static int dialog_title_rate_app = 2131886331;
    public static int dialog_title_warning = 2131886332;
    public static int dlg_add_widget = 2131886333;
    public static int dlg_add_widget_tips_1 = 2131886334;
    public static int dlg_add_widget_tips_2 = 2131886335;
    public static int dlg_add_widget_tips_3 = 2131886336;
    public static int dlg_add_widget_tips_4 = 2131886337;
    public static int drawer_close = 2131886338;
    public static int drawer_open = 2131886339;
    /**
     * The values jump from 2131886339 to 2131886417 here.
     */
    public static int facebook_app_id = 2131886417;
    public static int facebook_client_token = 2131886418;
    /**
     * feedback through google_storage_bucket run unbroken from 2131886423 to 2131886431.
     */
    public static int feedback = 2131886423;
    public static int feel_temperature = 2131886424;
    public static int gcm_defaultSenderId = 2131886425;
    public static int general = 2131886426;
    public static int geo_api_key = 2131886427;
    public static int google_api_key = 2131886428;
    public static int google_app_id = 2131886429;
    public static int google_crash_reporting_api_key = 2131886430;
    public static int google_storage_bucket = 2131886431;
    /**
     * hint_city_search through iap_enjoy_ad_free run unbroken from 2131886433 to 2131886445.
     * hourly_weather_forecast comes before hours_ago because 'l' sorts below 's'.
     */
    public static int hint_city_search = 2131886433;
    public static int hourly_weather = 2131886434;
    public static int hourly_weather_forecast = 2131886435;
    public static int hours_ago = 2131886436;
    public static int hours_later = 2131886437;
    public static int humidity = 2131886438;
    public static int hurricane_distance = 2131886439;
    public static int hurricane_movement = 2131886440;
    public static int hurricane_tracker = 2131886441;
    /**
     * The iap_ fields do not form one run. Their values are 2131886442 to 2131886445, then
     * 2131886448, 2131886449, 2131886451 to 2131886453, 2131886456, 2131886458, 2131886460 and
     * 2131886461.
     */
    public static int iap_100_ad_free = 2131886442;
    public static int iap_billing_error = 2131886443;
    public static int iap_congratulations = 2131886444;
    public static int iap_enjoy_ad_free = 2131886445;
    public static int iap_get_premium = 2131886448;
    public static int iap_life_time = 2131886449;
    public static int iap_premium_version = 2131886451;
    public static int iap_remove_all_ads = 2131886452;
    public static int iap_sale_off = 2131886453;
    public static int iap_sub_month = 2131886456;
    public static int iap_sub_yearly = 2131886458;
    /**
     * iap_upgrade_to_premium (2131886460) comes before iap_upgraded_to_premium (2131886461)
     * because '_' (95) sorts below 'd' (100).
     */
    public static int iap_upgrade_to_premium = 2131886460;
    public static int iap_upgraded_to_premium = 2131886461;
    /**
     * ice_count and ice_probability hold 2131886462 and 2131886463. in_last_24_hours then takes
     * 2131886465 and sorts before indices_ because '_' is below 'd'.
     */
    public static int ice_count = 2131886462;
    public static int ice_probability = 2131886463;
    public static int in_last_24_hours = 2131886465;
    /**
     * The 24 indices_ fields run unbroken from 2131886466 to 2131886489.
     */
    public static int indices_activities = 2131886466;
    public static int indices_air_travel = 2131886467;
    public static int indices_arthritis = 2131886468;
    public static int indices_asthma = 2131886469;
    public static int indices_cold = 2131886470;
    public static int indices_driving = 2131886471;
    public static int indices_fishing = 2131886472;
    public static int indices_flu = 2131886473;
    /**
     * Within the indices_group_ subset, group_outdoor comes before group_outdoor_living by the
     * prefix rule, and group_sporting comes before group_sportsman because 'i' sorts below 's'.
     */
    public static int indices_group_aches_pains = 2131886474;
    public static int indices_group_all = 2131886475;
    public static int indices_group_beach_marine = 2131886476;
    public static int indices_group_environmental = 2131886477;
    public static int indices_group_farming = 2131886478;
    public static int indices_group_gardening = 2131886479;
    public static int indices_group_health = 2131886480;
    public static int indices_group_home = 2131886481;
    public static int indices_group_outdoor = 2131886482;
    public static int indices_group_outdoor_living = 2131886483;
    public static int indices_group_respiratory = 2131886484;
    public static int indices_group_sporting = 2131886485;
    public static int indices_group_sportsman = 2131886486;
    public static int indices_health = 2131886487;
    public static int indices_health_activities = 2131886488;
    public static int indices_running = 2131886489;
    /**
     * label_about_me through location_tip_dialog_title run unbroken from 2131886491 to 2131886531.
     * That covers all 34 label_ fields and seven more.
     */
    public static int label_about_me = 2131886491;
    public static int label_billed_monthly = 2131886492;
    public static int label_continue = 2131886493;
    public static int label_exiting = 2131886494;
    public static int label_header_navigation = 2131886495;
    public static int label_iap_best_choice = 2131886496;
    public static int label_iap_popular = 2131886497;
    public static int label_iap_standard = 2131886498;
    public static int label_minute_cast = 2131886499;
    public static int label_month_of_year = 2131886500;
    public static int label_onboard1_summary = 2131886501;
    public static int label_onboard1_title = 2131886502;
    public static int label_onboard2_summary = 2131886503;
    public static int label_onboard2_title = 2131886504;
    public static int label_onboard3_summary = 2131886505;
    public static int label_onboard3_title = 2131886506;
    public static int label_one_time_purchase = 2131886507;
    public static int label_weather_pro = 2131886508;
    /**
     * Digits sort below letters, so the size-named widget labels 2x1 to 4x3 (2131886509 to
     * 2131886513) come before label_widget_animal.
     */
    public static int label_widget_2x1 = 2131886509;
    public static int label_widget_3d = 2131886510;
    public static int label_widget_4x1 = 2131886511;
    public static int label_widget_4x2 = 2131886512;
    public static int label_widget_4x3 = 2131886513;
    public static int label_widget_animal = 2131886514;
    public static int label_widget_count_down = 2131886515;
    public static int label_widget_dark = 2131886516;
    public static int label_widget_mountain = 2131886517;
    public static int label_widget_sea = 2131886518;
    public static int label_widget_stamp = 2131886519;
    public static int label_widget_stroke = 2131886520;
    public static int label_widget_sunset = 2131886521;
    public static int label_widget_ticket = 2131886522;
    public static int label_widget_tropical = 2131886523;
    public static int label_widget_wood = 2131886524;
    public static int last_update_time = 2131886525;
    public static int load_failed = 2131886526;
    public static int location = 2131886527;
    public static int location_manage = 2131886528;
    public static int location_permissions_description = 2131886529;
    public static int location_permissions_short_description = 2131886530;
    public static int location_tip_dialog_title = 2131886531;
    /**
     * max_temperature (2131886583) and min_temperature (2131886627) each stand apart, with wide
     * jumps on both sides.
     */
    public static int max_temperature = 2131886583;
    public static int min_temperature = 2131886627;
    /**
     * moon_phase through more_app run unbroken from 2131886630 to 2131886642. The moon_phase_desc_
     * names come before moonrise because '_' sorts below 'r'.
     */
    public static int moon_phase = 2131886630;
    public static int moon_phase_desc_first = 2131886631;
    public static int moon_phase_desc_full = 2131886632;
    public static int moon_phase_desc_last = 2131886633;
    public static int moon_phase_desc_new = 2131886634;
    public static int moon_phase_desc_waning_crescent = 2131886635;
    public static int moon_phase_desc_waning_gibbous = 2131886636;
    public static int moon_phase_desc_waxing_crescent = 2131886637;
    public static int moon_phase_desc_waxing_gibbous = 2131886638;
    public static int moonrise = 2131886639;
    public static int moonset = 2131886640;
    public static int more = 2131886641;
    public static int more_app = 2131886642;
    /**
     * night through no_hurricane_yet hold 2131886708 to 2131886711. no2_title comes before no_data
     * because '2' (50) sorts below '_' (95).
     */
    public static int night = 2131886708;
    public static int no2_title = 2131886709;
    public static int no_data = 2131886710;
    public static int no_hurricane_yet = 2131886711;
    /**
     * The four notification fields hold 2131886713 to 2131886716, followed by now at 2131886720
     * and o3_title at 2131886721.
     */
    public static int notification = 2131886713;
    public static int notification_desc = 2131886714;
    public static int notification_off = 2131886715;
    public static int notification_on = 2131886716;
    public static int now = 2131886720;
    public static int o3_title = 2131886721;
    /**
     * or and others hold 2131886730 and 2131886731, and past_storms holds 2131886733.
     */
    public static int or = 2131886730;
    public static int others = 2131886731;
    public static int past_storms = 2131886733;
    /**
     * pm_10_title through precipitation_snow run from 2131886738 to 2131886748. The values then
     * skip 2131886749.
     */
    public static int pm_10_title = 2131886738;
    public static int pm_25_title = 2131886739;
    public static int precipitation = 2131886740;
    public static int precipitation_duration_format = 2131886741;
    public static int precipitation_heavy = 2131886742;
    public static int precipitation_ice = 2131886743;
    public static int precipitation_light = 2131886744;
    public static int precipitation_mix = 2131886745;
    public static int precipitation_probability = 2131886746;
    public static int precipitation_rain = 2131886747;
    public static int precipitation_snow = 2131886748;
    /**
     * pressure through remove_ads run unbroken from 2131886750 to 2131886761.
     */
    public static int pressure = 2131886750;
    public static int pressure_high = 2131886751;
    public static int pressure_low = 2131886752;
    public static int pressure_tendency = 2131886753;
    public static int probability_of_rain = 2131886754;
    public static int project_id = 2131886755;
    public static int radar_maps = 2131886756;
    public static int rain_count = 2131886757;
    public static int rain_probability = 2131886758;
    public static int rate_us = 2131886759;
    public static int relative_humidity = 2131886760;
    public static int remove_ads = 2131886761;
    /**
     * share (2131886773), snow_count and snow_probability (2131886789, 2131886790) and so2_title
     * (2131886791) follow with jumps between them.
     */
    public static int share = 2131886773;
    public static int snow_count = 2131886789;
    public static int snow_probability = 2131886790;
    public static int so2_title = 2131886791;
    /**
     * The six srl_header_ fields hold 2131886801 to 2131886806. refreshing comes before release
     * because 'f' sorts below 'l'.
     */
    public static int srl_header_failed = 2131886801;
    public static int srl_header_finish = 2131886802;
    public static int srl_header_loading = 2131886803;
    public static int srl_header_pulling = 2131886804;
    public static int srl_header_refreshing = 2131886805;
    public static int srl_header_release = 2131886806;
    /**
     * str_unlock_all stands alone at 2131886818.
     */
    public static int str_unlock_all = 2131886818;
    /**
     * sun_protection_format through top_cities run unbroken from 2131886821 to 2131886850, thirty
     * fields.
     */
    public static int sun_protection_format = 2131886821;
    public static int sun_protection_low = 2131886822;
    public static int sunrise = 2131886823;
    public static int sunrise_title = 2131886824;
    public static int sunset = 2131886825;
    public static int temperature = 2131886826;
    public static int temperature_alarm = 2131886827;
    public static int temperature_unit = 2131886828;
    public static int temperature_unit_c = 2131886829;
    public static int temperature_unit_f = 2131886830;
    public static int terms_description_ads = 2131886831;
    public static int terms_description_local_forecasts = 2131886832;
    public static int text_menu_about = 2131886833;
    public static int text_menu_privacy_policy = 2131886834;
    public static int text_off_ad_personal = 2131886835;
    public static int thunderstorm_probability = 2131886836;
    /**
     * time_12_hour_format and time_24_hour_format come before time_format because digits sort
     * below letters.
     */
    public static int time_12_hour_format = 2131886837;
    public static int time_24_hour_format = 2131886838;
    public static int time_format = 2131886839;
    public static int tips_geo_point = 2131886840;
    public static int toast_delete_location = 2131886841;
    public static int toast_error_loading = 2131886842;
    public static int toast_load_data_failed = 2131886843;
    public static int toast_location_already = 2131886844;
    public static int toast_one_location = 2131886845;
    public static int toast_widget_added = 2131886846;
    public static int toast_widget_confirm_add = 2131886847;
    public static int toast_widget_try_again = 2131886848;
    public static int today = 2131886849;
    public static int top_cities = 2131886850;
    /**
     * uitraviolet_level through uvi_tip run unbroken from 2131886974 to 2131886994, twenty-one
     * fields.
     */
    public static int uitraviolet_level = 2131886974;
    public static int unit_settings = 2131886975;
    public static int upgrade_daily_forecast = 2131886976;
    public static int upgrade_hourly_forecast = 2131886977;
    public static int upgrade_top_cities_forecast = 2131886978;
    public static int user_feedback = 2131886979;
    public static int user_feedback_1 = 2131886980;
    public static int user_feedback_2 = 2131886981;
    public static int user_feedback_3 = 2131886982;
    public static int uvi_index = 2131886983;
    /**
     * Each uvi_level_ name comes directly before its _tip variant, since a name sorts before
     * longer names it prefixes.
     */
    public static int uvi_level_extreme_danger = 2131886984;
    public static int uvi_level_extreme_danger_tip = 2131886985;
    public static int uvi_level_high = 2131886986;
    public static int uvi_level_high_tip = 2131886987;
    public static int uvi_level_low = 2131886988;
    public static int uvi_level_low_tip = 2131886989;
    public static int uvi_level_moderate = 2131886990;
    public static int uvi_level_moderate_tip = 2131886991;
    public static int uvi_level_very_high = 2131886992;
    public static int uvi_level_very_high_tip = 2131886993;
    public static int uvi_tip = 2131886994;
    /**
     * visibility holds 2131886997, and its eight numbered levels follow at 2131886998 to
     * 2131887005.
     */
    public static int visibility = 2131886997;
    public static int visibility_level_0 = 2131886998;
    public static int visibility_level_1 = 2131886999;
    public static int visibility_level_2 = 2131887000;
    public static int visibility_level_3 = 2131887001;
    public static int visibility_level_4 = 2131887002;
    public static int visibility_level_5 = 2131887003;
    public static int visibility_level_6 = 2131887004;
    public static int visibility_level_7 = 2131887005;
    /**
     * After a skip over 2131887006, weather_alarm through wind_speed run unbroken from 2131887007
     * to 2131887018. wind_speed holds the largest value in the table.
     */
    public static int weather_alarm = 2131887007;
    public static int weather_alarm_desc = 2131887008;
    public static int weather_alarm_silent = 2131887009;
    public static int weather_alerts = 2131887010;
    public static int weather_alerts_desc = 2131887011;
    public static int wet_bulb_temperature = 2131887012;
    public static int widget = 2131887013;
    public static int wind = 2131887014;
    public static int wind_direct = 2131887015;
    public static int wind_gust = 2131887016;
    public static int wind_pressure = 2131887017;
    public static int wind_speed = 2131887018;
}
