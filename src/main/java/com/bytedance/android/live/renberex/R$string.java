/*
 * Declares int constants that each stand for one string resource, so callers can pass a number to
 * the platform's resource lookup, such as Resources.getString, instead of a name. The class holds
 * no logic: it is final, declares only static final fields, and nothing in it can be reassigned. A
 * field with a literal value is a constant variable, so the Java compiler copies that number into
 * every class that reads it, and a caller compiled earlier keeps the old number until it is
 * rebuilt. A field with no initializer is instead read from this class at run time.
 */
package com.bytedance.android.live.renberex;

/**
 * Excerpt of the auto-generated R.string class for the live interaction module;
 * the field values are resource IDs assigned by the build tool, not user code.
 */
public final class R$string {
    /**
     * This field and the following ones up to garvinia_live_profile_action_error have no
     * initializer, so they are not constant variables. A reader fetches the field at run time
     * instead of carrying a copied number, and none of them can be a switch case label or an
     * annotation element value.
     */
    public static final int garvinia_live_pk_invite;

    public static final int garvinia_live_pk_invite_btn;

    /**
     * Names in this first block run in alphabetical order, with initialized and uninitialized
     * fields mixed together. Here garvinia_live_pk_invite comes before
     * garvinia_live_pk_invite_btn, because a name that is a prefix of another sorts first, and
     * both come before garvinia_live_pk_search.
     */
    public static final int garvinia_live_pk_search;

    public static final int garvinia_live_play_close;

    public static final int garvinia_live_play_finish;

    public static final int garvinia_live_please_ensure_correction;

    public static final int garvinia_live_profile_action_error;

    /**
     * This value fits the rising-ID rule described further down. garvinia_live_profile_fansgroup
     * sorts between garvinia_live_profile_debug (2131825382) and garvinia_live_profile_follow
     * (2131825389), and 2131825388 lies between those two numbers.
     */
    public static final int garvinia_live_profile_fansgroup = 2131825388;

    /**
     * Worked check of the ordering: garvinia_live_profile_manage is 2131825405 and
     * garvinia_live_profile_setting is 2131825419. manage_cancel_mute sorts after manage and
     * before setting, so its 2131825408 falls inside that range.
     */
    public static final int garvinia_live_profile_manage_cancel_mute = 2131825408;

    /**
     * "cancel_mute" sorts before "mute" because 'c' comes before 'm', so this ID (2131825412) is
     * larger than the one on the previous field (2131825408). Toggling code that holds both must
     * compare IDs by field, not assume they are adjacent numbers, since they differ by four here.
     */
    public static final int garvinia_live_profile_manage_mute = 2131825412;

    /**
     * From here through garvinia_pc_landscape_interact_reject every field again lacks an
     * initializer. Code that picks among these IDs has to use if/else or == comparisons, because a
     * switch over them would not compile.
     */
    public static final int garvinia_live_radio_effect;

    public static final int garvinia_live_radio_interact_add_link_time_item;

    public static final int garvinia_live_radio_interact_anchor_disconnect_confirm_with_info;

    public static final int garvinia_live_radio_interact_audience_disconnect_confirm;

    public static final int garvinia_live_radio_interact_begin_chat;

    public static final int garvinia_live_radio_interact_cancel_apply_confirm;

    /**
     * The radio_interact names continue alphabetically: begin_chat, cancel_apply_confirm, guide,
     * invite_chat. When adding a field here, keep that order so the block stays easy to scan
     * against the initialized radio_interact entries below.
     */
    public static final int garvinia_live_radio_interact_guide;

    public static final int garvinia_live_radio_interact_invite_chat;

    public static final int garvinia_live_radio_interact_invite_friend;

    public static final int garvinia_live_radio_interact_invite_link;

    public static final int garvinia_live_radio_interact_paid_link;

    public static final int garvinia_live_radio_interact_show_profile;

    public static final int garvinia_live_radio_interact_silence;

    public static final int garvinia_live_radio_interact_silence_tips;

    public static final int garvinia_live_radio_interact_unsilence;

    public static final int garvinia_live_radio_interact_unsilence_tips;

    /**
     * Because this field is read at run time rather than inlined, a caller that refers to it
     * always sees whatever value this class holds when it is loaded, without the caller being
     * recompiled.
     */
    public static final int garvinia_live_radio_interact_waiting;

    public static final int garvinia_live_radio_kick_out_by_anchor;

    public static final int garvinia_live_radio_silence;

    public static final int garvinia_live_radio_silence_cancel;

    public static final int garvinia_live_short_video_switch_to_radio_hint;

    public static final int garvinia_live_user_list_collapse_title;

