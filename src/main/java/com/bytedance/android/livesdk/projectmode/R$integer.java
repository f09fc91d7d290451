/*
 * Holds the IDs of integer resources under type byte 0x0c, such as 0x7f0c0000 for
 * abc_config_activityDefaultDur. Each field is the resource's ID, not the number it names. A
 * duration like animation_default_duration still has to be read through the resources at run time.
 * Using the field directly as milliseconds would give a meaningless value such as 0x7f0c0002.
 */
package com.bytedance.android.livesdk.projectmode;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 0x7f0c0000;
    public static final int abc_config_activityShortDur = 0x7f0c0001;
    public static final int animation_default_duration = 0x7f0c0002;
    public static final int app_bar_elevation_anim_duration = 0x7f0c0003;
    public static final int bottom_sheet_slide_duration = 0x7f0c0004;
    public static final int cancel_button_image_alpha = 0x7f0c0005;
    public static final int config_tooltipAnimTime = 0x7f0c000c;
    /**
     * The seven cpv_default_ entries occupy consecutive entry indices 0x0d through 0x13.
     */
    public static final int cpv_default_anim_duration = 0x7f0c000d;
    public static final int cpv_default_anim_steps = 0x7f0c000e;
    public static final int cpv_default_anim_swoop_duration = 0x7f0c000f;
    public static final int cpv_default_anim_sync_duration = 0x7f0c0010;
    public static final int cpv_default_max_progress = 0x7f0c0011;
    public static final int cpv_default_progress = 0x7f0c0012;
    public static final int cpv_default_start_angle = 0x7f0c0013;
    public static final int design_snackbar_text_max_lines = 0x7f0c0014;
    public static final int design_tab_indicator_anim_duration_ms = 0x7f0c0015;
    public static final int hide_password_duration = 0x7f0c0019;
    public static final int mtrl_btn_anim_delay_ms = 0x7f0c001d;
    public static final int mtrl_btn_anim_duration_ms = 0x7f0c001e;
    public static final int mtrl_chip_anim_duration = 0x7f0c0024;
    public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0c0025;
    public static final int show_password_duration = 0x7f0c0028;
    public static final int status_bar_notification_info_maxnum = 0x7f0c0029;
}
