/*
 * Declares ids for the custom XML attributes of this package, all under package 0x7f and type
 * 0x01. An attribute id names an attribute rather than holding its value. Code passes it to calls
 * such as Theme.resolveAttribute, and the value comes from the theme, style or layout XML. Entry
 * numbers do not follow the alphabetical field order, so a neighbouring field's id tells nothing
 * about a field's own id.
 */
package cn.albezo.kopak;

/**
 * Fields sharing a prefix have clustered entries, for example cpv_progress at 0x28 through
 * cpv_animSteps at 0x2f, and msv_loadingView at 0x23 through msv_viewState at 0x27. The whole
 * class still shares one numbering space, in which every id must stay unique.
 */
public final class R$attr {
		/**
		 * Example of the non-alphabetical order: actionSheetBackground is entry 0x0001, while
		 * actionSheetStyle, listed two lines later, is entry 0x0000, and actionSheetPadding is
		 * 0x0009.
		 */
		public static final int actionSheetBackground=0x7f010001;
		public static final int actionSheetPadding=0x7f010009;
		public static final int actionSheetStyle=0x7f010000;
		public static final int actionSheetTextSize=0x7f01000c;
		public static final int arrowGreenUp=0x7f010037;
		public static final int arrowRedUp=0x7f010038;
		public static final int aspect=0x7f010030;
		public static final int behindOffset=0x7f010018;
		public static final int behindScrollScale=0x7f01001a;
		public static final int behindWidth=0x7f010019;
		public static final int btnNormal=0x7f010032;
		public static final int btnTouched=0x7f010033;
		public static final int cancelButtonBackground=0x7f010002;
		public static final int cancelButtonMarginTop=0x7f01000b;
		public static final int cancelButtonTextColor=0x7f010007;
		public static final int centered=0x7f010075;
		public static final int circleGreen=0x7f010035;
		public static final int circleNormal=0x7f010034;
		public static final int circleRed=0x7f010036;
		public static final int click_remove_id=0x7f01006d;
		public static final int clipPadding=0x7f010080;
		public static final int collapsed_height=0x7f01005d;
		public static final int cpv_animAutostart=0x7f01002e;
		public static final int cpv_animDuration=0x7f01002a;
		public static final int cpv_animSteps=0x7f01002f;
		public static final int cpv_color=0x7f01002b;
		public static final int cpv_indeterminate=0x7f01002d;
		public static final int cpv_maxProgress=0x7f010029;
		public static final int cpv_progress=0x7f010028;
		public static final int cpv_thickness=0x7f01002c;
		public static final int debugDraw=0x7f01000e;
		public static final int drag_enabled=0x7f010067;
		public static final int drag_handle_id=0x7f01006b;
		public static final int drag_scroll_start=0x7f01005e;
		public static final int drag_start_mode=0x7f01006a;
		public static final int drop_animation_duration=0x7f010066;
		public static final int fadeDegree=0x7f010020;
		public static final int fadeDelay=0x7f01008c;
		public static final int fadeEnabled=0x7f01001f;
		public static final int fadeLength=0x7f01008d;
		public static final int fades=0x7f01008b;
		public static final int fillColor=0x7f010079;
		public static final int fling_handle_id=0x7f01006c;
		public static final int float_alpha=0x7f010063;
		public static final int float_background_color=0x7f010060;
		public static final int footerColor=0x7f010081;
		public static final int footerIndicatorHeight=0x7f010084;
		public static final int footerIndicatorStyle=0x7f010083;
		public static final int footerIndicatorUnderlinePadding=0x7f010085;
		public static final int footerLineHeight=0x7f010082;
		public static final int footerPadding=0x7f010086;
		public static final int gapWidth=0x7f01007f;
		/**
		 * This layoutDirection is this package's own attribute, with id 0x7f01000d. It does not
		 * collide with a platform attribute of the same name, whose id lies in package 0x01.
		 */
		public static final int layoutDirection=0x7f01000d;
		public static final int layout_newLine=0x7f010010;
		/**
		 * The same holds for layout_weight here and for textColor and textSize further down. The
		 * local id 0x7f010011 is what a lookup in this package's namespace finds, and passing the
		 * platform attribute id instead reads a different attribute.
		 */
		public static final int layout_weight=0x7f010011;
		public static final int line=0x7f010031;
		public static final int linePosition=0x7f010087;
		public static final int lineSpacingExtra=0x7f010052;
		public static final int lineWidth=0x7f01007e;
		public static final int max_drag_scroll_speed=0x7f01005f;
		public static final int minTextSize=0x7f010012;
		/**
		 * One id, 0x7f010015, serves every use of an attribute called mode in this package's
		 * namespace, whichever view reads it.
		 */
		public static final int mode=0x7f010015;
		public static final int msv_emptyView=0x7f010024;
		public static final int msv_errorView=0x7f010025;
		public static final int msv_loadingView=0x7f010023;
		public static final int msv_tipsView=0x7f010026;
		public static final int msv_viewState=0x7f010027;
		public static final int otherButtonBottomBackground=0x7f010005;
		public static final int otherButtonMiddleBackground=0x7f010004;
		public static final int otherButtonSingleBackground=0x7f010006;
		public static final int otherButtonSpacing=0x7f01000a;
		public static final int otherButtonTextColor=0x7f010008;
		public static final int otherButtonTopBackground=0x7f010003;
		public static final int outerStrokeWidth=0x7f01003a;
		public static final int pageColor=0x7f01007a;
		public static final int precision=0x7f010013;
		/**
		 * The camel-case ptr attributes occupy entries 0x3c to 0x4e, and the underscore ptr_ ones
		 * occupy 0x54 to 0x5c. The two naming styles are separate attributes with separate ids, so
		 * ptrMode and a ptr_ field never resolve to each other.
		 */
		public static final int ptrAdapterViewBackground=0x7f01004c;
		public static final int ptrAnimationStyle=0x7f010048;
		public static final int ptrDrawable=0x7f010042;
		public static final int ptrDrawableBottom=0x7f01004e;
		public static final int ptrDrawableEnd=0x7f010044;
		public static final int ptrDrawableStart=0x7f010043;
		public static final int ptrDrawableTop=0x7f01004d;
		public static final int ptrHeaderBackground=0x7f01003d;
		public static final int ptrHeaderSubTextColor=0x7f01003f;
		public static final int ptrHeaderTextAppearance=0x7f010046;
		public static final int ptrHeaderTextColor=0x7f01003e;
		public static final int ptrListViewExtrasEnabled=0x7f01004a;
		public static final int ptrMode=0x7f010040;
		public static final int ptrOverScroll=0x7f010045;
		public static final int ptrRefreshableViewBackground=0x7f01003c;
		public static final int ptrRotateDrawableWhilePulling=0x7f01004b;
		public static final int ptrScrollingWhileRefreshingEnabled=0x7f010049;
		public static final int ptrShowIndicator=0x7f010041;
		public static final int ptrSubHeaderTextAppearance=0x7f010047;
		public static final int ptr_content=0x7f010055;
		public static final int ptr_duration_to_close=0x7f010058;
		public static final int ptr_duration_to_close_header=0x7f010059;
		public static final int ptr_header=0x7f010054;
		public static final int ptr_keep_header_when_refresh=0x7f01005b;
		public static final int ptr_pull_to_fresh=0x7f01005a;
		public static final int ptr_ratio_of_header_height_to_refresh=0x7f010057;
		public static final int ptr_resistance=0x7f010056;
		public static final int ptr_rotate_ani_time=0x7f01005c;
		public static final int radius=0x7f01007b;
		public static final int remove_animation_duration=0x7f010065;
		public static final int remove_enabled=0x7f010069;
		public static final int remove_mode=0x7f010061;
		public static final int selectedBold=0x7f010088;
		public static final int selectedColor=0x7f010076;
		public static final int selectorDrawable=0x7f010022;
		public static final int selectorEnabled=0x7f010021;
		public static final int shadowDrawable=0x7f01001d;
		public static final int shadowSpace=0x7f01003b;
		public static final int shadowWidth=0x7f01001e;
		public static final int sizeToFit=0x7f010014;
		public static final int slide_shuffle_speed=0x7f010064;
		public static final int snap=0x7f01007c;
		public static final int sort_enabled=0x7f010068;
		public static final int strokeColor=0x7f01007d;
		public static final int strokeWidth=0x7f010077;
		public static final int textColor=0x7f010051;
		public static final int textSize=0x7f010050;
		public static final int textwidth=0x7f01004f;
		public static final int tintColor=0x7f010039;
		public static final int titlePadding=0x7f010089;
		public static final int topPadding=0x7f01008a;
		public static final int touchModeAbove=0x7f01001b;
		public static final int touchModeBehind=0x7f01001c;
		public static final int track_drag_sort=0x7f010062;
		public static final int typeface=0x7f010053;
		public static final int unselectedColor=0x7f010078;
		public static final int use_default_controller=0x7f01006e;
		public static final int viewAbove=0x7f010016;
		public static final int viewBehind=0x7f010017;
		public static final int vpiCirclePageIndicatorStyle=0x7f01006f;
		public static final int vpiIconPageIndicatorStyle=0x7f010070;
		public static final int vpiLinePageIndicatorStyle=0x7f010071;
		/**
		 * The alphabetical listing puts Tab before Title, yet vpiTitlePageIndicatorStyle holds
		 * 0x72 and vpiTabPageIndicatorStyle holds 0x73. Code must name the field and never assume
		 * an offset from a neighbour.
		 */
		public static final int vpiTabPageIndicatorStyle=0x7f010073;
		public static final int vpiTitlePageIndicatorStyle=0x7f010072;
		public static final int vpiUnderlinePageIndicatorStyle=0x7f010074;
		public static final int weightDefault=0x7f01000f;
	}
