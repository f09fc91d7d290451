/*
 * Holds the int identifiers of two array resources, both under the 0x7f03 prefix.
 */
package com.bytedance.android.live.liverankapi;

public final class R$array {
    public static final int garvinia_account_avatar_type = 0x7f030007;
    public static final int garvinia_barrage = 0x7f030008;
}
