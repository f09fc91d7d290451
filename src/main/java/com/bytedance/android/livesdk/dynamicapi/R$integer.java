/*
 * Gives five integer resources their 32-bit IDs; every one shares the 0x7f0c prefix and matches
 * the same-named constant in the feed package exactly.
 */
package com.bytedance.android.livesdk.dynamicapi;

public final class R$integer {
    public static final int status_bar_notification_info_maxnum = 0x7f0c0029;
    public static final int abc_config_activityDefaultDur = 0x7f0c0000;
    public static final int abc_config_activityShortDur= 0x7f0c0001;
    public static final int cancel_button_image_alpha = 0x7f0c0005;
    public static final int config_tooltipAnimTime = 0x7f0c000c;
}
