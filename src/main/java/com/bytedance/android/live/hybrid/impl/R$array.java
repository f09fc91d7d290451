/*
 * Holds int identifiers for two array resources, which are read through Resources array lookups.
 */
package com.bytedance.android.live.hybrid.impl;

public final class R$array {
    public static final int garvinia_account_avatar_type = 2130903047;
    public static final int garvinia_barrage = 2130903048;

    public R$array() {
    }
}
