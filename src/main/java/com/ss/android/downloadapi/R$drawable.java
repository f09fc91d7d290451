package com.ss.android.downloadapi;

/**
 * Maps seven drawable resource names to integer ids 2131231631 to 2131231637, the same values the
 * downloadad package's R$drawable holds.
 */
public final class R$drawable {
    public static final int tt_appdownloader_action_bg = 2131231631;
    public static final int tt_appdownloader_action_new_bg = 2131231632;
    public static final int tt_appdownloader_ad_detail_download_progress = 2131231633;
    public static final int tt_appdownloader_detail_download_success_bg = 2131231634;
    /**
     * The horizontal progress-bar variants run 2131231635 to 2131231637: the bare name first, then
     * new, then night.
     */
    public static final int tt_appdownloader_download_progress_bar_horizontal = 2131231635;
    public static final int tt_appdownloader_download_progress_bar_horizontal_new = 2131231636;
    public static final int tt_appdownloader_download_progress_bar_horizontal_night = 2131231637;
}
