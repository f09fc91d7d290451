/*
 * Holds two static final int constants, 2130903047 and 2130903048, which are inlined into callers
 * at compile time.
 */
package com.bytedance.android.live.core;

public final class R$array {
    public static final int garvinia_account_avatar_type = 2130903047;
    public static final int garvinia_barrage = 2130903048;

    public R$array() {
    }
}
