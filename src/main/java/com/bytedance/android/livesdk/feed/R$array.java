/*
 * Gives two array resources their IDs, 0x7f030007 and 0x7f030008.
 */
package com.bytedance.android.livesdk.feed;

public final class R$array {

    public static final int garvinia_barrage = 0x7f030008;
    public static final int garvinia_account_avatar_type = 0x7f030007;
}
