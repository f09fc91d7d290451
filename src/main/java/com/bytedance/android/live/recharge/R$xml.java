/*
 * Holds one XML resource id, 2132082696, as a compile-time constant that callers inline.
 */
package com.bytedance.android.live.recharge;

public final class R$xml {
   public static final int garvinia_custom_key_board_number = 2132082696;
}
