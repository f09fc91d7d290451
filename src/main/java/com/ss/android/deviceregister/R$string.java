/*
 * Maps five string resource names to integer ids, and the values rise in the alphabetical order of
 * the names.
 */
package com.ss.android.deviceregister;

public final class R$string {
    public static final int just_now = 2131821256;
    public static final int hours_ago = 2131821180;
    public static final int minutes_ago = 2131821391;
    /**
     * This field is set in the static block rather than with a literal, so it is not a
     * compile-time constant and callers read it at runtime.
     */
    public static final int key_external_derectory_device_parameter;
    public static final int app_name = 2131820681;

    static {
        key_external_derectory_device_parameter = 2131821267;
    }
}
