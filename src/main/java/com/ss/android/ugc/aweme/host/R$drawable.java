/*
 * Maps each drawable name to a fixed int resource ID that Android code passes to calls such as
 * Resources.getDrawable or ImageView.setImageResource to load that asset. Every value has the same
 * top byte 0x7f and the same type byte 0x08, so constants differ only in their low 16 bits, the
 * entry index. Within each of the two runs of constants, the index rises by exactly one from each
 * constant to the next. The class holds no state and runs no code. Each field is a compile-time
 * constant, so javac copies its number into any class that reads it, and that class keeps the old
 * number until it is recompiled.
 */
package com.ss.android.ugc.aweme.host;

// Static int constants holding drawable resource IDs for the garvinia_bg_* and related assets.
public final class R$drawable {
    /**
     * Worked decode of the first value. 0x7f0806b6 splits into package byte 0x7f, type byte 0x08
     * and entry index 0x06b6, which is 1718 in decimal. Read as a signed Java int, the whole value
     * is 2131232438. It stays positive because the high bit of the top byte 0x7f is clear.
     */
    public static final int garvinia_bg_pk_start_consecutive_victory=0x7f0806b6;

    /**
     * In this run, names are ordered by character code, and the indices follow that order.
     * pk_start_consecutive_victory and pk_switch_alpha first differ after pk_s, where 't' ranks
     * below 'w', so this entry holds 0x06b7, one above the previous one.
     */
    public static final int garvinia_bg_pk_switch_alpha=0x7f0806b7;

    public static final int garvinia_bg_pk_widget=0x7f0806b8;

    /**
     * pklist_recommend_reason follows every pk_ name because the underscore (0x5F) ranks below 'l'
     * (0x6C). It comes before player_click_to_retry because 'k' ranks below 'l' in pk/pl. Its
     * index, 0x06b9, keeps the one-step climb.
     */
    public static final int garvinia_bg_pklist_recommend_reason=0x7f0806b9;

    /**
     * Each field is static final with a literal initializer, which makes it a constant expression.
     * It can therefore serve as a case label in a switch over drawable IDs, as well as being
     * passed wherever an int resource ID is expected.
     */
    public static final int garvinia_bg_player_click_to_retry=0x7f0806ba;

    public static final int garvinia_bg_popup_body=0x7f0806bb;

    /**
     * popup_interact_apply (0x06bc) comes directly before popup_interact_apply_triangle (0x06bd).
     * A name that is a prefix of another always ranks below it, so the shorter name takes the
     * lower index.
     */
    public static final int garvinia_bg_popup_interact_apply=0x7f0806bc;

    public static final int garvinia_bg_popup_interact_apply_triangle=0x7f0806bd;

    public static final int garvinia_bg_popup_open_buff=0x7f0806be;

    public static final int garvinia_bg_poster_title=0x7f0806bf;

    public static final int garvinia_bg_prelive_setting=0x7f0806c0;

    public static final int garvinia_bg_prelive_setting_without_radius=0x7f0806c1;

    public static final int garvinia_bg_preview_choose_song=0x7f0806c2;

    public static final int garvinia_bg_profile_an_see_self_fans_tag=0x7f0806c3;

    public static final int garvinia_bg_profile_an_see_self_income_tag=0x7f0806c4;

    public static final int garvinia_bg_profile_anchor_follow=0x7f0806c5;

    public static final int garvinia_bg_profile_anchor_followed=0x7f0806c6;

    public static final int garvinia_bg_profile_anchor_see_fans=0x7f0806c7;

    public static final int garvinia_bg_profile_button=0x7f0806c8;

    /**
     * The pressed background is its own entry at 0x06c9, one above the plain profile_button at
     * 0x06c8. Neither ID is derived from the other, so code that swaps backgrounds on touch has to
     * name both constants.
     */
    public static final int garvinia_bg_profile_button_pressed=0x7f0806c9;

    public static final int garvinia_bg_profile_head_living=0x7f0806ca;

    public static final int garvinia_bg_profile_light_gray_bg_color=0x7f0806cb;

    public static final int garvinia_bg_profile_light_gray_bg_color_white=0x7f0806cc;

    public static final int garvinia_bg_profile_tag_rank_color=0x7f0806cd;

    public static final int garvinia_bg_profile_top_1_contributer=0x7f0806ce;

    /**
     * The three top-contributor backgrounds hold consecutive IDs 0x06ce, 0x06cf and 0x06d0. The
     * digit in each name is only text. For this trio, however, the first ID plus rank minus one
     * gives the right value: 0x7f0806ce + 3 - 1 = 0x7f0806d0.
     */
    public static final int garvinia_bg_profile_top_2_contributer=0x7f0806cf;

    public static final int garvinia_bg_profile_top_3_contributer=0x7f0806d0;

    public static final int garvinia_bg_progress_drawable=0x7f0806d1;

    public static final int garvinia_bg_promotion_status=0x7f0806d2;

    /**
     * The dark and light close indicators sit at 0x06d3 and 0x06d4 because 'd' ranks below 'l'.
     * The two variants are separate entries, so picking a theme means choosing between two
     * distinct constants.
     */
    public static final int garvinia_bg_pull_down_close_indicator_dark=0x7f0806d3;

    public static final int garvinia_bg_pull_down_close_indicator_light=0x7f0806d4;

    public static final int garvinia_bg_quick_comment_item=0x7f0806d5;

    /**
     * guest_empty at 0x06d6 and guest_empty_large at 0x06d7 follow the prefix rule. The size
     * variant is a separate drawable with its own ID, not a scaled form of this one.
     */
    public static final int garvinia_bg_radio_interact_guest_empty=0x7f0806d6;

    public static final int garvinia_bg_radio_interact_guest_empty_large=0x7f0806d7;

    public static final int garvinia_bg_radio_rhythm_item=0x7f0806d8;

    public static final int garvinia_bg_random_pk_alpha=0x7f0806d9;

    public static final int garvinia_bg_random_pk_list_cancel_available=0x7f0806da;

    public static final int garvinia_bg_random_view_emoji_no_followed=0x7f0806db;

    public static final int garvinia_bg_rank_entrance=0x7f0806dc;

    public static final int garvinia_bg_real_ticket=0x7f0806dd;

    /**
     * Every recharge deal background comes as a plain entry and a _black entry, here 0x06de and
     * 0x06df. The same pairing repeats for selector at 0x06e0/0x06e1 and for unselected_item at
     * 0x06e2/0x06e3, so each _black ID is its plain ID plus one.
     */
    public static final int garvinia_bg_recharge_deal_selected_item=0x7f0806de;

    public static final int garvinia_bg_recharge_deal_selected_item_black=0x7f0806df;

    public static final int garvinia_bg_recharge_deal_selector=0x7f0806e0;

    public static final int garvinia_bg_recharge_deal_selector_black=0x7f0806e1;

    public static final int garvinia_bg_recharge_deal_unselected_item=0x7f0806e2;

    public static final int garvinia_bg_recharge_deal_unselected_item_black=0x7f0806e3;

    public static final int garvinia_bg_recharge_dialog_pay_button=0x7f0806e4;

    /**
     * dialog_v2 (0x06e5) and dialog_v2_black (0x06e6) follow the same one-apart pairing. The plain
     * recharge_dialog_pay_button sits just below them at 0x06e4 because 'p' ranks below 'v'.
     */
    public static final int garvinia_bg_recharge_dialog_v2=0x7f0806e5;

    public static final int garvinia_bg_recharge_dialog_v2_black=0x7f0806e6;

    public static final int garvinia_bg_recharge_hint=0x7f0806e7;

    /**
     * hint_c and item_c are entries of their own. hint is 0x06e7 and hint_c is 0x06e8, one above
     * it, and item_c follows at 0x06e9. The suffix _c does not alter any value arithmetically.
     */
    public static final int garvinia_bg_recharge_hint_c=0x7f0806e8;

    public static final int garvinia_bg_recharge_item_c=0x7f0806e9;

    public static final int garvinia_bg_recharge_rebate_toast=0x7f0806ea;

    public static final int garvinia_bg_recharge_selected_item=0x7f0806eb;

    public static final int garvinia_bg_recharge_strategy=0x7f0806ec;

