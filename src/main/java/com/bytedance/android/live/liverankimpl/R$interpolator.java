/*
 * Interpolator resource IDs of type 0x0D; mtrl_fast_out_linear_in at 2131558407 is 0x7F0D0007,
 * entry 7.
 */
package com.bytedance.android.live.liverankimpl;

public final class R$interpolator {
    public static final int mtrl_fast_out_linear_in = 2131558407;
    public static final int mtrl_fast_out_slow_in = 2131558408;
    public static final int mtrl_linear = 2131558409;
    public static final int mtrl_linear_out_slow_in = 2131558410;
}
