package com.ss.android.ugc.aweme.host;

/**
 * Generated table of Android string resource IDs, one static final int per string. Each value
 * follows the 0xPPTTEEEE layout: package byte, type byte, then a 16-bit entry index. For example,
 * 0x7f111926 splits into package 0x7f, type 0x11 and entry 0x1926. Every field here shares the
 * 0x7f11 prefix, so they all sit in the same package and resource type. The class is final and has
 * only constants, so it is never meant to be subclassed or given state.
 */
public final class R$string {
    /**
     * These are compile-time constants, so javac copies the literal into every class that reads
     * them. If a value changes here, any caller compiled against the old value keeps the old
     * number until it is recompiled too. The number is only meaningful alongside the resource
     * table it was generated with. Passing it to a Resources built from a different table can
     * return another string or throw Resources.NotFoundException.
     */
    public static final int garvinia_vs_cache_host_empty_tips=0x7f111926;

    /**
     * Entries are sorted by name, and each value is exactly one more than the one before it. Here
     * 0x7f111926 is followed by 0x7f111927. Adding or removing a name shifts the IDs of every
     * later name by one. So code should refer to these fields by name and never store or compare
     * the raw numbers across builds.
     */
    public static final int garvinia_vs_cache_manage_tips=0x7f111927;

    public static final int garvinia_vs_cache_no_space_error_tips=0x7f111928;

    public static final int garvinia_vs_cache_play=0x7f111929;

    public static final int garvinia_vs_cache_retry=0x7f11192a;

    public static final int garvinia_vs_cache_stop=0x7f11192b;

    public static final int garvinia_vs_cache_title=0x7f11192c;

    public static final int garvinia_vs_cache_video=0x7f11192d;

    public static final int garvinia_vs_cache_waitting=0x7f11192e;

    public static final int garvinia_vs_cache_watch=0x7f11192f;

    public static final int garvinia_vs_cached=0x7f111930;

    public static final int garvinia_vs_cancel_collection=0x7f111931;

    public static final int garvinia_vs_click_jump_to_highlight=0x7f111932;

    public static final int garvinia_vs_collect_cancel_success_toast=0x7f111933;

    public static final int garvinia_vs_collect_success_toast_tip=0x7f111934;

    public static final int garvinia_vs_collection=0x7f111935;

    public static final int garvinia_vs_confirm_quit_room=0x7f111936;

    public static final int garvinia_vs_custom_highlight_tip=0x7f111937;

    public static final int garvinia_vs_damaku_close=0x7f111938;

    public static final int garvinia_vs_damaku_key_filter=0x7f111939;

    public static final int garvinia_vs_damaku_open=0x7f11193a;

    public static final int garvinia_vs_danmaku_color=0x7f11193b;

    public static final int garvinia_vs_danmaku_input_rights_hint=0x7f11193c;

    public static final int garvinia_vs_danmaku_input_widget_hint=0x7f11193d;

    public static final int garvinia_vs_danmaku_off=0x7f11193e;

    public static final int garvinia_vs_danmaku_on=0x7f11193f;

    public static final int garvinia_vs_danmaku_portrait_input_widget_hint=0x7f111940;

    public static final int garvinia_vs_danmaku_rights_join_hint=0x7f111941;

    public static final int garvinia_vs_danmaku_rights_upgrade_hint=0x7f111942;

    public static final int garvinia_vs_danmaku_send_input_hint=0x7f111943;

    public static final int garvinia_vs_dislike_operation=0x7f111944;

    public static final int garvinia_vs_dislike_operation_no_personal=0x7f111945;

    public static final int garvinia_vs_enter_cache_expired=0x7f111946;

    public static final int garvinia_vs_episode_first_showing=0x7f111947;

    public static final int garvinia_vs_episode_live_record=0x7f111948;

    public static final int garvinia_vs_episode_living=0x7f111949;

    public static final int garvinia_vs_episode_record_state_lasted=0x7f11194a;

    public static final int garvinia_vs_fast_play=0x7f11194b;

    public static final int garvinia_vs_first_show_end=0x7f11194c;

    public static final int garvinia_vs_float_window=0x7f11194d;

    public static final int garvinia_vs_float_window_content=0x7f11194e;

    public static final int garvinia_vs_from_cache_net_error=0x7f11194f;

