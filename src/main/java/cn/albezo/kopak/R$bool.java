/*
 * Holds ids of boolean resources, type 0x0e in package 0x7f, read through Resources.getBoolean.
 * The int is only the key and never the true/false value itself.
 */
package cn.albezo.kopak;

public final class R$bool {
        public static final int cpv_default_is_indeterminate=0x7f0e0000;
        public static final int cpv_default_anim_autostart=0x7f0e0001;
        public static final int default_circle_indicator_centered=0x7f0e0002;
        public static final int default_circle_indicator_snap=0x7f0e0003;
        public static final int default_line_indicator_centered=0x7f0e0004;
        public static final int default_title_indicator_selected_bold=0x7f0e0005;
        public static final int default_underline_indicator_fades=0x7f0e0006;

    }
