/*
 * Maps 15 style and theme names to IDs under type byte 0x08, from 0x7F080000 to 0x7F08000E. The
 * fields are in name order, so the values are not sequential. For example, MyDialog is 0x06, and
 * dialogWindowAnim, listed last because lowercase sorts after uppercase, is 0x09.
 */
package cn.albezo.kopak;

public final class R$style
{
    public static final int ActionSheetStyleIOS6 = 2131230720;
    public static final int ActionSheetStyleIOS7 = 2131230721;
    public static final int AppBaseTheme = 2131230722;
    public static final int AppTheme = 2131230723;
    public static final int ButtonGreen = 2131230724;
    public static final int ButtonRed = 2131230725;
    public static final int DialogTheme = 2131230727;
    public static final int GuideDialog = 2131230728;
    public static final int MyDialog = 2131230726;
    public static final int TextAppearance_TabPageIndicator = 2131230733;
    public static final int Theme_PageIndicatorDefaults = 2131230730;
    public static final int Widget = 2131230731;
    public static final int Widget_IconPageIndicator = 2131230734;
    public static final int Widget_TabPageIndicator = 2131230732;
    public static final int dialogWindowAnim = 2131230729;
}