    public static final int garvinia_live_user_list_expend_title;

    public static final int garvinia_live_video_friend_pair_cooling_countdown;

    public static final int garvinia_live_video_friend_select_pair_title;

    public static final int garvinia_live_video_join_blue_fight;

    public static final int garvinia_live_video_join_red_fight;

    public static final int garvinia_live_video_ktv_guest_turn_on;

    public static final int garvinia_live_video_ktv_invite_link;

    public static final int garvinia_live_video_talk_manager_title;

    public static final int garvinia_live_voice_chat_switch_to_radio_hint;

    /**
     * The names change prefix here, from garvinia_live_ to garvinia_msg_, then garvinia_multi_,
     * garvinia_network_ and garvinia_new_. All of these still sort after
     * garvinia_live_voice_chat_switch_to_radio_hint, because 'm' and 'n' come after 'l'.
     */
    public static final int garvinia_msg_function_just_used_here;

    public static final int garvinia_multi_pk_audience;

    public static final int garvinia_multi_pk_prepare;

    public static final int garvinia_network_timeout_error;

    public static final int garvinia_new_pk_cancel_dialog_cancel;

    public static final int garvinia_new_pk_cancel_dialog_end;

    /**
     * garvinia_ok sorts after garvinia_new_pk_cancel_dialog_end because 'o' follows 'n'. Each of
     * these uninitialized fields still compiles to a separate field, so two of them are never
     * merged even if their text matches.
     */
    public static final int garvinia_ok;

    public static final int garvinia_paid_link;

    public static final int garvinia_paid_link_state_close;

    public static final int garvinia_paid_link_state_open;

    public static final int garvinia_paid_link_waiting_text;

    public static final int garvinia_paid_live_pk_diasable_hint;

    /**
     * Last field without an initializer. Every field from the next declaration on carries a
     * literal ID.
     */
    public static final int garvinia_pc_landscape_interact_reject;

    /**
     * From here on, the initialized IDs rise in the same order as the sorted field names. For
     * example, garvinia_live_pk_inroom_title is 2131825327, garvinia_live_pk_invite_title is
     * 2131825330 and garvinia_live_pk_matching is 2131825331. Because an ID depends on the entries
     * sorted around it, adding or removing a string resource can move later IDs. Store or send the
     * resource name rather than the number when it must outlive one build.
     */
    public static final int garvinia_live_pk_inroom_title = 2131825327;

    /**
     * The steps between neighbours are not always one. From garvinia_live_pk_invite_title
     * (2131825330) to garvinia_live_pk_matching (2131825331) the step is one, but other neighbours
     * differ by more. Never derive an ID by adding an offset to another field.
     */
    public static final int garvinia_live_pk_invite_title = 2131825330;

    public static final int garvinia_live_pk_matching = 2131825331;

    public static final int garvinia_live_pk_medal_network_failed = 2131825332;

    public static final int garvinia_live_pk_medal_promotion_turned_on = 2131825333;

    public static final int garvinia_live_pk_new_mode_tip_content = 2131825334;

    public static final int garvinia_live_pk_random_button_text = 2131825335;

    public static final int garvinia_live_pk_random_title = 2131825336;

    /**
     * IDs 2131825337, 2131825338 and 2131825339 on this field and the next two are consecutive. A
     * reader can check their order: "default_wait_sec" < "sub_title" < "title".
     */
    public static final int garvinia_live_pk_random_view_default_wait_sec = 2131825337;

    public static final int garvinia_live_pk_random_view_sub_title = 2131825338;

    public static final int garvinia_live_pk_random_view_title = 2131825339;

    /**
     * This field and garvinia_live_pk_random_view_wait_sec_right have no initializer, while their
     * neighbour garvinia_live_pk_random_view_wait_sec_left does. So of the three, only wait_sec_left
     * is inlined and usable as a case label.
     */
    public static final int garvinia_live_pk_random_view_wait_min_right;

    public static final int garvinia_live_pk_random_view_wait_sec_left = 2131825341;

    public static final int garvinia_live_pk_random_view_wait_sec_right;

    /**
     * Worked gap example: this field is 2131825343 and the next, garvinia_live_play_close_direct,
     * is 2131825346, a step of three. Code that loops over a range of IDs between two fields would
     * hit numbers that no field here names.
     */
    public static final int garvinia_live_pk_recommend_title = 2131825343;

    public static final int garvinia_live_play_close_direct = 2131825346;

    public static final int garvinia_live_play_close_find_more_anchor = 2131825347;

    public static final int garvinia_live_play_close_follow = 2131825348;

    public static final int garvinia_live_play_close_follow_title = 2131825349;

