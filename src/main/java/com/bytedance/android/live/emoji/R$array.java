/*
 * Holds the resource IDs of two array resources as inlined static int constants.
 */
package com.bytedance.android.live.emoji;

public final class R$array
{
    public static final int garvinia_account_avatar_type = 2130903047;
    public static final int garvinia_barrage = 2130903048;
    
    public R$array() {
        super();
    }
}
