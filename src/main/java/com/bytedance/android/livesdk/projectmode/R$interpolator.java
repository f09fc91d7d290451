/*
 * Holds the IDs of interpolator resources under type byte 0x0d, as four consecutive entries from
 * 0x7f0d0007 to 0x7f0d000a.
 */
package com.bytedance.android.livesdk.projectmode;

public final class R$interpolator {
    public static final int mtrl_fast_out_linear_in = 0x7f0d0007;
    public static final int mtrl_fast_out_slow_in = 0x7f0d0008;
    public static final int mtrl_linear = 0x7f0d0009;
    public static final int mtrl_linear_out_slow_in = 0x7f0d000a;
}
