/*
 * Holds the same two array ids as the profit.impl R$array, 2130903047 and 2130903048, as
 * compile-time constants.
 */
package com.bytedance.android.live.recharge;

public final class R$array {
   public static final int garvinia_account_avatar_type = 2130903047;

   public static final int garvinia_barrage = 2130903048;
}