    public static final int garvinia_bg_recharge_top_right_desc=0x7f0806ed;

    public static final int garvinia_bg_recharge_unselected_item=0x7f0806ee;

    public static final int garvinia_bg_recommend_live_feed_item=0x7f0806ef;

    public static final int garvinia_bg_record_publish_tips=0x7f0806f0;

    public static final int garvinia_bg_record_tips=0x7f0806f1;

    public static final int garvinia_bg_record_user_info=0x7f0806f2;

    /**
     * rectangle_s1_50 falls between record_user_info and red_envelope_avatar. At the fifth letter,
     * recor/recta, 'o' ranks below 't', and in rec/red 'c' ranks below 'd'. That places it at
     * 0x7f0806f3, between 0x06f2 and 0x06f4.
     */
    public static final int garvinia_bg_rectangle_s1_50=0x7f0806f3;

    public static final int garvinia_bg_red_envelope_avatar=0x7f0806f4;

    public static final int garvinia_bg_red_envelope_avatar_follow=0x7f0806f5;

    public static final int garvinia_bg_red_envelope_btn_send=0x7f0806f6;

    public static final int garvinia_bg_red_envelope_check_box=0x7f0806f7;

    public static final int garvinia_bg_red_envelope_open=0x7f0806f8;

    public static final int garvinia_bg_red_envelope_progress_bg=0x7f0806f9;

    public static final int garvinia_bg_red_envelope_rush_confirm_bottom=0x7f0806fa;

    public static final int garvinia_bg_red_envelope_rush_description=0x7f0806fb;

    public static final int garvinia_bg_red_envelope_rush_state_btm=0x7f0806fc;

    /**
     * rushed_list follows rush_state_btm. After the shared letters rush, the underscore (0x5F)
     * ranks below 'e' (0x65), so every rush_ name comes before rushed_list, which holds 0x06fd.
     */
    public static final int garvinia_bg_red_envelope_rushed_list=0x7f0806fd;

    public static final int garvinia_bg_red_envelope_see_others=0x7f0806fe;

    public static final int garvinia_bg_red_envelope_send_description=0x7f0806ff;

    public static final int garvinia_bg_red_envelope_send_item=0x7f080700;

    /**
     * Here the low 16 bits roll over from 0x06ff to 0x0700, one past
     * garvinia_bg_red_envelope_send_item, while the package and type bytes stay the same.
     */
    public static final int garvinia_bg_red_point=0x7f080701;

    /**
     * regular_banner_collapse_default holds 0x0702. Its name starts with reg, which ranks after
     * red because 'g' is above 'd', and before the relevant_ names that follow because 'g' is
     * below 'l'.
     */
    public static final int garvinia_bg_regular_banner_collapse_default=0x7f080702;

    public static final int garvinia_bg_relevant_live_holder=0x7f080703;

    public static final int garvinia_bg_relevant_live_watch_btn=0x7f080704;

    public static final int garvinia_bg_relevant_room_widget=0x7f080705;

    public static final int garvinia_bg_rematch_anchor=0x7f080706;

    public static final int garvinia_bg_rematch_btn_finish=0x7f080707;

    public static final int garvinia_bg_rematch_btn_match=0x7f080708;

    public static final int garvinia_bg_rematch_guest_bg=0x7f080709;

    public static final int garvinia_bg_resolution_item=0x7f08070a;

    public static final int garvinia_bg_room_action_message=0x7f08070b;

    public static final int garvinia_bg_room_center_dialog=0x7f08070c;

    public static final int garvinia_bg_room_center_dialog_btn=0x7f08070d;

    public static final int garvinia_bg_room_center_dialog_btn_bottom=0x7f08070e;

    public static final int garvinia_bg_room_center_dialog_btn_left=0x7f08070f;

    public static final int garvinia_bg_room_center_dialog_btn_right=0x7f080710;

    public static final int garvinia_bg_room_center_dialog_btn_top=0x7f080711;

    public static final int garvinia_bg_room_center_dialog_round_btn=0x7f080712;

    public static final int garvinia_bg_room_center_prompt_btn=0x7f080713;

    public static final int garvinia_bg_room_center_prompt_dialog_btn_left=0x7f080714;

    public static final int garvinia_bg_room_center_prompt_dialog_btn_right=0x7f080715;

    public static final int garvinia_bg_room_notice_block_dialog=0x7f080716;

    public static final int garvinia_bg_room_notice_dialog=0x7f080717;

    public static final int garvinia_bg_room_prompt_dialog=0x7f080718;

    public static final int garvinia_bg_room_push_notify_message_arrow=0x7f080719;

    public static final int garvinia_bg_room_push_notify_message_v2=0x7f08071a;

    public static final int garvinia_bg_room_push_notify_message_v3=0x7f08071b;

    public static final int garvinia_bg_room_quit_dialog=0x7f08071c;

    public static final int garvinia_bg_room_quit_img=0x7f08071d;

    public static final int garvinia_bg_room_review_confirm_dialog_btn_left=0x7f08071e;

    public static final int garvinia_bg_room_review_confirm_dialog_btn_right=0x7f08071f;

    public static final int garvinia_bg_room_review_dialog_btn=0x7f080720;

    public static final int garvinia_bg_room_review_dialog_btn_left=0x7f080721;

    public static final int garvinia_bg_room_review_dialog_btn_right=0x7f080722;

    /**
     * round8_color_161823 precedes round_item even though both start with round. The digit '8'
     * (0x38) ranks below the underscore (0x5F), so this name holds 0x0723 and round_item holds
     * 0x0724. The trailing digits are part of the name and never feed into the value.
     */
    public static final int garvinia_bg_round8_color_161823=0x7f080723;

    public static final int garvinia_bg_round_item=0x7f080724;

    public static final int garvinia_bg_round_new_style_pv_indicator=0x7f080725;

    public static final int garvinia_bg_round_new_style_uv_indicator=0x7f080726;

    public static final int garvinia_bg_round_user_count=0x7f080727;

    public static final int garvinia_bg_screen_chat_img_selected=0x7f080728;

    public static final int garvinia_bg_screen_live_link_cancel_btn=0x7f080729;

    public static final int garvinia_bg_screen_live_link_cancel_dialog=0x7f08072a;

    public static final int garvinia_bg_screen_live_link_confirm_btn=0x7f08072b;

    public static final int garvinia_bg_screen_tab=0x7f08072c;

    public static final int garvinia_bg_selector_action_btn_gift=0x7f08072d;

    public static final int garvinia_bg_send_gift_button=0x7f08072e;

    public static final int garvinia_bg_send_gift_to_broadcaster=0x7f08072f;

    public static final int garvinia_bg_send_red_envelope_content=0x7f080730;

    public static final int garvinia_bg_share_black=0x7f080731;

    public static final int garvinia_bg_share_guide=0x7f080732;

    public static final int garvinia_bg_share_guide_btn=0x7f080733;

    public static final int garvinia_bg_share_ticket=0x7f080734;

    public static final int garvinia_bg_share_ticket_shadow=0x7f080735;

    public static final int garvinia_bg_short_video_item_short_video=0x7f080736;

    public static final int garvinia_bg_short_video_item_video_info_content=0x7f080737;

    public static final int garvinia_bg_short_video_item_video_info_top_bar=0x7f080738;

    public static final int garvinia_bg_short_video_linker_add=0x7f080739;

    public static final int garvinia_bg_short_video_linker_list=0x7f08073a;

    public static final int garvinia_bg_show_list_card_animation=0x7f08073b;

    public static final int garvinia_bg_simple_share_picture_dialog=0x7f08073c;

    public static final int garvinia_bg_sing_hot_view_bg_normal=0x7f08073d;

    public static final int garvinia_bg_small_illegal_dialog_layout=0x7f08073e;

    public static final int garvinia_bg_small_white_dot=0x7f08073f;

    public static final int garvinia_bg_solid_gray_brand_stroke_corner2=0x7f080740;

    public static final int garvinia_bg_solid_grey6_corner2=0x7f080741;

    public static final int garvinia_bg_solid_grey_corner4=0x7f080742;

    public static final int garvinia_bg_special_code=0x7f080743;

