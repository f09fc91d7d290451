package com.ss.android.downloadapi;

/**
 * Maps twelve view id names to integer ids 2131433121 to 2131433132, rising in the alphabetical
 * order of the names and equal to downloadad's R$id. Because each field is a literal-initialised
 * static final int, its value is inlined into every class that reads it.
 */
public final class R$id {
    public static final int tt_appdownloader_action = 2131433121;
    public static final int tt_appdownloader_desc = 2131433122;
    public static final int tt_appdownloader_download_progress = 2131433123;
    public static final int tt_appdownloader_download_progress_new = 2131433124;
    public static final int tt_appdownloader_download_size = 2131433125;
    public static final int tt_appdownloader_download_status = 2131433126;
    /**
     * The success entry and its size and status variants are the consecutive values 2131433127,
     * 2131433128 and 2131433129.
     */
    public static final int tt_appdownloader_download_success = 2131433127;
    public static final int tt_appdownloader_download_success_size = 2131433128;
    public static final int tt_appdownloader_download_success_status = 2131433129;
    public static final int tt_appdownloader_download_text = 2131433130;
    public static final int tt_appdownloader_icon = 2131433131;
    public static final int tt_appdownloader_root = 2131433132;
}
