/*
 * Generated constant giving the Android drawable resource ID for close_popup_textpage.
 */
package com.bytedance.sdk.account.extra;

public final class R$drawable {
    public static final int close_popup_textpage = 2131231016;
}