    public static final int garvinia_bg_spilt_gift_tray_goup_body=0x7f080744;

    public static final int garvinia_bg_star_popup_body=0x7f080745;

    public static final int garvinia_bg_start_live_beauty=0x7f080746;

    public static final int garvinia_bg_start_live_goods=0x7f080747;

    public static final int garvinia_bg_stateful_negative_btn=0x7f080748;

    public static final int garvinia_bg_stateful_positive_btn=0x7f080749;

    public static final int garvinia_bg_steal_tower_tip=0x7f08074a;

    public static final int garvinia_bg_steal_tower_tip_pointer=0x7f08074b;

    public static final int garvinia_bg_stroke_gray_corner4=0x7f08074c;

    public static final int garvinia_bg_subscribe_emoji=0x7f08074d;

    public static final int garvinia_bg_subscribe_not_member_btn=0x7f08074e;

    public static final int garvinia_bg_switch_gray_btn=0x7f08074f;

    /**
     * switch_multi_disable at 0x0750 is the last switch_ name. The next name starts with tag_, and
     * the index simply continues to 0x0751. Groups of related names share one counter, with no
     * reserved space between them.
     */
    public static final int garvinia_bg_switch_multi_disable=0x7f080750;

    public static final int garvinia_bg_tag_pk_feedback_select=0x7f080751;

    public static final int garvinia_bg_tag_pk_feedback_unselect=0x7f080752;

    public static final int garvinia_bg_tag_pk_precision_frequency_recommend=0x7f080753;

    public static final int garvinia_bg_tag_room_intro=0x7f080754;

    public static final int garvinia_bg_talk_invite_list_friend_online_state_green=0x7f080755;

    public static final int garvinia_bg_talk_invite_list_friend_online_state_white=0x7f080756;

    public static final int garvinia_bg_talk_video_invite=0x7f080757;

    /**
     * The blue team entries occupy 0x0758 to 0x075c, and the red team entries occupy 0x075e to
     * 0x0762. manage_dialog sits between them at 0x075d because blue ranks below manage and manage
     * ranks below red. Each colour has the same five names, so a red ID equals its blue
     * counterpart plus 6. For example, invite_btn is 0x075b + 6 = 0x0761.
     */
    public static final int garvinia_bg_team_fight_blue_team=0x7f080758;

    public static final int garvinia_bg_team_fight_blue_team_apply=0x7f080759;

    public static final int garvinia_bg_team_fight_blue_team_avatar_border=0x7f08075a;

    public static final int garvinia_bg_team_fight_blue_team_invite_btn=0x7f08075b;

    public static final int garvinia_bg_team_fight_blue_team_seat_gift=0x7f08075c;

    public static final int garvinia_bg_team_fight_manage_dialog=0x7f08075d;

    public static final int garvinia_bg_team_fight_red_team=0x7f08075e;

    public static final int garvinia_bg_team_fight_red_team_apply=0x7f08075f;

    public static final int garvinia_bg_team_fight_red_team_avatar_border=0x7f080760;

    public static final int garvinia_bg_team_fight_red_team_invite_btn=0x7f080761;

    public static final int garvinia_bg_team_fight_red_team_seat_gift=0x7f080762;

    public static final int garvinia_bg_team_fight_voice_chat_bg=0x7f080763;

    public static final int garvinia_bg_text_feedback_selected=0x7f080764;

    public static final int garvinia_bg_text_feedback_unselected=0x7f080765;

    public static final int garvinia_bg_ticket_shadow=0x7f080766;

    public static final int garvinia_bg_time_limit=0x7f080767;

    public static final int garvinia_bg_tip_ticket=0x7f080768;

    public static final int garvinia_bg_titlebar=0x7f080769;

    public static final int garvinia_bg_titlebar_white=0x7f08076a;

    public static final int garvinia_bg_toolbar_audience_interact=0x7f08076b;

    public static final int garvinia_bg_toolbar_ktv_room=0x7f08076c;

    public static final int garvinia_bg_toolbar_more_tip=0x7f08076d;

    public static final int garvinia_bg_top_left_banner_guide=0x7f08076e;

    public static final int garvinia_bg_turn_table_burst=0x7f08076f;

    public static final int garvinia_bg_turn_table_tip=0x7f080770;

    public static final int garvinia_bg_unselected_fans_club_medal=0x7f080771;

    public static final int garvinia_bg_urge_gift_list_tag=0x7f080772;

    public static final int garvinia_bg_user_avatar_gray_mask_layer=0x7f080773;

    public static final int garvinia_bg_user_avatar_mask_layer=0x7f080774;

    public static final int garvinia_bg_user_card_gender_text=0x7f080775;

    /**
     * The level names sort by letter, not by rank: high is 0x0776, mid is 0x0777 and top is
     * 0x0778. The numeric order of these IDs therefore says nothing about which level ranks
     * higher.
     */
    public static final int garvinia_bg_user_entry_level_high=0x7f080776;

    public static final int garvinia_bg_user_entry_level_mid=0x7f080777;

    public static final int garvinia_bg_user_entry_level_top=0x7f080778;

    /**
     * yesterday_top_10 follows the level_ names because 'y' ranks above 'l'. The 10 in the name is
     * plain text and has no link to the value 0x0779.
     */
    public static final int garvinia_bg_user_entry_yesterday_top_10=0x7f080779;

    public static final int garvinia_bg_user_layout=0x7f08077a;

    public static final int garvinia_bg_user_layout_land=0x7f08077b;

    public static final int garvinia_bg_user_layout_new_style=0x7f08077c;

    public static final int garvinia_bg_user_layout_optimize_new_style=0x7f08077d;

    public static final int garvinia_bg_user_no_beauty_label=0x7f08077e;

    public static final int garvinia_bg_user_select_relation=0x7f08077f;

    public static final int garvinia_bg_video_camera_top=0x7f080780;

    /**
     * change_pair and change_pair_cooling hold 0x0781 and 0x0782. pair and pair_cooling hold
     * 0x0784 and 0x0785, with host_label at 0x0783 between the two pairs because c ranks below h
     * and h below p. In each pair, the cooling variant is one above its base.
     */
    public static final int garvinia_bg_video_friend_change_pair=0x7f080781;

    public static final int garvinia_bg_video_friend_change_pair_cooling=0x7f080782;

    public static final int garvinia_bg_video_friend_host_label=0x7f080783;

    public static final int garvinia_bg_video_friend_pair=0x7f080784;

    public static final int garvinia_bg_video_friend_pair_cooling=0x7f080785;

    public static final int garvinia_bg_video_quality_gradient_new=0x7f080786;

    public static final int garvinia_bg_video_quality_new=0x7f080787;

    public static final int garvinia_bg_video_talk_be_invited1=0x7f080788;

    /**
     * view_popup_interact_apply_btn at 0x0789 comes after video_talk_be_invited1 because 'd' ranks
     * below 'e' in vid/vie. vigo_ follows it because 'e' ranks below 'g'.
     */
    public static final int garvinia_bg_view_popup_interact_apply_btn=0x7f080789;

    public static final int garvinia_bg_vigo_first_charge_tip=0x7f08078a;

    public static final int garvinia_bg_vigo_webp_enter=0x7f08078b;

    public static final int garvinia_bg_voice_chat_online_guest_click_option=0x7f08078c;

    public static final int garvinia_bg_voice_chat_pre_online_operator_btn=0x7f08078d;

    public static final int garvinia_bg_vote_sti_entry=0x7f08078e;

    public static final int garvinia_bg_vote_sti_entry_colorbar_left=0x7f08078f;

    public static final int garvinia_bg_vote_sti_entry_colorbar_right=0x7f080790;

    public static final int garvinia_bg_vote_sti_left=0x7f080791;

    public static final int garvinia_bg_vote_sti_right=0x7f080792;

    public static final int garvinia_bg_vote_sti_shine=0x7f080793;

    /**
     * The vs_ names run from 0x0794 to 0x07b6. action_sheet, action_sheet_item and
     * action_sheet_landscape follow the prefix rule, so the bare name comes first at 0x0794 and
     * its longer forms take the next two indices.
     */
    public static final int garvinia_bg_vs_action_sheet=0x7f080794;

