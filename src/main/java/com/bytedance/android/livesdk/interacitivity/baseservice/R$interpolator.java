/*
 * Holds four interpolator resource IDs, consecutive from 2131558407 to 2131558410, which
 * AnimationUtils.loadInterpolator takes to build an Interpolator.
 */
package com.bytedance.android.livesdk.interacitivity.baseservice;

public final class R$interpolator {
    public static final int mtrl_fast_out_linear_in = 2131558407;
    public static final int mtrl_fast_out_slow_in = 2131558408;
    public static final int mtrl_linear = 2131558409;
    public static final int mtrl_linear_out_slow_in = 2131558410;

    public R$interpolator() {
    }
}
