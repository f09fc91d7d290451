/*
 * Holds eight inline compile-time int constants sharing the high 16 bits 0x7f10, which javac
 * copies into referencing classes. The values rise from 0x7f100008 to 0x7f10000d, then skip to
 * 0x7f100011 and 0x7f100012.
 */
package com.bytedance.android.live.ui;

public final class R$plurals {
  public static final int garvinia_core_time_day = 0x7f100008;
  public static final int garvinia_core_time_hour = 0x7f100009;
  public static final int garvinia_core_time_minute = 0x7f10000a;
  public static final int garvinia_core_time_month = 0x7f10000b;
  public static final int garvinia_core_time_second = 0x7f10000c;
  public static final int garvinia_core_time_week = 0x7f10000d;
  public static final int garvinia_live_interact_link_minutes = 0x7f100011;
  public static final int garvinia_live_interact_wait_minutes = 0x7f100012;
}
