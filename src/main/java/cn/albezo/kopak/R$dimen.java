/*
 * Holds ids of dimension resources, type 0x0b in package 0x7f. Code resolves a field through
 * Resources.getDimension, which returns pixels as a float after applying the device density. It
 * can also use getDimensionPixelSize or getDimensionPixelOffset, which return int pixels, rounded
 * or truncated respectively. The field itself is an id, never a size: used as a pixel count,
 * 0x7f0b0046 would be 2131427398.
 */
package cn.albezo.kopak;

/**
 * Entry order differs from the alphabetical listing. dgv_overlap_if_switch_straight_line holds
 * entry 0x0000, while activity_horizontal_margin, listed first, holds 0x0046. Likewise
 * default_line_indicator_gap_width at 0x4c is listed before line_width at 0x4b.
 */
public final class R$dimen {
		public static final int activity_horizontal_margin = 0x7f0b0046;
		public static final int activity_vertical_margin = 0x7f0b0047;
		public static final int cpv_default_thickness = 0x7f0b0048;
		public static final int default_circle_indicator_radius = 0x7f0b0049;
		public static final int default_circle_indicator_stroke_width = 0x7f0b004a;
		public static final int default_line_indicator_gap_width = 0x7f0b004c;
		public static final int default_line_indicator_line_width = 0x7f0b004b;
		public static final int default_line_indicator_stroke_width = 0x7f0b004d;
		public static final int default_title_indicator_clip_padding = 0x7f0b004e;
		public static final int default_title_indicator_footer_indicator_height = 0x7f0b0050;
		public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f0b0051;
		public static final int default_title_indicator_footer_line_height = 0x7f0b004f;
		public static final int default_title_indicator_footer_padding = 0x7f0b0052;
		public static final int default_title_indicator_text_size = 0x7f0b0053;
		public static final int default_title_indicator_title_padding = 0x7f0b0054;
		public static final int default_title_indicator_top_padding = 0x7f0b0055;
		public static final int dgv_overlap_if_switch_straight_line = 0x7f0b0000;
		/**
		 * The feedback_ ids cover entries 0x38 to 0x3f. Font-size entries such as
		 * feedback_content_font are dimensions too. getDimension already returns pixels, while
		 * TextView.setTextSize(float) treats its argument as scaled pixels, so the unit must be
		 * given explicitly when passing the result on.
		 */
		public static final int feedback_bar_height = 0x7f0b003b;
		public static final int feedback_btn_width = 0x7f0b003d;
		public static final int feedback_content_font = 0x7f0b0038;
		public static final int feedback_input_height = 0x7f0b003c;
		public static final int feedback_item_margin = 0x7f0b003a;
		public static final int feedback_item_padding = 0x7f0b0039;
		public static final int feedback_margin = 0x7f0b003e;
		public static final int feedback_time_stamp_font = 0x7f0b003f;
		public static final int food_detail_font = 0x7f0b0028;
		public static final int food_detail_food_pic_height = 0x7f0b002e;
		public static final int food_detail_food_pic_top_margin = 0x7f0b002f;
		public static final int food_detail_food_pic_width = 0x7f0b002d;
		public static final int food_detail_margin = 0x7f0b002a;
		public static final int food_detail_padding = 0x7f0b002b;
		public static final int food_detail_text_spacing_extra = 0x7f0b0030;
		public static final int food_detail_text_width = 0x7f0b002c;
		public static final int food_detail_title_height = 0x7f0b0029;
		public static final int food_detail_title_margin = 0x7f0b0027;
		public static final int food_info_item_height = 0x7f0b0031;
		public static final int food_rest_item_content_height = 0x7f0b0033;
		public static final int food_rest_item_dotted_line_margin = 0x7f0b0034;
		public static final int food_rest_item_height = 0x7f0b0032;
		public static final int header_footer_left_right_padding = 0x7f0b0011;
		public static final int header_footer_top_bottom_padding = 0x7f0b0012;
		public static final int i_title_text_size = 0x7f0b0001;
		public static final int index_btn_font = 0x7f0b0042;
		public static final int index_btn_height = 0x7f0b0041;
		public static final int index_btn_width = 0x7f0b0040;
		public static final int index_margin = 0x7f0b0043;
		public static final int indicator_corner_radius = 0x7f0b000f;
		public static final int indicator_internal_padding = 0x7f0b0010;
		public static final int indicator_right_padding = 0x7f0b000e;
		public static final int item_height_1 = 0x7f0b000b;
		public static final int item_height_2 = 0x7f0b000c;
		public static final int item_text_size_1 = 0x7f0b000d;
		public static final int line_width = 0x7f0b000a;
		public static final int recommend_rest_list_font = 0x7f0b0037;
		public static final int recommend_rest_list_notice_height = 0x7f0b0036;
		public static final int recommend_rest_list_notice_padding = 0x7f0b0035;
		public static final int rest_detail_extra_button_height = 0x7f0b0018;
		public static final int rest_detail_extra_button_width = 0x7f0b0019;
		public static final int rest_detail_font = 0x7f0b0016;
		public static final int rest_detail_font_height = 0x7f0b0024;
		public static final int rest_detail_food_pic_bg_height = 0x7f0b0020;
		public static final int rest_detail_food_pic_bg_width = 0x7f0b001f;
		public static final int rest_detail_food_pic_height = 0x7f0b0022;
		public static final int rest_detail_food_pic_top_margin = 0x7f0b0023;
		public static final int rest_detail_food_pic_width = 0x7f0b0021;
		public static final int rest_detail_head_pic_bg_height = 0x7f0b001c;
		public static final int rest_detail_head_pic_bg_left_margin = 0x7f0b001a;
		public static final int rest_detail_head_pic_bg_width = 0x7f0b001b;
		public static final int rest_detail_head_pic_height = 0x7f0b001e;
		public static final int rest_detail_head_pic_width = 0x7f0b001d;
		/**
		 * The rest_detail_ ids form one contiguous run, 0x13 through 0x26, immediately followed by
		 * the food_detail_ run starting at 0x27.
		 */
		public static final int rest_detail_margin = 0x7f0b0013;
		public static final int rest_detail_must_pic_margin_top = 0x7f0b0025;
		public static final int rest_detail_padding = 0x7f0b0014;
		public static final int rest_detail_time_margin_top = 0x7f0b0026;
		public static final int rest_detail_title_height = 0x7f0b0017;
		public static final int rest_detail_title_margin = 0x7f0b0015;
		/**
		 * screen_width is a dimension resource, not a measurement of the display. Its value comes
		 * from the resource table for the current configuration.
		 */
		public static final int screen_width = 0x7f0b0004;
		public static final int slide_menuitem_width = 0x7f0b0008;
		public static final int slide_width = 0x7f0b0007;
		public static final int title_bar_gap = 0x7f0b0003;
		public static final int title_bar_height = 0x7f0b0002;
		public static final int title_icon_width = 0x7f0b0005;
		public static final int title_text_size = 0x7f0b0006;
		public static final int titlebar_title_fontsize = 0x7f0b0044;
		public static final int titlebar_title_subfontsize = 0x7f0b0045;
		public static final int user_head_pic_size = 0x7f0b0009;
	}
