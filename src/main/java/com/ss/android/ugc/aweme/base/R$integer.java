/*
 * Holds int resource identifiers for integer resources, each a public static final constant to
 * pass to Android lookups such as Resources.getInteger(id); the class keeps no state and has no
 * methods beyond an empty constructor. Every value has 0x7f as its top byte and 0x0c as the next
 * byte, and the low 16 bits tell the entries apart.
 */
package com.ss.android.ugc.aweme.base;

public final class R$integer {
    /**
     * Each field is a compile-time constant, so the Java compiler copies its value into the code
     * that reads it, and a changed number here reaches a caller only when that caller is compiled
     * again.
     */
    public static final int abc_config_activityDefaultDur = 0x7f0c0000;
    public static final int abc_config_activityShortDur = 0x7f0c0001;
    /**
     * Entry numbers skip values: abc_config_activityShortDur ends in 0x0001 and this field in
     * 0x0003, so an id can never be found by adding one to its neighbour.
     */
    public static final int app_bar_elevation_anim_duration = 0x7f0c0003;
    public static final int bottom_sheet_slide_duration = 0x7f0c0004;
    public static final int cancel_button_image_alpha = 0x7f0c0005;
    public static final int config_tooltipAnimTime = 0x7f0c000c;
    public static final int cpv_default_anim_duration = 0x7f0c000d;
    public static final int cpv_default_anim_steps = 0x7f0c000e;
    public static final int cpv_default_anim_swoop_duration = 0x7f0c000f;
    public static final int cpv_default_anim_sync_duration = 0x7f0c0010;
    public static final int cpv_default_max_progress = 0x7f0c0011;
    public static final int cpv_default_progress = 0x7f0c0012;
    public static final int cpv_default_start_angle = 0x7f0c0013;
    public static final int design_snackbar_text_max_lines = 0x7f0c0014;
    public static final int design_tab_indicator_anim_duration_ms = 0x7f0c0015;
    public static final int exo_media_button_opacity_percentage_disabled = 0x7f0c0016;
    public static final int exo_media_button_opacity_percentage_enabled = 0x7f0c0017;
    public static final int hide_password_duration = 0x7f0c0019;
    public static final int im_delfault_emoji_count = 0x7f0c001a;
    public static final int mtrl_badge_max_character_count = 0x7f0c001c;
    public static final int mtrl_btn_anim_delay_ms = 0x7f0c001d;
    public static final int mtrl_btn_anim_duration_ms = 0x7f0c001e;
    public static final int mtrl_calendar_header_orientation = 0x7f0c001f;
    public static final int mtrl_calendar_selection_text_lines = 0x7f0c0020;
    public static final int mtrl_calendar_year_selector_span = 0x7f0c0021;
    public static final int mtrl_card_anim_delay_ms = 0x7f0c0022;
    public static final int mtrl_card_anim_duration_ms = 0x7f0c0023;
    public static final int mtrl_chip_anim_duration = 0x7f0c0024;
    public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0c0025;
    public static final int show_password_duration = 0x7f0c0028;
    public static final int status_bar_notification_info_maxnum = 0x7f0c0029;

    public R$integer() {
    }
}
