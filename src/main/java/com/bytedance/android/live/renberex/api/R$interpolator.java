package com.bytedance.android.live.renberex.api;

/**
 * Type byte 0x0D. The values run from 0x7F0D0007 to 0x7F0D000A, matching the renberex copy.
 */
public final class R$interpolator {
    public static final int mtrl_fast_out_linear_in = 2131558407;
    public static final int mtrl_fast_out_slow_in = 2131558408;
    public static final int mtrl_linear = 2131558409;
    public static final int mtrl_linear_out_slow_in = 2131558410;

    public R$interpolator() {
    }
}
