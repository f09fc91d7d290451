/*
 * Holds the single xml resource ID, entry 7 under type byte 0x15, with the same value as in the
 * livesdk class.
 */
package com.bytedance.android.livesdk.chatroom.vs;

public final class R$xml {
    public static final int garvinia_chooser_provider_paths = 2132082695;

    public R$xml() {
    }
}
