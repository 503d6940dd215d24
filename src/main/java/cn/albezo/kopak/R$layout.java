/*
 * Maps each layout name to a fixed int ID in Android's resource ID layout. The top byte 0x7F marks
 * the app package, the next byte 0x03 is the resource type that every field here shares, and the
 * low 16 bits are the entry index. The fields run from 0x7F030000 to 0x7F030093 in the same order
 * as their names, so each value is exactly one more than the field above it. The class holds no
 * state and no methods; other code only reads these constants. Each field is a static final int
 * set from a literal, so it is a compile-time constant that Java copies into every class that uses
 * it. A changed value therefore reaches callers only when they are recompiled.
 */
package cn.albezo.kopak;

/**
 * Final, with only constant fields, so it cannot be subclassed and its 148 IDs are read straight
 * through the class name. Being compile-time constants, the fields can also serve as case labels
 * in a switch over a layout ID.
 */
public final class R$layout
{
    /**
     * Lowest ID of the type: 2130903040 is 0x7F030000, entry index 0. Any later field's index is
     * its distance from this value; for example, frag_home is 2130903113 - 2130903040 = 73 = 0x49.
     */
    public static final int activity_scan_camera = 2130903040;
    public static final int activity_show_result = 2130903041;
    public static final int chart_custom_marker_view = 2130903042;
    public static final int common_listview_head_gap = 2130903043;
    public static final int create_wealth_item_layout = 2130903044;
    public static final int cube_ptr_classic_default_header = 2130903045;
    public static final int cube_ptr_simple_loading = 2130903046;
    public static final int custom_home_refresh_layout = 2130903047;
    public static final int custom_keyborad_layout = 2130903048;
    public static final int custom_marker_stock_view = 2130903049;
    public static final int custom_marker_view = 2130903050;
    public static final int detail_bankcard = 2130903051;
    public static final int detail_borrow = 2130903052;
    public static final int detail_creaditmail = 2130903053;
    public static final int detail_creaditmail_new = 2130903054;
    public static final int detail_financeproduct = 2130903055;
    public static final int detail_fixdeposit = 2130903056;
    public static final int detail_fund = 2130903057;
    public static final int detail_hexun = 2130903058;
    public static final int detail_hexun_item_layout = 2130903059;
    public static final int detail_housefund = 2130903060;
    public static final int detail_houseloan = 2130903061;
    public static final int detail_houseloan_item = 2130903062;
    public static final int detail_item_layout = 2130903063;
    public static final int detail_moneyfund = 2130903064;
    public static final int detail_other = 2130903065;
    public static final int detail_p2p = 2130903066;
    public static final int detail_stock = 2130903067;
    /**
     * The three dialog_ layouts sit at consecutive indices 0x1C to 0x1E (2130903068 to
     * 2130903070). That is only because their names sort together, not because of any grouping by
     * use, so no code should treat such a run as a range.
     */
    public static final int dialog_progress = 2130903068;
    public static final int dialog_share_layout = 2130903069;
    public static final int dialog_verifycode_layout = 2130903070;
    public static final int emptywealth_layout = 2130903071;
    /**
     * farg_treasurylist keeps its spelling as it stands. Because of that spelling it sorts between
     * emptywealth_layout and the frag_ names, so its ID 2130903072 (0x7F030020) sits just before
     * the frag_ block.
     */
    public static final int farg_treasurylist = 2130903072;
    /**
     * The frag_ block starts here at 2130903073 (0x7F030021) and ends with frag_wealthlist at
     * 2130903155 (0x7F030073). That is 83 consecutive entries, all ordered by name.
     */
    public static final int frag_addbankcardccount = 2130903073;
    public static final int frag_addbankcardwealth = 2130903074;
    public static final int frag_addborrow = 2130903075;
    public static final int frag_addcreaditaccount = 2130903076;
    public static final int frag_addcustomwealth = 2130903077;
    public static final int frag_addfixeddeposititem = 2130903078;
    public static final int frag_addhousefund = 2130903079;
    public static final int frag_addhousefund_edit_item = 2130903080;
    public static final int frag_addp2pitem = 2130903081;
    public static final int frag_addtreasury = 2130903082;
    public static final int frag_addwealthitem = 2130903083;
    public static final int frag_articlehome = 2130903084;
    public static final int frag_bankcard_home = 2130903085;
    public static final int frag_bankcard_list = 2130903086;
    public static final int frag_chart = 2130903087;
    public static final int frag_chart2 = 2130903088;
    public static final int frag_chart3 = 2130903089;
    public static final int frag_checkmobile = 2130903090;
    /**
     * frag_checkmobile_bak is a separate entry, 0x7F030033, next to frag_checkmobile at
     * 0x7F030032. Code picks a layout only by which field it names, so the two fields are not
     * interchangeable even though their names and values are close.
     */
    public static final int frag_checkmobile_bak = 2130903091;
    public static final int frag_creadit_intergal_item = 2130903092;
    public static final int frag_creadit_login_mail_list = 2130903093;
    public static final int frag_creadit_new_login = 2130903094;
    public static final int frag_creaditbill_alarm = 2130903095;
    public static final int frag_creaditbill_detail = 2130903096;
    public static final int frag_creaditbill_integral = 2130903097;
    public static final int frag_creaditcard_email_login = 2130903098;
    public static final int frag_creaditcard_home = 2130903099;
    public static final int frag_creaditcard_verify = 2130903100;
    public static final int frag_creaditdetail_list_item = 2130903101;
    public static final int frag_create_common = 2130903102;
    public static final int frag_createlockscreen = 2130903103;
    public static final int frag_createmortgage = 2130903104;
    public static final int frag_createmortgage_post = 2130903105;
    public static final int frag_createplatform_product = 2130903106;
    public static final int frag_dashboard = 2130903107;
    public static final int frag_finance_bank_item = 2130903108;
    public static final int frag_finance_list = 2130903109;
    public static final int frag_financebank_list = 2130903110;
    public static final int frag_fundlist = 2130903111;
    public static final int frag_globalsearch = 2130903112;
    /**
     * frag_home, at 0x7F030049, is a separate resource from home further down at 0x7F03006D
     * (2130903157). A similar name does not mean the same layout.
     */
    public static final int frag_home = 2130903113;
    public static final int frag_housefundcitylist = 2130903114;
    public static final int frag_housefunditem = 2130903115;
    public static final int frag_input_money = 2130903116;
    public static final int frag_jpushdialog = 2130903117;
    public static final int frag_login = 2130903118;
    public static final int frag_moneyfund_list = 2130903119;
    public static final int frag_news = 2130903120;
    public static final int frag_news_content_segment = 2130903121;
    public static final int frag_news_detail = 2130903122;
    public static final int frag_news_image = 2130903123;
    public static final int frag_newsdetail_comment = 2130903124;
    public static final int frag_p2p_list_item = 2130903125;
    public static final int frag_p2plist = 2130903126;
    public static final int frag_platform_home = 2130903127;
    public static final int frag_platform_product_list = 2130903128;
    public static final int frag_platform_search = 2130903129;
    public static final int frag_platformitem = 2130903130;
    public static final int frag_platformsub_list = 2130903131;
    public static final int frag_rankdetail = 2130903132;
    public static final int frag_register = 2130903133;
    public static final int frag_resetpwd = 2130903134;
    public static final int frag_resourcegrid_item = 2130903135;
    public static final int frag_resourcelist = 2130903136;
    public static final int frag_resourcelist_item = 2130903137;
    public static final int frag_safe = 2130903138;
    public static final int frag_safe_item = 2130903139;
    public static final int frag_search_list = 2130903140;
    public static final int frag_setting = 2130903141;
    public static final int frag_setting_feedback = 2130903142;
    public static final int frag_setting_protocol = 2130903143;
    public static final int frag_setting_pwd_modify = 2130903144;
    public static final int frag_stock_item = 2130903145;
    public static final int frag_stock_list = 2130903146;
    public static final int frag_stock_tag_item_view = 2130903147;
    public static final int frag_treasury_item = 2130903148;
    public static final int frag_unlockscreen = 2130903149;
    public static final int frag_userlogin = 2130903150;
    public static final int frag_versionup = 2130903151;
    public static final int frag_wealth_sort = 2130903152;
    public static final int frag_wealth_sort_item = 2130903153;
    public static final int frag_wealthdetail = 2130903154;
    public static final int frag_wealthlist = 2130903155;
    /**
     * The first entry after the frag_ block: 2130903156 - 2130903040 = 116 = 0x74.
     */
    public static final int guideaction_layout = 2130903156;
    public static final int home = 2130903157;
    public static final int home_bottom_welcome = 2130903158;
    public static final int layout_menu = 2130903159;
    public static final int layout_msg = 2130903160;
    public static final int list_addwealth_item = 2130903161;
    public static final int list_article_item = 2130903162;
    public static final int list_moneyfund_item = 2130903163;
    public static final int list_news_item = 2130903164;
    public static final int listview_empty_view = 2130903165;
    public static final int listview_error_view = 2130903166;
    public static final int listview_loading_view = 2130903167;
    public static final int listview_tips_view = 2130903168;
    public static final int menu = 2130903169;
    public static final int menu_grid_item = 2130903170;
    public static final int msg_recommend_app_item_layout = 2130903171;
    public static final int msgcenter_listitem = 2130903172;
    public static final int overlay = 2130903173;
    /**
     * The horizontal and vertical pull_to_refresh headers are separate entries, 0x7F030086 and
     * 0x7F030087. Choosing the orientation means choosing the field; no value is derived from
     * another.
     */
    public static final int pull_to_refresh_header_horizontal = 2130903174;
    public static final int pull_to_refresh_header_vertical = 2130903175;
    public static final int rank_detail_head_layout = 2130903176;
    public static final int rank_detail_list_item = 2130903177;
    public static final int rank_list_item_layout = 2130903178;
    public static final int search_view_layout = 2130903179;
    /**
     * search_view_layout_bak (0x7F03008C) is its own ID, one above search_view_layout
     * (0x7F03008B), and is used only where it is named directly.
     */
    public static final int search_view_layout_bak = 2130903180;
    public static final int seekbar_fixstep = 2130903181;
    public static final int setting_item_layout = 2130903182;
    public static final int slidemenu_listitem = 2130903183;
    public static final int slidingmenumain = 2130903184;
    public static final int splash_layout = 2130903185;
    public static final int wealth_detail_panel = 2130903186;
    /**
     * Highest ID of the type: 2130903187 - 2130903040 = 147 = 0x93. Together with index 0 that
     * makes the 148 entries declared above.
     */
    public static final int widget_wealth = 2130903187;
}