    public static final int garvinia_bg_vs_action_sheet_item=0x7f080795;

    public static final int garvinia_bg_vs_action_sheet_landscape=0x7f080796;

    public static final int garvinia_bg_vs_base_panel_gradient=0x7f080797;

    public static final int garvinia_bg_vs_cache_cover=0x7f080798;

    public static final int garvinia_bg_vs_cache_cover_bg=0x7f080799;

    public static final int garvinia_bg_vs_cache_cover_with_frame=0x7f08079a;

    public static final int garvinia_bg_vs_cache_dialog=0x7f08079b;

    public static final int garvinia_bg_vs_cache_empty=0x7f08079c;

    public static final int garvinia_bg_vs_cache_host_cover_bg=0x7f08079d;

    public static final int garvinia_bg_vs_cache_host_empty=0x7f08079e;

    public static final int garvinia_bg_vs_cache_landscape_mask=0x7f08079f;

    public static final int garvinia_bg_vs_cache_list=0x7f0807a0;

    public static final int garvinia_bg_vs_cache_retry=0x7f0807a1;

    public static final int garvinia_bg_vs_cache_tag=0x7f0807a2;

    /**
     * The vs_danmaku_ entries (0x07a3 to 0x07a5) precede the vs_danmu_ entries (0x07a6 and 0x07a7)
     * because 'a' ranks below 'u' in danma/danmu. The two spellings are distinct names with
     * distinct IDs.
     */
    public static final int garvinia_bg_vs_danmaku_input=0x7f0807a3;

    public static final int garvinia_bg_vs_danmaku_input_old=0x7f0807a4;

    public static final int garvinia_bg_vs_danmaku_send=0x7f0807a5;

    public static final int garvinia_bg_vs_danmu_edit_text_cursor_drawable=0x7f0807a6;

    public static final int garvinia_bg_vs_danmu_indicator=0x7f0807a7;

    public static final int garvinia_bg_vs_filter_keyword_item=0x7f0807a8;

    public static final int garvinia_bg_vs_follow_danmu_dialog=0x7f0807a9;

    public static final int garvinia_bg_vs_gift_new_panel=0x7f0807aa;

    public static final int garvinia_bg_vs_gift_panel_divider=0x7f0807ab;

    public static final int garvinia_bg_vs_hdr_limited_time_tip=0x7f0807ac;

    public static final int garvinia_bg_vs_hdr_limited_time_tip_select=0x7f0807ad;

    public static final int garvinia_bg_vs_live_oval_follow_blue=0x7f0807ae;

    public static final int garvinia_bg_vs_resolution_action_sheet_item=0x7f0807af;

    public static final int garvinia_bg_vs_right_follow_panel_bottom_gradient=0x7f0807b0;

    public static final int garvinia_bg_vs_right_follow_panel_top_gradient=0x7f0807b1;

    public static final int garvinia_bg_vs_small_highlight=0x7f0807b2;

    public static final int garvinia_bg_vs_user_guide_action=0x7f0807b3;

    public static final int garvinia_bg_vs_user_guide_dialog=0x7f0807b4;

    public static final int garvinia_bg_vs_user_guide_success=0x7f0807b5;

    public static final int garvinia_bg_vs_user_guide_success_action=0x7f0807b6;

    /**
     * wallet_btn starts the w names at 0x07b7, immediately after the last vs_ entry at 0x07b6. Its
     * entry index is 1975 in decimal.
     */
    public static final int garvinia_bg_wallet_btn=0x7f0807b7;

    public static final int garvinia_bg_wallet_recharge_unselected_item=0x7f0807b8;

    public static final int garvinia_bg_watch_info_indicator=0x7f0807b9;

    public static final int garvinia_bg_watch_user_info_indicator_boundary=0x7f0807ba;

    public static final int garvinia_bg_watch_user_info_new_indicator_dou=0x7f0807bb;

    /**
     * welfair_count_donw_circle (0x07bc) precedes welfare_count_donwn (0x07bd) because 'i' ranks
     * below 'r' in welfai/welfar. Both names are used exactly as spelled, and a caller must match
     * the spelling to get the right ID.
     */
    public static final int garvinia_bg_welfair_count_donw_circle=0x7f0807bc;

    public static final int garvinia_bg_welfare_count_donwn=0x7f0807bd;

    public static final int garvinia_bg_welfare_red_envelope_count_down=0x7f0807be;

    public static final int garvinia_bg_welfare_red_packet_bg=0x7f0807bf;

    /**
     * The 2dp and 8dp dots hold consecutive IDs 0x07c0 and 0x07c1. The index has just carried from
     * 0x07bf, and the sizes in the names appear nowhere in the values.
     */
    public static final int garvinia_bg_white_dot_2dp=0x7f0807c0;

    public static final int garvinia_bg_white_dot_8dp=0x7f0807c1;

    /**
     * radius8 precedes radius_32 because the digit '8' (0x38) ranks below '_' (0x5F). The numbers
     * 8 and 32 are compared as characters, not as numbers, and they have no part in the values
     * 0x07c2 and 0x07c3.
     */
    public static final int garvinia_bg_white_radius8=0x7f0807c2;

    public static final int garvinia_bg_white_radius_32=0x7f0807c3;

    public static final int garvinia_bg_white_round_corner_rect=0x7f0807c4;

    public static final int garvinia_bg_white_round_top_corner_rect=0x7f0807c5;

    public static final int garvinia_bg_xsg_guide_method=0x7f0807c6;

    public static final int garvinia_bg_xsg_url=0x7f0807c7;

    public static final int garvinia_bg_yellow_btn=0x7f0807c8;

    public static final int garvinia_bg_yellow_btn_press=0x7f0807c9;

    /**
     * yellow_count_dot at 0x7f0807ca is 2131232714 in decimal. It lies 0x07ca - 0x06b6 = 0x114, or
     * 276, above the first constant in the class.
     */
    public static final int garvinia_bg_yellow_count_dot=0x7f0807ca;

    /**
     * The garvinia_bg_ prefix ends with the entry above. This name lacks the underscore after bg, so
     * it sorts after every garvinia_bg_ name and takes the next index.
     */
    public static final int garvinia_bglive_end_new_generating=0x7f0807cb;

    /**
     * The garvinia_bid_ names follow garvinia_bglive because 'g' ranks below 'i' in bg/bi. The
     * first of them, bid_countdown_icon, takes 0x07cc.
     */
    public static final int garvinia_bid_countdown_icon=0x7f0807cc;

    public static final int garvinia_bid_dialog_bg_white=0x7f0807cd;

    public static final int garvinia_bid_paid_card_view_bg=0x7f0807ce;

    public static final int garvinia_blind_box_banner_placeholder=0x7f0807cf;

    public static final int garvinia_telnotro_delete=0x7f0807d0;

    public static final int garvinia_telnotro_delete_white=0x7f0807d1;

    public static final int garvinia_bottom_coupon_button_gb=0x7f0807d2;

    /**
     * The eight brightness frames _00 to _07 occupy 0x07d3 to 0x07da. In this run, the suffix n
     * lines up with the value as 0x07d3 + n. For example, _05 is 0x07d3 + 5 = 0x07d8. Any code
     * that builds these IDs by addition depends on all eight staying contiguous and in this order.
     */
    public static final int garvinia_brightness_00=0x7f0807d3;

    public static final int garvinia_brightness_01=0x7f0807d4;

    public static final int garvinia_brightness_02=0x7f0807d5;

    public static final int garvinia_brightness_03=0x7f0807d6;

    public static final int garvinia_brightness_04=0x7f0807d7;

    public static final int garvinia_brightness_05=0x7f0807d8;

    public static final int garvinia_brightness_06=0x7f0807d9;

    public static final int garvinia_brightness_07=0x7f0807da;

    /**
     * The broadcast_ names follow the brightness_ names because 'i' ranks below 'o' in bri/bro.
     * broadcast_icon_edit takes the next index, 0x07db.
     */
    public static final int garvinia_broadcast_icon_edit=0x7f0807db;

    public static final int garvinia_broadcast_mini_app_notify=0x7f0807dc;

