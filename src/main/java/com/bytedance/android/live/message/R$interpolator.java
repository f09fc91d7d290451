/*
 * Holds four interpolator resource IDs, 2131558407 through 2131558410, declared out of numeric
 * order.
 */
package com.bytedance.android.live.message;

public final class R$interpolator {
    public static final int mtrl_linear_out_slow_in = 2131558410;
    public static final int mtrl_linear = 2131558409;
    public static final int mtrl_fast_out_linear_in = 2131558407;
    public static final int mtrl_fast_out_slow_in = 2131558408;
}
