/*
 * Declares integer view identifiers for this package as public static final int fields of one
 * final class, which has no methods and no mutable state. The fields are ordered by name,
 * comparing characters by code point, so capitalised names come before lowercase ones. Each value
 * is one more than the value of the field above it, running from 2131230720 to 2131232344. A
 * field's value therefore follows from its place in that order and not from what its name means.
 */
package com.qualezo.family;

/**
 * Every member is a static final int set from a literal, so each is a compile-time constant. The
 * Java compiler copies the number into any class that reads it, and a changed value here reaches
 * those classes only after they are rebuilt. Being constants, the fields can also serve as case
 * labels in a switch on an int.
 */
public final class R$id {
    /**
     * Lowest value in the class. Any field's value is 2131230720 plus the number of fields above
     * it; SHIFT, 13 places below, holds 2131230733.
     */
    public static final int ALT = 2131230720;
    /**
     * Names with a capital first letter run from ALT to Translate and come before every lowercase
     * name, because capitals have lower code points. The switch to lowercase happens at
     * accelerate, 2131230741.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131230721;
    public static final int BaseQuickAdapter_dragging_support = 2131230722;
    public static final int BaseQuickAdapter_swiping_support = 2131230723;
    public static final int BaseQuickAdapter_viewholder_support = 2131230724;
    public static final int CTRL = 2131230725;
    /**
     * FILL (2131230726) and fill (2131231102) are separate fields, since Java names are
     * case-sensitive. Their values differ by 376, so putting one where the other belongs refers to
     * a different identifier.
     */
    public static final int FILL = 2131230726;
    public static final int FUNCTION = 2131230727;
    public static final int FixedBehind = 2131230728;
    public static final int FixedFront = 2131230729;
    public static final int META = 2131230730;
    public static final int MatchLayout = 2131230731;
    public static final int NO_DEBUG = 2131230732;
    public static final int SHIFT = 2131230733;
    public static final int SHOW_ALL = 2131230734;
    public static final int SHOW_PATH = 2131230735;
    public static final int SHOW_PROGRESS = 2131230736;
    public static final int STROKE = 2131230737;
    public static final int SYM = 2131230738;
    public static final int Scale = 2131230739;
    public static final int Translate = 2131230740;
    /**
     * First lowercase name, 21 places after ALT, so 2131230720 + 21 = 2131230741.
     */
    public static final int accelerate = 2131230741;
    public static final int accessibility_action_clickable_span = 2131230742;
    /**
     * Thirty-two numbered fields, _0 to _31, fill the contiguous block 2131230743 to 2131230774,
     * but in text order rather than numeric order. Adding an index to _0 therefore lands on the
     * wrong field: _0 + 2 gives 2131230745, which is _10, not _2.
     */
    public static final int accessibility_custom_action_0 = 2131230743;
    public static final int accessibility_custom_action_1 = 2131230744;
    /**
     * _10 follows _1 and comes before _2 (2131230755) because the comparison is character by
     * character. The digits in a suffix do not predict the value: _10 is 2131230745 while _2 is
     * 2131230755.
     */
    public static final int accessibility_custom_action_10 = 2131230745;
    public static final int accessibility_custom_action_11 = 2131230746;
    public static final int accessibility_custom_action_12 = 2131230747;
    public static final int accessibility_custom_action_13 = 2131230748;
    public static final int accessibility_custom_action_14 = 2131230749;
    public static final int accessibility_custom_action_15 = 2131230750;
    public static final int accessibility_custom_action_16 = 2131230751;
    public static final int accessibility_custom_action_17 = 2131230752;
    public static final int accessibility_custom_action_18 = 2131230753;
    public static final int accessibility_custom_action_19 = 2131230754;
    /**
     * The suffix _2 only comes after the whole run _1, _10 … _19 has ended, ten places after _1 at
     * 2131230744.
     */
    public static final int accessibility_custom_action_2 = 2131230755;
    public static final int accessibility_custom_action_20 = 2131230756;
    public static final int accessibility_custom_action_21 = 2131230757;
    public static final int accessibility_custom_action_22 = 2131230758;
    public static final int accessibility_custom_action_23 = 2131230759;
    public static final int accessibility_custom_action_24 = 2131230760;
    public static final int accessibility_custom_action_25 = 2131230761;
    public static final int accessibility_custom_action_26 = 2131230762;
    public static final int accessibility_custom_action_27 = 2131230763;
    public static final int accessibility_custom_action_28 = 2131230764;
    public static final int accessibility_custom_action_29 = 2131230765;
    public static final int accessibility_custom_action_3 = 2131230766;
    public static final int accessibility_custom_action_30 = 2131230767;
    public static final int accessibility_custom_action_31 = 2131230768;
    public static final int accessibility_custom_action_4 = 2131230769;
    public static final int accessibility_custom_action_5 = 2131230770;
    public static final int accessibility_custom_action_6 = 2131230771;
    public static final int accessibility_custom_action_7 = 2131230772;
    public static final int accessibility_custom_action_8 = 2131230773;
    public static final int accessibility_custom_action_9 = 2131230774;
    public static final int accessibility_point = 2131230775;
    /**
     * action0 comes before action_bar because the character '0' (code point 48) sorts below '_'
     * (95). It takes 2131230776, one below action_bar.
     */
    public static final int action0 = 2131230776;
    public static final int action_bar = 2131230777;
    public static final int action_bar_activity_content = 2131230778;
    public static final int action_bar_container = 2131230779;
    public static final int action_bar_root = 2131230780;
    public static final int action_bar_spinner = 2131230781;
    public static final int action_bar_subtitle = 2131230782;
    public static final int action_bar_title = 2131230783;
    public static final int action_container = 2131230784;
    public static final int action_context_bar = 2131230785;
    public static final int action_divider = 2131230786;
    public static final int action_image = 2131230787;
    public static final int action_menu_divider = 2131230788;
    public static final int action_menu_presenter = 2131230789;
    public static final int action_mode_bar = 2131230790;
    public static final int action_mode_bar_stub = 2131230791;
    public static final int action_mode_close_button = 2131230792;
    public static final int action_settings = 2131230793;
    public static final int action_text = 2131230794;
    /**
     * actionbarLayoutId comes after every action_ name because 'b' (98) sorts above '_' (95). Its
     * value, 2131230795, sits after action_text rather than near action_bar.
     */
    public static final int actionbarLayoutId = 2131230795;
    public static final int actions = 2131230796;
    public static final int activity_chooser_view_content = 2131230797;
    public static final int adShowTitle = 2131230798;
    public static final int adView = 2131230799;
    public static final int adViewGroup = 2131230800;
    public static final int ad_container = 2131230801;
    public static final int ad_desc = 2131230802;
    public static final int ad_dislike = 2131230803;
    public static final int ad_download_container = 2131230804;
    public static final int ad_group = 2131230805;
    public static final int ad_h5_container = 2131230806;
    public static final int ad_image = 2131230807;
    public static final int ad_image_left = 2131230808;
    public static final int ad_image_mid = 2131230809;
    public static final int ad_image_right = 2131230810;
    public static final int add = 2131230811;
    public static final int add_card = 2131230812;
    public static final int add_contact_layout = 2131230813;
    public static final int add_family = 2131230814;
    public static final int add_family_code_card = 2131230815;
    public static final int add_family_color_tv = 2131230816;
    public static final int add_family_hand = 2131230817;
    public static final int add_family_layout = 2131230818;
    public static final int add_family_layout2 = 2131230819;
    public static final int add_family_msg_tv = 2131230820;
    public static final int add_family_msg_tv2 = 2131230821;
    public static final int add_family_store_card = 2131230822;
    public static final int add_family_tv = 2131230823;
    public static final int add_family_tv2 = 2131230824;
    public static final int add_submit_tv = 2131230825;
    public static final int additional_per_name_tv = 2131230826;
    public static final int additional_per_select_iv = 2131230827;
    public static final int adress = 2131230828;
    public static final int adsdk_reward_subtitle = 2131230829;
    public static final int adsdk_reward_title = 2131230830;
    public static final int albumIv = 2131230831;
    public static final int albumLayout = 2131230832;
    public static final int album_tv = 2131230833;
    public static final int alertTitle = 2131230834;
    public static final int aligned = 2131230835;
    public static final int all = 2131230836;
    public static final int always = 2131230837;
    public static final int animateToEnd = 2131230838;
    public static final int animateToStart = 2131230839;
    public static final int app_desc = 2131230840;
    public static final int app_download_btn = 2131230841;
    public static final int app_icon = 2131230842;
    public static final int app_title = 2131230843;
    public static final int asConfigured = 2131230844;
    public static final int async = 2131230845;
    public static final int authorityBackgroundContent = 2131230846;
    public static final int authorityBackgroundTitle = 2131230847;
    public static final int auto = 2131230848;
    public static final int autoComplete = 2131230849;
    public static final int autoCompleteToEnd = 2131230850;
    public static final int autoCompleteToStart = 2131230851;
    public static final int auto_open_point = 2131230852;
    public static final int automatic = 2131230853;
    public static final int back = 2131230854;
    public static final int backIv = 2131230855;
    public static final int banner_body = 2131230856;
    public static final int banner_content_root = 2131230857;
    public static final int banner_image = 2131230858;
    public static final int banner_image_only = 2131230859;
    public static final int banner_root = 2131230860;
    public static final int banner_text_container = 2131230861;
    public static final int banner_title = 2131230862;
    public static final int bar_bottom = 2131230863;
    public static final int barrier = 2131230864;
    public static final int base_Webview = 2131230865;
    public static final int base_layout = 2131230866;
    public static final int baseline = 2131230867;
    public static final int batteryWhitelistContent = 2131230868;
    public static final int batteryWhitelistTitle = 2131230869;
    public static final int beginOnFirstDraw = 2131230870;
    public static final int beginning = 2131230871;
    public static final int bg_main = 2131230872;
    public static final int bind_suc_tv = 2131230873;
    public static final int blocking = 2131230874;
    public static final int bottom = 2131230875;
    public static final int bottomLayout = 2131230876;
    /**
     * bottomLine (2131230877) and bottom_line (2131230878) are neighbours with distinct values.
     * Choosing the wrong spelling compiles without error but gives a different identifier.
     */
    public static final int bottomLine = 2131230877;
    public static final int bottom_line = 2131230878;
    public static final int bounce = 2131230879;
    public static final int bt_form_submit = 2131230880;
    /**
     * btnCancel (2131230881), btn_cancel (2131230885), cancel (2131230899) and cancel_tv
     * (2131230902) are four separate values, not aliases of one another.
     */
    public static final int btnCancel = 2131230881;
    public static final int btnCheck = 2131230882;
    public static final int btnOk = 2131230883;
    public static final int btnSubmit = 2131230884;
    public static final int btn_cancel = 2131230885;
    public static final int btn_commit = 2131230886;
    public static final int btn_suprise = 2131230887;
    public static final int btn_to_auto_start = 2131230888;
    public static final int btn_to_consume_power = 2131230889;
    public static final int btn_to_install_unknow = 2131230890;
    public static final int btn_to_power_saving = 2131230891;
    public static final int btn_update = 2131230892;
    public static final int buttom_layout = 2131230893;
    public static final int buttonPanel = 2131230894;
    public static final int cache_measures = 2131230895;
    public static final int call_return = 2131230896;
    public static final int call_return_linear = 2131230897;
    public static final int cameraView = 2131230898;
    public static final int cancel = 2131230899;
    public static final int cancel_action = 2131230900;
    public static final int cancel_linear = 2131230901;
    public static final int cancel_tv = 2131230902;
    public static final int capture_layout = 2131230903;
    public static final int cardView = 2131230904;
    public static final int cardView1 = 2131230905;
    public static final int card_function = 2131230906;
    public static final int card_label = 2131230907;
    public static final int card_permission = 2131230908;
    public static final int card_time = 2131230909;
    public static final int cb_enter = 2131230910;
    public static final int cb_leave = 2131230911;
    public static final int cb_original = 2131230912;
    public static final int center = 2131230913;
    public static final int center_horizontal = 2131230914;
    public static final int center_vertical = 2131230915;
    public static final int chain = 2131230916;
    public static final int chains = 2131230917;
    public static final int chart_content_lin = 2131230918;
    public static final int chart_from_container = 2131230919;
    public static final int chart_to_container = 2131230920;
    public static final int chat_content_iv = 2131230921;
    public static final int chat_content_iv_download = 2131230922;
    public static final int chat_content_pb_progress = 2131230923;
    public static final int chat_content_tv = 2131230924;
    public static final int chat_content_tv_name = 2131230925;
    public static final int chat_content_tv_size = 2131230926;
    public static final int chat_content_tv_status = 2131230927;
    public static final int chat_edittext_layout = 2131230928;
    public static final int chat_emoji_normal = 2131230929;
    public static final int chat_from_layout_img = 2131230930;
    public static final int chat_input = 2131230931;
    public static final int chat_investigate_ll = 2131230932;
    public static final int chat_iv_robot_useful = 2131230933;
    public static final int chat_iv_robot_useless = 2131230934;
    public static final int chat_list = 2131230935;
    public static final int chat_ll_robot_useful = 2131230936;
    public static final int chat_ll_robot_useless = 2131230937;
    public static final int chat_more = 2131230938;
    public static final int chat_press_to_speak = 2131230939;
    public static final int chat_queue_ll = 2131230940;
    public static final int chat_queue_tv = 2131230941;
    public static final int chat_rl_robot = 2131230942;
    public static final int chat_rl_robot_result = 2131230943;
    public static final int chat_send = 2131230944;
    public static final int chat_set_mode_keyboard = 2131230945;
    public static final int chat_set_mode_voice = 2131230946;
    public static final int chat_title = 2131230947;
    public static final int chat_to_layout_img = 2131230948;
    public static final int chat_to_text_layout = 2131230949;
    public static final int chat_to_video_icon = 2131230950;
    public static final int chat_tv_back = 2131230951;
    public static final int chat_tv_convert = 2131230952;
    public static final int chat_tv_robot_result = 2131230953;
    public static final int chat_tv_robot_useful = 2131230954;
    public static final int chat_tv_robot_useless = 2131230955;
    public static final int chat_webview = 2131230956;
    public static final int chatfrom_tv_name = 2131230957;
    public static final int chatting_avatar_iv = 2131230958;
    public static final int chatting_content_itv = 2131230959;
    public static final int chatting_state_iv = 2131230960;
    public static final int chatting_time_tv = 2131230961;
    public static final int chatting_tv_to_investigate = 2131230962;
    public static final int chatting_unread_flag = 2131230963;
    public static final int chatting_voice_anim = 2131230964;
    public static final int chatting_voice_play_anim_tv = 2131230965;
    public static final int chatting_voice_second_tv = 2131230966;
    public static final int chatting_withdraw_tv = 2131230967;
    public static final int chatto_content_layout = 2131230968;
    public static final int check = 2131230969;
    public static final int check_view = 2131230970;
    public static final int checkbox = 2131230971;
    public static final int checked = 2131230972;
    public static final int chronometer = 2131230973;
    public static final int cl_count_down_1 = 2131230974;
    public static final int cl_count_down_2 = 2131230975;
    public static final int clickBatteryWhitelist = 2131230976;
    public static final int clip_horizontal = 2131230977;
    public static final int clip_vertical = 2131230978;
    public static final int close = 2131230979;
    public static final int closeBtn = 2131230980;
    public static final int closeTv = 2131230981;
    /**
     * close_iv (2131230982) and colse_iv (2131230984) differ only in letter order. Both exist, so
     * a misspelt reference still compiles, but it refers to the other value.
     */
    public static final int close_iv = 2131230982;
    public static final int collapseActionView = 2131230983;
    public static final int colse_iv = 2131230984;
    public static final int colse_tv = 2131230985;
    public static final int column = 2131230986;
    public static final int column_reverse = 2131230987;
    public static final int compatible = 2131230988;
    public static final int completeImg = 2131230989;
    public static final int con_content = 2131230990;
    public static final int confirm = 2131230991;
    public static final int confirm_tv = 2131230992;
    public static final int containTitle = 2131230993;
    public static final int container = 2131230994;
    public static final int content = 2131230995;
    public static final int contentPanel = 2131230996;
    public static final int content_container = 2131230997;
    public static final int content_layout = 2131230998;
    public static final int content_view = 2131230999;
    /**
     * A value check for this spot: 2131231000 minus 2131230720 is 280, which is the number of
     * fields above controls_shadow.
     */
    public static final int controls_shadow = 2131231000;
    public static final int controls_wrapper = 2131231001;
    public static final int coordinator = 2131231002;
    public static final int corner_mark = 2131231003;
    public static final int cos = 2131231004;
    public static final int count_tv = 2131231005;
    /**
     * ctaText (2131231006) and ctaTxt (2131231007) are two identifiers one apart, not one name in
     * two forms.
     */
    public static final int ctaText = 2131231006;
    public static final int ctaTxt = 2131231007;
    public static final int custom = 2131231008;
    public static final int customPanel = 2131231009;
    public static final int dash_line = 2131231010;
    public static final int data_group = 2131231011;
    public static final int day = 2131231012;
    public static final int decelerate = 2131231013;
    public static final int decelerateAndComplete = 2131231014;
    public static final int decor_content_parent = 2131231015;
    public static final int default_Recy = 2131231016;
    public static final int default_activity_button = 2131231017;
    public static final int default_dialog_cancel_tv = 2131231018;
    public static final int default_dialog_centent_tv = 2131231019;
    public static final int default_dialog_confirm_tv = 2131231020;
    public static final int default_dialog_sign_tv = 2131231021;
    public static final int del_submit_tv = 2131231022;
    public static final int deltaRelative = 2131231023;
    public static final int dependency_ordering = 2131231024;
    /**
     * descText (2131231025) and descTxt (2131231026) follow the same pattern as ctaText and
     * ctaTxt: adjacent, distinct values.
     */
    public static final int descText = 2131231025;
    public static final int descTxt = 2131231026;
    public static final int design_bottom_sheet = 2131231027;
    public static final int design_menu_item_action_area = 2131231028;
    public static final int design_menu_item_action_area_stub = 2131231029;
    public static final int design_menu_item_text = 2131231030;
    public static final int design_navigation_view = 2131231031;
    public static final int dialog_button = 2131231032;
    public static final int dialog_close = 2131231033;
    public static final int dialog_loading_view = 2131231034;
    public static final int dialog_recorder_iv_rd = 2131231035;
    public static final int dialog_recorder_iv_voice = 2131231036;
    public static final int dialog_recorder_tv = 2131231037;
    public static final int dialog_recorder_tv_time = 2131231038;
    public static final int dimensions = 2131231039;
    public static final int direct = 2131231040;
    public static final int direct_seeding = 2131231041;
    public static final int direct_seeding_linear = 2131231042;
    public static final int disableHome = 2131231043;
    public static final int disablePostScroll = 2131231044;
    public static final int disableScroll = 2131231045;
    public static final int dot1 = 2131231046;
    public static final int dot2 = 2131231047;
    public static final int dot_layout = 2131231048;
    public static final int dragDown = 2131231049;
    public static final int dragEnd = 2131231050;
    public static final int dragLeft = 2131231051;
    public static final int dragRight = 2131231052;
    public static final int dragStart = 2131231053;
    public static final int dragUp = 2131231054;
    public static final int drop_single = 2131231055;
    public static final int easeIn = 2131231056;
    public static final int easeInOut = 2131231057;
    public static final int easeOut = 2131231058;
    public static final int edit_query = 2131231059;
    public static final int end = 2131231060;
    public static final int end_padder = 2131231061;
    public static final int enhance_tab_view = 2131231062;
    public static final int enterAlways = 2131231063;
    public static final int enterAlwaysCollapsed = 2131231064;
    public static final int erp_field_data_et_value = 2131231065;
    public static final int erp_field_data_tv_name = 2131231066;
    public static final int erp_field_file_upload_pb = 2131231067;
    public static final int erp_field_file_upload_tv_filename = 2131231068;
    public static final int erp_field_file_upload_tv_filesize = 2131231069;
    public static final int erp_field_file_upload_tv_precent = 2131231070;
    public static final int error_layout = 2131231071;
    public static final int et_address = 2131231072;
    public static final int et_description = 2131231073;
    public static final int et_mulit = 2131231074;
    public static final int et_reason = 2131231075;
    public static final int et_search = 2131231076;
    public static final int et_single = 2131231077;
    public static final int exit = 2131231078;
    public static final int exitUntilCollapsed = 2131231079;
    public static final int expand_activities_button = 2131231080;
    public static final int expanded_menu = 2131231081;
    public static final int fab = 2131231082;
    public static final int family_Recy = 2131231083;
    public static final int family_app_title_tv = 2131231084;
    public static final int family_code_icon_iv = 2131231085;
    public static final int family_code_iv = 2131231086;
    public static final int family_code_name__iv = 2131231087;
    public static final int family_code_open_iv = 2131231088;
    public static final int family_code_tv = 2131231089;
    public static final int family_scan_tv = 2131231090;
    public static final int family_scrollview = 2131231091;
    public static final int family_store_icon_iv = 2131231092;
    public static final int family_store_iv = 2131231093;
    public static final int family_store_name__iv = 2131231094;
    public static final int family_store_open_iv = 2131231095;
    public static final int fast = 2131231096;
    public static final int fastest = 2131231097;
    public static final int feedback_content_count_tv = 2131231098;
    public static final int feedback_content_tv = 2131231099;
    public static final int feedback_wechart_tv = 2131231100;
    public static final int file_icon = 2131231101;
    /**
     * Lowercase fill, 2131231102, is separate from the capitalised FILL near the top of the class.
     */
    public static final int fill = 2131231102;
    public static final int fillCenter = 2131231103;
    public static final int fillEnd = 2131231104;
    public static final int fillStart = 2131231105;
    public static final int fill_horizontal = 2131231106;
    public static final int fill_vertical = 2131231107;
    public static final int filled = 2131231108;
    public static final int first_image = 2131231109;
    public static final int fitCenter = 2131231110;
    public static final int fitEnd = 2131231111;
    public static final int fitStart = 2131231112;
    public static final int fixed = 2131231113;
    public static final int flBaseContainer = 2131231114;
    public static final int fl_ad_group = 2131231115;
    public static final int flashLightIv = 2131231116;
    public static final int flashLightLayout = 2131231117;
    public static final int flashLightTv = 2131231118;
    public static final int flash_time_tv = 2131231119;
    public static final int flex_end = 2131231120;
    public static final int flex_start = 2131231121;
    public static final int flip = 2131231122;
    public static final int folder_list = 2131231123;
    public static final int forever = 2131231124;
    public static final int fragment_container_view_tag = 2131231125;
    public static final int front = 2131231126;
    public static final int fullWebView = 2131231127;
    public static final int get_code_tv = 2131231128;
    public static final int get_phonelist_tv = 2131231129;
    public static final int ghost_view = 2131231130;
    public static final int ghost_view_holder = 2131231131;
    public static final int glide_custom_view_target_tag = 2131231132;
    public static final int goCourse = 2131231133;
    public static final int goCourseBottom = 2131231134;
    public static final int gone = 2131231135;
    public static final int graph = 2131231136;
    public static final int graph_wrap = 2131231137;
    /**
     * With single-digit suffixes, text order and numeric order agree. group is 2131231138, group1
     * to group9 run 2131231139 to 2131231147, and group_divider (2131231148) comes after them
     * because '_' sorts above '9'.
     */
    public static final int group = 2131231138;
    public static final int group1 = 2131231139;
    public static final int group2 = 2131231140;
    public static final int group3 = 2131231141;
    public static final int group4 = 2131231142;
    public static final int group5 = 2131231143;
    public static final int group6 = 2131231144;
    public static final int group7 = 2131231145;
    public static final int group8 = 2131231146;
    public static final int group9 = 2131231147;
    public static final int group_divider = 2131231148;
    public static final int grouping = 2131231149;
    public static final int groups = 2131231150;
    public static final int guide_layout = 2131231151;
    public static final int guidelineCenter = 2131231152;
    public static final int h5_desc = 2131231153;
    public static final int h5_open_btn = 2131231154;
    public static final int hardware = 2131231155;
    public static final int he_identity_tv = 2131231156;
    public static final int helpLayout = 2131231157;
    public static final int help_all_animation = 2131231158;
    public static final int help_tv = 2131231159;
    public static final int home = 2131231160;
    public static final int homeAsUp = 2131231161;
    public static final int honorRequest = 2131231162;
    public static final int hour = 2131231163;
    public static final int ib_close = 2131231164;
    public static final int ib_delete = 2131231165;
    public static final int icon = 2131231166;
    public static final int iconImg = 2131231167;
    public static final int iconView = 2131231168;
    public static final int icon_group = 2131231169;
    public static final int id_btn_submit = 2131231170;
    public static final int id_dialog_loading_msg = 2131231171;
    public static final int id_dialog_question_title = 2131231172;
    public static final int id_et_content = 2131231173;
    public static final int id_recycler = 2131231174;
    public static final int ifRoom = 2131231175;
    public static final int ignore = 2131231176;
    public static final int ignoreRequest = 2131231177;
    public static final int image = 2131231178;
    public static final int imageView = 2131231179;
    public static final int image_flash = 2131231180;
    public static final int image_preview = 2131231181;
    public static final int image_switch = 2131231182;
    public static final int image_view_crop = 2131231183;
    public static final int image_view_logo = 2131231184;
    public static final int image_view_state_aspect_ratio = 2131231185;
    public static final int image_view_state_rotate = 2131231186;
    public static final int image_view_state_scale = 2131231187;
    public static final int imgClose = 2131231188;
    public static final int imgCycle = 2131231189;
    public static final int imgRichpushBtnBack = 2131231190;
    public static final int imgView = 2131231191;
    public static final int img_back = 2131231192;
    public static final int img_bg = 2131231193;
    public static final int img_big = 2131231194;
    public static final int img_clean = 2131231195;
    public static final int img_close = 2131231196;
    public static final int img_company_label = 2131231197;
    public static final int img_custom_label = 2131231198;
    public static final int img_home_label = 2131231199;
    public static final int img_school_label = 2131231200;
    public static final int img_small = 2131231201;
    public static final int img_top = 2131231202;
    public static final int img_vip_help = 2131231203;
    public static final int immersion_navigation_bar_view = 2131231204;
    public static final int include_header = 2131231205;
    public static final int include_time = 2131231206;
    public static final int info = 2131231207;
    public static final int input_card_layout = 2131231208;
    public static final int input_code_ed = 2131231209;
    public static final int input_name_ed = 2131231210;
    public static final int input_phone_ed = 2131231211;
    public static final int investigate_btn_ll = 2131231212;
    public static final int investigate_cancel_btn = 2131231213;
    public static final int investigate_et = 2131231214;
    public static final int investigate_item_tv_name = 2131231215;
    public static final int investigate_list = 2131231216;
    public static final int investigate_list_tv_name = 2131231217;
    public static final int investigate_rg = 2131231218;
    public static final int investigate_save_btn = 2131231219;
    public static final int investigate_second_tg = 2131231220;
    public static final int investigate_tag_ll = 2131231221;
    public static final int investigate_title = 2131231222;
    public static final int invisible = 2131231223;
    public static final int inviteLeavemsgTip = 2131231224;
    public static final int italic = 2131231225;
    public static final int item_address_img = 2131231226;
    public static final int item_address_tv = 2131231227;
    public static final int item_head_iv = 2131231228;
    public static final int item_iv_face = 2131231229;
    public static final int item_iv_more_img = 2131231230;
    public static final int item_iv_more_linear = 2131231231;
    public static final int item_iv_more_text = 2131231232;
    public static final int item_last_location_iv = 2131231233;
    public static final int item_layout = 2131231234;
    public static final int item_linear_face = 2131231235;
    public static final int item_manage_iv = 2131231236;
    public static final int item_name_tv = 2131231237;
    public static final int item_time_tv = 2131231238;
    public static final int item_touch_helper_previous_elevation = 2131231239;
    public static final int item_view_address_lin = 2131231240;
    public static final int item_view_address_name = 2131231241;
    public static final int item_view_address_select = 2131231242;
    /**
     * iv (2131231243) comes first because a shorter prefix sorts before its extensions. ivArrow to
     * ivPlay follow next, since 'A' to 'P' sort below '_', so iv_accept_call only starts at
     * 2131231248.
     */
    public static final int iv = 2131231243;
    public static final int ivArrow = 2131231244;
    public static final int ivImage = 2131231245;
    public static final int ivPicture = 2131231246;
    public static final int ivPlay = 2131231247;
    public static final int iv_accept_call = 2131231248;
    public static final int iv_app_icon = 2131231249;
    public static final int iv_background = 2131231250;
    public static final int iv_bg = 2131231251;
    public static final int iv_black = 2131231252;
    public static final int iv_bottom_close = 2131231253;
    public static final int iv_button = 2131231254;
    public static final int iv_cancel = 2131231255;
    public static final int iv_child_img = 2131231256;
    public static final int iv_choose_flow = 2131231257;
    public static final int iv_closevideo = 2131231258;
    public static final int iv_cpmmon_problem_child = 2131231259;
    public static final int iv_delete = 2131231260;
    public static final int iv_delete_emoji = 2131231261;
    public static final int iv_delete_file = 2131231262;
    public static final int iv_detail_back = 2131231263;
    public static final int iv_dot = 2131231264;
    public static final int iv_edit = 2131231265;
    public static final int iv_end_call = 2131231266;
    public static final int iv_hand = 2131231267;
    public static final int iv_kf_closeup = 2131231268;
    public static final int iv_left = 2131231269;
    public static final int iv_listitem_express = 2131231270;
    public static final int iv_logistics_tx_img = 2131231271;
    public static final int iv_logo = 2131231272;
    public static final int iv_menu_arrow = 2131231273;
    public static final int iv_menu_select = 2131231274;
    public static final int iv_mohu = 2131231275;
    public static final int iv_nodata = 2131231276;
    public static final int iv_order_img = 2131231277;
    public static final int iv_photo = 2131231278;
    public static final int iv_play = 2131231279;
    public static final int iv_privacy_back = 2131231280;
    public static final int iv_select = 2131231281;
    public static final int iv_shop_group_img = 2131231282;
    public static final int iv_textrx_video = 2131231283;
    public static final int iv_tip = 2131231284;
    public static final int iv_video = 2131231285;
    public static final int iv_xbot_fileitem_type = 2131231286;
    public static final int jumpToEnd = 2131231287;
    public static final int jumpToStart = 2131231288;
    public static final int kefu_tv = 2131231289;
    public static final int kf_chat_card_content = 2131231290;
    public static final int kf_chat_card_icon = 2131231291;
    public static final int kf_chat_card_name = 2131231292;
    public static final int kf_chat_card_re = 2131231293;
    public static final int kf_chat_card_send = 2131231294;
    public static final int kf_chat_card_title = 2131231295;
    public static final int kf_chat_rich_content = 2131231296;
    public static final int kf_chat_rich_iv = 2131231297;
    public static final int kf_chat_rich_lin = 2131231298;
    public static final int kf_chat_rich_name = 2131231299;
    public static final int kf_chat_rich_title = 2131231300;
    public static final int kf_chat_rich_tv_lin = 2131231301;
    public static final int konw_tv = 2131231302;
    /**
     * lLayout_content sorts after the kf_ names and just before labeled, because the capital 'L'
     * in second place (76) is below 'a' (97).
     */
    public static final int lLayout_content = 2131231303;
    public static final int labeled = 2131231304;
    public static final int largeLabel = 2131231305;
    public static final int layout = 2131231306;
    public static final int layout_aspect_ratio = 2131231307;
    public static final int layout_customImage = 2131231308;
    public static final int layout_rotate_wheel = 2131231309;
    public static final int layout_scale_wheel = 2131231310;
    public static final int layout_version_2 = 2131231311;
    public static final int left = 2131231312;
    public static final int left_back = 2131231313;
    public static final int line = 2131231314;
    public static final int line1 = 2131231315;
    public static final int line2 = 2131231316;
    public static final int line3 = 2131231317;
    public static final int linear = 2131231318;
    public static final int linear_wheel = 2131231319;
    public static final int listMode = 2131231320;
    public static final int list_item = 2131231321;
    /**
     * ll (2131231322) comes before ll_ (2131231323) because a name that is a prefix of another
     * sorts first. Both are kept as they stand, as distinct fields.
     */
    public static final int ll = 2131231322;
    public static final int ll_ = 2131231323;
    public static final int ll_contain = 2131231324;
    public static final int ll_download = 2131231325;
    public static final int ll_end = 2131231326;
    public static final int ll_file = 2131231327;
    public static final int ll_flow = 2131231328;
    public static final int ll_flow_multi = 2131231329;
    public static final int ll_head = 2131231330;
    public static final int ll_hintView = 2131231331;
    public static final int ll_invite = 2131231332;
    public static final int ll_kf_upbg = 2131231333;
    public static final int ll_order_content = 2131231334;
    public static final int ll_order_main = 2131231335;
    public static final int ll_other_title = 2131231336;
    public static final int ll_photo = 2131231337;
    public static final int ll_question = 2131231338;
    public static final int ll_received_new_order_info = 2131231339;
    public static final int ll_text_ok = 2131231340;
    public static final int ll_voiceTotext = 2131231341;
    public static final int ll_xbot_file = 2131231342;
    public static final int ll_xbot_form = 2131231343;
    public static final int load_frequency_tv = 2131231344;
    public static final int load_more_load_end_view = 2131231345;
    public static final int load_more_load_fail_view = 2131231346;
    public static final int load_more_loading_view = 2131231347;
    public static final int load_unbind_tv = 2131231348;
    public static final int loading = 2131231349;
    public static final int loading_progress = 2131231350;
    public static final int loading_text = 2131231351;
    public static final int locationContent = 2131231352;
    public static final int locationSetting = 2131231353;
    public static final int locationTitle = 2131231354;
    public static final int location_point = 2131231355;
    public static final int login_agreement_tv = 2131231356;
    public static final int longImg = 2131231357;
    public static final int lottie = 2131231358;
    public static final int lottieAnimationView = 2131231359;
    public static final int lottie_layer_name = 2131231360;
    public static final int lv_menu = 2131231361;
    public static final int main_name_tv = 2131231362;
    public static final int main_rlt = 2131231363;
    public static final int main_top_iv = 2131231364;
    public static final int map = 2131231365;
    public static final int mapView = 2131231366;
    public static final int map_top_iv = 2131231367;
    public static final int masked = 2131231368;
    public static final int matrixImageView = 2131231369;
    public static final int me_authority_check_tv = 2131231370;
    public static final int me_help_layout = 2131231371;
    public static final int me_help_tv = 2131231372;
    public static final int me_identity_tv = 2131231373;
    public static final int me_moresetting_tv = 2131231374;
    public static final int me_problems_tv = 2131231375;
    public static final int me_rl_vip_temp = 2131231376;
    public static final int me_uesr_layout = 2131231377;
    public static final int me_user_back_money = 2131231378;
    public static final int me_user_feedback_tv = 2131231379;
    public static final int me_user_head_iv = 2131231380;
    public static final int me_user_head_layout = 2131231381;
    public static final int me_user_name_tv = 2131231382;
    public static final int me_user_online_kefu = 2131231383;
    public static final int me_user_phone_tv = 2131231384;
    public static final int me_version_update_tv = 2131231385;
    public static final int me_vip_temp = 2131231386;
    public static final int mediaView = 2131231387;
    public static final int media_actions = 2131231388;
    public static final int menu_crop = 2131231389;
    public static final int menu_loader = 2131231390;
    public static final int message = 2131231391;
    public static final int message_content = 2131231392;
    public static final int message_tv = 2131231393;
    public static final int middle = 2131231394;
    public static final int min = 2131231395;
    public static final int mini = 2131231396;
    public static final int minute = 2131231397;
    public static final int mixed = 2131231398;
    public static final int model1_layout = 2131231399;
    public static final int model1_tv1 = 2131231400;
    public static final int model1_tv2 = 2131231401;
    public static final int model1_tv2_1 = 2131231402;
    public static final int model1_tv3 = 2131231403;
    public static final int model1_tv3_1 = 2131231404;
    public static final int model2_layout = 2131231405;
    public static final int model2_tv1 = 2131231406;
    public static final int model2_tv2 = 2131231407;
    public static final int month = 2131231408;
    public static final int motion_base = 2131231409;
    public static final int mtrl_child_content_container = 2131231410;
    public static final int mtrl_internal_children_alpha_tag = 2131231411;
    public static final int mtv_tagview = 2131231412;
    public static final int mulit_checkbox = 2131231413;
    public static final int multiply = 2131231414;
    public static final int musicSeekBar = 2131231415;
    public static final int nad_native_ad_call_to_action_text = 2131231416;
    public static final int nad_native_ad_choices_image = 2131231417;
    public static final int nad_native_ad_icon_image = 2131231418;
    public static final int nad_native_ad_mark_image = 2131231419;
    public static final int nad_native_ad_media = 2131231420;
    public static final int nad_native_ad_media_image = 2131231421;
    public static final int nad_native_ad_subtitle_text = 2131231422;
    public static final int nad_native_ad_title_text = 2131231423;
    public static final int nad_native_insert_ad_img = 2131231424;
    public static final int nad_native_insert_ad_logo = 2131231425;
    public static final int nad_native_insert_ad_root = 2131231426;
    public static final int nad_native_insert_close_icon_img = 2131231427;
    public static final int nad_native_insert_dislike_text = 2131231428;
    public static final int name = 2131231429;
    public static final int navigation_header_container = 2131231430;
    public static final int negativeButton = 2131231431;
    public static final int never = 2131231432;
    public static final int nick_ed = 2131231433;
    public static final int no_data_group = 2131231434;
    public static final int no_data_layout = 2131231435;
    public static final int none = 2131231436;
    public static final int normal = 2131231437;
    public static final int notification_background = 2131231438;
    public static final int notification_main_column = 2131231439;
    public static final int notification_main_column_container = 2131231440;
    public static final int nowrap = 2131231441;
    public static final int off = 2131231442;
    public static final int off_line_iv = 2131231443;
    public static final int off_line_tv = 2131231444;
    public static final int offline_ll_custom = 2131231445;
    public static final int offline_ll_custom_field = 2131231446;
    public static final int old_user_iv = 2131231447;
    public static final int old_user_layout = 2131231448;
    public static final int on = 2131231449;
    public static final int open = 2131231450;
    public static final int open_flash_str_tv = 2131231451;
    public static final int open_flash_tv = 2131231452;
    public static final int open_vip_tv = 2131231453;
    public static final int opening_tv = 2131231454;
    public static final int oppo_layout = 2131231455;
    /**
     * options1 to options3 take consecutive values 2131231456 to 2131231458, so here the numeric
     * suffix matches the order of the values.
     */
    public static final int options1 = 2131231456;
    public static final int options2 = 2131231457;
    public static final int options3 = 2131231458;
    public static final int optionspicker = 2131231459;
    public static final int ordinary_call = 2131231460;
    public static final int ordinary_call_linear = 2131231461;
    public static final int other_name = 2131231462;
    public static final int outline = 2131231463;
    public static final int outmost_container = 2131231464;
    public static final int packed = 2131231465;
    public static final int panel_addition = 2131231466;
    public static final int panel_container = 2131231467;
    public static final int panel_emotion = 2131231468;
    public static final int panel_switch_layout = 2131231469;
    public static final int parallax = 2131231470;
    public static final int parent = 2131231471;
    public static final int parentPanel = 2131231472;
    public static final int parentRelative = 2131231473;
    public static final int parent_matrix = 2131231474;
    public static final int path = 2131231475;
    public static final int pathRelative = 2131231476;
    public static final int pb_loading = 2131231477;
    public static final int pb_voice_text = 2131231478;
    public static final int percent = 2131231479;
    public static final int performance = 2131231480;
    public static final int permission_list = 2131231481;
    public static final int photograph_tv = 2131231482;
    public static final int pictureLeftBack = 2131231483;
    public static final int picture_id_preview = 2131231484;
    public static final int picture_recycler = 2131231485;
    public static final int picture_right = 2131231486;
    public static final int picture_title = 2131231487;
    public static final int picture_tv_cancel = 2131231488;
    public static final int picture_tv_ok = 2131231489;
    public static final int picture_tv_photo = 2131231490;
    public static final int picture_tv_video = 2131231491;
    public static final int pin = 2131231492;
    public static final int platformDesc = 2131231493;
    public static final int platformIcon = 2131231494;
    public static final int point = 2131231495;
    public static final int popLayoutId = 2131231496;
    public static final int position = 2131231497;
    public static final int positiveButton = 2131231498;
    public static final int postLayout = 2131231499;
    public static final int preview_image = 2131231500;
    public static final int preview_pager = 2131231501;
    public static final int preview_view = 2131231502;
    public static final int privacy_webview = 2131231503;
    public static final int product_name = 2131231504;
    public static final int progressBar = 2131231505;
    public static final int progress_circular = 2131231506;
    public static final int progress_horizontal = 2131231507;
    /**
     * pushPrograssBar comes before the push_notification names because 'P' (80) sorts below '_'
     * (95). It holds 2131231508, ahead of push_notification_banner_icon at 2131231509.
     */
    public static final int pushPrograssBar = 2131231508;
    public static final int push_notification_banner_icon = 2131231509;
    public static final int push_notification_banner_img = 2131231510;
    public static final int push_notification_banner_layout = 2131231511;
    public static final int push_notification_big_icon = 2131231512;
    public static final int push_notification_content = 2131231513;
    public static final int push_notification_content_one_line = 2131231514;
    public static final int push_notification_date = 2131231515;
    public static final int push_notification_dot = 2131231516;
    public static final int push_notification_fb_content = 2131231517;
    public static final int push_notification_fb_content_no_like1 = 2131231518;
    public static final int push_notification_fb_content_no_like2 = 2131231519;
    public static final int push_notification_fb_content_no_like3 = 2131231520;
    public static final int push_notification_fb_content_no_like4 = 2131231521;
    public static final int push_notification_for_bottom_margin = 2131231522;
    public static final int push_notification_header_expand = 2131231523;
    public static final int push_notification_header_neg_fb = 2131231524;
    public static final int push_notification_layout_lefttop = 2131231525;
    public static final int push_notification_layout_time = 2131231526;
    public static final int push_notification_main_layout = 2131231527;
    public static final int push_notification_null = 2131231528;
    public static final int push_notification_small_icon = 2131231529;
    public static final int push_notification_style_1 = 2131231530;
    public static final int push_notification_style_1_banner_icon = 2131231531;
    public static final int push_notification_style_1_big_icon = 2131231532;
    public static final int push_notification_style_1_content = 2131231533;
    public static final int push_notification_style_1_date = 2131231534;
    public static final int push_notification_style_1_main_layout = 2131231535;
    public static final int push_notification_style_1_title = 2131231536;
    public static final int push_notification_style_default = 2131231537;
    public static final int push_notification_sub_title = 2131231538;
    public static final int push_notification_title = 2131231539;
    public static final int push_root_view = 2131231540;
    public static final int radio = 2131231541;
    public static final int ratio = 2131231542;
    public static final int rcy_result = 2131231543;
    public static final int reclcle_question = 2131231544;
    public static final int rectangles = 2131231545;
    /**
     * recyclerView (2131231546) and recycler_view (2131231547) are distinct adjacent values. The
     * one to use depends on which name the matching declaration gives.
     */
    public static final int recyclerView = 2131231546;
    public static final int recycler_view = 2131231547;
    public static final int refreshLayout = 2131231548;
    public static final int restart = 2131231549;
    public static final int reverse = 2131231550;
    public static final int reverseSawtooth = 2131231551;
    public static final int right = 2131231552;
    public static final int right_icon = 2131231553;
    public static final int right_side = 2131231554;
    public static final int ringProgressBar2 = 2131231555;
    public static final int rlAlbum = 2131231556;
    public static final int rlCenter = 2131231557;
    public static final int rlRichpushTitleBar = 2131231558;
    public static final int rlSeekBar = 2131231559;
    public static final int rlTimeline = 2131231560;
    public static final int rl_OneQuestion = 2131231561;
    public static final int rl_ad_root = 2131231562;
    public static final int rl_app = 2131231563;
    public static final int rl_bottom = 2131231564;
    public static final int rl_checkbg = 2131231565;
    public static final int rl_child_main = 2131231566;
    public static final int rl_detailRefresh = 2131231567;
    public static final int rl_item = 2131231568;
    public static final int rl_logistics = 2131231569;
    public static final int rl_menu_head = 2131231570;
    public static final int rl_menu_shadow = 2131231571;
    public static final int rl_pb = 2131231572;
    public static final int rl_progress_top = 2131231573;
    public static final int rl_refresh = 2131231574;
    public static final int rl_root = 2131231575;
    public static final int rl_shop_main = 2131231576;
    public static final int rl_title = 2131231577;
    public static final int rl_video_progress = 2131231578;
    public static final int rl_view_container = 2131231579;
    public static final int rl_xbot_fileitem = 2131231580;
    public static final int rl_xbot_form_addfile = 2131231581;
    public static final int rll = 2131231582;
    public static final int rll_back = 2131231583;
    public static final int rll_permission = 2131231584;
    public static final int rll_top = 2131231585;
    public static final int rlout_input = 2131231586;
    public static final int rootView = 2131231587;
    public static final int rootViewBg = 2131231588;
    public static final int root_layout = 2131231589;
    public static final int rotate_scroll_wheel = 2131231590;
    public static final int row = 2131231591;
    public static final int row_reverse = 2131231592;
    public static final int rv_gallery = 2131231593;
    public static final int rv_logistics_rx = 2131231594;
    public static final int rv_question = 2131231595;
    public static final int rv_question_child = 2131231596;
    public static final int rv_switch = 2131231597;
    public static final int rv_tagName = 2131231598;
    public static final int rv_tag_label = 2131231599;
    public static final int rv_topbar = 2131231600;
    public static final int rv_xbotform = 2131231601;
    public static final int saveElectricityModelContent = 2131231602;
    public static final int saveElectricityModelTitle = 2131231603;
    public static final int save_non_transition_alpha = 2131231604;
    public static final int save_overlay_view = 2131231605;
    public static final int save_submit_tv = 2131231606;
    public static final int sawtooth = 2131231607;
    public static final int scale_scroll_wheel = 2131231608;
    public static final int screen = 2131231609;
    public static final int scroll = 2131231610;
    public static final int scrollIndicatorDown = 2131231611;
    public static final int scrollIndicatorUp = 2131231612;
    public static final int scrollView = 2131231613;
    public static final int scroll_down_layout = 2131231614;
    public static final int scrollable = 2131231615;
    public static final int search_badge = 2131231616;
    public static final int search_bar = 2131231617;
    public static final int search_button = 2131231618;
    public static final int search_close_btn = 2131231619;
    public static final int search_edit_frame = 2131231620;
    public static final int search_go_btn = 2131231621;
    public static final int search_mag_icon = 2131231622;
    public static final int search_plate = 2131231623;
    public static final int search_src_text = 2131231624;
    public static final int search_voice_btn = 2131231625;
    public static final int second = 2131231626;
    public static final int select_bar_layout = 2131231627;
    public static final int select_dialog_listview = 2131231628;
    public static final int selected = 2131231629;
    public static final int set_agreement_tv = 2131231630;
    public static final int set_exituser_line = 2131231631;
    public static final int set_exituser_tv = 2131231632;
    public static final int set_hand = 2131231633;
    public static final int set_logout_tv = 2131231634;
    public static final int set_privacy_tv = 2131231635;
    public static final int settingBackground = 2131231636;
    public static final int settingTips = 2131231637;
    public static final int setting_new_i_title = 2131231638;
    public static final int shortcut = 2131231639;
    public static final int showCustom = 2131231640;
    public static final int showHome = 2131231641;
    public static final int showTitle = 2131231642;
    public static final int sin = 2131231643;
    public static final int singleButton = 2131231644;
    public static final int singleButtonLayout = 2131231645;
    public static final int skipAdShow = 2131231646;
    public static final int slow = 2131231647;
    public static final int slowest = 2131231648;
    public static final int smallLabel = 2131231649;
    public static final int smartRefresh = 2131231650;
    public static final int snackbar_action = 2131231651;
    public static final int snackbar_text = 2131231652;
    public static final int snap = 2131231653;
    public static final int snapMargins = 2131231654;
    public static final int software = 2131231655;
    public static final int sos_flash_str_tv = 2131231656;
    public static final int sos_flash_tv = 2131231657;
    public static final int sos_iv = 2131231658;
    public static final int sos_msg_tv = 2131231659;
    public static final int space_around = 2131231660;
    public static final int space_between = 2131231661;
    public static final int space_evenly = 2131231662;
    public static final int spacer = 2131231663;
    public static final int special_effects_controller_view_tag = 2131231664;
    public static final int splash_customIcon = 2131231665;
    public static final int splashcustomId = 2131231666;
    public static final int spline = 2131231667;
    public static final int split_action_bar = 2131231668;
    public static final int spread = 2131231669;
    public static final int spread_inside = 2131231670;
    public static final int square = 2131231671;
    public static final int src_atop = 2131231672;
    public static final int src_in = 2131231673;
    public static final int src_over = 2131231674;
    public static final int srl_classics_arrow = 2131231675;
    public static final int srl_classics_center = 2131231676;
    public static final int srl_classics_progress = 2131231677;
    public static final int srl_classics_title = 2131231678;
    public static final int srl_classics_update = 2131231679;
    public static final int srl_refresh = 2131231680;
    public static final int standard = 2131231681;
    public static final int start = 2131231682;
    public static final int startHorizontal = 2131231683;
    public static final int startVertical = 2131231684;
    public static final int startViewPager = 2131231685;
    public static final int state_aspect_ratio = 2131231686;
    public static final int state_rotate = 2131231687;
    public static final int state_scale = 2131231688;
    public static final int staticLayout = 2131231689;
    public static final int staticPostLayout = 2131231690;
    public static final int status_bar_latest_event_content = 2131231691;
    public static final int step_1_group = 2131231692;
    public static final int step_1_tv = 2131231693;
    public static final int step_2_group = 2131231694;
    public static final int step_2_tv = 2131231695;
    public static final int step_layout = 2131231696;
    public static final int step_name_layout = 2131231697;
    public static final int step_next_tv = 2131231698;
    public static final int step_two_layout = 2131231699;
    public static final int stop = 2131231700;
    public static final int stretch = 2131231701;
    public static final int submenuarrow = 2131231702;
    public static final int submit_area = 2131231703;
    public static final int tabMode = 2131231704;
    public static final int tab_item_indicator = 2131231705;
    public static final int tab_item_text = 2131231706;
    public static final int tab_layout = 2131231707;
    public static final int tag_accessibility_actions = 2131231708;
    public static final int tag_accessibility_clickable_spans = 2131231709;
    public static final int tag_accessibility_heading = 2131231710;
    public static final int tag_accessibility_pane_title = 2131231711;
    public static final int tag_ignore = 2131231712;
    public static final int tag_on_apply_window_listener = 2131231713;
    public static final int tag_on_receive_content_listener = 2131231714;
    public static final int tag_on_receive_content_mime_types = 2131231715;
    public static final int tag_screen_reader_focusable = 2131231716;
    public static final int tag_state_description = 2131231717;
    public static final int tag_transition_group = 2131231718;
    public static final int tag_unhandled_key_event_manager = 2131231719;
    public static final int tag_unhandled_key_listeners = 2131231720;
    public static final int tag_view_name = 2131231721;
    public static final int tag_window_insets_animation_callback = 2131231722;
    public static final int tb_question = 2131231723;
    public static final int tem_address = 2131231724;
    public static final int tem_address_label = 2131231725;
    public static final int tem_end_point = 2131231726;
    public static final int tem_end_time = 2131231727;
    public static final int tem_go_set = 2131231728;
    public static final int tem_manage = 2131231729;
    public static final int tem_more = 2131231730;
    public static final int tem_set = 2131231731;
    public static final int tem_start_point = 2131231732;
    public static final int tem_start_time = 2131231733;
    public static final int tem_unit = 2131231734;
    /**
     * text is 2131231735 and text2 is 2131231736. Because a name sorts before its own extensions,
     * text comes first and text2 follows.
     */
    public static final int text = 2131231735;
    public static final int text2 = 2131231736;
    public static final int textSpacerNoButtons = 2131231737;
    public static final int textSpacerNoTitle = 2131231738;
    public static final int textStart = 2131231739;
    public static final int text_input_password_toggle = 2131231740;
    public static final int text_tip = 2131231741;
    public static final int text_title = 2131231742;
    public static final int text_view_crop = 2131231743;
    public static final int text_view_rotate = 2131231744;
    public static final int text_view_scale = 2131231745;
    public static final int textinput_counter = 2131231746;
    public static final int textinput_error = 2131231747;
    public static final int textinput_helper_text = 2131231748;
    public static final int time = 2131231749;
    public static final int timeTv = 2131231750;
    public static final int timepicker = 2131231751;
    public static final int timerNum = 2131231752;
    public static final int tiny_cash_title_column = 2131231753;
    public static final int tinysdk_default_wb = 2131231754;
    public static final int tinysdk_network_bad_tip_ll = 2131231755;
    public static final int tinysdk_network_bad_tip_tv = 2131231756;
    public static final int tinysdk_webview_back_icon = 2131231757;
    public static final int tinysdk_webview_loading_view = 2131231758;
    public static final int tinysdk_webview_loading_wv = 2131231759;
    public static final int tinysdk_webview_root_rl = 2131231760;
    public static final int title = 2131231761;
    public static final int titleBar = 2131231762;
    public static final int titleDividerNoCustom = 2131231763;
    /**
     * titleText (2131231764) and titleTxt (2131231765), like the cta and desc pairs, are two
     * separate identifiers.
     */
    public static final int titleText = 2131231764;
    public static final int titleTxt = 2131231765;
    public static final int titleView = 2131231766;
    public static final int title_bar = 2131231767;
    public static final int title_base = 2131231768;
    public static final int title_black_iv = 2131231769;
    public static final int title_content_tv = 2131231770;
    public static final int title_name_tv = 2131231771;
    public static final int title_template = 2131231772;
    public static final int title_tv = 2131231773;
    public static final int titlebar_back = 2131231774;
    public static final int titlebar_done = 2131231775;
    public static final int titlebar_menu = 2131231776;
    public static final int titlebar_name = 2131231777;
    public static final int to_home = 2131231778;
    public static final int toggle = 2131231779;
    public static final int toggle_app_tv = 2131231780;
    public static final int toolbar = 2131231781;
    public static final int toolbar_question = 2131231782;
    public static final int toolbar_title = 2131231783;
    public static final int top = 2131231784;
    public static final int topPanel = 2131231785;
    public static final int topTips = 2131231786;
    public static final int topTitle = 2131231787;
    public static final int top_layout = 2131231788;
    public static final int top_line = 2131231789;
    public static final int top_tip1 = 2131231790;
    public static final int top_tip2 = 2131231791;
    public static final int top_tip3 = 2131231792;
    public static final int top_tip4 = 2131231793;
    public static final int touch_outside = 2131231794;
    public static final int transitionToEnd = 2131231795;
    public static final int transitionToStart = 2131231796;
    public static final int transition_current_scene = 2131231797;
    public static final int transition_layout_save = 2131231798;
    public static final int transition_position = 2131231799;
    public static final int transition_scene_layoutid_cache = 2131231800;
    public static final int transition_transform = 2131231801;
    public static final int triangle = 2131231802;
    /**
     * The tt_ names form one contiguous run of 233 fields, from tt_ad_container at 2131231803 to
     * tt_video_traffic_tip_tv at 2131232035 (2131232035 − 2131231803 = 232).
     */
    public static final int tt_ad_container = 2131231803;
    public static final int tt_ad_content_layout = 2131231804;
    public static final int tt_ad_logo = 2131231805;
    public static final int tt_app_detail_back_tv = 2131231806;
    public static final int tt_app_developer_tv = 2131231807;
    public static final int tt_app_name_tv = 2131231808;
    public static final int tt_app_privacy_back_tv = 2131231809;
    public static final int tt_app_privacy_title = 2131231810;
    public static final int tt_app_privacy_tv = 2131231811;
    public static final int tt_app_privacy_url_tv = 2131231812;
    public static final int tt_app_version_tv = 2131231813;
    public static final int tt_appdownloader_action = 2131231814;
    public static final int tt_appdownloader_desc = 2131231815;
    public static final int tt_appdownloader_download_progress = 2131231816;
    public static final int tt_appdownloader_download_progress_new = 2131231817;
    public static final int tt_appdownloader_download_size = 2131231818;
    public static final int tt_appdownloader_download_status = 2131231819;
    public static final int tt_appdownloader_download_success = 2131231820;
    public static final int tt_appdownloader_download_success_size = 2131231821;
    public static final int tt_appdownloader_download_success_status = 2131231822;
    public static final int tt_appdownloader_download_text = 2131231823;
    public static final int tt_appdownloader_icon = 2131231824;
    public static final int tt_appdownloader_root = 2131231825;
    public static final int tt_backup_draw_bg = 2131231826;
    public static final int tt_backup_logoLayout = 2131231827;
    public static final int tt_battery_time_layout = 2131231828;
    public static final int tt_browser_download_btn = 2131231829;
    public static final int tt_browser_download_btn_stub = 2131231830;
    public static final int tt_browser_progress = 2131231831;
    public static final int tt_browser_titlebar_dark_view_stub = 2131231832;
    public static final int tt_browser_titlebar_view_stub = 2131231833;
    public static final int tt_browser_webview = 2131231834;
    public static final int tt_browser_webview_loading = 2131231835;
    public static final int tt_bu_close = 2131231836;
    public static final int tt_bu_desc = 2131231837;
    public static final int tt_bu_dislike = 2131231838;
    public static final int tt_bu_download = 2131231839;
    public static final int tt_bu_icon = 2131231840;
    public static final int tt_bu_img = 2131231841;
    public static final int tt_bu_img_1 = 2131231842;
    public static final int tt_bu_img_2 = 2131231843;
    public static final int tt_bu_img_3 = 2131231844;
    public static final int tt_bu_img_container = 2131231845;
    public static final int tt_bu_img_content = 2131231846;
    public static final int tt_bu_name = 2131231847;
    public static final int tt_bu_score = 2131231848;
    public static final int tt_bu_score_bar = 2131231849;
    public static final int tt_bu_title = 2131231850;
    public static final int tt_bu_total_title = 2131231851;
    public static final int tt_bu_video_container = 2131231852;
    public static final int tt_bu_video_container_inner = 2131231853;
    public static final int tt_bu_video_icon = 2131231854;
    public static final int tt_bu_video_name1 = 2131231855;
    public static final int tt_bu_video_name2 = 2131231856;
    public static final int tt_bu_video_score = 2131231857;
    public static final int tt_bu_video_score_bar = 2131231858;
    public static final int tt_button_ok = 2131231859;
    public static final int tt_click_lower_non_content_layout = 2131231860;
    public static final int tt_click_upper_non_content_layout = 2131231861;
    public static final int tt_column_line = 2131231862;
    public static final int tt_comment_backup = 2131231863;
    public static final int tt_comment_close = 2131231864;
    public static final int tt_comment_commit = 2131231865;
    public static final int tt_comment_content = 2131231866;
    public static final int tt_comment_number = 2131231867;
    public static final int tt_comment_vertical = 2131231868;
    public static final int tt_dialog_content = 2131231869;
    public static final int tt_dislike_comment_layout = 2131231870;
    public static final int tt_dislike_layout = 2131231871;
    public static final int tt_dislike_line1 = 2131231872;
    public static final int tt_download_app_btn = 2131231873;
    public static final int tt_download_app_detail = 2131231874;
    public static final int tt_download_app_developer = 2131231875;
    public static final int tt_download_app_privacy = 2131231876;
    public static final int tt_download_app_version = 2131231877;
    public static final int tt_download_btn = 2131231878;
    public static final int tt_download_cancel = 2131231879;
    public static final int tt_download_icon = 2131231880;
    public static final int tt_download_layout = 2131231881;
    public static final int tt_download_title = 2131231882;
    public static final int tt_edit_suggestion = 2131231883;
    public static final int tt_filer_words_lv = 2131231884;
    public static final int tt_full_ad_app_name = 2131231885;
    public static final int tt_full_ad_appname = 2131231886;
    public static final int tt_full_ad_desc = 2131231887;
    public static final int tt_full_ad_download = 2131231888;
    public static final int tt_full_ad_icon = 2131231889;
    public static final int tt_full_comment = 2131231890;
    public static final int tt_full_desc = 2131231891;
    public static final int tt_full_image_full_bar = 2131231892;
    public static final int tt_full_image_layout = 2131231893;
    public static final int tt_full_image_reward_bar = 2131231894;
    public static final int tt_full_img = 2131231895;
    public static final int tt_full_rb_score = 2131231896;
    public static final int tt_full_root = 2131231897;
    public static final int tt_full_splash_bar_layout = 2131231898;
    public static final int tt_image = 2131231899;
    public static final int tt_image_full_bar = 2131231900;
    public static final int tt_image_group_layout = 2131231901;
    public static final int tt_insert_ad_img = 2131231902;
    public static final int tt_insert_ad_logo = 2131231903;
    public static final int tt_insert_ad_text = 2131231904;
    public static final int tt_insert_dislike_icon_img = 2131231905;
    public static final int tt_insert_express_ad_fl = 2131231906;
    public static final int tt_install_btn_no = 2131231907;
    public static final int tt_install_btn_yes = 2131231908;
    public static final int tt_install_content = 2131231909;
    public static final int tt_install_title = 2131231910;
    public static final int tt_item_desc_tv = 2131231911;
    public static final int tt_item_select_img = 2131231912;
    public static final int tt_item_title_tv = 2131231913;
    public static final int tt_item_tv = 2131231914;
    public static final int tt_item_tv_son = 2131231915;
    public static final int tt_lite_web_back = 2131231916;
    public static final int tt_lite_web_title = 2131231917;
    public static final int tt_lite_web_view = 2131231918;
    public static final int tt_message = 2131231919;
    public static final int tt_middle_page_layout = 2131231920;
    public static final int tt_native_video_container = 2131231921;
    public static final int tt_native_video_frame = 2131231922;
    public static final int tt_native_video_img_cover = 2131231923;
    public static final int tt_native_video_img_cover_viewStub = 2131231924;
    public static final int tt_native_video_img_id = 2131231925;
    public static final int tt_native_video_layout = 2131231926;
    public static final int tt_native_video_play = 2131231927;
    public static final int tt_native_video_titlebar = 2131231928;
    public static final int tt_negtive = 2131231929;
    public static final int tt_open_app_detail_layout = 2131231930;
    public static final int tt_personalization_layout = 2131231931;
    public static final int tt_personalization_name = 2131231932;
    public static final int tt_playable_ad_close = 2131231933;
    public static final int tt_playable_ad_close_layout = 2131231934;
    public static final int tt_playable_ad_dislike = 2131231935;
    public static final int tt_playable_ad_mute = 2131231936;
    public static final int tt_playable_loading = 2131231937;
    public static final int tt_playable_pb_view = 2131231938;
    public static final int tt_playable_play = 2131231939;
    public static final int tt_playable_progress_tip = 2131231940;
    public static final int tt_positive = 2131231941;
    public static final int tt_privacy_layout = 2131231942;
    public static final int tt_privacy_list = 2131231943;
    public static final int tt_privacy_webview = 2131231944;
    public static final int tt_ratio_image_view = 2131231945;
    public static final int tt_rb_score = 2131231946;
    public static final int tt_rb_score_backup = 2131231947;
    public static final int tt_reward_ad_appname = 2131231948;
    public static final int tt_reward_ad_appname_backup = 2131231949;
    public static final int tt_reward_ad_download = 2131231950;
    public static final int tt_reward_ad_download_backup = 2131231951;
    public static final int tt_reward_ad_download_layout = 2131231952;
    public static final int tt_reward_ad_icon = 2131231953;
    public static final int tt_reward_ad_icon_backup = 2131231954;
    public static final int tt_reward_browser_webview = 2131231955;
    public static final int tt_reward_browser_webview_playable = 2131231956;
    public static final int tt_reward_full_endcard_backup = 2131231957;
    public static final int tt_reward_playable_loading = 2131231958;
    public static final int tt_reward_root = 2131231959;
    public static final int tt_rl_download = 2131231960;
    public static final int tt_root_view = 2131231961;
    public static final int tt_scroll_view = 2131231962;
    public static final int tt_splash_ad_gif = 2131231963;
    public static final int tt_splash_backup_desc = 2131231964;
    public static final int tt_splash_backup_img = 2131231965;
    public static final int tt_splash_backup_text = 2131231966;
    public static final int tt_splash_backup_video_container = 2131231967;
    public static final int tt_splash_bar_text = 2131231968;
    public static final int tt_splash_close_btn = 2131231969;
    public static final int tt_splash_express_container = 2131231970;
    public static final int tt_splash_icon_close = 2131231971;
    public static final int tt_splash_icon_image = 2131231972;
    public static final int tt_splash_icon_video_container = 2131231973;
    public static final int tt_splash_skip_btn = 2131231974;
    public static final int tt_splash_video_ad_mute = 2131231975;
    public static final int tt_splash_video_container = 2131231976;
    public static final int tt_title = 2131231977;
    public static final int tt_titlebar_app_detail = 2131231978;
    public static final int tt_titlebar_app_name = 2131231979;
    public static final int tt_titlebar_app_privacy = 2131231980;
    public static final int tt_titlebar_back = 2131231981;
    public static final int tt_titlebar_close = 2131231982;
    public static final int tt_titlebar_detail_layout = 2131231983;
    public static final int tt_titlebar_developer = 2131231984;
    public static final int tt_titlebar_dislike = 2131231985;
    public static final int tt_titlebar_title = 2131231986;
    public static final int tt_top_dislike = 2131231987;
    public static final int tt_top_layout_proxy = 2131231988;
    public static final int tt_top_mute = 2131231989;
    public static final int tt_top_skip = 2131231990;
    public static final int tt_video_ad_bottom_layout = 2131231991;
    public static final int tt_video_ad_button = 2131231992;
    public static final int tt_video_ad_button_draw = 2131231993;
    public static final int tt_video_ad_close_layout = 2131231994;
    public static final int tt_video_ad_cover = 2131231995;
    public static final int tt_video_ad_cover_center_layout = 2131231996;
    public static final int tt_video_ad_cover_center_layout_draw = 2131231997;
    public static final int tt_video_ad_covers = 2131231998;
    public static final int tt_video_ad_finish_cover_image = 2131231999;
    public static final int tt_video_ad_full_screen = 2131232000;
    public static final int tt_video_ad_logo_image = 2131232001;
    public static final int tt_video_ad_name = 2131232002;
    public static final int tt_video_ad_replay = 2131232003;
    public static final int tt_video_app_detail = 2131232004;
    public static final int tt_video_app_detail_layout = 2131232005;
    public static final int tt_video_app_name = 2131232006;
    public static final int tt_video_app_privacy = 2131232007;
    public static final int tt_video_back = 2131232008;
    public static final int tt_video_btn_ad_image_tv = 2131232009;
    public static final int tt_video_close = 2131232010;
    public static final int tt_video_current_time = 2131232011;
    public static final int tt_video_developer = 2131232012;
    public static final int tt_video_draw_layout_viewStub = 2131232013;
    public static final int tt_video_fullscreen_back = 2131232014;
    public static final int tt_video_loading_cover_image = 2131232015;
    public static final int tt_video_loading_progress = 2131232016;
    public static final int tt_video_loading_retry = 2131232017;
    public static final int tt_video_loading_retry_layout = 2131232018;
    public static final int tt_video_play = 2131232019;
    public static final int tt_video_progress = 2131232020;
    public static final int tt_video_retry = 2131232021;
    public static final int tt_video_retry_des = 2131232022;
    public static final int tt_video_reward_bar = 2131232023;
    public static final int tt_video_reward_container = 2131232024;
    public static final int tt_video_seekbar = 2131232025;
    public static final int tt_video_time_left_time = 2131232026;
    public static final int tt_video_time_play = 2131232027;
    public static final int tt_video_title = 2131232028;
    public static final int tt_video_top_layout = 2131232029;
    public static final int tt_video_top_title = 2131232030;
    public static final int tt_video_traffic_continue_play_btn = 2131232031;
    public static final int tt_video_traffic_continue_play_tv = 2131232032;
    public static final int tt_video_traffic_tip_layout = 2131232033;
    public static final int tt_video_traffic_tip_layout_viewStub = 2131232034;
    public static final int tt_video_traffic_tip_tv = 2131232035;
    /**
     * tv is 2131232036, and tv1 to tv4 follow before any camel-case name such as tvAcceptStation,
     * because digits (48–57) sort below capitals. tvWlanSet then comes before tv_1, since 'W'
     * sorts below '_'.
     */
    public static final int tv = 2131232036;
    public static final int tv1 = 2131232037;
    public static final int tv2 = 2131232038;
    public static final int tv3 = 2131232039;
    public static final int tv4 = 2131232040;
    public static final int tvAcceptStation = 2131232041;
    public static final int tvAcceptTime = 2131232042;
    public static final int tvAction = 2131232043;
    public static final int tvBackgroundRemindSet = 2131232044;
    public static final int tvBatteryManagerSet = 2131232045;
    public static final int tvBatteryPerformanceSet = 2131232046;
    public static final int tvCamera = 2131232047;
    public static final int tvCheck = 2131232048;
    public static final int tvCleanShiteListSet = 2131232049;
    public static final int tvContent = 2131232050;
    public static final int tvLocationSet = 2131232051;
    public static final int tvLockCleanSet = 2131232052;
    public static final int tvPowerModeSet = 2131232053;
    public static final int tvPowerOptimizeSet = 2131232054;
    public static final int tvProtectSet = 2131232055;
    public static final int tvRichpushTitle = 2131232056;
    public static final int tvSelfStartProtectSet = 2131232057;
    public static final int tvSelfStartSet = 2131232058;
    public static final int tvSet = 2131232059;
    public static final int tvTip = 2131232060;
    public static final int tvTitle = 2131232061;
    public static final int tvWlanSet = 2131232062;
    /**
     * tv_1 holds 2131232063, 27 places after tv. The capitalised tv names fill the gap between
     * them.
     */
    public static final int tv_1 = 2131232063;
    public static final int tv_2 = 2131232064;
    public static final int tv_Battery_manager = 2131232065;
    public static final int tv_PlayPause = 2131232066;
    public static final int tv_Quit = 2131232067;
    public static final int tv_Stop = 2131232068;
    public static final int tv_accessibility_desc = 2131232069;
    public static final int tv_accessibility_title = 2131232070;
    public static final int tv_action = 2131232071;
    public static final int tv_add = 2131232072;
    public static final int tv_address = 2131232073;
    public static final int tv_alipay = 2131232074;
    public static final int tv_app_detail = 2131232075;
    public static final int tv_app_developer = 2131232076;
    public static final int tv_app_name = 2131232077;
    public static final int tv_app_privacy = 2131232078;
    public static final int tv_app_version = 2131232079;
    public static final int tv_area_defense = 2131232080;
    public static final int tv_auto_open_desc = 2131232081;
    public static final int tv_auto_open_title = 2131232082;
    public static final int tv_background_remind = 2131232083;
    public static final int tv_backnum = 2131232084;
    public static final int tv_battery_performance = 2131232085;
    public static final int tv_big_tip = 2131232086;
    public static final int tv_callnum = 2131232087;
    public static final int tv_cancel = 2131232088;
    public static final int tv_center = 2131232089;
    public static final int tv_child_ = 2131232090;
    public static final int tv_child_num = 2131232091;
    public static final int tv_child_price = 2131232092;
    public static final int tv_child_second = 2131232093;
    public static final int tv_child_state = 2131232094;
    public static final int tv_child_title = 2131232095;
    public static final int tv_city = 2131232096;
    public static final int tv_clean_whiteList = 2131232097;
    public static final int tv_commonQuetion = 2131232098;
    public static final int tv_common_left = 2131232099;
    public static final int tv_common_right = 2131232100;
    public static final int tv_common_title = 2131232101;
    public static final int tv_company_label = 2131232102;
    public static final int tv_confirm = 2131232103;
    public static final int tv_content = 2131232104;
    public static final int tv_copynum = 2131232105;
    public static final int tv_count = 2131232106;
    public static final int tv_current_location = 2131232107;
    public static final int tv_date = 2131232108;
    public static final int tv_description = 2131232109;
    public static final int tv_detail = 2131232110;
    public static final int tv_detailQuestion = 2131232111;
    public static final int tv_dot1 = 2131232112;
    public static final int tv_dot2 = 2131232113;
    public static final int tv_dot_3 = 2131232114;
    public static final int tv_duration = 2131232115;
    public static final int tv_empty = 2131232116;
    public static final int tv_end_time = 2131232117;
    public static final int tv_express_name = 2131232118;
    public static final int tv_express_num = 2131232119;
    public static final int tv_finder_version = 2131232120;
    public static final int tv_flowItem = 2131232121;
    public static final int tv_folder_name = 2131232122;
    public static final int tv_formName = 2131232123;
    public static final int tv_formNotes = 2131232124;
    public static final int tv_formPrompt = 2131232125;
    public static final int tv_gif = 2131232126;
    public static final int tv_give_up = 2131232127;
    public static final int tv_hintView = 2131232128;
    public static final int tv_history_track = 2131232129;
    public static final int tv_home_label = 2131232130;
    public static final int tv_hour = 2131232131;
    public static final int tv_investigate_content = 2131232132;
    public static final int tv_isGif = 2131232133;
    public static final int tv_jump = 2131232134;
    public static final int tv_label = 2131232135;
    public static final int tv_left = 2131232136;
    public static final int tv_loading = 2131232137;
    public static final int tv_location_desc = 2131232138;
    public static final int tv_location_permission = 2131232139;
    public static final int tv_location_title = 2131232140;
    public static final int tv_lock_clean = 2131232141;
    public static final int tv_logistics_progress_name = 2131232142;
    public static final int tv_logistics_progress_num = 2131232143;
    public static final int tv_logistics_tx_ = 2131232144;
    public static final int tv_logistics_tx_num = 2131232145;
    public static final int tv_logistics_tx_price = 2131232146;
    public static final int tv_logistics_tx_second = 2131232147;
    public static final int tv_logistics_tx_state = 2131232148;
    public static final int tv_logistics_tx_title = 2131232149;
    public static final int tv_long_chart = 2131232150;
    public static final int tv_manage1 = 2131232151;
    public static final int tv_manage2 = 2131232152;
    public static final int tv_manage3 = 2131232153;
    public static final int tv_manage_me = 2131232154;
    public static final int tv_media_num = 2131232155;
    public static final int tv_menu_item = 2131232156;
    public static final int tv_menu_title = 2131232157;
    public static final int tv_minute = 2131232158;
    public static final int tv_minute_1 = 2131232159;
    public static final int tv_msg = 2131232160;
    public static final int tv_multi_count = 2131232161;
    public static final int tv_multi_save = 2131232162;
    public static final int tv_musicStatus = 2131232163;
    public static final int tv_musicTime = 2131232164;
    public static final int tv_musicTotal = 2131232165;
    public static final int tv_name = 2131232166;
    /**
     * tv_noData (2131232167) and tv_no_data (2131232168) are separate fields; the capital 'D' (68)
     * sorts below '_' (95), which puts tv_noData first.
     */
    public static final int tv_noData = 2131232167;
    public static final int tv_no_data = 2131232168;
    public static final int tv_num_pop_num = 2131232169;
    public static final int tv_offline = 2131232170;
    public static final int tv_ok = 2131232171;
    public static final int tv_online = 2131232172;
    public static final int tv_open_accessibility = 2131232173;
    public static final int tv_open_auto = 2131232174;
    public static final int tv_open_location = 2131232175;
    public static final int tv_open_now = 2131232176;
    public static final int tv_order_ = 2131232177;
    public static final int tv_order_title = 2131232178;
    public static final int tv_permission_description = 2131232179;
    public static final int tv_permission_title = 2131232180;
    public static final int tv_power_mode = 2131232181;
    public static final int tv_power_optimize = 2131232182;
    public static final int tv_price = 2131232183;
    public static final int tv_price_tip = 2131232184;
    public static final int tv_prompt = 2131232185;
    public static final int tv_protect = 2131232186;
    public static final int tv_question = 2131232187;
    public static final int tv_quick_login = 2131232188;
    public static final int tv_read_un = 2131232189;
    public static final int tv_refund_instruction = 2131232190;
    public static final int tv_required = 2131232191;
    public static final int tv_result = 2131232192;
    public static final int tv_right = 2131232193;
    public static final int tv_save = 2131232194;
    public static final int tv_school_label = 2131232195;
    public static final int tv_search = 2131232196;
    public static final int tv_second = 2131232197;
    public static final int tv_second_1 = 2131232198;
    public static final int tv_seemore = 2131232199;
    public static final int tv_selected = 2131232200;
    public static final int tv_self_start = 2131232201;
    public static final int tv_self_start_protect = 2131232202;
    public static final int tv_send_order = 2131232203;
    public static final int tv_service = 2131232204;
    public static final int tv_set = 2131232205;
    public static final int tv_shop_group_name = 2131232206;
    public static final int tv_shop_group_state = 2131232207;
    public static final int tv_sign = 2131232208;
    public static final int tv_size = 2131232209;
    public static final int tv_start_time = 2131232210;
    public static final int tv_stay_time = 2131232211;
    public static final int tv_sub_title = 2131232212;
    public static final int tv_submit = 2131232213;
    public static final int tv_sure = 2131232214;
    public static final int tv_time = 2131232215;
    public static final int tv_timer_down = 2131232216;
    public static final int tv_tip = 2131232217;
    public static final int tv_title = 2131232218;
    public static final int tv_to_set = 2131232219;
    public static final int tv_user_help = 2131232220;
    public static final int tv_version = 2131232221;
    public static final int tv_vototx = 2131232222;
    public static final int tv_wlan = 2131232223;
    public static final int tv_wx_pay = 2131232224;
    public static final int tv_xbot_fileitem_name = 2131232225;
    public static final int twoButtonLayout = 2131232226;
    public static final int two_step_back = 2131232227;
    public static final int two_step_finish = 2131232228;
    public static final int txt_cancel = 2131232229;
    public static final int txt_title = 2131232230;
    public static final int ucrop = 2131232231;
    public static final int ucrop_frame = 2131232232;
    public static final int ucrop_photobox = 2131232233;
    public static final int unchecked = 2131232234;
    public static final int uniform = 2131232235;
    public static final int unlabeled = 2131232236;
    public static final int up = 2131232237;
    public static final int update_contact_layout = 2131232238;
    public static final int update_remark_tv = 2131232239;
    public static final int uploading_pb = 2131232240;
    public static final int useLogo = 2131232241;
    public static final int use_online_kefu = 2131232242;
    public static final int use_qq_tv = 2131232243;
    public static final int use_tv = 2131232244;
    public static final int use_wechart_tv = 2131232245;
    public static final int user_login_tv = 2131232246;
    public static final int utvBottomIconView = 2131232247;
    public static final int utvLeftIconView = 2131232248;
    public static final int utvRightIconView = 2131232249;
    public static final int utvTopIconView = 2131232250;
    public static final int v21 = 2131232251;
    public static final int v_dot = 2131232252;
    public static final int v_line = 2131232253;
    public static final int vb_select = 2131232254;
    public static final int vi = 2131232255;
    public static final int video = 2131232256;
    public static final int videoView = 2131232257;
    public static final int video_big = 2131232258;
    public static final int video_container = 2131232259;
    public static final int video_line = 2131232260;
    public static final int video_play_preview = 2131232261;
    public static final int video_view = 2131232262;
    public static final int view = 2131232263;
    public static final int viewBorder = 2131232264;
    public static final int viewClickMask = 2131232265;
    /**
     * viewLine (2131232266) sorts well before view_line (2131232278), because 'L' is below '_'.
     * Fields with the same words get distant values when only the separator differs.
     */
    public static final int viewLine = 2131232266;
    public static final int viewLine1 = 2131232267;
    public static final int view_bottom_dropdown_addressselect = 2131232268;
    public static final int view_bottom_dropdown_cancel = 2131232269;
    public static final int view_bottom_dropdown_listview = 2131232270;
    public static final int view_bottom_dropdown_save = 2131232271;
    public static final int view_bottomline = 2131232272;
    public static final int view_count_tag = 2131232273;
    public static final int view_dot = 2131232274;
    public static final int view_foot = 2131232275;
    public static final int view_head = 2131232276;
    public static final int view_index_tag = 2131232277;
    public static final int view_line = 2131232278;
    public static final int view_line1 = 2131232279;
    public static final int view_line2 = 2131232280;
    public static final int view_middle = 2131232281;
    public static final int view_offset_helper = 2131232282;
    public static final int view_overlay = 2131232283;
    public static final int view_pager = 2131232284;
    public static final int view_stub = 2131232285;
    public static final int view_tag = 2131232286;
    public static final int view_top = 2131232287;
    public static final int view_topline = 2131232288;
    public static final int view_tree_lifecycle_owner = 2131232289;
    public static final int view_tree_saved_state_registry_owner = 2131232290;
    public static final int view_tree_view_model_store_owner = 2131232291;
    public static final int viewfinder_view = 2131232292;
    public static final int viewline1 = 2131232293;
    public static final int viewline2 = 2131232294;
    public static final int viewline3 = 2131232295;
    public static final int vip_content_tv = 2131232296;
    public static final int vip_coupon_not_use = 2131232297;
    public static final int vip_coupon_str_tv = 2131232298;
    public static final int vip_coupon_sub_tv = 2131232299;
    public static final int vip_layout = 2131232300;
    public static final int vip_time_tv = 2131232301;
    public static final int visible = 2131232302;
    public static final int visible_removing_fragment_view_tag = 2131232303;
    public static final int voiceImg = 2131232304;
    public static final int vp_tabquestion = 2131232305;
    public static final int vp_vip = 2131232306;
    public static final int watermark = 2131232307;
    /**
     * webView (2131232308), webView1 (2131232309), web_frame (2131232310) and webview (2131232311)
     * are four distinct values. Their order follows 'V' < '_' < 'v'.
     */
    public static final int webView = 2131232308;
    public static final int webView1 = 2131232309;
    public static final int web_frame = 2131232310;
    public static final int webview = 2131232311;
    public static final int webview_loading_view = 2131232312;
    public static final int withText = 2131232313;
    public static final int wrap = 2131232314;
    public static final int wrap_content = 2131232315;
    public static final int wrap_reverse = 2131232316;
    public static final int wrapper_controls = 2131232317;
    public static final int wrapper_reset_rotate = 2131232318;
    public static final int wrapper_rotate_by_angle = 2131232319;
    public static final int wrapper_states = 2131232320;
    public static final int wvPopwin = 2131232321;
    public static final int wx_cardView = 2131232322;
    public static final int yang_user_iv = 2131232323;
    public static final int yang_user_layout = 2131232324;
    public static final int year = 2131232325;
    public static final int ykf_chat_file_icon = 2131232326;
    public static final int ykf_videoview = 2131232327;
    public static final int ykfsdk_fake_status_bar_view = 2131232328;
    public static final int zyt_dsp_reward_ad_card = 2131232329;
    public static final int zyt_dsp_reward_ad_hint = 2131232330;
    public static final int zyt_dsp_reward_ad_hint_text1 = 2131232331;
    public static final int zyt_dsp_reward_ad_hint_text2 = 2131232332;
    public static final int zyt_dsp_reward_ad_msg = 2131232333;
    public static final int zyt_dsp_reward_ad_msg_text = 2131232334;
    public static final int zyt_dsp_reward_icon = 2131232335;
    public static final int zyt_dsp_reward_icon2 = 2131232336;
    public static final int zyt_dsp_reward_remark = 2131232337;
    public static final int zyt_dsp_reward_remark_container = 2131232338;
    public static final int zyt_dsp_reward_result = 2131232339;
    public static final int zyt_dsp_reward_result_cta = 2131232340;
    public static final int zyt_dsp_reward_result_icon = 2131232341;
    public static final int zyt_dsp_reward_result_replay = 2131232342;
    public static final int zyt_dsp_reward_result_subtitle = 2131232343;
    /**
     * Highest value, 2131232344, which is 1624 above the first, so the class holds 1625 fields.
     * Integer.MAX_VALUE is 2147483647, leaving 16251303 before a larger value would overflow a
     * positive int.
     */
    public static final int zyt_dsp_reward_result_title = 2131232344;
}
