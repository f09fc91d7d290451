/*
 * Holds int constants that each pair one text-resource name with a fixed numeric identifier, so
 * other code can name a string entry through a checked Java field instead of writing a raw number.
 * The class has no methods and no changing state. Every field is public, static and final, and is
 * set from a hex literal, so each is a compile-time constant that Java copies into any class that
 * reads it. Read from top to bottom, the values rise as the names move through their sort order.
 * Most steps are one, but some neighbours are further apart, so code should reach each entry by
 * its own field and not by adding an offset to another.
 */
package com.bytedance.android.livesdk.chatroom.vs;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies an
 * implicit public no-argument one, but an instance would carry no data because every member is
 * static. Callers read the fields directly as R$string.fieldName. Each value is larger than the
 * one above it, so no two fields share a value. That means any subset of these constants can serve
 * as case labels in one switch statement without a duplicate-label error.
 */
public final class R$string {
    /**
     * The first value, 0x7f111096, is 2131824790 in decimal, which is below 0x80000000, so it is a
     * positive int. The largest value is also below that bound, so every field here is positive
     * and sign handling never comes into play. Because the initializer is a constant expression, a
     * class that reads this field stores the number itself. If the number here changes, those
     * readers keep the old value until they are recompiled too.
     */
    public static final int garvinia_live_dynamic_history_goto_publish_all=0x7f111096;
    public static final int garvinia_live_dynamic_history_hide=0x7f111097;
    /**
     * The suffixes _all and _all_toast make separate fields with values 0x7f111098 and 0x7f111099.
     * Code that wants the toast text has to pick the longer name; the shorter one does not lead to
     * it.
     */
    public static final int garvinia_live_dynamic_history_hide_all=0x7f111098;
    public static final int garvinia_live_dynamic_history_hide_all_toast=0x7f111099;
    public static final int garvinia_live_dynamic_history_highlight=0x7f11109a;
    public static final int garvinia_live_dynamic_history_invisible=0x7f11109b;
    public static final int garvinia_live_dynamic_history_invisible_subtitle=0x7f11109c;
    public static final int garvinia_live_dynamic_history_piece=0x7f11109d;
    public static final int garvinia_live_dynamic_history_record=0x7f11109e;
    public static final int garvinia_live_dynamic_history_record_unpublish=0x7f11109f;
    public static final int garvinia_live_dynamic_history_title=0x7f1110a0;
    public static final int garvinia_live_dynamic_history_view=0x7f1110a1;
    public static final int garvinia_live_dynamic_history_view_count=0x7f1110a2;
    public static final int garvinia_live_dynamic_no_more=0x7f1110a3;
    /**
     * The next field, garvinia_live_emoji_input_hint, is 0x7f1110b1, which is 13 more than this
     * field's 0x7f1110a4. Computing the following entry as this value plus one gives 0x7f1110a5,
     * which no field here holds.
     */
    public static final int garvinia_live_dynamic_unhide=0x7f1110a4;
    public static final int garvinia_live_emoji_input_hint=0x7f1110b1;
    public static final int garvinia_live_empty_fans_group_hint=0x7f1110b2;
    /**
     * Each *_new field sits directly after its base name and is one higher; for example,
     * 0x7f1110b2 is followed by 0x7f1110b3. Both fields stay defined. Moving a caller from one
     * name to the other changes which entry it resolves, and the other name keeps working for any
     * code that still uses it.
     */
    public static final int garvinia_live_empty_fans_group_hint_new=0x7f1110b3;
    public static final int garvinia_live_empty_kick_list_hint=0x7f1110b4;
    public static final int garvinia_live_empty_kick_list_hint_new=0x7f1110b5;
    public static final int garvinia_live_empty_manager_list_hint=0x7f1110b6;
    public static final int garvinia_live_empty_manager_list_hint_new=0x7f1110b7;
    public static final int garvinia_live_empty_result_hint=0x7f1110b8;
    public static final int garvinia_live_empty_setting_hint=0x7f1110b9;
    public static final int garvinia_live_empty_silence_list_hint=0x7f1110ba;
    public static final int garvinia_live_empty_silence_list_hint_new=0x7f1110bb;
    public static final int garvinia_live_end_cheats_tip=0x7f1110bc;
    public static final int garvinia_live_end_cheats_title=0x7f1110bd;
    public static final int garvinia_live_end_contribution_count_label=0x7f1110be;
    public static final int garvinia_live_end_count_down=0x7f1110bf;
    public static final int garvinia_live_end_goto_profile_label=0x7f1110c0;
    public static final int garvinia_live_end_i_want_to_look=0x7f1110c1;
    public static final int garvinia_live_end_label=0x7f1110c2;
    public static final int garvinia_live_end_listen_user_count_label=0x7f1110c3;
    public static final int garvinia_live_end_new_fans_count_label=0x7f1110c4;
    public static final int garvinia_live_end_recommend=0x7f1110c5;
    /**
     * The _no_personal suffix yields its own field: 0x7f1110c6 here, next to 0x7f1110c5 for
     * garvinia_live_end_recommend. A caller that chooses between the two needs to reference each
     * name explicitly, since neither value refers to the other.
     */
    public static final int garvinia_live_end_recommend_no_personal=0x7f1110c6;
    public static final int garvinia_live_end_self_rank=0x7f1110c7;
    public static final int garvinia_live_end_self_rank_new=0x7f1110c8;
    public static final int garvinia_live_end_self_total_scope=0x7f1110c9;
    public static final int garvinia_live_end_ticket_count_label=0x7f1110ca;
    public static final int garvinia_live_end_time=0x7f1110cb;
    public static final int garvinia_live_end_user_count=0x7f1110cc;
    public static final int garvinia_live_end_user_count_new=0x7f1110cd;
    public static final int garvinia_live_end_video=0x7f1110ce;
    public static final int garvinia_live_end_want_watch=0x7f1110cf;
    public static final int garvinia_live_end_watch_user_count_label=0x7f1110d0;
    public static final int garvinia_live_end_watch_user_count_label_media=0x7f1110d1;
    public static final int garvinia_live_enlarge_user_guest_battle_conflict=0x7f1110d2;
    public static final int garvinia_live_enlarge_user_paid_link_conflict=0x7f1110d3;
    public static final int garvinia_live_enter_failed=0x7f1110d4;
    public static final int garvinia_live_explore_dislike=0x7f1110d5;
    public static final int garvinia_live_explore_dislike_toast=0x7f1110d6;
    public static final int garvinia_live_explore_dislike_toast_no_personal=0x7f1110d7;
    public static final int garvinia_live_explore_title=0x7f1110d8;
    public static final int garvinia_live_explore_title_no_personal=0x7f1110d9;
    public static final int garvinia_live_eye_blink_game_hint=0x7f1110da;
    public static final int garvinia_live_fans_club_auto_closing=0x7f1110db;
    public static final int garvinia_live_fans_club_auto_light=0x7f1110dc;
    public static final int garvinia_live_fans_club_auto_light_close=0x7f1110dd;
    /**
     * The name is used exactly as written, including its spelling; a field is matched only by its
     * exact identifier. The open counterpart further down follows the same spelling, with values
     * 0x7f1110de here and 0x7f1110e1 there.
     */
    public static final int garvinia_live_fans_club_auto_light_close_sccess=0x7f1110de;
    public static final int garvinia_live_fans_club_auto_light_list_empty=0x7f1110df;
    public static final int garvinia_live_fans_club_auto_light_open=0x7f1110e0;
    public static final int garvinia_live_fans_club_auto_light_open_sccess=0x7f1110e1;
    public static final int garvinia_live_fans_club_auto_lighting=0x7f1110e2;
    /**
     * Between garvinia_live_fans_club_auto_lighting at 0x7f1110e2 and this field at 0x7f1110e8,
     * the value steps by 6. Within the run that follows, 4_anchor and 4_audience are consecutive
     * at 0x7f1110e8 and 0x7f1110e9.
     */
    public static final int garvinia_live_fans_club_light_4_anchor=0x7f1110e8;
    public static final int garvinia_live_fans_club_light_4_audience=0x7f1110e9;
    public static final int garvinia_live_fans_club_light_service=0x7f1110ea;
    public static final int garvinia_live_fans_club_send_gift_tips=0x7f1110ec;
    public static final int garvinia_live_fans_club_tips=0x7f1110ed;
    public static final int garvinia_live_fans_push_anchor=0x7f1110f0;
    public static final int garvinia_live_fans_rank_list_award_normal=0x7f1110f1;
    public static final int garvinia_live_fans_rank_list_award_top=0x7f1110f2;
    public static final int garvinia_live_fast_gift_cancel=0x7f1110f3;
    /**
     * This value, 0x7f1110fd, is 10 more than garvinia_live_fast_gift_cancel at 0x7f1110f3 just
     * above. The next field, garvinia_live_fast_gift_send, is 0x7f111100, a further 3 higher, so
     * the gaps between neighbours vary.
     */
    public static final int garvinia_live_fast_gift_game_hint=0x7f1110fd;
    public static final int garvinia_live_fast_gift_send=0x7f111100;
    public static final int garvinia_live_fast_gift_send_failed=0x7f111101;
    public static final int garvinia_live_fast_matching=0x7f111102;
    /**
     * The trailing 0 belongs to the name only. The field's value is 0x7f111104, so a digit in an
     * identifier gives no hint of the number stored in it.
     */
    public static final int garvinia_live_feed_count_0=0x7f111104;
    public static final int garvinia_live_feed_people=0x7f111105;
    public static final int garvinia_live_feedback=0x7f111106;
    public static final int garvinia_live_feedback_preview_title=0x7f111107;
    public static final int garvinia_live_feedback_slide_tag=0x7f111108;
    public static final int garvinia_live_feedback_submit=0x7f111109;
    public static final int garvinia_live_feedback_submit_negative_toast=0x7f11110a;
    public static final int garvinia_live_feedback_submit_negative_toast_no_personal=0x7f11110b;
    public static final int garvinia_live_feedback_submit_positive_toast=0x7f11110c;
    public static final int garvinia_live_feedback_title=0x7f11110d;
    public static final int garvinia_live_first_recharge_success=0x7f11110e;
    public static final int garvinia_live_float_quit=0x7f11110f;
    public static final int garvinia_live_flow_text_des=0x7f111110;
    public static final int garvinia_live_flow_text_des_new=0x7f111111;
    public static final int garvinia_live_flow_tip=0x7f111112;
    public static final int garvinia_live_follow_eachother_title=0x7f111113;
    public static final int garvinia_live_follow_failed=0x7f111114;
    public static final int garvinia_live_follow_guide_default_text=0x7f111115;
    public static final int garvinia_live_follow_success=0x7f111116;
    public static final int garvinia_live_folow_me=0x7f111117;
    public static final int garvinia_live_game_cannot_open_dialog_tip=0x7f111119;
    public static final int garvinia_live_game_cannot_start_game_tip=0x7f11111a;
    public static final int garvinia_live_game_penal_live_game_tip=0x7f11111b;
    public static final int garvinia_live_game_quiz_anchor_tip=0x7f11111c;
    public static final int garvinia_live_game_quiz_audience_tip=0x7f11111d;
    public static final int garvinia_live_gesture_magic=0x7f11111e;
    public static final int garvinia_live_get_coupon_direct_reduce=0x7f11111f;
    public static final int garvinia_live_get_coupon_discount=0x7f111120;
    public static final int garvinia_live_get_coupon_fail=0x7f111121;
    public static final int garvinia_live_get_coupon_fail_network=0x7f111122;
    public static final int garvinia_live_get_coupon_full=0x7f111123;
    public static final int garvinia_live_gift=0x7f111124;
    public static final int garvinia_live_gift_game_stop=0x7f111129;
    /**
     * Moving from garvinia_live_gift_game_stop at 0x7f111129 to this field at 0x7f111130 is a step
     * of 7 in hex, even though the last two hex digits look as if they changed from 29 to 30.
     */
    public static final int garvinia_live_gift_setting_tips=0x7f111130;
    public static final int garvinia_live_gift_value=0x7f111132;
    public static final int garvinia_live_gift_vote_guest_battle_conflict=0x7f111134;
    public static final int garvinia_live_go_select=0x7f111135;
    public static final int garvinia_live_group_current_rank=0x7f111136;
    public static final int garvinia_live_guard_charge=0x7f111138;
    /**
     * The _1 and _2 tips hold 0x7f111139 and 0x7f11113a. They happen to sit next to each other,
     * but their values are not 1 and 2. Code that picks a tip by number has to map each number to
     * its named field rather than add the number to a base value.
     */
    public static final int garvinia_live_guard_renew_tip_1=0x7f111139;
    public static final int garvinia_live_guard_renew_tip_2=0x7f11113a;
    public static final int garvinia_live_guard_renew_title=0x7f11113b;
    public static final int garvinia_live_guard_type_special=0x7f11113c;
    public static final int garvinia_live_guest_battle_enlarge_user_conflict=0x7f11113d;
    public static final int garvinia_live_guest_battle_gift_switch_disabled=0x7f11113e;
    public static final int garvinia_live_guest_battle_gift_vote_conflict=0x7f11113f;
    public static final int garvinia_live_guest_battle_paid_link_conflict=0x7f111140;
    public static final int garvinia_live_guest_switch_paid_link_conflict=0x7f111141;
    public static final int garvinia_live_guide_feed_go=0x7f111142;
    public static final int garvinia_live_guide_feed_quit=0x7f111143;
    public static final int garvinia_live_guide_feed_recommend_more_anchor=0x7f111144;
    public static final int garvinia_live_guide_feed_recommend_more_anchor_no_personal=0x7f111145;
    public static final int garvinia_live_guide_feed_title=0x7f111146;
    public static final int garvinia_live_had_get_coupon=0x7f111147;
    public static final int garvinia_live_help_promotion_video=0x7f111148;
    public static final int garvinia_live_history_announce_subscribe_toast=0x7f111149;
    /**
     * Three fields have nearly the same name: no_more_audience is 0x7f11114a, nomore_anchor is
     * 0x7f11114b, and nomore_audience is 0x7f11114c. The underscore puts no_more first because '_'
     * sorts before 'm', and each spelling leads to a different entry.
     */
    public static final int garvinia_live_history_no_more_audience=0x7f11114a;
    public static final int garvinia_live_history_nomore_anchor=0x7f11114b;
    public static final int garvinia_live_history_nomore_audience=0x7f11114c;
    public static final int garvinia_live_history_pull_load_more=0x7f11114d;
    public static final int garvinia_live_holding_room=0x7f11114e;
    public static final int garvinia_live_i_got_it=0x7f111150;
    public static final int garvinia_live_illegal_end_live=0x7f111151;
    public static final int garvinia_live_illegal_exit_room=0x7f111152;
    public static final int garvinia_live_illegal_tip=0x7f111153;
    public static final int garvinia_live_inroom_pk_chiji_tips=0x7f111154;
    public static final int garvinia_live_inroom_pk_tips=0x7f111155;
    public static final int garvinia_live_interact_accept=0x7f111156;
    /**
     * The _backup field at 0x7f111158 comes directly after the ac_dynamic field at 0x7f111157.
     * Both are distinct constants, so a caller that switches between them must name each one.
     */
    public static final int garvinia_live_interact_accept_ac_dynamic=0x7f111157;
    public static final int garvinia_live_interact_accept_ac_dynamic_backup=0x7f111158;
    public static final int garvinia_live_interact_accept_invite_only_follow=0x7f111159;
    public static final int garvinia_live_interact_accept_ready=0x7f11115a;
    public static final int garvinia_live_interact_anchor_enter_background=0x7f11115b;
    public static final int garvinia_live_interact_anchor_kick_out_confirm=0x7f11115c;
    public static final int garvinia_live_interact_anchor_pause_tips_content=0x7f11115e;
    public static final int garvinia_live_interact_another_game=0x7f111163;
    public static final int garvinia_live_interact_apply=0x7f111164;
    public static final int garvinia_live_interact_apply_failed=0x7f111166;
    public static final int garvinia_live_interact_apply_success=0x7f111169;
    public static final int garvinia_live_interact_applying=0x7f11116a;
    public static final int garvinia_live_interact_audio=0x7f11116c;
    public static final int garvinia_live_interact_audio_hint=0x7f11116d;
    public static final int garvinia_live_interact_audio_title=0x7f11116e;
    public static final int garvinia_live_interact_auto_apply_join_failed=0x7f11116f;
    public static final int garvinia_live_interact_battle_invite_another_reject=0x7f111170;
    public static final int garvinia_live_interact_battle_invite_bo1_tip=0x7f111171;
    public static final int garvinia_live_interact_battle_invite_reject=0x7f111172;
    public static final int garvinia_live_interact_battle_invite_tip=0x7f111173;
    public static final int garvinia_live_interact_beauty=0x7f111174;
    public static final int garvinia_live_interact_beauty_pay=0x7f111175;
    public static final int garvinia_live_interact_beauty_pay_hint=0x7f111176;
    public static final int garvinia_live_interact_bid_player_exit_room_confirm=0x7f111177;
    public static final int garvinia_live_interact_bid_player_exit_room_confirm_title=0x7f111178;
    public static final int garvinia_live_interact_bid_watting=0x7f111179;
    public static final int garvinia_live_interact_can_not_clean=0x7f11117a;
    public static final int garvinia_live_interact_can_not_start_match_pk=0x7f11117b;
    public static final int garvinia_live_interact_cancel=0x7f11117c;
    public static final int garvinia_live_interact_cannot_interact_while_pking=0x7f11117e;
    public static final int garvinia_live_interact_cannot_pk_while_interacting=0x7f11117f;
    public static final int garvinia_live_interact_clean=0x7f111180;
    public static final int garvinia_live_interact_clean_dialog_title=0x7f111181;
    public static final int garvinia_live_interact_clean_dialog_title_pking=0x7f111182;
    public static final int garvinia_live_interact_close=0x7f111183;
    public static final int garvinia_live_interact_confirm_end_random_match=0x7f111189;
    public static final int garvinia_live_interact_disconnect=0x7f111191;
    public static final int garvinia_live_interact_drawer_can_not_jump=0x7f111192;
    public static final int garvinia_live_interact_duration=0x7f111193;
    public static final int garvinia_live_interact_duration_price_tips_bidding=0x7f111194;
    public static final int garvinia_live_interact_duration_price_tips_watting=0x7f111195;
    public static final int garvinia_live_interact_fastmatch=0x7f111196;
    public static final int garvinia_live_interact_feedback_login_tip=0x7f111197;
    public static final int garvinia_live_interact_finish=0x7f111198;
    public static final int garvinia_live_interact_finish_count=0x7f111199;
    /**
     * As with the feed count field, the trailing 0 is part of the name. The value is 0x7f11119a,
     * one higher than garvinia_live_interact_finish_count at 0x7f111199.
     */
    public static final int garvinia_live_interact_fire_0=0x7f11119a;
    public static final int garvinia_live_interact_get_list_failed=0x7f11119b;
    public static final int garvinia_live_interact_guest_can_not_jump=0x7f11119c;
    public static final int garvinia_live_interact_guest_can_not_jump_shop=0x7f11119d;
    /**
     * The value jumps from 0x7f11119d on the line above to 0x7f1111a6 here, a step of 9. The next
     * field, 0x7f1111af, is another 9 higher, so a three-field stretch can cover 18 values.
     */
    public static final int garvinia_live_interact_guest_setting=0x7f1111a6;
    public static final int garvinia_live_interact_h5_can_not_jump=0x7f1111af;
    public static final int garvinia_live_interact_in_anchor=0x7f1111b2;
    public static final int garvinia_live_interact_in_pk=0x7f1111b3;
    public static final int garvinia_live_interact_in_progress=0x7f1111b4;
    public static final int garvinia_live_interact_invitation_canceled=0x7f1111b5;
    public static final int garvinia_live_interact_invite=0x7f1111b6;
    public static final int garvinia_live_interact_invite_apply_invitations_only_followed=0x7f1111b7;
    public static final int garvinia_live_interact_invite_apply_pk_invitations=0x7f1111b8;
    public static final int garvinia_live_interact_invite_pk=0x7f1111b9;
    public static final int garvinia_live_interact_invite_ready=0x7f1111ba;
    public static final int garvinia_live_interact_invite_settings=0x7f1111bb;
    public static final int garvinia_live_interact_kick_out=0x7f1111bc;
    public static final int garvinia_live_interact_kicked_out=0x7f1111bd;
    public static final int garvinia_live_interact_leave_interact=0x7f1111c3;
    public static final int garvinia_live_interact_list_empty_anchor=0x7f1111c4;
    public static final int garvinia_live_interact_list_empty_player=0x7f1111c5;
    public static final int garvinia_live_interact_list_kick_out_error=0x7f1111c6;
    public static final int garvinia_live_interact_list_permit_error=0x7f1111c7;
    public static final int garvinia_live_interact_list_silence_error=0x7f1111c8;
    public static final int garvinia_live_interact_list_title=0x7f1111c9;
    public static final int garvinia_live_interact_list_unsilence_error=0x7f1111ca;
    public static final int garvinia_live_interact_loading=0x7f1111cb;
    public static final int garvinia_live_interact_login_tip=0x7f1111cc;
    public static final int garvinia_live_interact_max_limit=0x7f1111cd;
    public static final int garvinia_live_interact_money_not_enough=0x7f1111cf;
    public static final int garvinia_live_interact_normal_title=0x7f1111d0;
    public static final int garvinia_live_interact_off_toast=0x7f1111d1;
    public static final int garvinia_live_interact_open_success=0x7f1111d2;
    public static final int garvinia_live_interact_other_settings=0x7f1111d3;
    public static final int garvinia_live_interact_pair=0x7f1111d4;
    public static final int garvinia_live_interact_pair_tips=0x7f1111d5;
    public static final int garvinia_live_interact_pay=0x7f1111d6;
    /**
     * The _v2 fields fall between their base names: pay_answer 0x7f1111d7, pay_answer_v2
     * 0x7f1111d8, pay_plan 0x7f1111d9, pay_plan_v2 0x7f1111da. The order comes from sorting the
     * names, not from grouping versions together, so a version field is not the base value plus a
     * fixed amount.
     */
    public static final int garvinia_live_interact_pay_answer=0x7f1111d7;
    public static final int garvinia_live_interact_pay_answer_v2=0x7f1111d8;
    public static final int garvinia_live_interact_pay_plan=0x7f1111d9;
    public static final int garvinia_live_interact_pay_plan_v2=0x7f1111da;
    public static final int garvinia_live_interact_penalty_title=0x7f1111db;
    public static final int garvinia_live_interact_pk_about_to_come=0x7f1111dc;
    public static final int garvinia_live_interact_pk_clean_tip=0x7f1111dd;
    public static final int garvinia_live_interact_pk_continuous_win=0x7f1111de;
    public static final int garvinia_live_interact_pk_guest_about_to_come=0x7f1111df;
    public static final int garvinia_live_interact_pk_ing=0x7f1111e0;
    public static final int garvinia_live_interact_pk_inroom=0x7f1111e1;
    public static final int garvinia_live_interact_pk_inroom_show_animation=0x7f1111e2;
    public static final int garvinia_live_interact_pk_invite=0x7f1111e3;
    public static final int garvinia_live_interact_pk_invite_cancel=0x7f1111e4;
    public static final int garvinia_live_interact_pk_invite_turn_on_only_followed=0x7f1111e5;
    /**
     * The lose field holds 0x7f1111e6, while the win field further down holds 0x7f111200, which is
     * 26 higher. Placement follows name order, so the two outcome fields cannot be derived from
     * each other by a constant offset.
     */
    public static final int garvinia_live_interact_pk_lose=0x7f1111e6;
    public static final int garvinia_live_interact_pk_match_auto_tip=0x7f1111e7;
    public static final int garvinia_live_interact_pk_match_count_down_tip=0x7f1111e8;
    public static final int garvinia_live_interact_pk_match_fail=0x7f1111e9;
    public static final int garvinia_live_interact_pk_match_invite=0x7f1111ea;
    public static final int garvinia_live_interact_pk_match_mode_invite=0x7f1111eb;
    public static final int garvinia_live_interact_pk_match_random_auto_open=0x7f1111ec;
    public static final int garvinia_live_interact_pk_match_random_manually_continue=0x7f1111ed;
    public static final int garvinia_live_interact_pk_medal_star=0x7f1111ee;
    public static final int garvinia_live_interact_pk_mvp_others_message=0x7f1111ef;
    public static final int garvinia_live_interact_pk_mvp_self_message=0x7f1111f0;
    public static final int garvinia_live_interact_pk_null=0x7f1111f1;
    public static final int garvinia_live_interact_pk_open_follow=0x7f1111f2;
    public static final int garvinia_live_interact_pk_promotion=0x7f1111f3;
    public static final int garvinia_live_interact_pk_promotion_random_auto=0x7f1111f4;
    public static final int garvinia_live_interact_pk_promotion_random_auto_start=0x7f1111f5;
    public static final int garvinia_live_interact_pk_random=0x7f1111f6;
    public static final int garvinia_live_interact_pk_ranking=0x7f1111f7;
    public static final int garvinia_live_interact_pk_restart_match=0x7f1111f8;
    public static final int garvinia_live_interact_pk_select_time_title=0x7f1111f9;
    public static final int garvinia_live_interact_pk_setting_title=0x7f1111fa;
    /**
     * This field, settings_title at 0x7f1111fb, sits between setting_title at 0x7f1111fa and
     * settings_title_new at 0x7f1111fc. setting_title comes first because '_' sorts before 's'.
     * All three remain separate lookups.
     */
    public static final int garvinia_live_interact_pk_settings_title=0x7f1111fb;
    public static final int garvinia_live_interact_pk_settings_title_new=0x7f1111fc;
    public static final int garvinia_live_interact_pk_steal_tower_tip=0x7f1111fd;
    public static final int garvinia_live_interact_pk_turn_on_steal_tower=0x7f1111fe;
    public static final int garvinia_live_interact_pk_unknown=0x7f1111ff;
    public static final int garvinia_live_interact_pk_win=0x7f111200;
    public static final int garvinia_live_interact_play_mode_tips=0x7f111201;
    public static final int garvinia_live_interact_player_cancel_confirm=0x7f111202;
    public static final int garvinia_live_interact_player_cancel_error=0x7f111203;
    public static final int garvinia_live_interact_player_cancel_sucess=0x7f111204;
    public static final int garvinia_live_interact_player_enter_background=0x7f111205;
    public static final int garvinia_live_interact_player_exit_room_confirm=0x7f111206;
    public static final int garvinia_live_interact_player_leave_confirm=0x7f111207;
    public static final int garvinia_live_interact_player_leave_error=0x7f111208;
    public static final int garvinia_live_interact_promotion_settings=0x7f11120a;
    public static final int garvinia_live_interact_recent_link=0x7f11120b;
    public static final int garvinia_live_interact_refuse=0x7f11120c;
    public static final int garvinia_live_interact_rivals_title=0x7f11120d;
    public static final int garvinia_live_interact_select_user_title=0x7f11120e;
    public static final int garvinia_live_interact_set_host=0x7f11120f;
    /**
     * The setting_0 and setting_80 fields are 0x7f111210 and 0x7f111211. Their suffixes differ by
     * 80 but their values differ by 1, so a numeric suffix cannot be used to compute a field's
     * value.
     */
    public static final int garvinia_live_interact_setting_0=0x7f111210;
    public static final int garvinia_live_interact_setting_80=0x7f111211;
    public static final int garvinia_live_interact_setting_desc=0x7f111212;
    public static final int garvinia_live_interact_setting_title=0x7f111213;
    /**
     * The value 0x7f111215 is 2 above garvinia_live_interact_setting_title at 0x7f111213; the step
     * to the final field after it is 1.
     */
    public static final int garvinia_live_interact_silence_by_anchor=0x7f111215;
    /**
     * This last value, 0x7f111216, is 2131825174 in decimal. Counting both ends, the range from
     * 0x7f111096 to here covers 385 values, and this class declares 290 fields. That leaves 95
     * values in the range that no field here holds, which is why neighbouring fields do not always
     * differ by one.
     */
    public static final int garvinia_live_interact_steal_tower_about_to_time_down=0x7f111216;
}
