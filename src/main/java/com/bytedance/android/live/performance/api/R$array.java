/*
 * Two array resource ids, type byte 0x03, for Resources array lookups.
 */
package com.bytedance.android.live.performance.api;

public final class R$array {

  /** array */
  public static final int garvinia_account_avatar_type = 0x7f030007;

  /** array */
  public static final int garvinia_barrage = 0x7f030008;
}
