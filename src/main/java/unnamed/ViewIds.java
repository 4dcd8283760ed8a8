/*
 * Copies view IDs from the generated R.id class into public static int fields on an abstract
 * holder, so callers can read ViewIds.name where they would otherwise read R.id.name. Each field
 * is set once, when the class is first initialized, by copying the R.id value of the same name.
 * Nothing in the class reads or changes them after that. The class has no instance state and no
 * methods.
 */
package unnamed;

/**
 * The IDs for views in Android
 */
public abstract class ViewIds {
    /**
     * Every field here, this one included, is a plain copy taken during static initialization,
     * which runs on the first read of any ViewIds field. The fields are not final, so they are not
     * compile-time constants and cannot serve as case labels in a switch. An assignment such as
     * ViewIds.actionLayouts = 0 would change what every later reader of this field sees, while
     * R.id.actionLayouts keeps its own value.
     */
    public static int actionLayouts = R.id.actionLayouts;
    public static int adGroup = R.id.adGroup;
    public static int adView = R.id.adView;
    /**
     * Names run in character-code order, not case-insensitive order: adView comes before
     * ad_recycler_view because uppercase V (code 86) sorts below the underscore (code 95). Putting
     * a new field in by the same rule keeps the list easy to scan. The order has no effect on any
     * value.
     */
    public static int ad_recycler_view = R.id.ad_recycler_view;
    public static int aiq_condition = R.id.aiq_condition;
    public static int air_circle = R.id.air_circle;
    public static int air_name = R.id.air_name;
    public static int air_num = R.id.air_num;
    public static int air_quality_cardview = R.id.air_quality_cardview;
    public static int air_quality_text = R.id.air_quality_text;
    public static int air_view = R.id.air_view;
    public static int alert_text = R.id.alert_text;
    public static int app_version = R.id.app_version;
    public static int aqi_content = R.id.aqi_content;
    public static int aqi_progress_bar = R.id.aqi_progress_bar;
    public static int aqi_recycler_view = R.id.aqi_recycler_view;
    public static int aqi_refresh = R.id.aqi_refresh;
    public static int aqi_scala_view = R.id.aqi_scala_view;
    public static int area = R.id.area;
    public static int auto_refresh = R.id.auto_refresh;
    public static int banner_layout = R.id.banner_layout;
    public static int bottomView = R.id.bottomView;
    /**
     * camelCase names such as btnGetPremium and snake_case names such as btn_add_location sit side
     * by side. They are separate R.id entries, so a lookup must use the exact spelling under which
     * the view was declared. The six camelCase btn fields all come before the seventeen btn_
     * fields, because each uppercase letter they continue with sorts below the underscore.
     */
    public static int btnGetPremium = R.id.btnGetPremium;
    public static int btnLifeTime = R.id.btnLifeTime;
    public static int btnMonth = R.id.btnMonth;
    public static int btnNext = R.id.btnNext;
    public static int btnSub = R.id.btnSub;
    public static int btnYear = R.id.btnYear;
    public static int btn_add_location = R.id.btn_add_location;
    public static int btn_allow = R.id.btn_allow;
    public static int btn_back = R.id.btn_back;
    public static int btn_clear = R.id.btn_clear;
    public static int btn_close = R.id.btn_close;
    public static int btn_delete = R.id.btn_delete;
    public static int btn_edit = R.id.btn_edit;
    public static int btn_exit = R.id.btn_exit;
    public static int btn_location = R.id.btn_location;
    public static int btn_manual_search = R.id.btn_manual_search;
    public static int btn_map = R.id.btn_map;
    public static int btn_more = R.id.btn_more;
    public static int btn_off = R.id.btn_off;
    public static int btn_ok = R.id.btn_ok;
    public static int btn_retry = R.id.btn_retry;
    public static int btn_top_cities = R.id.btn_top_cities;
    public static int btn_upgrade = R.id.btn_upgrade;
    public static int chart_view = R.id.chart_view;
    /**
     * check and checkTextView, like child and child0 below, are distinct names even though one is
     * a prefix of the other. Each copies its own R.id entry, and the shorter name sorts first.
     */
    public static int check = R.id.check;
    public static int checkTextView = R.id.checkTextView;
    public static int child = R.id.child;
    public static int child0 = R.id.child0;
    public static int city_date = R.id.city_date;
    public static int city_header = R.id.city_header;
    public static int city_location = R.id.city_location;
    public static int city_name = R.id.city_name;
    public static int constraintLayoutInfo = R.id.constraintLayoutInfo;
    public static int content = R.id.content;
    public static int contentLayout = R.id.contentLayout;
    public static int content_image = R.id.content_image;
    public static int content_panel = R.id.content_panel;
    public static int corner_view = R.id.corner_view;
    public static int current_feel_temp = R.id.current_feel_temp;
    public static int dash_view = R.id.dash_view;
    public static int date = R.id.date;
    /**
     * Numbered pairs such as date_format1 and date_format2, and edit1 and edit2 below, are
     * independent fields. No array or loop in this class ties the numbers together, so code that
     * chooses between them must name each field.
     */
    public static int date_format1 = R.id.date_format1;
    public static int date_format2 = R.id.date_format2;
    public static int date_view = R.id.date_view;
    public static int day_weather_info_layout = R.id.day_weather_info_layout;
    public static int ddd = R.id.ddd;
    public static int description = R.id.description;
    public static int dialog_airq_index_view = R.id.dialog_airq_index_view;
    public static int dialog_title = R.id.dialog_title;
    public static int dimView = R.id.dimView;
    public static int divider = R.id.divider;
    public static int dots_indicator = R.id.dots_indicator;
    public static int drag_handle = R.id.drag_handle;
    public static int drawer_layout = R.id.drawer_layout;
    public static int edit1 = R.id.edit1;
    public static int edit2 = R.id.edit2;
    public static int edit_text = R.id.edit_text;
    public static int fl_loading = R.id.fl_loading;
    public static int fl_main_content = R.id.fl_main_content;
    public static int fr1 = R.id.fr1;
    public static int fr2 = R.id.fr2;
    public static int fr3 = R.id.fr3;
    /**
     * fr3, frBottom and fr_container run in that order because the digit 3 (code 51) sorts below B
     * (66), which sorts below the underscore (95).
     */
    public static int frBottom = R.id.frBottom;
    public static int fr_container = R.id.fr_container;
    public static int fr_short_desc = R.id.fr_short_desc;
    public static int frameAdContainer = R.id.frameAdContainer;
    public static int guide_end = R.id.guide_end;
    public static int guide_start = R.id.guide_start;
    public static int guideline1 = R.id.guideline1;
    public static int guideline2 = R.id.guideline2;
    public static int guideline3 = R.id.guideline3;
    public static int header = R.id.header;
    /**
     * hil stands alone, and ten more fields share its prefix plus an underscore, from hil_divider
     * to hil_wind. The bare name sorts ahead of them, and hint_layout follows only after the whole
     * hil_ run because n sorts after l.
     */
    public static int hil = R.id.hil;
    public static int hil_divider = R.id.hil_divider;
    public static int hil_icon = R.id.hil_icon;
    public static int hil_more = R.id.hil_more;
    public static int hil_more2 = R.id.hil_more2;
    public static int hil_precipitation = R.id.hil_precipitation;
    public static int hil_pressure = R.id.hil_pressure;
    public static int hil_title = R.id.hil_title;
    public static int hil_uvi = R.id.hil_uvi;
    public static int hil_visibility = R.id.hil_visibility;
    public static int hil_wind = R.id.hil_wind;
    public static int hint_layout = R.id.hint_layout;
    public static int hint_text = R.id.hint_text;
    public static int hl_btn_more = R.id.hl_btn_more;
    public static int hours_view = R.id.hours_view;
    public static int hours_weather_icon = R.id.hours_weather_icon;
    public static int icon = R.id.icon;
    public static int img = R.id.img;
    public static int imgCancel = R.id.imgCancel;
    public static int imgPhone = R.id.imgPhone;
    /**
     * Seven fields carry the included prefix, from includedAdView to includedWind. Like the rest,
     * they hold copied values, so renaming one of these Java fields does not rename the R.id entry
     * it reads.
     */
    public static int includedAdView = R.id.includedAdView;
    public static int includedBg = R.id.includedBg;
    public static int includedLocation = R.id.includedLocation;
    public static int includedMainContent = R.id.includedMainContent;
    public static int includedNetwork = R.id.includedNetwork;
    public static int includedRainFall = R.id.includedRainFall;
    public static int includedWind = R.id.includedWind;
    public static int indicator = R.id.indicator;
    /**
     * Nineteen item_ fields follow, ending at item_wind_speed. The class gives them no grouping
     * beyond the shared prefix, and their order is spelling order only.
     */
    public static int item_about = R.id.item_about;
    public static int item_auto_refresh = R.id.item_auto_refresh;
    public static int item_chart = R.id.item_chart;
    public static int item_consent = R.id.item_consent;
    public static int item_date_format = R.id.item_date_format;
    public static int item_feedback = R.id.item_feedback;
    public static int item_language = R.id.item_language;
    public static int item_notification = R.id.item_notification;
    public static int item_pressure = R.id.item_pressure;
    public static int item_privacy = R.id.item_privacy;
    public static int item_rain_probability = R.id.item_rain_probability;
    public static int item_temperature = R.id.item_temperature;
    public static int item_time_format = R.id.item_time_format;
    public static int item_upgrade = R.id.item_upgrade;
    public static int item_view = R.id.item_view;
    public static int item_visibility = R.id.item_visibility;
    public static int item_weather_alarms = R.id.item_weather_alarms;
    public static int item_weather_alerts = R.id.item_weather_alerts;
    public static int item_wind_speed = R.id.item_wind_speed;
    /**
     * ivBg here and iv_bg further down are different R.id names, so a lookup with one does not
     * match a view declared under the other. The same split appears for tv1 and tv_1, progressBar
     * and progress_bar, recyclerView and recycler_view, and viewPager and view_pager.
     */
    public static int ivBg = R.id.ivBg;
    public static int ivDone = R.id.ivDone;
    public static int ivIcon = R.id.ivIcon;
    public static int iv_add_location = R.id.iv_add_location;
    public static int iv_alert = R.id.iv_alert;
    public static int iv_aqi_icon = R.id.iv_aqi_icon;
    public static int iv_aqi_tip = R.id.iv_aqi_tip;
    public static int iv_bg = R.id.iv_bg;
    public static int iv_check = R.id.iv_check;
    public static int iv_close = R.id.iv_close;
    public static int iv_current_moon = R.id.iv_current_moon;
    public static int iv_detail = R.id.iv_detail;
    public static int iv_fcm_push_notification = R.id.iv_fcm_push_notification;
    public static int iv_hurricane = R.id.iv_hurricane;
    public static int iv_image = R.id.iv_image;
    public static int iv_menu = R.id.iv_menu;
    public static int iv_moon_next1 = R.id.iv_moon_next1;
    public static int iv_moon_next2 = R.id.iv_moon_next2;
    public static int iv_precipitation_tip = R.id.iv_precipitation_tip;
    public static int iv_premium = R.id.iv_premium;
    public static int iv_pressure_meter = R.id.iv_pressure_meter;
    public static int iv_pressure_slider = R.id.iv_pressure_slider;
    public static int iv_pressure_tendency = R.id.iv_pressure_tendency;
    public static int iv_radar_slider = R.id.iv_radar_slider;
    public static int iv_uvi_tip = R.id.iv_uvi_tip;
    public static int iv_weather_alerts = R.id.iv_weather_alerts;
    public static int iv_widget = R.id.iv_widget;
    public static int iv_wind_direct = R.id.iv_wind_direct;
    public static int llPrice = R.id.llPrice;
    /**
     * Six ll_aqi_ fields follow, one each for co, no2, o3, pm10, pm25 and so2. They match the six
     * tv_ fields with the same suffixes further down, but only by name, since nothing here links
     * the two sets.
     */
    public static int ll_aqi_co = R.id.ll_aqi_co;
    public static int ll_aqi_no2 = R.id.ll_aqi_no2;
    public static int ll_aqi_o3 = R.id.ll_aqi_o3;
    public static int ll_aqi_pm10 = R.id.ll_aqi_pm10;
    public static int ll_aqi_pm25 = R.id.ll_aqi_pm25;
    public static int ll_aqi_so2 = R.id.ll_aqi_so2;
    public static int ll_child = R.id.ll_child;
    public static int ll_ice = R.id.ll_ice;
    public static int ll_rain = R.id.ll_rain;
    public static int ll_retry = R.id.ll_retry;
    public static int location = R.id.location;
    public static int location_view = R.id.location_view;
    public static int long_description = R.id.long_description;
    /**
     * Twelve fields share the mad_ prefix, and six of them begin mad_ad_. Names such as
     * mad_card_ad_icon and mad_child_player_view still sort inside the run, because the whole name
     * decides the order.
     */
    public static int mad_ad_body = R.id.mad_ad_body;
    public static int mad_ad_cta = R.id.mad_ad_cta;
    public static int mad_ad_icon = R.id.mad_ad_icon;
    public static int mad_ad_image = R.id.mad_ad_image;
    public static int mad_ad_stars = R.id.mad_ad_stars;
    public static int mad_ad_title = R.id.mad_ad_title;
    public static int mad_card_ad_icon = R.id.mad_card_ad_icon;
    public static int mad_child_player_view = R.id.mad_child_player_view;
    public static int mad_media_view = R.id.mad_media_view;
    public static int mad_player_view = R.id.mad_player_view;
    public static int mad_volume_off = R.id.mad_volume_off;
    public static int mad_volume_up = R.id.mad_volume_up;
    /**
     * main_editor, main_header and main_progressbar come after the whole mad_ run because i sorts
     * after d in the third position.
     */
    public static int main_editor = R.id.main_editor;
    public static int main_header = R.id.main_header;
    public static int main_progressbar = R.id.main_progressbar;
    public static int map = R.id.map;
    /**
     * Nine menu_ fields follow, from menu_apps to menu_widget. Like every field here, they can be
     * read before any view exists, because they hold resource ID ints and not views.
     */
    public static int menu_apps = R.id.menu_apps;
    public static int menu_custom_layout = R.id.menu_custom_layout;
    public static int menu_daily = R.id.menu_daily;
    public static int menu_hourly = R.id.menu_hourly;
    public static int menu_location = R.id.menu_location;
    public static int menu_rate = R.id.menu_rate;
    public static int menu_settings = R.id.menu_settings;
    public static int menu_share = R.id.menu_share;
    public static int menu_widget = R.id.menu_widget;
    public static int minute_view = R.id.minute_view;
    public static int moon_view = R.id.moon_view;
    public static int more = R.id.more;
    public static int name = R.id.name;
    /**
     * Eleven native_ad_ fields form the next prefix group, from native_ad_advertiser to
     * native_ad_view. native_ad_view sorts last in that run, after native_ad_store, by plain
     * spelling.
     */
    public static int native_ad_advertiser = R.id.native_ad_advertiser;
    public static int native_ad_body = R.id.native_ad_body;
    public static int native_ad_call_to_action = R.id.native_ad_call_to_action;
    public static int native_ad_headline = R.id.native_ad_headline;
    public static int native_ad_icon = R.id.native_ad_icon;
    public static int native_ad_media = R.id.native_ad_media;
    public static int native_ad_next = R.id.native_ad_next;
    public static int native_ad_price = R.id.native_ad_price;
    public static int native_ad_stars = R.id.native_ad_stars;
    public static int native_ad_store = R.id.native_ad_store;
    public static int native_ad_view = R.id.native_ad_view;
    public static int navigation_view = R.id.navigation_view;
    public static int network_view = R.id.network_view;
    public static int notification_alert = R.id.notification_alert;
    public static int notification_city = R.id.notification_city;
    /**
     * The notification block numbers its slots 1 to 6 in four families: date, icon, rain and temp.
     * One slot number picks one field from each family, so the third slot is notification_date3,
     * notification_icon3, notification_rain3 and notification_temp3. These are separate statics,
     * so code that fills slots in a loop has to build its own array of them.
     */
    public static int notification_date1 = R.id.notification_date1;
    public static int notification_date2 = R.id.notification_date2;
    public static int notification_date3 = R.id.notification_date3;
    public static int notification_date4 = R.id.notification_date4;
    public static int notification_date5 = R.id.notification_date5;
    public static int notification_date6 = R.id.notification_date6;
    public static int notification_icon1 = R.id.notification_icon1;
    public static int notification_icon2 = R.id.notification_icon2;
    public static int notification_icon3 = R.id.notification_icon3;
    public static int notification_icon4 = R.id.notification_icon4;
    public static int notification_icon5 = R.id.notification_icon5;
    public static int notification_icon6 = R.id.notification_icon6;
    public static int notification_min_max_temp = R.id.notification_min_max_temp;
    public static int notification_rain1 = R.id.notification_rain1;
    public static int notification_rain2 = R.id.notification_rain2;
    public static int notification_rain3 = R.id.notification_rain3;
    public static int notification_rain4 = R.id.notification_rain4;
    public static int notification_rain5 = R.id.notification_rain5;
    public static int notification_rain6 = R.id.notification_rain6;
    /**
     * notification_rainfall comes after notification_rain6, not before it, because the digit 6
     * (54) sorts below f (102). For the same reason, notification_min_max_temp lands between the
     * icon and rain families.
     */
    public static int notification_rainfall = R.id.notification_rainfall;
    public static int notification_root = R.id.notification_root;
    public static int notification_temp1 = R.id.notification_temp1;
    public static int notification_temp2 = R.id.notification_temp2;
    public static int notification_temp3 = R.id.notification_temp3;
    public static int notification_temp4 = R.id.notification_temp4;
    public static int notification_temp5 = R.id.notification_temp5;
    public static int notification_temp6 = R.id.notification_temp6;
    public static int notification_temperature = R.id.notification_temperature;
    public static int notification_uvi = R.id.notification_uvi;
    public static int notification_weather = R.id.notification_weather;
    public static int notification_weather_icon = R.id.notification_weather_icon;
    public static int ok = R.id.ok;
    /**
     * Seven fields share the next ad prefix, running body, choices, cta, icon, media, stars and
     * title. This is the only group here with a choices entry.
     */
    public static int pangle_ad_body = R.id.pangle_ad_body;
    public static int pangle_ad_choices = R.id.pangle_ad_choices;
    public static int pangle_ad_cta = R.id.pangle_ad_cta;
    public static int pangle_ad_icon = R.id.pangle_ad_icon;
    public static int pangle_ad_media = R.id.pangle_ad_media;
    public static int pangle_ad_stars = R.id.pangle_ad_stars;
    public static int pangle_ad_title = R.id.pangle_ad_title;
    /**
     * parentLayout comes before parent_ad_view because L (76) sorts below the underscore (95). The
     * same rule puts progressBar ahead of progress_bar a few lines below.
     */
    public static int parentLayout = R.id.parentLayout;
    public static int parent_ad_view = R.id.parent_ad_view;
    public static int pressure = R.id.pressure;
    public static int privacy = R.id.privacy;
    public static int progressBar = R.id.progressBar;
    public static int progress_bar = R.id.progress_bar;
    /**
     * radio1 and radio2 come before radio_group because digits sort below the underscore. rainfall
     * follows next by spelling alone.
     */
    public static int radio1 = R.id.radio1;
    public static int radio2 = R.id.radio2;
    public static int radio_group = R.id.radio_group;
    public static int rainfall = R.id.rainfall;
    public static int recyclerView = R.id.recyclerView;
    public static int recycler_view = R.id.recycler_view;
    public static int remove_ads_cta = R.id.remove_ads_cta;
    public static int rlPremium = R.id.rlPremium;
    public static int rl_bottom = R.id.rl_bottom;
    public static int rl_header = R.id.rl_header;
    public static int root = R.id.root;
    public static int sc_alert = R.id.sc_alert;
    public static int search_recycler_view = R.id.search_recycler_view;
    public static int short_description = R.id.short_description;
    public static int smart_refresh_layout = R.id.smart_refresh_layout;
    public static int spacer = R.id.spacer;
    public static int splash_view = R.id.splash_view;
    /**
     * Six srl_classics_ fields follow: arrow, center, header, progress, title and update. They are
     * copied like all the others and have no link to each other beyond the shared prefix.
     */
    public static int srl_classics_arrow = R.id.srl_classics_arrow;
    public static int srl_classics_center = R.id.srl_classics_center;
    public static int srl_classics_header = R.id.srl_classics_header;
    public static int srl_classics_progress = R.id.srl_classics_progress;
    public static int srl_classics_title = R.id.srl_classics_title;
    public static int srl_classics_update = R.id.srl_classics_update;
    public static int sun_rise_view = R.id.sun_rise_view;
    public static int swipe_refresh = R.id.swipe_refresh;
    public static int switch_consent = R.id.switch_consent;
    public static int tab_layout = R.id.tab_layout;
    public static int temp_switch = R.id.temp_switch;
    public static int temperature = R.id.temperature;
    public static int temperature2 = R.id.temperature2;
    public static int text = R.id.text;
    public static int text_moonrise = R.id.text_moonrise;
    public static int text_moonset = R.id.text_moonset;
    public static int text_sunrise = R.id.text_sunrise;
    public static int text_sunset = R.id.text_sunset;
    public static int time_format1 = R.id.time_format1;
    public static int time_format2 = R.id.time_format2;
    public static int time_format_switch = R.id.time_format_switch;
    public static int title = R.id.title;
    public static int toggle_notification = R.id.toggle_notification;
    public static int toolbar = R.id.toolbar;
    public static int top_recycler_view = R.id.top_recycler_view;
    public static int top_view = R.id.top_view;
    /**
     * tv1 to tv5 cover five numbers, while tv_1 to tv_3 further down cover three. The two runs are
     * separate R.id names, so there is no tv_4 or tv_5 here.
     */
    public static int tv1 = R.id.tv1;
    public static int tv2 = R.id.tv2;
    public static int tv3 = R.id.tv3;
    public static int tv4 = R.id.tv4;
    public static int tv5 = R.id.tv5;
    public static int tvAddLocation = R.id.tvAddLocation;
    public static int tvLabelMonth = R.id.tvLabelMonth;
    public static int tvMonthOfYear = R.id.tvMonthOfYear;
    public static int tvOnBoardingDetail = R.id.tvOnBoardingDetail;
    public static int tvOnBoardingTitle = R.id.tvOnBoardingTitle;
    public static int tvPriceLifeTime = R.id.tvPriceLifeTime;
    public static int tvPriceMonth = R.id.tvPriceMonth;
    public static int tvPriceYearly = R.id.tvPriceYearly;
    public static int tvTerms = R.id.tvTerms;
    public static int tvTitle = R.id.tvTitle;
    public static int tv_1 = R.id.tv_1;
    public static int tv_2 = R.id.tv_2;
    public static int tv_3 = R.id.tv_3;
    public static int tv_alert_desc = R.id.tv_alert_desc;
    public static int tv_alert_summary = R.id.tv_alert_summary;
    public static int tv_alert_time = R.id.tv_alert_time;
    public static int tv_alert_title = R.id.tv_alert_title;
    public static int tv_app_name = R.id.tv_app_name;
    public static int tv_aqi_desc = R.id.tv_aqi_desc;
    public static int tv_aqi_num = R.id.tv_aqi_num;
    public static int tv_aqi_text = R.id.tv_aqi_text;
    /**
     * Only tv_aqi_title1 and tv_aqi_title6 exist in this run, with no fields numbered 2 to 5, so
     * code that expects a full sequence will not find one here.
     */
    public static int tv_aqi_title1 = R.id.tv_aqi_title1;
    public static int tv_aqi_title6 = R.id.tv_aqi_title6;
    public static int tv_area_name = R.id.tv_area_name;
    public static int tv_check = R.id.tv_check;
    public static int tv_cloud_over = R.id.tv_cloud_over;
    public static int tv_co = R.id.tv_co;
    public static int tv_current_moon_name = R.id.tv_current_moon_name;
    public static int tv_date = R.id.tv_date;
    public static int tv_day_weather = R.id.tv_day_weather;
    public static int tv_desc = R.id.tv_desc;
    public static int tv_dew_point = R.id.tv_dew_point;
    public static int tv_distance = R.id.tv_distance;
    public static int tv_end_date = R.id.tv_end_date;
    public static int tv_feel_like = R.id.tv_feel_like;
    public static int tv_full_desc = R.id.tv_full_desc;
    public static int tv_get_premium = R.id.tv_get_premium;
    public static int tv_hour = R.id.tv_hour;
    public static int tv_humidity = R.id.tv_humidity;
    public static int tv_hurricane_name = R.id.tv_hurricane_name;
    public static int tv_hurricane_text = R.id.tv_hurricane_text;
    /**
     * Eight tv_indices_ fields follow, from tv_indices_air_travel to tv_indices_running, each a
     * separate copy with no shared array.
     */
    public static int tv_indices_air_travel = R.id.tv_indices_air_travel;
    public static int tv_indices_arthritis = R.id.tv_indices_arthritis;
    public static int tv_indices_asthma = R.id.tv_indices_asthma;
    public static int tv_indices_cold = R.id.tv_indices_cold;
    public static int tv_indices_driving = R.id.tv_indices_driving;
    public static int tv_indices_fishing = R.id.tv_indices_fishing;
    public static int tv_indices_flu = R.id.tv_indices_flu;
    public static int tv_indices_running = R.id.tv_indices_running;
    public static int tv_last_update = R.id.tv_last_update;
    public static int tv_max_temperature = R.id.tv_max_temperature;
    public static int tv_min_temperature = R.id.tv_min_temperature;
    public static int tv_minute_cast = R.id.tv_minute_cast;
    /**
     * The moon fields pair up by number: tv_moon_next1_date goes with tv_moon_next1_text, and the
     * same holds for 2. They match iv_moon_next1 and iv_moon_next2 above by name only.
     */
    public static int tv_moon_next1_date = R.id.tv_moon_next1_date;
    public static int tv_moon_next1_text = R.id.tv_moon_next1_text;
    public static int tv_moon_next2_date = R.id.tv_moon_next2_date;
    public static int tv_moon_next2_text = R.id.tv_moon_next2_text;
    public static int tv_movement = R.id.tv_movement;
    public static int tv_night_weather = R.id.tv_night_weather;
    public static int tv_no2 = R.id.tv_no2;
    public static int tv_no_hurricane = R.id.tv_no_hurricane;
    public static int tv_o3 = R.id.tv_o3;
    public static int tv_phrase = R.id.tv_phrase;
    public static int tv_pm10 = R.id.tv_pm10;
    public static int tv_pm25 = R.id.tv_pm25;
    public static int tv_policy = R.id.tv_policy;
    public static int tv_precipitation = R.id.tv_precipitation;
    public static int tv_pressure = R.id.tv_pressure;
    public static int tv_pressure_unit = R.id.tv_pressure_unit;
    public static int tv_rain_probability = R.id.tv_rain_probability;
    public static int tv_rainfall = R.id.tv_rainfall;
    public static int tv_short_desc = R.id.tv_short_desc;
    public static int tv_snippet = R.id.tv_snippet;
    public static int tv_so2 = R.id.tv_so2;
    public static int tv_start_date = R.id.tv_start_date;
    public static int tv_sun_protection = R.id.tv_sun_protection;
    public static int tv_temperature = R.id.tv_temperature;
    /**
     * tv_temperature_unit_1 and tv_temperature_unit_2 sort right after tv_temperature, because a
     * longer name that starts with a shorter one comes after it.
     */
    public static int tv_temperature_unit_1 = R.id.tv_temperature_unit_1;
    public static int tv_temperature_unit_2 = R.id.tv_temperature_unit_2;
    public static int tv_title = R.id.tv_title;
    public static int tv_uvi_level = R.id.tv_uvi_level;
    public static int tv_uvi_text = R.id.tv_uvi_text;
    public static int tv_visibility = R.id.tv_visibility;
    public static int tv_visibility_text = R.id.tv_visibility_text;
    public static int tv_weather_title = R.id.tv_weather_title;
    public static int tv_wind_speed = R.id.tv_wind_speed;
    public static int tv_wind_unit = R.id.tv_wind_unit;
    public static int unit_dialog_title = R.id.unit_dialog_title;
    public static int uvi_view = R.id.uvi_view;
    public static int viewPager = R.id.viewPager;
    public static int view_pager = R.id.view_pager;
    public static int visibility = R.id.visibility;
    /**
     * Five fields share the last ad prefix here: body, cta, icon, media and title. It is the
     * smallest of the four ad-prefixed groups in this class.
     */
    public static int vungle_ad_body = R.id.vungle_ad_body;
    public static int vungle_ad_cta = R.id.vungle_ad_cta;
    public static int vungle_ad_icon = R.id.vungle_ad_icon;
    public static int vungle_ad_media = R.id.vungle_ad_media;
    public static int vungle_ad_title = R.id.vungle_ad_title;
    public static int weather_alarms = R.id.weather_alarms;
    public static int weather_icon = R.id.weather_icon;
    public static int weather_title = R.id.weather_title;
    public static int web_view = R.id.web_view;
    public static int week_view = R.id.week_view;
    public static int widget_alert = R.id.widget_alert;
    public static int widget_city = R.id.widget_city;
    public static int widget_city_temp_2 = R.id.widget_city_temp_2;
    public static int widget_city_temp_view = R.id.widget_city_temp_view;
    public static int widget_content = R.id.widget_content;
    public static int widget_content_view = R.id.widget_content_view;
    public static int widget_data_view = R.id.widget_data_view;
    public static int widget_date = R.id.widget_date;
    /**
     * widget_date1 to widget_date6 are interleaved with widget_date10 to widget_date60 in
     * character order. widget_date1 comes before widget_date10, which comes before widget_date2,
     * because the shorter prefix sorts first and then 1 sorts below 2. Reading down the list
     * therefore does not give 1, 2, 3 in sequence.
     */
    public static int widget_date1 = R.id.widget_date1;
    public static int widget_date10 = R.id.widget_date10;
    public static int widget_date2 = R.id.widget_date2;
    public static int widget_date20 = R.id.widget_date20;
    public static int widget_date3 = R.id.widget_date3;
    public static int widget_date30 = R.id.widget_date30;
    public static int widget_date4 = R.id.widget_date4;
    public static int widget_date40 = R.id.widget_date40;
    public static int widget_date5 = R.id.widget_date5;
    public static int widget_date50 = R.id.widget_date50;
    public static int widget_date6 = R.id.widget_date6;
    public static int widget_date60 = R.id.widget_date60;
    public static int widget_empty_view = R.id.widget_empty_view;
    public static int widget_fraction = R.id.widget_fraction;
    public static int widget_humidity = R.id.widget_humidity;
    /**
     * widget_icon follows the same twelve-field pattern as widget_date, with numbers 1 to 6 and 10
     * to 60, so the two families line up by number and each number has one field in both.
     */
    public static int widget_icon1 = R.id.widget_icon1;
    public static int widget_icon10 = R.id.widget_icon10;
    public static int widget_icon2 = R.id.widget_icon2;
    public static int widget_icon20 = R.id.widget_icon20;
    public static int widget_icon3 = R.id.widget_icon3;
    public static int widget_icon30 = R.id.widget_icon30;
    public static int widget_icon4 = R.id.widget_icon4;
    public static int widget_icon40 = R.id.widget_icon40;
    public static int widget_icon5 = R.id.widget_icon5;
    public static int widget_icon50 = R.id.widget_icon50;
    public static int widget_icon6 = R.id.widget_icon6;
    public static int widget_icon60 = R.id.widget_icon60;
    /**
     * widget_image, widget_image_ltr and widget_image_rtl are three separate IDs. Choosing between
     * the ltr and rtl forms is left to callers, because nothing here picks one.
     */
    public static int widget_image = R.id.widget_image;
    public static int widget_image_ltr = R.id.widget_image_ltr;
    public static int widget_image_rtl = R.id.widget_image_rtl;
    public static int widget_ll_bottom = R.id.widget_ll_bottom;
    public static int widget_max_temperature = R.id.widget_max_temperature;
    public static int widget_min_temperature = R.id.widget_min_temperature;
    public static int widget_progress = R.id.widget_progress;
    public static int widget_rain = R.id.widget_rain;
    /**
     * widget_rain1 to widget_rain6 sit between widget_rain and widget_rain_fall. Unlike
     * widget_date and widget_icon, they have no 10 to 60 forms, and neither do widget_temp1 to
     * widget_temp6.
     */
    public static int widget_rain1 = R.id.widget_rain1;
    public static int widget_rain2 = R.id.widget_rain2;
    public static int widget_rain3 = R.id.widget_rain3;
    public static int widget_rain4 = R.id.widget_rain4;
    public static int widget_rain5 = R.id.widget_rain5;
    public static int widget_rain6 = R.id.widget_rain6;
    public static int widget_rain_fall = R.id.widget_rain_fall;
    public static int widget_refresh = R.id.widget_refresh;
    public static int widget_style = R.id.widget_style;
    public static int widget_temp1 = R.id.widget_temp1;
    public static int widget_temp2 = R.id.widget_temp2;
    public static int widget_temp3 = R.id.widget_temp3;
    public static int widget_temp4 = R.id.widget_temp4;
    public static int widget_temp5 = R.id.widget_temp5;
    public static int widget_temp6 = R.id.widget_temp6;
    public static int widget_temperature = R.id.widget_temperature;
    public static int widget_temperature_day_view = R.id.widget_temperature_day_view;
    public static int widget_temperature_view = R.id.widget_temperature_view;
    public static int widget_time = R.id.widget_time;
    /**
     * widget_time numbers run only from 1 to 4, two fewer than the date, icon, rain and temp
     * families, so a six-slot loop cannot index this family the same way.
     */
    public static int widget_time1 = R.id.widget_time1;
    public static int widget_time2 = R.id.widget_time2;
    public static int widget_time3 = R.id.widget_time3;
    public static int widget_time4 = R.id.widget_time4;
    public static int widget_update_time = R.id.widget_update_time;
    public static int widget_updated_view = R.id.widget_updated_view;
    public static int widget_uv_index = R.id.widget_uv_index;
    public static int widget_view = R.id.widget_view;
    public static int widget_weather_icon = R.id.widget_weather_icon;
    public static int widget_weather_title = R.id.widget_weather_title;
    public static int widget_wind = R.id.widget_wind;
    /**
     * The class ends with the wind_ fields. Like every field above, each is set once from R.id
     * when ViewIds initializes and is never written again inside this class.
     */
    public static int wind_icon = R.id.wind_icon;
    public static int wind_speed = R.id.wind_speed;
    public static int wind_speed_switch = R.id.wind_speed_switch;
    public static int wind_view = R.id.wind_view;
}
