/*
 * Holds one generated Android string resource ID, named app_name.
 */
package com.bytedance.zoin.zstd;

public final class R$string {
    public static final int app_name = 2131820681;
}
