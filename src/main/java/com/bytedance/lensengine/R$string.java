/*
 * Android resource id constant for the app_name string, used to look up its text.
 */
package com.bytedance.lensengine;

public final class R$string {
  public static final int app_name = 2131820681;
}