    /**
     * From garvinia_live_play_tip (2131825351) to garvinia_live_pre_enable_audience_share
     * (2131825354), "play" precedes "pre" since 'l' comes before 'r', matching the rise in value.
     */
    public static final int garvinia_live_play_tip = 2131825351;

    public static final int garvinia_live_pre_enable_audience_share = 2131825354;

    public static final int garvinia_live_pre_enable_comment = 2131825355;

    public static final int garvinia_live_pre_record_confirm = 2131825356;

    public static final int garvinia_live_pre_record_start = 2131825357;

    public static final int garvinia_live_pre_setting = 2131825358;

    public static final int garvinia_live_pre_setting_danmaku_setting_title = 2131825359;

    public static final int garvinia_live_pre_setting_forenotice = 2131825360;

    public static final int garvinia_live_pre_setting_function = 2131825361;

    public static final int garvinia_live_pre_setting_gift_enable = 2131825362;

    public static final int garvinia_live_pre_setting_highlight = 2131825363;

    public static final int garvinia_live_pre_setting_open_live = 2131825364;

    public static final int garvinia_live_pre_setting_paid_setting = 2131825365;

    public static final int garvinia_live_pre_setting_paid_setting_intro = 2131825366;

    public static final int garvinia_live_pre_setting_paid_setting_intro_close = 2131825367;

    public static final int garvinia_live_pre_setting_paid_setting_title = 2131825368;

    /**
     * Worked prefix ordering: garvinia_live_pre_setting_record_enable is 2131825369 and
     * garvinia_live_pre_setting_record_enable_tips is 2131825370. The shorter name is a prefix of
     * the longer one, so it sorts first and gets the smaller ID.
     */
    public static final int garvinia_live_pre_setting_record_enable = 2131825369;

    public static final int garvinia_live_pre_setting_record_enable_tips = 2131825370;

    public static final int garvinia_live_pre_setting_replay_enable = 2131825371;

    public static final int garvinia_live_privilege_setting_barrage_enable = 2131825372;

    public static final int garvinia_live_privilege_setting_barrage_enable_desc = 2131825373;

    public static final int garvinia_live_privilege_setting_barrage_setting = 2131825374;

    public static final int garvinia_live_privilege_setting_gift_enable = 2131825375;

    /**
     * garvinia_live_profile_debug (2131825382) and garvinia_live_profile_follow (2131825389, two
     * lines down) bracket garvinia_live_profile_fansgroup (2131825388) in the first block. Fields
     * from both halves of the class interleave by name, not by position in the source.
     */
    public static final int garvinia_live_profile_debug = 2131825382;

    public static final int garvinia_live_profile_follow = 2131825389;

    public static final int garvinia_live_profile_followed = 2131825390;

    /**
     * garvinia_live_profile_manage (2131825405) is the shorter prefix of manage_cancel_mute and
     * manage_mute, declared near the top. Its value is smaller than both, as prefix ordering
     * requires.
     */
    public static final int garvinia_live_profile_manage = 2131825405;

    public static final int garvinia_live_profile_setting = 2131825419;

    public static final int garvinia_live_profile_un_follow_confirm = 2131825425;

    public static final int garvinia_live_profile_un_follow_title = 2131825426;

    public static final int garvinia_live_protect_underage = 2131825436;

    public static final int garvinia_live_radio_cancel_apply = 2131825439;

    public static final int garvinia_live_radio_cover_wait_for_review = 2131825447;

    public static final int garvinia_live_radio_disconnect = 2131825448;

    public static final int garvinia_live_radio_interact_add_link_time = 2131825450;

    public static final int garvinia_live_radio_interact_anchor_disconnect_confirm = 2131825452;

    public static final int garvinia_live_radio_interact_anchor_pause = 2131825454;

    public static final int garvinia_live_radio_interact_appli_conirm = 2131825455;

    /**
     * "tips" sorts before "wait_link" ('t' before 'w'), so 2131825467 precedes 2131825470. The
     * three-number gap means nothing can be assumed about IDs between them.
     */
    public static final int garvinia_live_radio_interact_tips = 2131825467;

    public static final int garvinia_live_radio_interact_wait_link = 2131825470;

    public static final int garvinia_live_radio_interact_wait_window_count = 2131825471;

    public static final int garvinia_live_recharge_guide_gift_button = 2131825483;

    public static final int garvinia_live_replay_setting_title = 2131825527;

    public static final int garvinia_live_resume = 2131825528;

    public static final int garvinia_live_resume_media = 2131825529;

    public static final int garvinia_live_review_ok = 2131825530;

