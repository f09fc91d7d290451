/*
 * Holds one XML resource ID, 2132082695 = 0x7F150007: type byte 0x15, entry 7.
 */
package com.bytedance.android.livesdkshell;

public final class R$xml {
    public static final int garvinia_chooser_provider_paths = 2132082695;

    public R$xml() {
    }
}
