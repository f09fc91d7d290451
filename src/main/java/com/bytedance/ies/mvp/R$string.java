/*
 * Integer resource IDs for the relative-time strings hours_ago, just_now and minutes_ago.
 */
package com.bytedance.ies.mvp;

public final class R$string {
    public static final int hours_ago = 2131821180;
    public static final int just_now = 2131821256;
    public static final int minutes_ago = 2131821391;
}
