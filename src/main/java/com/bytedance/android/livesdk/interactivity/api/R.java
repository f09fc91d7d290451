package com.bytedance.android.livesdk.interactivity.api;

public final class R {
    public static final class anim {
        public static final int abc_fade_in = 2130771968;
        public static final int abc_fade_out = 2130771969;
        public static final int abc_grow_fade_in_from_bottom = 2130771970;
        public static final int abc_popup_enter = 2130771971;
        public static final int abc_popup_exit = 2130771972;
        public static final int abc_shrink_fade_out_from_bottom = 2130771973;
        public static final int abc_slide_in_bottom = 2130771974;
        public static final int abc_slide_in_top = 2130771975;
        public static final int abc_slide_out_bottom = 2130771976;
        public static final int abc_slide_out_top = 2130771977;
        public static final int abc_tooltip_enter = 2130771978;
        public static final int abc_tooltip_exit = 2130771979;
        public static final int annie_slide_in_bottom = 2130771985;
        public static final int annie_slide_in_right = 2130771986;
        public static final int annie_slide_out_bottom = 2130771987;
        public static final int annie_slide_out_right = 2130771988;
        public static final int design_bottom_sheet_slide_in = 2130772004;
        public static final int design_bottom_sheet_slide_out = 2130772005;
        public static final int design_snackbar_in = 2130772006;
        public static final int design_snackbar_out = 2130772007;
        public static final int slide_in_bottom = 2130772026;
        public static final int slide_in_left = 2130772029;
        public static final int slide_in_left_top = 2130772030;
        public static final int slide_in_right = 2130772031;
        public static final int slide_in_right_bottom = 2130772032;
        public static final int slide_in_top = 2130772033;
        public static final int slide_out_bottom = 2130772034;
        public static final int slide_out_left = 2130772035;
        public static final int slide_out_left_top = 2130772036;
        public static final int slide_out_right = 2130772037;
        public static final int slide_out_right_bottom = 2130772038;
        public static final int slide_out_top = 2130772041;
        public static final int garvinia_alpha_in = 2130772043;
        public static final int garvinia_alpha_out = 2130772044;
        public static final int garvinia_count_down = 2130772058;
        public static final int garvinia_dialog_popup_enter = 2130772059;
        public static final int garvinia_dialog_popup_exit = 2130772060;
        public static final int garvinia_effect_slide_in_bottom = 2130772061;
        public static final int garvinia_effect_slide_out_bottom = 2130772062;
        public static final int garvinia_fan_ticket_slide_up_in = 2130772063;
        public static final int garvinia_fan_ticket_slide_up_out = 2130772064;
        public static final int garvinia_fragment_slide_enter = 2130772065;
        public static final int garvinia_fragment_slide_exit = 2130772066;
        public static final int garvinia_input_slide_in_bottom = 2130772072;
        public static final int garvinia_input_slide_out_bottom = 2130772073;
        public static final int garvinia_loading_dialog_animation = 2130772076;
        public static final int garvinia_popup_enter = 2130772082;
        public static final int garvinia_popup_exit = 2130772083;
        public static final int garvinia_quality_slide_in_bottom = 2130772084;
        public static final int garvinia_quality_slide_out_bottom = 2130772085;
        public static final int garvinia_slide_in_bottom = 2130772087;
        public static final int garvinia_slide_in_bottom_fast = 2130772088;
        public static final int garvinia_slide_in_bottom_normal = 2130772089;
        public static final int garvinia_slide_in_left = 2130772090;
        public static final int garvinia_slide_in_right = 2130772091;
        public static final int garvinia_slide_in_top = 2130772092;
        public static final int garvinia_slide_out_bottom = 2130772093;
        public static final int garvinia_slide_out_bottom_fast = 2130772094;
        public static final int garvinia_slide_out_bottom_normal = 2130772095;
        public static final int garvinia_slide_out_left = 2130772096;
        public static final int garvinia_slide_out_right = 2130772097;
        public static final int garvinia_slide_out_top = 2130772098;
        public static final int garvinia_standard_slide_in_bottom = 2130772099;
        public static final int garvinia_standard_slide_in_bottom_interpolator = 2130772100;
        public static final int garvinia_standard_slide_in_right = 2130772101;
        public static final int garvinia_standard_slide_in_top = 2130772102;
        public static final int garvinia_standard_slide_out_bottom = 2130772103;
        public static final int garvinia_standard_slide_out_bottom_interpolator = 2130772104;
        public static final int garvinia_standard_slide_out_right = 2130772105;
        public static final int garvinia_view_popup_dis_above = 2130772113;
        public static final int garvinia_view_popup_dis_below = 2130772114;
        public static final int garvinia_view_popup_dis_interpolator = 2130772115;
        public static final int garvinia_view_popup_dis_left = 2130772116;
        public static final int garvinia_view_popup_dis_right = 2130772117;
        public static final int garvinia_view_popup_show_above = 2130772118;
        public static final int garvinia_view_popup_show_below = 2130772119;
        public static final int garvinia_view_popup_show_interpolator = 2130772120;
        public static final int garvinia_view_popup_show_left = 2130772121;
        public static final int garvinia_view_popup_show_right = 2130772122;
        public static final int uicomponent_pickerview_slide_in_bottom = 2130772130;
        public static final int uicomponent_pickerview_slide_out_bottom = 2130772131;

