/*
 * Holds ids of integer resources, type 0x0d in package 0x7f, numbered 0x0000 to 0x0012 in the
 * order declared. Code reads the actual number with Resources.getInteger. The field is only the
 * key, so card_flip_time_full evaluates to 0x7f0d0000 here whatever number the resource holds.
 */
package cn.albezo.kopak;

public final class R$integer {
        public static final int card_flip_time_full=0x7f0d0000;
        public static final int card_flip_time_half=0x7f0d0001;
        public static final int slide_up_down_duration=0x7f0d0002;
        public static final int half_slide_up_down_duration=0x7f0d0003;
        public static final int slide_up_down_final_value=0x7f0d0004;
        public static final int frame_animation_duration=0x7f0d0005;
        public static final int frame_animation_home_top_duration=0x7f0d0006;
        public static final int frame_animation_home_bottom_duration=0x7f0d0007;
        public static final int frame_animation_alarm_duration=0x7f0d0008;
        public static final int anim_common_in_out_duration=0x7f0d0009;
        public static final int cpv_default_progress=0x7f0d000a;
        public static final int cpv_default_max_progress=0x7f0d000b;
        public static final int cpv_default_anim_duration=0x7f0d000c;
        public static final int cpv_default_anim_steps=0x7f0d000d;
        /**
         * Integer ids are disjoint from attribute ids: default_circle_indicator_orientation is
         * 0x7f0d000e, whose type byte differs from every R$attr field. One can therefore never
         * stand in for the other in a lookup.
         */
        public static final int default_circle_indicator_orientation=0x7f0d000e;
        public static final int default_title_indicator_footer_indicator_style=0x7f0d000f;
        public static final int default_title_indicator_line_position=0x7f0d0010;
        public static final int default_underline_indicator_fade_delay=0x7f0d0011;
        public static final int default_underline_indicator_fade_length=0x7f0d0012;
    }
