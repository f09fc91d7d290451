package com.ss.android.ugc.aweme.host;

// Static int constants holding drawable resource IDs for the garvinia_bg_* and related assets.
public final class R$drawable {
    /**
     * Each value packs three fields in the usual Android resource ID layout: the top byte 0x7f is
     * the package, the next byte 0x08 is the type shared by every entry here, and the low 16 bits
     * are the entry index. For example, 0x7f0806b6 is package 0x7f, type 0x08, entry 0x06b6.
     */
    public static final int garvinia_bg_pk_start_consecutive_victory=0x7f0806b6;

    /**
     * Entry indices rise by exactly one per constant in alphabetical order of the names, so adding
     * or renaming one drawable shifts the numbers of every name sorted after it.
     */
    public static final int garvinia_bg_pk_switch_alpha=0x7f0806b7;

    /**
     * These are compile-time constants, so javac copies the literal into every class that reads
     * them; callers built against another numbering keep the old value until they are recompiled.
     */
    public static final int garvinia_bg_pk_widget=0x7f0806b8;

    /**
     * No two constants in this class share a value, and that is what lets a single int name
     * exactly one drawable.
     */
    public static final int garvinia_bg_pklist_recommend_reason=0x7f0806b9;

    public static final int garvinia_bg_player_click_to_retry=0x7f0806ba;

    public static final int garvinia_bg_popup_body=0x7f0806bb;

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

    public static final int garvinia_bg_profile_button_pressed=0x7f0806c9;

    public static final int garvinia_bg_profile_head_living=0x7f0806ca;

    public static final int garvinia_bg_profile_light_gray_bg_color=0x7f0806cb;

    public static final int garvinia_bg_profile_light_gray_bg_color_white=0x7f0806cc;

    public static final int garvinia_bg_profile_tag_rank_color=0x7f0806cd;

    public static final int garvinia_bg_profile_top_1_contributer=0x7f0806ce;

    public static final int garvinia_bg_profile_top_2_contributer=0x7f0806cf;

    public static final int garvinia_bg_profile_top_3_contributer=0x7f0806d0;

    /**
     * The numbers are consecutive but carry no meaning of their own; code should refer to the
     * named constant rather than store or compare raw numbers.
     */
    public static final int garvinia_bg_progress_drawable=0x7f0806d1;

    public static final int garvinia_bg_promotion_status=0x7f0806d2;

    public static final int garvinia_bg_pull_down_close_indicator_dark=0x7f0806d3;

    public static final int garvinia_bg_pull_down_close_indicator_light=0x7f0806d4;

    public static final int garvinia_bg_quick_comment_item=0x7f0806d5;

    public static final int garvinia_bg_radio_interact_guest_empty=0x7f0806d6;

    public static final int garvinia_bg_radio_interact_guest_empty_large=0x7f0806d7;

    public static final int garvinia_bg_radio_rhythm_item=0x7f0806d8;

    public static final int garvinia_bg_random_pk_alpha=0x7f0806d9;

    public static final int garvinia_bg_random_pk_list_cancel_available=0x7f0806da;

    public static final int garvinia_bg_random_view_emoji_no_followed=0x7f0806db;

    public static final int garvinia_bg_rank_entrance=0x7f0806dc;

    public static final int garvinia_bg_real_ticket=0x7f0806dd;

    public static final int garvinia_bg_recharge_deal_selected_item=0x7f0806de;

    public static final int garvinia_bg_recharge_deal_selected_item_black=0x7f0806df;

    public static final int garvinia_bg_recharge_deal_selector=0x7f0806e0;

    public static final int garvinia_bg_recharge_deal_selector_black=0x7f0806e1;

    public static final int garvinia_bg_recharge_deal_unselected_item=0x7f0806e2;

    public static final int garvinia_bg_recharge_deal_unselected_item_black=0x7f0806e3;

    public static final int garvinia_bg_recharge_dialog_pay_button=0x7f0806e4;

    public static final int garvinia_bg_recharge_dialog_v2=0x7f0806e5;

    public static final int garvinia_bg_recharge_dialog_v2_black=0x7f0806e6;

    public static final int garvinia_bg_recharge_hint=0x7f0806e7;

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

    public static final int garvinia_bg_red_envelope_rushed_list=0x7f0806fd;

    public static final int garvinia_bg_red_envelope_see_others=0x7f0806fe;

    public static final int garvinia_bg_red_envelope_send_description=0x7f0806ff;

    public static final int garvinia_bg_red_envelope_send_item=0x7f080700;

    /**
     * Here the low 16 bits roll over from 0x06ff to 0x0700, one past
     * garvinia_bg_red_envelope_send_item, while the package and type bytes stay the same.
     */
    public static final int garvinia_bg_red_point=0x7f080701;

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
     * Digits in a name such as 8 or 161823 are part of the resource name only; the ID is still
     * just the next index in sequence.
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

    public static final int garvinia_bg_switch_multi_disable=0x7f080750;

    public static final int garvinia_bg_tag_pk_feedback_select=0x7f080751;

    public static final int garvinia_bg_tag_pk_feedback_unselect=0x7f080752;

    public static final int garvinia_bg_tag_pk_precision_frequency_recommend=0x7f080753;

    public static final int garvinia_bg_tag_room_intro=0x7f080754;

    public static final int garvinia_bg_talk_invite_list_friend_online_state_green=0x7f080755;