    public static final int garvinia_vs_go_collection=0x7f111950;

    public static final int garvinia_vs_hash_tag=0x7f111951;

    public static final int garvinia_vs_hdr_limited_time=0x7f111952;

    public static final int garvinia_vs_hdr_secondary_hint=0x7f111953;

    /**
     * The HDR success hint is split into _prefix and _postfix strings, and the switch-resolution
     * waiting hint is split the same way further on. Note that postfix sorts before prefix, so the
     * postfix entry has the lower ID. Callers are expected to join the prefix, a value and the
     * postfix themselves, in that order, not in ID order.
     */
    public static final int garvinia_vs_hdr_success_hint_postfix=0x7f111954;

    public static final int garvinia_vs_hdr_success_hint_prefix=0x7f111955;

    public static final int garvinia_vs_highlight=0x7f111956;

    public static final int garvinia_vs_interactive_switch_off=0x7f111957;

    public static final int garvinia_vs_interactive_switch_on=0x7f111958;

    public static final int garvinia_vs_live_degrade_tip=0x7f111959;

    public static final int garvinia_vs_live_switch_quality_success_tip=0x7f11195a;

    public static final int garvinia_vs_loading=0x7f11195b;

    public static final int garvinia_vs_lock=0x7f11195c;

    public static final int garvinia_vs_more_episode=0x7f11195d;

    public static final int garvinia_vs_more_spectacular_tag=0x7f11195e;

    public static final int garvinia_vs_more_spectacular_title=0x7f11195f;

    /**
     * garvinia_vs_only_ta_toast_1 has no _2 in this table. Code that forms the name from a counter
     * finds only index 1.
     */
    public static final int garvinia_vs_only_ta_toast_1=0x7f111960;

    public static final int garvinia_vs_only_watch_active=0x7f111961;

    public static final int garvinia_vs_only_watch_ta=0x7f111962;

    public static final int garvinia_vs_onlyta_segments_dialog_title=0x7f111963;

    public static final int garvinia_vs_operation_error=0x7f111964;

    public static final int garvinia_vs_origin_texture=0x7f111965;

    public static final int garvinia_vs_paid_button_hint=0x7f111966;

    public static final int garvinia_vs_paid_guide=0x7f111967;

    public static final int garvinia_vs_paid_hint=0x7f111968;

    /**
     * garvinia_vs_paid_hint and garvinia_vs_paid_hint_prefix are separate entries with adjacent IDs,
     * 0x7f111968 and 0x7f111969. Swapping them shows the other string without any error.
     */
    public static final int garvinia_vs_paid_hint_prefix=0x7f111969;

    public static final int garvinia_vs_paid_replay=0x7f11196a;

    public static final int garvinia_vs_play_from_history=0x7f11196b;

    public static final int garvinia_vs_play_highlight=0x7f11196c;

    public static final int garvinia_vs_play_start_highlight=0x7f11196d;

    public static final int garvinia_vs_play_tip_in_10_sec=0x7f11196e;

    public static final int garvinia_vs_player_lock_view_pop_content=0x7f11196f;

    public static final int garvinia_vs_player_orientation_guide_pop_content=0x7f111970;

    public static final int garvinia_vs_please_login=0x7f111971;

    public static final int garvinia_vs_projection_screen=0x7f111972;

    public static final int garvinia_vs_request_error_toast=0x7f111973;

    public static final int garvinia_vs_resolution_1080=0x7f111974;

    public static final int garvinia_vs_resolution_degrade_hint=0x7f111975;

    public static final int garvinia_vs_schedule_close=0x7f111976;

    /**
     * The schedule-close toasts have no suffix, then _2 and _3. Code that picks one by number has
     * to map index 1 to the unsuffixed field.
     */
    public static final int garvinia_vs_schedule_close_active_toast=0x7f111977;

    public static final int garvinia_vs_schedule_close_active_toast_2=0x7f111978;

    public static final int garvinia_vs_schedule_close_active_toast_3=0x7f111979;

    public static final int garvinia_vs_schedule_close_disable=0x7f11197a;

    public static final int garvinia_vs_schedule_close_minutes=0x7f11197b;

    public static final int garvinia_vs_schedule_close_until_now=0x7f11197c;

    public static final int garvinia_vs_seek_cancel_button_tip=0x7f11197d;

