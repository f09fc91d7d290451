/*
 * Maps names to fixed int drawable ids, so that other code can choose a drawable by field name
 * instead of writing the number. Every member is a static final int set from a literal, so the
 * class holds no changing state, needs no instance and has no call order: a read gives the same
 * number every time. A class that reads one of these fields keeps its own copy of the number once
 * it is built, so editing a value here reaches that reader only when it is built again. Values
 * rise from each field to the next but leave many gaps, so adding an offset to one id reaches a
 * neighbour only inside a run of consecutive values.
 */
package com.bytedance.android.livesdk;

/**
 * Being final, the class cannot be extended, and since every field is static, an instance would
 * carry no data of its own.
 */
public final class R$drawable {
    /**
     * The abc_ entries start at 2131230733, and the first four, from here to
     * abc_btn_check_material at 2131230736, are consecutive, so this value + 3 is
     * abc_btn_check_material. The next step, 2131230737, matches no field in this class, and
     * abc_btn_check_to_on_mtrl_000 sits at 2131230738.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230733;
    public static final int abc_action_bar_item_background_material = 2131230734;
    public static final int abc_btn_borderless_material = 2131230735;
    public static final int abc_btn_check_material = 2131230736;
    /**
     * The numeric suffix does not give the offset. _000 is 2131230738 and _015 is 2131230739, so
     * _000 + 1 reaches _015, while _000 + 15 = 2131230753 is abc_edit_text_material. An index
     * built from the suffix digits would pick the wrong drawable.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_colored_material = 2131230740;
    public static final int abc_btn_default_mtrl_shape = 2131230741;
    /**
     * abc_btn_radio_material is 2131230742, and 2131230743 matches no field. The radio _000/_015
     * pair at 2131230744 and 2131230745 repeats the layout of the check pair six values higher, so
     * check _000 + 6 = radio _000.
     */
    public static final int abc_btn_radio_material = 2131230742;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230744;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230745;
    /**
     * The switch suffixes 00001 and 00012 differ by 11, but the values 2131230746 and 2131230747
     * differ by 1. One step past abc_btn_radio_to_on_mtrl_015 at 2131230745 lands on this entry,
     * so the radio and switch sequences have no gap between them.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230746;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230747;
    /**
     * The three cab entries run from 2131230748 to 2131230750 in order, so internal_bg + 2 gives
     * top_mtrl_alpha. internal_bg - 1 is abc_btn_switch_to_on_mtrl_00012.
     */
    public static final int abc_cab_background_internal_bg = 2131230748;
    public static final int abc_cab_background_top_material = 2131230749;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230750;
    public static final int abc_control_background_material = 2131230751;
    public static final int abc_dialog_material_background = 2131230752;
    public static final int abc_edit_text_material = 2131230753;
    /**
     * abc_ic_ab_back_material through abc_ic_voice_search_api_material fill 2131230754 to
     * 2131230766 without a gap, thirteen fields in all.
     */
    public static final int abc_ic_ab_back_material = 2131230754;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230755;
    public static final int abc_ic_clear_material = 2131230756;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230757;
    public static final int abc_ic_go_search_api_material = 2131230758;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230759;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230760;
    public static final int abc_ic_menu_overflow_material = 2131230761;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230762;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230763;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230764;
    public static final int abc_ic_search_api_material = 2131230765;
    public static final int abc_ic_voice_search_api_material = 2131230766;
    /**
     * The holo entries from here to abc_list_selector_holo_light occupy 2131230767 to 2131230780
     * with no gap. In each dark/light pair the _dark value is one below the _light value:
     * 2131230767/2131230768 here, then 2131230773/2131230774, 2131230775/2131230776,
     * 2131230777/2131230778 and 2131230779/2131230780 for the pressed, transition, disabled and
     * selector pairs. So within this run _dark + 1 always gives the matching _light.
     */
    public static final int abc_item_background_holo_dark = 2131230767;
    public static final int abc_item_background_holo_light = 2131230768;
    public static final int abc_list_divider_material = 2131230769;
    public static final int abc_list_divider_mtrl_alpha = 2131230770;
    public static final int abc_list_focused_holo = 2131230771;
    public static final int abc_list_longpressed_holo = 2131230772;
    public static final int abc_list_pressed_holo_dark = 2131230773;
    public static final int abc_list_pressed_holo_light = 2131230774;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
    public static final int abc_list_selector_background_transition_holo_light = 2131230776;
    public static final int abc_list_selector_disabled_holo_dark = 2131230777;
    public static final int abc_list_selector_disabled_holo_light = 2131230778;
    public static final int abc_list_selector_holo_dark = 2131230779;
    public static final int abc_list_selector_holo_light = 2131230780;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
    public static final int abc_popup_background_mtrl_mult = 2131230782;
    /**
     * The three ratingbar entries are 2131230783, 2131230784 and 2131230785, in the order
     * indicator, plain, small. The plain one is not first, so indicator + 1 gives
     * abc_ratingbar_material.
     */
    public static final int abc_ratingbar_indicator_material = 2131230783;
    public static final int abc_ratingbar_material = 2131230784;
    public static final int abc_ratingbar_small_material = 2131230785;
    /**
     * From the scrubber entries here to abc_spinner_textfield_background_material, values run from
     * 2131230786 to 2131230795 with no gap. As with the check buttons, the _000 and _005 suffixes
     * at 2131230787 and 2131230788 differ by 5 in name but by 1 in value.
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
    /**
     * thumb, tick_mark and track are 2131230791, 2131230792 and 2131230793, so the thumb value + 2
     * is the track.
     */
    public static final int abc_seekbar_thumb_material = 2131230791;
    public static final int abc_seekbar_tick_mark_material = 2131230792;
    public static final int abc_seekbar_track_material = 2131230793;
    public static final int abc_spinner_mtrl_am_alpha = 2131230794;
    public static final int abc_spinner_textfield_background_material = 2131230795;
    /**
     * abc_spinner_textfield_background_material is 2131230795 and this entry is 2131230798. No
     * field in this class holds 2131230796 or 2131230797, so a step of 1 or 2 up from the spinner
     * reaches no named drawable.
     */
    public static final int abc_switch_thumb_material = 2131230798;
    public static final int abc_switch_track_mtrl_alpha = 2131230799;
    public static final int abc_tab_indicator_material = 2131230800;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230801;
    public static final int abc_text_cursor_material = 2131230802;
    /**
     * Three values, 2131230803 to 2131230805, lie between abc_text_cursor_material at 2131230802
     * and this entry with no field. The four textfield entries from here run from 2131230806 to
     * 2131230809, and abc_textfield_search_material follows at 2131230810.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230806;
    public static final int abc_textfield_default_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_material = 2131230810;
    /**
     * abc_vector_test at 2131230811 is the last abc_ value. The next field, annie_bg_back_ab, is
     * 2131230819, eight higher.
     */
    public static final int abc_vector_test = 2131230811;
    /**
     * From here to annie_webview_back, every value from 2131230819 to 2131230851 has a field, 33
     * in all. An offset of 0 to 32 from this value always lands on an annie_ entry, and offset 33
     * gives 2131230852, which is anti_degradation.
     */
    public static final int annie_bg_back_ab = 2131230819;
    /**
     * This shares its ending with garvinia_bg_black_return_selector at 2131231821. The two are
     * different ids, 1001 apart, and reading one in place of the other changes which drawable is
     * used.
     */
    public static final int annie_bg_black_return_selector = 2131230820;
    public static final int annie_bg_detail_title = 2131230821;
    public static final int annie_bg_ic_more_ab = 2131230822;
    public static final int annie_bg_icon_more_ab = 2131230823;
    /**
     * The pull-down indicators are a dark/light pair at 2131230824 and 2131230825, dark first.
     */
    public static final int annie_bg_pull_down_close_indicator_dark = 2131230824;
    public static final int annie_bg_pull_down_close_indicator_light = 2131230825;
    public static final int annie_bg_retry_btn = 2131230826;
    public static final int annie_bg_share_black = 2131230827;
    public static final int annie_bg_titlebar = 2131230828;
    public static final int annie_bg_titlebar_white = 2131230829;
    /**
     * The top close selectors follow the same order, dark at 2131230830 and light at 2131230831.
     * annie_titlebar_close_dark and _light at 2131230840 and 2131230841 do the same.
     */
    public static final int annie_bg_top_close_dark_selector = 2131230830;
    public static final int annie_bg_top_close_light_selector = 2131230831;
    /**
     * The two _bold buttons, back and more, are 2131230832 and 2131230833.
     */
    public static final int annie_btn_global_back_bold = 2131230832;
    public static final int annie_btn_global_more_bold = 2131230833;
    /**
     * This is a different id from garvinia_ic_black_return at 2131233216. That id is 2382 higher,
     * and the shared ending does not make the two interchangeable.
     */
    public static final int annie_ic_black_return = 2131230834;
    public static final int annie_ic_bottom_close = 2131230835;
    public static final int annie_ic_error = 2131230836;
    public static final int annie_ic_share_black = 2131230837;
    public static final int annie_ic_web_share = 2131230838;
    /**
     * annie_title_bar_close_with_bg at 2131230839 is not part of the titlebar_close pair. Its
     * value sits directly below annie_titlebar_close_dark.
     */
    public static final int annie_title_bar_close_with_bg = 2131230839;
    public static final int annie_titlebar_close_dark = 2131230840;
    public static final int annie_titlebar_close_light = 2131230841;
    /**
     * Four toast backgrounds keep separate ids: this one at 2131230842,
     * annie_garvinia_bg_custom_toast at 2131230843, bg_default_toast at 2131230888 and
     * uicomponent_toast_bg at 2131234821. A view shows whichever one its field names.
     */
    public static final int annie_toast_bg = 2131230842;
    /**
     * This is not the same id as garvinia_bg_custom_toast at 2131231903, despite the shared ending.
     * The two differ by 1060.
     */
    public static final int annie_garvinia_bg_custom_toast = 2131230843;
    /**
     * This is distinct from garvinia_shape_live_toast at 2131234505, which is 3661 higher.
     */
    public static final int annie_garvinia_shape_live_toast = 2131230844;
    public static final int annie_web_btn_back = 2131230845;
    public static final int annie_web_btn_common = 2131230846;
    public static final int annie_web_btn_share = 2131230847;
    public static final int annie_web_btn_share_light = 2131230848;
    public static final int annie_web_risk_close_banner = 2131230849;
    public static final int annie_web_risk_info = 2131230850;
    public static final int annie_webview_back = 2131230851;
    public static final int anti_degradation = 2131230852;
    public static final int avd_hide_password = 2131230853;
    public static final int avd_show_password = 2131230854;
    /**
     * background_tab at 2131230860, garvinia_background_tab at 2131231675 and
     * garvinia_effect_background_tab at 2131232904 are three separate ids. The prefix decides which
     * one a caller gets.
     */
    public static final int background_tab = 2131230860;
    public static final int bg_default_toast = 2131230888;
    public static final int bg_default_toast_deep = 2131230889;
    public static final int bg_default_toast_light = 2131230890;
    public static final int bg_indicator_number = 2131230926;
    public static final int bg_round_black = 2131230951;
    public static final int bg_slide_hint = 2131230962;
    public static final int bg_tabbar = 2131230965;
    public static final int design_bottom_navigation_item_background = 2131231028;
    public static final int design_fab_background = 2131231029;
    public static final int design_ic_visibility = 2131231030;
    public static final int design_ic_visibility_off = 2131231031;
    public static final int design_password_eye = 2131231032;
    public static final int design_snackbar_background = 2131231033;
    public static final int diagnose = 2131231034;
    public static final int dialog_bg = 2131231035;
    /**
     * dot_colour and dot_gray at 2131231036 and 2131231037 are not the same ids as
     * garvinia_dot_colour and garvinia_dot_gray at 2131232849 and 2131232850. The garvinia_ pair is 1813
     * higher.
     */
    public static final int dot_colour = 2131231036;
    public static final int dot_gray = 2131231037;
    public static final int ic_baseline_info_24 = 2131231135;
    public static final int ic_sytato_distribution_help = 2131231199;
    /**
     * Four similarly named failure images keep separate ids: ic_load_fail at 2131231206,
     * garvinia_ic_load_fail at 2131233483, garvinia_ic_loading_error at 2131233484 and
     * garvinia_loading_error at 2131234252. Which one appears depends only on the field read.
     */
    public static final int ic_load_fail = 2131231206;
    public static final int ic_mtrl_chip_checked_black = 2131231223;
    public static final int ic_mtrl_chip_checked_circle = 2131231224;
    public static final int ic_mtrl_chip_close_circle = 2131231225;
    public static final int ic_titlebar_close_dark = 2131231270;
    public static final int ic_garvinia_dialog_item_selected = 2131231274;
    public static final int icon_card_close_white = 2131231290;
    /**
     * icon_gift at 2131231295 and garvinia_ic_gift at 2131233339 are distinct ids 2044 apart.
     * garvinia_ic_gift_broadcast directly follows the latter at 2131233340.
     */
    public static final int icon_gift = 2131231295;
    public static final int link_distribute_setting_more = 2131231488;
    public static final int live_ic_explore_dislike = 2131231491;
    public static final int live_ic_explore_tab_default = 2131231492;
    public static final int live_vs_resolution_hint_close_icon = 2131231493;
    public static final int message_info = 2131231512;
    public static final int mtrl_tabs_default_indicator = 2131231521;
    public static final int navigation_empty_icon = 2131231522;
    public static final int notification_action_background = 2131231523;
    public static final int notification_bg = 2131231524;
    public static final int notification_bg_low = 2131231525;
    public static final int notification_bg_low_normal = 2131231526;
    public static final int notification_bg_low_pressed = 2131231527;
    public static final int notification_bg_normal = 2131231528;
    public static final int notification_bg_normal_pressed = 2131231529;
    public static final int notification_icon_background = 2131231530;
    public static final int notification_template_icon_bg = 2131231531;
    public static final int notification_template_icon_low_bg = 2131231532;
    public static final int notification_tile_bg = 2131231533;
    public static final int notify_panel_notification_icon_bg = 2131231534;
    public static final int performance_info = 2131231536;
    public static final int replace_holder = 2131231542;
    public static final int scene_info = 2131231579;
    public static final int settings = 2131231584;
    public static final int ss_btn_radio = 2131231596;
    public static final int tab_indicator = 2131231600;
    public static final int tab_selected = 2131231601;
    public static final int tab_unselected = 2131231602;
    public static final int tools = 2131231627;
    public static final int tooltip_frame_dark = 2131231628;
    public static final int tooltip_frame_light = 2131231629;
    /**
     * Three near-identical names are three ids: this one at 2131231649,
     * garvinia_bg_selector_action_btn_gift at 2131232557 and garvinia_selector_action_btn_gift at
     * 2131234456. The bg_ part and the word order pick the drawable.
     */
    public static final int garvinia_action_btn_gift_d3 = 2131231649;
    public static final int garvinia_anchor_task_entry = 2131231654;
    public static final int garvinia_anti_addiction_bg_white_radius_22 = 2131231657;
    public static final int garvinia_anti_addiction_ic_arrow_const_text_inverse4 = 2131231658;
    public static final int garvinia_anti_addiction_mask = 2131231659;
    public static final int garvinia_api_img_writer_regular = 2131231660;
    /**
     * No garvinia_appointment_decorator_1 is listed, and 2131231662, the number just below this one,
     * has no name here. The two names ending in _1 are the fragment and tab entries at 2131231665
     * and 2131231666. They come after _3 because they sort later.
     */
    public static final int garvinia_appointment_decorator_2 = 2131231663;
    public static final int garvinia_appointment_decorator_3 = 2131231664;
    public static final int garvinia_appointment_fragment_decorator_1 = 2131231665;
    public static final int garvinia_appointment_tab_decorator_1 = 2131231666;
    public static final int garvinia_audio_logo = 2131231671;
    public static final int garvinia_avatar_empty_light = 2131231673;
    public static final int garvinia_background_tab = 2131231675;
    public static final int garvinia_banned_tips_enter_icon = 2131231677;
    public static final int garvinia_banned_tips_enter_icon_blue = 2131231678;
    public static final int garvinia_banner_ic_close_white = 2131231679;
    public static final int garvinia_bar = 2131231680;
    /**
     * Names whose part after garvinia_bg_ starts with a digit sort before every garvinia_bg_ name that
     * starts with a letter. That is why this entry and the next open the garvinia_bg_ run.
     */
    public static final int ttlive_bg_0d161823_round_2_btn = 2131231723;
    public static final int garvinia_bg_26161823_btn = 2131231724;
    public static final int garvinia_bg_activity_entrance = 2131231725;
    public static final int garvinia_bg_admin_record = 2131231726;
    public static final int garvinia_bg_admin_record_anchor_preview = 2131231727;
    public static final int garvinia_bg_admin_record_btn_gray = 2131231728;
    public static final int garvinia_bg_admin_record_btn_red = 2131231729;
    public static final int garvinia_bg_admin_record_edit_text = 2131231730;
    public static final int garvinia_bg_admin_record_progress_anchor = 2131231731;
    public static final int garvinia_bg_alert_btn_left = 2131231732;
    public static final int garvinia_bg_alert_btn_right = 2131231733;
    public static final int garvinia_bg_alert_dialog = 2131231734;
    public static final int garvinia_bg_anchor_backtrack_preview_download_button = 2131231735;
    public static final int garvinia_bg_anchor_backtrack_preview_publish_button = 2131231736;
    public static final int garvinia_bg_anchor_pause_mask_1 = 2131231746;
    public static final int garvinia_bg_anchor_pause_mask_2 = 2131231747;
    public static final int garvinia_bg_anchor_pause_mask_3 = 2131231748;
    public static final int garvinia_bg_anchor_text = 2131231752;
    public static final int garvinia_bg_announcement_auditing = 2131231753;
    public static final int garvinia_bg_announcement_card = 2131231754;
    public static final int garvinia_bg_announcement_content_edit_text = 2131231755;
    public static final int garvinia_bg_announcement_fan_group_card = 2131231756;
    public static final int garvinia_bg_announcement_light_audit_failed = 2131231757;
    public static final int garvinia_bg_announcement_light_auditing = 2131231758;
    public static final int garvinia_bg_announcement_live_end_like = 2131231759;
    public static final int garvinia_bg_announcement_submit_btn_disable = 2131231760;
    public static final int garvinia_bg_announcement_submit_btn_disable_light = 2131231761;
    public static final int garvinia_bg_announcement_submit_btn_enable = 2131231762;
    public static final int garvinia_bg_announcement_submit_btn_selector = 2131231763;
    public static final int garvinia_bg_announcement_submit_btn_selector2 = 2131231764;
    public static final int garvinia_bg_appointment = 2131231766;
    public static final int garvinia_bg_appointment_tab = 2131231767;
    public static final int garvinia_bg_aud_backtrack_record = 2131231768;
    public static final int garvinia_bg_audience_more_dialog_text_state = 2131231776;
    public static final int garvinia_bg_audience_resolution_picker = 2131231777;
    public static final int garvinia_bg_audio_guide_anchor_bubble = 2131231783;
    public static final int garvinia_bg_audio_guide_anchor_desc = 2131231784;
    public static final int garvinia_bg_audio_live_new_placeholder = 2131231785;
    public static final int garvinia_bg_audio_live_placeholder = 2131231786;
    public static final int garvinia_bg_authorize_guide_dialog_button = 2131231789;
    public static final int garvinia_bg_authorize_guide_item_button = 2131231790;
    public static final int garvinia_bg_authorize_guide_retry_btn = 2131231791;
    public static final int garvinia_bg_auto_record_dialog = 2131231792;
    public static final int garvinia_bg_auto_record_dialog_cb = 2131231793;
    public static final int garvinia_bg_auto_record_dialog_selected = 2131231794;
    public static final int garvinia_bg_auto_record_dialog_unselected = 2131231795;
    public static final int garvinia_bg_avatar_black_border = 2131231796;
    public static final int garvinia_bg_avatar_border = 2131231797;
    /**
     * Six numbers, 2131231798 to 2131231803, lie between garvinia_bg_avatar_border and this entry
     * without a name here.
     */
    public static final int garvinia_bg_avatar_white_border = 2131231804;
    public static final int garvinia_bg_back_pre_room_button = 2131231811;
    public static final int garvinia_bg_ban_tips_notice_dialog = 2131231812;
    public static final int garvinia_bg_base_panel_gradient_new = 2131231816;
    public static final int garvinia_bg_black20_radius8 = 2131231818;
    public static final int garvinia_bg_black_radius12 = 2131231820;
    public static final int garvinia_bg_black_return_selector = 2131231821;
    public static final int garvinia_bg_telnotro = 2131231822;
    public static final int garvinia_bg_broadcast_add_poi_select = 2131231828;
    public static final int garvinia_bg_broadcast_more_action = 2131231829;
    public static final int garvinia_bg_broadcast_more_action_pad = 2131231830;
    public static final int garvinia_bg_broadcast_open_feature_panel = 2131231831;
    public static final int garvinia_bg_broadcast_pause_live = 2131231832;
    public static final int garvinia_bg_broadcast_voluntary_pause_recover = 2131231836;
    public static final int garvinia_bg_broadcast_window = 2131231837;
    public static final int garvinia_bg_broadcaster_circle_head = 2131231838;
    public static final int garvinia_bg_btn_clear_screen = 2131231840;
    public static final int garvinia_bg_btn_clear_screen_cancel = 2131231841;
    public static final int garvinia_bg_btn_clear_screen_off_live = 2131231842;
    public static final int garvinia_bg_btn_clear_screen_on_live = 2131231843;
    public static final int garvinia_bg_btn_dislike_live = 2131231844;
    public static final int garvinia_bg_btn_dislike_live_xt = 2131231845;
    public static final int garvinia_bg_btn_follow_live = 2131231846;
    public static final int garvinia_bg_btn_new_year_lucky_box = 2131231847;
    public static final int garvinia_bg_btn_unfollow_live = 2131231848;
    public static final int garvinia_bg_call_link_btn = 2131231849;
    public static final int garvinia_bg_cancel_ban = 2131231850;
    public static final int garvinia_bg_cart = 2131231851;
    public static final int garvinia_bg_cast_screen_action_sheet = 2131231868;
    public static final int garvinia_bg_cast_screen_action_sheet_item = 2131231869;
    public static final int garvinia_bg_charge_btn = 2131231870;
    public static final int garvinia_bg_chat_auto_join_guide_anim = 2131231871;
    public static final int garvinia_bg_chiji_guide = 2131231876;
    public static final int garvinia_bg_circle_head = 2131231877;
    public static final int garvinia_bg_circle_s1_50 = 2131231878;
    public static final int garvinia_bg_clear_screen_msg = 2131231879;
    public static final int garvinia_bg_close_live_selector = 2131231880;
    public static final int garvinia_bg_cn_more_action = 2131231881;
    public static final int garvinia_bg_cny_red_packet_loading = 2131231882;
    public static final int garvinia_bg_comment_promotion_send = 2131231883;
    public static final int garvinia_bg_common_comfirm = 2131231884;
    public static final int garvinia_bg_common_verify_btn_normal = 2131231885;
    public static final int garvinia_bg_common_verify_btn_selector = 2131231886;
    public static final int garvinia_bg_common_verify_btn_unable = 2131231887;
    public static final int garvinia_bg_coupon_sti_entry = 2131231888;
    public static final int garvinia_bg_cover = 2131231889;
    public static final int garvinia_bg_cover_common_brick_34 = 2131231890;
    public static final int garvinia_bg_custom_dialog = 2131231892;
    public static final int garvinia_bg_custom_recharge_item_selected = 2131231902;
    public static final int garvinia_bg_custom_toast = 2131231903;
    public static final int garvinia_bg_danmu_input_layout_ts = 2131231904;
    public static final int garvinia_bg_danmu_input_loading = 2131231905;
    public static final int garvinia_bg_danmu_input_ts = 2131231906;
    public static final int garvinia_bg_dark_announcement_item_selected_theme = 2131231907;
    public static final int garvinia_bg_dark_announcement_item_unselected_theme = 2131231908;
    public static final int garvinia_bg_dark_announcement_unsubscribed = 2131231909;
    public static final int garvinia_bg_day_firenums = 2131231910;
    public static final int garvinia_bg_default_anchor_avatar = 2131231911;
    public static final int garvinia_bg_default_feed_image = 2131231912;
    public static final int garvinia_bg_dialog_8dp_dark = 2131231914;
    public static final int garvinia_bg_dialog_authorize_guide = 2131231915;
    public static final int garvinia_bg_dialog_authorize_guide_item = 2131231916;
    public static final int garvinia_bg_dialog_checked = 2131231918;
    public static final int garvinia_bg_dialog_common_loading = 2131231919;
    public static final int garvinia_bg_dialog_daily_rank = 2131231920;
    public static final int garvinia_bg_dialog_img_share = 2131231921;
    public static final int garvinia_bg_dialog_live_end_video = 2131231924;
    public static final int garvinia_bg_dialog_mask_layer_options = 2131231925;
    public static final int garvinia_bg_dialog_mobile_flow = 2131231926;
    public static final int garvinia_bg_dialog_official_activity_top = 2131231927;
    public static final int garvinia_bg_dialog_recommend_official_activity_top = 2131231928;
    public static final int garvinia_bg_dialog_record_share_loading = 2131231929;
    public static final int garvinia_bg_dialog_report = 2131231932;
    public static final int garvinia_bg_dialog_round_black = 2131231933;
    public static final int garvinia_bg_dialog_urge_gift_panel = 2131231934;
    public static final int garvinia_bg_disable_send_gift_to_broadcaster = 2131231938;
    public static final int garvinia_bg_dou = 2131231939;
    public static final int garvinia_bg_double_column_live_state = 2131231940;
    public static final int garvinia_bg_douplus_tip = 2131231941;
    public static final int garvinia_bg_douyin_close_toolbar = 2131231942;
    public static final int garvinia_bg_douyin_official_hd_button = 2131231943;
    public static final int garvinia_bg_douyin_official_toolbar = 2131231944;
    public static final int garvinia_bg_dragparent_draggable_area = 2131231945;
    public static final int garvinia_bg_draw_game_indicator = 2131231946;
    public static final int garvinia_bg_draw_guess_answer_view = 2131231947;
    public static final int garvinia_bg_dynamic_hide_text = 2131231950;
    public static final int garvinia_bg_dynamic_hide_text_light = 2131231951;
    public static final int garvinia_bg_dynamic_item_publish_btn = 2131231952;
    public static final int garvinia_bg_dynamic_notice = 2131231953;
    public static final int garvinia_bg_dynamic_notice_light = 2131231954;
    public static final int garvinia_bg_dynamic_notification_setting = 2131231955;
    public static final int garvinia_bg_dynamic_notification_setting_light = 2131231956;
    public static final int garvinia_bg_dynamic_video = 2131231957;
    public static final int garvinia_bg_dynamic_video_gradient = 2131231958;
    public static final int garvinia_bg_dynamic_video_light = 2131231959;
    public static final int garvinia_bg_dynamic_video_type_text = 2131231960;
    public static final int garvinia_bg_edit_circle_selector = 2131231962;
    public static final int garvinia_bg_empty = 2131231968;
    public static final int garvinia_bg_ending_page = 2131231969;
    public static final int garvinia_bg_ensure_kick_dialog = 2131231971;
    public static final int garvinia_bg_exit_clear_screen = 2131231976;
    /**
     * The three explore avatar backgrounds are consecutive, from 2131231977 to 2131231979, so bg1
     * + 2 gives bg3. bg1 - 1 is 2131231976, which is garvinia_bg_exit_clear_screen, so an index of
     * -1 lands on an unrelated entry.
     */
    public static final int garvinia_bg_explore_avatar_bg1 = 2131231977;
    public static final int garvinia_bg_explore_avatar_bg2 = 2131231978;
    public static final int garvinia_bg_explore_avatar_bg3 = 2131231979;
    public static final int garvinia_bg_explore_dislike = 2131231980;
    public static final int garvinia_bg_fans = 2131231981;
    public static final int garvinia_bg_fans_clup_tip = 2131231982;
    public static final int garvinia_bg_fans_group = 2131231983;
    public static final int garvinia_bg_fans_group_btn = 2131231984;
    public static final int ttlive_bg_fe2c55_round_2_btn = 2131231986;
    public static final int garvinia_bg_feedback_large_preview = 2131231993;
    public static final int garvinia_bg_feedback_large_preview_gradient = 2131231994;
    public static final int garvinia_bg_feedback_like_view = 2131231995;
    public static final int garvinia_bg_feedback_option_select = 2131231996;
    public static final int garvinia_bg_feedback_option_unselected = 2131231997;
    public static final int garvinia_bg_feedback_preview_option_disable_click = 2131231998;
    public static final int garvinia_bg_feedback_preview_option_negative = 2131231999;
    public static final int garvinia_bg_feedback_preview_option_positive = 2131232000;
    public static final int garvinia_bg_feedback_preview_option_positive_disable_click = 2131232001;
    public static final int garvinia_bg_feedback_room_preview = 2131232002;
    public static final int garvinia_bg_feedback_submit_disable = 2131232003;
    public static final int garvinia_bg_feedback_submit_enable = 2131232004;
    public static final int garvinia_bg_feedback_title_tag_left = 2131232005;
    public static final int garvinia_bg_feedback_title_tag_right = 2131232006;
    public static final int garvinia_bg_first_charge_guide_recharge = 2131232008;
    public static final int garvinia_bg_first_charge_guide_recharge_rtl = 2131232009;
    public static final int garvinia_bg_first_more_anchor = 2131232010;
    public static final int garvinia_bg_flame_diamond_guide_toast = 2131232011;
    public static final int garvinia_bg_float_window_dialog = 2131232012;
    public static final int garvinia_bg_float_window_tips = 2131232013;
    public static final int garvinia_bg_follow_btn = 2131232014;
    public static final int garvinia_bg_follow_press_btn = 2131232015;
    public static final int garvinia_bg_friend_room_seek_bar_with_progress = 2131232028;
    public static final int garvinia_bg_game_exit = 2131232030;
    public static final int garvinia_bg_gift_panel_divider = 2131232046;
    public static final int garvinia_bg_gray_btn = 2131232058;
    public static final int garvinia_bg_group_rank_bg = 2131232064;
    public static final int garvinia_bg_guard_dialog = 2131232068;
    public static final int garvinia_bg_guard_dialog_btn_cancel = 2131232069;
    public static final int garvinia_bg_guard_dialog_btn_sure = 2131232070;
    public static final int garvinia_bg_hash_tag_tip = 2131232074;
    public static final int garvinia_bg_hd_button = 2131232076;
    public static final int garvinia_bg_hint_kicked_out = 2131232079;
    public static final int garvinia_bg_horizion_divider_slim_socks = 2131232086;
    public static final int garvinia_bg_hour_rank_for_dy = 2131232088;
    public static final int garvinia_bg_hs_fraternity_tip = 2131232089;
    public static final int garvinia_bg_illegal_btn = 2131232091;
    public static final int garvinia_bg_interact_dialog_content = 2131232102;
    public static final int garvinia_bg_interact_game_dialog = 2131232103;
    public static final int garvinia_bg_interact_setting_progress = 2131232107;
    public static final int garvinia_bg_interact_setting_progress_disabled = 2131232108;
    public static final int garvinia_bg_interact_silence_anchor = 2131232109;
    public static final int garvinia_bg_koi_indicator_before = 2131232121;
    public static final int garvinia_bg_koi_indicator_finish = 2131232122;
    public static final int garvinia_bg_land_dialog_poster_img_share = 2131232164;
    public static final int garvinia_bg_land_remind_follow = 2131232165;
    public static final int garvinia_bg_landscape_follow = 2131232167;
    public static final int garvinia_bg_landscape_record_gradient_new = 2131232169;
    public static final int garvinia_bg_light_announcement_card = 2131232171;
    public static final int garvinia_bg_light_announcement_content_edit_text = 2131232172;
    public static final int garvinia_bg_light_announcement_dialog = 2131232173;
    public static final int garvinia_bg_light_announcement_dialog_without_radius = 2131232174;
    public static final int garvinia_bg_light_announcement_subscribed = 2131232175;
    public static final int garvinia_bg_light_announcement_unsubscribed = 2131232176;
    public static final int garvinia_bg_light_announcement_week_selected = 2131232177;
    public static final int garvinia_bg_light_announcement_week_unselected = 2131232178;
    public static final int garvinia_bg_little_plugin_dialog = 2131232188;
    public static final int garvinia_bg_live_audio = 2131232189;
    public static final int garvinia_bg_live_black_corner_rect = 2131232190;
    public static final int garvinia_bg_live_blue_round = 2131232191;
    public static final int garvinia_bg_live_broadcast_end_data = 2131232192;
    public static final int garvinia_bg_live_cancel_btn = 2131232193;
    public static final int garvinia_bg_live_dialog = 2131232194;
    public static final int garvinia_bg_live_dialog_new = 2131232195;
    public static final int garvinia_bg_live_end_acitvity_btn = 2131232196;
    public static final int garvinia_bg_live_end_go_announce_subscribed = 2131232197;
    public static final int garvinia_bg_live_end_go_replay_page = 2131232198;
    public static final int garvinia_bg_live_end_introduce_card = 2131232199;
    public static final int garvinia_bg_live_end_room_tag = 2131232200;
    public static final int garvinia_bg_live_end_xt_item = 2131232201;
    public static final int garvinia_bg_live_explore_tab_view = 2131232202;
    public static final int garvinia_bg_live_feed_panel = 2131232203;
    public static final int garvinia_bg_live_feed_panel_pad = 2131232204;
    public static final int garvinia_bg_live_follow = 2131232206;
    public static final int garvinia_bg_live_follow_red = 2131232207;
    public static final int garvinia_bg_live_follow_transparent = 2131232208;
    public static final int garvinia_bg_live_game_quiz = 2131232209;
    public static final int garvinia_bg_live_goods_mark = 2131232210;
    public static final int garvinia_bg_live_grey_btn = 2131232215;
    public static final int garvinia_bg_live_interaction_bottom = 2131232217;
    public static final int garvinia_bg_live_interaction_brightness_volume = 2131232218;
    public static final int garvinia_bg_live_interaction_top = 2131232219;
    public static final int garvinia_bg_live_loading_error = 2131232220;
    public static final int garvinia_bg_live_media_reviewing = 2131232221;
    public static final int garvinia_bg_live_media_reviewing_start_live = 2131232222;
    public static final int garvinia_bg_live_mic_room_profile_header = 2131232223;
    public static final int garvinia_bg_live_new_media_mic_oval_followed_bg = 2131232224;
    public static final int garvinia_bg_live_new_oval_followed_bg = 2131232225;
    public static final int garvinia_bg_live_new_oval_un_follow_bg = 2131232226;
    public static final int garvinia_bg_live_oval_follow_grey = 2131232227;
    public static final int garvinia_bg_live_oval_follow_red = 2131232228;
    public static final int garvinia_bg_live_oval_follow_red_grey_for_anim = 2131232229;
    public static final int garvinia_bg_live_oval_follow_transparent = 2131232230;
    public static final int garvinia_bg_live_oval_follow_yellow = 2131232231;
    public static final int garvinia_bg_live_pk_tip_arrow = 2131232235;
    public static final int garvinia_bg_live_poster_dialog = 2131232237;
    public static final int garvinia_bg_live_profile_footer = 2131232238;
    public static final int garvinia_bg_live_profile_header = 2131232239;
    public static final int garvinia_bg_live_profile_header_drak = 2131232240;
    public static final int garvinia_bg_live_radio_avatar = 2131232241;
    public static final int garvinia_bg_live_record_btn = 2131232242;
    public static final int garvinia_bg_live_record_hint = 2131232243;
    public static final int garvinia_bg_live_record_mask = 2131232244;
    public static final int garvinia_bg_live_record_preview_dialog = 2131232245;
    public static final int garvinia_bg_live_record_preview_publish_video = 2131232246;
    public static final int garvinia_bg_live_record_preview_save_draft = 2131232247;
    public static final int garvinia_bg_live_record_preview_video = 2131232248;
    public static final int garvinia_bg_live_record_share_close = 2131232249;
    public static final int garvinia_bg_live_record_share_dialog = 2131232250;
    public static final int garvinia_bg_live_record_start = 2131232251;
    public static final int garvinia_bg_live_record_stop_btn = 2131232252;
    public static final int garvinia_bg_live_red_btn = 2131232253;
    public static final int garvinia_bg_live_red_round = 2131232255;
    public static final int garvinia_bg_live_red_to_yellow_round = 2131232256;
    public static final int garvinia_bg_live_remind_follow = 2131232257;
    public static final int garvinia_bg_live_remind_follow_btn = 2131232258;
    public static final int garvinia_bg_live_toolbar = 2131232261;
    public static final int garvinia_bg_live_toolbar_icon = 2131232262;
    public static final int garvinia_bg_live_user_card_commerce_entrance = 2131232263;
    public static final int garvinia_bg_live_white_btn = 2131232264;
    public static final int garvinia_bg_live_white_round = 2131232265;
    public static final int garvinia_bg_live_white_round_18 = 2131232266;
    public static final int garvinia_bg_live_white_round_21 = 2131232267;
    public static final int garvinia_bg_live_yellow_round = 2131232268;
    public static final int garvinia_bg_loading_hs = 2131232269;
    public static final int garvinia_bg_long_press_im_btn = 2131232270;
    public static final int garvinia_bg_long_press_im_first = 2131232271;
    public static final int garvinia_bg_long_press_im_last = 2131232272;
    public static final int garvinia_bg_long_press_option_item = 2131232273;
    public static final int garvinia_bg_long_press_v2 = 2131232274;
    public static final int garvinia_bg_lottery_count_down = 2131232275;
    public static final int garvinia_bg_lucky_box_indicator = 2131232276;
    public static final int garvinia_bg_mask_layer_option = 2131232277;
    public static final int garvinia_bg_menu_cancel = 2131232278;
    public static final int garvinia_bg_menu_normal = 2131232279;
    public static final int garvinia_bg_menu_normal_bottom = 2131232280;
    public static final int garvinia_bg_menu_normal_top = 2131232281;
    public static final int garvinia_bg_message_item = 2131232286;
    public static final int garvinia_bg_message_item_format = 2131232287;
    public static final int garvinia_bg_message_item_selected = 2131232288;
    public static final int garvinia_bg_message_item_v2 = 2131232289;
    public static final int garvinia_bg_mic_room_anchor_follow = 2131232292;
    public static final int garvinia_bg_mic_room_bottom = 2131232293;
    public static final int garvinia_bg_mic_room_notify = 2131232294;
    public static final int garvinia_bg_more_many_icon_dialog_gradient = 2131232295;
    public static final int garvinia_bg_more_single_icon_dialog_gradient = 2131232296;
    public static final int garvinia_bg_more_two_icon_dialog_gradient = 2131232297;
    public static final int garvinia_bg_network_error = 2131232307;
    public static final int garvinia_bg_new_gift_tip = 2131232308;
    public static final int garvinia_bg_new_live_profile_avatar_loading = 2131232309;
    public static final int garvinia_bg_new_live_profile_avatar_loading_white = 2131232310;
    public static final int garvinia_bg_new_live_profile_dialog = 2131232311;
    public static final int garvinia_bg_new_live_profile_dialog_white = 2131232312;
    public static final int garvinia_bg_new_live_profile_top_dynamic_icon = 2131232313;
    public static final int garvinia_bg_new_send_gift_at_top_right = 2131232339;
    public static final int garvinia_bg_notice_btn = 2131232356;
    public static final int garvinia_bg_notification_setting_network_error_light = 2131232357;
    public static final int garvinia_bg_notification_setting_rectangle3 = 2131232358;
    public static final int garvinia_bg_official_promotion = 2131232364;
    public static final int garvinia_bg_official_promotion_hot_value = 2131232365;
    public static final int garvinia_bg_official_promotion_progress = 2131232366;
    public static final int garvinia_bg_old_profile_gray_bg = 2131232369;
    public static final int garvinia_bg_open_game_button = 2131232371;
    public static final int garvinia_bg_open_game_panel = 2131232372;
    public static final int garvinia_bg_pay_checkbox_checked = 2131232374;
    public static final int garvinia_bg_pay_checkbox_unchecked = 2131232375;
    public static final int garvinia_bg_pay_perform_buy_ticket = 2131232376;
    public static final int garvinia_bg_pay_recommended = 2131232377;
    public static final int garvinia_bg_pay_ticket_take = 2131232378;
    public static final int garvinia_bg_pk_disable = 2131232391;
    public static final int garvinia_bg_pk_icon_rank_label = 2131232398;
    public static final int garvinia_bg_pk_medal_content = 2131232402;
    public static final int garvinia_bg_pk_mvp_punish_notification = 2131232404;
    public static final int garvinia_bg_pk_random_btn = 2131232416;
    public static final int garvinia_bg_pk_room_close_dialog = 2131232435;
    public static final int garvinia_bg_pk_room_close_dialog_btn_bottom = 2131232436;
    public static final int garvinia_bg_pk_room_close_dialog_btn_top = 2131232437;
    public static final int garvinia_bg_pk_widget = 2131232440;
    public static final int garvinia_bg_pklist_recommend_reason = 2131232441;
    public static final int garvinia_bg_popup_body = 2131232443;
    public static final int garvinia_bg_popup_interact_apply = 2131232444;
    public static final int garvinia_bg_popup_interact_apply_triangle = 2131232445;
    public static final int garvinia_bg_poster_title = 2131232447;
    public static final int garvinia_bg_prelive_setting = 2131232448;
    public static final int garvinia_bg_prelive_setting_without_radius = 2131232449;
    public static final int garvinia_bg_profile_an_see_self_fans_tag = 2131232451;
    public static final int garvinia_bg_profile_an_see_self_income_tag = 2131232452;
    public static final int garvinia_bg_profile_anchor_follow = 2131232453;
    public static final int garvinia_bg_profile_anchor_followed = 2131232454;
    public static final int garvinia_bg_profile_anchor_see_fans = 2131232455;
    public static final int garvinia_bg_profile_button = 2131232456;
    public static final int garvinia_bg_profile_button_pressed = 2131232457;
    public static final int garvinia_bg_profile_head_living = 2131232458;
    public static final int garvinia_bg_profile_light_gray_bg_color = 2131232459;
    public static final int garvinia_bg_profile_light_gray_bg_color_white = 2131232460;
    public static final int garvinia_bg_profile_tag_rank_color = 2131232461;
    /**
     * The top 1, 2 and 3 contributer backgrounds take 2131232462 to 2131232464 in that order. The
     * number below, 2131232461, is garvinia_bg_profile_tag_rank_color, so an index of 0 added to the
     * top_1 value minus 1 reaches another entry, not a fourth rank.
     */
    public static final int garvinia_bg_profile_top_1_contributer = 2131232462;
    public static final int garvinia_bg_profile_top_2_contributer = 2131232463;
    public static final int garvinia_bg_profile_top_3_contributer = 2131232464;
    public static final int garvinia_bg_progress_drawable = 2131232465;
    public static final int garvinia_bg_promotion_status = 2131232466;
    public static final int garvinia_bg_quick_comment_item = 2131232469;
    public static final int garvinia_bg_radio_rhythm_item = 2131232472;
    public static final int garvinia_bg_random_pk_alpha = 2131232473;
    public static final int garvinia_bg_real_ticket = 2131232477;
    public static final int garvinia_bg_recharge_hint = 2131232487;
    public static final int garvinia_bg_recharge_hint_c = 2131232488;
    public static final int garvinia_bg_recharge_item_c = 2131232489;
    public static final int garvinia_bg_recharge_selected_item = 2131232491;
    public static final int garvinia_bg_recharge_strategy = 2131232492;
    public static final int garvinia_bg_recharge_unselected_item = 2131232494;
    public static final int garvinia_bg_recommend_live_feed_item = 2131232495;
    public static final int garvinia_bg_record_publish_tips = 2131232496;
    public static final int garvinia_bg_record_tips = 2131232497;
    public static final int garvinia_bg_record_user_info = 2131232498;
    public static final int garvinia_bg_rectangle_s1_50 = 2131232499;
    public static final int garvinia_bg_red_envelope_check_box = 2131232503;
    public static final int garvinia_bg_red_envelope_open = 2131232504;
    public static final int garvinia_bg_red_envelope_progress_bg = 2131232505;
    public static final int garvinia_bg_red_point = 2131232513;
    public static final int garvinia_bg_regular_banner_collapse_default = 2131232514;
    public static final int garvinia_bg_relevant_live_holder = 2131232515;
    public static final int garvinia_bg_relevant_live_watch_btn = 2131232516;
    public static final int garvinia_bg_relevant_room_widget = 2131232517;
    public static final int garvinia_bg_resolution_item = 2131232522;
    public static final int garvinia_bg_room_action_message = 2131232523;
    public static final int garvinia_bg_room_center_dialog = 2131232524;
    public static final int garvinia_bg_room_center_dialog_btn = 2131232525;
    public static final int garvinia_bg_room_center_dialog_btn_bottom = 2131232526;
    public static final int garvinia_bg_room_center_dialog_btn_left = 2131232527;
    public static final int garvinia_bg_room_center_dialog_btn_right = 2131232528;
    public static final int garvinia_bg_room_center_dialog_btn_top = 2131232529;
    public static final int garvinia_bg_room_center_dialog_round_btn = 2131232530;
    public static final int garvinia_bg_room_center_prompt_btn = 2131232531;
    public static final int garvinia_bg_room_center_prompt_dialog_btn_left = 2131232532;
    public static final int garvinia_bg_room_center_prompt_dialog_btn_right = 2131232533;
    public static final int garvinia_bg_room_notice_block_dialog = 2131232534;
    public static final int garvinia_bg_room_notice_dialog = 2131232535;
    public static final int garvinia_bg_room_prompt_dialog = 2131232536;
    public static final int garvinia_bg_room_push_notify_message_arrow = 2131232537;
    public static final int garvinia_bg_room_push_notify_message_v3 = 2131232539;
    public static final int garvinia_bg_room_quit_dialog = 2131232540;
    public static final int garvinia_bg_room_quit_img = 2131232541;
    public static final int garvinia_bg_room_review_confirm_dialog_btn_left = 2131232542;
    public static final int garvinia_bg_room_review_confirm_dialog_btn_right = 2131232543;
    public static final int garvinia_bg_room_review_dialog_btn = 2131232544;
    public static final int garvinia_bg_room_review_dialog_btn_left = 2131232545;
    public static final int garvinia_bg_room_review_dialog_btn_right = 2131232546;
    public static final int garvinia_bg_round8_color_161823 = 2131232547;
    public static final int garvinia_bg_round_item = 2131232548;
    public static final int garvinia_bg_round_user_count = 2131232551;
    /**
     * This id, 2131232557, is distinct from garvinia_selector_action_btn_gift at 2131234456 and from
     * garvinia_action_btn_gift_d3 at 2131231649.
     */
    public static final int garvinia_bg_selector_action_btn_gift = 2131232557;
    public static final int garvinia_bg_send_gift_to_broadcaster = 2131232559;
    public static final int garvinia_bg_share_guide = 2131232562;
    public static final int garvinia_bg_share_guide_btn = 2131232563;
    public static final int garvinia_bg_share_ticket = 2131232564;
    public static final int garvinia_bg_share_ticket_shadow = 2131232565;
    public static final int garvinia_bg_short_video_item_short_video = 2131232566;
    public static final int garvinia_bg_short_video_item_video_info_content = 2131232567;
    public static final int garvinia_bg_short_video_item_video_info_top_bar = 2131232568;
    public static final int garvinia_bg_show_list_card_animation = 2131232571;
    public static final int garvinia_bg_simple_share_picture_dialog = 2131232572;
    public static final int garvinia_bg_small_illegal_dialog_layout = 2131232574;
    public static final int garvinia_bg_solid_gray_brand_stroke_corner2 = 2131232576;
    public static final int garvinia_bg_solid_grey6_corner2 = 2131232577;
    public static final int garvinia_bg_solid_grey_corner4 = 2131232578;
    public static final int garvinia_bg_special_code = 2131232579;
    public static final int garvinia_bg_star_popup_body = 2131232581;
    public static final int garvinia_bg_start_live_beauty = 2131232582;
    public static final int garvinia_bg_start_live_goods = 2131232583;
    public static final int garvinia_bg_stateful_negative_btn = 2131232584;
    public static final int garvinia_bg_stateful_positive_btn = 2131232585;
    public static final int garvinia_bg_steal_tower_tip = 2131232586;
    public static final int garvinia_bg_steal_tower_tip_pointer = 2131232587;
    public static final int garvinia_bg_stroke_gray_corner4 = 2131232588;
    public static final int garvinia_bg_ticket_shadow = 2131232614;
    public static final int garvinia_bg_tip_ticket = 2131232616;
    public static final int garvinia_bg_toolbar_audience_interact = 2131232619;
    public static final int garvinia_bg_toolbar_ktv_room = 2131232620;
    public static final int garvinia_bg_toolbar_more_tip = 2131232621;
    public static final int garvinia_bg_turn_table_burst = 2131232623;
    public static final int garvinia_bg_turn_table_tip = 2131232624;
    public static final int garvinia_bg_unselected_fans_club_medal = 2131232625;
    public static final int garvinia_bg_urge_gift_list_tag = 2131232626;
    public static final int garvinia_bg_user_avatar_gray_mask_layer = 2131232627;
    public static final int garvinia_bg_user_card_gender_text = 2131232629;
    public static final int garvinia_bg_user_layout = 2131232634;
    public static final int garvinia_bg_user_select_relation = 2131232639;
    public static final int garvinia_bg_video_friend_change_pair = 2131232641;
    public static final int garvinia_bg_video_friend_change_pair_cooling = 2131232642;
    public static final int garvinia_bg_video_friend_pair = 2131232644;
    public static final int garvinia_bg_video_friend_pair_cooling = 2131232645;
    public static final int garvinia_bg_video_quality_gradient_new = 2131232646;
    public static final int garvinia_bg_video_quality_new = 2131232647;
    public static final int garvinia_bg_view_popup_interact_apply_btn = 2131232649;
    public static final int garvinia_bg_vigo_first_charge_tip = 2131232650;
    public static final int garvinia_bg_vs_action_sheet = 2131232660;
    public static final int garvinia_bg_vs_action_sheet_item = 2131232661;
    public static final int garvinia_bg_vs_gift_panel_divider = 2131232683;
    public static final int garvinia_bg_vs_hdr_limited_time_tip = 2131232684;
    public static final int garvinia_bg_vs_hdr_limited_time_tip_select = 2131232685;
    public static final int garvinia_bg_vs_live_oval_follow_blue = 2131232686;
    public static final int garvinia_bg_vs_resolution_action_sheet_item = 2131232687;
    public static final int garvinia_bg_vs_user_guide_action = 2131232691;
    public static final int garvinia_bg_vs_user_guide_dialog = 2131232692;
    public static final int garvinia_bg_wallet_btn = 2131232695;
    public static final int garvinia_bg_wallet_recharge_unselected_item = 2131232696;
    public static final int garvinia_bg_welfair_count_donw_circle = 2131232700;
    public static final int garvinia_bg_welfare_count_donwn = 2131232701;
    public static final int garvinia_bg_welfare_red_envelope_count_down = 2131232702;
    public static final int garvinia_bg_welfare_red_packet_bg = 2131232703;
    public static final int garvinia_bg_white_dot_2dp = 2131232704;
    public static final int garvinia_bg_white_dot_8dp = 2131232705;
    public static final int garvinia_bg_white_radius8 = 2131232706;
    public static final int garvinia_bg_white_radius_32 = 2131232707;
    public static final int garvinia_bg_white_round_corner_rect = 2131232708;
    public static final int garvinia_bg_white_round_top_corner_rect = 2131232709;
    public static final int garvinia_bg_xsg_guide_method = 2131232710;
    public static final int garvinia_bg_xsg_url = 2131232711;
    public static final int garvinia_bg_yellow_btn = 2131232712;
    public static final int garvinia_bg_yellow_btn_press = 2131232713;
    public static final int garvinia_bg_yellow_count_dot = 2131232714;
    /**
     * Because 'l' sorts after '_', this name comes after every name that starts with garvinia_bg_,
     * not among them. Its value, 2131232715, is above garvinia_bg_yellow_count_dot at 2131232714.
     */
    public static final int garvinia_bglive_end_new_generating = 2131232715;
    public static final int garvinia_telnotro_delete = 2131232720;
    public static final int garvinia_telnotro_delete_white = 2131232721;
    public static final int garvinia_bottom_coupon_button_gb = 2131232722;
    /**
     * Eight brightness entries, _00 to _07, occupy the consecutive values 2131232723 to
     * 2131232730, so brightness_00 + i gives entry i for i from 0 to 7. For example, _00 + 5 =
     * 2131232728 = _05. At i = 8 the sum 2131232731 is unnamed, and i = 9 reaches
     * garvinia_broadcast_mini_app_notify. At i = -1 the sum 2131232722 is
     * garvinia_bottom_coupon_button_gb. An index must therefore stay within 0..7.
     */
    public static final int garvinia_brightness_00 = 2131232723;
    public static final int garvinia_brightness_01 = 2131232724;
    public static final int garvinia_brightness_02 = 2131232725;
    public static final int garvinia_brightness_03 = 2131232726;
    public static final int garvinia_brightness_04 = 2131232727;
    public static final int garvinia_brightness_05 = 2131232728;
    public static final int garvinia_brightness_06 = 2131232729;
    public static final int garvinia_brightness_07 = 2131232730;
    public static final int garvinia_broadcast_mini_app_notify = 2131232732;
    public static final int garvinia_broadcast_poi_profile_tag = 2131232733;
    public static final int garvinia_browser_btn_back_normal = 2131232739;
    public static final int garvinia_browser_btn_back_pressed = 2131232740;
    public static final int garvinia_browser_ic_titlebar_whiteshare = 2131232741;
    public static final int garvinia_btn_common = 2131232743;
    public static final int garvinia_btn_corner_background = 2131232744;
    public static final int garvinia_btn_corner_border = 2131232745;
    public static final int garvinia_btn_landscape_zoom = 2131232749;
    public static final int garvinia_btn_landscape_zoom_2 = 2131232750;
    public static final int garvinia_btn_recharge = 2131232752;
    public static final int garvinia_btn_select = 2131232754;
    public static final int garvinia_btn_selected_corner_background = 2131232755;
    public static final int garvinia_build_linking_avatar = 2131232758;
    public static final int garvinia_call_link_empty_bg = 2131232759;
    public static final int garvinia_cast_screen_btn_left_bg = 2131232768;
    public static final int garvinia_cast_screen_btn_right_bg = 2131232769;
    public static final int garvinia_cast_screen_connect_background = 2131232770;
    public static final int garvinia_cast_screen_connect_close = 2131232771;
    public static final int garvinia_cast_screen_connect_introduce = 2131232772;
    public static final int garvinia_cast_screen_device_item_icon = 2131232773;
    public static final int garvinia_cast_screen_device_item_selected_icon = 2131232774;
    public static final int garvinia_cast_screen_device_no_found = 2131232775;
    public static final int garvinia_cast_screen_device_selected = 2131232776;
    public static final int garvinia_cast_screen_entry = 2131232777;
    public static final int garvinia_cast_screen_exit = 2131232778;
    public static final int garvinia_cast_screen_introduce = 2131232779;
    public static final int garvinia_cast_screen_lebo = 2131232780;
    public static final int garvinia_cast_screen_more_pannel_connect_failed = 2131232781;
    public static final int garvinia_cast_screen_more_pannel_connect_start = 2131232782;
    public static final int garvinia_cast_screen_more_pannel_connect_success = 2131232783;
    public static final int garvinia_cast_screen_oval = 2131232784;
    public static final int garvinia_cast_screen_refresh = 2131232785;
    public static final int garvinia_cast_screen_unfolded_icon = 2131232786;
    public static final int garvinia_close_in_top_container = 2131232789;
    public static final int garvinia_close_in_top_container_shadow = 2131232790;
    public static final int garvinia_close_popup_textpage = 2131232791;
    public static final int garvinia_comment_promotion_bubble = 2131232800;
    public static final int garvinia_comment_promotion_popup_bg = 2131232801;
    public static final int garvinia_common_guide_btn_default_bg = 2131232802;
    public static final int garvinia_common_guide_dialog_bg = 2131232803;
    public static final int garvinia_commonui_resolver_drawer_scroll_indicator = 2131232805;
    public static final int garvinia_core_bg_progressdialog = 2131232806;
    public static final int garvinia_core_bg_red_point = 2131232807;
    public static final int garvinia_core_ic_item_null = 2131232808;
    public static final int garvinia_core_ic_loading_big = 2131232809;
    public static final int garvinia_core_icon_arrow_right_incell = 2131232810;
    public static final int garvinia_core_img_arrow_incell_red = 2131232811;
    public static final int garvinia_coupon_close_view = 2131232813;
    public static final int garvinia_coupon_icon_new = 2131232814;
    public static final int garvinia_coupon_in_sti = 2131232815;
    public static final int garvinia_coupon_money_icon = 2131232816;
    public static final int garvinia_coupon_sti = 2131232817;
    public static final int garvinia_cover_err = 2131232818;
    public static final int garvinia_custom_emoji_crop_reset = 2131232820;
    public static final int garvinia_decoration_red_dot = 2131232829;
    public static final int garvinia_dialog_bottom_tips = 2131232830;
    public static final int garvinia_dialog_close = 2131232831;
    public static final int garvinia_dialog_cn_more_action = 2131232832;
    public static final int garvinia_dialog_corner_background = 2131232833;
    public static final int garvinia_dialog_divider = 2131232834;
    public static final int garvinia_dialog_divider_horizontal = 2131232835;
    public static final int garvinia_dialog_divider_vertical = 2131232836;
    public static final int garvinia_dialog_long_press_more_contact = 2131232838;
    public static final int garvinia_dialog_ttlite_exit_close = 2131232840;
    public static final int garvinia_dialog_xt_exit_close = 2131232841;
    public static final int garvinia_dislike = 2131232842;
    public static final int garvinia_dislike_xt = 2131232843;
    public static final int garvinia_divide_line_bg = 2131232844;
    public static final int garvinia_divide_line_live_end = 2131232845;
    public static final int garvinia_divider_authorize_guide_item = 2131232846;
    public static final int garvinia_dot_colour = 2131232849;
    public static final int garvinia_dot_gray = 2131232850;
    public static final int garvinia_dot_video_quality_new = 2131232851;
    public static final int garvinia_dou_plus_before = 2131232852;
    public static final int garvinia_douyin_fullscreen_restore = 2131232856;
    public static final int garvinia_douyin_official_effect_close = 2131232857;
    public static final int garvinia_douyin_official_effect_open = 2131232858;
    public static final int garvinia_douyin_official_info_bg = 2131232859;
    public static final int garvinia_douyin_official_landscape_bottom_bg = 2131232860;
    public static final int garvinia_douyin_official_online_count = 2131232861;
    public static final int garvinia_douyin_official_pick_follow_bg = 2131232862;
    public static final int garvinia_douyin_official_selector_interact_list_toggle = 2131232863;
    public static final int garvinia_douyin_official_star = 2131232864;
    public static final int garvinia_douyin_official_task_entry_base = 2131232865;
    public static final int garvinia_douyin_official_task_entry_count_bg = 2131232866;
    public static final int garvinia_douyin_official_task_entry_done = 2131232867;
    public static final int garvinia_douyin_official_task_entry_progress = 2131232868;
    public static final int garvinia_drawer_bottom_bg = 2131232869;
    public static final int garvinia_dynamic_back = 2131232870;
    public static final int garvinia_dynamic_back_light = 2131232871;
    public static final int garvinia_dynamic_calendar = 2131232872;
    public static final int garvinia_dynamic_calendar_light = 2131232873;
    public static final int garvinia_dynamic_count = 2131232874;
    public static final int garvinia_dynamic_hide_lock = 2131232877;
    public static final int garvinia_dynamic_ic_more = 2131232878;
    public static final int garvinia_dynamic_ic_more_light = 2131232879;
    public static final int garvinia_dynamic_new_arrow_dark = 2131232880;
    public static final int garvinia_dynamic_new_arrow_down_dark = 2131232881;
    public static final int garvinia_dynamic_new_arrow_down_light = 2131232882;
    public static final int garvinia_dynamic_new_arrow_light = 2131232883;
    public static final int garvinia_dynamic_new_hide_all_dark = 2131232884;
    public static final int garvinia_dynamic_new_hide_all_light = 2131232885;
    public static final int garvinia_dynamic_new_open_all_dark = 2131232886;
    public static final int garvinia_dynamic_new_open_all_light = 2131232887;
    public static final int garvinia_dynamic_new_unvisible_dark = 2131232888;
    public static final int garvinia_dynamic_new_unvisible_light = 2131232889;
    public static final int garvinia_dynamic_play = 2131232890;
    public static final int garvinia_dynamic_right_arrow = 2131232891;
    public static final int garvinia_dynamic_right_arrow_light = 2131232892;
    public static final int garvinia_dynamic_timeline_dot = 2131232893;
    public static final int garvinia_dynamic_timeline_dot_light = 2131232894;
    public static final int garvinia_dynamic_timeline_lock = 2131232895;
    public static final int garvinia_dynamic_timeline_lock_light = 2131232896;
    public static final int garvinia_dynamic_video_divider = 2131232897;
    public static final int garvinia_dynamic_video_lock = 2131232898;
    public static final int garvinia_dynamic_video_play = 2131232899;
    public static final int garvinia_dynamic_video_time = 2131232900;
    public static final int garvinia_easter_egg_toolbar_button_halo = 2131232901;
    public static final int garvinia_edit_text_cursor_drawable = 2131232902;
    public static final int garvinia_edit_text_cursor_drawable_red = 2131232903;
    public static final int garvinia_effect_background_tab = 2131232904;
    public static final int garvinia_effect_bg_audition_area = 2131232905;
    public static final int garvinia_effect_bg_beauty_filter = 2131232906;
    public static final int garvinia_effect_bg_cn_more_action = 2131232907;
    public static final int garvinia_effect_bg_dialog_gesture_list_cover = 2131232908;
    public static final int garvinia_effect_bg_dialog_gesture_select = 2131232909;
    public static final int garvinia_effect_bg_dialog_gesture_type = 2131232910;
    public static final int garvinia_effect_bg_gesture_magic_dialog = 2131232911;
    public static final int garvinia_effect_bg_gesture_magic_dialog_new_style = 2131232912;
    public static final int garvinia_effect_bg_gesture_magic_list = 2131232913;
    public static final int garvinia_effect_bg_gesture_magic_mongolian = 2131232914;
    public static final int garvinia_effect_bg_line = 2131232915;
    public static final int garvinia_effect_bg_live_filter = 2131232916;
    public static final int garvinia_effect_bg_live_filter_fill = 2131232917;
    public static final int garvinia_effect_bg_live_filter_yellow = 2131232918;
    public static final int garvinia_effect_bg_progress_drawable = 2131232919;
    public static final int garvinia_effect_bg_sound_effect_tip = 2131232920;
    public static final int garvinia_effect_bg_soundeffect_download = 2131232921;
    public static final int garvinia_effect_bg_soundeffect_mantel = 2131232922;
    public static final int garvinia_effect_bg_start_live_beauty = 2131232923;
    public static final int garvinia_effect_bg_start_live_select_beauty_dialog = 2131232924;
    public static final int garvinia_effect_bg_sticker_dialog = 2131232925;
    public static final int garvinia_effect_bg_sticker_dialog_with_favorite = 2131232926;
    public static final int garvinia_effect_border_sound_item = 2131232927;
    public static final int garvinia_effect_core_bg_red_point = 2131232928;
    public static final int garvinia_effect_dialog_favorite_bg = 2131232929;
    public static final int garvinia_effect_ic_beauty_filter_indicator = 2131232930;
    public static final int garvinia_effect_ic_beauty_filter_indicator_video = 2131232931;
    public static final int garvinia_effect_ic_beauty_item_refresh = 2131232932;
    public static final int garvinia_effect_ic_beauty_item_refresh_selector = 2131232933;
    public static final int garvinia_effect_ic_beauty_panel_refresh_clickable = 2131232934;
    public static final int garvinia_effect_ic_beauty_panel_refresh_unclickable = 2131232935;
    public static final int garvinia_effect_ic_filter_red_point = 2131232936;
    public static final int garvinia_effect_ic_filter_white_point = 2131232937;
    public static final int garvinia_effect_ic_gesture_heart_tip_unselect = 2131232938;
    public static final int garvinia_effect_ic_gesture_select = 2131232939;
    public static final int garvinia_effect_ic_gesture_yeah = 2131232940;
    public static final int garvinia_effect_ic_ns_beauty_back_video = 2131232941;
    public static final int garvinia_effect_ic_sound_effect_tip_arrow = 2131232942;
    public static final int garvinia_effect_ic_soundeffect_download = 2131232943;
    public static final int garvinia_effect_ic_start_live_no_select = 2131232944;
    public static final int garvinia_effect_ic_start_live_no_select_ns = 2131232945;
    public static final int garvinia_effect_ic_sticker_clean = 2131232946;
    public static final int garvinia_effect_ic_sticker_download = 2131232947;
    public static final int garvinia_effect_ic_sticker_download_new_style = 2131232948;
    public static final int garvinia_effect_ic_sticker_favorite_normal = 2131232949;
    public static final int garvinia_effect_ic_sticker_favorite_selected = 2131232950;
    public static final int garvinia_effect_ic_sticker_favorite_selector = 2131232951;
    public static final int garvinia_effect_ic_sticker_loading = 2131232952;
    public static final int garvinia_effect_img_karaoke_fx_none = 2131232953;
    public static final int garvinia_effect_live_scrollbar_vertical_thumb = 2131232954;
    public static final int garvinia_effect_red_thumb_seek_bar = 2131232955;
    public static final int garvinia_effect_soundeffect_title_color = 2131232956;
    public static final int garvinia_effect_sub_small_beauty_item_fold = 2131232957;
    public static final int garvinia_effect_sub_small_beauty_item_indicator = 2131232958;
    public static final int garvinia_effect_switch_background = 2131232959;
    public static final int garvinia_effect_switch_gesture_thumb = 2131232960;
    public static final int garvinia_effect_switch_gesture_track_off = 2131232961;
    public static final int garvinia_effect_switch_gesture_track_on = 2131232962;
    public static final int garvinia_effect_switch_gesture_track_selector = 2131232963;
    public static final int garvinia_effect_switch_ios_thumb = 2131232964;
    public static final int garvinia_effect_switch_ios_track_off = 2131232965;
    public static final int garvinia_effect_switch_ios_track_on = 2131232966;
    public static final int garvinia_effect_switch_ios_track_selector = 2131232967;
    public static final int garvinia_effect_switch_thumb = 2131232968;
    public static final int garvinia_effect_switch_track = 2131232969;
    public static final int garvinia_effect_switch_track_off = 2131232970;
    public static final int garvinia_effect_switch_track_on = 2131232971;
    public static final int garvinia_effect_tool_bar_dialog_bg = 2131232972;
    public static final int garvinia_end_live_text_bg = 2131232983;
    public static final int garvinia_end_number_bg = 2131232984;
    public static final int garvinia_end_recommend_bg = 2131232985;
    public static final int garvinia_end_recommend_progress = 2131232986;
    /**
     * end_topuser_bg_1 to _3 are the consecutive values 2131232987 to 2131232989. bg_1 - 1 is
     * 2131232986, which is garvinia_end_recommend_progress and not part of this series.
     */
    public static final int garvinia_end_topuser_bg_1 = 2131232987;
    public static final int garvinia_end_topuser_bg_2 = 2131232988;
    public static final int garvinia_end_topuser_bg_3 = 2131232989;
    public static final int garvinia_fans_team_level_gray_bg = 2131232997;
    public static final int garvinia_feed_content_empty = 2131233007;
    public static final int garvinia_feed_cover_loading = 2131233009;
    /**
     * graident1 to graident3 sit at 2131233012 to 2131233014. The next number, 2131233015, is
     * unnamed, and 2131233016 is garvinia_feed_drawer_close.
     */
    public static final int garvinia_feed_drawer_bg_graident1 = 2131233012;
    public static final int garvinia_feed_drawer_bg_graident2 = 2131233013;
    public static final int garvinia_feed_drawer_bg_graident3 = 2131233014;
    public static final int garvinia_feed_drawer_close = 2131233016;
    public static final int garvinia_feed_drawer_no_network = 2131233019;
    public static final int garvinia_feed_empty = 2131233024;
    public static final int garvinia_float_back_bg = 2131233044;
    public static final int garvinia_float_bg = 2131233045;
    public static final int garvinia_float_fans_team_entrance_bg = 2131233046;
    public static final int garvinia_float_icon = 2131233047;
    public static final int garvinia_float_mute_selector = 2131233048;
    public static final int garvinia_float_radio_effect_bg = 2131233049;
    public static final int garvinia_floatball_placeholder = 2131233050;
    public static final int garvinia_flow_know_bg = 2131233051;
    public static final int garvinia_follow_button_image_red = 2131233052;
    public static final int garvinia_follow_button_image_white = 2131233053;
    public static final int garvinia_follow_button_image_white_46 = 2131233054;
    public static final int garvinia_follow_button_progress_bar = 2131233055;
    public static final int garvinia_follow_button_progress_bar_image = 2131233056;
    public static final int garvinia_follow_guide_btn_bg = 2131233057;
    public static final int garvinia_follow_guide_dialog_bg = 2131233058;
    public static final int garvinia_follow_guide_dialog_bg_land = 2131233059;
    public static final int garvinia_func_square = 2131233063;
    public static final int garvinia_func_square_select = 2131233064;
    public static final int garvinia_game_download_msg_bg = 2131233065;
    public static final int garvinia_game_download_msg_ic = 2131233066;
    public static final int garvinia_gameinvite_dialog_bg = 2131233067;
    /**
     * female is 2131233068 and male is 2131233070. The 2131233069 between them is unnamed, so
     * these two are not adjacent. garvinia_profile_sex_girl and garvinia_profile_sex_man at 2131234384
     * and 2131234385 are a separate pair.
     */
    public static final int garvinia_gender_female = 2131233068;
    public static final int garvinia_gender_male = 2131233070;
    public static final int garvinia_gift_guide_btn_bg = 2131233087;
    public static final int garvinia_gift_guide_dialog_bg_land = 2131233089;
    public static final int garvinia_gradient_promopts_list = 2131233097;
    public static final int garvinia_grey_dot = 2131233099;
    public static final int garvinia_guest_send_gift_rule = 2131233121;
    public static final int garvinia_guide_room_quit_img = 2131233122;
    public static final int garvinia_honor_progress_drawable = 2131233125;
    public static final int garvinia_hotsoon_loading_bg = 2131233127;
    public static final int garvinia_hs_fraternity_tip_arrow = 2131233128;
    public static final int garvinia_hs_fraternity_tip_stars = 2131233129;
    public static final int garvinia_hs_lighten_like = 2131233130;
    /**
     * The second underscore sorts below every letter, so this name comes first among all names
     * starting with garvinia_ic_, at 2131233131.
     */
    public static final int garvinia_ic__vs_cache_close = 2131233131;
    public static final int garvinia_ic_action_btn_chat = 2131233132;
    public static final int garvinia_ic_action_btn_push_url = 2131233133;
    public static final int garvinia_ic_action_pk = 2131233134;
    public static final int garvinia_ic_action_pk_broadcast = 2131233135;
    public static final int garvinia_ic_activity_entrance = 2131233136;
    public static final int garvinia_ic_activity_zone_more = 2131233137;
    public static final int garvinia_ic_admin = 2131233138;
    public static final int garvinia_ic_admin_place_holder_empty = 2131233139;
    public static final int garvinia_ic_admin_prompter_intro = 2131233140;
    public static final int garvinia_ic_admin_record_anchor_preview_edit = 2131233141;
    public static final int garvinia_ic_admin_record_anchor_preview_publish = 2131233142;
    public static final int garvinia_ic_admin_record_shot = 2131233143;
    public static final int garvinia_ic_anchor_backtrack_five_min = 2131233144;
    public static final int garvinia_ic_anchor_backtrack_four_min = 2131233145;
    public static final int garvinia_ic_anchor_backtrack_one_min = 2131233146;
    public static final int garvinia_ic_anchor_backtrack_three_min = 2131233147;
    public static final int garvinia_ic_anchor_backtrack_two_min = 2131233148;
    public static final int garvinia_ic_anchor_ktv_access = 2131233151;
    public static final int garvinia_ic_anchor_ktv_access_broadcast = 2131233152;
    public static final int garvinia_ic_anchor_show = 2131233158;
    public static final int garvinia_ic_anchorbacktrack_loading = 2131233159;
    public static final int garvinia_ic_announcement_dark_audit_stauts_tip = 2131233160;
    public static final int garvinia_ic_announcement_dark_content_switch = 2131233161;
    public static final int garvinia_ic_announcement_entry_arrow = 2131233162;
    public static final int garvinia_ic_announcement_light_audit_status_tip = 2131233163;
    public static final int garvinia_ic_announcement_light_content_switch = 2131233164;
    public static final int garvinia_ic_announcement_like = 2131233165;
    public static final int garvinia_ic_announcement_unlike = 2131233166;
    public static final int garvinia_ic_announcement_white_time_arrow = 2131233167;
    public static final int garvinia_ic_anti_addiction_no_network = 2131233168;
    public static final int garvinia_ic_anti_addiction_video_loading_background_with_icon = 2131233169;
    public static final int garvinia_ic_arrow = 2131233170;
    public static final int garvinia_ic_arrow_gray = 2131233171;
    public static final int garvinia_ic_arrow_illegal_cover = 2131233172;
    public static final int garvinia_ic_arrow_recharge = 2131233173;
    public static final int garvinia_ic_audience_guest = 2131233174;
    public static final int garvinia_ic_audience_guest_new_douyin = 2131233175;
    public static final int garvinia_ic_audience_guest_new_douyin_no_bg = 2131233176;
    public static final int garvinia_ic_audience_guest_new_hotsoon = 2131233177;
    public static final int garvinia_ic_audience_guest_new_hotsoon_no_bg = 2131233178;
    public static final int garvinia_ic_audience_guest_no_bg = 2131233179;
    public static final int garvinia_ic_audience_interact_silence = 2131233181;
    public static final int garvinia_ic_audience_interact_silence_new = 2131233182;
    public static final int garvinia_ic_audience_record_combine_landscape = 2131233183;
    public static final int garvinia_ic_audio_chat_room_admin = 2131233184;
    public static final int garvinia_ic_audio_comment_broadcast = 2131233186;
    public static final int garvinia_ic_audio_comment_broadcast_close = 2131233187;
    public static final int garvinia_ic_audio_pk_default = 2131233189;
    public static final int garvinia_ic_banner_collapsed = 2131233192;
    public static final int garvinia_ic_banner_expanded = 2131233193;
    public static final int garvinia_ic_banner_reload = 2131233194;
    public static final int garvinia_ic_barrage_setting = 2131233207;
    public static final int garvinia_ic_barrage_setting_new = 2131233208;
    public static final int garvinia_ic_beauty_broadcast = 2131233213;
    public static final int garvinia_ic_below_arrow_white = 2131233214;
    public static final int garvinia_ic_big_diamond = 2131233215;
    public static final int garvinia_ic_black_return = 2131233216;
    public static final int garvinia_ic_broadcast_commerce_more = 2131233217;
    public static final int garvinia_ic_broadcast_game = 2131233218;
    public static final int garvinia_ic_broadcast_interaction_close = 2131233219;
    public static final int garvinia_ic_broadcast_live_record = 2131233220;
    public static final int garvinia_ic_broadcast_mini_app = 2131233221;
    public static final int garvinia_ic_broadcast_mini_app_more = 2131233222;
    public static final int garvinia_ic_broadcast_window_audio = 2131233223;
    public static final int garvinia_ic_btn_back = 2131233224;
    public static final int garvinia_ic_btn_back_white = 2131233225;
    public static final int garvinia_ic_category_loading = 2131233231;
    public static final int garvinia_ic_clear_screen = 2131233233;
    public static final int garvinia_ic_clear_screen_arrow_down = 2131233234;
    public static final int garvinia_ic_clear_screen_arrow_up = 2131233235;
    public static final int garvinia_ic_clear_screen_off = 2131233236;
    public static final int garvinia_ic_clear_screen_optimize_black_off = 2131233237;
    public static final int garvinia_ic_clear_screen_optimize_black_on = 2131233238;
    public static final int garvinia_ic_clear_screen_optimize_white_off = 2131233239;
    public static final int garvinia_ic_clear_screen_optimize_white_on = 2131233240;
    public static final int garvinia_ic_close = 2131233241;
    public static final int garvinia_ic_close_black = 2131233242;
    public static final int garvinia_ic_close_black_vector = 2131233243;
    public static final int garvinia_ic_close_dialog = 2131233244;
    public static final int garvinia_ic_close_douyin_live = 2131233245;
    public static final int garvinia_ic_close_introduce_card = 2131233246;
    public static final int garvinia_ic_close_live = 2131233247;
    public static final int garvinia_ic_close_white = 2131233248;
    public static final int garvinia_ic_coin = 2131233249;
    public static final int garvinia_ic_comment = 2131233251;
    public static final int garvinia_ic_comment_broadcast = 2131233252;
    public static final int garvinia_ic_commerce_broadcast = 2131233253;
    public static final int garvinia_ic_compose_btn = 2131233254;
    public static final int garvinia_ic_cover_illegal = 2131233255;
    public static final int garvinia_ic_custom_recharge_arrow = 2131233257;
    public static final int garvinia_ic_danmu_input_disabled = 2131233258;
    public static final int garvinia_ic_danmu_input_enabled = 2131233259;
    public static final int garvinia_ic_decorate_btn = 2131233262;
    public static final int garvinia_ic_decoration_broadcast = 2131233263;
    public static final int garvinia_ic_default_avatar = 2131233264;
    public static final int garvinia_ic_default_head_small = 2131233266;
    public static final int garvinia_ic_dialog_help_back = 2131233267;
    public static final int garvinia_ic_dialog_report = 2131233268;
    public static final int garvinia_ic_diamonds = 2131233269;
    public static final int garvinia_ic_dou_plus_broadcast = 2131233273;
    public static final int garvinia_ic_douyin_grey = 2131233274;
    public static final int garvinia_ic_douyin_official_barrage = 2131233275;
    public static final int garvinia_ic_douyin_official_interact_close = 2131233276;
    public static final int garvinia_ic_douyin_official_interact_open = 2131233277;
    public static final int garvinia_ic_douyin_white = 2131233278;
    public static final int garvinia_ic_draw_paint = 2131233279;
    public static final int garvinia_ic_drawer_back = 2131233280;
    public static final int garvinia_ic_easter_egg_toolbar = 2131233281;
    public static final int garvinia_ic_edit_circle = 2131233282;
    public static final int garvinia_ic_effect_more = 2131233283;
    public static final int garvinia_ic_effect_more_broadcast = 2131233284;
    public static final int garvinia_ic_exhibition_collected_all_black = 2131233289;
    public static final int garvinia_ic_exhibition_collected_all_white = 2131233290;
    public static final int garvinia_ic_exhibition_red_dot = 2131233291;
    public static final int garvinia_ic_exhibition_sweeplight_black = 2131233292;
    public static final int garvinia_ic_exhibition_sweeplight_white = 2131233293;
    public static final int garvinia_ic_expired_label = 2131233294;
    public static final int garvinia_ic_extra_promotion = 2131233295;
    public static final int garvinia_ic_extra_promotion_broadcast = 2131233296;
    public static final int garvinia_ic_fans = 2131233297;
    public static final int garvinia_ic_fans_club_entry = 2131233298;
    public static final int garvinia_ic_fans_club_selected = 2131233299;
    public static final int garvinia_ic_fans_group_chosen = 2131233300;
    public static final int garvinia_ic_fans_group_close = 2131233301;
    public static final int garvinia_ic_fans_list_help = 2131233302;
    public static final int garvinia_ic_feedback_grade_select = 2131233305;
    public static final int garvinia_ic_feedback_grade_unselect = 2131233306;
    public static final int garvinia_ic_feedback_grade_unselet_trans = 2131233307;
    public static final int garvinia_ic_feedback_like = 2131233308;
    public static final int garvinia_ic_feedback_option_select = 2131233309;
    public static final int garvinia_ic_feedback_unlike = 2131233310;
    public static final int garvinia_ic_filter_red_point = 2131233311;
    public static final int garvinia_ic_fire = 2131233312;
    public static final int garvinia_ic_fire_small_white = 2131233314;
    public static final int garvinia_ic_first_charge_guide = 2131233315;
    public static final int garvinia_ic_float_boll_default = 2131233316;
    public static final int garvinia_ic_float_close = 2131233317;
    public static final int garvinia_ic_float_mute = 2131233318;
    public static final int garvinia_ic_float_mute_open = 2131233319;
    public static final int garvinia_ic_flow_arrow = 2131233320;
    public static final int garvinia_ic_flow_arrow_new = 2131233321;
    public static final int garvinia_ic_follow = 2131233322;
    public static final int garvinia_ic_forenotice_entry_arrow = 2131233323;
    public static final int garvinia_ic_full_video = 2131233324;
    public static final int garvinia_ic_full_video_disable = 2131233325;
    public static final int garvinia_ic_full_video_new = 2131233326;
    public static final int garvinia_ic_full_video_new_disable = 2131233327;
    public static final int garvinia_ic_game_broadcast = 2131233328;
    public static final int garvinia_ic_game_broadcast_barrage = 2131233329;
    public static final int garvinia_ic_game_close = 2131233330;
    public static final int garvinia_ic_game_point = 2131233331;
    public static final int garvinia_ic_game_point_new = 2131233332;
    public static final int garvinia_ic_game_promote = 2131233333;
    public static final int garvinia_ic_game_promote_grey = 2131233334;
    public static final int garvinia_ic_game_promote_white = 2131233335;
    public static final int garvinia_ic_game_quiz = 2131233336;
    public static final int garvinia_ic_game_quiz_arrow = 2131233337;
    public static final int garvinia_ic_gesture_broadcast = 2131233338;
    public static final int garvinia_ic_gift = 2131233339;
    public static final int garvinia_ic_gift_broadcast = 2131233340;
    public static final int garvinia_ic_gift_effect_close = 2131233341;
    public static final int garvinia_ic_gift_effect_open = 2131233342;
    public static final int garvinia_ic_group_purchase_toolbar_fold = 2131233344;
    public static final int garvinia_ic_group_purchase_toolbar_unfold = 2131233345;
    public static final int garvinia_ic_guess_draw_clock = 2131233346;
    public static final int garvinia_ic_heart = 2131233348;
    public static final int garvinia_ic_help = 2131233349;
    public static final int garvinia_ic_help_blue = 2131233350;
    public static final int garvinia_ic_help_promotion = 2131233351;
    public static final int garvinia_ic_help_white = 2131233352;
    public static final int garvinia_ic_hiboard_open_toast = 2131233356;
    public static final int garvinia_ic_history = 2131233363;
    public static final int garvinia_ic_history_go_search = 2131233364;
    public static final int garvinia_ic_hotsoon_avatar = 2131233367;
    public static final int garvinia_ic_hotsoon_follow_guide_location = 2131233368;
    public static final int garvinia_ic_hotsoon_loading = 2131233369;
    public static final int garvinia_ic_hour_rank_tool_bar = 2131233372;
    public static final int garvinia_ic_hs_room_center_dialog_close = 2131233373;
    public static final int garvinia_ic_illegal_warning = 2131233374;
    public static final int garvinia_ic_image_loading = 2131233375;
    public static final int garvinia_ic_image_move_tip = 2131233376;
    public static final int garvinia_ic_input_emoji = 2131233378;
    public static final int garvinia_ic_input_keyboard = 2131233382;
    public static final int garvinia_ic_interact_beauty_back = 2131233391;
    public static final int garvinia_ic_interact_close = 2131233392;
    public static final int garvinia_ic_interact_close_black = 2131233393;
    public static final int garvinia_ic_interact_guest_add = 2131233395;
    public static final int garvinia_ic_interact_guest_add_large = 2131233396;
    public static final int garvinia_ic_interact_open = 2131233398;
    public static final int garvinia_ic_interact_scene = 2131233402;
    public static final int garvinia_ic_interact_team_fight = 2131233404;
    public static final int garvinia_ic_interaction = 2131233408;
    public static final int garvinia_ic_interaction_folded = 2131233409;
    public static final int garvinia_ic_interaction_more = 2131233410;
    public static final int garvinia_ic_interactive_more = 2131233411;
    public static final int garvinia_ic_landscape_cast_screen = 2131233427;
    public static final int garvinia_ic_landscape_cast_screen_new = 2131233428;
    public static final int garvinia_ic_live_anchor_link_close_broadcast = 2131233430;
    /**
     * Since "off" sorts before "on", the _off value is one below the _on value in every off/on
     * pair listed here. Examples are 2131233432/2131233433 for this pair, 2131233436/2131233437
     * for live_block and 2131233493/2131233494 for media_block. The one exception to adjacency is
     * garvinia_vs_ic_window_off and garvinia_vs_ic_window_on, where a _landscape entry sits between
     * them.
     */
    public static final int garvinia_ic_live_audio_off = 2131233432;
    public static final int garvinia_ic_live_audio_on = 2131233433;
    public static final int garvinia_ic_live_barrage = 2131233434;
    public static final int garvinia_ic_live_block = 2131233435;
    public static final int garvinia_ic_live_block_off = 2131233436;
    public static final int garvinia_ic_live_block_on = 2131233437;
    public static final int garvinia_ic_live_bottom_tip_dark_arrow = 2131233438;
    public static final int garvinia_ic_live_clear_screen_off = 2131233439;
    public static final int garvinia_ic_live_clear_screen_on = 2131233440;
    public static final int garvinia_ic_live_content = 2131233441;
    public static final int garvinia_ic_live_default_bg = 2131233443;
    public static final int garvinia_ic_live_end_audience = 2131233444;
    public static final int garvinia_ic_live_end_video_preview = 2131233445;
    public static final int garvinia_ic_live_fans_broadcast = 2131233446;
    public static final int garvinia_ic_live_fans_group_landscape = 2131233447;
    public static final int garvinia_ic_live_fans_push = 2131233448;
    public static final int garvinia_ic_live_follow = 2131233449;
    public static final int garvinia_ic_live_gift_animation_disabled = 2131233450;
    public static final int garvinia_ic_live_gift_animation_enabled = 2131233451;
    public static final int garvinia_ic_live_gift_turntable = 2131233452;
    public static final int garvinia_ic_live_goods_close = 2131233453;
    public static final int garvinia_ic_live_goods_onlineretailers_close = 2131233454;
    public static final int garvinia_ic_live_interact_close_broadcast = 2131233456;
    public static final int garvinia_ic_live_interaction = 2131233458;
    public static final int garvinia_ic_live_interaction_broadcast_applied = 2131233459;
    public static final int garvinia_ic_live_interaction_broadcast_opened = 2131233460;
    public static final int garvinia_ic_live_media_block = 2131233461;
    public static final int garvinia_ic_live_pk_close_broadcast = 2131233462;
    public static final int garvinia_ic_live_pk_match_ring = 2131233464;
    public static final int garvinia_ic_live_profile_diamond = 2131233465;
    public static final int garvinia_ic_live_profile_location = 2131233466;
    public static final int garvinia_ic_live_record = 2131233467;
    public static final int garvinia_ic_live_record_cancel = 2131233468;
    public static final int garvinia_ic_live_record_publish = 2131233469;
    public static final int garvinia_ic_live_record_save = 2131233470;
    public static final int garvinia_ic_live_record_share_close = 2131233471;
    public static final int garvinia_ic_live_room_manage_back = 2131233472;
    public static final int garvinia_ic_live_room_manage_icon = 2131233473;
    public static final int garvinia_ic_live_save = 2131233474;
    public static final int garvinia_ic_live_sticker = 2131233476;
    public static final int garvinia_ic_live_switch_to_landscape = 2131233477;
    public static final int garvinia_ic_live_switch_to_portrait = 2131233478;
    public static final int garvinia_ic_live_switch_to_portrait_disable = 2131233479;
    public static final int garvinia_ic_live_tag = 2131233480;
    public static final int garvinia_ic_live_welfare_toolbar_audience = 2131233481;
    public static final int garvinia_ic_liveover_video_play = 2131233482;
    public static final int garvinia_ic_load_fail = 2131233483;
    public static final int garvinia_ic_loading_error = 2131233484;
    public static final int garvinia_ic_locate = 2131233486;
    public static final int garvinia_ic_location = 2131233487;
    public static final int garvinia_ic_location_arrow = 2131233488;
    public static final int garvinia_ic_location_v2 = 2131233489;
    public static final int garvinia_ic_location_v3 = 2131233490;
    public static final int garvinia_ic_lottery = 2131233491;
    public static final int garvinia_ic_media_block_off = 2131233493;
    public static final int garvinia_ic_media_block_on = 2131233494;
    public static final int garvinia_ic_message_push = 2131233495;
    public static final int garvinia_ic_mini_app = 2131233496;
    public static final int garvinia_ic_mini_game = 2131233497;
    public static final int garvinia_ic_miniapp_dot = 2131233498;
    public static final int garvinia_ic_more = 2131233499;
    public static final int garvinia_ic_more_audience = 2131233500;
    public static final int garvinia_ic_more_broadcast = 2131233501;
    public static final int garvinia_ic_more_dialog_help = 2131233502;
    public static final int garvinia_ic_more_land = 2131233503;
    public static final int garvinia_ic_more_landscape = 2131233504;
    public static final int garvinia_ic_music_empty_place_holder = 2131233521;
    public static final int garvinia_ic_new_profile_fans_club_icon = 2131233528;
    public static final int garvinia_ic_new_profile_gift_found_all = 2131233529;
    public static final int garvinia_ic_new_profile_office_icon = 2131233530;
    public static final int garvinia_ic_noble_dialog_close = 2131233531;
    public static final int garvinia_ic_notice = 2131233532;
    public static final int garvinia_ic_notification = 2131233533;
    public static final int garvinia_ic_official_barrage_all_unselected = 2131233534;
    public static final int garvinia_ic_official_barrage_bottom_unselected = 2131233535;
    public static final int garvinia_ic_official_barrage_top_unselected = 2131233536;
    public static final int garvinia_ic_official_gift = 2131233537;
    public static final int garvinia_ic_official_icon = 2131233538;
    public static final int garvinia_ic_official_promotion_done = 2131233539;
    public static final int garvinia_ic_official_red_envelope_rush = 2131233541;
    public static final int garvinia_ic_official_red_envelope_rush_user = 2131233543;
    public static final int garvinia_ic_official_see_others = 2131233544;
    public static final int garvinia_ic_option_record = 2131233545;
    public static final int garvinia_ic_panel_red_point = 2131233548;
    public static final int garvinia_ic_pay_alipay = 2131233549;
    public static final int garvinia_ic_pay_wechat = 2131233550;
    public static final int garvinia_ic_people = 2131233551;
    public static final int garvinia_ic_pgc_introduce = 2131233552;
    public static final int garvinia_ic_pgc_official = 2131233553;
    public static final int garvinia_ic_pk_dislike = 2131233557;
    public static final int garvinia_ic_pk_medal_star = 2131233560;
    public static final int garvinia_ic_pk_random_flash = 2131233575;
    public static final int garvinia_ic_pk_random_flash_circle = 2131233576;
    public static final int garvinia_ic_pk_random_normal_circle = 2131233577;
    public static final int garvinia_ic_pk_s = 2131233587;
    public static final int garvinia_ic_pk_steal_tower_info = 2131233590;
    public static final int garvinia_ic_pk_v = 2131233597;
    public static final int garvinia_ic_poi_enable_broadcast = 2131233599;
    public static final int garvinia_ic_popup_arrow = 2131233600;
    public static final int garvinia_ic_popup_arrow_up = 2131233601;
    public static final int garvinia_ic_portraint_cast_screen = 2131233602;
    public static final int garvinia_ic_poster_arrow = 2131233603;
    public static final int garvinia_ic_poster_recommend_change = 2131233604;
    public static final int garvinia_ic_prelive_setting_track_checked = 2131233605;
    public static final int garvinia_ic_prelive_setting_track_normal = 2131233606;
    public static final int garvinia_ic_privilege_loading = 2131233607;
    public static final int garvinia_ic_profile_anchor_fans_group = 2131233608;
    public static final int garvinia_ic_profile_at = 2131233609;
    public static final int garvinia_ic_profile_dynamic_more = 2131233610;
    public static final int garvinia_ic_profile_edit = 2131233611;
    public static final int garvinia_ic_profile_follow_each = 2131233612;
    public static final int garvinia_ic_profile_follow_each_arrow = 2131233613;
    public static final int garvinia_ic_profile_follow_gou = 2131233614;
    public static final int garvinia_ic_profile_has_follow = 2131233615;
    public static final int garvinia_ic_profile_incomme = 2131233616;
    public static final int garvinia_ic_profile_location = 2131233617;
    public static final int garvinia_ic_profile_no_medal = 2131233618;
    public static final int garvinia_ic_profile_plus = 2131233619;
    public static final int garvinia_ic_profile_report = 2131233620;
    public static final int garvinia_ic_profile_report_new = 2131233621;
    public static final int garvinia_ic_profile_right_arrow = 2131233622;
    public static final int garvinia_ic_profile_same_friend = 2131233623;
    public static final int garvinia_ic_profile_v3_at = 2131233624;
    public static final int garvinia_ic_profile_v3_plus_black = 2131233625;
    public static final int garvinia_ic_profile_v3_report = 2131233626;
    public static final int garvinia_ic_profile_v3_right_arrow = 2131233627;
    public static final int garvinia_ic_profile_v3_right_arrow_8 = 2131233628;
    public static final int garvinia_ic_profile_v3_same_friend = 2131233629;
    public static final int garvinia_ic_promotion = 2131233630;
    public static final int garvinia_ic_promotion_card = 2131233631;
    public static final int garvinia_ic_question = 2131233633;
    public static final int garvinia_ic_question_mark = 2131233634;
    public static final int garvinia_ic_recharge_big_deal = 2131233635;
    public static final int garvinia_ic_recharge_guide_chat = 2131233636;
    public static final int garvinia_ic_recharge_guide_chat_arrow = 2131233637;
    public static final int garvinia_ic_record_btn = 2131233638;
    public static final int garvinia_ic_record_clear_screen_off = 2131233639;
    public static final int garvinia_ic_record_clear_screen_on = 2131233640;
    public static final int garvinia_ic_record_combine = 2131233641;
    public static final int garvinia_ic_record_landscape = 2131233642;
    public static final int garvinia_ic_record_landscape_new = 2131233643;
    public static final int garvinia_ic_record_preview_player_btn = 2131233644;
    public static final int garvinia_ic_record_publish_video = 2131233645;
    public static final int garvinia_ic_record_punblish = 2131233646;
    public static final int garvinia_ic_record_save_draft = 2131233647;
    public static final int garvinia_ic_record_save_local = 2131233648;
    public static final int garvinia_ic_record_stop = 2131233649;
    public static final int garvinia_ic_record_template_publish = 2131233650;
    public static final int garvinia_ic_record_unfolded = 2131233651;
    public static final int garvinia_ic_record_unfolded_bg = 2131233652;
    public static final int garvinia_ic_red_dot = 2131233653;
    public static final int garvinia_ic_red_envelope = 2131233654;
    public static final int garvinia_ic_red_envelope_check = 2131233656;
    public static final int garvinia_ic_red_envelope_checked = 2131233657;
    public static final int garvinia_ic_red_point_tip = 2131233663;
    public static final int garvinia_ic_ren_qi_bao_heart = 2131233666;
    public static final int garvinia_ic_ren_qi_bao_people = 2131233667;
    public static final int garvinia_ic_reply = 2131233668;
    public static final int garvinia_ic_report = 2131233669;
    public static final int garvinia_ic_report_anchor = 2131233670;
    public static final int garvinia_ic_reverse = 2131233671;
    public static final int garvinia_ic_reverse_camera_broadcast = 2131233672;
    public static final int garvinia_ic_reverse_mirror_disabled_broadcast = 2131233673;
    public static final int garvinia_ic_reverse_mirror_enable_broadcast = 2131233674;
    public static final int garvinia_ic_reverse_mirror_enabled = 2131233675;
    public static final int garvinia_ic_reverse_mirror_unabled = 2131233676;
    public static final int garvinia_ic_rich_text_arrow = 2131233677;
    public static final int garvinia_ic_right_arrow = 2131233678;
    public static final int garvinia_ic_right_arrow_grey = 2131233679;
    public static final int garvinia_ic_room_manage_audience = 2131233681;
    public static final int garvinia_ic_room_manage_broadcast = 2131233682;
    public static final int garvinia_ic_room_manage_landscape = 2131233683;
    public static final int garvinia_ic_setting_dot = 2131233687;
    public static final int garvinia_ic_share = 2131233688;
    public static final int garvinia_ic_share_app_inner = 2131233689;
    public static final int garvinia_ic_share_bottom = 2131233691;
    public static final int garvinia_ic_share_broadcast = 2131233692;
    public static final int garvinia_ic_share_download = 2131233693;
    public static final int garvinia_ic_share_fans_group = 2131233694;
    public static final int garvinia_ic_share_fold = 2131233695;
    public static final int garvinia_ic_share_fold_new = 2131233696;
    public static final int garvinia_ic_share_friends = 2131233697;
    public static final int garvinia_ic_share_local = 2131233698;
    public static final int garvinia_ic_share_qq = 2131233699;
    public static final int garvinia_ic_share_report = 2131233700;
    public static final int garvinia_ic_share_wechat = 2131233701;
    public static final int garvinia_ic_share_wechat_friends = 2131233702;
    public static final int garvinia_ic_share_weibo = 2131233703;
    public static final int garvinia_ic_short_video_aweme_logo = 2131233704;
    public static final int garvinia_ic_short_video_pause_anim = 2131233705;
    public static final int garvinia_ic_slide = 2131233707;
    public static final int garvinia_ic_small_arrow = 2131233708;
    public static final int garvinia_ic_small_notification_pause = 2131233709;
    public static final int garvinia_ic_small_notification_play = 2131233710;
    public static final int garvinia_ic_small_silence = 2131233711;
    public static final int garvinia_ic_sound_effect = 2131233712;
    public static final int garvinia_ic_sound_effect_using = 2131233713;
    public static final int garvinia_ic_speaker = 2131233714;
    public static final int garvinia_ic_start_live_activity_zone = 2131233720;
    public static final int garvinia_ic_start_live_welfare = 2131233721;
    public static final int garvinia_ic_sticker_broadcast = 2131233726;
    public static final int garvinia_ic_task_broadcast = 2131233732;
    public static final int garvinia_ic_task_broadcast_bold = 2131233733;
    public static final int garvinia_ic_ticket_bottom_arrow = 2131233734;
    public static final int garvinia_ic_ticket_sale = 2131233735;
    public static final int garvinia_ic_ticket_tip_arrow = 2131233736;
    public static final int garvinia_ic_tip_arrow = 2131233737;
    public static final int garvinia_ic_tool_beauty = 2131233739;
    public static final int garvinia_ic_tool_filter = 2131233740;
    public static final int garvinia_ic_tool_poi = 2131233741;
    public static final int garvinia_ic_toolbar_anchor_fansgroup_unfolded = 2131233742;
    /**
     * Ten audience record toolbar entries fill 2131233743 to 2131233752 with no gap. Each _land
     * variant directly follows its base, and where a _land_new variant exists it directly follows
     * the _land one. The garvinia_ic_vs_toolbar_audience_record_ entries at 2131233819 to 2131233821
     * are a separate run that cannot be reached by stepping from these.
     */
    public static final int garvinia_ic_toolbar_audience_record_30 = 2131233743;
    public static final int garvinia_ic_toolbar_audience_record_30_land = 2131233744;
    public static final int garvinia_ic_toolbar_audience_record_30_land_new = 2131233745;
    public static final int garvinia_ic_toolbar_audience_record_finished = 2131233746;
    public static final int garvinia_ic_toolbar_audience_record_finished_land = 2131233747;
    public static final int garvinia_ic_toolbar_audience_record_initial60 = 2131233748;
    public static final int garvinia_ic_toolbar_audience_record_initial60_land = 2131233749;
    public static final int garvinia_ic_toolbar_audience_record_initial60_land_new = 2131233750;
    public static final int garvinia_ic_toolbar_audience_record_progress = 2131233751;
    public static final int garvinia_ic_toolbar_audience_record_progress_land = 2131233752;
    public static final int garvinia_ic_toolbar_button_play_setting = 2131233753;
    public static final int garvinia_ic_toolbar_close_broadcast = 2131233754;
    public static final int garvinia_ic_toolbar_close_live = 2131233755;
    public static final int garvinia_ic_toolbar_disable_gift_static = 2131233756;
    public static final int garvinia_ic_toolbar_hiboard = 2131233757;
    public static final int garvinia_ic_toolbar_lottery = 2131233758;
    public static final int garvinia_ic_toolbar_lottery_broadcast = 2131233759;
    public static final int garvinia_ic_toolbar_recharge_guide = 2131233760;
    public static final int garvinia_ic_toolbar_switch_off = 2131233761;
    public static final int garvinia_ic_toolbar_switch_on = 2131233762;
    public static final int garvinia_ic_top_arrow = 2131233763;
    public static final int garvinia_ic_toutiao_float_window = 2131233764;
    public static final int garvinia_ic_toutiao_gift_consumer = 2131233765;
    public static final int garvinia_ic_transform_widget = 2131233766;
    public static final int garvinia_ic_transform_widget_new = 2131233767;
    public static final int garvinia_ic_video_cast = 2131233774;
    public static final int garvinia_ic_video_loading_background_with_icon = 2131233776;
    public static final int garvinia_ic_video_loading_center_new = 2131233777;
    public static final int garvinia_ic_video_talk_place_holder_empty = 2131233779;
    public static final int garvinia_ic_vip_im = 2131233780;
    public static final int garvinia_ic_voice_large = 2131233783;
    public static final int garvinia_ic_voice_medium = 2131233784;
    public static final int garvinia_ic_voice_mute = 2131233785;
    public static final int garvinia_ic_voice_small = 2131233786;
    public static final int garvinia_ic_voive_live_theme = 2131233787;
    public static final int garvinia_ic_vote = 2131233788;
    public static final int garvinia_ic_vote_broadcast = 2131233789;
    public static final int garvinia_ic_vs_action_sheet_dot = 2131233790;
    public static final int garvinia_ic_vs_barrage_key_filter = 2131233792;
    public static final int garvinia_ic_vs_danmaku_block_selector = 2131233806;
    public static final int garvinia_ic_vs_hdr_resolution = 2131233811;
    public static final int garvinia_ic_vs_hdr_resolution_select = 2131233812;
    public static final int garvinia_ic_vs_hdr_resolution_tip = 2131233813;
    public static final int garvinia_ic_vs_hot_label = 2131233815;
    public static final int garvinia_ic_vs_interactive_switch = 2131233816;
    public static final int garvinia_ic_vs_interactive_switch_landscape = 2131233817;
    public static final int garvinia_ic_vs_toolbar_audience_record_finished = 2131233819;
    public static final int garvinia_ic_vs_toolbar_audience_record_initial = 2131233820;
    public static final int garvinia_ic_vs_toolbar_audience_record_progress = 2131233821;
    public static final int garvinia_ic_welfare_card_close = 2131233823;
    public static final int garvinia_ic_welfare_toolbar_fold = 2131233824;
    public static final int garvinia_ic_white_arrow = 2131233825;
    public static final int garvinia_ic_white_warning = 2131233826;
    public static final int garvinia_ic_wish_list = 2131233827;
    public static final int garvinia_ic_withdraw_default_avatar = 2131233828;
    public static final int garvinia_ic_yellow_dot = 2131233829;
    /**
     * All names starting with garvinia_ic_ come before this one because '_' sorts below 'o'. So
     * garvinia_ic_yellow_dot at 2131233829 precedes garvinia_icon at 2131233831.
     */
    public static final int garvinia_icon = 2131233831;
    public static final int garvinia_icon_announcement_fan_group_checked = 2131233834;
    public static final int garvinia_icon_announcement_fan_group_unchecked = 2131233835;
    public static final int garvinia_icon_arrow_blue = 2131233841;
    public static final int garvinia_icon_bottom_commodity = 2131233844;
    public static final int garvinia_icon_broadcast_admin = 2131233845;
    public static final int garvinia_icon_broadcast_info = 2131233846;
    public static final int garvinia_icon_buganxingqu = 2131233847;
    public static final int garvinia_icon_camera_item = 2131233848;
    public static final int garvinia_icon_cart = 2131233849;
    public static final int garvinia_icon_clear_screen = 2131233852;
    public static final int garvinia_icon_default_emoji = 2131233853;
    public static final int garvinia_icon_draw_and_guess = 2131233855;
    public static final int garvinia_icon_draw_and_guess_broadcast = 2131233856;
    public static final int garvinia_icon_dymoreanchor_button = 2131233857;
    public static final int garvinia_icon_exit_clear_screen_optimize = 2131233860;
    public static final int garvinia_icon_follow = 2131233861;
    public static final int garvinia_icon_follow_success = 2131233862;
    public static final int garvinia_icon_game_exit = 2131233863;
    public static final int garvinia_icon_game_more = 2131233864;
    public static final int garvinia_icon_hashtag_view = 2131233870;
    public static final int garvinia_icon_hashtag_view_new = 2131233871;
    public static final int garvinia_icon_honor_level_10_14 = 2131233872;
    public static final int garvinia_icon_honor_level_15_19 = 2131233873;
    public static final int garvinia_icon_honor_level_1_4 = 2131233874;
    public static final int garvinia_icon_honor_level_20_24 = 2131233875;
    public static final int garvinia_icon_honor_level_25_29 = 2131233876;
    public static final int garvinia_icon_honor_level_30_34 = 2131233877;
    public static final int garvinia_icon_honor_level_35_39 = 2131233878;
    public static final int garvinia_icon_honor_level_40_44 = 2131233879;
    public static final int garvinia_icon_honor_level_45_49 = 2131233880;
    public static final int garvinia_icon_honor_level_5_9 = 2131233881;
    public static final int garvinia_icon_hs_end_arrow = 2131233883;
    public static final int garvinia_icon_interact_beauty = 2131233888;
    public static final int garvinia_icon_interact_pair = 2131233890;
    public static final int garvinia_icon_interact_status_circle = 2131233892;
    public static final int garvinia_icon_ktv_seat_mute = 2131233900;
    public static final int garvinia_icon_live_administrator_button_unfolded = 2131233903;
    public static final int garvinia_icon_live_end_announce_subscribe = 2131233904;
    public static final int garvinia_icon_live_end_announce_unsubscribe = 2131233905;
    public static final int garvinia_icon_live_end_schedule_time = 2131233906;
    public static final int garvinia_icon_live_end_split_line = 2131233907;
    public static final int garvinia_icon_live_end_watch_replay = 2131233908;
    public static final int garvinia_icon_live_inall_arrow = 2131233909;
    public static final int garvinia_icon_lock = 2131233911;
    public static final int garvinia_icon_mask_layer_report = 2131233912;
    public static final int garvinia_icon_more_commodity = 2131233913;
    public static final int garvinia_icon_more_commodity_broadcast = 2131233914;
    public static final int garvinia_icon_more_commodity_broadcast_douyin = 2131233915;
    public static final int garvinia_icon_plus_regular = 2131233916;
    public static final int garvinia_icon_popular_card = 2131233917;
    /**
     * gift_top1 to gift_top3 are 2131233918 to 2131233920. top1 - 1 is 2131233917, which is
     * garvinia_icon_popular_card, not another rank.
     */
    public static final int garvinia_icon_profile_gift_top1 = 2131233918;
    public static final int garvinia_icon_profile_gift_top2 = 2131233919;
    public static final int garvinia_icon_profile_gift_top3 = 2131233920;
    public static final int garvinia_icon_prompt_faq = 2131233921;
    public static final int garvinia_icon_prompt_help_light = 2131233922;
    public static final int garvinia_icon_prompter = 2131233923;
    public static final int garvinia_icon_restore_screen = 2131233925;
    public static final int garvinia_icon_send_touched = 2131233926;
    public static final int garvinia_icon_send_untouch = 2131233927;
    public static final int garvinia_icon_share_qq = 2131233928;
    public static final int garvinia_icon_share_qq_new = 2131233929;
    public static final int garvinia_icon_share_qzone = 2131233930;
    public static final int garvinia_icon_share_qzone_new = 2131233931;
    public static final int garvinia_icon_share_weibo_new = 2131233932;
    public static final int garvinia_icon_share_weixin = 2131233933;
    public static final int garvinia_icon_share_weixin_circle = 2131233934;
    public static final int garvinia_icon_share_weixin_circle_new = 2131233935;
    public static final int garvinia_icon_share_weixin_new = 2131233936;
    public static final int garvinia_icon_short_video_tool_btn_close = 2131233941;
    public static final int garvinia_icon_short_video_tool_btn_emoji = 2131233942;
    public static final int garvinia_icon_short_video_tool_btn_mic = 2131233943;
    public static final int garvinia_icon_short_video_tool_btn_mic_disable = 2131233944;
    public static final int garvinia_icon_short_video_tool_btn_mic_enable = 2131233945;
    public static final int garvinia_icon_short_video_tool_btn_more = 2131233946;
    public static final int garvinia_icon_short_video_tool_btn_report = 2131233947;
    public static final int garvinia_icon_talk_room_add_link_time = 2131233961;
    public static final int garvinia_icon_talk_room_anchor_pause_large = 2131233962;
    public static final int garvinia_icon_talk_room_disconnect = 2131233963;
    public static final int garvinia_icon_talk_room_silence = 2131233974;
    public static final int garvinia_icon_talk_room_unsilence = 2131233976;
    public static final int garvinia_icon_talk_state_decoration = 2131233977;
    public static final int garvinia_icon_titlebar_back = 2131233979;
    public static final int garvinia_icon_titlebar_back_black = 2131233980;
    public static final int garvinia_icon_toolbar_cash_exchange = 2131233982;
    public static final int garvinia_icon_toolbar_entry_animated_static = 2131233983;
    public static final int garvinia_icon_toolbar_game_default = 2131233984;
    public static final int garvinia_icon_toolbar_resolution_auto = 2131233985;
    public static final int garvinia_icon_toolbar_resolution_hd = 2131233986;
    public static final int garvinia_icon_toolbar_resolution_ld = 2131233987;
    public static final int garvinia_icon_toolbar_resolution_origin = 2131233988;
    public static final int garvinia_icon_toolbar_resolution_sd = 2131233989;
    public static final int garvinia_icon_toolbar_resolution_uhd = 2131233990;
    public static final int garvinia_icon_unfollow = 2131233991;
    public static final int garvinia_icon_unlock = 2131233992;
    public static final int garvinia_icon_user_select = 2131233993;
    public static final int garvinia_icon_user_unselect = 2131233994;
    public static final int garvinia_icon_v_hotsoon = 2131233995;
    public static final int garvinia_icon_video_silence = 2131233996;
    public static final int garvinia_icon_vs_cart_vertical = 2131233998;
    public static final int garvinia_icon_vs_landscape_castscreen = 2131233999;
    public static final int garvinia_icon_vs_portrait_castscreen = 2131234000;
    public static final int garvinia_icon_vs_resolution = 2131234001;
    public static final int garvinia_icon_wallet_more = 2131234003;
    public static final int garvinia_icon_xglive_broadcast_share = 2131234004;
    public static final int garvinia_icon_xgliveroom_wifisignal_good = 2131234005;
    public static final int garvinia_image_loading_error = 2131234006;
    public static final int garvinia_img_avatar_empty = 2131234007;
    public static final int garvinia_img_avatar_round_empty = 2131234008;
    public static final int garvinia_img_dialog_loading = 2131234009;
    public static final int garvinia_img_facial_recognition = 2131234010;
    public static final int garvinia_ktv_bgm_icon_bg = 2131234051;
    public static final int garvinia_ktv_empty_bgm_icon_bg = 2131234100;
    public static final int garvinia_ktv_icon_bg = 2131234107;
    public static final int garvinia_ktv_icon_iv = 2131234108;
    public static final int garvinia_ktv_score_good = 2131234146;
    public static final int garvinia_ktv_score_great = 2131234147;
    public static final int garvinia_ktv_score_perfect = 2131234148;
    public static final int garvinia_ktv_seek_bar_with_progress_thumb = 2131234155;
    public static final int garvinia_ktv_tone_point = 2131234195;
    public static final int garvinia_land_mask = 2131234202;
    public static final int garvinia_land_white_dialog_bg = 2131234203;
    public static final int garvinia_landscape_top_bg = 2131234204;
    public static final int garvinia_layer_task_gift_progress = 2131234205;
    public static final int garvinia_link_guest_send_gift_bg = 2131234211;
    public static final int garvinia_link_guest_send_gift_bg_large = 2131234212;
    public static final int garvinia_link_guest_send_gift_blue_bg = 2131234213;
    public static final int garvinia_link_guest_send_gift_fg = 2131234214;
    public static final int garvinia_link_guest_send_gift_icon = 2131234215;
    public static final int garvinia_link_guest_send_gift_icon_challenge = 2131234216;
    public static final int garvinia_link_pk_mvp_punish_bg = 2131234217;
    public static final int garvinia_list_divider = 2131234218;
    public static final int garvinia_live_bg_border_dash_rect = 2131234219;
    public static final int garvinia_live_bg_border_dash_x = 2131234220;
    public static final int garvinia_live_bg_sticker_delete_btn = 2131234222;
    public static final int garvinia_live_coupon_button_bg = 2131234223;
    public static final int garvinia_live_dynamic_timeline_dash = 2131234224;
    public static final int garvinia_live_dynamic_timeline_dash_light = 2131234225;
    public static final int garvinia_live_dynamic_timeline_vertical_dash = 2131234226;
    public static final int garvinia_live_dynamic_timeline_vertical_dash_light = 2131234227;
    public static final int garvinia_live_img_arrow_filterswitch_left = 2131234228;
    public static final int garvinia_live_img_arrow_filterswitch_right = 2131234229;
    public static final int garvinia_live_img_loading = 2131234230;
    public static final int garvinia_live_profile_dialog_exp_process = 2131234231;
    public static final int garvinia_live_recharge_guide_chat = 2131234234;
    public static final int garvinia_live_room_admin_visit_status_in_room_background = 2131234235;
    public static final int garvinia_live_room_admin_visit_status_out_room_background = 2131234236;
    public static final int garvinia_live_room_manage_empty_image = 2131234237;
    public static final int garvinia_live_room_manage_handle_bg = 2131234238;
    public static final int garvinia_live_room_manage_re_handle_bg = 2131234239;
    public static final int garvinia_live_scrollbar_vertical_thumb = 2131234240;
    public static final int garvinia_live_toolbar_default_selector = 2131234243;
    public static final int garvinia_live_user_card_commerce_entrance_arrow = 2131234244;
    public static final int garvinia_live_user_card_commerce_entrance_image = 2131234245;
    public static final int garvinia_livebg = 2131234246;
    public static final int garvinia_liveend_detail = 2131234247;
    public static final int garvinia_liveroom_close = 2131234248;
    public static final int garvinia_liveroom_left_close_bg = 2131234249;
    public static final int garvinia_liveroom_left_close_icon = 2131234250;
    public static final int garvinia_loading_error = 2131234252;
    public static final int garvinia_long_press_bottom_dialog_dislike = 2131234253;
    public static final int garvinia_long_press_bottom_dialog_follow = 2131234254;
    public static final int garvinia_long_press_bottom_dialog_pk_feedback = 2131234255;
    public static final int garvinia_long_press_bottom_dialog_record = 2131234256;
    public static final int garvinia_long_press_bottom_dialog_report = 2131234257;
    public static final int garvinia_long_press_bottom_dialog_unfollow = 2131234258;
    public static final int garvinia_lucky_box_send_line = 2131234261;
    public static final int garvinia_mask_layer_follow = 2131234266;
    public static final int garvinia_mask_layer_unfollow = 2131234267;
    public static final int garvinia_media_follow_success_left = 2131234276;
    public static final int garvinia_media_review_success = 2131234278;
    public static final int garvinia_media_reviewing = 2131234279;
    public static final int garvinia_media_right_bottom_follow_success = 2131234280;
    public static final int garvinia_media_spilt_public_screen_background = 2131234281;
    public static final int garvinia_monkey_game_loading_bg = 2131234283;
    public static final int garvinia_more_dialog_temp_state_area_icon = 2131234284;
    public static final int garvinia_more_icon_corner_mark = 2131234285;
    public static final int garvinia_mysterious_man_arrow = 2131234287;
    public static final int garvinia_new_digg_fabulous = 2131234288;
    public static final int garvinia_new_digg_good_life = 2131234289;
    public static final int garvinia_new_digg_laugh_cry = 2131234290;
    public static final int garvinia_new_digg_love = 2131234291;
    public static final int garvinia_new_digg_love_gesture = 2131234292;
    public static final int garvinia_new_dynamic_history_empty_background_dark = 2131234293;
    public static final int garvinia_new_dynamic_history_empty_background_light = 2131234294;
    public static final int garvinia_new_dynamic_history_footer_background_dark = 2131234295;
    public static final int garvinia_new_dynamic_history_footer_background_light = 2131234296;
    public static final int garvinia_new_dynamic_history_item_background_dark = 2131234297;
    public static final int garvinia_new_dynamic_history_item_background_light = 2131234298;
    public static final int garvinia_new_dynamic_history_title_background_dark = 2131234299;
    public static final int garvinia_new_dynamic_history_title_background_light = 2131234300;
    public static final int garvinia_new_profile_v3_space_image = 2131234301;
    public static final int garvinia_notification_ic_huoshan = 2131234304;
    public static final int garvinia_notification_long_press_all_push_icon = 2131234305;
    public static final int garvinia_notification_long_press_no_push_icon = 2131234306;
    public static final int garvinia_notification_long_press_personalise_push_icon = 2131234307;
    public static final int garvinia_notification_setting_cancel = 2131234308;
    public static final int garvinia_notification_setting_is_checked = 2131234309;
    public static final int garvinia_notification_setting_personalise_push_icon = 2131234310;
    public static final int garvinia_notification_setting_personalise_push_icon_light = 2131234311;
    public static final int garvinia_notification_setting_push_all_push_icon = 2131234312;
    public static final int garvinia_notification_setting_push_all_push_icon_light = 2131234313;
    public static final int garvinia_notification_setting_push_no_push_icon = 2131234314;
    public static final int garvinia_notification_setting_push_no_push_icon_light = 2131234315;
    public static final int garvinia_notify_setting_network_error_retry = 2131234316;
    public static final int garvinia_notify_setting_network_error_retry_light = 2131234317;
    public static final int garvinia_number_dot_bg = 2131234320;
    public static final int garvinia_official_barrage_progress_drawable = 2131234321;
    public static final int garvinia_official_barrage_red_thumb_seek_bar = 2131234322;
    public static final int garvinia_official_border = 2131234323;
    public static final int garvinia_official_danmu_close = 2131234324;
    public static final int garvinia_official_danmu_open = 2131234325;
    public static final int garvinia_official_info_icon = 2131234326;
    public static final int garvinia_official_recommend_living_icon = 2131234327;
    public static final int garvinia_official_setting_bg = 2131234328;
    public static final int garvinia_open_feature_doing_shape = 2131234330;
    public static final int garvinia_open_feature_icon_default = 2131234331;
    public static final int garvinia_open_platform_square = 2131234332;
    public static final int garvinia_paid_live_ticket_anchor_behavior_fold = 2131234336;
    public static final int garvinia_paid_live_ticket_anchor_behavior_unfold = 2131234337;
    public static final int garvinia_pic_helobeans = 2131234348;
    public static final int garvinia_pk_end_dialog_close = 2131234351;
    public static final int garvinia_player_lock = 2131234368;
    public static final int garvinia_player_lock_enable = 2131234369;
    public static final int garvinia_popular_card_sti = 2131234372;
    public static final int garvinia_popular_card_sti_entry = 2131234373;
    public static final int garvinia_poster_recommend_text_bg = 2131234374;
    public static final int garvinia_poster_text_change_btn_bg = 2131234375;
    public static final int garvinia_poster_text_change_btn_bg2 = 2131234376;
    public static final int garvinia_predictor_banner_entracne_name_bg = 2131234377;
    public static final int garvinia_predictor_banner_entrance_bg = 2131234378;
    public static final int garvinia_profile_action_item_divider = 2131234379;
    public static final int garvinia_profile_avatar_bg_oval_black = 2131234380;
    public static final int garvinia_profile_avatar_bg_oval_white = 2131234381;
    public static final int garvinia_profile_avatar_overlay_mask = 2131234382;
    public static final int garvinia_profile_certification_arrow_white = 2131234383;
    /**
     * girl at 2131234384 and man at 2131234385 are ids separate from garvinia_gender_female and
     * garvinia_gender_male at 2131233068 and 2131233070.
     */
    public static final int garvinia_profile_sex_girl = 2131234384;
    public static final int garvinia_profile_sex_man = 2131234385;
    public static final int garvinia_profile_v3_button_border = 2131234386;
    public static final int garvinia_profile_v3_honour_card_bg = 2131234387;
    public static final int garvinia_program_date_indicator = 2131234388;
    public static final int garvinia_progress_bar_ct = 2131234389;
    public static final int garvinia_quick_interact_fg = 2131234390;
    public static final int garvinia_radio_effect_bg = 2131234391;
    public static final int garvinia_recommend_user_land_bg = 2131234407;
    public static final int garvinia_record_entrance_dialog_bg = 2131234408;
    public static final int garvinia_record_entrance_item_bg = 2131234409;
    public static final int garvinia_record_handle_ball_bg = 2131234410;
    public static final int garvinia_record_handle_ball_red_dot = 2131234411;
    public static final int garvinia_rectangle_3 = 2131234412;
    public static final int garvinia_red_thumb_seek_bar = 2131234434;
    public static final int garvinia_reserve_button_bg = 2131234435;
    public static final int garvinia_room_block_word_add = 2131234437;
    public static final int garvinia_room_block_word_background = 2131234438;
    public static final int garvinia_room_bottom_right_arrow_red = 2131234439;
    public static final int garvinia_screenshot_dialog_bg = 2131234446;
    public static final int garvinia_seek_bar_with_progress_bg = 2131234448;
    public static final int garvinia_seek_bar_with_progress_bg_horizontal = 2131234449;
    public static final int garvinia_selector_action_anchor_room_manage = 2131234450;
    public static final int garvinia_selector_action_anchor_room_manage_unfolded = 2131234451;
    public static final int garvinia_selector_action_btn_auto_reply = 2131234452;
    public static final int garvinia_selector_action_btn_broadcast_share = 2131234453;
    public static final int garvinia_selector_action_btn_chat = 2131234454;
    public static final int garvinia_selector_action_btn_decoration = 2131234455;
    /**
     * This is a different id from garvinia_bg_selector_action_btn_gift at 2131232557. The
     * gift_animation_disabled and gift_animation_enabled entries follow it directly at 2131234457
     * and 2131234458.
     */
    public static final int garvinia_selector_action_btn_gift = 2131234456;
    public static final int garvinia_selector_action_btn_gift_animation_disabled = 2131234457;
    public static final int garvinia_selector_action_btn_gift_animation_enabled = 2131234458;
    public static final int garvinia_selector_action_btn_more = 2131234459;
    public static final int garvinia_selector_action_btn_pk = 2131234460;
    public static final int garvinia_selector_action_btn_pk_broadcast = 2131234461;
    public static final int garvinia_selector_action_btn_promotion_card = 2131234462;
    public static final int garvinia_selector_action_btn_push_url = 2131234463;
    public static final int garvinia_selector_action_btn_record = 2131234464;
    public static final int garvinia_selector_action_btn_red_envelope = 2131234465;
    public static final int garvinia_selector_action_btn_reverse_camera = 2131234466;
    public static final int garvinia_selector_action_btn_reverse_mirror_disabled = 2131234467;
    public static final int garvinia_selector_action_btn_reverse_mirror_enabled = 2131234468;
    public static final int garvinia_selector_action_btn_share = 2131234469;
    public static final int garvinia_selector_action_btn_share_bottom = 2131234470;
    public static final int garvinia_selector_action_btn_sticker = 2131234471;
    public static final int garvinia_selector_action_btn_switch_orientation = 2131234472;
    public static final int garvinia_selector_action_btn_switch_to_portrait = 2131234473;
    public static final int garvinia_selector_action_btn_tool_beauty = 2131234474;
    public static final int garvinia_selector_action_btn_tool_filter = 2131234475;
    public static final int garvinia_selector_action_btn_tool_gesture_magic = 2131234476;
    public static final int garvinia_selector_action_btn_tool_poi = 2131234477;
    public static final int garvinia_selector_commerce_btn = 2131234484;
    public static final int garvinia_selector_game_quiz = 2131234485;
    public static final int garvinia_selector_interact_list_toggle = 2131234487;
    public static final int garvinia_selector_lock = 2131234490;
    public static final int garvinia_selector_red_envelope_background = 2131234491;
    public static final int garvinia_selector_user_check = 2131234492;
    public static final int garvinia_shape_interact_setting_progress = 2131234498;
    public static final int garvinia_shape_interact_setting_progress_disabled = 2131234499;
    public static final int garvinia_shape_live_feed_panel_indicator = 2131234504;
    public static final int garvinia_shape_live_toast = 2131234505;
    public static final int garvinia_shape_record_jump_bg = 2131234507;
    public static final int garvinia_status_icon_light = 2131234512;
    public static final int garvinia_sti_label_bg = 2131234513;
    public static final int garvinia_sti_superscript_bg = 2131234514;
    public static final int garvinia_stroke1_corner4_white = 2131234515;
    public static final int garvinia_switch_prelive_setting_thumb = 2131234518;
    public static final int garvinia_switch_prelive_setting_track = 2131234519;
    public static final int garvinia_switch_video_quality_dialog_bg = 2131234520;
    public static final int garvinia_tool_bar_dialog_bg = 2131234536;
    public static final int garvinia_toolbar_audience_predictor_count_down_tv_bg = 2131234537;
    public static final int garvinia_toolbar_dislike = 2131234538;
    public static final int garvinia_toolbar_divider_bg = 2131234539;
    public static final int garvinia_toolbar_icon_bgm = 2131234541;
    public static final int garvinia_toolbar_ktv_group_icon = 2131234542;
    public static final int garvinia_toolbar_open_platform = 2131234543;
    public static final int garvinia_toolbar_room_intro = 2131234544;
    public static final int garvinia_toolbar_star_graph_icon = 2131234545;
    public static final int garvinia_toolbar_task_center = 2131234546;
    public static final int garvinia_toolbar_task_center_new = 2131234547;
    public static final int garvinia_topic_stickers_edit_cursor_drawable = 2131234549;
    public static final int garvinia_ttlite_bg_black_round_corner_rect_dialog = 2131234550;
    public static final int garvinia_union_live_avatar_arrow = 2131234555;
    public static final int garvinia_user_cyvalia_icon_with_border = 2131234558;
    public static final int garvinia_user_first_charge_gift = 2131234559;
    public static final int garvinia_user_profile_send_gift_icon = 2131234567;
    public static final int garvinia_user_special_icon = 2131234568;
    public static final int garvinia_vcd_auth_notify_btn_bg = 2131234571;
    public static final int garvinia_vcd_auth_notify_dialog_bg = 2131234572;
    public static final int garvinia_vcd_auth_notify_ic_close = 2131234573;
    public static final int garvinia_video_talk_room_bg_dyiot = 2131234598;
    public static final int garvinia_view_activityk_count_donw = 2131234606;
    /**
     * vol_00 to vol_07 follow the same layout as the brightness entries: 2131234618 to 2131234625,
     * so vol_00 + 3 = 2131234621 = vol_03. Index 8 gives 2131234626, which is
     * garvinia_vs_actionsheet_bg, and index -1 gives 2131234617, which is unnamed. Both fall outside
     * the series.
     */
    public static final int garvinia_vol_00 = 2131234618;
    public static final int garvinia_vol_01 = 2131234619;
    public static final int garvinia_vol_02 = 2131234620;
    public static final int garvinia_vol_03 = 2131234621;
    public static final int garvinia_vol_04 = 2131234622;
    public static final int garvinia_vol_05 = 2131234623;
    public static final int garvinia_vol_06 = 2131234624;
    public static final int garvinia_vol_07 = 2131234625;
    public static final int garvinia_vs_actionsheet_bg = 2131234626;
    public static final int garvinia_vs_anchor_info_bg = 2131234630;
    public static final int garvinia_vs_anchor_info_bg_open = 2131234631;
    public static final int garvinia_vs_cache_cancel_video = 2131234653;
    public static final int garvinia_vs_cache_cancel_video_portrait = 2131234654;
    public static final int garvinia_vs_cache_portrait = 2131234655;
    public static final int garvinia_vs_cache_tri = 2131234656;
    public static final int garvinia_vs_cache_video = 2131234657;
    public static final int garvinia_vs_cart_portrait = 2131234660;
    public static final int garvinia_vs_cast_screen = 2131234661;
    public static final int garvinia_vs_cast_screen_dialog_background = 2131234662;
    public static final int garvinia_vs_collect_toolbar_portrait = 2131234664;
    public static final int garvinia_vs_collection = 2131234665;
    public static final int garvinia_vs_cover_tag_text_bg = 2131234668;
    public static final int garvinia_vs_danmaku_disable = 2131234669;
    public static final int garvinia_vs_danmaku_enable = 2131234672;
    public static final int garvinia_vs_danmuku_setting = 2131234679;
    public static final int garvinia_vs_danmuku_setting_portrait = 2131234680;
    public static final int garvinia_vs_fast_play = 2131234688;
    public static final int garvinia_vs_fast_play_selected = 2131234689;
    public static final int garvinia_vs_first_show_seek_to_now = 2131234690;
    public static final int garvinia_vs_gift_icon_new_style = 2131234693;
    public static final int garvinia_vs_gift_toolbar_icon = 2131234694;
    public static final int garvinia_vs_gift_toolbar_vertical_icon = 2131234695;
    public static final int garvinia_vs_ic_float_window_switch = 2131234702;
    public static final int garvinia_vs_ic_float_window_switch_landscape = 2131234703;
    public static final int garvinia_vs_ic_report_anchor = 2131234704;
    public static final int garvinia_vs_ic_window_off = 2131234705;
    public static final int garvinia_vs_ic_window_off_landscape = 2131234706;
    public static final int garvinia_vs_ic_window_on = 2131234707;
    public static final int garvinia_vs_ic_window_on_landscape = 2131234708;
    public static final int garvinia_vs_icon_share_portrait = 2131234709;
    public static final int garvinia_vs_interactive_disable = 2131234710;
    public static final int garvinia_vs_interactive_disable_landscape = 2131234711;
    public static final int garvinia_vs_interactive_enable = 2131234712;
    public static final int garvinia_vs_interactive_enable_landscape = 2131234713;
    public static final int garvinia_vs_landscape_more_no_bg = 2131234717;
    public static final int garvinia_vs_linked_room_toolbar_icon = 2131234719;
    public static final int garvinia_vs_more_icon_new_style = 2131234720;
    public static final int garvinia_vs_only_ta = 2131234724;
    public static final int garvinia_vs_only_ta_active = 2131234725;
    public static final int garvinia_vs_player_background_shadow_up3 = 2131234731;
    public static final int garvinia_vs_portrait_lock = 2131234732;
    public static final int garvinia_vs_portrait_more = 2131234734;
    public static final int garvinia_vs_record_video_back = 2131234735;
    public static final int garvinia_vs_report_toolbar_portrait = 2131234736;
    public static final int garvinia_vs_schedule_close_active_landscape = 2131234738;
    public static final int garvinia_vs_schedule_close_active_portrait = 2131234739;
    public static final int garvinia_vs_schedule_close_landscape = 2131234740;
    public static final int garvinia_vs_schedule_close_portrait = 2131234741;
    public static final int garvinia_vs_selection_entry_icon = 2131234742;
    public static final int garvinia_vs_share = 2131234743;
    public static final int garvinia_vs_status_premiere_bg = 2131234747;
    public static final int garvinia_vs_tedious = 2131234748;
    public static final int garvinia_vs_tedious_toolbar_portrait = 2131234749;
    public static final int garvinia_vs_toolbar_bg_default = 2131234750;
    public static final int garvinia_vs_toolbar_bg_vertical_default = 2131234751;
    public static final int garvinia_vs_toolbar_topic_icon = 2131234752;
    public static final int garvinia_vs_toolbar_vote_icon = 2131234753;
    public static final int garvinia_vs_video_slide_guide = 2131234758;
    public static final int garvinia_wallet_charge_bg = 2131234761;
    public static final int garvinia_wallet_round_bg = 2131234762;
    public static final int garvinia_wgame_nagative_btn_bg = 2131234769;
    public static final int garvinia_widget_bottom_more_spectacular_bg = 2131234770;
    public static final int garvinia_xigua_game_quiz_tip = 2131234774;
    public static final int garvinia_xsg_guide_divider = 2131234775;
    public static final int garvinia_xsg_icon = 2131234776;
    public static final int garvinia_xt_bg_white_round_corner_rect_dialog = 2131234777;
    public static final int garvinia_xt_landscape_share = 2131234778;
    /**
     * This is the first entry starting with uicomponent_. The three numbers 2131234779 to
     * 2131234781 between the last garvinia_ entry and this one are unnamed here.
     */
    public static final int uicomponent_action_cancel_bg = 2131234782;
    public static final int uicomponent_action_sheet_bg = 2131234783;
    public static final int uicomponent_bg_button_disable = 2131234784;
    public static final int uicomponent_bg_button_normal = 2131234785;
    public static final int uicomponent_bg_button_primary = 2131234786;
    public static final int uicomponent_bg_button_secondary_normal = 2131234787;
    public static final int uicomponent_bg_button_secondery = 2131234788;
    public static final int uicomponent_bg_button_secondery_disable = 2131234789;
    public static final int uicomponent_bg_common_alert_dialog = 2131234790;
    public static final int uicomponent_bg_input = 2131234791;
    public static final int uicomponent_bg_progress_dialog = 2131234792;
    public static final int uicomponent_bg_upload_progress = 2131234793;
    public static final int uicomponent_circle_tick_compound_button_checked = 2131234794;
    public static final int uicomponent_circle_tick_compound_button_unchecked = 2131234795;
    public static final int uicomponent_circle_tick_compound_button_unchecked_v2 = 2131234796;
    public static final int uicomponent_form_check_box = 2131234797;
    public static final int uicomponent_game_promote_radio_button = 2131234798;
    public static final int uicomponent_ic_clear = 2131234799;
    public static final int uicomponent_ic_close = 2131234800;
    public static final int uicomponent_ic_search = 2131234801;
    public static final int uicomponent_ic_union = 2131234802;
    public static final int uicomponent_num_check_view = 2131234803;
    public static final int uicomponent_num_check_view_selected = 2131234804;
    public static final int uicomponent_num_check_view_unselected = 2131234805;
    public static final int uicomponent_picker_bg = 2131234806;
    public static final int uicomponent_picker_bg_dark = 2131234807;
    public static final int uicomponent_square_tick_compound_button_checked = 2131234808;
    public static final int uicomponent_square_tick_compound_button_unchecked = 2131234809;
    public static final int uicomponent_standard_check_box = 2131234810;
    public static final int uicomponent_standard_radio_button = 2131234811;
    /**
     * thumb, thumb_raw, track and track_raw fill 2131234812 to 2131234815, so each _raw entry is
     * its base + 1. These are separate from garvinia_effect_switch_thumb at 2131232968 and
     * garvinia_switch_prelive_setting_thumb at 2131234518.
     */
    public static final int uicomponent_switch_thumb = 2131234812;
    public static final int uicomponent_switch_thumb_raw = 2131234813;
    public static final int uicomponent_switch_track = 2131234814;
    public static final int uicomponent_switch_track_raw = 2131234815;
    public static final int uicomponent_tick_compound_button_checked = 2131234816;
    public static final int uicomponent_tick_compound_button_placeholder = 2131234817;
    public static final int uicomponent_tick_large = 2131234818;
    public static final int uicomponent_tick_radio_button = 2131234819;
    public static final int uicomponent_tick_small = 2131234820;
    public static final int uicomponent_toast_bg = 2131234821;
    public static final int uicomponent_topic_stickers_compound_button_unchecked = 2131234822;
    public static final int uicomponent_topic_stickers_confirm_button = 2131234823;
    public static final int uicomponent_topic_stickers_radio_button = 2131234824;
    public static final int video_info = 2131234881;
}
