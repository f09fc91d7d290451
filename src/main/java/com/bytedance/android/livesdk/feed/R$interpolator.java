/*
 * Maps four interpolator names to the consecutive IDs 0x7f0d0007 to 0x7f0d000a, numbered in
 * alphabetical name order.
 */
package com.bytedance.android.livesdk.feed;

public final class R$interpolator {
    public static final int mtrl_fast_out_slow_in = 0x7f0d0008;
    public static final int mtrl_fast_out_linear_in = 0x7f0d0007;
    public static final int mtrl_linear_out_slow_in = 0x7f0d000a;
    public static final int mtrl_linear = 0x7f0d0009;
}