    public static final int garvinia_bg_talk_invite_list_friend_online_state_white=0x7f080756;

    public static final int garvinia_bg_talk_video_invite=0x7f080757;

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

    public static final int garvinia_bg_user_entry_level_high=0x7f080776;

    public static final int garvinia_bg_user_entry_level_mid=0x7f080777;

    public static final int garvinia_bg_user_entry_level_top=0x7f080778;

    public static final int garvinia_bg_user_entry_yesterday_top_10=0x7f080779;

    public static final int garvinia_bg_user_layout=0x7f08077a;

    public static final int garvinia_bg_user_layout_land=0x7f08077b;

    public static final int garvinia_bg_user_layout_new_style=0x7f08077c;

    public static final int garvinia_bg_user_layout_optimize_new_style=0x7f08077d;

    public static final int garvinia_bg_user_no_beauty_label=0x7f08077e;

    public static final int garvinia_bg_user_select_relation=0x7f08077f;

    public static final int garvinia_bg_video_camera_top=0x7f080780;

    public static final int garvinia_bg_video_friend_change_pair=0x7f080781;

    public static final int garvinia_bg_video_friend_change_pair_cooling=0x7f080782;

    public static final int garvinia_bg_video_friend_host_label=0x7f080783;

    public static final int garvinia_bg_video_friend_pair=0x7f080784;

    public static final int garvinia_bg_video_friend_pair_cooling=0x7f080785;

    public static final int garvinia_bg_video_quality_gradient_new=0x7f080786;

    public static final int garvinia_bg_video_quality_new=0x7f080787;

    public static final int garvinia_bg_video_talk_be_invited1=0x7f080788;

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

    public static final int garvinia_bg_wallet_btn=0x7f0807b7;

    public static final int garvinia_bg_wallet_recharge_unselected_item=0x7f0807b8;

    public static final int garvinia_bg_watch_info_indicator=0x7f0807b9;

    public static final int garvinia_bg_watch_user_info_indicator_boundary=0x7f0807ba;

    public static final int garvinia_bg_watch_user_info_new_indicator_dou=0x7f0807bb;

    public static final int garvinia_bg_welfair_count_donw_circle=0x7f0807bc;

    public static final int garvinia_bg_welfare_count_donwn=0x7f0807bd;

    public static final int garvinia_bg_welfare_red_envelope_count_down=0x7f0807be;

    public static final int garvinia_bg_welfare_red_packet_bg=0x7f0807bf;

    public static final int garvinia_bg_white_dot_2dp=0x7f0807c0;

    public static final int garvinia_bg_white_dot_8dp=0x7f0807c1;

    public static final int garvinia_bg_white_radius8=0x7f0807c2;

    public static final int garvinia_bg_white_radius_32=0x7f0807c3;

    public static final int garvinia_bg_white_round_corner_rect=0x7f0807c4;

    public static final int garvinia_bg_white_round_top_corner_rect=0x7f0807c5;

    public static final int garvinia_bg_xsg_guide_method=0x7f0807c6;

    public static final int garvinia_bg_xsg_url=0x7f0807c7;

    public static final int garvinia_bg_yellow_btn=0x7f0807c8;

    public static final int garvinia_bg_yellow_btn_press=0x7f0807c9;

    public static final int garvinia_bg_yellow_count_dot=0x7f0807ca;

    /**
     * The garvinia_bg_ prefix ends with the entry above. This name lacks the underscore after bg, so
     * it sorts after every garvinia_bg_ name and takes the next index.
     */
    public static final int garvinia_bglive_end_new_generating=0x7f0807cb;

    public static final int garvinia_bid_countdown_icon=0x7f0807cc;

    public static final int garvinia_bid_dialog_bg_white=0x7f0807cd;

    public static final int garvinia_bid_paid_card_view_bg=0x7f0807ce;

    public static final int garvinia_blind_box_banner_placeholder=0x7f0807cf;

    public static final int garvinia_telnotro_delete=0x7f0807d0;

    public static final int garvinia_telnotro_delete_white=0x7f0807d1;

    public static final int garvinia_bottom_coupon_button_gb=0x7f0807d2;

    /**
     * The eight brightness frames 00 through 07 take the consecutive IDs 0x7f0807d3 through
     * 0x7f0807da, only because their names sort together. Stepping through them as base plus
     * offset depends on that ordering holding.
     */
    public static final int garvinia_brightness_00=0x7f0807d3;

    public static final int garvinia_brightness_01=0x7f0807d4;

    public static final int garvinia_brightness_02=0x7f0807d5;

    public static final int garvinia_brightness_03=0x7f0807d6;

    public static final int garvinia_brightness_04=0x7f0807d7;

    public static final int garvinia_brightness_05=0x7f0807d8;

    public static final int garvinia_brightness_06=0x7f0807d9;

    /**
     * This is the last frame of the brightness run: 0x7f0807d3 + 7 = 0x7f0807da.
     */
    public static final int garvinia_brightness_07=0x7f0807da;

    public static final int garvinia_broadcast_icon_edit=0x7f0807db;

    public static final int garvinia_broadcast_mini_app_notify=0x7f0807dc;

    /**
     * This is the highest ID in the class, 0x7f0807dd. Any drawable whose name sorts later gets
     * the next index.
     */
    public static final int garvinia_broadcast_poi_profile_tag=0x7f0807dd;

}
