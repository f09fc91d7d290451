/*
 * Holds two array resource IDs that code passes to Android's Resources array getters.
 */
package com.bytedance.android.livesdk.interacitivity.baseservice;

public final class R$array {
    public static final int garvinia_account_avatar_type = 2130903047;
    public static final int garvinia_barrage = 2130903048;

    public R$array() {
    }
}
