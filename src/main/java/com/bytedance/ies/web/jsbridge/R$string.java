/*
 * Holds the integer ID of the app_name string resource, which has the same value here as in the
 * other R$string classes.
 */
package com.bytedance.ies.web.jsbridge;

public final class R$string {
    public static final int app_name = 2131820681;
}