    public static final int garvinia_vs_seek_cancel_text_tip=0x7f11197e;

    public static final int garvinia_vs_select_episode=0x7f11197f;

    public static final int garvinia_vs_selection=0x7f111980;

    public static final int garvinia_vs_send_gift_title_default=0x7f111981;

    public static final int garvinia_vs_setting=0x7f111982;

    public static final int garvinia_vs_show_center_guide_action=0x7f111983;

    public static final int garvinia_vs_show_center_guide_add_succ=0x7f111984;

    public static final int garvinia_vs_show_center_guide_has_known=0x7f111985;

    public static final int garvinia_vs_slow_hint=0x7f111986;

    public static final int garvinia_vs_switch_resolution_fail=0x7f111987;

    public static final int garvinia_vs_switch_resolution_success=0x7f111988;

    public static final int garvinia_vs_switch_resolution_waiting_postfix=0x7f111989;

    public static final int garvinia_vs_switch_resolution_waiting_prefix=0x7f11198a;

    public static final int garvinia_vs_this_episode_highlight=0x7f11198b;

    public static final int garvinia_vs_title_live=0x7f11198c;

    public static final int garvinia_vs_vertical_projection_screen=0x7f11198d;

    public static final int garvinia_vs_video_playing=0x7f11198e;

    public static final int garvinia_vs_video_scroll_forbid=0x7f11198f;

    public static final int garvinia_vs_video_speed_change=0x7f111990;

    public static final int garvinia_vs_video_speed_normal=0x7f111991;

    public static final int garvinia_vs_vision_title=0x7f111992;

    public static final int garvinia_vs_vote=0x7f111993;

    public static final int garvinia_vs_word=0x7f111994;

    /**
     * Moving from the garvinia_vs_ names to garvinia_waiting_ names does not break the sequence.
     * 0x7f111994 is followed by 0x7f111995, because the order is plain string order of the whole
     * name, not grouped by feature prefix.
     */
    public static final int garvinia_waiting_conduct_text=0x7f111995;

    public static final int garvinia_waiting_exit_confirm_text=0x7f111996;

    public static final int garvinia_waiting_exit_illegal_review_text=0x7f111997;

    public static final int garvinia_waiting_exit_text=0x7f111998;

    public static final int garvinia_waiting_exit_wait_text=0x7f111999;

    public static final int garvinia_waiting_queue_tip_text=0x7f11199a;

    public static final int garvinia_waiting_time_tip_text=0x7f11199b;

    public static final int garvinia_wallet_click_details=0x7f11199c;

    public static final int garvinia_wallet_fire_to_diamond_limit=0x7f11199d;

    public static final int garvinia_wallet_need_to_pay=0x7f11199e;

    public static final int garvinia_wallet_privacy=0x7f11199f;

    public static final int garvinia_wallet_privacy_title=0x7f1119a0;

    public static final int garvinia_wallet_user_honor=0x7f1119a1;

    public static final int garvinia_warm_prompt=0x7f1119a2;

    public static final int garvinia_watch_count=0x7f1119a3;

    public static final int garvinia_web_network_error=0x7f1119a4;

    public static final int garvinia_webview_live_record_uploading=0x7f1119a5;

    public static final int garvinia_webview_live_record_uploading_title=0x7f1119a6;

    public static final int garvinia_webview_save_image=0x7f1119a7;

    public static final int garvinia_webview_save_image_failed=0x7f1119a8;

    public static final int garvinia_webview_save_image_success=0x7f1119a9;

    public static final int garvinia_weibo=0x7f1119aa;

    public static final int garvinia_weibo_client_not_available=0x7f1119ab;

    public static final int garvinia_welfare_name=0x7f1119ac;

    public static final int garvinia_wgame_anchor_invite_bottom_tip=0x7f1119ad;

    public static final int garvinia_wgame_anchor_invite_btn_cancel=0x7f1119ae;

    public static final int garvinia_wgame_anchor_invite_btn_invite_all=0x7f1119af;

    public static final int garvinia_wgame_anchor_invite_profile_invite=0x7f1119b0;

    public static final int garvinia_wgame_anchor_invite_profile_inviting=0x7f1119b1;

    public static final int garvinia_wgame_anchor_invite_top_tip=0x7f1119b2;

