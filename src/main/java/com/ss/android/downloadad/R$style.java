package com.ss.android.downloadad;

/**
 * Maps five style names to consecutive integer ids, 2131887048 to 2131887052, identical to the
 * downloadad package's R$style constants.
 */
public final class R$style {
    public static final int tt_appdownloader_style_detail_download_progress_bar = 2131887048;
    public static final int tt_appdownloader_style_notification_text = 2131887049;
    public static final int tt_appdownloader_style_notification_title = 2131887050;
    public static final int tt_appdownloader_style_progress_bar = 2131887051;
    public static final int tt_appdownloader_style_progress_bar_new = 2131887052;
}
