/*
 * Maps integer-resource names to IDs that Resources.getInteger reads, each of the form 0x7F0Cxxxx.
 * Each of the five values equals the one with the same name in the livesdkshell integer class.
 */
package com.bytedance.android.livesdkapi;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131492864;
    public static final int abc_config_activityShortDur = 2131492865;
    public static final int cancel_button_image_alpha = 2131492869;
    public static final int config_tooltipAnimTime = 2131492876;
    public static final int status_bar_notification_info_maxnum = 2131492905;

    public R$integer() {
    }
}
