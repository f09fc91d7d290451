/*
 * Holds integer resource identifiers for four string resources as static constants.
 */
package com.bytedance.android.livesdk.empty;

public final class R$string {
    public final static int app_name = 2131820681;
    public final static int minutes_ago = 2131821391;
    public final static int hours_ago = 2131821180;
    public final static int just_now = 2131821256;
}
