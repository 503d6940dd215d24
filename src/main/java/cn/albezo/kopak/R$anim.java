/*
 * Maps each view-animation resource name in this package to its integer resource id, the kind of
 * id AnimationUtils.loadAnimation takes. Every id packs package 0x7f, type 0x04 and an entry
 * index. The entries here run 0x0000 to 0x0018 without gaps, in declaration order.
 */
package cn.albezo.kopak;

public final class R$anim {
		/**
		 * Example: 0x7f040000 splits into package 0x7f, type 0x04 and entry 0x0000. The value must
		 * match that entry in the packaged resource table, or lookups return another animation or
		 * throw Resources.NotFoundException.
		 */
		public static final int common_first_in=0x7f040000;
		public static final int common_first_out=0x7f040001;
		public static final int common_second_in=0x7f040002;
		public static final int common_second_out=0x7f040003;
		public static final int dialog_enter_anim=0x7f040004;
		public static final int dialog_exit_anim=0x7f040005;
		public static final int fade_in_ex=0x7f040006;
		public static final int fade_out_ex=0x7f040007;
		public static final int interpolator_cycle=0x7f040008;
		public static final int left_in=0x7f040009;
		public static final int left_out=0x7f04000a;
		public static final int plus_agree_anim=0x7f04000b;
		public static final int right_in=0x7f04000c;
		public static final int right_out=0x7f04000d;
		public static final int shake_x=0x7f04000e;
		public static final int slide_in_from_bottom=0x7f04000f;
		public static final int slide_in_from_top=0x7f040010;
		public static final int slide_in_left=0x7f040011;
		public static final int slide_in_right=0x7f040012;
		public static final int slide_in_up=0x7f040013;
		public static final int slide_out_down=0x7f040014;
		public static final int slide_out_left=0x7f040015;
		public static final int slide_out_right=0x7f040016;
		public static final int slide_out_to_bottom=0x7f040017;
		public static final int slide_out_to_top=0x7f040018;
	}
