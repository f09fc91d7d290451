/*
 * Declares two array resource identifiers under the shared upper bytes 0x7f03.
 */
package com.bytedance.android.live.hybrid;

public final class R$array {
        public static final int garvinia_account_avatar_type = 0x7f030007;

        public static final int garvinia_barrage = 0x7f030008;

        public R$array() {}

    }