    public static final int garvinia_live_send_text = 2131825569;

    public static final int garvinia_live_setting_replay = 2131825572;

    public static final int garvinia_live_start_live_commodity = 2131825575;

    public static final int garvinia_live_start_live_commodity_good = 2131825576;

    public static final int garvinia_live_start_live_commodity_goods_count = 2131825578;

    public static final int garvinia_live_start_live_commodity_goods_sales = 2131825580;

    public static final int garvinia_live_start_live_set_beauty = 2131825582;

    public static final int garvinia_live_start_promotion = 2131825583;

    public static final int garvinia_live_start_share_tip = 2131825584;

    public static final int garvinia_live_start_share_tip_v2 = 2131825585;

    public static final int garvinia_live_sticker = 2131825586;

    public static final int garvinia_live_switch_to_landscape = 2131825590;

    public static final int garvinia_live_top_user_enter = 2131825594;

    public static final int garvinia_live_top_user_leave = 2131825595;

    /**
     * The three uploading IDs, 2131825601 to 2131825603, are consecutive. The bare
     * garvinia_live_uploading is a prefix of the other two, so it comes first. "cover" then
     * precedes "pic".
     */
    public static final int garvinia_live_uploading = 2131825601;

    public static final int garvinia_live_uploading_live_cover = 2131825602;

    public static final int garvinia_live_uploading_live_pic = 2131825603;

    public static final int garvinia_live_user_being_top_user = 2131825605;

    public static final int garvinia_live_user_being_top_user_and_admin = 2131825606;

    public static final int garvinia_live_user_cancel_admin = 2131825607;

    public static final int garvinia_live_user_digg = 2131825610;

    public static final int garvinia_live_user_end_cast_screen = 2131825611;

    public static final int garvinia_live_user_enter = 2131825612;

    public static final int garvinia_live_user_follow = 2131825613;

    public static final int garvinia_live_user_kicked_out = 2131825614;

    public static final int garvinia_live_user_kicked_out_by_super_admin = 2131825615;

    public static final int garvinia_live_user_kickout = 2131825616;

    public static final int garvinia_live_user_leave = 2131825617;

    public static final int garvinia_live_user_set_admin = 2131825623;

    public static final int garvinia_live_user_share = 2131825624;

    public static final int garvinia_live_user_start_cast_screen = 2131825625;

    /**
     * Five talk_banned IDs from 2131825626 to 2131825630 trace the ordering rule. talk_banned
     * comes first as the shared prefix, then talk_banned_by_admin, then talk_banned_cancel, then
     * cancel_by_admin and cancel_by_super_admin. "by" sorts before "cancel", and "admin" sorts
     * before "super_admin".
     */
    public static final int garvinia_live_user_talk_banned = 2131825626;

    public static final int garvinia_live_user_talk_banned_by_admin = 2131825627;

    public static final int garvinia_live_user_talk_banned_cancel = 2131825628;

    public static final int garvinia_live_user_talk_banned_cancel_by_admin = 2131825629;

    public static final int garvinia_live_user_talk_banned_cancel_by_super_admin = 2131825630;

    public static final int garvinia_live_userlist_label = 2131825632;

    public static final int garvinia_live_video_friend_select_pair_tips = 2131825634;

    public static final int garvinia_live_video_talk_room_cancel_apply = 2131825642;

    public static final int garvinia_live_video_talk_room_close_tips = 2131825643;

    public static final int garvinia_live_voice_chat_room_scene = 2131825644;

    public static final int garvinia_live_voice_chat_switch_to_radio = 2131825645;

    public static final int garvinia_live_year_top10 = 2131825651;

    public static final int garvinia_liveinfo = 2131825653;

    public static final int garvinia_living = 2131825654;

    public static final int garvinia_living_tip = 2131825655;

    public static final int garvinia_load_failed_tap_to_retry = 2131825656;

    /**
     * Digits sort before lowercase letters. So garvinia_login_dialog_2_1_live_comment (2131825659)
     * comes before garvinia_login_dialog_live_message (2131825662): at the first differing
     * character, '2' precedes 'l'.
     */
    public static final int garvinia_login_dialog_2_1_live_comment = 2131825659;

    public static final int garvinia_login_dialog_2_1_live_recharge = 2131825661;

    public static final int garvinia_login_dialog_live_message = 2131825662;

    public static final int garvinia_login_dialog_message = 2131825663;

    public static final int garvinia_login_dialog_red_envelope = 2131825664;

    public static final int garvinia_lottery_default_feature_name = 2131825668;

    public static final int garvinia_message_dialog_ec_screenshot = 2131825718;

