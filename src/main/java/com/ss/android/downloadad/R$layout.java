/*
 * Holds the single layout id 2131624377, which downloadapi's R$layout also defines.
 */
package com.ss.android.downloadad;

public final class R$layout {
    public static final int tt_appdownloader_notification_layout = 2131624377;
}
