package com.ss.android.downloadad;

/**
 * Maps seven color resource names to consecutive integer ids, 2131100470 to 2131100476, the same
 * values the downloadapi package's R$color uses.
 */
public final class R$color {
    public static final int tt_appdownloader_notification_material_background_color = 2131100470;
    public static final int tt_appdownloader_notification_title_color = 2131100471;
    /**
     * The names sort as text, so s13 and s18 come before s4 and take lower values.
     */
    public static final int tt_appdownloader_s1 = 2131100472;
    public static final int tt_appdownloader_s13 = 2131100473;
    public static final int tt_appdownloader_s18 = 2131100474;
    public static final int tt_appdownloader_s4 = 2131100475;
    public static final int tt_appdownloader_s8 = 2131100476;
}