    public static final int garvinia_wgame_audience_invite_accept=0x7f1119b3;

    public static final int garvinia_wgame_audience_invite_joining_tip=0x7f1119b4;

    public static final int garvinia_wgame_audience_invite_reject=0x7f1119b5;

    public static final int garvinia_wgame_audience_inviting_tip=0x7f1119b6;

    public static final int garvinia_wgame_audience_inviting_tip_2=0x7f1119b7;

    public static final int garvinia_wgame_audience_lottery_invite_title=0x7f1119b8;

    public static final int garvinia_wgame_authorization_tip_text=0x7f1119b9;

    public static final int garvinia_wgame_cancel_countdown=0x7f1119ba;

    public static final int garvinia_wgame_douyin=0x7f1119bb;

    public static final int garvinia_wgame_douyin_hotsoon=0x7f1119bc;

    public static final int garvinia_wgame_invite_invite_all_dialog_tips=0x7f1119bd;

    public static final int garvinia_wgame_invite_not_finish=0x7f1119be;

    public static final int garvinia_wgame_invite_sent=0x7f1119bf;

    public static final int garvinia_wgame_invite_title=0x7f1119c0;

    public static final int garvinia_wgame_known_countdown=0x7f1119c1;

    public static final int garvinia_wgame_reopen_countdown=0x7f1119c2;

    public static final int garvinia_whats_app_client_not_available=0x7f1119c3;

    public static final int garvinia_win_cash_prize_and_join_us=0x7f1119c4;

    public static final int garvinia_with_draw_method=0x7f1119c5;

    public static final int garvinia_withdraw_dialog_msg=0x7f1119c6;

    public static final int garvinia_withdraw_dialog_no=0x7f1119c7;

    public static final int garvinia_withdraw_dialog_sure=0x7f1119c8;

    public static final int garvinia_withdraw_ensure_associate=0x7f1119c9;

    public static final int garvinia_withdraw_reset_new_identify=0x7f1119ca;

    public static final int garvinia_withdraw_reset_verify_dialog_content=0x7f1119cb;

    public static final int garvinia_withdraw_reset_verify_dialog_title=0x7f1119cc;

    public static final int garvinia_withdraw_share_ticket=0x7f1119cd;

    public static final int garvinia_withdraw_ticket_success=0x7f1119ce;

    public static final int garvinia_x_picker_cancel=0x7f1119cf;

    public static final int garvinia_x_picker_confirm=0x7f1119d0;

    public static final int garvinia_xg_coin_not_enough=0x7f1119d1;

    public static final int garvinia_xg_user_count_default=0x7f1119d2;

    public static final int garvinia_xigua_game_quiz_start=0x7f1119d3;

    public static final int garvinia_xigua_label_back=0x7f1119d4;

    public static final int garvinia_xt_exit_live_follow_guide=0x7f1119d5;

    public static final int garvinia_xt_live_play_close_follow_subtitle=0x7f1119d6;

    public static final int garvinia_yesterday=0x7f1119d7;

    public static final int garvinia_yuan=0x7f1119d8;

    public static final int garvinia_zero_link_guide_dialog_title=0x7f1119d9;

    public static final int garvinia_zero_link_guide_tips=0x7f1119da;

    public static final int garvinia_zhima_no_alipay=0x7f1119db;

    /**
     * The tts_ names come after every garvinia_ name because "tts" sorts after "ttl". The count
     * still continues without a gap, from 0x7f1119db to 0x7f1119dc.
     */
    public static final int tts_comment_login_guide=0x7f1119dc;

    public static final int tts_comment_xiaodu_login_guide=0x7f1119dd;

    public static final int tts_login_alert_collect=0x7f1119de;

    public static final int tts_login_before_follower_and_following_list=0x7f1119df;

    public static final int tts_login_dialog_alert=0x7f1119e0;

    public static final int tts_login_dialog_alert_follow=0x7f1119e1;

    public static final int tts_login_dialog_alert_follow_tab=0x7f1119e2;

    public static final int tts_login_dialog_alert_like=0x7f1119e3;

    public static final int tts_login_dialog_alert_report=0x7f1119e4;

    public static final int tts_login_dialog_alert_user_profile=0x7f1119e5;