    /**
     * broadcast_poi_profile_tag, at 0x7f0807dd, is the highest ID in the first run. The next
     * constant in the class, 0x7f080a4f, is 0x272 (626) above it. The values in the class
     * therefore do not form one unbroken sequence, and code should not compute one ID from another
     * across that jump.
     */
    public static final int garvinia_broadcast_poi_profile_tag=0x7f0807dd;

  
  /**
   * The second run starts at 0x7f080a4f, entry index 2639, and again rises by one per constant.
   * These fields use the modifier order final static, which the language treats the same as static
   * final, and the spaces before the equals sign are only alignment.
   */
  public final static int garvinia_ic_hiboard_slidebar_up                             =0x7f080a4f;
  
  /**
   * reddot_1, reddot_2 and reddot_4 hold 0x0a50, 0x0a51 and 0x0a52. The suffix is not an offset:
   * reddot_4 is 0x0a52, not 0x0a50 + 3 = 0x0a53. Selecting one of these by number needs an
   * explicit lookup.
   */
  public final static int garvinia_ic_hiboard_slider_reddot_1                         =0x7f080a50;
  
  public final static int garvinia_ic_hiboard_slider_reddot_2                         =0x7f080a51;
  
  public final static int garvinia_ic_hiboard_slider_reddot_4                         =0x7f080a52;
  
  public final static int garvinia_ic_history                                         =0x7f080a53;
  
  public final static int garvinia_ic_history_go_search                               =0x7f080a54;
  
  public final static int garvinia_ic_honor_progress_add                              =0x7f080a55;
  
  public final static int garvinia_ic_horizontal_arrow                                =0x7f080a56;
  
  public final static int garvinia_ic_hotsoon_avatar                                  =0x7f080a57;
  
  public final static int garvinia_ic_hotsoon_follow_guide_location                   =0x7f080a58;
  
  public final static int garvinia_ic_hotsoon_loading                                 =0x7f080a59;
  
  public final static int garvinia_ic_hotspot                                         =0x7f080a5a;
  
  public final static int garvinia_ic_hotspot_new                                     =0x7f080a5b;
  
  public final static int garvinia_ic_hour_rank_tool_bar                              =0x7f080a5c;
  
  public final static int garvinia_ic_hs_room_center_dialog_close                     =0x7f080a5d;
  
  public final static int garvinia_ic_illegal_warning                                 =0x7f080a5e;
  
  public final static int garvinia_ic_image_loading                                   =0x7f080a5f;
  
  public final static int garvinia_ic_image_move_tip                                  =0x7f080a60;
  
  public final static int garvinia_ic_individual_task_reward_icon                     =0x7f080a61;
  
  /**
   * Each input icon comes in base, _land, _new and _white forms: emoji occupies 0x0a62 to 0x0a65
   * and keyboard occupies 0x0a66 to 0x0a69. The keyboard ID for a given form is therefore its
   * emoji ID plus 4. For example, _new is 0x0a64 + 4 = 0x0a68.
   */
  public final static int garvinia_ic_input_emoji                                     =0x7f080a62;
  
  public final static int garvinia_ic_input_emoji_land                                =0x7f080a63;
  
  public final static int garvinia_ic_input_emoji_new                                 =0x7f080a64;
  
  public final static int garvinia_ic_input_emoji_white                               =0x7f080a65;
  
  public final static int garvinia_ic_input_keyboard                                  =0x7f080a66;
  
  public final static int garvinia_ic_input_keyboard_land                             =0x7f080a67;
  
  public final static int garvinia_ic_input_keyboard_new                              =0x7f080a68;
  
  public final static int garvinia_ic_input_keyboard_white                            =0x7f080a69;
  
  public final static int garvinia_ic_input_subtract_light                            =0x7f080a6a;
  
  public final static int garvinia_ic_input_subtract_normal                           =0x7f080a6b;
  
  public final static int garvinia_ic_input_subtract_white                            =0x7f080a6c;
  
  public final static int garvinia_ic_input_voice_entry                               =0x7f080a6d;
  
  public final static int garvinia_ic_interact_audio                                  =0x7f080a6e;
  
  public final static int garvinia_ic_interact_beauty_back                            =0x7f080a6f;
  
  public final static int garvinia_ic_interact_close                                  =0x7f080a70;
  
  public final static int garvinia_ic_interact_close_black                            =0x7f080a71;
  
  public final static int garvinia_ic_interact_edit_reason                            =0x7f080a72;
  
  public final static int garvinia_ic_interact_guest_add                              =0x7f080a73;
  
  public final static int garvinia_ic_interact_guest_add_large                        =0x7f080a74;
  
  public final static int garvinia_ic_interact_load_more                              =0x7f080a75;
  
  /**
   * interact_open (0x0a76) comes one below interact_opened (0x0a77) because open is a prefix of
   * opened. The two are separate drawables and are not states of one selector.
   */
  public final static int garvinia_ic_interact_open                                   =0x7f080a76;
  
  public final static int garvinia_ic_interact_opened                                 =0x7f080a77;
  
  public final static int garvinia_ic_interact_permission_dialog_need_apply           =0x7f080a78;
  
  public final static int garvinia_ic_interact_pk_match_mode_switch                   =0x7f080a79;
  
  public final static int garvinia_ic_interact_scene                                  =0x7f080a7a;
  
  public final static int garvinia_ic_interact_talk_invite                            =0x7f080a7b;
  
  public final static int garvinia_ic_interact_team_fight                             =0x7f080a7c;
  
  public final static int garvinia_ic_interact_video                                  =0x7f080a7d;
  
  public final static int garvinia_ic_interact_waiting_more                           =0x7f080a7e;
  
  public final static int garvinia_ic_interact_window_close                           =0x7f080a7f;
  
  /**
   * interaction follows every interact_ name. At the ninth character of interact_/interacti, '_'
   * (0x5F) ranks below 'i' (0x69). Its index 0x0a80 comes right after interact_window_close at
   * 0x0a7f.
   */
  public final static int garvinia_ic_interaction                                     =0x7f080a80;
  
  public final static int garvinia_ic_interaction_folded                              =0x7f080a81;
  
  public final static int garvinia_ic_interaction_more                                =0x7f080a82;
  
  /**
   * interactive_more comes after interaction_more because 'o' ranks below 'v' in
   * interactio/interactiv, and it takes 0x0a83.
   */
  public final static int garvinia_ic_interactive_more                                =0x7f080a83;
  
  public final static int garvinia_ic_interactive_song_go_gray                        =0x7f080a84;
  
  public final static int garvinia_ic_ktv_go                                          =0x7f080a85;
  
  public final static int garvinia_ic_ktv_gray_left_back                              =0x7f080a86;
  
  public final static int garvinia_ic_ktv_music_feedback_must                         =0x7f080a87;
  
  public final static int garvinia_ic_ktv_remove                                      =0x7f080a88;
  
  public final static int garvinia_ic_ktv_room_optimize_card_large_mic                =0x7f080a89;
  
  public final static int garvinia_ic_ktv_search                                      =0x7f080a8a;
  
  public final static int garvinia_ic_ktv_search_clear                                =0x7f080a8b;
  
  public final static int garvinia_ic_ktv_search_guess                                =0x7f080a8c;
  
  public final static int garvinia_ic_ktv_songs_lable_random_left                     =0x7f080a8d;
  
  public final static int garvinia_ic_ktv_songs_random                                =0x7f080a8e;
  
  public final static int garvinia_ic_ktv_songs_search_history_remove                 =0x7f080a8f;
  
  public final static int garvinia_ic_ktv_tuning_dummy                                =0x7f080a90;
  
  public final static int garvinia_ic_ktv_up                                          =0x7f080a91;
  
  public final static int garvinia_ic_ktv_video_pause                                 =0x7f080a92;
  
  public final static int garvinia_ic_landscape_cast_screen                           =0x7f080a93;
  
  public final static int garvinia_ic_landscape_cast_screen_new                       =0x7f080a94;
  
  public final static int garvinia_ic_linking_hint                                    =0x7f080a95;
  
  public final static int garvinia_ic_live_anchor_link_close_broadcast                =0x7f080a96;
  
  public final static int garvinia_ic_live_audio_interaction_broadcast                =0x7f080a97;
  
