/*
 * Holds integer resource IDs under type byte 0x0C, read with Resources.getInteger. Each field is
 * the ID, not the integer: abc_config_activityDefaultDur = 2131492864 = 0x7F0C0000 names entry 0,
 * and the resource table holds its value. Because the top byte is 0x7F, every ID stays positive as
 * a Java int.
 */
package com.bytedance.android.live.room.impl;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131492864;
    public static final int abc_config_activityShortDur = 2131492865;
    public static final int animation_default_duration = 2131492866;
    public static final int app_bar_elevation_anim_duration = 2131492867;
    public static final int bottom_sheet_slide_duration = 2131492868;
    public static final int cancel_button_image_alpha = 2131492869;
    public static final int config_tooltipAnimTime = 2131492876;
    public static final int cpv_default_anim_duration = 2131492877;
    public static final int cpv_default_anim_steps = 2131492878;
    public static final int cpv_default_anim_swoop_duration = 2131492879;
    public static final int cpv_default_anim_sync_duration = 2131492880;
    /**
     * 2131492881 - 2131492864 = 17, so this is entry 0x11.
     */
    public static final int cpv_default_max_progress = 2131492881;
    public static final int cpv_default_progress = 2131492882;
    public static final int cpv_default_start_angle = 2131492883;
    public static final int design_snackbar_text_max_lines = 2131492884;
    public static final int design_tab_indicator_anim_duration_ms = 2131492885;
    public static final int hide_password_duration = 2131492889;
    public static final int mtrl_btn_anim_delay_ms = 2131492893;
    public static final int mtrl_btn_anim_duration_ms = 2131492894;
    public static final int mtrl_chip_anim_duration = 2131492900;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131492901;
    public static final int show_password_duration = 2131492904;
    /**
     * 2131492905 = 0x7F0C0029, entry 41, the highest index here.
     */
    public static final int status_bar_notification_info_maxnum = 2131492905;

    public R$integer() {
    }
}
