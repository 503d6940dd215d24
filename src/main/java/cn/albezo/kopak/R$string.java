/*
 * Maps string resource names to int IDs under type byte 0x0A: 233 fields whose values span
 * 0x7F0A0000 (cube_ptr_pull_down) to 0x7F0A00E8 (action_settings). Unlike the layout IDs, these
 * values do not follow the field order. The fields are listed by name while the numbers follow
 * another order, so fields that sit next to each other can be far apart in value. Like the other
 * ID classes it has no state or behaviour, and every field is a compile-time constant copied into
 * the code that refers to it. Refer to a string only by its field, never by arithmetic on values
 * or by comparing them.
 */
package cn.albezo.kopak;

public final class R$string
{
    /**
     * Listed first by name but numbered last: 2131362024 - 2131361792 = 232 = 0xE8, the largest
     * entry index in this class.
     */
    public static final int action_settings = 2131362024;
    /**
     * alert_cancel (0x7F0A0042) comes before alert_confirm (0x7F0A0041) by name but is numbered
     * one above it. This is a small case where name order and value order disagree.
     */
    public static final int alert_cancel = 2131361858;
    public static final int alert_confirm = 2131361857;
    public static final int alert_dialog_title = 2131361981;
    /**
     * app_name is entry 0x0F (2131361807 - 2131361792 = 15). It comes right after the
     * pull_to_refresh labels at 0x09 to 0x0E, and company_name follows at 0x10.
     */
    public static final int app_name = 2131361807;
    public static final int auth_error_00 = 2131362011;
    public static final int auth_overdue_after = 2131362010;
    public static final int auth_overdue_front = 2131362009;
    public static final int back_confirm = 2131362014;
    public static final int bank_code = 2131362018;
    public static final int bank_name = 2131362017;
    public static final int btn_cancel_text = 2131361980;
    public static final int btn_exit_text = 2131361979;
    public static final int card_name = 2131362019;
    public static final int card_num_hint = 2131362015;
    public static final int card_type = 2131362020;
    public static final int city_choose_city = 2131361888;
    public static final int city_choose_hometwon = 2131361892;
    public static final int city_locationcity_hint = 2131361889;
    public static final int city_mustselectcity_toast = 2131361891;
    public static final int city_unsupport_hint = 2131361890;
    public static final int company_name = 2131361808;
    public static final int confirm = 2131362016;
    /**
     * The cube_ptr_ strings fill indices 0x00 to 0x08 in this value order: pull_down 0x00,
     * pull_down_to_refresh 0x01, release_to_refresh 0x02, refreshing 0x03, refresh_complete 0x04,
     * last_update 0x05, then seconds, minutes and hours ago at 0x06, 0x07 and 0x08.
     */
    public static final int cube_ptr_hours_ago = 2131361800;
    public static final int cube_ptr_last_update = 2131361797;
    public static final int cube_ptr_minutes_ago = 2131361799;
    public static final int cube_ptr_pull_down = 2131361792;
    public static final int cube_ptr_pull_down_to_refresh = 2131361793;
    public static final int cube_ptr_refresh_complete = 2131361796;
    public static final int cube_ptr_refreshing = 2131361795;
    public static final int cube_ptr_release_to_refresh = 2131361794;
    public static final int cube_ptr_seconds_ago = 2131361798;
    /**
     * default_loading_text (0x43) and text_loading (0x52) are distinct IDs, so putting one field
     * in place of the other selects a different string resource.
     */
    public static final int default_loading_text = 2131361859;
    /**
     * error_format is 0x5F and error_net is 0x5E; as with the alert pair, name order reverses
     * value order.
     */
    public static final int error_format = 2131361887;
    public static final int error_net = 2131361886;
    public static final int fav_nulldata_hinttext = 2131361896;
    public static final int fav_nulldata_toast = 2131361897;
    public static final int fav_rest_item_averageprice = 2131361898;
    public static final int fav_rest_status_faved = 2131361899;
    public static final int fav_rest_status_unfaved = 2131361900;
    public static final int fav_title = 2131361895;
    public static final int feedback_notice = 2131361976;
    /**
     * The food_detail_ fields span 0x7F0A00AF to 0x7F0A00B4 by value. In name order, however,
     * intro (0xAF) comes after do (0xB2) and eat (0xB3), so the listing gives no clue to their
     * numbers.
     */
    public static final int food_detail_do = 2131361970;
    public static final int food_detail_eat = 2131361971;
    public static final int food_detail_intro = 2131361967;
    public static final int food_detail_provide = 2131361969;
    public static final int food_detail_recommend = 2131361968;
    public static final int food_detail_show_all = 2131361972;
    public static final int from_camera = 2131361982;
    public static final int from_photo_album = 2131361983;
    public static final int gesture_password_guide_creat_btn = 2131362002;
    public static final int gesture_password_guide_text = 2131362001;
    /**
     * hello_world is 2131362023 - 2131361792 = 231 = 0xE7, just below action_settings at the top
     * of the range.
     */
    public static final int hello_world = 2131362023;
    public static final int hint_bindaccount_inputname = 2131361904;
    public static final int hint_bindaccount_inputpwd = 2131361905;
    public static final int hint_binduser_inputcode = 2131361914;
    public static final int hint_binduser_inputmobile = 2131361913;
    public static final int hint_binduser_inputnick = 2131361912;
    public static final int hint_binduser_inputpwd = 2131361915;
    public static final int hint_exitapp_text = 2131361978;
    public static final int hint_input_hometown = 2131361893;
    public static final int home_cityspecial_text = 2131361885;
    public static final int home_custom_local_text = 2131361883;
    public static final int home_sethometown_text = 2131361884;
    public static final int home_tab_city_text = 2131361881;
    public static final int home_tab_hometown_text = 2131361880;
    public static final int home_tab_neaerby_text = 2131361882;
    public static final int home_title = 2131361878;
    public static final int home_title_withcity = 2131361879;
    public static final int index_btn = 2131361977;
    public static final int item_dy = 2131361868;
    public static final int item_fav = 2131361867;
    public static final int item_fd = 2131361869;
    public static final int item_home = 2131361866;
    public static final int item_my = 2131361870;
    public static final int loadmore = 2131361871;
    /**
     * The eleven lockpattern_ strings occupy 0xC6 to 0xD0. retry_button_text holds the lowest of
     * them, 0xC6 (2131361990), although it is listed last in the group.
     */
    public static final int lockpattern_confirm_button_text = 2131361992;
    public static final int lockpattern_continue_button_text = 2131361991;
    public static final int lockpattern_need_to_confirm = 2131361997;
    public static final int lockpattern_need_to_unlock_wrong = 2131361998;
    public static final int lockpattern_pattern_confirmed_header = 2131361999;
    public static final int lockpattern_pattern_entered_header = 2131361996;
    public static final int lockpattern_recording_incorrect_too_short = 2131361995;
    public static final int lockpattern_recording_inprogress = 2131362000;
    public static final int lockpattern_recording_intro_header = 2131361993;
    public static final int lockpattern_settings_help_how_to_record = 2131361994;
    public static final int lockpattern_retry_button_text = 2131361990;
    /**
     * The lockscreen_access_ strings take the four indices just below the lockpattern_ group:
     * start 0xC2, cleared 0xC3, cell_added 0xC4 and detected 0xC5.
     */
    public static final int lockscreen_access_pattern_cell_added = 2131361988;
    public static final int lockscreen_access_pattern_cleared = 2131361987;
    public static final int lockscreen_access_pattern_detected = 2131361989;
    public static final int lockscreen_access_pattern_start = 2131361986;
    public static final int menu_settings = 2131361856;
    public static final int more = 2131361873;
    public static final int no_flash = 2131362008;
    public static final int not_exist_sdcard = 2131361984;
    public static final int preview_hint_msg = 2131362013;
    /**
     * ptr_pull_ is a third set of pull-to-refresh texts, at 0x44 to 0x47, separate from the
     * cube_ptr_ set (0x00 to 0x08) and the pull_to_refresh_ set (0x09 to 0x0E). Each set is
     * selected only through its own fields.
     */
    public static final int ptr_pull_down_refresh = 2131361860;
    public static final int ptr_pull_refreshing = 2131361861;
    public static final int ptr_pull_release_refresh = 2131361862;
    public static final int ptr_pull_up_refresh = 2131361863;
    /**
     * In the from_bottom labels, refreshing_label (0x0E) is listed before release_label (0x0D),
     * while pull_label is 0x0C.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 2131361804;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131361806;
    public static final int pull_to_refresh_from_bottom_release_label = 2131361805;
    public static final int pull_to_refresh_pull_label = 2131361801;
    public static final int pull_to_refresh_refreshing_label = 2131361803;
    public static final int pull_to_refresh_release_label = 2131361802;
    public static final int rest_detail_activity = 2131361963;
    public static final int rest_detail_intro = 2131361965;
    public static final int rest_detail_must = 2131361964;
    public static final int rest_detail_time = 2131361966;
    public static final int rest_detail_title = 2131361962;
    public static final int return_activity_toast = 2131362006;
    public static final int send = 2131361975;
    public static final int share = 2131361872;
    public static final int take_pic = 2131362007;
    public static final int text_bindaccount_bind = 2131361906;
    public static final int text_bindaccount_title = 2131361901;
    public static final int text_binded = 2131361929;
    public static final int text_binduser_bindaccuout = 2131361916;
    public static final int text_binduser_title = 2131361907;
    public static final int text_citylist_opencity = 2131361894;
    public static final int text_common_nodata = 2131361875;
    public static final int text_default_city = 2131361876;
    public static final int text_hint_nameinput = 2131361920;
    public static final int text_hint_pwdinput = 2131361921;
    public static final int text_input_newpwd = 2131361932;
    public static final int text_input_oldpwd = 2131361933;
    public static final int text_loading = 2131361874;
    public static final int text_login_bind = 2131361925;
    public static final int text_login_findpwd = 2131361923;
    public static final int text_login_login = 2131361926;
    public static final int text_login_reg = 2131361924;
    public static final int text_login_target = 2131361922;
    public static final int text_login_title = 2131361917;
    public static final int text_modify_title = 2131361931;
    public static final int text_modify_user_submit = 2131361940;
    public static final int text_more_title = 2131361927;
    public static final int text_mycenter_checkversion = 2131361951;
    public static final int text_mycenter_clearcache = 2131361950;
    public static final int text_mycenter_mycenter = 2131361948;
    public static final int text_mycenter_recommendfriend = 2131361949;
    public static final int text_myprofile_avter = 2131361943;
    public static final int text_myprofile_bindedmobile = 2131361944;
    public static final int text_myprofile_changepwd = 2131361945;
    public static final int text_myprofile_logout = 2131361942;
    public static final int text_myprofile_logoutbtn = 2131361947;
    public static final int text_myprofile_thirdpartbind = 2131361946;
    public static final int text_myprofile_title = 2131361941;
    public static final int text_placehold_inputcode = 2131361936;
    public static final int text_placehold_inputmobile = 2131361935;
    public static final int text_placehold_inputname = 2131361934;
    public static final int text_product_detail_product = 2131361985;
    public static final int text_share_app = 2131361956;
    public static final int text_share_target = 2131361959;
    public static final int text_share_title = 2131361954;
    public static final int text_share_weibo = 2131361957;
    public static final int text_share_weixin = 2131361958;
    public static final int text_unbind = 2131361930;
    public static final int text_unlogin = 2131361928;
    public static final int text_update = 2131361877;
    public static final int text_versionup_omit = 2131361953;
    public static final int text_versionup_vesion = 2131361952;
    public static final int text_web_findpwd_title = 2131361961;
    public static final int text_web_reg_title = 2131361960;
    /**
     * tips_P2P sorts ahead of tips_bankcard_add_desc because uppercase letters come before
     * lowercase ones in character order. Its value, 2131361849, is 0x39.
     */
    public static final int tips_P2P = 2131361849;
    public static final int tips_bankcard_add_desc = 2131361846;
    public static final int tips_bankcard_list_bottom = 2131361864;
    public static final int tips_detail_borrow = 2131361855;
    public static final int tips_detail_fixdeposit = 2131361852;
    public static final int tips_detail_moneyfound = 2131361848;
    public static final int tips_detail_treasury = 2131361853;
    public static final int tips_finance = 2131361851;
    /**
     * The tips_input_ entries are phone 0x2C, password 0x2D and verify 0x2E, then verifycode at
     * 0x30. The index 0x2F between them belongs to title_input_please_choose, so the group is not
     * one unbroken run.
     */
    public static final int tips_input_password = 2131361837;
    public static final int tips_input_phone = 2131361836;
    public static final int tips_input_verify = 2131361838;
    public static final int tips_input_verifycode = 2131361840;
    public static final int tips_moneyfound = 2131361847;
    public static final int tips_safty = 2131361854;
    public static final int tips_setting_pwd_modify = 2131361865;
    public static final int tips_stock = 2131361850;
    /**
     * The title_activity_ strings sit at 0xD3 to 0xD5, while title_activity_splash, listed next,
     * sits far higher at 0xE6 (2131362022).
     */
    public static final int title_activity_information = 2131362003;
    public static final int title_activity_scan_camera = 2131362004;
    public static final int title_activity_show_result = 2131362005;
    public static final int title_activity_splash = 2131362022;
    /**
     * The title_..._desc strings are spread from title_setting at 0x11 upward;
     * title_bankcard_add_desc here is 2131361817 - 2131361792 = 25 = 0x19.
     */
    public static final int title_bankcard_add_desc = 2131361817;
    public static final int title_bankcard_desc = 2131361814;
    public static final int title_borrow_desc = 2131361841;
    public static final int title_buy_desc = 2131361822;
    public static final int title_creadit_mail_list_desc = 2131361829;
    public static final int title_creaditcard_add_desc = 2131361818;
    public static final int title_creaditcard_desc = 2131361815;
    public static final int title_creaditcard_login = 2131361816;
    public static final int title_creaditcard_verify_desc = 2131361845;
    public static final int title_customwealth_desc = 2131361842;
    public static final int title_feedback = 2131361832;
    public static final int title_financebank_desc = 2131361827;
    public static final int title_financelist_desc = 2131361828;
    public static final int title_fix_deposit = 2131361823;
    public static final int title_fund_desc = 2131361811;
    public static final int title_housefund_create_desc = 2131361844;
    public static final int title_input_please = 2131361830;
    public static final int title_input_please2 = 2131361831;
    public static final int title_input_please_choose = 2131361839;
    public static final int title_lockpassword_desc = 2131361843;
    public static final int title_moneyfound_desc = 2131361825;
    public static final int title_p2p_desc = 2131361824;
    public static final int title_platform_desc = 2131361812;
    public static final int title_platform_desc2 = 2131361813;
    public static final int title_resourcelist = 2131361810;
    public static final int title_safe = 2131361834;
    public static final int title_setting = 2131361809;
    public static final int title_setting_pwd_modify = 2131361833;
    public static final int title_stock_desc = 2131361826;
    public static final int title_treasury = 2131361819;
    public static final int title_treasury_rate = 2131361821;
    public static final int title_treasury_type = 2131361820;
    public static final int title_wealth_sort = 2131361835;
    /**
     * toast_bindaccount_username_hinttext and userpwd_hinttext are a consecutive pair, 0x6E and
     * 0x6F, matching their name order.
     */
    public static final int toast_bindaccount_username_hinttext = 2131361902;
    public static final int toast_bindaccount_userpwd_hinttext = 2131361903;
    public static final int toast_binduser_code_hinttext = 2131361910;
    public static final int toast_binduser_mobile_hinttext = 2131361909;
    public static final int toast_binduser_nick_hinttext = 2131361908;
    public static final int toast_binduser_passwd_hinttext = 2131361911;
    /**
     * toast_code, at 0xDC (2131362012), sits apart from the other toast_ entries, which lie
     * between 0x6C and 0xA3.
     */
    public static final int toast_code = 2131362012;
    public static final int toast_login_nullnick = 2131361918;
    public static final int toast_login_nullpwd = 2131361919;
    public static final int toast_modify_bindmobile_success = 2131361939;
    public static final int toast_modify_name_success = 2131361937;
    public static final int toast_modify_password_success = 2131361938;
    public static final int toast_share_success = 2131361955;
    /**
     * unknow_card_type keeps its spelling as it stands. It is 0xE5, the last of a run that
     * includes card_num_hint 0xDF, confirm 0xE0, bank_name 0xE1, bank_code 0xE2, card_name 0xE3
     * and card_type 0xE4.
     */
    public static final int unknow_card_type = 2131362021;
    public static final int upload_feedback = 2131361973;
    /**
     * upload_hint is last by name but its value is only 0xB6 (2131361974), one above
     * upload_feedback at 0xB5.
     */
    public static final int upload_hint = 2131361974;
}