  /**
   * audio_off (0x0a98) precedes audio_on (0x0a99) because 'f' ranks below 'n'. The same rule puts
   * block_off before block_on and clear_screen_off before clear_screen_on, so in each of these
   * pairs the off ID is the on ID minus one.
   */
  public final static int garvinia_ic_live_audio_off                                  =0x7f080a98;
  
  public final static int garvinia_ic_live_audio_on                                   =0x7f080a99;
  
  public final static int garvinia_ic_live_barrage                                    =0x7f080a9a;
  
  public final static int garvinia_ic_live_block                                      =0x7f080a9b;
  
  public final static int garvinia_ic_live_block_off                                  =0x7f080a9c;
  
  public final static int garvinia_ic_live_block_on                                   =0x7f080a9d;
  
  public final static int garvinia_ic_live_bottom_tip_dark_arrow                      =0x7f080a9e;
  
  public final static int garvinia_ic_live_clear_screen_off                           =0x7f080a9f;
  
  public final static int garvinia_ic_live_clear_screen_on                            =0x7f080aa0;
  
  public final static int garvinia_ic_live_content                                    =0x7f080aa1;
  
  public final static int garvinia_ic_live_crown_1                                    =0x7f080aa2;
  
  public final static int garvinia_ic_live_default_bg                                 =0x7f080aa3;
  
  public final static int garvinia_ic_live_end_audience                               =0x7f080aa4;
  
  public final static int garvinia_ic_live_end_video_preview                          =0x7f080aa5;
  
  public final static int garvinia_ic_live_fans_broadcast                             =0x7f080aa6;
  
  public final static int garvinia_ic_live_fans_group_landscape                       =0x7f080aa7;
  
  public final static int garvinia_ic_live_fans_push                                  =0x7f080aa8;
  
  public final static int garvinia_ic_live_follow                                     =0x7f080aa9;
  
  /**
   * gift_animation_disabled (0x0aaa) and gift_animation_enabled (0x0aab) order by 'd' against 'e'.
   * A toggle between them switches between two IDs one apart.
   */
  public final static int garvinia_ic_live_gift_animation_disabled                    =0x7f080aaa;
  
  public final static int garvinia_ic_live_gift_animation_enabled                     =0x7f080aab;
  
  public final static int garvinia_ic_live_gift_turntable                             =0x7f080aac;
  
  public final static int garvinia_ic_live_goods_close                                =0x7f080aad;
  
  public final static int garvinia_ic_live_goods_onlineretailers_close                =0x7f080aae;
  
  public final static int garvinia_ic_live_interact_close                             =0x7f080aaf;
  
  public final static int garvinia_ic_live_interact_close_broadcast                   =0x7f080ab0;
  
  public final static int garvinia_ic_live_interact_img                               =0x7f080ab1;
  
  public final static int garvinia_ic_live_interaction                                =0x7f080ab2;
  
  public final static int garvinia_ic_live_interaction_broadcast_applied              =0x7f080ab3;
  
  public final static int garvinia_ic_live_interaction_broadcast_opened               =0x7f080ab4;
  
  public final static int garvinia_ic_live_media_block                                =0x7f080ab5;
  
  /**
   * close_broadcast_old sits one above close_broadcast (0x0ab7 against 0x0ab6). Both are separate
   * drawables, so any switch between them is a choice between two constants.
   */
  public final static int garvinia_ic_live_pk_close_broadcast                         =0x7f080ab6;
  
  public final static int garvinia_ic_live_pk_close_broadcast_old                     =0x7f080ab7;
  
  public final static int garvinia_ic_live_pk_match_ring                              =0x7f080ab8;
  
  public final static int garvinia_ic_live_profile_diamond                            =0x7f080ab9;
  
  public final static int garvinia_ic_live_profile_location                           =0x7f080aba;
  
  public final static int garvinia_ic_live_record                                     =0x7f080abb;
  
  public final static int garvinia_ic_live_record_cancel                              =0x7f080abc;
  
  public final static int garvinia_ic_live_record_publish                             =0x7f080abd;
  
  public final static int garvinia_ic_live_record_save                                =0x7f080abe;
  
  public final static int garvinia_ic_live_record_share_close                         =0x7f080abf;
  
  public final static int garvinia_ic_live_room_manage_back                           =0x7f080ac0;
  
  public final static int garvinia_ic_live_room_manage_icon                           =0x7f080ac1;
  
  public final static int garvinia_ic_live_save                                       =0x7f080ac2;
  
  public final static int garvinia_ic_live_state                                      =0x7f080ac3;
  
  public final static int garvinia_ic_live_sticker                                    =0x7f080ac4;
  
  /**
   * switch_to_landscape (0x0ac5), switch_to_portrait (0x0ac6) and switch_to_portrait_disable
   * (0x0ac7) follow letter order and the prefix rule. The disabled form is its own entry, directly
   * above its base.
   */
  public final static int garvinia_ic_live_switch_to_landscape                        =0x7f080ac5;
  
  public final static int garvinia_ic_live_switch_to_portrait                         =0x7f080ac6;
  
  public final static int garvinia_ic_live_switch_to_portrait_disable                 =0x7f080ac7;
  
  public final static int garvinia_ic_live_tag                                        =0x7f080ac8;
  
  public final static int garvinia_ic_live_welfare_toolbar_audience                   =0x7f080ac9;
  
  public final static int garvinia_ic_liveover_video_play                             =0x7f080aca;
  
  public final static int garvinia_ic_load_fail                                       =0x7f080acb;
  
  public final static int garvinia_ic_loading_error                                   =0x7f080acc;
  
  public final static int garvinia_ic_loading_error_refresh                           =0x7f080acd;
  
  /**
   * locate (0x0ace) ranks below location because 'e' ranks below 'i' in locat/locati.
   * location_arrow (0x0ad0) sorts before location_v2 and location_v3 because 'a' ranks below 'v',
   * which leaves v2 and v3 at 0x0ad1 and 0x0ad2 rather than next to the base location at 0x0acf.
   */
  public final static int garvinia_ic_locate                                          =0x7f080ace;
  
  public final static int garvinia_ic_location                                        =0x7f080acf;
  
  public final static int garvinia_ic_location_arrow                                  =0x7f080ad0;
  
  public final static int garvinia_ic_location_v2                                     =0x7f080ad1;
  
  public final static int garvinia_ic_location_v3                                     =0x7f080ad2;
  
  public final static int garvinia_ic_lottery                                         =0x7f080ad3;
  
  public final static int garvinia_ic_match_anchor_shadow                             =0x7f080ad4;
  
  public final static int garvinia_ic_media_block_off                                 =0x7f080ad5;
  
  public final static int garvinia_ic_media_block_on                                  =0x7f080ad6;
  
  public final static int garvinia_ic_message_push                                    =0x7f080ad7;
  
  public final static int garvinia_ic_mini_app                                        =0x7f080ad8;
  
  public final static int garvinia_ic_mini_game                                       =0x7f080ad9;
  
  public final static int garvinia_ic_miniapp_dot                                     =0x7f080ada;
  
  public final static int garvinia_ic_more                                            =0x7f080adb;
  
  public final static int garvinia_ic_more_audience                                   =0x7f080adc;
  
  public final static int garvinia_ic_more_broadcast                                  =0x7f080add;
  
  public final static int garvinia_ic_more_dialog_help                                =0x7f080ade;
  
  /**
   * more_land (0x0adf) and more_landscape (0x0ae0) are separate entries. land is a prefix of
   * landscape, so it takes the lower index.
   */
  public final static int garvinia_ic_more_land                                       =0x7f080adf;
  
  public final static int garvinia_ic_more_landscape                                  =0x7f080ae0;
  
  public final static int garvinia_ic_multi_anchor_link_close                         =0x7f080ae1;
  
  public final static int garvinia_ic_multi_anchor_link_follow_btn                    =0x7f080ae2;
  
  public final static int garvinia_ic_multi_anchor_link_placeholder                   =0x7f080ae3;
  
  public final static int garvinia_ic_multi_anchor_link_title_linking_hint            =0x7f080ae4;
  
  public final static int garvinia_ic_multi_anchor_linking                            =0x7f080ae5;
  
