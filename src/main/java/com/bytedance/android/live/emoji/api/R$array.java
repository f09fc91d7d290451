/*
 * Holds the two array resource IDs, under type byte 0x03.
 */
package com.bytedance.android.live.emoji.api;

public final class R$array {
  public static final int garvinia_account_avatar_type = 0x7f030007;
  public static final int garvinia_barrage = 0x7f030008;
}
