/*
 * Two array resource ids, consecutive at 2130903047 and 2130903048, kept as compile-time int
 * constants.
 */
package com.bytedance.android.live.broadcast.api;

public final class R$array {
    public static final int garvinia_account_avatar_type = 2130903047;
    public static final int garvinia_barrage = 2130903048;

    public R$array() {
    }
}
