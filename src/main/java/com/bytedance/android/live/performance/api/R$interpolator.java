/*
 * Interpolator ids with type byte 0x0d, passed to AnimationUtils.loadInterpolator; their entries
 * run contiguously from 7 to 10.
 */
package com.bytedance.android.live.performance.api;

public final class R$interpolator {

  /** interpolator */
  public static final int mtrl_fast_out_linear_in = 0x7f0d0007;

  /** interpolator */
  public static final int mtrl_fast_out_slow_in = 0x7f0d0008;

  /** interpolator */
  public static final int mtrl_linear = 0x7f0d0009;

  /** interpolator */
  public static final int mtrl_linear_out_slow_in = 0x7f0d000A;
}
