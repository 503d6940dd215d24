/*
 * Holds three sound resource IDs, 0x7F060000 to 0x7F060002, under type byte 0x06.
 */
package cn.albezo.kopak;

public final class R$raw
{
    public static final int sound_refresh_failure = 2131099648;
    public static final int sound_refresh_sucess = 2131099649;
    public static final int sound_wealth_add = 2131099650;
}