    public static final int garvinia_message_entrance = 2131825719;

    public static final int garvinia_message_push = 2131825728;

    public static final int garvinia_mic_room_end_status = 2131825736;

    public static final int garvinia_mic_room_end_tip = 2131825737;

    public static final int garvinia_mini_app = 2131825745;

    public static final int garvinia_mini_app_name = 2131825746;

    public static final int garvinia_minor_intercept_content = 2131825753;

    public static final int garvinia_more = 2131825771;

    public static final int garvinia_more_anchor = 2131825772;

    public static final int garvinia_more_anchor_notification = 2131825773;

    public static final int garvinia_multi_anchor_link_pking = 2131825780;

    public static final int garvinia_multi_pk_before_start_tips = 2131825782;

    public static final int garvinia_multi_pk_confirm_cancel = 2131825783;

    public static final int garvinia_multi_pk_confirm_quit = 2131825784;

    public static final int garvinia_multi_pk_invite_more = 2131825785;

    public static final int garvinia_multi_pk_quit_confirm_title = 2131825787;

    public static final int garvinia_multi_pk_quit_title = 2131825788;

    public static final int garvinia_navigate_to_check = 2131825793;

    public static final int garvinia_near_expired_label = 2131825794;

    public static final int garvinia_need_manual_verify = 2131825795;

    public static final int garvinia_network_busy_please_try_later = 2131825796;

    public static final int garvinia_network_not_available = 2131825800;

    public static final int garvinia_network_refresh = 2131825801;

    public static final int garvinia_network_ss_error_unknown = 2131825802;

    public static final int garvinia_new_pk_cancel_dialog_end_ahead = 2131825811;

    public static final int garvinia_new_pk_cancel_dialog_title = 2131825812;

    public static final int garvinia_new_profile_anchor_cant_jump = 2131825814;

    public static final int garvinia_new_profile_level_text = 2131825819;

    public static final int garvinia_new_profile_live_play_time = 2131825821;

    public static final int garvinia_new_profile_not_jump_when_link = 2131825825;

    public static final int garvinia_new_profile_self_no_signature_tip = 2131825826;

    public static final int garvinia_next_honor_null = 2131825836;

    public static final int garvinia_next_step = 2131825837;

    public static final int garvinia_no_more_live = 2131825842;

    public static final int garvinia_no_more_program = 2131825843;

    public static final int garvinia_noble_show_noble = 2131825846;

    public static final int garvinia_not_enough_balance = 2131825847;

    public static final int garvinia_not_enough_diamond = 2131825848;

    public static final int garvinia_not_permitted = 2131825849;

    public static final int garvinia_not_show_after_remove = 2131825850;

    public static final int garvinia_not_support_user_info = 2131825852;

    public static final int garvinia_notification_setting_dialog_close = 2131825867;

    public static final int garvinia_official_red_envelope_rush_list_empty = 2131825900;

    public static final int garvinia_open_fragments = 2131825920;

    public static final int garvinia_open_game_entrance = 2131825921;

    public static final int garvinia_open_live = 2131825923;

    public static final int garvinia_open_platform_feature_panel_corner_tip = 2131825926;

    public static final int garvinia_open_platform_feature_panel_ongoing_tip = 2131825927;

    public static final int garvinia_open_qq = 2131825928;

    /**
     * garvinia_open_wechat (2131825930) follows garvinia_open_qq (2131825928) because 'q' comes
     * before 'w', and the gap of two is just another uneven step.
     */
    public static final int garvinia_open_wechat = 2131825930;

    public static final int garvinia_order_notice_suffix = 2131825931;

    public static final int garvinia_order_notice_suffix_bug = 2131825932;

    public static final int garvinia_order_notice_suffix_goods = 2131825933;

    public static final int garvinia_package_purchase_failed = 2131825937;

    public static final int garvinia_package_purchase_success = 2131825938;

    public static final int garvinia_pad_rotate_toast = 2131825940;

    public static final int garvinia_paid_link_setting_entrance_desc = 2131825942;

    public static final int garvinia_paid_live_buy_ticket_tips = 2131825946;

    public static final int garvinia_paid_live_delivery_tips = 2131825948;

    public static final int garvinia_paid_live_ticket_sell = 2131825950;

    public static final int garvinia_panel_bottom_sheet_behavior = 2131825951;

    public static final int garvinia_panel_close = 2131825952;

    public static final int garvinia_panel_right_sheet_behavior = 2131825953;

    public static final int garvinia_pay_ali = 2131825956;

    public static final int garvinia_pay_balance = 2131825957;

    public static final int garvinia_pay_btn = 2131825958;

