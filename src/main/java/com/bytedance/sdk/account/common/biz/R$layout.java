/*
 * Generated constant giving the Android layout resource ID for activity_show_dialog.
 */
package com.bytedance.sdk.account.common.biz;

public final class R$layout {
    public static final int activity_show_dialog = 2131623983;
}
