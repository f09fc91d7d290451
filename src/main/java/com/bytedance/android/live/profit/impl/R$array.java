/*
 * Holds two array resource ids, 2130903047 and 2130903048, as constants that callers inline.
 */
package com.bytedance.android.live.profit.impl;

public final class R$array {
   public static final int garvinia_account_avatar_type = 2130903047;

   public static final int garvinia_barrage = 2130903048;
}