  public final static int garvinia_ic_multi_anchor_waiting                            =0x7f080ae6;
  
  /**
   * The multi-PK images sort by the spelled-out number, not by its value: four is 0x0ae7, one is
   * 0x0ae9, score_empty is 0x0aeb, three is 0x0aed and two is 0x0aef. Each is followed by its _v2
   * form, one higher. Mapping a count to an ID therefore needs an explicit table.
   */
  public final static int garvinia_ic_multi_pk_four                                   =0x7f080ae7;
  
  public final static int garvinia_ic_multi_pk_four_v2                                =0x7f080ae8;
  
  public final static int garvinia_ic_multi_pk_one                                    =0x7f080ae9;
  
  public final static int garvinia_ic_multi_pk_one_v2                                 =0x7f080aea;
  
  public final static int garvinia_ic_multi_pk_score_empty                            =0x7f080aeb;
  
  public final static int garvinia_ic_multi_pk_score_empty_v2                         =0x7f080aec;
  
  public final static int garvinia_ic_multi_pk_three                                  =0x7f080aed;
  
  public final static int garvinia_ic_multi_pk_three_v2                               =0x7f080aee;
  
  public final static int garvinia_ic_multi_pk_two                                    =0x7f080aef;
  
  public final static int garvinia_ic_multi_pk_two_v2                                 =0x7f080af0;
  
  public final static int garvinia_ic_music_empty_place_holder                        =0x7f080af1;
  
  public final static int garvinia_ic_new_comment_input_bg                            =0x7f080af2;
  
  public final static int garvinia_ic_new_comment_input_speaking_bg                   =0x7f080af3;
  
  /**
   * The comment send button comes in four forms, consecutive from the base at 0x0af4 through gray,
   * pressed and selected up to 0x0af7. Each state is its own ID, picked by name.
   */
  public final static int garvinia_ic_new_comment_send                                =0x7f080af4;
  
  public final static int garvinia_ic_new_comment_send_gray                           =0x7f080af5;
  
  public final static int garvinia_ic_new_comment_send_pressed                        =0x7f080af6;
  
  public final static int garvinia_ic_new_comment_send_selected                       =0x7f080af7;
  
  public final static int garvinia_ic_new_profile_fans_club_icon                      =0x7f080af8;
  
  public final static int garvinia_ic_new_profile_gift_found_all                      =0x7f080af9;
  
  public final static int garvinia_ic_new_profile_office_icon                         =0x7f080afa;
  
  public final static int garvinia_ic_noble_dialog_close                              =0x7f080afb;
  
  public final static int garvinia_ic_notice                                          =0x7f080afc;
  
  public final static int garvinia_ic_notification                                    =0x7f080afd;
  
  public final static int garvinia_ic_official_barrage_all_unselected                 =0x7f080afe;
  
  public final static int garvinia_ic_official_barrage_bottom_unselected              =0x7f080aff;
  
  /**
   * top_unselected, at 0x0b00, carries the index across a 256 boundary (0x0aff + 1), so it is 2816
   * in decimal. Its neighbours, all_unselected and bottom_unselected, sit at 0x0afe and 0x0aff in
   * letter order.
   */
  public final static int garvinia_ic_official_barrage_top_unselected                 =0x7f080b00;
  
  public final static int garvinia_ic_official_gift                                   =0x7f080b01;
  
  public final static int garvinia_ic_official_icon                                   =0x7f080b02;
  
  public final static int garvinia_ic_official_promotion_done                         =0x7f080b03;
  
  public final static int garvinia_ic_official_red_envelope_bg                        =0x7f080b04;
  
  public final static int garvinia_ic_official_red_envelope_rush                      =0x7f080b05;
  
  public final static int garvinia_ic_official_red_envelope_rush_one_minute           =0x7f080b06;
  
  public final static int garvinia_ic_official_red_envelope_rush_user                 =0x7f080b07;
  
  public final static int garvinia_ic_official_see_others                             =0x7f080b08;
  
  public final static int garvinia_ic_option_record                                   =0x7f080b09;
  
  public final static int garvinia_ic_panel_charge_arrow                              =0x7f080b0a;
  
  public final static int garvinia_ic_panel_gift_group_arrow                          =0x7f080b0b;
  
  public final static int garvinia_ic_panel_red_point                                 =0x7f080b0c;
  
  public final static int garvinia_ic_pay_alipay                                      =0x7f080b0d;
  
  public final static int garvinia_ic_pay_wechat                                      =0x7f080b0e;
  
  public final static int garvinia_ic_people                                          =0x7f080b0f;
  
  public final static int garvinia_ic_pgc_introduce                                   =0x7f080b10;
  
  public final static int garvinia_ic_pgc_official                                    =0x7f080b11;
  
  public final static int garvinia_ic_pk                                              =0x7f080b12;
  
  public final static int garvinia_ic_pk_ac_url                                       =0x7f080b13;
  
  public final static int garvinia_ic_pk_back                                         =0x7f080b14;
  
  public final static int garvinia_ic_pk_dislike                                      =0x7f080b15;
  
  public final static int garvinia_ic_pk_guest_follow                                 =0x7f080b16;
  
  public final static int garvinia_ic_pk_history_record                               =0x7f080b17;
  
  public final static int garvinia_ic_pk_medal_star                                   =0x7f080b18;
  
  public final static int garvinia_ic_pk_mvp_anchor_empty                             =0x7f080b19;
  
  public final static int garvinia_ic_pk_mvp_guest_empty                              =0x7f080b1a;
  
  public final static int garvinia_ic_pk_mvp_icon                                     =0x7f080b1b;
  
  public final static int garvinia_ic_pk_new                                          =0x7f080b1c;
  
  public final static int garvinia_ic_pk_precision_match_bells                        =0x7f080b1d;
  
  public final static int garvinia_ic_pk_precision_match_bells_off                    =0x7f080b1e;
  
  public final static int garvinia_ic_pk_precision_match_bells_on                     =0x7f080b1f;
  
  public final static int garvinia_ic_pk_precision_match_goto_settings                =0x7f080b20;
  
  public final static int garvinia_ic_pk_precision_match_oppo_mask_avatar             =0x7f080b21;
  
  public final static int garvinia_ic_pk_push                                         =0x7f080b22;
  
  public final static int garvinia_ic_pk_radio_select                                 =0x7f080b23;
  
  public final static int garvinia_ic_pk_radio_unselect                               =0x7f080b24;
  
  public final static int garvinia_ic_pk_raido                                        =0x7f080b25;
  
  public final static int garvinia_ic_pk_random_emoji                                 =0x7f080b26;
  
  public final static int garvinia_ic_pk_random_flash                                 =0x7f080b27;
  
  public final static int garvinia_ic_pk_random_flash_circle                          =0x7f080b28;
  
  public final static int garvinia_ic_pk_random_normal_circle                         =0x7f080b29;
  
  /**
   * The result icons are ordered draw, lose, win by letter, from 0x0b2a to 0x0b2c. Code that maps
   * a result code to one of these must use an explicit mapping rather than rely on a numeric
   * order.
   */
  public final static int garvinia_ic_pk_record_result_draw_default                   =0x7f080b2a;
  
  public final static int garvinia_ic_pk_record_result_lose_default                   =0x7f080b2b;
  
  public final static int garvinia_ic_pk_record_result_win_default                    =0x7f080b2c;
  
  public final static int garvinia_ic_pk_rematch_radio                                =0x7f080b2d;
  
  public final static int garvinia_ic_pk_melvono_search_clear                          =0x7f080b2e;
  
  public final static int garvinia_ic_pk_melvono_search_history_clear                  =0x7f080b2f;
  
  public final static int garvinia_ic_pk_melvono_search_history_remove                 =0x7f080b30;
  
  public final static int garvinia_ic_pk_melvono_search_living                         =0x7f080b31;
  
  public final static int garvinia_ic_pk_melvono_search_verify                         =0x7f080b32;
  
  public final static int garvinia_ic_pk_s                                            =0x7f080b33;
  
  public final static int garvinia_ic_pk_search_list                                  =0x7f080b34;
  
  public final static int garvinia_ic_pk_search_list_in_rank                          =0x7f080b35;
  
