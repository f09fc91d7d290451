/*
 * Holds the single XML resource ID here, 0x7f150007, which has type byte 0x15.
 */
package com.bytedance.android.livesdk.projectmode;

public final class R$xml {
    public static final int garvinia_chooser_provider_paths = 0x7f150007;
}
