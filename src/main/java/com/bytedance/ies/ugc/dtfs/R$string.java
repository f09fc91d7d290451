/*
 * Holds the integer resource ID of the app_name string resource.
 */
package com.bytedance.ies.ugc.dtfs;

public final class R$string {
    public static final int app_name = 2131820681;
}
