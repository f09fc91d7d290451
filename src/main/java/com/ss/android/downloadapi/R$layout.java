/*
 * Holds one layout id, 2131624377, the same value downloadad's R$layout defines.
 */
package com.ss.android.downloadapi;

public final class R$layout {
    public static final int tt_appdownloader_notification_layout = 2131624377;
}
