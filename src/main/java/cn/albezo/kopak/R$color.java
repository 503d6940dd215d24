/*
 * Lists ids of color resources, package 0x7f and type 0x09. A field holds the resource id, not a
 * color. Code turns it into an ARGB value with Resources.getColor or into a ColorStateList.
 * Passing the raw id to a method that expects a color, such as Paint.setColor, paints with the
 * id's own bits instead. Fields are listed alphabetically while entry numbers follow another
 * order; chart_line at 0x0b, for example, comes before chart_fill at 0x0c.
 */
package cn.albezo.kopak;

/**
 * Every id must be distinct within the class. Resources.getColor on an id with no entry in the
 * packaged table throws Resources.NotFoundException rather than returning a default.
 */
public final class R$color {
		public static final int chart_fill = 0x7f09000c;
		public static final int chart_line = 0x7f09000b;
		public static final int chart_text_color = 0x7f09000d;
		public static final int chart_text_color2 = 0x7f09000e;
		public static final int chart_value = 0x7f09000f;
		public static final int color_bill_detail_circle = 0x7f090028;
		public static final int color_bill_detail_green = 0x7f09002b;
		public static final int color_bill_detail_line = 0x7f090029;
		public static final int color_bill_detail_red = 0x7f09002a;
		public static final int color_btn_norm = 0x7f09001b;
		public static final int color_btn_press = 0x7f09001a;
		public static final int color_btn_purple_norm = 0x7f09001e;
		public static final int color_btn_purple_press = 0x7f09001d;
		public static final int color_btn_purple_uneable = 0x7f09001f;
		public static final int color_btn_uneable = 0x7f09001c;
		public static final int color_custom_key_nor = 0x7f090024;
		public static final int color_detail_green = 0x7f09002d;
		public static final int color_detail_red = 0x7f09002c;
		public static final int color_dialog_update = 0x7f090027;
		public static final int color_edit_sel_bg = 0x7f090025;
		public static final int color_green = 0x7f090022;
		public static final int color_green_safe = 0x7f090023;
		public static final int color_hot_key_bg = 0x7f090013;
		public static final int color_hot_key_border = 0x7f090012;
		public static final int color_hot_key_text = 0x7f090011;
		public static final int color_purple = 0x7f090010;
		public static final int color_segment_blue = 0x7f09002e;
		public static final int color_setting_item_norm = 0x7f090020;
		public static final int color_setting_item_press = 0x7f090021;
		public static final int color_slidingmenu_bg = 0x7f090026;
		public static final int color_white_def = 0x7f090019;
		public static final int cpv_default_color = 0x7f09003f;
		public static final int default_circle_indicator_fill_color = 0x7f090048;
		public static final int default_circle_indicator_page_color = 0x7f090049;
		public static final int default_circle_indicator_stroke_color = 0x7f09004a;
		public static final int default_line_indicator_selected_color = 0x7f09004b;
		public static final int default_line_indicator_unselected_color = 0x7f09004c;
		public static final int default_title_indicator_footer_color = 0x7f09004d;
		public static final int default_title_indicator_selected_color = 0x7f09004e;
		public static final int default_title_indicator_text_color = 0x7f09004f;
		public static final int default_underline_indicator_selected_color = 0x7f090050;
		/**
		 * The detail_pull_color_1 to _3 ids sit at 0x3c, 0x3d and 0x3e, directly after
		 * metro_position_10.
		 */
		public static final int detail_pull_color_1 = 0x7f09003c;
		public static final int detail_pull_color_2 = 0x7f09003d;
		public static final int detail_pull_color_3 = 0x7f09003e;
		public static final int home_pull_text_money = 0x7f09002f;
		public static final int home_pull_text_money_bg = 0x7f090031;
		public static final int home_pull_text_money_broder = 0x7f090030;
		public static final int item_bg = 0x7f09000a;
		public static final int line_gap = 0x7f090009;
		/**
		 * metro_position_1 through _10 take consecutive entries 0x32 to 0x3b in numeric order, so
		 * metro_position_10 is the last of them even though it is listed second. Adding n to
		 * metro_position_1 gives metro_position_(n+1) only while this run stays contiguous; for
		 * example, 0x7f090032 + 9 = 0x7f09003b.
		 */
		public static final int metro_position_1 = 0x7f090032;
		public static final int metro_position_10 = 0x7f09003b;
		public static final int metro_position_2 = 0x7f090033;
		public static final int metro_position_3 = 0x7f090034;
		public static final int metro_position_4 = 0x7f090035;
		public static final int metro_position_5 = 0x7f090036;
		public static final int metro_position_6 = 0x7f090037;
		public static final int metro_position_7 = 0x7f090038;
		public static final int metro_position_8 = 0x7f090039;
		public static final int metro_position_9 = 0x7f09003a;
		public static final int result_view = 0x7f090003;
		public static final int text_color_aux = 0x7f090018;
		public static final int text_color_item_deep = 0x7f090015;
		public static final int text_color_item_no_deep = 0x7f090014;
		public static final int text_color_search = 0x7f090017;
		public static final int text_color_title = 0x7f090016;
		public static final int title_borrow_purple = 0x7f090006;
		public static final int title_gap = 0x7f090007;
		public static final int title_gap_2 = 0x7f090008;
		public static final int title_purple = 0x7f090005;
		public static final int transparent = 0x7f090004;
		/**
		 * viewfinder_frame, _laser and _mask take the first three color entries, 0x0000 to 0x0002.
		 */
		public static final int viewfinder_frame = 0x7f090000;
		public static final int viewfinder_laser = 0x7f090001;
		public static final int viewfinder_mask = 0x7f090002;
		/**
		 * The vpi__ entries occupy 0x40 to 0x47 and then 0x51 and 0x52, on either side of the
		 * default_* indicator colors at 0x48 to 0x50.
		 */
		public static final int vpi__background_holo_dark = 0x7f090040;
		public static final int vpi__background_holo_light = 0x7f090041;
		public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f090044;
		public static final int vpi__bright_foreground_disabled_holo_light = 0x7f090045;
		public static final int vpi__bright_foreground_holo_dark = 0x7f090042;
		public static final int vpi__bright_foreground_holo_light = 0x7f090043;
		public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f090046;
		public static final int vpi__bright_foreground_inverse_holo_light = 0x7f090047;
		public static final int vpi__dark_theme = 0x7f090051;
		public static final int vpi__light_theme = 0x7f090052;
	}
