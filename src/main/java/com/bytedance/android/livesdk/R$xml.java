/*
 * Holds the single xml resource ID, which is entry 7 of type byte 0x15.
 */
package com.bytedance.android.livesdk;

public final class R$xml {
    public static final int garvinia_chooser_provider_paths = 2132082695;

    public R$xml() {
    }
}