    /**
     * Short names such as turn_off, tv and use sit in the same sequence as long prefixed ones.
     * Placement depends only on the name's sort position, so a name's length or prefix says
     * nothing about which range its ID falls in.
     */
    public static final int turn_off=0x7f1119e6;

    public static final int turn_on=0x7f1119e7;

    public static final int tv=0x7f1119e8;

    public static final int tv_episode_select_title=0x7f1119e9;

    public static final int tv_immersive_title_suffix=0x7f1119ea;

    public static final int tv_update_cycle_title=0x7f1119eb;

    public static final int txt_follower_fans_btn_back=0x7f1119ec;

    public static final int txt_phone_login_tips=0x7f1119ed;

    public static final int txt_remove_follower=0x7f1119ee;

    public static final int uicomponent_cancel=0x7f1119ef;

    public static final int uicomponent_confirm=0x7f1119f0;

    public static final int uikit_check_and_retry=0x7f1119f1;

    public static final int uikit_network_error=0x7f1119f2;

    public static final int uikit_retry=0x7f1119f3;

    public static final int uikit_search_empty=0x7f1119f4;

    public static final int uikit_search_empty_desc=0x7f1119f5;

    public static final int uikit_search_login=0x7f1119f6;

    public static final int uikit_search_need_login=0x7f1119f7;

    public static final int uikit_search_need_login_desc=0x7f1119f8;

    public static final int uikit_search_reach_limit=0x7f1119f9;

    /**
     * unBlock sorts between uikit_ and unbind_ here, so the ordering does not treat it as coming
     * before all lowercase names. It also sits apart from user_action_unblock, which has its own
     * ID. The two are separate entries, and passing one where the other is expected shows a
     * different string.
     */
    public static final int unBlock=0x7f1119fa;

    public static final int unbind_fail=0x7f1119fb;

    public static final int unbind_success=0x7f1119fc;

    /**
     * unbind_third_account_1 through _4 have consecutive IDs, 0x7f1119fd through 0x7f111a00. This
     * only holds while no name sorting between them is added. Indexing from _1 by adding an offset
     * therefore breaks as soon as the table is regenerated with a new name in that range.
     */
    public static final int unbind_third_account_1=0x7f1119fd;

    public static final int unbind_third_account_2=0x7f1119fe;

    public static final int unbind_third_account_3=0x7f1119ff;

    /**
     * The low 16 bits carry over from 0x19ff to 0x1a00, and the type byte stays 0x11. Arithmetic
     * on an ID, if any, must work on the full int and not on a single byte. Otherwise an entry
     * past this point looks like it jumped backward.
     */
    public static final int unbind_third_account_4=0x7f111a00;

    public static final int unbind_weibo=0x7f111a01;

    public static final int underage_protection=0x7f111a02;

    public static final int underage_protection_desc=0x7f111a03;

    public static final int undigg_failed=0x7f111a04;

    public static final int unfollow_request_failed=0x7f111a05;

    /**
     * unkonw_city and unkonw_star must stay spelled exactly as declared. R fields are looked up by
     * identifier, and a corrected spelling would be a new name with a different ID.
     */
    public static final int unkonw_city=0x7f111a06;

    public static final int unkonw_star=0x7f111a07;

    public static final int update_already_download_hint=0x7f111a08;

    public static final int update_info=0x7f111a09;

    /**
     * update_official_versoin_desc and its _title sibling must keep their spelling as declared.
     * The generated name has to match the resource name character for character.
     */
    public static final int update_official_versoin_desc=0x7f111a0a;

    public static final int update_official_versoin_title=0x7f111a0b;

    public static final int update_password=0x7f111a0c;

    public static final int update_pwd_hint=0x7f111a0d;

    /**
     * The update_pwd_pwd_ series starts at 2 and runs through 6 with consecutive IDs. Code that
     * builds one of these names at run time, for example through Resources.getIdentifier, gets 0
     * for a suffix outside that range, such as 1 or 7. Resources.getString(0) then throws
     * Resources.NotFoundException.
     */
    public static final int update_pwd_pwd_2=0x7f111a0e;

    public static final int update_pwd_pwd_3=0x7f111a0f;

    public static final int update_pwd_pwd_4=0x7f111a10;

    public static final int update_pwd_pwd_5=0x7f111a11;

    public static final int update_pwd_pwd_6=0x7f111a12;

