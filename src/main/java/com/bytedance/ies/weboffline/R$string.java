package com.bytedance.ies.weboffline;

/**
 * Resource id constant matching app_name in the merged resource table.
 */
public final class R$string {
    public static final int app_name = 2131820681;
}
