/*
 * Two constant ints, 2130903047 and 2130903048, naming array resources.
 */
package com.bytedance.android.live.room;

public final class R$array {
    public static final int garvinia_account_avatar_type = 2130903047;
    public static final int garvinia_barrage = 2130903048;

    public R$array() {
    }
}
