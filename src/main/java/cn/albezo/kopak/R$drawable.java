/*
 * Holds named int constants for the program's drawable resources, in the Android R-class style, so
 * code can refer to an image, shape, selector or animation by a Java name rather than a raw
 * number. The class has no behaviour, no mutable state and no required call order: every member is
 * a public static final int with a literal value. Within each of its two blocks the values rise by
 * exactly one per declared line, and the names are in plain string order, not numeric order. The
 * a-prefixed block is declared last but holds the lowest values, ending one below the first named
 * entry, so the two blocks together form one unbroken range.
 */
package cn.albezo.kopak;

/**
 * Final and without instance fields, so an instance made through the implicit constructor carries
 * nothing, and all use goes through the static names. Each field is a constant variable under Java
 * rules, so javac copies its value into every class that reads it. Changing a number here
 * therefore has no effect on classes already compiled against the old value until they are
 * recompiled too. The same rule lets these names serve as switch case labels, and since no value
 * repeats, such a switch cannot meet a duplicate-label error.
 */
public final class R$drawable {
    /**
     * The eight actionsheet_ entries run from 2130837687 to 2130837694; the first is one above a99
     * (2130837686), the last entry of the block declared at the bottom. Each position (bottom,
     * middle, single, top) has a normal and a pressed id, and in all four pairs the normal id is
     * exactly one below the pressed id, following the name order.
     */
    public static final int actionsheet_bottom_normal = 2130837687;
    public static final int actionsheet_bottom_pressed = 2130837688;
    public static final int actionsheet_middle_normal = 2130837689;
    public static final int actionsheet_middle_pressed = 2130837690;
    public static final int actionsheet_single_normal = 2130837691;
    public static final int actionsheet_single_pressed = 2130837692;
    public static final int actionsheet_top_normal = 2130837693;
    public static final int actionsheet_top_pressed = 2130837694;
    /**
     * The two alarm animation ids are neighbours, 2130837695 and 2130837696, with _in below _out
     * because the values follow the string order of the names.
     */
    public static final int alarm_animation_in = 2130837695;
    public static final int alarm_animation_out = 2130837696;
    public static final int appicon = 2130837697;
    public static final int article_animation = 2130837698;
    public static final int article_item_bg = 2130837699;
    public static final int article_item_bg_press = 2130837700;
    /**
     * The selector id (2130837701) sits after article_item_bg_press and before
     * article_item_date_bg. That matches plain name order, not any grouping of a selector next to
     * the states it combines.
     */
    public static final int article_item_bg_selector = 2130837701;
    public static final int article_item_date_bg = 2130837702;
    /**
     * The as_ entries take 2130837703 to 2130837705. They are unrelated by value to the slt_as_
     * entries further down, which sort under s and start at 2130838135.
     */
    public static final int as_bg_ios6 = 2130837703;
    public static final int as_cancel_bt_bg = 2130837704;
    public static final int as_other_bt_bg = 2130837705;
    public static final int back_camera_btn = 2130837706;
    public static final int back_info = 2130837707;
    public static final int buy_btn = 2130837708;
    public static final int buy_btn_show = 2130837709;
    public static final int camera_word = 2130837710;
    public static final int chart_animation = 2130837711;
    public static final int chart_style_progressbar = 2130837712;
    public static final int check_animation = 2130837713;
    /**
     * The 30 clock_show entries, numbered 0 to 29, fill 2130837714 through 2130837743 in string
     * order: clock_show0, clock_show1, clock_show10 to clock_show19, and only then clock_show2. So
     * clock_show0 + 2 gives 2130837716, which is clock_show10, not clock_show2. An offset from
     * clock_show0 matches the frame number only for 0 and 1. Any other numeric index has to be
     * mapped through the names.
     */
    public static final int clock_show0 = 2130837714;
    public static final int clock_show1 = 2130837715;
    public static final int clock_show10 = 2130837716;
    public static final int clock_show11 = 2130837717;
    public static final int clock_show12 = 2130837718;
    public static final int clock_show13 = 2130837719;
    public static final int clock_show14 = 2130837720;
    public static final int clock_show15 = 2130837721;
    public static final int clock_show16 = 2130837722;
    public static final int clock_show17 = 2130837723;
    public static final int clock_show18 = 2130837724;
    public static final int clock_show19 = 2130837725;
    /**
     * clock_show2 is 2130837726, twelve above clock_show0, because the ten names clock_show10 to
     * clock_show19 sort between them. clock_show3 follows at 2130837737, after the clock_show20 to
     * clock_show29 group.
     */
    public static final int clock_show2 = 2130837726;
    public static final int clock_show20 = 2130837727;
    public static final int clock_show21 = 2130837728;
    public static final int clock_show22 = 2130837729;
    public static final int clock_show23 = 2130837730;
    public static final int clock_show24 = 2130837731;
    public static final int clock_show25 = 2130837732;
    public static final int clock_show26 = 2130837733;
    public static final int clock_show27 = 2130837734;
    public static final int clock_show28 = 2130837735;
    public static final int clock_show29 = 2130837736;
    public static final int clock_show3 = 2130837737;
    public static final int clock_show4 = 2130837738;
    public static final int clock_show5 = 2130837739;
    public static final int clock_show6 = 2130837740;
    public static final int clock_show7 = 2130837741;
    public static final int clock_show8 = 2130837742;
    /**
     * clock_show9 holds the highest id in the family (2130837743), even though 29 is the largest
     * number in its names.
     */
    public static final int clock_show9 = 2130837743;
    /**
     * close is 2130837744 and close_press is 2130837745. The pressed variant sorts right after its
     * base name, since the base is a prefix of it.
     */
    public static final int close = 2130837744;
    public static final int close_press = 2130837745;
    public static final int comment_cancel_selector = 2130837746;
    public static final int common_btn_green = 2130837747;
    public static final int common_btn_red = 2130837748;
    /**
     * The seven creadit_bill entries take 2130837749 to 2130837755. Within the alarm button, the
     * norm, press and shape ids come in that name order.
     */
    public static final int creadit_bill_alarm_btn_norm = 2130837749;
    public static final int creadit_bill_alarm_btn_press = 2130837750;
    public static final int creadit_bill_alarm_btn_shape = 2130837751;
    public static final int creadit_bill_detail_item_bg = 2130837752;
    public static final int creadit_bill_detail_item_circle = 2130837753;
    public static final int creadit_bill_progress_bg = 2130837754;
    public static final int creadit_bill_year_bg_shape = 2130837755;
    public static final int currentmonth_shape = 2130837756;
    public static final int custom_keyborad_selector = 2130837757;
    public static final int dashboard_animation = 2130837758;
    /**
     * default_ptr_flip and default_ptr_rotate are adjacent here. ptr_rotate_arrow is a separate id
     * at 2130838112, far away because its name sorts under p.
     */
    public static final int default_ptr_flip = 2130837759;
    public static final int default_ptr_rotate = 2130837760;
    /**
     * detail_1 is 2130837761 and detail_10 takes 2130837762 right after it. So detail_N for N from
     * 2 to 9 equals 2130837761 + N; for example detail_9 is 2130837770. detail_10 is the one
     * number out of numeric place.
     */
    public static final int detail_1 = 2130837761;
    public static final int detail_10 = 2130837762;
    public static final int detail_2 = 2130837763;
    public static final int detail_3 = 2130837764;
    public static final int detail_4 = 2130837765;
    public static final int detail_5 = 2130837766;
    public static final int detail_6 = 2130837767;
    public static final int detail_7 = 2130837768;
    public static final int detail_8 = 2130837769;
    public static final int detail_9 = 2130837770;
    /**
     * The remaining detail_ names come after detail_9 because the digit 9 sorts before any
     * lower-case letter.
     */
    public static final int detail_comment_tips_txt_bg = 2130837771;
    public static final int detail_money_edit_selector = 2130837772;
    public static final int detail_stock_mark_date_shape = 2130837773;
    public static final int detail_stock_mark_money_shape = 2130837774;
    public static final int dialog_background = 2130837775;
    /**
     * Each of cancel and confirm has focus, nor and selector ids in that order: 2130837776 to
     * 2130837778, then 2130837779 to 2130837781. dialot_verifycode_bg, spelled with t, lands at
     * 2130837783, after every dialog_ name, because t sorts after g.
     */
    public static final int dialog_verifycode_cancel_focus = 2130837776;
    public static final int dialog_verifycode_cancel_nor = 2130837777;
    public static final int dialog_verifycode_cancel_selector = 2130837778;
    public static final int dialog_verifycode_confirm_focus = 2130837779;
    public static final int dialog_verifycode_confirm_nor = 2130837780;
    public static final int dialog_verifycode_confirm_selector = 2130837781;
    public static final int dialog_verifycode_edit_bg = 2130837782;
    public static final int dialot_verifycode_bg = 2130837783;
    public static final int dividing_line = 2130837784;
    public static final int edit_bg = 2130837785;
    /**
     * fa_0 is the only fa_ entry in the class and holds 2130837786.
     */
    public static final int fa_0 = 2130837786;
    public static final int failure = 2130837787;
    public static final int flash_camera_btn = 2130837788;
    /**
     * The gesture entries take 2130837789 to 2130837792. Both gesture_pattern_selected and
     * gesture_pattern_selected_wrong have their own ids, the longer name one higher.
     */
    public static final int gesture_create_grid_selected = 2130837789;
    public static final int gesture_pattern_item_bg = 2130837790;
    public static final int gesture_pattern_selected = 2130837791;
    public static final int gesture_pattern_selected_wrong = 2130837792;
    public static final int guide_action_btn_norm = 2130837793;
    public static final int guide_action_btn_press = 2130837794;
    public static final int guide_action_tips = 2130837795;
    public static final int guide_know_btn_selector = 2130837796;
    /**
     * Single-digit suffixes keep name order equal to numeric order here, so guide_page_N is
     * 2130837796 + N, from 2130837797 to 2130837800.
     */
    public static final int guide_page_1 = 2130837797;
    public static final int guide_page_2 = 2130837798;
    public static final int guide_page_3 = 2130837799;
    public static final int guide_page_4 = 2130837800;
    public static final int home_pull_text_bg_shape = 2130837801;
    public static final int home_red_point_tips = 2130837802;
    public static final int houseloan_progress = 2130837803;
    public static final int houseloan_rate_arrow_selector = 2130837804;
    /**
     * The bare name icon (2130837805) opens the icon block, because a string sorts before any
     * longer string it starts. The icon_ entries then run up to 2130838050.
     */
    public static final int icon = 2130837805;
    public static final int icon_alram_blue = 2130837806;
    public static final int icon_alram_gray = 2130837807;
    public static final int icon_alram_read = 2130837808;
    public static final int icon_alram_tips = 2130837809;
    public static final int icon_back_big_norm = 2130837810;
    public static final int icon_back_big_press = 2130837811;
    public static final int icon_bank_default = 2130837812;
    /**
     * The four bankcard button ids follow the order norm, press, selector, unable (2130837813 to
     * 2130837816). The icon_detail_btn group (2130837848 to 2130837851) and the icon_purple_btn
     * group (2130837983 to 2130837986) use the same four suffixes in the same order.
     */
    public static final int icon_bankcard_btn_norm = 2130837813;
    public static final int icon_bankcard_btn_press = 2130837814;
    public static final int icon_bankcard_btn_selector = 2130837815;
    public static final int icon_bankcard_btn_unable = 2130837816;
    public static final int icon_bankcard_manual = 2130837817;
    public static final int icon_bankcard_pwd = 2130837818;
    public static final int icon_bankcard_sync = 2130837819;
    public static final int icon_bankcard_user = 2130837820;
    public static final int icon_bankcard_verify = 2130837821;
    public static final int icon_bill_help = 2130837822;
    /**
     * The borrow arrows pair left and right with purp and white, in name order: left_purp,
     * left_white, right_purp, right_white, from 2130837823 to 2130837826.
     */
    public static final int icon_borrow_left_purp = 2130837823;
    public static final int icon_borrow_left_white = 2130837824;
    public static final int icon_borrow_right_purp = 2130837825;
    public static final int icon_borrow_right_white = 2130837826;
    public static final int icon_bouns = 2130837827;
    /**
     * The chart HUD, markview and progress ids fill 2130837828 to 2130837836. markview_down,
     * _highrisk, _lowrisk and _up are ordered by name, not by meaning.
     */
    public static final int icon_chart_hud_dashboard = 2130837828;
    public static final int icon_chart_hud_mask = 2130837829;
    public static final int icon_chart_hud_needle = 2130837830;
    public static final int icon_chart_markview_down = 2130837831;
    public static final int icon_chart_markview_highrisk = 2130837832;
    public static final int icon_chart_markview_lowrisk = 2130837833;
    public static final int icon_chart_markview_up = 2130837834;
    public static final int icon_chart_progress_bg = 2130837835;
    public static final int icon_chart_progress_front = 2130837836;
    public static final int icon_checkbox_norm = 2130837837;
    public static final int icon_checkbox_sel = 2130837838;
    public static final int icon_creaditcard_email = 2130837839;
    public static final int icon_creaditcard_verify_email = 2130837840;
    public static final int icon_creaditcard_verify_find = 2130837841;
    public static final int icon_delete = 2130837842;
    public static final int icon_detail_bill_alarm = 2130837843;
    public static final int icon_detail_bill_arrow = 2130837844;
    public static final int icon_detail_bill_exchange = 2130837845;
    public static final int icon_detail_bill_progress = 2130837846;
    public static final int icon_detail_bill_remind = 2130837847;
    public static final int icon_detail_btn_norm = 2130837848;
    public static final int icon_detail_btn_press = 2130837849;
    public static final int icon_detail_btn_selector = 2130837850;
    public static final int icon_detail_btn_unable = 2130837851;
    public static final int icon_detail_money_edit = 2130837852;
    public static final int icon_detail_moneyfund_btn_mark = 2130837853;
    public static final int icon_dragsort_bg = 2130837854;
    public static final int icon_dragsort_drag = 2130837855;
    public static final int icon_earth = 2130837856;
    public static final int icon_edit_wealthdetail = 2130837857;
    public static final int icon_email_creadit = 2130837858;
    public static final int icon_fund_null_bg = 2130837859;
    public static final int icon_global_search = 2130837860;
    public static final int icon_global_search_norm = 2130837861;
    public static final int icon_global_search_press = 2130837862;
    public static final int icon_home_delete = 2130837863;
    public static final int icon_home_fixdeposit = 2130837864;
    public static final int icon_home_fund = 2130837865;
    public static final int icon_home_housefund = 2130837866;
    public static final int icon_home_huoji = 2130837867;
    /**
     * The 51 icon_home_pull entries, numbered 0 to 50, take 2130837868 to 2130837918 in string
     * order. _0 is 2130837868, _1 is 2130837869, and _10 to _19 come next. So _0 + 2 is
     * 2130837870, which is _10. Any use of these ids as an indexed frame sequence has to go by
     * name, not by offset.
     */
    public static final int icon_home_pull_0 = 2130837868;
    public static final int icon_home_pull_1 = 2130837869;
    public static final int icon_home_pull_10 = 2130837870;
    public static final int icon_home_pull_11 = 2130837871;
    public static final int icon_home_pull_12 = 2130837872;
    public static final int icon_home_pull_13 = 2130837873;
    public static final int icon_home_pull_14 = 2130837874;
    public static final int icon_home_pull_15 = 2130837875;
    public static final int icon_home_pull_16 = 2130837876;
    public static final int icon_home_pull_17 = 2130837877;
    public static final int icon_home_pull_18 = 2130837878;
    public static final int icon_home_pull_19 = 2130837879;
    /**
     * icon_home_pull_2 is 2130837880, twelve above _0, because _10 to _19 sort between _1 and _2.
     */
    public static final int icon_home_pull_2 = 2130837880;
    public static final int icon_home_pull_20 = 2130837881;
    public static final int icon_home_pull_21 = 2130837882;
    public static final int icon_home_pull_22 = 2130837883;
    public static final int icon_home_pull_23 = 2130837884;
    public static final int icon_home_pull_24 = 2130837885;
    public static final int icon_home_pull_25 = 2130837886;
    public static final int icon_home_pull_26 = 2130837887;
    public static final int icon_home_pull_27 = 2130837888;
    public static final int icon_home_pull_28 = 2130837889;
    public static final int icon_home_pull_29 = 2130837890;
    public static final int icon_home_pull_3 = 2130837891;
    public static final int icon_home_pull_30 = 2130837892;
    public static final int icon_home_pull_31 = 2130837893;
    public static final int icon_home_pull_32 = 2130837894;
    public static final int icon_home_pull_33 = 2130837895;
    public static final int icon_home_pull_34 = 2130837896;
    public static final int icon_home_pull_35 = 2130837897;
    public static final int icon_home_pull_36 = 2130837898;
    public static final int icon_home_pull_37 = 2130837899;
    public static final int icon_home_pull_38 = 2130837900;
    public static final int icon_home_pull_39 = 2130837901;
    public static final int icon_home_pull_4 = 2130837902;
    public static final int icon_home_pull_40 = 2130837903;
    public static final int icon_home_pull_41 = 2130837904;
    public static final int icon_home_pull_42 = 2130837905;
    public static final int icon_home_pull_43 = 2130837906;
    public static final int icon_home_pull_44 = 2130837907;
    public static final int icon_home_pull_45 = 2130837908;
    public static final int icon_home_pull_46 = 2130837909;
    public static final int icon_home_pull_47 = 2130837910;
    public static final int icon_home_pull_48 = 2130837911;
    public static final int icon_home_pull_49 = 2130837912;
    public static final int icon_home_pull_5 = 2130837913;
    /**
     * _50 sits at 2130837914, between _5 and _6, and _9 ends the family at 2130837918.
     */
    public static final int icon_home_pull_50 = 2130837914;
    public static final int icon_home_pull_6 = 2130837915;
    public static final int icon_home_pull_7 = 2130837916;
    public static final int icon_home_pull_8 = 2130837917;
    public static final int icon_home_pull_9 = 2130837918;
    /**
     * icon_home_welcom_top sorts before icon_home_welcome_1 because the underscore (0x5F) is below
     * e (0x65) at the first point where the names differ.
     */
    public static final int icon_home_welcom_top = 2130837919;
    /**
     * The six welcome images have single-digit suffixes, so _N is 2130837919 + N (for example _6
     * is 2130837925). _head follows at 2130837926, because letters sort after digits.
     */
    public static final int icon_home_welcome_1 = 2130837920;
    public static final int icon_home_welcome_2 = 2130837921;
    public static final int icon_home_welcome_3 = 2130837922;
    public static final int icon_home_welcome_4 = 2130837923;
    public static final int icon_home_welcome_5 = 2130837924;
    public static final int icon_home_welcome_6 = 2130837925;
    public static final int icon_home_welcome_head = 2130837926;
    public static final int icon_housefund_idcount = 2130837927;
    public static final int icon_housefund_pwd = 2130837928;
    public static final int icon_housefund_username = 2130837929;
    public static final int icon_housefund_verify = 2130837930;
    public static final int icon_housefund_workeruser = 2130837931;
    public static final int icon_houseloan_arrow = 2130837932;
    public static final int icon_houseloan_middle_focus = 2130837933;
    public static final int icon_houseloan_middle_norm = 2130837934;
    /**
     * The four intergal entries take 2130837935 to 2130837938 in name order: bg, mall, promot,
     * rule.
     */
    public static final int icon_intergal_bg = 2130837935;
    public static final int icon_intergal_mall = 2130837936;
    public static final int icon_intergal_promot = 2130837937;
    public static final int icon_intergal_rule = 2130837938;
    public static final int icon_item_arrow = 2130837939;
    public static final int icon_loading_error = 2130837940;
    public static final int icon_lock_back = 2130837941;
    public static final int icon_lock_head_pic = 2130837942;
    public static final int icon_lock_safe = 2130837943;
    /**
     * Five distinct back-arrow ids exist: black (2130837944), black_norm, black_press, then
     * blacknorm (2130837947) and blackpress (2130837948). The names with an underscore come first,
     * since the underscore sorts below n and p. Each spelling is a separate constant, and they are
     * not interchangeable.
     */
    public static final int icon_login_back_black = 2130837944;
    public static final int icon_login_back_black_norm = 2130837945;
    public static final int icon_login_back_black_press = 2130837946;
    public static final int icon_login_back_blacknorm = 2130837947;
    public static final int icon_login_back_blackpress = 2130837948;
    public static final int icon_login_back_white = 2130837949;
    public static final int icon_login_logo = 2130837950;
    public static final int icon_login_password = 2130837951;
    public static final int icon_login_phone = 2130837952;
    /**
     * For each of chart, home, news and rank, the check, norm, press and selector ids come in that
     * order on consecutive values. For example, chart runs from 2130837955 to 2130837958 and rank
     * from 2130837970 to 2130837973.
     */
    public static final int icon_menu_add_nor = 2130837953;
    public static final int icon_menu_add_press = 2130837954;
    public static final int icon_menu_chart_check = 2130837955;
    public static final int icon_menu_chart_norm = 2130837956;
    public static final int icon_menu_chart_press = 2130837957;
    public static final int icon_menu_chart_selector = 2130837958;
    public static final int icon_menu_head_mask = 2130837959;
    public static final int icon_menu_home_check = 2130837960;
    public static final int icon_menu_home_norm = 2130837961;
    public static final int icon_menu_home_press = 2130837962;
    public static final int icon_menu_home_selector = 2130837963;
    public static final int icon_menu_msg_off = 2130837964;
    public static final int icon_menu_msg_on = 2130837965;
    public static final int icon_menu_news_check = 2130837966;
    public static final int icon_menu_news_norm = 2130837967;
    public static final int icon_menu_news_press = 2130837968;
    public static final int icon_menu_news_selector = 2130837969;
    public static final int icon_menu_rank_check = 2130837970;
    public static final int icon_menu_rank_norm = 2130837971;
    public static final int icon_menu_rank_press = 2130837972;
    public static final int icon_menu_rank_selector = 2130837973;
    public static final int icon_menu_slide_nor = 2130837974;
    public static final int icon_msg_circl_read = 2130837975;
    public static final int icon_msg_circl_unread = 2130837976;
    public static final int icon_msg_delete = 2130837977;
    public static final int icon_news_agree = 2130837978;
    public static final int icon_news_agree_up = 2130837979;
    public static final int icon_news_comment = 2130837980;
    public static final int icon_news_share = 2130837981;
    public static final int icon_no_wealth = 2130837982;
    /**
     * The purple button ids repeat the norm, press, selector, unable pattern at 2130837983 to
     * 2130837986.
     */
    public static final int icon_purple_btn_norm = 2130837983;
    public static final int icon_purple_btn_press = 2130837984;
    public static final int icon_purple_btn_selector = 2130837985;
    public static final int icon_purple_btn_unable = 2130837986;
    public static final int icon_rank_left_trans = 2130837987;
    public static final int icon_rank_left_white = 2130837988;
    public static final int icon_rank_right_trans = 2130837989;
    public static final int icon_rank_right_white = 2130837990;
    public static final int icon_rate_arrow_norm = 2130837991;
    public static final int icon_rate_arrow_press = 2130837992;
    public static final int icon_remind = 2130837993;
    /**
     * icon_reslist_1 is 2130837994, followed by _10 to _15 at 2130837995 to 2130838000. So _N for
     * N from 2 to 9 equals 2130837999 + N; for example _9 is 2130838008.
     */
    public static final int icon_reslist_1 = 2130837994;
    public static final int icon_reslist_10 = 2130837995;
    public static final int icon_reslist_11 = 2130837996;
    public static final int icon_reslist_12 = 2130837997;
    public static final int icon_reslist_13 = 2130837998;
    public static final int icon_reslist_14 = 2130837999;
    public static final int icon_reslist_15 = 2130838000;
    public static final int icon_reslist_2 = 2130838001;
    public static final int icon_reslist_3 = 2130838002;
    public static final int icon_reslist_4 = 2130838003;
    public static final int icon_reslist_5 = 2130838004;
    public static final int icon_reslist_6 = 2130838005;
    public static final int icon_reslist_7 = 2130838006;
    public static final int icon_reslist_8 = 2130838007;
    public static final int icon_reslist_9 = 2130838008;
    public static final int icon_safe_arrow = 2130838009;
    public static final int icon_safe_selected = 2130838010;
    public static final int icon_safe_shield_big = 2130838011;
    public static final int icon_safe_shield_small = 2130838012;
    public static final int icon_scan_card_tips = 2130838013;
    public static final int icon_search = 2130838014;
    public static final int icon_search_delete = 2130838015;
    /**
     * icon_setting_1 is 2130838016, then _10, _11 and _12 take the next three values. So _N for N
     * from 2 to 9 equals 2130838018 + N, giving _2 at 2130838020 and _9 at 2130838027.
     */
    public static final int icon_setting_1 = 2130838016;
    public static final int icon_setting_10 = 2130838017;
    public static final int icon_setting_11 = 2130838018;
    public static final int icon_setting_12 = 2130838019;
    public static final int icon_setting_2 = 2130838020;
    public static final int icon_setting_3 = 2130838021;
    public static final int icon_setting_4 = 2130838022;
    public static final int icon_setting_5 = 2130838023;
    public static final int icon_setting_6 = 2130838024;
    public static final int icon_setting_7 = 2130838025;
    public static final int icon_setting_8 = 2130838026;
    public static final int icon_setting_9 = 2130838027;
    public static final int icon_setting_user_defult = 2130838028;
    public static final int icon_setting_user_mask = 2130838029;
    public static final int icon_share = 2130838030;
    public static final int icon_share_bg = 2130838031;
    public static final int icon_share_icon = 2130838032;
    public static final int icon_share_weibo = 2130838033;
    public static final int icon_share_weixin = 2130838034;
    public static final int icon_share_weixin_timeline = 2130838035;
    /**
     * icon_splash_360 (2130838037) and the later splash_360 (2130838140) are separate constants
     * with different values, despite sharing a suffix.
     */
    public static final int icon_splash = 2130838036;
    public static final int icon_splash_360 = 2130838037;
    public static final int icon_splash_down = 2130838038;
    public static final int icon_splash_up = 2130838039;
    public static final int icon_stock_null_bg = 2130838040;
    public static final int icon_title_back = 2130838041;
    public static final int icon_title_slide_white = 2130838042;
    public static final int icon_wealth_change_down = 2130838043;
    public static final int icon_wealth_change_up = 2130838044;
    /**
     * The background group uses the suffix normal and the logo group uses norm. Each group runs
     * pressed-state, press and selector in name order: 2130838045 to 2130838047 and 2130838048 to
     * 2130838050.
     */
    public static final int icon_weixin_login_bg_normal = 2130838045;
    public static final int icon_weixin_login_bg_press = 2130838046;
    public static final int icon_weixin_login_bg_selector = 2130838047;
    public static final int icon_weixin_login_logo_norm = 2130838048;
    public static final int icon_weixin_login_logo_press = 2130838049;
    public static final int icon_weixin_login_logo_selector = 2130838050;
    public static final int indicator_arrow = 2130838051;
    public static final int indicator_bg_bottom = 2130838052;
    public static final int indicator_bg_top = 2130838053;
    /**
     * The three locker_btn ids are consecutive: the bare name first, then _def, then _down.
     */
    public static final int locker_btn = 2130838054;
    public static final int locker_btn_def = 2130838055;
    public static final int locker_btn_down = 2130838056;
    public static final int login_checkbox_selector = 2130838057;
    public static final int login_password_strong_bg = 2130838058;
    public static final int menu_add_selector = 2130838059;
    public static final int news_animation = 2130838060;
    public static final int news_segment_circl = 2130838061;
    public static final int oval = 2130838062;
    public static final int oval_keyborad = 2130838063;
    public static final int oval_keyborad_nor = 2130838064;
    public static final int oval_keyborad_select = 2130838065;
    /**
     * Two-digit zero-padded suffixes keep name order equal to numeric order, so pNN is 2130838066
     * + NN across p00 to p41. For example, p25 is 2130838091 and p41 is 2130838107. Unlike
     * clock_show or icon_home_pull, an offset from p00 lands on the matching name.
     */
    public static final int p00 = 2130838066;
    public static final int p01 = 2130838067;
    public static final int p02 = 2130838068;
    public static final int p03 = 2130838069;
    public static final int p04 = 2130838070;
    public static final int p05 = 2130838071;
    public static final int p06 = 2130838072;
    public static final int p07 = 2130838073;
    public static final int p08 = 2130838074;
    public static final int p09 = 2130838075;
    public static final int p10 = 2130838076;
    public static final int p11 = 2130838077;
    public static final int p12 = 2130838078;
    public static final int p13 = 2130838079;
    public static final int p14 = 2130838080;
    public static final int p15 = 2130838081;
    public static final int p16 = 2130838082;
    public static final int p17 = 2130838083;
    public static final int p18 = 2130838084;
    public static final int p19 = 2130838085;
    public static final int p20 = 2130838086;
    public static final int p21 = 2130838087;
    public static final int p22 = 2130838088;
    public static final int p23 = 2130838089;
    public static final int p24 = 2130838090;
    public static final int p25 = 2130838091;
    public static final int p26 = 2130838092;
    public static final int p27 = 2130838093;
    public static final int p28 = 2130838094;
    public static final int p29 = 2130838095;
    public static final int p30 = 2130838096;
    public static final int p31 = 2130838097;
    public static final int p32 = 2130838098;
    public static final int p33 = 2130838099;
    public static final int p34 = 2130838100;
    public static final int p35 = 2130838101;
    public static final int p36 = 2130838102;
    public static final int p37 = 2130838103;
    public static final int p38 = 2130838104;
    public static final int p39 = 2130838105;
    public static final int p40 = 2130838106;
    public static final int p41 = 2130838107;
    public static final int panel_transparent_bg = 2130838108;
    public static final int please_word = 2130838109;
    public static final int point_9 = 2130838110;
    public static final int progress = 2130838111;
    public static final int ptr_rotate_arrow = 2130838112;
    public static final int pull_anim = 2130838113;
    public static final int pull_down_fresh = 2130838114;
    public static final int rankdetail_head_label = 2130838115;
    public static final int rankdetail_item_label = 2130838116;
    public static final int resource_grid_item_badge = 2130838117;
    public static final int result_bg = 2130838118;
    public static final int safe_click_bg_shape = 2130838119;
    public static final int search_bg_shape = 2130838120;
    public static final int setting_animation = 2130838121;
    public static final int setting_item_bg_selector = 2130838122;
    /**
     * skin_color_button (2130838123) comes first because c sorts below o. The green ids use
     * disable, normal and pressed (2130838124 to 2130838126). The red ids use disabled, pressed
     * and unpressed (2130838127 to 2130838129).
     */
    public static final int skin_color_button = 2130838123;
    public static final int skin_common_btn_green_disable = 2130838124;
    public static final int skin_common_btn_green_normal = 2130838125;
    public static final int skin_common_btn_green_pressed = 2130838126;
    public static final int skin_common_btn_red_disabled = 2130838127;
    public static final int skin_common_btn_red_pressed = 2130838128;
    public static final int skin_common_btn_red_unpressed = 2130838129;
    public static final int slide = 2130838130;
    public static final int slide_bg = 2130838131;
    public static final int slide_menu_bg_nor = 2130838132;
    public static final int slide_menu_bg_sel = 2130838133;
    public static final int sliding_menu_redpoint = 2130838134;
    /**
     * The five slt_as_ ids run cancel_bt, then other_bt bottom, middle, single and top, from
     * 2130838135 to 2130838139.
     */
    public static final int slt_as_ios7_cancel_bt = 2130838135;
    public static final int slt_as_ios7_other_bt_bottom = 2130838136;
    public static final int slt_as_ios7_other_bt_middle = 2130838137;
    public static final int slt_as_ios7_other_bt_single = 2130838138;
    public static final int slt_as_ios7_other_bt_top = 2130838139;
    public static final int splash_360 = 2130838140;
    public static final int start_page_bg = 2130838141;
    public static final int stock_hotkey_bg_shape = 2130838142;
    public static final int stock_mark_bg_shape = 2130838143;
    public static final int stock_status_bg = 2130838144;
    public static final int style_progressbar = 2130838145;
    /**
     * submit and submit_disable are adjacent, at 2130838146 and 2130838147, and success follows
     * them.
     */
    public static final int submit = 2130838146;
    public static final int submit_disable = 2130838147;
    public static final int success = 2130838148;
    public static final int tack_pic_btn = 2130838149;
    public static final int title_bg = 2130838150;
    public static final int titlebar_bg = 2130838151;
    /**
     * The seven vpi__ tab ids run from 2130838152 to 2130838158. The focused variants precede the
     * plain holo ones (f before h), and the pressed variants follow them (h before p). So
     * selected_focused_holo, selected_holo and selected_pressed_holo are consecutive, and the
     * unselected trio repeats that order.
     */
    public static final int vpi__tab_indicator = 2130838152;
    public static final int vpi__tab_selected_focused_holo = 2130838153;
    public static final int vpi__tab_selected_holo = 2130838154;
    public static final int vpi__tab_selected_pressed_holo = 2130838155;
    public static final int vpi__tab_unselected_focused_holo = 2130838156;
    public static final int vpi__tab_unselected_holo = 2130838157;
    public static final int vpi__tab_unselected_pressed_holo = 2130838158;
    /**
     * This named entry holds 2130838159, the highest value in the class and the last of 473 named
     * ids that step by one from 2130837687.
     */
    public static final int wealth_deatail_back_selector = 2130838159;
    /**
     * The a-block is declared after the named block but holds the lowest values, starting at
     * 2130837504. Declaration order has no effect, since each value is a literal. The names again
     * follow string order: a0, a1, a10, a100 to a109, a11, and so on.
     */
    public static final int a0 = 2130837504;
    public static final int a1 = 2130837505;
    public static final int a10 = 2130837506;
    /**
     * a100 takes 2130837507, ten below a11 (2130837517), because each two-digit name is followed
     * by its three-digit extensions.
     */
    public static final int a100 = 2130837507;
    public static final int a101 = 2130837508;
    public static final int a102 = 2130837509;
    public static final int a103 = 2130837510;
    public static final int a104 = 2130837511;
    public static final int a105 = 2130837512;
    public static final int a106 = 2130837513;
    public static final int a107 = 2130837514;
    public static final int a108 = 2130837515;
    public static final int a109 = 2130837516;
    public static final int a11 = 2130837517;
    public static final int a110 = 2130837518;
    public static final int a111 = 2130837519;
    public static final int a112 = 2130837520;
    public static final int a113 = 2130837521;
    public static final int a114 = 2130837522;
    public static final int a115 = 2130837523;
    public static final int a116 = 2130837524;
    public static final int a117 = 2130837525;
    public static final int a118 = 2130837526;
    public static final int a119 = 2130837527;
    public static final int a12 = 2130837528;
    public static final int a120 = 2130837529;
    public static final int a121 = 2130837530;
    public static final int a122 = 2130837531;
    public static final int a123 = 2130837532;
    public static final int a124 = 2130837533;
    public static final int a125 = 2130837534;
    public static final int a126 = 2130837535;
    public static final int a127 = 2130837536;
    public static final int a128 = 2130837537;
    public static final int a129 = 2130837538;
    public static final int a13 = 2130837539;
    public static final int a130 = 2130837540;
    public static final int a131 = 2130837541;
    public static final int a132 = 2130837542;
    public static final int a133 = 2130837543;
    public static final int a134 = 2130837544;
    public static final int a135 = 2130837545;
    public static final int a136 = 2130837546;
    public static final int a137 = 2130837547;
    public static final int a138 = 2130837548;
    public static final int a139 = 2130837549;
    public static final int a14 = 2130837550;
    public static final int a140 = 2130837551;
    public static final int a141 = 2130837552;
    public static final int a142 = 2130837553;
    public static final int a143 = 2130837554;
    public static final int a144 = 2130837555;
    public static final int a145 = 2130837556;
    public static final int a146 = 2130837557;
    public static final int a147 = 2130837558;
    public static final int a148 = 2130837559;
    public static final int a149 = 2130837560;
    public static final int a15 = 2130837561;
    public static final int a150 = 2130837562;
    public static final int a151 = 2130837563;
    public static final int a152 = 2130837564;
    public static final int a153 = 2130837565;
    public static final int a154 = 2130837566;
    public static final int a155 = 2130837567;
    public static final int a156 = 2130837568;
    public static final int a157 = 2130837569;
    public static final int a158 = 2130837570;
    public static final int a159 = 2130837571;
    public static final int a16 = 2130837572;
    public static final int a160 = 2130837573;
    public static final int a161 = 2130837574;
    public static final int a162 = 2130837575;
    public static final int a163 = 2130837576;
    public static final int a164 = 2130837577;
    public static final int a165 = 2130837578;
    public static final int a166 = 2130837579;
    public static final int a167 = 2130837580;
    public static final int a168 = 2130837581;
    public static final int a169 = 2130837582;
    public static final int a17 = 2130837583;
    public static final int a170 = 2130837584;
    public static final int a171 = 2130837585;
    public static final int a172 = 2130837586;
    public static final int a173 = 2130837587;
    public static final int a174 = 2130837588;
    public static final int a175 = 2130837589;
    public static final int a176 = 2130837590;
    public static final int a177 = 2130837591;
    public static final int a178 = 2130837592;
    public static final int a179 = 2130837593;
    public static final int a18 = 2130837594;
    public static final int a180 = 2130837595;
    public static final int a181 = 2130837596;
    public static final int a182 = 2130837597;
    public static final int a19 = 2130837598;
    /**
     * a2 is 2130837599, 95 above a0. Between them come a10 to a18, each with its ten three-digit
     * followers, except a18, which has only a180 to a182, and then a19. So a0 + n matches the name
     * an only for n of 0 and 1.
     */
    public static final int a2 = 2130837599;
    public static final int a20 = 2130837600;
    public static final int a21 = 2130837601;
    public static final int a22 = 2130837602;
    public static final int a23 = 2130837603;
    public static final int a24 = 2130837604;
    public static final int a25 = 2130837605;
    public static final int a26 = 2130837606;
    public static final int a27 = 2130837607;
    public static final int a28 = 2130837608;
    public static final int a29 = 2130837609;
    /**
     * a3 is 2130837610, eleven above a2, with a20 to a29 sorting in between. The same eleven-step
     * spacing holds from a3 on to a9, because no three-digit names above a182 exist.
     */
    public static final int a3 = 2130837610;
    public static final int a30 = 2130837611;
    public static final int a31 = 2130837612;
    public static final int a32 = 2130837613;
    public static final int a33 = 2130837614;
    public static final int a34 = 2130837615;
    public static final int a35 = 2130837616;
    public static final int a36 = 2130837617;
    public static final int a37 = 2130837618;
    public static final int a38 = 2130837619;
    public static final int a39 = 2130837620;
    public static final int a4 = 2130837621;
    public static final int a40 = 2130837622;
    public static final int a41 = 2130837623;
    public static final int a42 = 2130837624;
    public static final int a43 = 2130837625;
    public static final int a44 = 2130837626;
    public static final int a45 = 2130837627;
    public static final int a46 = 2130837628;
    public static final int a47 = 2130837629;
    public static final int a48 = 2130837630;
    public static final int a49 = 2130837631;
    public static final int a5 = 2130837632;
    public static final int a50 = 2130837633;
    public static final int a51 = 2130837634;
    public static final int a52 = 2130837635;
    public static final int a53 = 2130837636;
    public static final int a54 = 2130837637;
    public static final int a55 = 2130837638;
    public static final int a56 = 2130837639;
    public static final int a57 = 2130837640;
    public static final int a58 = 2130837641;
    public static final int a59 = 2130837642;
    public static final int a6 = 2130837643;
    public static final int a60 = 2130837644;
    public static final int a61 = 2130837645;
    public static final int a62 = 2130837646;
    public static final int a63 = 2130837647;
    public static final int a64 = 2130837648;
    public static final int a65 = 2130837649;
    public static final int a66 = 2130837650;
    public static final int a67 = 2130837651;
    public static final int a68 = 2130837652;
    public static final int a69 = 2130837653;
    public static final int a7 = 2130837654;
    public static final int a70 = 2130837655;
    public static final int a71 = 2130837656;
    public static final int a72 = 2130837657;
    public static final int a73 = 2130837658;
    public static final int a74 = 2130837659;
    public static final int a75 = 2130837660;
    public static final int a76 = 2130837661;
    public static final int a77 = 2130837662;
    public static final int a78 = 2130837663;
    public static final int a79 = 2130837664;
    public static final int a8 = 2130837665;
    public static final int a80 = 2130837666;
    public static final int a81 = 2130837667;
    public static final int a82 = 2130837668;
    public static final int a83 = 2130837669;
    public static final int a84 = 2130837670;
    public static final int a85 = 2130837671;
    public static final int a86 = 2130837672;
    public static final int a87 = 2130837673;
    public static final int a88 = 2130837674;
    public static final int a89 = 2130837675;
    /**
     * a9 is 2130837676, and a90 to a99 take the next ten values, up to 2130837686.
     */
    public static final int a9 = 2130837676;
    public static final int a90 = 2130837677;
    public static final int a91 = 2130837678;
    public static final int a92 = 2130837679;
    public static final int a93 = 2130837680;
    public static final int a94 = 2130837681;
    public static final int a95 = 2130837682;
    public static final int a96 = 2130837683;
    public static final int a97 = 2130837684;
    public static final int a98 = 2130837685;
    /**
     * a99 (2130837686) is one below actionsheet_bottom_normal. Together the two blocks cover 656
     * constants from 2130837504 to 2130838159, with no gap and no repeated value.
     */
    public static final int a99 = 2130837686;
}
