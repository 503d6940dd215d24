/*
 * Holds resource ids for property-animator resources, the kind AnimatorInflater.loadAnimator
 * reads, as opposed to the view animations under type 0x04. All ids share package 0x7f and type
 * 0x05, and run from entry 0x0000 to 0x003d in declaration order. Most names come in
 * entering/leaving pairs with adjacent entries, for example cube_left_in 0x7f05000c and
 * cube_left_out 0x7f05000d.
 */
package cn.albezo.kopak;

/**
 * Every field is a static final int with a constant initializer, so Java copies the value into
 * each class that reads it. After an id changes here, those readers must be recompiled too, or
 * they keep the old number.
 */
public final class R$animator {
		public static final int accordion_left_in=0x7f050000;
		public static final int accordion_left_out=0x7f050001;
		public static final int accordion_right_in=0x7f050002;
		public static final int accordion_right_out=0x7f050003;
		public static final int card_flip_horizontal_left_in=0x7f050004;
		public static final int card_flip_horizontal_left_out=0x7f050005;
		public static final int card_flip_horizontal_right_in=0x7f050006;
		public static final int card_flip_horizontal_right_out=0x7f050007;
		public static final int card_flip_vertical_left_in=0x7f050008;
		public static final int card_flip_vertical_left_out=0x7f050009;
		public static final int card_flip_vertical_right_in=0x7f05000a;
		public static final int card_flip_vertical_right_out=0x7f05000b;
		public static final int cube_left_in=0x7f05000c;
		public static final int cube_left_out=0x7f05000d;
		public static final int cube_right_in=0x7f05000e;
		public static final int cube_right_out=0x7f05000f;
		/**
		 * Entry numbers follow alphabetical name order rather than grouping by effect, so the
		 * glide pair at 0x10 and 0x11 sits between the cube and rotatedown groups.
		 */
		public static final int glide_fragment_horizontal_in=0x7f050010;
		public static final int glide_fragment_horizontal_out=0x7f050011;
		public static final int rotatedown_left_in=0x7f050012;
		public static final int rotatedown_left_out=0x7f050013;
		public static final int rotatedown_right_in=0x7f050014;
		public static final int rotatedown_right_out=0x7f050015;
		public static final int rotateup_left_in=0x7f050016;
		public static final int rotateup_left_out=0x7f050017;
		public static final int rotateup_right_in=0x7f050018;
		public static final int rotateup_right_out=0x7f050019;
		/**
		 * The scalex, scalexy and scaley ids use enter/exit suffixes instead of in/out. They still
		 * pair up as consecutive entries: 0x1a with 0x1b, 0x1c with 0x1d, and 0x1e with 0x1f.
		 */
		public static final int scalex_enter=0x7f05001a;
		public static final int scalex_exit=0x7f05001b;
		public static final int scalexy_enter=0x7f05001c;
		public static final int scalexy_exit=0x7f05001d;
		public static final int scaley_enter=0x7f05001e;
		public static final int scaley_exit=0x7f05001f;
		public static final int slide_fragment_horizontal_left_in=0x7f050020;
		public static final int slide_fragment_horizontal_left_out=0x7f050021;
		public static final int slide_fragment_horizontal_right_in=0x7f050022;
		public static final int slide_fragment_horizontal_right_out=0x7f050023;
		public static final int slide_fragment_in=0x7f050024;
		public static final int slide_fragment_out=0x7f050025;
		public static final int slide_fragment_vertical_left_in=0x7f050026;
		public static final int slide_fragment_vertical_left_out=0x7f050027;
		public static final int slide_fragment_vertical_right_in=0x7f050028;
		public static final int slide_fragment_vertical_right_out=0x7f050029;
		public static final int stack_left_in=0x7f05002a;
		public static final int stack_left_out=0x7f05002b;
		public static final int stack_right_in=0x7f05002c;
		public static final int stack_right_out=0x7f05002d;
		public static final int table_horizontal_left_int=0x7f05002e;
		public static final int table_horizontal_left_out=0x7f05002f;
		public static final int table_horizontal_right_in=0x7f050030;
		public static final int table_horizontal_right_out=0x7f050031;
		public static final int table_vertical_left_int=0x7f050032;
		public static final int table_vertical_left_out=0x7f050033;
		public static final int table_vertical_right_in=0x7f050034;
		public static final int table_vertical_right_out=0x7f050035;
		/**
		 * The zoom ids close the type at entry 0x3d. Each id in the class is distinct, and two
		 * names sharing a value would load the same animator.
		 */
		public static final int zoom_from_left_corner_left_in=0x7f050036;
		public static final int zoom_from_left_corner_left_out=0x7f050037;
		public static final int zoom_from_left_corner_right_in=0x7f050038;
		public static final int zoom_from_left_corner_right_out=0x7f050039;
		public static final int zoom_from_right_corner_left_in=0x7f05003a;
		public static final int zoom_from_right_corner_left_out=0x7f05003b;
		public static final int zoom_from_right_corner_right_in=0x7f05003c;
		public static final int zoom_from_right_corner_right_out=0x7f05003d;
	}
