/*
 * Holds int IDs for interpolator resources under type byte 0x0D. The four fields are entries 7 to
 * 10 above base 2131558400.
 */
package com.bytedance.android.livesdk;

public final class R$interpolator {
    public static final int mtrl_fast_out_linear_in = 2131558407;
    public static final int mtrl_fast_out_slow_in = 2131558408;
    public static final int mtrl_linear = 2131558409;
    public static final int mtrl_linear_out_slow_in = 2131558410;

    public R$interpolator() {
    }
}