  public final static int garvinia_ic_pk_steal_tower_info                             =0x7f080b36;
  
  public final static int garvinia_ic_pk_time_setting_arrow                           =0x7f080b37;
  
  public final static int garvinia_ic_pk_title_scheme_arrow                           =0x7f080b38;
  
  public final static int garvinia_ic_pk_top_tip_close                                =0x7f080b39;
  
  public final static int garvinia_ic_pk_top_tip_close_red                            =0x7f080b3a;
  
  public final static int garvinia_ic_pk_userlist_title_collapse                      =0x7f080b3b;
  
  public final static int garvinia_ic_pk_userlist_title_expand                        =0x7f080b3c;
  
  public final static int garvinia_ic_pk_v                                            =0x7f080b3d;
  
  public final static int garvinia_ic_pklist_default_preview                          =0x7f080b3e;
  
  public final static int garvinia_ic_poi_enable_broadcast                            =0x7f080b3f;
  
  public final static int garvinia_ic_popup_arrow                                     =0x7f080b40;
  
  public final static int garvinia_ic_popup_arrow_up                                  =0x7f080b41;
  
  public final static int garvinia_ic_portraint_cast_screen                           =0x7f080b42;
  
  public final static int garvinia_ic_poster_arrow                                    =0x7f080b43;
  
  public final static int garvinia_ic_poster_recommend_change                         =0x7f080b44;
  
  /**
   * track_checked (0x0b45) precedes track_normal (0x0b46) because 'c' ranks below 'n'. The two IDs
   * are independent values.
   */
  public final static int garvinia_ic_prelive_setting_track_checked                   =0x7f080b45;
  
  public final static int garvinia_ic_prelive_setting_track_normal                    =0x7f080b46;
  
  public final static int garvinia_ic_privilege_loading                               =0x7f080b47;
  
  public final static int garvinia_ic_profile_anchor_fans_group                       =0x7f080b48;
  
  public final static int garvinia_ic_profile_at                                      =0x7f080b49;
  
  public final static int garvinia_ic_profile_dynamic_more                            =0x7f080b4a;
  
  public final static int garvinia_ic_profile_edit                                    =0x7f080b4b;
  
  public final static int garvinia_ic_profile_follow_each                             =0x7f080b4c;
  
  public final static int garvinia_ic_profile_follow_each_arrow                       =0x7f080b4d;
  
  public final static int garvinia_ic_profile_follow_gou                              =0x7f080b4e;
  
  public final static int garvinia_ic_profile_has_follow                              =0x7f080b4f;
  
  public final static int garvinia_ic_profile_incomme                                 =0x7f080b50;
  
  public final static int garvinia_ic_profile_location                                =0x7f080b51;
  
  public final static int garvinia_ic_profile_no_medal                                =0x7f080b52;
  
  public final static int garvinia_ic_profile_plus                                    =0x7f080b53;
  
  public final static int garvinia_ic_profile_report                                  =0x7f080b54;
  
  public final static int garvinia_ic_profile_report_new                              =0x7f080b55;
  
  public final static int garvinia_ic_profile_right_arrow                             =0x7f080b56;
  
  public final static int garvinia_ic_profile_same_friend                              =0x7f080b57;
  
  /**
   * The profile_v3_ names (0x0b58 to 0x0b5d) follow every other profile_ name, since 'v' is the
   * highest first letter after profile_ in this group. Several repeat a base name with their own
   * ID, such as profile_at at 0x0b49 and profile_v3_at at 0x0b58.
   */
  public final static int garvinia_ic_profile_v3_at                                   =0x7f080b58;
  
  public final static int garvinia_ic_profile_v3_plus_black                           =0x7f080b59;
  
  public final static int garvinia_ic_profile_v3_report                               =0x7f080b5a;
  
  public final static int garvinia_ic_profile_v3_right_arrow                          =0x7f080b5b;
  
  public final static int garvinia_ic_profile_v3_right_arrow_8                        =0x7f080b5c;
  
  public final static int garvinia_ic_profile_v3_same_friend                          =0x7f080b5d;
  
  public final static int garvinia_ic_promotion                                       =0x7f080b5e;
  
  public final static int garvinia_ic_promotion_card                                  =0x7f080b5f;
  
  public final static int garvinia_ic_publish_video                                   =0x7f080b60;
  
  public final static int garvinia_ic_question                                        =0x7f080b61;
  
  public final static int garvinia_ic_question_mark                                   =0x7f080b62;
  
  public final static int garvinia_ic_recharge_big_deal                               =0x7f080b63;
  
  public final static int garvinia_ic_recharge_guide_chat                             =0x7f080b64;
  
  public final static int garvinia_ic_recharge_guide_chat_arrow                       =0x7f080b65;
  
  public final static int garvinia_ic_record_btn                                      =0x7f080b66;
  
  public final static int garvinia_ic_record_clear_screen_off                         =0x7f080b67;
  
  public final static int garvinia_ic_record_clear_screen_on                          =0x7f080b68;
  
  public final static int garvinia_ic_record_combine                                  =0x7f080b69;
  
  public final static int garvinia_ic_record_landscape                                =0x7f080b6a;
  
  public final static int garvinia_ic_record_landscape_new                            =0x7f080b6b;
  
  public final static int garvinia_ic_record_preview_player_btn                       =0x7f080b6c;
  
  public final static int garvinia_ic_record_publish_video                            =0x7f080b6d;
  
  public final static int garvinia_ic_record_punblish                                 =0x7f080b6e;
  
  public final static int garvinia_ic_record_save_draft                               =0x7f080b6f;
  
  public final static int garvinia_ic_record_save_local                               =0x7f080b70;
  
  public final static int garvinia_ic_record_stop                                     =0x7f080b71;
  
  public final static int garvinia_ic_record_template_publish                         =0x7f080b72;
  
  public final static int garvinia_ic_record_unfolded                                 =0x7f080b73;
  
  public final static int garvinia_ic_record_unfolded_bg                              =0x7f080b74;
  
  public final static int garvinia_ic_red_dot                                         =0x7f080b75;
  
  public final static int garvinia_ic_red_envelope                                    =0x7f080b76;
  
  public final static int garvinia_ic_red_envelope_banner_new                         =0x7f080b77;
  
  public final static int garvinia_ic_red_envelope_check                              =0x7f080b78;
  
  public final static int garvinia_ic_red_envelope_checked                            =0x7f080b79;
  
  public final static int garvinia_ic_red_envelope_close                              =0x7f080b7a;
  
  public final static int garvinia_ic_red_envelope_coin_mark                          =0x7f080b7b;
  
  public final static int garvinia_ic_red_envelope_feed                               =0x7f080b7c;
  
  public final static int garvinia_ic_red_envelope_open                               =0x7f080b7d;
  
  public final static int garvinia_ic_red_envelope_text_message_v2                    =0x7f080b7e;
  
  public final static int garvinia_ic_red_point_tip                                   =0x7f080b7f;
  
  /**
   * rematch_radio_select (0x0b80) and rematch_radio_unselect (0x0b81) mirror the
   * pk_radio_select/unselect pair at 0x0b23 and 0x0b24. In both pairs, 's' ranking below 'u' puts
   * select first.
   */
  public final static int garvinia_ic_rematch_radio_select                            =0x7f080b80;
  
  public final static int garvinia_ic_rematch_radio_unselect                          =0x7f080b81;
  
  public final static int garvinia_ic_ren_qi_bao_heart                                =0x7f080b82;
  
  public final static int garvinia_ic_ren_qi_bao_people                               =0x7f080b83;
  
  public final static int garvinia_ic_reply                                           =0x7f080b84;
  
  public final static int garvinia_ic_report                                          =0x7f080b85;
  
  public final static int garvinia_ic_report_anchor                                   =0x7f080b86;
  
  public final static int garvinia_ic_reverse                                         =0x7f080b87;
  
  /**
   * reverse_camera_broadcast, at 0x7f080b88, closes the second run and holds the largest value in
   * the class. Its index 0x0b88 is 2952 in decimal, 0x139 (313) above the run's first entry at
   * 0x0a4f.
   */
  public final static int garvinia_ic_reverse_camera_broadcast                        =0x7f080b88;
  
}
