package com.ss.android.ugc.aweme;

// String resource ids for garvinia gift, guest battle, guide and interact strings.
public final class R$string {

    /**
     * Static final int fields are compile-time constants, so every class that reads one copies the
     * number into itself. A class built against an older copy of this file keeps the old number
     * until it is rebuilt.
     */
    public final static int garvinia_gift_guide_price_2 = 2131823538;
    public final static int garvinia_gift_guide_v2_landscape_hint = 2131823539;
    public final static int garvinia_gift_income_to_coins = 2131823540;
    public final static int garvinia_gift_income_to_coins_action_label = 2131823541;
    public final static int garvinia_gift_join_fans_club_tips = 2131823542;
    public final static int garvinia_gift_label_day_off = 2131823543;
    public final static int garvinia_gift_label_tip_day = 2131823544;
    public final static int garvinia_gift_label_tip_hour = 2131823545;
    public final static int garvinia_gift_label_tip_minute = 2131823546;
    public final static int garvinia_gift_label_tip_second = 2131823547;
    public final static int garvinia_gift_long_click_title = 2131823548;
    public final static int garvinia_gift_message_count = 2131823549;
    public final static int garvinia_gift_not_online_yet = 2131823550;
    public final static int garvinia_gift_offline_hint = 2131823551;
    public final static int garvinia_gift_put_to_packet = 2131823552;
    public final static int garvinia_gift_relay_toast_in_landscape = 2131823553;
    public final static int garvinia_gift_send_to = 2131823554;
    public final static int garvinia_gift_special_gift_user_info = 2131823555;
    public final static int garvinia_gift_tip_clear_screen_msg = 2131823556;
    public final static int garvinia_gift_tip_clear_screen_sure = 2131823557;
    public final static int garvinia_gift_tip_close_cancel = 2131823558;
    public final static int garvinia_gift_tip_close_effect_msg = 2131823559;
    public final static int garvinia_gift_tip_close_effect_sure = 2131823560;
    public final static int garvinia_gift_tip_close_gift_effect = 2131823561;
    public final static int garvinia_gift_tip_open_gift_effect = 2131823562;
    public final static int garvinia_gift_top_bar_noble_text = 2131823563;
    public final static int garvinia_gift_top_bar_noble_text2 = 2131823564;
    public final static int garvinia_gift_top_bar_not_login = 2131823565;
    /**
     * The name field and its number must stay a matching pair. Renaming a field without renaming
     * the resource, or the other way round, leaves callers pointing at a different string or at
     * none.
     */
    public final static int garvinia_gift_top_bar_xt_default_text = 2131823566;
    public final static int garvinia_gift_vibrate_gift = 2131823567;
    public final static int garvinia_gift_vibrate_switch_off = 2131823568;
    public final static int garvinia_gift_vibrate_switch_on = 2131823569;
    public final static int garvinia_give_up = 2131823570;
    public final static int garvinia_giving = 2131823571;
    public final static int garvinia_go = 2131823572;
    public final static int garvinia_go_to_buy_flow = 2131823573;
    /**
     * The _new entry has its own id, one above the older entry. Code that switches between the two
     * must pick the field, because the numbers are not interchangeable.
     */
    public final static int garvinia_go_to_buy_flow_new = 2131823574;
    public final static int garvinia_go_tt = 2131823575;
    public final static int garvinia_go_tt_now = 2131823576;
    public final static int garvinia_goto_live_square = 2131823577;
    public final static int garvinia_goto_live_square_tip = 2131823578;
    public final static int garvinia_goto_verify = 2131823579;
    public final static int garvinia_grab_failure = 2131823580;
    public final static int garvinia_group_live_portrait_toast = 2131823581;
    public final static int garvinia_group_live_room_button_room_ticket = 2131823582;
    public final static int garvinia_group_live_room_button_wave_ticket = 2131823583;
    public final static int garvinia_group_live_room_describe_room_ticket = 2131823584;
    public final static int garvinia_group_live_room_describe_wave_ticket = 2131823585;
    public final static int garvinia_group_live_room_footer = 2131823586;
    public final static int garvinia_group_live_room_send_gift_btn = 2131823587;
    public final static int garvinia_group_live_room_send_text = 2131823588;
    public final static int garvinia_group_live_room_show_more_anchor = 2131823589;
    public final static int garvinia_group_purchase = 2131823590;
    public final static int garvinia_grouplive_gift_send_to_guest = 2131823591;
    public final static int garvinia_grouplive_prop_send_to_guest = 2131823592;
    public final static int garvinia_guest_battle = 2131823593;
    public final static int garvinia_guest_battle_bubble_tips = 2131823594;
    public final static int garvinia_guest_battle_cannot_change_duration = 2131823595;
    public final static int garvinia_guest_battle_cannot_change_setting_toast = 2131823596;
    public final static int garvinia_guest_battle_description = 2131823597;
    public final static int garvinia_guest_battle_disable_theme_change = 2131823598;
    public final static int garvinia_guest_battle_dynamic_window_disable_hint = 2131823599;
    public final static int garvinia_guest_battle_dynamic_window_enable_hint = 2131823600;
    public final static int garvinia_guest_battle_finish_dialog_cancel = 2131823601;
    public final static int garvinia_guest_battle_finish_dialog_prompt = 2131823602;
    public final static int garvinia_guest_battle_finish_game = 2131823603;
    public final static int garvinia_guest_battle_float_window_switch_scene_hint = 2131823604;
    public final static int garvinia_guest_battle_game_finished_toast = 2131823605;
    public final static int garvinia_guest_battle_game_pause_toast = 2131823606;
    public final static int garvinia_guest_battle_game_resume_toast = 2131823607;
    /**
     * The spelling of this name must stay as written. The field name has to match its resource
     * name, so correcting it here alone would break the link between the two.
     */
    public final static int garvinia_guest_battle_in_other_palymode = 2131823608;
    public final static int garvinia_guest_battle_interact_join_battle = 2131823609;
    public final static int garvinia_guest_battle_linker_not_enough_toast = 2131823610;
    public final static int garvinia_guest_battle_nine_window_switch_scene_hint = 2131823611;
    public final static int garvinia_guest_battle_rank_first_label = 2131823612;
    public final static int garvinia_guest_battle_rank_last_label = 2131823613;
    public final static int garvinia_guest_battle_restart_game = 2131823614;
    public final static int garvinia_guest_battle_select_time = 2131823615;
    public final static int garvinia_guest_battle_start_failed_hint = 2131823616;
    public final static int garvinia_guest_battle_start_guest_hint = 2131823617;
    public final static int garvinia_guest_battle_switch_scene_hint = 2131823618;
    public final static int garvinia_guest_block_screen_clear_tips = 2131823619;
    public final static int garvinia_guest_distribute_interact_off_tips = 2131823620;
    public final static int garvinia_guest_distribute_interact_on_tips = 2131823621;
    public final static int garvinia_guest_not_allow_operate_for_talk_room = 2131823622;
    public final static int garvinia_guest_not_support_short_video_tips = 2131823623;
    public final static int garvinia_guide_float_window_cancel = 2131823624;
    public final static int garvinia_guide_float_window_content = 2131823625;
    public final static int garvinia_guide_float_window_ok = 2131823626;
    public final static int garvinia_guide_float_window_tip = 2131823627;
    public final static int garvinia_guide_float_window_title = 2131823628;
    public final static int garvinia_guide_room_quit_content = 2131823629;
    public final static int garvinia_guide_room_quit_ok = 2131823630;
    public final static int garvinia_guide_room_quit_title = 2131823631;
    public final static int garvinia_guide_share_btn1 = 2131823632;
    public final static int garvinia_guide_share_btn2 = 2131823633;
    public final static int garvinia_guide_share_btn3 = 2131823634;
    public final static int garvinia_guide_share_content1 = 2131823635;
    public final static int garvinia_guide_share_content3_max = 2131823636;
    public final static int garvinia_guide_share_success = 2131823637;
    public final static int garvinia_guide_share_title1 = 2131823638;
    public final static int garvinia_guide_to_play_eye_wink = 2131823639;
    public final static int garvinia_has_commerce_group_purchase_business_tip = 2131823640;
    public final static int garvinia_has_followed = 2131823641;
    public final static int garvinia_has_no_douplus_permission = 2131823642;
    public final static int garvinia_has_reserved = 2131823643;
    public final static int garvinia_has_rushed = 2131823644;
    public final static int garvinia_hash_tag = 2131823645;
    public final static int garvinia_headset_dialog_tip = 2131823646;
    public final static int garvinia_helo_inr_balance = 2131823647;
    public final static int garvinia_hiboard_disable_toast = 2131823648;
    public final static int garvinia_hiboard_gift_count_prefix = 2131823649;
    public final static int garvinia_hiboard_gift_prefix = 2131823650;
    public final static int garvinia_hiboard_open_toast = 2131823651;
    public final static int garvinia_hiboard_slidebar_guide = 2131823652;
    public final static int garvinia_hiboard_toolbar_name = 2131823653;
    public final static int garvinia_hide_luckybox_after = 2131823654;
    public final static int garvinia_hide_user_rank_tip = 2131823655;
    public final static int garvinia_hint_banned_talk = 2131823656;
    public final static int garvinia_hint_empty_admin_list = 2131823657;
    public final static int garvinia_hint_empty_admin_list_prompt = 2131823658;
    public final static int garvinia_hint_friend_room_living = 2131823659;
    public final static int garvinia_hint_kick_out = 2131823660;
    public final static int garvinia_hint_kick_to_anchor = 2131823661;
    public final static int garvinia_hint_room_living = 2131823662;
    public final static int garvinia_hint_sticker_custom_edit = 2131823663;
    public final static int garvinia_hint_sticker_streaming_time = 2131823664;
    public final static int garvinia_history_score = 2131823665;
    public final static int garvinia_home_page = 2131823666;
    public final static int garvinia_honor_detail_nabob_text = 2131823667;
    public final static int garvinia_honor_detail_text = 2131823668;
    public final static int garvinia_honor_level_full = 2131823669;
    public final static int garvinia_honor_update_level = 2131823670;
    public final static int garvinia_honor_upgrade_to = 2131823671;
    public final static int garvinia_hotsoon_follow_guide_description = 2131823672;
    public final static int garvinia_hotsoon_wallet_aweme_diamond_desc = 2131823673;
    public final static int garvinia_hybrid_dev_page = 2131823674;
    /**
     * The spelling of this name must stay as written, for the same reason: the field name and the
     * resource name must match.
     */
    public final static int garvinia_hybrid_erro_check_info = 2131823675;
    public final static int garvinia_hybrid_param_info = 2131823676;
    public final static int garvinia_hybrid_url = 2131823677;
    public final static int garvinia_i_know = 2131823678;
    public final static int garvinia_important_tips = 2131823679;
    public final static int garvinia_income_change_balance = 2131823680;
    public final static int garvinia_income_change_balance_new = 2131823681;
    public final static int garvinia_income_more_help_title = 2131823682;
    public final static int garvinia_income_not_enough_exchange = 2131823683;
    public final static int garvinia_income_not_enough_exchange_toast = 2131823684;
    public final static int garvinia_increase_click_widget_tip = 2131823685;
    public final static int garvinia_individual_task_dialog_title = 2131823686;
    public final static int garvinia_individual_task_expire_time = 2131823687;
    public final static int garvinia_individual_task_expired = 2131823688;
    public final static int garvinia_individual_task_load_error = 2131823689;
    public final static int garvinia_individual_task_load_retry = 2131823690;
    public final static int garvinia_individual_watch_task_expire_time = 2131823691;
    /**
     * The _suffix entry is a separate string with its own id, one above its base entry. It is not
     * derived from the base entry at runtime.
     */
    public final static int garvinia_individual_watch_task_expire_time_suffix = 2131823692;
    public final static int garvinia_information_comment = 2131823693;
    /**
     * Each _pre entry sits right after its base entry and has the next id. For example,
     * garvinia_information_comment is 2131823693 and garvinia_information_comment_pre is 2131823694.
     */
    public final static int garvinia_information_comment_pre = 2131823694;
    public final static int garvinia_information_distance = 2131823695;
    public final static int garvinia_information_distance_pre = 2131823696;
    public final static int garvinia_information_enter = 2131823697;
    public final static int garvinia_information_enter_pre = 2131823698;
    public final static int garvinia_information_fans = 2131823699;
    public final static int garvinia_information_popularity = 2131823700;
    public final static int garvinia_information_popularity_pre = 2131823701;
    public final static int garvinia_input_balance = 2131823702;
    public final static int garvinia_input_exchange_tip = 2131823703;
    public final static int garvinia_input_max_counts = 2131823704;
    public final static int garvinia_input_money = 2131823705;
    public final static int garvinia_input_over_num = 2131823706;
    public final static int garvinia_input_position_name_hint = 2131823707;
    public final static int garvinia_input_position_name_placeholder = 2131823708;
    public final static int garvinia_input_recharge_diamond_num = 2131823709;
    public final static int garvinia_input_recharge_money_hint = 2131823710;
    public final static int garvinia_inroom_video_ban_title = 2131823711;
    /**
     * The spelling of this name must stay as written; it follows the resource name, not the nearby
     * interact_ entries. Because it sorts before them, it takes the id just below
     * garvinia_interact_accept_link.
     */
    public final static int garvinia_intearct_pk_activity_sub_title_activity_default = 2131823712;
    public final static int garvinia_interact_accept_link = 2131823713;
    public final static int garvinia_interact_add_reason = 2131823714;
    public final static int garvinia_interact_anchor = 2131823715;
    public final static int garvinia_interact_anchor_close_camera = 2131823716;
    public final static int garvinia_interact_anchor_container_anchor = 2131823717;
    public final static int garvinia_interact_anchor_container_anchor_with_activity_tab = 2131823718;
    public final static int garvinia_interact_anchor_container_pk = 2131823719;
    public final static int garvinia_interact_anchor_container_pk_with_activity_tab = 2131823720;
    public final static int garvinia_interact_anchor_invite_camera = 2131823721;
    public final static int garvinia_interact_anchor_link_banned_title = 2131823722;
    public final static int garvinia_interact_anchor_link_cancel_random_match_finish = 2131823723;
    public final static int garvinia_interact_anchor_link_cancel_random_match_message = 2131823724;
    public final static int garvinia_interact_anchor_link_cancel_random_match_quit = 2131823725;
    public final static int garvinia_interact_anchor_link_cancel_random_match_wait = 2131823726;
    public final static int garvinia_interact_anchor_link_convert_to_random_match_cancel = 2131823727;
    public final static int garvinia_interact_anchor_link_convert_to_random_match_confirm = 2131823728;
    public final static int garvinia_interact_anchor_link_convert_to_random_match_msg = 2131823729;
    public final static int garvinia_interact_anchor_link_dialog_random_action_hint = 2131823730;
    public final static int garvinia_interact_anchor_link_dialog_random_button_hint = 2131823731;
    public final static int garvinia_interact_anchor_link_dialog_random_button_n_mins = 2131823732;
    public final static int garvinia_interact_anchor_link_dialog_random_button_out_activity_time_toast = 2131823733;
    public final static int garvinia_interact_anchor_link_dialog_random_button_wait_hint = 2131823734;
    public final static int garvinia_interact_anchor_link_dialog_random_normal_hint1 = 2131823735;
    public final static int garvinia_interact_anchor_link_dialog_random_normal_hint2 = 2131823736;
    public final static int garvinia_interact_anchor_link_dialog_random_tip = 2131823737;
    public final static int garvinia_interact_anchor_link_fate_random_link_auto_open_send_gift_switch = 2131823738;
    public final static int garvinia_interact_anchor_link_fate_random_link_nickname_anchor = 2131823739;
    public final static int garvinia_interact_anchor_link_fate_random_link_nickname_audience = 2131823740;
    public final static int garvinia_interact_anchor_link_finish_random_match_message = 2131823741;
    public final static int garvinia_interact_anchor_link_has_muted_xxx_anchor = 2131823742;
    public final static int garvinia_interact_anchor_link_has_muted_xxx_audience = 2131823743;
    public final static int garvinia_interact_anchor_link_random_be_cut_short = 2131823744;
    public final static int garvinia_interact_anchor_link_random_finish_dialog_cancel = 2131823745;
    public final static int garvinia_interact_anchor_link_random_finish_dialog_finish = 2131823746;
    public final static int garvinia_interact_anchor_link_random_finish_dialog_title = 2131823747;
    public final static int garvinia_interact_anchor_link_random_match_dialog_cancel = 2131823748;
    public final static int garvinia_interact_anchor_link_random_match_dialog_sub_title_waited = 2131823749;
    public final static int garvinia_interact_anchor_link_random_match_dialog_sub_title_waiting = 2131823750;
    public final static int garvinia_interact_anchor_link_random_match_failed = 2131823751;
    public final static int garvinia_interact_anchor_link_random_match_title = 2131823752;
    public final static int garvinia_interact_anchor_link_random_rematch_view_cancel = 2131823753;
    public final static int garvinia_interact_anchor_link_random_rematch_view_finish = 2131823754;
    public final static int garvinia_interact_anchor_link_random_rematch_view_matching_title = 2131823755;
    public final static int garvinia_interact_anchor_link_random_rematch_view_rematch = 2131823756;
    public final static int garvinia_interact_anchor_link_random_rematch_view_waiting_title = 2131823757;
    public final static int garvinia_interact_anchor_mute = 2131823758;
    public final static int garvinia_interact_anchor_mute_other = 2131823759;
    public final static int garvinia_interact_anchor_open_camera = 2131823760;
    public final static int garvinia_interact_anchor_start_pk = 2131823761;
    public final static int garvinia_interact_anchor_start_pk_failed_for_applying = 2131823762;
    public final static int garvinia_interact_anchor_start_pk_failed_for_inviting = 2131823763;
    /**
     * The _v2 entry gets the id after the failure strings, not the one right after
     * garvinia_interact_anchor_start_pk, because the ordering goes by the full name.
     */
    public final static int garvinia_interact_anchor_start_pk_v2 = 2131823764;
    public final static int garvinia_interact_anchor_wait_start_pk = 2131823765;
    public final static int garvinia_interact_apply_again = 2131823766;
    public final static int garvinia_interact_apply_canceled = 2131823767;
    public final static int garvinia_interact_apply_link = 2131823768;
    public final static int garvinia_interact_audience = 2131823769;
    public final static int garvinia_interact_audience_accept = 2131823770;
    public final static int garvinia_interact_audience_accepted = 2131823771;
    public final static int garvinia_interact_audience_alert_setting = 2131823772;
    /**
     * Both alert_setting and alert_settings exist, with consecutive ids. Dropping the trailing s
     * in a caller still compiles but shows the other string.
     */
    public final static int garvinia_interact_audience_alert_settings = 2131823773;
    public final static int garvinia_interact_audience_all = 2131823774;
    public final static int garvinia_interact_audience_anchor_alert = 2131823775;
    public final static int garvinia_interact_audience_anchor_reject = 2131823776;
    public final static int garvinia_interact_audience_anchor_tips = 2131823777;
    public final static int garvinia_interact_audience_application_reason_necessary = 2131823778;
    public final static int garvinia_interact_audience_application_reason_setting = 2131823779;
    public final static int garvinia_interact_audience_application_reason_unnecessary = 2131823780;
    public final static int garvinia_interact_audience_application_reason_with_template = 2131823781;
    public final static int garvinia_interact_audience_application_reason_without_template = 2131823782;
    public final static int garvinia_interact_audience_apply = 2131823783;
    public final static int garvinia_interact_audience_apply_wait = 2131823784;
    public final static int garvinia_interact_audience_audio_open = 2131823785;
    public final static int garvinia_interact_audience_be_really_cancel_apply = 2131823786;
    public final static int garvinia_interact_audience_cancel_apply = 2131823787;
    public final static int garvinia_interact_audience_cant_unsilence_hint = 2131823788;
    public final static int garvinia_interact_audience_close_confirm = 2131823789;
    public final static int garvinia_interact_audience_empty_tips = 2131823790;
    public final static int garvinia_interact_audience_focus = 2131823791;
    public final static int garvinia_interact_audience_guest_setting = 2131823792;
    public final static int garvinia_interact_audience_guest_tips = 2131823793;
    public final static int garvinia_interact_audience_has_apply = 2131823794;
    public final static int garvinia_interact_audience_has_apply_and_count = 2131823795;
    public final static int garvinia_interact_audience_has_apply_and_wait = 2131823796;
    public final static int garvinia_interact_audience_idl = 2131823797;
    public final static int garvinia_interact_audience_idl_tips = 2131823798;
    public final static int garvinia_interact_audience_kicked = 2131823799;
    public final static int garvinia_interact_audience_link_assess_text = 2131823800;
    public final static int garvinia_interact_audience_link_bid_link = 2131823801;
    public final static int garvinia_interact_audience_link_bid_linking = 2131823802;
    public final static int garvinia_interact_audience_link_bid_linking_end = 2131823803;
    public final static int garvinia_interact_audience_link_bidding = 2131823804;
    public final static int garvinia_interact_audience_link_bidding_desc = 2131823805;
    public final static int garvinia_interact_audience_link_bidding_finished_desc = 2131823806;
    public final static int garvinia_interact_audience_link_close_bid_link = 2131823807;
    public final static int garvinia_interact_audience_link_close_bidding_message = 2131823808;
    public final static int garvinia_interact_audience_link_close_bidding_title = 2131823809;
    public final static int garvinia_interact_audience_link_currency = 2131823810;
    public final static int garvinia_interact_audience_link_history_bill = 2131823811;
    public final static int garvinia_interact_audience_link_payment_bidding_abort_confirm = 2131823812;
    public final static int garvinia_interact_audience_link_payment_bidding_abort_title = 2131823813;
    public final static int garvinia_interact_audience_link_payment_bidding_mode = 2131823814;
    public final static int garvinia_interact_audience_link_payment_bidding_start = 2131823815;
    public final static int garvinia_interact_audience_link_payment_bidding_stop = 2131823816;
    public final static int garvinia_interact_audience_link_payment_comm_mode = 2131823817;
    public final static int garvinia_interact_audience_link_payment_guest_bidding = 2131823818;
    public final static int garvinia_interact_audience_link_payment_guest_linking = 2131823819;
    public final static int garvinia_interact_audience_link_payment_guest_liquidation = 2131823820;
    public final static int garvinia_interact_audience_link_payment_mode = 2131823821;
    public final static int garvinia_interact_audience_link_payment_paid_count = 2131823822;
    public final static int garvinia_interact_audience_link_payment_waiting_to_open = 2131823823;
    public final static int garvinia_interact_audience_link_terminate_bidding_cancel = 2131823824;
    public final static int garvinia_interact_audience_link_terminate_bidding_confirm = 2131823825;
    public final static int garvinia_interact_audience_link_terminate_bidding_message = 2131823826;
    public final static int garvinia_interact_audience_link_terminate_bidding_title = 2131823827;
    public final static int garvinia_interact_audience_no_apply = 2131823828;
    public final static int garvinia_interact_audience_no_pk = 2131823829;
    public final static int garvinia_interact_audience_only_fans = 2131823830;
    public final static int garvinia_interact_audience_only_fans_club = 2131823831;
    public final static int garvinia_interact_audience_open = 2131823832;
    public final static int garvinia_interact_audience_payment = 2131823833;
    public final static int garvinia_interact_audience_pk_alert = 2131823834;
    public final static int garvinia_interact_audience_pk_reject = 2131823835;
    public final static int garvinia_interact_audience_setting_only_invite = 2131823836;
    public final static int garvinia_interact_audience_setting_title = 2131823837;
    public final static int garvinia_interact_audience_setting_title_new = 2131823838;
    public final static int garvinia_interact_audience_toast_already_online = 2131823839;
    /**
     * This is the last field. A name sorting after it would take 2131823841, and every id from
     * there on would move with it.
     */
    public final static int garvinia_interact_audience_video_open = 2131823840;
}