    public static final int update_text=0x7f111a13;

    public static final int use=0x7f111a14;

    public static final int user=0x7f111a15;

    public static final int user_action_block=0x7f111a16;

    public static final int user_action_blocklist=0x7f111a17;

    public static final int user_action_delete=0x7f111a18;

    public static final int user_action_follow=0x7f111a19;

    public static final int user_action_manage=0x7f111a1a;

    public static final int user_action_report=0x7f111a1b;

    public static final int user_action_unblock=0x7f111a1c;

    public static final int user_action_unfollow=0x7f111a1d;

    public static final int user_cancel=0x7f111a1e;

    /**
     * user_cancle_wx_login and user_cancle_wx_share must also keep their exact spelling. The same
     * applies to user_refuse_wx_login next to them, which is a separate entry.
     */
    public static final int user_cancle_wx_login=0x7f111a1f;

    public static final int user_cancle_wx_share=0x7f111a20;

    public static final int user_collect_prompt=0x7f111a21;

    public static final int user_hide_favorite_list_hint=0x7f111a22;

    public static final int user_like_prompt=0x7f111a23;

    public static final int user_not_login=0x7f111a24;

    public static final int user_protocol=0x7f111a25;

    public static final int user_publish_prompt=0x7f111a26;

    public static final int user_refuse_wx_login=0x7f111a27;

    public static final int user_toast_block=0x7f111a28;

    public static final int user_toast_follow=0x7f111a29;

    public static final int user_toast_has_blocked=0x7f111a2a;

    public static final int user_toast_has_blocking=0x7f111a2b;

    public static final int user_toast_unblock=0x7f111a2c;

    public static final int user_toast_unfollow=0x7f111a2d;

    public static final int variety_show=0x7f111a2e;

    public static final int variety_show_episode_select_title=0x7f111a2f;

    public static final int variety_show_immersive_title_suffix=0x7f111a30;

    public static final int variety_show_update_cycle_title=0x7f111a31;

    public static final int verify_time_out=0x7f111a32;

    public static final int vertical_segment_line=0x7f111a33;

    public static final int via_name=0x7f111a34;

    public static final int video=0x7f111a35;

    public static final int video_delete_and_download_failed=0x7f111a36;

    public static final int video_deleted=0x7f111a37;

    public static final int video_error_time_count_down_suffix_text=0x7f111a38;

    public static final int video_error_title=0x7f111a39;

    public static final int video_error_up_guide_text=0x7f111a3a;

    public static final int video_locked=0x7f111a3b;

    public static final int video_not_wifi_message=0x7f111a3c;

    public static final int video_public=0x7f111a3d;

    public static final int video_report=0x7f111a3e;

    public static final int video_report_hint=0x7f111a3f;

    public static final int video_save_hint=0x7f111a40;

    public static final int video_share_hint=0x7f111a41;

    public static final int video_text_mix_name=0x7f111a42;

    public static final int video_text_mix_updated_to=0x7f111a43;

    public static final int videos=0x7f111a44;

    public static final int visible_to_self=0x7f111a45;

    public static final int visit_website_prompt=0x7f111a46;

    public static final int visitor_count=0x7f111a47;

    public static final int voice_book_autoplay=0x7f111a48;

    public static final int voice_book_clear=0x7f111a49;

    public static final int voice_book_collect=0x7f111a4a;

    public static final int voice_book_comment=0x7f111a4b;

    public static final int voice_book_digg=0x7f111a4c;

    public static final int voice_book_discovery=0x7f111a4d;

    public static final int voice_book_dislike=0x7f111a4e;

    public static final int voice_book_follow=0x7f111a4f;

    public static final int voice_book_game=0x7f111a50;

    public static final int voice_book_hot=0x7f111a51;

    public static final int voice_book_hot_list=0x7f111a52;

    public static final int voice_book_item_collect=0x7f111a53;

    public static final int voice_book_item_live=0x7f111a54;

    public static final int voice_book_item_play=0x7f111a55;

    public static final int voice_book_item_search=0x7f111a56;

    public static final int voice_book_like=0x7f111a57;

    public static final int voice_book_live=0x7f111a58;

    public static final int voice_book_login=0x7f111a59;

    public static final int voice_book_my_product=0x7f111a5a;

    public static final int voice_book_nearby=0x7f111a5b;

