/*
 * Int IDs of two array resources, used with Android's array lookup calls.
 */
package com.bytedance.android.livesdk.dynamic;

public final class R$array {
    public static final int garvinia_account_avatar_type = 0x7f030007;
    public static final int garvinia_barrage = 0x7f030008;
}
