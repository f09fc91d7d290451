/*
 * Holds 310 int constants, one per garvinia layout, so code can name a layout instead of writing
 * its resource number. It has no methods and no mutable state, and every field is public static
 * final with a literal value. That makes each field a compile-time constant, which javac copies
 * into every class that reads it. All values share the upper half 0x7f0e, and their low halves run
 * from 0x03e6 to 0x051b without gaps, one per declaration in source order. No two fields hold the
 * same value, so an ID found at run time maps back to exactly one name here.
 */
package com.ss.android.ugc.aweme.host;

// Generated layout resource IDs for the garvinia layouts.
public final class R$layout {
	
	/**
	 * The first value splits into the byte 0x7f, the byte 0x0e and the 16-bit entry 0x03e6 (998),
	 * which is the usual Android resource ID layout. Each later field adds one to the entry, so
	 * field n, counting from zero, holds 0x7f0e03e6 + n.
	 */
	public static final int garvinia_feed_drawer_notice_switcher_layout=0x7f0e03e6;
	/**
	 * The values are fixed literals with nothing computed. Code that stored 0x7f0e03e7 instead of
	 * this name would keep that number even if the value here changed.
	 */
	public static final int garvinia_feed_drawer_place_holder=0x7f0e03e7;
	public static final int garvinia_feed_drawer_skylight_item=0x7f0e03e8;
	public static final int garvinia_feed_drawer_skylight_view=0x7f0e03e9;
	public static final int garvinia_feed_item_drawer_feed_iot=0x7f0e03ea;
	/**
	 * Entry 0x03eb is 0x03e6 + 5, which makes this the sixth field in the class.
	 */
	public static final int garvinia_feed_item_drawer_feed_live_small=0x7f0e03eb;
	public static final int garvinia_feed_item_drawer_new_style=0x7f0e03ec;
	public static final int garvinia_feed_item_feed_live_iot=0x7f0e03ed;
	/**
	 * As a signed int, 0x7f0e03ee is 2130706432 + 917504 + 1006 = 2131624942. The top byte 0x7f
	 * stays below 0x80, so this value and every other one here is positive.
	 */
	public static final int garvinia_feed_item_live_preview_large=0x7f0e03ee;
	public static final int garvinia_feed_item_skylight_group=0x7f0e03ef;
	/**
	 * Its near namesake garvinia_item_feed_live_small further down holds 0x7f0e0497, a different
	 * ID. Each layout must be picked by its exact name.
	 */
	public static final int garvinia_feed_item_vs_live_small=0x7f0e03f0;
	/**
	 * A name that is a prefix of another sorts first, so garvinia_feed_live_fragment (0x03f1) comes
	 * right before garvinia_feed_live_fragment_surface (0x03f2).
	 */
	public static final int garvinia_feed_live_fragment=0x7f0e03f1;
	/**
	 * This field is a constant expression, so it can serve as a case label in a switch over layout
	 * IDs. Such a label matches only 0x7f0e03f2, because no other field here holds that number.
	 */
	public static final int garvinia_feed_live_fragment_surface=0x7f0e03f2;
	/**
	 * Classes that read this field hold their own copy of 0x7f0e03f3 after compiling. Editing the
	 * literal here does not reach them until they are compiled again.
	 */
	public static final int garvinia_feed_popup_window_dislike_with_mask=0x7f0e03f3;
	public static final int garvinia_feed_view_drawer_banner=0x7f0e03f4;
	public static final int garvinia_feed_view_interact_video_talk=0x7f0e03f5;
	public static final int garvinia_feed_view_top_container_bg=0x7f0e03f6;
	public static final int garvinia_feed_vs_drawer_loading_empty=0x7f0e03f7;
	/**
	 * 0x03f8 is entry 1016, offset 18 from the first field.
	 */
	public static final int garvinia_feed_vs_new_drawer=0x7f0e03f8;
	/**
	 * The value 0x7f0e03f9 is the twentieth field, index 19, since 0x03f9 − 0x03e6 = 0x13 = 19.
	 */
	public static final int garvinia_feed_xtab_double_column_fragment=0x7f0e03f9;
	/**
	 * This follows garvinia_feed_xtab_double_column_fragment because the order compares character
	 * codes, not words. After "garvinia_feed", '_' (0x5f) sorts before 'b' (0x62), so every
	 * garvinia_feed_ name comes first.
	 */
	public static final int garvinia_feedback_like_view_layout=0x7f0e03fa;
	/**
	 * 0x03fb is entry 1019, and 1019 − 998 = 21, so this is index 21, the twenty-second field.
	 */
	public static final int garvinia_float_view=0x7f0e03fb;
	public static final int garvinia_follow_hor_item_view=0x7f0e03fc;
	/**
	 * garvinia_item_abtest below holds 0x7f0e0473, which is 118 entries past this 0x7f0e03fd (1139
	 * − 1021). A shared word in two names does not place their IDs near each other.
	 */
	public static final int garvinia_fragment_abtest_preferences=0x7f0e03fd;
	public static final int garvinia_fragment_activity_feed_layout=0x7f0e03fe;
	/**
	 * 0x03ff is entry 1023, the largest entry whose high byte is 0x03. Adding one carries into the
	 * next byte.
	 */
	public static final int garvinia_fragment_anchor_interact_setting=0x7f0e03ff;
	/**
	 * 0x03ff + 1 = 0x0400 (1024). The third hex digit rolls over here, but the run has no gap and
	 * the value still ends the same shared upper half 0x7f0e.
	 */
	public static final int garvinia_fragment_anchor_link_invite=0x7f0e0400;
	public static final int garvinia_fragment_anchor_link_pk_user_list=0x7f0e0401;
	public static final int garvinia_fragment_anchor_link_setting=0x7f0e0402;
	public static final int garvinia_fragment_anchor_link_user_list=0x7f0e0403;
	/**
	 * 0x0404 = 1028. Nothing else here ends in "base", so this is the only ID for that name.
	 */
	public static final int garvinia_fragment_base=0x7f0e0404;
	public static final int garvinia_fragment_broadcast_portrait_interaction=0x7f0e0405;
	/**
	 * The trailing "1" makes this name longer than the one above it with the same prefix. That
	 * places it immediately after garvinia_fragment_broadcast_portrait_interaction, at 0x0406.
	 */
	public static final int garvinia_fragment_broadcast_portrait_interaction1=0x7f0e0406;
	public static final int garvinia_fragment_city_match=0x7f0e0407;
	/**
	 * garvinia_fragment_client_live_end (0x0408) and garvinia_fragment_live_end (0x0425) are
	 * separate fields. So are their variants _pad (0x0409) and _new (0x0426). Each is its own ID,
	 * and none is derived from another.
	 */
	public static final int garvinia_fragment_client_live_end=0x7f0e0408;
	public static final int garvinia_fragment_client_live_end_pad=0x7f0e0409;
	public static final int garvinia_fragment_common_verify=0x7f0e040a;
	public static final int garvinia_fragment_dialog_debug_toolbar=0x7f0e040b;
	public static final int garvinia_fragment_first_charge_reward=0x7f0e040c;
	public static final int garvinia_fragment_first_charge_reward_wallet=0x7f0e040d;
	/**
	 * The two hybrid debug fragment IDs are 0x040e and 0x040f. The next field then carries to
	 * 0x0410.
	 */
	public static final int garvinia_fragment_hybrid_debug=0x7f0e040e;
	public static final int garvinia_fragment_hybrid_debug_console=0x7f0e040f;
	/**
	 * 0x040f + 1 = 0x0410, so the low hex digit wraps from f to 0 with no missing value.
	 */
	public static final int garvinia_fragment_hybrid_offline_info=0x7f0e0410;
	public static final int garvinia_fragment_interact_activity_user_list=0x7f0e0411;
	public static final int garvinia_fragment_interact_anchor_link_pk_mode=0x7f0e0412;
	public static final int garvinia_fragment_interact_audience_list=0x7f0e0413;
	public static final int garvinia_fragment_interact_audience_open=0x7f0e0414;
	public static final int garvinia_fragment_interact_audience_panel=0x7f0e0415;
	/**
	 * The _v2 suffix is part of the name. No field here carries the unsuffixed
	 * garvinia_fragment_interact_audience_setting name.
	 */
	public static final int garvinia_fragment_interact_audience_setting_v2=0x7f0e0416;
	public static final int garvinia_fragment_interact_dialog=0x7f0e0417;
	public static final int garvinia_fragment_interact_pk_invite_firstperiod=0x7f0e0418;
	public static final int garvinia_fragment_interact_pk_match=0x7f0e0419;
	public static final int garvinia_fragment_interact_pk_match_invite=0x7f0e041a;
	public static final int garvinia_fragment_interact_pk_precision_match=0x7f0e041b;
	public static final int garvinia_fragment_interact_pk_precision_match_invite=0x7f0e041c;
	public static final int garvinia_fragment_interact_pk_record=0x7f0e041d;
	public static final int garvinia_fragment_interact_pk_search=0x7f0e041e;
	public static final int garvinia_fragment_interact_pk_setting=0x7f0e041f;
	public static final int garvinia_fragment_interact_settings=0x7f0e0420;
	public static final int garvinia_fragment_interact_user_list=0x7f0e0421;
	public static final int garvinia_fragment_landscape_interaction=0x7f0e0422;
	public static final int garvinia_fragment_live_dynamic=0x7f0e0423;
	public static final int garvinia_fragment_live_emoji_input_dialog_new_v2=0x7f0e0424;
	public static final int garvinia_fragment_live_end=0x7f0e0425;
	public static final int garvinia_fragment_live_end_new=0x7f0e0426;
	public static final int garvinia_fragment_live_explore=0x7f0e0427;
	public static final int garvinia_fragment_live_input_dialog=0x7f0e0428;
	public static final int garvinia_fragment_live_play=0x7f0e0429;
	public static final int garvinia_fragment_live_profile_anonymous=0x7f0e042a;
	public static final int garvinia_fragment_live_profile_detail=0x7f0e042b;
	public static final int garvinia_fragment_live_profile_setting=0x7f0e042c;
	public static final int garvinia_fragment_live_push_notification_setting=0x7f0e042d;
	/**
	 * 0x042e equals 1070 in decimal, which is offset 72 from 998.
	 */
	public static final int garvinia_fragment_live_room=0x7f0e042e;
	public static final int garvinia_fragment_portrait_interaction=0x7f0e042f;
	public static final int garvinia_fragment_recommend_live_layout=0x7f0e0430;
	public static final int garvinia_fragment_screen_live_invite=0x7f0e0431;
	public static final int garvinia_fragment_setting=0x7f0e0432;
	public static final int garvinia_fragment_setup_preview_sticker=0x7f0e0433;
	public static final int garvinia_fragment_share_ticket=0x7f0e0434;
	public static final int garvinia_fragment_simple_input_dialog=0x7f0e0435;
	public static final int garvinia_fragment_sticker_page=0x7f0e0436;
	public static final int garvinia_fragment_topic_edit_dialog=0x7f0e0437;
	public static final int garvinia_fragment_variety_end=0x7f0e0438;
	public static final int garvinia_fragment_vs_cache_host=0x7f0e0439;
	public static final int garvinia_fragment_vs_play=0x7f0e043a;
	public static final int garvinia_fragment_vs_video=0x7f0e043b;
	/**
	 * 0x043c = 1084, offset 86. It is the last garvinia_fragment_ field before the
	 * garvinia_friend_ names.
	 */
	public static final int garvinia_fragment_wallet=0x7f0e043c;
	/**
	 * Names are used exactly as declared, including their spelling. Any reference such as
	 * R$layout.garvinia_friend_ktv_room_main_widge must match this spelling character for character,
	 * or it will not compile.
	 */
	public static final int garvinia_friend_ktv_room_main_widge=0x7f0e043d;
	/**
	 * The next field after the one spelled widge, at 0x043e.
	 */
	public static final int garvinia_friend_ktv_room_search_widget=0x7f0e043e;
	public static final int garvinia_game_download_enter_view=0x7f0e043f;
	public static final int garvinia_game_promote_gamepad_audience=0x7f0e0440;
	public static final int garvinia_gesture_widget_layout=0x7f0e0441;
	public static final int garvinia_gift_backpack_check_record_item=0x7f0e0442;
	public static final int garvinia_gift_bag_topbar_widget=0x7f0e0443;
	public static final int garvinia_gift_bottom_view_holder=0x7f0e0444;
	public static final int garvinia_gift_dialog_fragment_airdrop=0x7f0e0445;
	/**
	 * garvinia_gift_dialog_fragment_airdrop (0x0445) and this _v2 (0x0446) are distinct layouts.
	 * No field here is named garvinia_gift_dialog_fragment without a suffix.
	 */
	public static final int garvinia_gift_dialog_fragment_v2=0x7f0e0446;
	public static final int garvinia_gift_fans_club_top_bar_widget=0x7f0e0447;
	public static final int garvinia_gift_honor_level_bg_popup_layout=0x7f0e0448;
	public static final int garvinia_gift_honor_level_popup_layout=0x7f0e0449;
	public static final int garvinia_gift_honor_level_view=0x7f0e044a;
	public static final int garvinia_gift_income_to_coins_layout=0x7f0e044b;
	public static final int garvinia_gift_popularcard_view_holder=0x7f0e044c;
	public static final int garvinia_gift_simple_view_holder=0x7f0e044d;
	public static final int garvinia_gift_top_lynx_banner=0x7f0e044e;
	public static final int garvinia_gift_user_list_widget=0x7f0e044f;
	/**
	 * These three gift view holder parts hold 0x0450, 0x0451 and 0x0452. A check against one of
	 * them must compare the whole int, because neighbours differ only in the last bits.
	 */
	public static final int garvinia_gift_view_holder_combo_view=0x7f0e0450;
	public static final int garvinia_gift_view_holder_operation_view=0x7f0e0451;
	public static final int garvinia_gift_view_holder_send_view=0x7f0e0452;
	public static final int garvinia_group_room_anchor_list_fragment=0x7f0e0453;
	public static final int garvinia_growth_task_view=0x7f0e0454;
	public static final int garvinia_growth_touch_lynx_view=0x7f0e0455;
	public static final int garvinia_guest_anchor_holder=0x7f0e0456;
	public static final int garvinia_guest_link_audio_view=0x7f0e0457;
	public static final int garvinia_guide_songs_item=0x7f0e0458;
	public static final int garvinia_hashtag_widget_layout=0x7f0e0459;
	public static final int garvinia_header_decoration_text_vcd=0x7f0e045a;
	public static final int garvinia_header_decoration_vcd=0x7f0e045b;
	public static final int garvinia_hint_subtitle=0x7f0e045c;
	public static final int garvinia_hotspot_widget_layout=0x7f0e045d;
	public static final int garvinia_hybrid_base_title_bar_layout=0x7f0e045e;
	public static final int garvinia_individual_task_content=0x7f0e045f;
	public static final int garvinia_individual_task_error=0x7f0e0460;
	/**
	 * This is one of the longest names here, yet it holds an ordinary entry, 0x0461. Name length
	 * has no effect on the value.
	 */
	public static final int garvinia_interact_cancel_apply_waiting_count_tips_layout=0x7f0e0461;
	public static final int garvinia_interact_dialog_divider=0x7f0e0462;
	public static final int garvinia_interact_dialog_group_name=0x7f0e0463;
	public static final int garvinia_interact_empty_guest_window=0x7f0e0464;
	public static final int garvinia_interact_gift_dialog=0x7f0e0465;
	public static final int garvinia_interact_gift_widget=0x7f0e0466;
	public static final int garvinia_interact_multi_anchor=0x7f0e0467;
	public static final int garvinia_interact_multi_anchor_window_v2=0x7f0e0468;
	public static final int garvinia_interact_profile_card=0x7f0e0469;
	public static final int garvinia_interact_screen_live=0x7f0e046a;
	public static final int garvinia_interaction_platform_id_layout=0x7f0e046b;
	public static final int garvinia_interactive_audience_order_song_widget=0x7f0e046c;
	public static final int garvinia_interactive_audience_ordered_song_widget=0x7f0e046d;
	public static final int garvinia_interactive_audience_search_result=0x7f0e046e;
	public static final int garvinia_interactive_audience_search_widget=0x7f0e046f;
	public static final int garvinia_interactive_list_title_item=0x7f0e0470;
	public static final int garvinia_interactive_recommend_music_item=0x7f0e0471;
	public static final int garvinia_interactivty_input_panel_screen_chat=0x7f0e0472;
	/**
	 * 0x0473 = 1139. Together with garvinia_fragment_abtest_preferences at 0x03fd, these are the
	 * two abtest layouts here.
	 */
	public static final int garvinia_item_abtest=0x7f0e0473;
	public static final int garvinia_item_activity_feed_live=0x7f0e0474;
	public static final int garvinia_item_anchor_interactive_song_add_song=0x7f0e0475;
	public static final int garvinia_item_anchor_interactive_song_preset=0x7f0e0476;
	public static final int garvinia_item_anchor_interactive_song_selected=0x7f0e0477;
	public static final int garvinia_item_anchor_link=0x7f0e0478;
	public static final int garvinia_item_anchor_link_expand_button=0x7f0e0479;
	public static final int garvinia_item_anchor_link_foot=0x7f0e047a;
	public static final int garvinia_item_anchor_link_no_followed_anchor=0x7f0e047b;
	public static final int garvinia_item_anchor_link_random=0x7f0e047c;
	public static final int garvinia_item_anchor_link_title=0x7f0e047d;
	public static final int garvinia_item_audience_interactive_song_select=0x7f0e047e;
	public static final int garvinia_item_authorize_guide=0x7f0e047f;
	public static final int garvinia_item_banned_footer=0x7f0e0480;
	public static final int garvinia_item_banned_list=0x7f0e0481;
	public static final int garvinia_item_banner=0x7f0e0482;
	public static final int garvinia_item_banner_ranking=0x7f0e0483;
	public static final int garvinia_item_base_anchor_interactive_song_add_and_preset=0x7f0e0484;
	public static final int garvinia_item_base_interactive_song_selected=0x7f0e0485;
	public static final int garvinia_item_base_ktv_songs=0x7f0e0486;
	public static final int garvinia_item_chat_room_audio_message=0x7f0e0487;
	/**
	 * The three chat room message variants v2, v2_vs and v3 hold 0x0488, 0x0489 and 0x048a.
	 * Nothing in this class links them, so the caller chooses among them.
	 */
	public static final int garvinia_item_chat_room_message_v2=0x7f0e0488;
	public static final int garvinia_item_chat_room_message_v2_vs=0x7f0e0489;
	public static final int garvinia_item_chat_room_message_v3=0x7f0e048a;
	public static final int garvinia_item_city_match_users=0x7f0e048b;
	public static final int garvinia_item_common_apply_list_foot=0x7f0e048c;
	public static final int garvinia_item_cover_style_opt=0x7f0e048d;
	public static final int garvinia_item_custom_recharge_dialog_deal_tip=0x7f0e048e;
	public static final int garvinia_item_digit_avatar_emoji_vh=0x7f0e048f;
	public static final int garvinia_item_dynamic_emoji_vh=0x7f0e0490;
	public static final int garvinia_item_fans_club_auto_light=0x7f0e0491;
	public static final int garvinia_item_fans_club_medal=0x7f0e0492;
	public static final int garvinia_item_fans_group=0x7f0e0493;
	public static final int garvinia_item_faq_text=0x7f0e0494;
	public static final int garvinia_item_feed_ad=0x7f0e0495;
	/**
	 * The large variant at 0x0496 and the small one at 0x0497 are adjacent but separate.
	 * garvinia_feed_item_drawer_feed_live_small, at 0x03eb, is a third, unrelated ID: 1175 − 1003
	 * = 172 entries away.
	 */
	public static final int garvinia_item_feed_live_large=0x7f0e0496;
	public static final int garvinia_item_feed_live_small=0x7f0e0497;
	public static final int garvinia_item_feed_video_fennevan_empty=0x7f0e0498;
	public static final int garvinia_item_feed_video_fennevan_guest=0x7f0e0499;
	public static final int garvinia_item_first_charge_reward_wallet=0x7f0e049a;
	public static final int garvinia_item_follow_feed=0x7f0e049b;
	public static final int garvinia_item_friend_ktv_scene_guess_music=0x7f0e049c;
	public static final int garvinia_item_game_live=0x7f0e049d;
	public static final int garvinia_item_game_tips=0x7f0e049e;
	public static final int garvinia_item_guest_battle_time=0x7f0e049f;
	public static final int garvinia_item_headline_admin_teleprompter=0x7f0e04a0;
	public static final int garvinia_item_hiboard_audio=0x7f0e04a1;
	public static final int garvinia_item_hiboard_gift=0x7f0e04a2;
	public static final int garvinia_item_hiboard_text=0x7f0e04a3;
	public static final int garvinia_item_horizon_divider=0x7f0e04a4;
	public static final int garvinia_item_horizon_divider_slim_socks=0x7f0e04a5;
	public static final int garvinia_item_hybrid_debug_console=0x7f0e04a6;
	public static final int garvinia_item_hybrid_debug_info=0x7f0e04a7;
	public static final int garvinia_item_interact_audience_invite_list=0x7f0e04a8;
	public static final int garvinia_item_interact_audio_talk_list=0x7f0e04a9;
	public static final int garvinia_item_interact_emoji_action_digit_show_mode_vh=0x7f0e04aa;
	public static final int garvinia_item_interact_emoji_action_vh=0x7f0e04ab;
	public static final int garvinia_item_interact_emoji_vh=0x7f0e04ac;
	public static final int garvinia_item_interact_list=0x7f0e04ad;
	public static final int garvinia_item_interact_list_anchor=0x7f0e04ae;
	public static final int garvinia_item_interact_pk_expand_collapse_button=0x7f0e04af;
	public static final int garvinia_item_interact_pk_no_mutual_followed_user=0x7f0e04b0;
	public static final int garvinia_item_interact_pk_title=0x7f0e04b1;
	public static final int garvinia_item_interact_pk_user=0x7f0e04b2;
	public static final int garvinia_item_interact_pk_user_tag=0x7f0e04b3;
	public static final int garvinia_item_interact_title=0x7f0e04b4;
	public static final int garvinia_item_interact_video_talk_list=0x7f0e04b5;
	public static final int garvinia_item_interact_waiting_list_item=0x7f0e04b6;
	public static final int garvinia_item_interactive_song_set_recently_sung=0x7f0e04b7;
	public static final int garvinia_item_interactive_song_single_title=0x7f0e04b8;
	public static final int garvinia_item_ktv_adjust_tuning=0x7f0e04b9;
	public static final int garvinia_item_ktv_challenge_play_time_item=0x7f0e04ba;
	public static final int garvinia_item_ktv_empty_seat=0x7f0e04bb;
	/**
	 * The empty seat, feed and small window variants hold 0x04bb, 0x04bc and 0x04bd. The guest
	 * seat fields repeat the pattern at 0x04be to 0x04c0.
	 */
	public static final int garvinia_item_ktv_empty_seat_feed=0x7f0e04bc;
	public static final int garvinia_item_ktv_empty_seat_feed_small_window=0x7f0e04bd;
	public static final int garvinia_item_ktv_guest_seat=0x7f0e04be;
	public static final int garvinia_item_ktv_guest_seat_feed=0x7f0e04bf;
	public static final int garvinia_item_ktv_guest_seat_feed_small_window=0x7f0e04c0;
	public static final int garvinia_item_ktv_history_dummy=0x7f0e04c1;
	public static final int garvinia_item_ktv_room_card_orderd_song=0x7f0e04c2;
	public static final int garvinia_item_ktv_songs=0x7f0e04c3;
	public static final int garvinia_item_ktv_songs_dummy2=0x7f0e04c4;
	public static final int garvinia_item_ktv_songs_in_selected=0x7f0e04c5;
	public static final int garvinia_item_ktv_songs_label=0x7f0e04c6;
	public static final int garvinia_item_ktv_songs_recent_title=0x7f0e04c7;
	public static final int garvinia_item_ktv_songs_recommend_title=0x7f0e04c8;
	public static final int garvinia_item_ktv_songs_search_guess=0x7f0e04c9;
	public static final int garvinia_item_ktv_songs_search_history=0x7f0e04ca;
	/**
	 * The search history layout (0x04ca) and its _v2 (0x04cb) both remain as separate fields.
	 * Removing either would break any code that names it.
	 */
	public static final int garvinia_item_ktv_songs_search_history_v2=0x7f0e04cb;
	public static final int garvinia_item_ktv_songs_search_hot_word=0x7f0e04cc;
	public static final int garvinia_item_link_play_method=0x7f0e04cd;
	public static final int garvinia_item_live_end_contributors=0x7f0e04ce;
	public static final int garvinia_item_live_goods=0x7f0e04cf;
	public static final int garvinia_item_live_goods_banner=0x7f0e04d0;
	public static final int garvinia_item_mask_layer_im_contact=0x7f0e04d1;
	public static final int garvinia_item_mask_layer_im_contact_desc=0x7f0e04d2;
	public static final int garvinia_item_mask_layer_option_desc=0x7f0e04d3;
	public static final int garvinia_item_mask_layer_option_normal=0x7f0e04d4;
	/**
	 * 0x04d5 = 1237, offset 239.
	 */
	public static final int garvinia_item_menu=0x7f0e04d5;
	public static final int garvinia_item_message_external=0x7f0e04d6;
	public static final int garvinia_item_pager_sliding_tab_strip=0x7f0e04d7;
	public static final int garvinia_item_paid_live_ticket_card=0x7f0e04d8;
	public static final int garvinia_item_panel_base_emoji=0x7f0e04d9;
	public static final int garvinia_item_panel_new_emoji=0x7f0e04da;
	public static final int garvinia_item_panel_title_view=0x7f0e04db;
	/**
	 * garvinia_item_pannel_subscribe_emoji comes after garvinia_item_panel_title_view because 'e'
	 * sorts before 'n' at the first letter where they differ. Related-looking names can therefore
	 * be far apart.
	 */
	public static final int garvinia_item_pannel_subscribe_emoji=0x7f0e04dc;
	public static final int garvinia_item_pk_activity_bar=0x7f0e04dd;
	public static final int garvinia_item_pk_activity_self_info=0x7f0e04de;
	public static final int garvinia_item_pk_grade_change_result_view=0x7f0e04df;
	public static final int garvinia_item_pk_grade_view=0x7f0e04e0;
	public static final int garvinia_item_pk_list_filter_load=0x7f0e04e1;
	public static final int garvinia_item_pk_random_dialog=0x7f0e04e2;
	public static final int garvinia_item_pk_random_emoji=0x7f0e04e3;
	public static final int garvinia_item_pk_record=0x7f0e04e4;
	public static final int garvinia_item_pk_record_foot=0x7f0e04e5;
	public static final int garvinia_item_pk_rival_rank=0x7f0e04e6;
	public static final int garvinia_item_pk_rival_search=0x7f0e04e7;
	public static final int garvinia_item_pk_rival_search_foot=0x7f0e04e8;
	/**
	 * These three melvono search history fields hold 0x04e9, 0x04ea and 0x04eb. The spelling
	 * melvono must be used as written.
	 */
	public static final int garvinia_item_pk_melvono_search_history=0x7f0e04e9;
	public static final int garvinia_item_pk_melvono_search_history_chunk=0x7f0e04ea;
	public static final int garvinia_item_pk_melvono_search_history_dummy=0x7f0e04eb;
	public static final int garvinia_item_pk_switch=0x7f0e04ec;
	public static final int garvinia_item_pk_tags_container=0x7f0e04ed;
	public static final int garvinia_item_poster_img_share=0x7f0e04ee;
	public static final int garvinia_item_prelive_setting_permission_dark=0x7f0e04ef;
	public static final int garvinia_item_prompt_msg=0x7f0e04f0;
	public static final int garvinia_item_public_screen_test_gift_message=0x7f0e04f1;
	public static final int garvinia_item_public_screen_text_message=0x7f0e04f2;
	public static final int garvinia_item_quick_comment=0x7f0e04f3;
	public static final int garvinia_item_radio_interact_empty_stub=0x7f0e04f4;
	/**
	 * The radio interact stubs come as base and size-variant pairs: empty_stub and _large at
	 * 0x04f4/0x04f5, and pre_online_seat and _small at 0x04f6/0x04f7.
	 */
	public static final int garvinia_item_radio_interact_empty_stub_large=0x7f0e04f5;
	public static final int garvinia_item_radio_interact_guest_pre_online_seat=0x7f0e04f6;
	public static final int garvinia_item_radio_interact_guest_pre_online_seat_small=0x7f0e04f7;
	public static final int garvinia_item_radio_interact_guest_stub_v2=0x7f0e04f8;
	public static final int garvinia_item_radio_interact_guest_stub_v2_large=0x7f0e04f9;
	/**
	 * The four recharge dialog deal layouts, plain and custom, deal and game deal, run from 0x04fa
	 * to 0x04fd.
	 */
	public static final int garvinia_item_recharge_dialog_deal=0x7f0e04fa;
	public static final int garvinia_item_recharge_dialog_deal_custom=0x7f0e04fb;
	public static final int garvinia_item_recharge_dialog_game_deal=0x7f0e04fc;
	public static final int garvinia_item_recharge_dialog_game_deal_custom=0x7f0e04fd;
	public static final int garvinia_item_recommend_anchor=0x7f0e04fe;
	public static final int garvinia_item_short_video_linker_footer=0x7f0e04ff;
	/**
	 * 0x04ff + 1 = 0x0500 (1280), a second carry into the high byte of the entry, and again with
	 * no gap.
	 */
	public static final int garvinia_item_short_video_linker_user=0x7f0e0500;
	public static final int garvinia_item_short_video_text_message_video_info=0x7f0e0501;
	public static final int garvinia_item_simple_setting=0x7f0e0502;
	/**
	 * The _ec variant holds 0x0503, one above garvinia_item_simple_setting at 0x0502.
	 */
	public static final int garvinia_item_simple_setting_ec=0x7f0e0503;
	public static final int garvinia_item_sticker_text_category=0x7f0e0504;
	/**
	 * The "switch_pk" names sort after "sticker" because 'w' (0x77) is greater than 't' (0x74) at
	 * the second letter after "garvinia_item_s".
	 */
	public static final int garvinia_item_switch_pk_multi=0x7f0e0505;
	/**
	 * 0x0506 = 1286, offset 288.
	 */
	public static final int garvinia_item_switch_pk_title=0x7f0e0506;
	public static final int garvinia_item_switch_video_quality_new=0x7f0e0507;
	public static final int garvinia_item_tab_check_view=0x7f0e0508;
	public static final int garvinia_item_talk_friend=0x7f0e0509;
	public static final int garvinia_item_talk_invite_all_room_friends=0x7f0e050a;
	public static final int garvinia_item_talk_invite_friend_item=0x7f0e050b;
	public static final int garvinia_item_talk_invite_list_title=0x7f0e050c;
	public static final int garvinia_item_talk_invite_more_friends=0x7f0e050d;
	public static final int garvinia_item_talk_invite_more_room_friends=0x7f0e050e;
	public static final int garvinia_item_talk_link_apply_item=0x7f0e050f;
	public static final int garvinia_item_top_left_activity_banner=0x7f0e0510;
	public static final int garvinia_item_top_right_banner=0x7f0e0511;
	public static final int garvinia_item_urge_gift_list=0x7f0e0512;
	/**
	 * The c_equal name sorts before garvinia_item_video_cameraroom_enlarge_player because '_' (0x5f)
	 * orders before 'a' (0x61). It therefore takes 0x0513, the lower of the two values.
	 */
	public static final int garvinia_item_video_c_equal_fennevan_window_pre_sytato_stub=0x7f0e0513;
	/**
	 * The three cameraroom layouts hold 0x0514, 0x0515 and 0x0516.
	 */
	public static final int garvinia_item_video_cameraroom_enlarge_player=0x7f0e0514;
	public static final int garvinia_item_video_cameraroom_window_empty_stub=0x7f0e0515;
	public static final int garvinia_item_video_cameraroom_window_guest_stub=0x7f0e0516;
	/**
	 * Three fields with window_c_ in their names hold 0x0517, 0x0518 and 0x0519. The plain window_
	 * pair that follows holds 0x051a and 0x051b.
	 */
	public static final int garvinia_item_video_equal_fennevan_window_c_empty_stub=0x7f0e0517;
	public static final int garvinia_item_video_equal_fennevan_window_c_guest_stub=0x7f0e0518;
	public static final int garvinia_item_video_equal_fennevan_window_c_large_guest_stub=0x7f0e0519;
	public static final int garvinia_item_video_equal_fennevan_window_empty_stub=0x7f0e051a;
	/**
	 * This is the last field. 0x051b − 0x03e6 = 0x135 = 309, so the class holds indices 0 to 309,
	 * 310 fields in all. As a signed int this value is 2131623936 + 1307 = 2131625243, still below
	 * Integer.MAX_VALUE. A new field given 0x7f0e051c would not collide with any value here.
	 */
	public static final int garvinia_item_video_equal_fennevan_window_guest_stub=0x7f0e051b;

}