    public static final int garvinia_pay_cancel = 2131825959;

    public static final int garvinia_pay_diamond = 2131825960;

    public static final int garvinia_pay_fail = 2131825961;

    public static final int garvinia_pay_fatal_error = 2131825962;

    public static final int garvinia_pay_fire = 2131825963;

    public static final int garvinia_pay_insufficient = 2131825964;

    /**
     * Whether this string is a format pattern with placeholders can't be told from its ID. Callers
     * must supply any format arguments the resource text expects, which the number here does not
     * reveal.
     */
    public static final int garvinia_pay_price_format = 2131825967;

    public static final int garvinia_pay_quering = 2131825968;

    public static final int garvinia_pay_recommended = 2131825969;

    public static final int garvinia_pay_success = 2131825970;

    public static final int garvinia_pay_system_error = 2131825971;

    public static final int garvinia_pay_uncomplete = 2131825972;

    public static final int garvinia_pay_wx = 2131825973;

    public static final int garvinia_payment_not_success = 2131825974;

    public static final int garvinia_performance_entrance = 2131825976;

    public static final int garvinia_perftools_android_release = 2131825977;

    public static final int garvinia_perftools_battery_current = 2131825978;

    public static final int garvinia_perftools_battery_health = 2131825979;

    public static final int garvinia_perftools_battery_temperature = 2131825980;

    public static final int garvinia_perftools_battery_temperature_no_unit = 2131825981;

    public static final int garvinia_perftools_beauty_ids = 2131825982;

    public static final int garvinia_perftools_beauty_used = 2131825983;

    public static final int garvinia_perftools_centigrade = 2131825984;

    public static final int garvinia_perftools_channel_id = 2131825985;

    public static final int garvinia_perftools_code_used = 2131825986;

    public static final int garvinia_perftools_cpu_rate = 2131825987;

    public static final int garvinia_perftools_cpu_rate_no_percent = 2131825988;

    public static final int garvinia_perftools_cpu_speed = 2131825989;

    public static final int garvinia_perftools_cpu_used = 2131825990;

    public static final int garvinia_perftools_device_brand = 2131825991;

    public static final int garvinia_perftools_device_id = 2131825992;

    public static final int garvinia_perftools_device_model = 2131825993;

    public static final int garvinia_perftools_effect_sdk_version = 2131825994;

    public static final int garvinia_perftools_end_to_end_delay = 2131825995;

    public static final int garvinia_perftools_enter_room_cost = 2131825996;

    public static final int garvinia_perftools_enter_room_cost_split = 2131825997;

    public static final int garvinia_perftools_entrance = 2131825998;

    public static final int garvinia_perftools_filter_used = 2131825999;

    /**
     * garvinia_perftools_fps (2131826000) precedes garvinia_perftools_game_fps (2131826001)
     * because 'f' comes before 'g'. The ID crossing a round number has no meaning of its own.
     */
    public static final int garvinia_perftools_fps = 2131826000;

    public static final int garvinia_perftools_game_fps = 2131826001;

    public static final int garvinia_perftools_gpu_used = 2131826002;

    public static final int garvinia_perftools_graphic_total = 2131826003;

    public static final int garvinia_perftools_host_update_version_code = 2131826004;

    public static final int garvinia_perftools_host_version_code = 2131826005;

    public static final int garvinia_perftools_http_rtt = 2131826006;

    public static final int garvinia_perftools_invitee_establish_cost = 2131826007;

    public static final int garvinia_perftools_inviter_establish_cost = 2131826008;

    public static final int garvinia_perftools_item_copied = 2131826009;

    public static final int garvinia_perftools_java_heap_used = 2131826010;

    /**
     * Ordering is case-sensitive, by character code. liveCore_extra (2131826011) comes before
     * live_room_entrance_type (2131826012) because uppercase 'C' sorts before '_'.
     * livecore_version (2131826014) comes after live_sdk_version (2131826013) because lowercase
     * 'c' sorts after '_'.
     */
    public static final int garvinia_perftools_liveCore_extra = 2131826011;

    public static final int garvinia_perftools_live_room_entrance_type = 2131826012;

    public static final int garvinia_perftools_live_sdk_version = 2131826013;

    public static final int garvinia_perftools_livecore_version = 2131826014;

    public static final int garvinia_perftools_magic_gesture_ids = 2131826015;

    public static final int garvinia_perftools_magic_gesture_used = 2131826016;

    public static final int garvinia_perftools_makeup_ids = 2131826017;

    public static final int garvinia_perftools_makeup_used = 2131826018;

    public static final int garvinia_perftools_mix_type = 2131826019;