        public anim() {
        }
    }

    public static final class animator {
        public static final int design_appbar_state_list_animator = 2130837504;
        public static final int design_fab_hide_motion_spec = 2130837505;
        public static final int design_fab_show_motion_spec = 2130837506;
        public static final int mtrl_btn_state_list_anim = 2130837513;
        public static final int mtrl_btn_unelevated_state_list_anim = 2130837514;
        public static final int mtrl_chip_state_list_anim = 2130837516;
        public static final int mtrl_fab_hide_motion_spec = 2130837521;
        public static final int mtrl_fab_show_motion_spec = 2130837522;
        public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837523;
        public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837524;
        public static final int garvinia_magic_box_large_enter = 2130837525;
        public static final int garvinia_red_envelope_shake = 2130837526;

        public animator() {
        }
    }

    public static final class array {
        public static final int garvinia_account_avatar_type = 2130903047;
        public static final int garvinia_barrage = 2130903048;

        public array() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
        public static final int abc_config_actionMenuItemAllCaps = 2131034113;
        public static final int cpv_default_anim_autostart = 2131034115;
        public static final int cpv_default_is_indeterminate = 2131034116;
        public static final int mtrl_btn_textappearance_all_caps = 2131034120;

        public bool() {
        }
    }

    public static final class interpolator {
        public static final int mtrl_fast_out_linear_in = 2131558407;
        public static final int mtrl_fast_out_slow_in = 2131558408;
        public static final int mtrl_linear = 2131558409;
        public static final int mtrl_linear_out_slow_in = 2131558410;

        public interpolator() {
        }
    }

    public static final class integer {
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
        public static final int status_bar_notification_info_maxnum = 2131492905;

        public integer() {
        }
    }

    public static final class plurals {
        public static final int garvinia_core_days_ago = 2131755011;
        public static final int garvinia_core_hour = 2131755012;
        public static final int garvinia_core_hours_ago = 2131755013;
        public static final int garvinia_core_minute = 2131755014;
        public static final int garvinia_core_minutes_ago = 2131755015;
        public static final int garvinia_core_time_day = 2131755016;
        public static final int garvinia_core_time_hour = 2131755017;
        public static final int garvinia_core_time_minute = 2131755018;
        public static final int garvinia_core_time_month = 2131755019;
        public static final int garvinia_core_time_second = 2131755020;
        public static final int garvinia_core_time_week = 2131755021;
        public static final int garvinia_core_years_ago = 2131755022;
        public static final int garvinia_live_interact_link_minutes = 2131755025;
        public static final int garvinia_live_interact_wait_minutes = 2131755026;

        public plurals() {
        }
    }

    public R() {
    }
}
