/*
 * Declares a fixed table of named int constants and nothing else: no methods, no instance state
 * and no logic. Code elsewhere can refer to a name here instead of writing the number, so the name
 * is the handle a maintainer edits against and the number is what is compared at run time. Each
 * field is a public static final int with a literal initializer, which makes it a Java
 * compile-time constant: javac copies the value into every class that reads it, so a changed value
 * reaches only callers that are recompiled. The class declares 772 fields, with values from
 * 2131492864 (gridview) to 2131493635 (iv_change_flag).
 */
package cn.albezo.kopak;

/**
 * Final, so no subclass can add to or shadow the table. No constructor is declared, so Java
 * supplies a public no-argument one, but an instance would hold nothing because every member is
 * static. Declaration order follows neither value order nor, at every point, strict name order, so
 * neither can be relied on to find neighbours; search by name or by value instead. Every value is
 * positive and fits in an int with room to spare: 2147483647 minus the largest value, 2131493635,
 * leaves 15990012.
 */
public final class R$id {
    /**
     * Declared first because the uppercase 'O' (code 79) sorts before every lowercase letter in
     * character order. Its value is not the lowest: 2131492927 lies between tips at 2131492881 and
     * re_c at 2131492908 on one side and bg at 2131492929 on the other, so first place in the
     * listing says nothing about the number.
     */
    public static final int OK_show = 2131492927;
    /**
     * The three addwealth_ fields hold 2131493518, 2131493519 and 2131493520, so here name order
     * and value order agree. That match is local to this group and does not hold across the class.
     */
    public static final int addwealth_image = 2131493518;
    public static final int addwealth_incadate = 2131493519;
    public static final int addwealth_name = 2131493520;
    public static final int arrow = 2131493091;
    public static final int back = 2131493362;
    public static final int back_camera = 2131492910;
    public static final int bank_code_view = 2131492924;
    public static final int bank_name_view = 2131492923;
    public static final int bg = 2131492929;
    public static final int bluringview = 2131493501;
    /**
     * Value 2131492885 begins a run of seven consecutive values: both 885, disabled 886,
     * manualOnly 887, pullDownFromTop 888, pullFromEnd 889, pullFromStart 890 and pullUpFromBottom
     * 891. These names are declared far apart, so consecutive values do not imply adjacent
     * declarations. A lookup that checks a value against one of these must use the exact constant
     * and not a neighbour's.
     */
    public static final int both = 2131492885;
    public static final int bottom = 2131492906;
    public static final int btn_clear_search_text = 2131493581;
    public static final int cakeSurfaceView1 = 2131493167;
    public static final int card_name_view = 2131492925;
    public static final int card_type_view = 2131492926;
    public static final int chart1 = 2131492990;
    /**
     * clickRemove is 2131492899 and flingRemove is 2131492900, and the values continue with onDown
     * 901, onLongPress 902 and onMove 903. The five names are scattered alphabetically but their
     * values run without a gap.
     */
    public static final int clickRemove = 2131492899;
    public static final int container = 2131493000;
    public static final int container_1 = 2131493292;
    public static final int container_2 = 2131493293;
    /**
     * content is 2131492877, part of an unbroken run that goes on with empty 878, error 879,
     * loading 880 and tips 881. Code that switches over these names compares exact ints, so two
     * case labels with the same value would be rejected at compile time.
     */
    public static final int content = 2131492877;
    public static final int creadit_bill_detail_circle = 2131493268;
    public static final int creadit_bill_detail_date = 2131493272;
    public static final int creadit_bill_detail_des = 2131493273;
    public static final int creadit_bill_detail_line_down = 2131493270;
    public static final int creadit_bill_detail_line_up = 2131493269;
    public static final int creadit_bill_detail_money = 2131493271;
    /**
     * Character-by-character ordering places custom_key_10 (2131492956) directly after
     * custom_key_1 (2131492947). The values still rise in numeric key order, 1 through 10 map to
     * 947 through 956, so the key after custom_key_1 by value is custom_key_2 at 948 and not the
     * next declared line.
     */
    public static final int custom_key_1 = 2131492947;
    public static final int custom_key_10 = 2131492956;
    public static final int custom_key_2 = 2131492948;
    public static final int custom_key_3 = 2131492949;
    public static final int custom_key_4 = 2131492950;
    public static final int custom_key_5 = 2131492951;
    public static final int custom_key_6 = 2131492952;
    public static final int custom_key_7 = 2131492953;
    public static final int custom_key_8 = 2131492954;
    public static final int custom_key_9 = 2131492955;
    /**
     * In the detail_bankcard group detail_bankcard_tips (2131492960) is declared after
     * detail_bankcard_container_ll (2131492961) even though its value is one lower. Name order
     * wins over value order in the listing.
     */
    public static final int detail_bankcard_1 = 2131492958;
    public static final int detail_bankcard_2 = 2131492959;
    public static final int detail_bankcard_container_ll = 2131492961;
    public static final int detail_bankcard_tips = 2131492960;
    /**
     * detail_borrow_btn is 2131492965 and detail_borrow_button_rl is 2131492964. In name order the
     * shorter "btn" comes first, but by value the "button_rl" entry is lower, so the two orders
     * cross within the group.
     */
    public static final int detail_borrow_1 = 2131492962;
    public static final int detail_borrow_2 = 2131492963;
    public static final int detail_borrow_btn = 2131492965;
    public static final int detail_borrow_button_rl = 2131492964;
    public static final int detail_borrow_tips = 2131492966;
    public static final int detail_bottom_line = 2131492939;
    /**
     * The detail_creadit_new fields run head 972, progressview 973, restoflimit 974, cardlimit 975
     * and contanier 976. Sorted by name, cardlimit comes first even though it holds the
     * second-highest value of the five.
     */
    public static final int detail_creadit_new_cardlimit = 2131492975;
    public static final int detail_creadit_new_contanier = 2131492976;
    public static final int detail_creadit_new_head = 2131492972;
    public static final int detail_creadit_new_progressview = 2131492973;
    public static final int detail_creadit_new_restoflimit = 2131492974;
    /**
     * The detail_creaditmail group counts down as declared: check 971, post 970, send 969, time
     * 968, title 967. The lowest value goes with the last name in the group.
     */
    public static final int detail_creaditmail_check = 2131492971;
    public static final int detail_creaditmail_post = 2131492970;
    public static final int detail_creaditmail_send = 2131492969;
    public static final int detail_creaditmail_time = 2131492968;
    public static final int detail_creaditmail_title = 2131492967;
    public static final int detail_financeproduct_1 = 2131492977;
    public static final int detail_financeproduct_2 = 2131492978;
    public static final int detail_financeproduct_3 = 2131492979;
    public static final int detail_financeproduct_4 = 2131492980;
    public static final int detail_financeproduct_5 = 2131492981;
    public static final int detail_financeproduct_6 = 2131492982;
    public static final int detail_financeproduct_7 = 2131492983;
    public static final int detail_financeproduct_8 = 2131492984;
    public static final int detail_fixdeposit_1 = 2131492985;
    public static final int detail_fixdeposit_2 = 2131492986;
    public static final int detail_fixdeposit_3 = 2131492987;
    public static final int detail_fixdeposit_4 = 2131492988;
    public static final int detail_fixdesposit_tips = 2131492989;
    /**
     * detail_fund_6 (2131492993) and detail_fund_7 (2131492994) sit numerically between
     * detail_fund_1 (2131492992) and detail_fund_2 (2131492995). The numeric suffix therefore does
     * not follow value order, and code must not derive one fund field from another by adding to a
     * value.
     */
    public static final int detail_fund_1 = 2131492992;
    public static final int detail_fund_2 = 2131492995;
    public static final int detail_fund_3 = 2131492996;
    public static final int detail_fund_4 = 2131492997;
    public static final int detail_fund_5 = 2131492998;
    public static final int detail_fund_6 = 2131492993;
    public static final int detail_fund_7 = 2131492994;
    public static final int detail_fund_tips = 2131492999;
    /**
     * detail_housefund_1 to _3 hold 2131493005 to 2131493007 and detail_housefund_container_ll
     * holds 2131493008, a run of four. It comes right after detail_right_bottom_text at
     * 2131493004.
     */
    public static final int detail_housefund_1 = 2131493005;
    public static final int detail_housefund_2 = 2131493006;
    public static final int detail_housefund_3 = 2131493007;
    public static final int detail_housefund_container_ll = 2131493008;
    /**
     * Within detail_houseloan the values are head 2131493009, title 010, progressbar 011 and desc
     * 012, and contanier is 017. The gap from 013 to 016 is taken by tv1 to tv4, which are
     * declared hundreds of lines further down.
     */
    public static final int detail_houseloan_contanier = 2131493017;
    public static final int detail_houseloan_desc = 2131493012;
    public static final int detail_houseloan_head = 2131493009;
    public static final int detail_houseloan_progressbar = 2131493011;
    public static final int detail_houseloan_title = 2131493010;
    public static final int detail_left_bottom_text = 2131493002;
    public static final int detail_left_remind_point = 2131493019;
    public static final int detail_left_text = 2131492933;
    public static final int detail_left_top_text = 2131493001;
    public static final int detail_moneyfund_1 = 2131493021;
    public static final int detail_moneyfund_2 = 2131493022;
    public static final int detail_moneyfund_btn_loading_iv = 2131493024;
    public static final int detail_moneyfund_btn_relative = 2131493023;
    public static final int detail_moneyfund_btn_submit_text = 2131493025;
    public static final int detail_other_1 = 2131493027;
    public static final int detail_other_2 = 2131493028;
    public static final int detail_p2p_1 = 2131493029;
    public static final int detail_p2p_2 = 2131493030;
    public static final int detail_p2p_3 = 2131493031;
    public static final int detail_p2p_4 = 2131493032;
    public static final int detail_p2p_5 = 2131493033;
    public static final int detail_p2p_6 = 2131493034;
    public static final int detail_right_arrow = 2131492937;
    public static final int detail_right_bottom_text = 2131493004;
    public static final int detail_right_edit_text = 2131492934;
    public static final int detail_right_icon = 2131493020;
    public static final int detail_right_text = 2131492935;
    public static final int detail_right_text_unit = 2131492936;
    public static final int detail_right_top_text = 2131493003;
    public static final int detail_stock_1 = 2131493035;
    public static final int detail_stock_2 = 2131493036;
    public static final int detail_stock_3 = 2131493037;
    public static final int detail_stock_4 = 2131493038;
    public static final int detail_stock_5 = 2131493039;
    /**
     * detail_stock_ll_amount is 2131492991, well apart from the other detail_stock fields at
     * 2131493035 to 2131493040. Numerically it lies between chart1 (990) and detail_fund_1 (992),
     * so a shared name prefix does not mean shared values.
     */
    public static final int detail_stock_ll_amount = 2131492991;
    public static final int detail_stock_tips = 2131493040;
    public static final int detail_top_line = 2131492938;
    /**
     * dgv_scale_tag (2131492869) is declared before dgv_wobble_tag (2131492868) although it is one
     * higher. Both are among the lowest values in the table, after gridview 864, webview 865,
     * scrollview 866 and selected_view 867.
     */
    public static final int dgv_scale_tag = 2131492869;
    public static final int dgv_wobble_tag = 2131492868;
    public static final int dialog_edit_unit = 2131493051;
    public static final int dialog_share_weibo = 2131493048;
    public static final int dialog_share_weixin = 2131493046;
    public static final int dialog_share_weixin_timeline = 2131493047;
    public static final int dialog_status_text = 2131493045;
    /**
     * dialog_verify_code_cancel is 2131493052 and confirm is 053, while dialog_verify_code_edit is
     * 050 and iv is 049. The four form a run from 049 to 053 with dialog_edit_unit at 051 in the
     * middle.
     */
    public static final int dialog_verify_code_cancel = 2131493052;
    public static final int dialog_verify_code_confirm = 2131493053;
    public static final int dialog_verify_code_edit = 2131493050;
    public static final int dialog_verify_code_iv = 2131493049;
    public static final int disabled = 2131492886;
    public static final int drag_handle = 2131493489;
    public static final int drag_sort_item_desc = 2131493491;
    public static final int drag_sort_item_name = 2131493490;
    public static final int dragsort_listview = 2131493488;
    public static final int eject_btn = 2131492913;
    public static final int empty = 2131492878;
    public static final int error = 2131492879;
    public static final int et_search = 2131493580;
    public static final int fixstep_seekbar = 2131493586;
    public static final int fixstep_seekbar_down_ll = 2131493587;
    public static final int fixstep_seekbar_up_rl = 2131493585;
    public static final int fl_inner = 2131493561;
    public static final int flash_camera = 2131492911;
    public static final int flingRemove = 2131492900;
    public static final int flip = 2131492892;
    public static final int flowLayout = 2131493325;
    /**
     * In this group the spellings frag_addbankcardaccont_ and frag_addbankcardaccount_ both
     * appear. Since 't' sorts before 'u', every "accont" name is listed ahead of every "account"
     * name, while their values interleave. For example, code_linear is 068 and code_edit is 070.
     */
    public static final int frag_addbankcardaccont_code_linear = 2131493068;
    public static final int frag_addbankcardaccont_logo_iv = 2131493061;
    public static final int frag_addbankcardaccont_logo_rl = 2131493060;
    public static final int frag_addbankcardaccont_username_linear = 2131493062;
    public static final int frag_addbankcardaccont_userpass_linear = 2131493065;
    public static final int frag_addbankcardaccount_code_edit = 2131493070;
    public static final int frag_addbankcardaccount_code_iv = 2131493071;
    public static final int frag_addbankcardaccount_loding_iv = 2131493073;
    public static final int frag_addbankcardaccount_name_edit = 2131493064;
    public static final int frag_addbankcardaccount_nav = 2131493059;
    public static final int frag_addbankcardaccount_pwd_edit = 2131493067;
    public static final int frag_addbankcardaccount_submit_btn = 2131493072;
    /**
     * frag_addbankcardaccount_tips (2131493074) is declared before frag_addbankcardaccount_safe
     * (2131493075), which breaks name order because "safe" sorts before "tips". Here the listing
     * follows ascending value, which shows that neither order holds across the whole class.
     */
    public static final int frag_addbankcardaccount_tips = 2131493074;
    public static final int frag_addbankcardaccount_safe = 2131493075;
    public static final int frag_addbankcardwealth_bank_rl = 2131493077;
    public static final int frag_addbankcardwealth_bank_text = 2131493079;
    public static final int frag_addbankcardwealth_card_edit = 2131493081;
    public static final int frag_addbankcardwealth_money_edit = 2131493083;
    public static final int frag_addbankcardwealth_nav = 2131493076;
    public static final int frag_addbankcardwealth_tv1 = 2131493078;
    public static final int frag_addbankcardwealth_tv2 = 2131493080;
    public static final int frag_addbankcardwealth_tv3 = 2131493082;
    /**
     * In frag_addborrow the values run from nav 2131493084 to person 2131493093, ten in a row. One
     * value in that range, 2131493091, belongs to arrow, which is declared near the top of the
     * class.
     */
    public static final int frag_addborrow_contact_name = 2131493092;
    public static final int frag_addborrow_contact_rl = 2131493090;
    public static final int frag_addborrow_head_left_text = 2131493086;
    public static final int frag_addborrow_head_ll = 2131493085;
    public static final int frag_addborrow_head_right_text = 2131493087;
    public static final int frag_addborrow_money_edit = 2131493089;
    public static final int frag_addborrow_money_rl = 2131493088;
    public static final int frag_addborrow_nav = 2131493084;
    public static final int frag_addborrow_person = 2131493093;
    /**
     * The frag_addcreaditcard fields hold 2131493253 to 2131493257. That places them between
     * frag_creaditcard_emaillogin_nav (252) and frag_creaditcardhome_nav (258) by value, even
     * though their names sort much earlier.
     */
    public static final int frag_addcreaditcard_delete = 2131493255;
    public static final int frag_addcreaditcard_name_edit = 2131493254;
    public static final int frag_addcreaditcard_pwd_edit = 2131493257;
    public static final int frag_addcreaditcard_username_rl = 2131493253;
    public static final int frag_addcreaditcardaccont_userpass_linear = 2131493256;
    public static final int frag_addcreaditcardwealth_bank_rl = 2131493095;
    public static final int frag_addcreaditcardwealth_bank_text = 2131493097;
    public static final int frag_addcreaditcardwealth_card_edit = 2131493099;
    public static final int frag_addcreaditcardwealth_money_edit = 2131493101;
    public static final int frag_addcreaditcardwealth_nav = 2131493094;
    public static final int frag_addcreaditcardwealth_tv1 = 2131493096;
    public static final int frag_addcreaditcardwealth_tv2 = 2131493098;
    public static final int frag_addcreaditcardwealth_tv3 = 2131493100;
    /**
     * In frag_addcustomwealth, nav is 2131493102, the name, money and rate edits are 103, 104 and
     * 105, the begin_time pair is 106 and 107, and the begin_during pair is 108 and 109. Each _rl
     * value is one below its matching _text or _tv value.
     */
    public static final int frag_addcustomwealth_begin_during_rl = 2131493108;
    public static final int frag_addcustomwealth_begin_during_text = 2131493109;
    public static final int frag_addcustomwealth_begin_time_rl = 2131493106;
    public static final int frag_addcustomwealth_begin_time_tv = 2131493107;
    public static final int frag_addcustomwealth_money_edit = 2131493104;
    public static final int frag_addcustomwealth_name_edit = 2131493103;
    public static final int frag_addcustomwealth_nav = 2131493102;
    public static final int frag_addcustomwealth_rate_edit = 2131493105;
    /**
     * The frag_addfixeddeposit fields run from nav 2131493110 to money_edit 2131493117, with
     * seekbar at 111. The date pair at 112 and 113 comes before the bank pair at 114 and 115,
     * which is the reverse of their name order.
     */
    public static final int frag_addfixeddeposit_bank_rl = 2131493114;
    public static final int frag_addfixeddeposit_bank_text = 2131493115;
    public static final int frag_addfixeddeposit_date_rl = 2131493112;
    public static final int frag_addfixeddeposit_date_text = 2131493113;
    public static final int frag_addfixeddeposit_money_edit = 2131493117;
    public static final int frag_addfixeddeposit_money_rl = 2131493116;
    public static final int frag_addfixeddeposit_nav = 2131493110;
    public static final int frag_addfixeddeposit_seekbar = 2131493111;
    public static final int frag_addhousefund_container = 2131493119;
    public static final int frag_addhousefund_item_code_iv = 2131493125;
    public static final int frag_addhousefund_item_edit = 2131493124;
    public static final int frag_addhousefund_item_icon = 2131493123;
    public static final int frag_addhousefund_item_line = 2131493126;
    public static final int frag_addhousefund_loading_iv = 2131493121;
    public static final int frag_addhousefund_nav = 2131493118;
    public static final int frag_addhousefund_submit_btn = 2131493120;
    public static final int frag_addhousefund_workeraccount_linear = 2131493122;
    public static final int frag_additem_desc_text = 2131493145;
    public static final int frag_additem_edit = 2131493144;
    /**
     * The frag_addp2p fields run from nav 2131493127 to begin_type_tv 2131493137 without a break,
     * eleven values. Sorting puts begin_during_edit ahead of nav even though nav holds the lowest
     * value.
     */
    public static final int frag_addp2p_begin_during_edit = 2131493135;
    public static final int frag_addp2p_begin_during_rl = 2131493134;
    public static final int frag_addp2p_begin_time_rl = 2131493132;
    public static final int frag_addp2p_begin_time_tv = 2131493133;
    public static final int frag_addp2p_begin_type_rl = 2131493136;
    public static final int frag_addp2p_begin_type_tv = 2131493137;
    public static final int frag_addp2p_money_edit = 2131493130;
    public static final int frag_addp2p_nav = 2131493127;
    public static final int frag_addp2p_platform_edit = 2131493129;
    public static final int frag_addp2p_platform_rl = 2131493128;
    public static final int frag_addp2p_rate_edit = 2131493131;
    public static final int frag_addwealthitem_nav = 2131493143;
    public static final int frag_articlehome_head_left_text = 2131493148;
    public static final int frag_articlehome_head_ll = 2131493147;
    public static final int frag_articlehome_head_right_text = 2131493149;
    public static final int frag_articlehome_nav = 2131493146;
    public static final int frag_articlelist = 2131493151;
    public static final int frag_bankcardhome_auto = 2131493155;
    public static final int frag_bankcardhome_nav = 2131493154;
    public static final int frag_bankcardhome_self = 2131493159;
    public static final int frag_bankcardlist_listview = 2131493165;
    public static final int frag_bankcardlist_nav = 2131493164;
    /**
     * The frag_chart values run from nav 2131493166 to hud_desc2 2131493194. cakeSurfaceView1 at
     * 167 and mScrollView at 176 fall inside that range despite their unrelated names.
     */
    public static final int frag_chart_bar = 2131493185;
    public static final int frag_chart_bar_desc = 2131493184;
    public static final int frag_chart_bar_ll = 2131493183;
    /**
     * The risk totals pair each circle with the next value: lowrisk circle 168 and total 169,
     * midrisk circle 170 and total 171, highrisk circle 172 and total 173. That is the order by
     * value even though the names sort high, low, mid.
     */
    public static final int frag_chart_highrisk_circle = 2131493172;
    public static final int frag_chart_highrisk_total = 2131493173;
    public static final int frag_chart_hud_dashboard = 2131493190;
    public static final int frag_chart_hud_desc = 2131493193;
    public static final int frag_chart_hud_desc2 = 2131493194;
    public static final int frag_chart_hud_mask = 2131493192;
    public static final int frag_chart_hud_needle = 2131493191;
    public static final int frag_chart_hud_rl = 2131493189;
    public static final int frag_chart_lowrisk_circle = 2131493168;
    public static final int frag_chart_lowrisk_total = 2131493169;
    public static final int frag_chart_midrisk_circle = 2131493170;
    public static final int frag_chart_midrisk_total = 2131493171;
    public static final int frag_chart_nav = 2131493166;
    /**
     * frag_chart_pie is 2131493174 and frag_chart_pie_desc is 175, but pie_ll is 177, pie_desc1 is
     * 178, desc2 is 179, and the center group runs 180 to 182. Value 176 belongs to mScrollView.
     */
    public static final int frag_chart_pie = 2131493174;
    public static final int frag_chart_pie_center_desc1 = 2131493181;
    public static final int frag_chart_pie_center_desc2 = 2131493182;
    public static final int frag_chart_pie_center_ll = 2131493180;
    public static final int frag_chart_pie_desc = 2131493175;
    public static final int frag_chart_pie_desc1 = 2131493178;
    public static final int frag_chart_pie_desc2 = 2131493179;
    public static final int frag_chart_pie_ll = 2131493177;
    public static final int frag_chart_progress = 2131493188;
    public static final int frag_chart_progress_desc = 2131493187;
    public static final int frag_chart_progress_ll = 2131493186;
    public static final int frag_checkmobile_checkbox = 2131493200;
    public static final int frag_checkmobile_logo = 2131493196;
    public static final int frag_checkmobile_mobileedit = 2131493198;
    public static final int frag_checkmobile_nav = 2131493195;
    public static final int frag_checkmobile_nextbtn = 2131493199;
    public static final int frag_checkmobile_tips = 2131493201;
    public static final int frag_creadit_intergal_item_left = 2131493203;
    public static final int frag_creadit_intergal_item_left_img = 2131493204;
    public static final int frag_creadit_intergal_item_right = 2131493205;
    public static final int frag_creadit_intergal_item_right_arrow = 2131493207;
    public static final int frag_creadit_intergal_item_right_name = 2131493206;
    public static final int frag_creadit_intergal_item_top_line = 2131493208;
    public static final int frag_creadit_mail_list_lv = 2131493210;
    public static final int frag_creadit_mail_list_nav = 2131493209;
    /**
     * In frag_creadit_new_login, name_edit (212), name_edit_suffix (213), userpass_linear (214)
     * and pwd_edit (215) come before code_bottom_line (216), code_linear (217) and code_edit
     * (218). The code group is declared first alphabetically but holds the higher values.
     */
    public static final int frag_creadit_new_login_code_bottom_line = 2131493216;
    public static final int frag_creadit_new_login_code_edit = 2131493218;
    public static final int frag_creadit_new_login_code_linear = 2131493217;
    public static final int frag_creadit_new_login_loding_iv = 2131493220;
    public static final int frag_creadit_new_login_name_edit = 2131493212;
    public static final int frag_creadit_new_login_name_edit_suffix = 2131493213;
    public static final int frag_creadit_new_login_nav = 2131493211;
    public static final int frag_creadit_new_login_pwd_edit = 2131493215;
    public static final int frag_creadit_new_login_submit_btn = 2131493219;
    public static final int frag_creadit_new_login_tips = 2131493221;
    public static final int frag_creadit_new_login_userpass_linear = 2131493214;
    /**
     * The frag_creaditbill_alarm values run from header 2131493222 to pay_max 2131493235. Here
     * pay_min (234) is lower than pay_max (235), and the listing shows pay_max first because 'a'
     * sorts before 'i'.
     */
    public static final int frag_creaditbill_alarm_bg = 2131493229;
    public static final int frag_creaditbill_alarm_bottom_tip_iv = 2131493233;
    public static final int frag_creaditbill_alarm_date = 2131493226;
    public static final int frag_creaditbill_alarm_day = 2131493230;
    public static final int frag_creaditbill_alarm_day_tips = 2131493231;
    public static final int frag_creaditbill_alarm_ear = 2131493228;
    public static final int frag_creaditbill_alarm_header = 2131493222;
    public static final int frag_creaditbill_alarm_nav = 2131493223;
    public static final int frag_creaditbill_alarm_pay_max = 2131493235;
    public static final int frag_creaditbill_alarm_pay_min = 2131493234;
    public static final int frag_creaditbill_alarm_repay = 2131493224;
    public static final int frag_creaditbill_alarm_repay_btn = 2131493232;
    public static final int frag_creaditbill_alarm_rl = 2131493227;
    public static final int frag_creaditbill_alarm_switch = 2131493225;
    public static final int frag_creaditbill_detial_checkemail = 2131493242;
    public static final int frag_creaditbill_detial_header = 2131493236;
    public static final int frag_creaditbill_detial_help = 2131493240;
    public static final int frag_creaditbill_detial_listview = 2131493241;
    public static final int frag_creaditbill_detial_nav = 2131493237;
    public static final int frag_creaditbill_detial_repay = 2131493238;
    public static final int frag_creaditbill_detial_switch = 2131493239;
    public static final int frag_creaditbill_integral_container = 2131493248;
    public static final int frag_creaditbill_integral_exchange_worth = 2131493246;
    public static final int frag_creaditbill_integral_integral_worth = 2131493247;
    public static final int frag_creaditbill_integral_mall = 2131493249;
    public static final int frag_creaditbill_integral_nav = 2131493243;
    public static final int frag_creaditbill_integral_promot = 2131493250;
    public static final int frag_creaditbill_integral_rl = 2131493244;
    public static final int frag_creaditbill_integral_rule = 2131493251;
    public static final int frag_creaditbill_integral_text = 2131493245;
    public static final int frag_creaditcard_emaillogin_nav = 2131493252;
    public static final int frag_creaditcardhome_email_ll = 2131493260;
    public static final int frag_creaditcardhome_email_rl = 2131493259;
    public static final int frag_creaditcardhome_manual_rl = 2131493261;
    public static final int frag_creaditcardhome_nav = 2131493258;
    public static final int frag_creaditcardverify_email_analysis_text = 2131493267;
    public static final int frag_creaditcardverify_email_find_text = 2131493266;
    public static final int frag_creaditcardverify_email_iv = 2131493263;
    public static final int frag_creaditcardverify_email_verify_text = 2131493265;
    public static final int frag_creaditcardverify_find_iv = 2131493264;
    public static final int frag_creaditcardverify_nav = 2131493262;
    public static final int frag_create_common_nav = 2131493274;
    public static final int frag_create_desc = 2131493026;
    /**
     * The frag_createlock fields use 2131493281 to 2131493285, and the value right after them,
     * 286, belongs to frag_safe_img. A range scan on these numbers would therefore pick up a field
     * outside the createlock names.
     */
    public static final int frag_createlock_footleft_btn = 2131493284;
    public static final int frag_createlock_footright_btn = 2131493285;
    public static final int frag_createlock_lockview = 2131493283;
    public static final int frag_createlockscreen_nav = 2131493281;
    public static final int frag_createlockstatus_text = 2131493282;
    /**
     * The frag_createmortgage values are nav 287, right 288, business 289, housefound 290 and
     * combine 291, and post_nav is 297. container_1 (292), container_2 (293) and item6 to item8
     * (294 to 296) fill the gap.
     */
    public static final int frag_createmortgage_business = 2131493289;
    public static final int frag_createmortgage_combine = 2131493291;
    public static final int frag_createmortgage_housefound = 2131493290;
    public static final int frag_createmortgage_nav = 2131493287;
    public static final int frag_createmortgage_post_nav = 2131493297;
    public static final int frag_createmortgage_right = 2131493288;
    public static final int frag_createplatfrom_nav = 2131493298;
    /**
     * The frag_dashboard and frag_dashborad spellings are both in use, and the group's values run
     * 2131493299 to 2131493312 across both spellings. For example, frag_dashboard_totalmoney is
     * 305 and frag_dashborad_diff_all_relative is 306.
     */
    public static final int frag_dashboard_header_fix_relative = 2131493300;
    public static final int frag_dashboard_header_linear = 2131493303;
    public static final int frag_dashboard_mask = 2131493310;
    public static final int frag_dashboard_mask_bottom_view = 2131493312;
    public static final int frag_dashboard_mask_top_img = 2131493311;
    public static final int frag_dashboard_nav = 2131493299;
    public static final int frag_dashboard_totalmoney = 2131493305;
    public static final int frag_dashborad_diff = 2131493309;
    public static final int frag_dashborad_diff_all_relative = 2131493306;
    public static final int frag_dashborad_diff_faker = 2131493304;
    public static final int frag_dashborad_diff_rl = 2131493308;
    public static final int frag_dashborad_gridview = 2131493302;
    public static final int frag_dashborad_pull = 2131493301;
    public static final int frag_dashborad_rotate_img = 2131493307;
    public static final int frag_feedback_edit = 2131493445;
    public static final int frag_feedback_nav = 2131493444;
    public static final int frag_finance_bank_count_text = 2131493315;
    public static final int frag_finance_bank_icon = 2131493313;
    public static final int frag_finance_bank_line = 2131493316;
    public static final int frag_finance_bank_name_text = 2131493314;
    public static final int frag_financebanklist_listview = 2131493320;
    public static final int frag_financebanklist_nav = 2131493319;
    public static final int frag_financelist_listview = 2131493318;
    public static final int frag_financelist_nav = 2131493317;
    public static final int frag_fundlist_listview = 2131493322;
    public static final int frag_fundlist_nav = 2131493321;
    public static final int frag_fundlist_popular = 2131493323;
    public static final int frag_home_nav = 2131493328;
    public static final int frag_housefunditem_city = 2131493333;
    public static final int frag_housefundlist_letterlistview = 2131493331;
    public static final int frag_housefundlist_listview = 2131493330;
    public static final int frag_housefundlist_nav = 2131493329;
    public static final int frag_input_money_edit = 2131493337;
    public static final int frag_input_money_nav = 2131493336;
    public static final int frag_jpush_changelog = 2131493338;
    public static final int frag_jpush_check = 2131493341;
    public static final int frag_jpush_omit = 2131493340;
    public static final int frag_jpush_omit_rl = 2131493339;
    public static final int frag_lockscreen_mask = 2131493469;
    public static final int frag_lockscreen_title = 2131493467;
    public static final int frag_login_change = 2131493343;
    public static final int frag_login_confirm = 2131493346;
    public static final int frag_login_forgetpwd = 2131493347;
    public static final int frag_login_mobile = 2131493344;
    public static final int frag_login_nav = 2131493342;
    public static final int frag_login_password_edit = 2131493345;
    public static final int frag_moneyfundlist = 2131493349;
    public static final int frag_moneyfundlist_letterlistview = 2131493350;
    public static final int frag_moneyfundlist_nav = 2131493348;
    public static final int frag_news_detail_nav = 2131493354;
    public static final int frag_news_detail_webview = 2131493355;
    public static final int frag_news_nav = 2131493351;
    public static final int frag_newslist = 2131493352;
    /**
     * frag_no_wealth_addWealth holds 2131493056, between tips2 (055) and frag_treasurylist_nav
     * (057). Its capital 'W' sorts before lowercase letters, but that only affects its place among
     * names that share its prefix.
     */
    public static final int frag_no_wealth_addWealth = 2131493056;
    public static final int frag_p2p_avter_image = 2131493371;
    public static final int frag_p2p_line = 2131493374;
    public static final int frag_p2p_name_text = 2131493372;
    public static final int frag_p2p_url_text = 2131493373;
    public static final int frag_p2plist_letterlistview = 2131493378;
    public static final int frag_p2plist_listview = 2131493377;
    public static final int frag_p2plist_nav = 2131493376;
    public static final int frag_platform_product_listview = 2131493382;
    public static final int frag_platform_product_nav = 2131493381;
    public static final int frag_platformhome_nav = 2131493379;
    public static final int frag_platformlist = 2131493380;
    public static final int frag_platformsub_nav = 2131493385;
    public static final int frag_platformsublist = 2131493386;
    public static final int frag_platfrom_searchlist = 2131493383;
    public static final int frag_progress = 2131493448;
    /**
     * The frag_rankdetail head, label, left, middle and right fields hold 2131493566 to
     * 2131493570. The rank_detail_item fields continue straight on from 571, while
     * frag_rankdetail_nav is far away at 2131493387.
     */
    public static final int frag_rankdetail_head_label_ll = 2131493567;
    public static final int frag_rankdetail_head_text = 2131493566;
    public static final int frag_rankdetail_left_text = 2131493568;
    public static final int frag_rankdetail_middle_text = 2131493569;
    public static final int frag_rankdetail_nav = 2131493387;
    public static final int frag_rankdetail_right_text = 2131493570;
    public static final int frag_ranklist = 2131493153;
    public static final int frag_register_confirm = 2131493395;
    public static final int frag_register_nav = 2131493390;
    public static final int frag_register_password_edit = 2131493394;
    public static final int frag_register_resend = 2131493393;
    public static final int frag_register_tips = 2131493391;
    public static final int frag_register_verify_edit = 2131493392;
    /**
     * The frag_resetpwd values cover 2131493396 to 2131493406. frag_reset_code_relative at 398
     * sits inside that range even though its prefix differs.
     */
    public static final int frag_reset_code_relative = 2131493398;
    public static final int frag_resetpwd_code = 2131493399;
    public static final int frag_resetpwd_loading_iv = 2131493406;
    public static final int frag_resetpwd_mobile = 2131493397;
    public static final int frag_resetpwd_nav = 2131493396;
    public static final int frag_resetpwd_pass = 2131493401;
    public static final int frag_resetpwd_resend = 2131493400;
    public static final int frag_resetpwd_submit = 2131493405;
    public static final int frag_resetpwd_validate = 2131493404;
    public static final int frag_resetpwd_validate_ll = 2131493402;
    public static final int frag_resetpwd_validate_tip = 2131493403;
    /**
     * The frag_resourclist item fields are split into two value runs. img 407, name 408, tips 409,
     * bottome_line 410, top_line 411, left_line 412 and right_line 413 come before the grid (415).
     * The left, left_img, right, right_name and right_arrow fields follow at 416 to 420.
     */
    public static final int frag_resourcelist_grid = 2131493415;
    public static final int frag_resourcelist_nav = 2131493414;
    public static final int frag_resourclist_item_bottome_line = 2131493410;
    public static final int frag_resourclist_item_img = 2131493407;
    public static final int frag_resourclist_item_left = 2131493416;
    public static final int frag_resourclist_item_left_img = 2131493417;
    public static final int frag_resourclist_item_left_line = 2131493412;
    public static final int frag_resourclist_item_name = 2131493408;
    public static final int frag_resourclist_item_right = 2131493418;
    public static final int frag_resourclist_item_right_arrow = 2131493420;
    public static final int frag_resourclist_item_right_line = 2131493413;
    public static final int frag_resourclist_item_right_name = 2131493419;
    public static final int frag_resourclist_item_tips = 2131493409;
    public static final int frag_resourclist_item_top_line = 2131493411;
    public static final int frag_saerch_searchbar = 2131493429;
    public static final int frag_safe_contanier = 2131493424;
    /**
     * frag_safe_img is 2131493286, well below the other frag_safe fields at 421 to 424. Code that
     * treats the frag_safe names as one block of numbers would miss it.
     */
    public static final int frag_safe_img = 2131493286;
    public static final int frag_safe_nav = 2131493421;
    public static final int frag_safe_tv1 = 2131493422;
    public static final int frag_safe_tv2 = 2131493423;
    public static final int frag_search_list_nav = 2131493428;
    public static final int frag_search_listview = 2131493430;
    public static final int frag_setting_back = 2131493431;
    public static final int frag_setting_feedback = 2131493441;
    public static final int frag_setting_gesture = 2131493436;
    public static final int frag_setting_gesture_modify = 2131493437;
    public static final int frag_setting_nav = 2131493446;
    public static final int frag_setting_order = 2131493435;
    public static final int frag_setting_password_modify = 2131493438;
    public static final int frag_setting_protocol_webview = 2131493447;
    public static final int frag_setting_protrol_1 = 2131493442;
    public static final int frag_setting_protrol_2 = 2131493443;
    public static final int frag_setting_pwd_modify_edit = 2131493451;
    public static final int frag_setting_pwd_modify_nav = 2131493449;
    public static final int frag_setting_pwd_modify_tips = 2131493450;
    public static final int frag_setting_pwd_modify_validate = 2131493454;
    public static final int frag_setting_pwd_modify_validate_ll = 2131493452;
    public static final int frag_setting_pwd_modify_validate_tip = 2131493453;
    public static final int frag_setting_safe = 2131493439;
    public static final int frag_setting_update = 2131493440;
    public static final int frag_setting_user_name = 2131493434;
    public static final int frag_setting_user_pic = 2131493433;
    public static final int frag_setting_user_rl = 2131493432;
    public static final int frag_stock_code_text = 2131493459;
    public static final int frag_stock_mark_text = 2131493456;
    public static final int frag_stock_name_text = 2131493458;
    public static final int frag_stocklist_listview = 2131493461;
    public static final int frag_stocklist_nav = 2131493460;
    public static final int frag_stocklist_popular = 2131493462;
    /**
     * frag_treasurylist_nav (2131493057) and frag_treasurylist_listview (058) are far below
     * frag_treasurylist itself (142) and frag_treasury_head (138). The title, publish and rate
     * texts hold 465, 464 and 466.
     */
    public static final int frag_treasury_head = 2131493138;
    public static final int frag_treasury_publish_text = 2131493464;
    public static final int frag_treasury_rate_text = 2131493466;
    public static final int frag_treasury_title_text = 2131493465;
    public static final int frag_treasurylist = 2131493142;
    public static final int frag_treasurylist_listview = 2131493058;
    public static final int frag_treasurylist_nav = 2131493057;
    /**
     * The frag_unlockscreen fields run 2131493468 to 2131493478. frag_lockscreen_mask (469) falls
     * inside this run between back_img (468) and head_image (470).
     */
    public static final int frag_unlockscreen_back_img = 2131493468;
    public static final int frag_unlockscreen_bottom_rl = 2131493474;
    public static final int frag_unlockscreen_forgetpwd_text = 2131493475;
    public static final int frag_unlockscreen_head_image = 2131493470;
    public static final int frag_unlockscreen_lockview = 2131493473;
    public static final int frag_unlockscreen_loginother_text = 2131493476;
    public static final int frag_unlockscreen_phone_text = 2131493471;
    public static final int frag_unlockscreen_safe_img = 2131493477;
    public static final int frag_unlockscreen_safe_img2 = 2131493478;
    public static final int frag_unlockscreen_statust_text = 2131493472;
    public static final int frag_userlogin_findpwd = 2131493483;
    public static final int frag_userlogin_loginbtn = 2131493482;
    public static final int frag_userlogin_nav = 2131493479;
    public static final int frag_userlogin_passedit = 2131493481;
    public static final int frag_userlong_mobile = 2131493480;
    public static final int frag_versionup_changelog = 2131493484;
    public static final int frag_versionup_omit = 2131493485;
    public static final int frag_versionup_update = 2131493486;
    public static final int frag_wealth_sort_nav = 2131493487;
    /**
     * The frag_wealthdetail values run head 493, head_bg 494, nav 495, repay_textview 496, panel
     * 497, ext_linear 498, ext_white_linear 499 and big_back 500. The name listed first in this
     * group, big_back, has the highest value.
     */
    public static final int frag_wealthdetail_big_back = 2131493500;
    public static final int frag_wealthdetail_ext_linear = 2131493498;
    public static final int frag_wealthdetail_ext_white_linear = 2131493499;
    public static final int frag_wealthdetail_head = 2131493493;
    public static final int frag_wealthdetail_head_bg = 2131493494;
    public static final int frag_wealthdetail_nav = 2131493495;
    public static final int frag_wealthdetail_panel = 2131493497;
    public static final int frag_wealthdetail_repay_textview = 2131493496;
    /**
     * fullscreen is 2131492874, part of an unbroken low run that starts at ltr 870 and continues
     * with rtl 871, left 872, right 873, fullscreen 874, margin 875 and none 876.
     */
    public static final int fullscreen = 2131492874;
    public static final int gridview = 2131492864;
    public static final int guide_rl_center = 2131493502;
    public static final int guide_tips_img = 2131493503;
    public static final int guide_tips_sure = 2131493504;
    public static final int help_word = 2131492912;
    public static final int home = 2131493505;
    public static final int homecontainer = 2131493506;
    public static final int horizontalScrollView1 = 2131493492;
    public static final int housefunditemlinear = 2131493332;
    public static final int icon_rl = 2131493549;
    public static final int imageView1 = 2131493156;
    public static final int imageView2 = 2131493069;
    public static final int imageView21 = 2131493063;
    public static final int imageView22 = 2131493066;
    public static final int imageView3 = 2131493160;
    public static final int imageView4 = 2131493161;
    public static final int imageview_failure = 2131493042;
    public static final int imageview_progress_spinner = 2131493041;
    public static final int imageview_success = 2131493043;
    public static final int img = 2131493018;
    public static final int input = 2131493197;
    /**
     * item0 to item8 do not follow their suffixes by value: item0 275, item1 276, item3 277, item4
     * 278, item2 279, item5 280, then item6 294, item7 295, item8 296. The jump from 280 to 294
     * skips thirteen values used by the createlock and createmortgage fields, frag_safe_img,
     * container_1 and container_2.
     */
    public static final int item0 = 2131493275;
    public static final int item1 = 2131493276;
    public static final int item2 = 2131493279;
    public static final int item3 = 2131493277;
    public static final int item4 = 2131493278;
    public static final int item5 = 2131493280;
    public static final int item6 = 2131493294;
    public static final int item7 = 2131493295;
    public static final int item8 = 2131493296;
    public static final int iv = 2131493527;
    public static final int iv_change_flag = 2131493635;
    public static final int left = 2131492872;
    public static final int letterlinear = 2131493375;
    public static final int lin_edit = 2131492917;
    public static final int linearLayout1 = 2131493463;
    public static final int list_article_avter_imageview = 2131493524;
    public static final int list_article_date_textview = 2131493521;
    public static final int list_article_desc_textview = 2131493525;
    public static final int list_article_linear = 2131493522;
    public static final int list_article_title_textview = 2131493523;
    public static final int list_moneyfund_item_alias = 2131493531;
    public static final int list_moneyfund_item_code = 2131493529;
    public static final int list_moneyfund_item_incadite = 2131493528;
    public static final int list_moneyfund_item_name = 2131493530;
    public static final int listview_bottom_line = 2131492932;
    public static final int listview_head_line = 2131492931;
    public static final int loading = 2131492880;
    /**
     * lockHeight (2131492882) and lockWidth (883) are followed by square at 884. Nothing in this
     * class ties them together beyond their neighbouring values.
     */
    public static final int lockHeight = 2131492882;
    public static final int lockWidth = 2131492883;
    public static final int ltr = 2131492870;
    public static final int mScrollView = 2131493176;
    public static final int mainlayout = 2131493370;
    public static final int manualOnly = 2131492887;
    public static final int margin = 2131492875;
    public static final int mark_icon = 2131493627;
    public static final int mask_header = 2131493507;
    public static final int menu = 2131493548;
    public static final int menu_badge_view = 2131493551;
    public static final int menu_bouns_img = 2131493514;
    public static final int menu_grid = 2131493513;
    public static final int menu_header_icon = 2131493511;
    public static final int menu_header_login = 2131493512;
    public static final int menu_icon = 2131493550;
    public static final int menu_label = 2131493552;
    /**
     * The four typeface-style names hold consecutive values: monospace 895, normal 896, sans 897
     * and serif 898. Just before them are flip 892, rotate 893 and twitter 894.
     */
    public static final int monospace = 2131492895;
    public static final int mscrollview = 2131493326;
    public static final int msg_listview = 2131493515;
    public static final int msg_recomment_container_ll = 2131493517;
    public static final int msg_recomment_ll = 2131493516;
    public static final int msgcenter_date_text = 2131493558;
    public static final int msgcenter_desc_text = 2131493559;
    public static final int msgcenter_status_delete = 2131493560;
    public static final int msgcenter_status_image = 2131493555;
    public static final int msgcenter_title_ll = 2131493556;
    public static final int msgcenter_title_text = 2131493557;
    public static final int multiStateView = 2131493140;
    public static final int news_content_container = 2131493536;
    public static final int news_content_segment_tv = 2131493353;
    public static final int news_detail_comment_agree = 2131493359;
    public static final int news_detail_comment_back_button = 2131493364;
    public static final int news_detail_comment_back_ll = 2131493363;
    public static final int news_detail_comment_edit = 2131493367;
    public static final int news_detail_comment_input = 2131493357;
    public static final int news_detail_comment_input_ll = 2131493356;
    public static final int news_detail_comment_send = 2131493366;
    public static final int news_detail_comment_send_ll = 2131493365;
    public static final int news_detail_comment_share = 2131493358;
    public static final int news_detail_comment_txt_count = 2131493368;
    public static final int news_img = 2131493361;
    public static final int news_item_agree_count_tv = 2131493544;
    public static final int news_item_agree_image = 2131493543;
    public static final int news_item_agree_linear = 2131493541;
    public static final int news_item_comment_count_tv = 2131493540;
    public static final int news_item_comment_linear = 2131493539;
    public static final int news_item_share_linear = 2131493538;
    public static final int news_items_content = 2131493537;
    public static final int news_items_img = 2131493533;
    public static final int news_items_src = 2131493534;
    public static final int news_items_time = 2131493535;
    public static final int news_items_title = 2131493532;
    public static final int none = 2131492876;
    public static final int normal = 2131492896;
    public static final int num1_show = 2131492918;
    public static final int num2_show = 2131492919;
    public static final int num3_show = 2131492920;
    public static final int num4_show = 2131492921;
    public static final int num5_show = 2131492922;
    public static final int onDown = 2131492901;
    public static final int onLongPress = 2131492902;
    public static final int onMove = 2131492903;
    public static final int pager_indicator = 2131493509;
    public static final int platform_list_item_img = 2131493384;
    public static final int popular_text = 2131493324;
    public static final int productletterlinear = 2131493334;
    public static final int productlettertext = 2131493335;
    public static final int progress_view = 2131493546;
    /**
     * The ptr_classic_header_rotate_view fields run header_text 940, header_title 941,
     * header_last_update 942, the bare rotate_view 943 and progressbar 944. The shortest name
     * sorts first but falls in the middle by value.
     */
    public static final int ptr_classic_header_rotate_view = 2131492943;
    public static final int ptr_classic_header_rotate_view_header_last_update = 2131492942;
    public static final int ptr_classic_header_rotate_view_header_text = 2131492940;
    public static final int ptr_classic_header_rotate_view_header_title = 2131492941;
    public static final int ptr_classic_header_rotate_view_progressbar = 2131492944;
    public static final int pullDownFromTop = 2131492888;
    public static final int pullFromEnd = 2131492889;
    public static final int pullFromStart = 2131492890;
    public static final int pullUpFromBottom = 2131492891;
    /**
     * The pull_to_refresh_ values are split: money is 2131492946, while image, progress, text and
     * sub_text hold 562 to 565 with sub_text last. Ordering by name and by value disagree across
     * the prefix.
     */
    public static final int pull_to_refresh_image = 2131493562;
    public static final int pull_to_refresh_money = 2131492946;
    public static final int pull_to_refresh_progress = 2131493563;
    public static final int pull_to_refresh_sub_text = 2131493565;
    public static final int pull_to_refresh_text = 2131493564;
    public static final int rank_detail_item_label_ll = 2131493573;
    public static final int rank_detail_item_money = 2131493575;
    public static final int rank_detail_item_money_rate = 2131493576;
    public static final int rank_detail_item_money_rate_unit = 2131493577;
    public static final int rank_detail_item_money_unit = 2131493574;
    public static final int rank_detail_item_name = 2131493572;
    public static final int rank_detail_item_serial = 2131493571;
    public static final int rank_list_item_img = 2131493578;
    public static final int rankdetail_listview = 2131493389;
    public static final int rankdetail_swipe_refresh_layout = 2131493388;
    public static final int re_c = 2131492908;
    public static final int recommend_item_img = 2131493553;
    public static final int recommend_item_name = 2131493554;
    public static final int refresh_view = 2131492945;
    public static final int retry = 2131493545;
    public static final int right = 2131492873;
    public static final int rl = 2131493542;
    public static final int rl_content = 2131493457;
    public static final int rl_faker_search = 2131493583;
    public static final int rl_mark = 2131493455;
    public static final int rl_real_search = 2131493579;
    public static final int root = 2131493369;
    public static final int rotate = 2131492893;
    public static final int rtl = 2131492871;
    public static final int safe_item_desc = 2131493426;
    public static final int safe_item_line = 2131493427;
    public static final int safe_item_title = 2131493425;
    public static final int sans = 2131492897;
    public static final int scrollview = 2131492866;
    public static final int search_container = 2131493327;
    public static final int search_view = 2131493139;
    public static final int search_view_cancel = 2131493582;
    public static final int selected_view = 2131492867;
    public static final int serif = 2131492898;
    public static final int setting_bottom_line = 2131493589;
    public static final int setting_left_icon = 2131493590;
    public static final int setting_left_text = 2131493591;
    public static final int setting_right_arrow = 2131493592;
    public static final int setting_right_switch = 2131493593;
    public static final int setting_right_text = 2131493594;
    public static final int setting_top_line = 2131493588;
    public static final int showbitmap = 2131492916;
    public static final int slide_headlinear = 2131493510;
    public static final int slidingmenumain = 2131493595;
    public static final int splash_page_iv = 2131493601;
    public static final int splash_page_iv_down = 2131493600;
    public static final int splash_page_iv_up = 2131493599;
    public static final int splash_page_rl = 2131493598;
    public static final int splash_page_ver_tv = 2131493602;
    public static final int splash_viewpager = 2131493596;
    public static final int splash_viewpager_indicator = 2131493597;
    public static final int square = 2131492884;
    public static final int surfaceViwe = 2131492909;
    /**
     * surplusTimes (2131492928) sits between OK_show (927) and bg (929). Constants that are
     * adjacent by value can still be declared hundreds of lines apart.
     */
    public static final int surplusTimes = 2131492928;
    public static final int swipe_refresh_layout = 2131493141;
    public static final int swipe_refresh_layout1 = 2131493150;
    public static final int swipe_refresh_layout2 = 2131493152;
    public static final int tackPic_btn = 2131492914;
    public static final int textView1 = 2131493157;
    public static final int textView2 = 2131493158;
    public static final int textView3 = 2131493162;
    public static final int textView4 = 2131493163;
    public static final int textView5 = 2131493526;
    public static final int textview_message = 2131493044;
    public static final int tips = 2131492881;
    public static final int tips1 = 2131493054;
    public static final int tips2 = 2131493055;
    public static final int tips_text = 2131493547;
    public static final int top = 2131492907;
    /**
     * triangle (2131492904), underline (905), bottom (906) and top (907) are consecutive. After
     * them come re_c (908), surfaceViwe (909), back_camera (910) and flash_camera (911), so this
     * part of the table changes theme without any gap in the values.
     */
    public static final int triangle = 2131492904;
    public static final int tv1 = 2131493013;
    public static final int tv2 = 2131493014;
    public static final int tv3 = 2131493015;
    public static final int tv4 = 2131493016;
    public static final int tvContent = 2131492930;
    /**
     * tvMoney is 2131492957, directly after custom_key_10 at 956, and detail_bankcard_1 follows at
     * 958. The number sequence carries on across unrelated names here.
     */
    public static final int tvMoney = 2131492957;
    public static final int tv_faker_search_text = 2131493584;
    public static final int tv_one = 2131493360;
    public static final int twitter = 2131492894;
    public static final int underline = 2131492905;
    public static final int view_pager = 2131493508;
    /**
     * walth_panel_bg (2131493625) sorts before every wealth_ name because "wa" then 'l' precedes
     * "we". It still falls inside the wealth_ run by value, between wealth_panel_rl_bg (624) and
     * wealth_money (626).
     */
    public static final int walth_panel_bg = 2131493625;
    public static final int wealth_bottomleft = 2131493631;
    public static final int wealth_bottomright = 2131493632;
    public static final int wealth_detail_creadit_arrow = 2131493610;
    public static final int wealth_detail_creadit_currentmonth_rl = 2131493608;
    public static final int wealth_detail_creadit_currentmonth_textview = 2131493609;
    public static final int wealth_detail_creadit_dollor_rl = 2131493611;
    public static final int wealth_detail_creadit_dollor_textview = 2131493612;
    public static final int wealth_detail_money_alias = 2131493603;
    public static final int wealth_detail_money_edit_mark = 2131493606;
    public static final int wealth_detail_money_relative = 2131493604;
    public static final int wealth_detail_money_text = 2131493605;
    public static final int wealth_detail_stock_status = 2131493607;
    public static final int wealth_money = 2131493626;
    public static final int wealth_panel_rl_bg = 2131493624;
    /**
     * wealth_rel1 (628), wealth_topleft (629), wealth_topright (630), wealth_bottomleft (631) and
     * wealth_bottomright (632) run in a layout-like order by value. In the listing the bottom pair
     * comes first because it sorts first by name.
     */
    public static final int wealth_rel1 = 2131493628;
    /**
     * wealth_remove_layout (2131493633) and wealth_remove_text (634) are two below the highest
     * value in the table, iv_change_flag at 2131493635, which is declared far earlier in the
     * listing.
     */
    public static final int wealth_remove_layout = 2131493633;
    public static final int wealth_remove_text = 2131493634;
    public static final int wealth_topleft = 2131493629;
    public static final int wealth_topright = 2131493630;
    public static final int wealthdetail_ext_linear = 2131493613;
    public static final int wealthdetail_left_label = 2131493615;
    public static final int wealthdetail_left_ll = 2131493614;
    public static final int wealthdetail_left_text = 2131493616;
    public static final int wealthdetail_middle_label = 2131493618;
    public static final int wealthdetail_middle_ll = 2131493617;
    public static final int wealthdetail_middle_text = 2131493619;
    public static final int wealthdetail_right_icon = 2131493623;
    public static final int wealthdetail_right_label = 2131493621;
    public static final int wealthdetail_right_rl = 2131493620;
    public static final int wealthdetail_right_text = 2131493622;
    public static final int webview = 2131492865;
    public static final int weixin_login_rl = 2131493202;
    /**
     * word_show is declared last but holds a middle value, 2131492915, between help_word (912) and
     * showbitmap (916). The end of the listing says nothing about the range of values; the range
     * ends are 2131492864 for gridview and 2131493635 for iv_change_flag.
     */
    public static final int word_show = 2131492915;
}