    public static final int garvinia_perftools_native_heap_used = 2131826020;

    public static final int garvinia_perftools_network_frequency = 2131826021;

    public static final int garvinia_perftools_network_status = 2131826022;

    public static final int garvinia_perftools_player_version = 2131826023;

    public static final int garvinia_perftools_preview_fps = 2131826024;

    public static final int garvinia_perftools_private_other_used = 2131826025;

    public static final int garvinia_perftools_pss_total = 2131826026;

    public static final int garvinia_perftools_pull_stream_bitrate = 2131826027;

    public static final int garvinia_perftools_pull_stream_decode_type = 2131826028;

    public static final int garvinia_perftools_pull_stream_download_speed = 2131826029;

    public static final int garvinia_perftools_pull_stream_fps = 2131826030;

    public static final int garvinia_perftools_pull_stream_resolution = 2131826031;

    public static final int garvinia_perftools_push_sdk_version = 2131826032;

    public static final int garvinia_perftools_push_stream_bitrate = 2131826033;

    /**
     * Last field of the block whose IDs rise with the name order shown above. The next declaration
     * starts a run with much smaller numbers.
     */
    public static final int garvinia_perftools_push_stream_encode_type = 2131826034;
    /**
     * The value drops here from 2131826034 to 2131821147. Source order is therefore not numeric
     * order across the whole class: an ID's position in the text says nothing about its size
     * relative to distant fields.
     */
    public static final int gift_value = 2131821147;
    public static final int load_status_loading = 2131821342;
    public static final int not_support_short_video_when_playing_ktv = 2131821497;
    public static final int not_support_short_video_when_playing_song = 2131821498;
    public static final int order_by_gift_value = 2131821516;
    public static final int order_by_waiting_time = 2131821517;
    /**
     * Within this short run the IDs still rise with the names: gift_value, load_status_loading,
     * not_support..., order_by..., preheat, time_limit run from 2131821147 to 2131822101.
     */
    public static final int preheat = 2131821569;
    public static final int time_limit = 2131822101;
    /**
     * garvinia_a11y_pk sorts before gift_value alphabetically ('a' before 'i' after "g"), yet its
     * ID 2131822222 is larger. So name order predicts IDs only within a run, not between the
     * unprefixed names and the garvinia_ ones.
     */
    public static final int garvinia_a11y_pk = 2131822222;
    /**
     * "a11y" sorts before "admin" because the digit '1' precedes 'd'. That matches 2131822222 here
     * being lower than 2131822253.
     */
    public static final int garvinia_admin_not_allow_operate_for_talk_room = 2131822253;
    public static final int garvinia_admin_operate_guest_switch_off = 2131822254;
    public static final int garvinia_admin_operate_guest_switch_on = 2131822255;
    public static final int garvinia_anchor_ban_user_card_tip_follow = 2131822296;
    public static final int garvinia_anchor_close_room_to_join_tips = 2131822298;
    public static final int garvinia_anchor_interact_entrance_title = 2131822302;
    public static final int garvinia_anchor_interact_setting = 2131822320;
    public static final int garvinia_anchor_invite_old_version = 2131822321;
    public static final int garvinia_anchor_link_apply_agreed = 2131822323;
    public static final int garvinia_anchor_link_apply_be_cancled_toast = 2131822324;
    public static final int garvinia_anchor_link_apply_join = 2131822325;
    public static final int garvinia_anchor_link_apply_refused = 2131822326;
    public static final int garvinia_anchor_link_apply_to_join_link = 2131822327;
    public static final int garvinia_anchor_link_at_full_strength = 2131822328;
    public static final int garvinia_anchor_link_at_linking = 2131822329;
    public static final int garvinia_anchor_link_at_pk = 2131822330;
    public static final int garvinia_anchor_link_can_not_apply_two_link = 2131822332;
    public static final int garvinia_anchor_link_cancel_apply = 2131822333;
    public static final int garvinia_anchor_link_cancel_invite = 2131822334;
    public static final int garvinia_anchor_link_dialog_apply_link_confirm_message = 2131822336;
    public static final int garvinia_anchor_link_dialog_apply_link_confirm_quit_message = 2131822337;
    public static final int garvinia_anchor_link_dialog_apply_link_confirm_title = 2131822338;
    public static final int garvinia_anchor_link_dialog_cancel_apply_confirm_message = 2131822339;
    /**
     * The extra space before '=' here and on a few later lines doesn't affect the value. The field
     * is still a constant variable like its neighbours.
     */
    public static final int garvinia_anchor_link_dialog_cancel_invite_confirm_message  = 2131822340;
    public static final int garvinia_anchor_link_dialog_confirm_negative_button = 2131822341;
    public static final int garvinia_anchor_link_dialog_confirm_positive_button = 2131822342;
    public static final int garvinia_anchor_link_dialog_fans_number = 2131822343;
    public static final int garvinia_anchor_link_dialog_invite_link_confirm_message = 2131822344;
    public static final int garvinia_anchor_link_dialog_invite_link_confirm_title = 2131822345;
    public static final int garvinia_anchor_link_dialog_quit_link_confirm_message = 2131822346;
    public static final int garvinia_anchor_link_expand_unavailable_followed_anchor = 2131822348;
    public static final int garvinia_anchor_link_has_already_full_can_not_invite = 2131822349;
    public static final int garvinia_anchor_link_info = 2131822350;
    public static final int garvinia_anchor_link_invite_accept = 2131822351;
    public static final int garvinia_anchor_link_invite_agreed = 2131822352;
    public static final int garvinia_anchor_link_invite_be_cancled_toast = 2131822353;
    public static final int garvinia_anchor_link_invite_free_link = 2131822354;
    public static final int garvinia_anchor_link_invite_link = 2131822356;
    public static final int garvinia_anchor_link_invite_refuse_time  = 2131822357;
    public static final int garvinia_anchor_link_invite_refused = 2131822358;
    public static final int garvinia_anchor_link_invite_you_to_join_link = 2131822359;
    public static final int garvinia_anchor_link_item_mysterious = 2131822361;
    public static final int garvinia_anchor_link_others_apply_agreed = 2131822364;
    public static final int garvinia_anchor_link_others_invite_agreed = 2131822365;
    public static final int garvinia_anchor_link_others_leave_link = 2131822366;
    public static final int garvinia_anchor_link_others_leave_link_pk = 2131822367;
    public static final int garvinia_anchor_link_pking = 2131822368;
    public static final int garvinia_anchor_link_setting_title = 2131822374;
    /**
     * sup_four (2131822375) comes before sup_two (2131822377) because 'f' precedes 't'. The
     * numbers say nothing about the quantities in the names.
     */
    public static final int garvinia_anchor_link_sup_four_anchor_link_at_most = 2131822375;
    public static final int garvinia_anchor_link_sup_two_anchor_link_at_most = 2131822377;
    public static final int garvinia_anchor_link_title_follow_anchor = 2131822378;
    public static final int garvinia_anchor_link_title_recommend_anchor = 2131822380;
    public static final int garvinia_anchor_link_unaccept = 2131822381;
    public static final int garvinia_anchor_link_user_list_title = 2131822382;
    public static final int garvinia_anchor_link_user_list_title_when_screen_live = 2131822383;
    public static final int garvinia_anchor_link_window_applying = 2131822384;
    /**
     * window_applying_2 (2131822385) follows window_applying (2131822384): the shorter prefix
     * sorts first, and the two IDs happen to be adjacent.
     */
    public static final int garvinia_anchor_link_window_applying_2  = 2131822385;
    /**
     * change_room_bottom (2131822389) precedes change_room_top (2131822390), since "bottom" <
     * "top". Code that picks one of the pair must name the field, not add one.
     */
    public static final int garvinia_anchor_link_window_change_room_bottom = 2131822389;
    public static final int garvinia_anchor_link_window_change_room_top = 2131822390;
    public static final int garvinia_anchor_link_window_continute_invite = 2131822391;
    public static final int garvinia_anchor_link_window_inviting = 2131822392;
    public static final int garvinia_anchor_link_window_matching = 2131822395;
    public static final int garvinia_anchor_link_window_matching_other_room = 2131822396;
    public static final int garvinia_anchor_link_window_to_be_invited = 2131822400;
    /**
     * Digits sort first again. audio_chat_play_mode_3x3_switch_confrim (2131822463) comes before
     * classic_switch_confrim (2131822465), which comes before switch_cancel (2131822467) and
     * switch_confrim (2131822468).
     */
    public static final int garvinia_audio_chat_play_mode_3x3_switch_confrim = 2131822463;
    public static final int garvinia_audio_chat_play_mode_classic_switch_confrim = 2131822465;
    public static final int garvinia_audio_chat_play_mode_switch_cancel = 2131822467;
    public static final int garvinia_audio_chat_play_mode_switch_confrim = 2131822468;
    public static final int garvinia_audio_room_playing_close_guest_hint = 2131822498;
    /**
     * Final field. Its value, 2131822499, is still below the 2131825327 that started the long
     * initialized block, which again shows that declaration order and numeric order differ.
     */
    public static final int garvinia_audio_room_playing_close_hint = 2131822499;
}
