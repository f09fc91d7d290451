/*
 * Generated constant giving the Android string resource ID for app_name.
 */
package com.bytedance.platform.raster.base;

public final class R$string {
    public static final int app_name = 2131820681;
}
