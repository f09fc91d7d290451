/*
 * Int IDs for array resources, all with the prefix 0x7f03.
 */
package com.bytedance.android.live.profit.api;

public final class R$array {
  public static final int garvinia_account_avatar_type = 0x7f030007;
  public static final int garvinia_barrage = 0x7f030008;
}
