/*
 * Holds the IDs of plurals resources under type byte 0x10. Each names a set of quantity-dependent
 * strings, and Android picks one of them by a count at run time. The int is only a key, for
 * example 0x7f100003 for garvinia_core_days_ago, and it is inlined into callers at compile time.
 */
package com.bytedance.android.livesdk.projectmode;

public final class R$plurals {
    public static final int garvinia_core_days_ago = 0x7f100003;
    public static final int garvinia_core_hour = 0x7f100004;
    public static final int garvinia_core_hours_ago = 0x7f100005;
    public static final int garvinia_core_minute = 0x7f100006;
    public static final int garvinia_core_minutes_ago = 0x7f100007;
    public static final int garvinia_core_time_day = 0x7f100008;
    public static final int garvinia_core_time_hour = 0x7f100009;
    public static final int garvinia_core_time_minute = 0x7f10000a;
    public static final int garvinia_core_time_month = 0x7f10000b;
    public static final int garvinia_core_time_second = 0x7f10000c;
    public static final int garvinia_core_time_week = 0x7f10000d;
    public static final int garvinia_core_years_ago = 0x7f10000e;
    public static final int garvinia_live_interact_link_minutes = 0x7f100011;
    public static final int garvinia_live_interact_wait_minutes = 0x7f100012;
    public static final int garvinia_live_recharge_guild_vigo = 0x7f100013;
    public static final int garvinia_minute = 0x7f100014;
}
