/*
 * Holds four static final int identifiers with consecutive values from 2131558407 to 2131558410,
 * the highest range among these constant classes.
 */
package com.bytedance.android.live.core;

public final class R$interpolator {
    public static final int mtrl_fast_out_linear_in = 2131558407;
    public static final int mtrl_fast_out_slow_in = 2131558408;
    public static final int mtrl_linear = 2131558409;
    public static final int mtrl_linear_out_slow_in = 2131558410;

    public R$interpolator() {
    }
}