    public static final int voice_book_next=0x7f111a5c;

    public static final int voice_book_open_hotspot=0x7f111a5d;

    public static final int voice_book_overall=0x7f111a5e;

    public static final int voice_book_overall_hint=0x7f111a5f;

    public static final int voice_book_page=0x7f111a60;

    public static final int voice_book_page_hint=0x7f111a61;

    public static final int voice_book_play=0x7f111a62;

    public static final int voice_book_previous=0x7f111a63;

    public static final int voice_book_recommend=0x7f111a64;

    public static final int voice_book_refresh=0x7f111a65;

    public static final int voice_book_search=0x7f111a66;

    public static final int voice_book_search_hint=0x7f111a67;

    public static final int voice_book_search_sth=0x7f111a68;

    public static final int voice_book_search_subtitle=0x7f111a69;

    public static final int voice_book_settings=0x7f111a6a;

    public static final int voice_book_switch_follow=0x7f111a6b;

    public static final int voice_book_switch_page=0x7f111a6c;

    public static final int voice_book_title=0x7f111a6d;

    public static final int voice_book_txt_more=0x7f111a6e;

    public static final int voice_book_video=0x7f111a6f;

    public static final int voice_book_video_hint=0x7f111a70;

    public static final int voice_control_response_word=0x7f111a71;

    /**
     * The voice_second_ nearby and next groups each run 1 through 3, with no unsuffixed entry.
     */
    public static final int voice_second_nearby1=0x7f111a72;

    public static final int voice_second_nearby2=0x7f111a73;

    public static final int voice_second_nearby3=0x7f111a74;

    public static final int voice_second_next1=0x7f111a75;

    public static final int voice_second_next2=0x7f111a76;

    public static final int voice_second_next3=0x7f111a77;

    public static final int voice_second_sec_subtitle=0x7f111a78;

    public static final int voice_second_sec_title=0x7f111a79;

    public static final int vote_report_content=0x7f111a7a;

    public static final int w_m_click_restart=0x7f111a7b;

    public static final int w_m_load_failed=0x7f111a7c;

    public static final int w_m_network_bad_check=0x7f111a7d;

    public static final int w_m_retry_later=0x7f111a7e;

    public static final int waiting_time=0x7f111a7f;

    public static final int wallet=0x7f111a80;

    public static final int warning_tip=0x7f111a81;

    public static final int web_test=0x7f111a82;

    public static final int web_view_change_background_color=0x7f111a83;

    public static final int webview_download_fail=0x7f111a84;

    public static final int webview_download_success=0x7f111a85;

    public static final int webview_save_image=0x7f111a86;

    public static final int webview_sdcard_not_available=0x7f111a87;

    public static final int webview_start_download=0x7f111a88;

    public static final int week_star_rank=0x7f111a89;

    public static final int weibo_invite_desc=0x7f111a8a;

    public static final int weibo_unbind_success=0x7f111a8b;

    public static final int weibo_unbinging=0x7f111a8c;

    public static final int who_can_send_message_to_me=0x7f111a8d;

    /**
     * Like every other field, this name is used exactly as it stands, and its value follows the
     * same sorted, consecutive scheme.
     */
    public static final int wolkenrier=0x7f111a8e;

    public static final int work_count=0x7f111a8f;

    public static final int works=0x7f111a90;

    public static final int works_count=0x7f111a91;

    public static final int works_tab=0x7f111a92;

    public static final int wx_auth_fail=0x7f111a93;

    public static final int xggame_game_race_event_subscribe_cancel_toast=0x7f111a94;

    public static final int xggame_game_race_event_subscribe_ignore_toast=0x7f111a95;

    public static final int xggame_game_race_event_subscribe_open_toast=0x7f111a96;

    public static final int xggame_game_race_event_subscribe_success_confirm=0x7f111a97;

    public static final int xggame_game_race_event_subscribe_success_with_toast_open=0x7f111a98;

    public static final int xggame_game_race_event_subscribe_success_without_toast_open=0x7f111a99;

    /**
     * yesterday and garvinia_yesterday are separate entries with different IDs, 0x7f111a9a and
     * 0x7f1119d7. Either can change without affecting the other, and this last field has the
     * highest ID in the table.
     */
    public static final int yesterday=0x7f111a9a;
}
