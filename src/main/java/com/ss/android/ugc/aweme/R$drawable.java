/*
 * Holds integer resource ids for drawable assets as public static final constants, one per image
 * name, so other code can name an asset by a symbol instead of a raw number. Each value follows
 * the Android resource id layout: the top byte 0x7f is the application package, the next byte 0x07
 * is the resource type shared by every field here, and the low 16 bits are the entry index. The
 * entries run from 0x095a to 0x0a99, rising by one per field in the ASCII order of the names.
 * There is no state and no method, so no call order applies, and callers reach the fields as
 * R$drawable.name.
 */
package com.ss.android.ugc.aweme;

// Drawable resource ids for the live room's garvinia assets, from the guest battle panel through the live audio icons.
public final class R$drawable {

    /**
     * Lowest entry in the class: 0x7f07095a is package 0x7f, type 0x07 and entry 0x095a, which is
     * 9 * 256 + 90 = 2394, so the whole int is 2130706432 + 458752 + 2394 = 2131167578. Because
     * the field is static final and set from a constant expression, javac copies the number into
     * every class that reads it, so a changed value only reaches callers after they are recompiled
     * too.
     */
    public static final int garvinia_guest_battle_panel_middle_bg  = 0x7f07095a;

    /**
     * Entry 0x095b, one above the field before it, because "rank_label_bg" sorts after "middle_bg"
     * ('r' comes after 'm').
     */
    public static final int garvinia_guest_battle_panel_rank_label_bg  = 0x7f07095b;

    /**
     * The parts can be pulled back out with shifts and masks: for 0x7f07095c, value >>> 24 gives
     * 0x7f, (value >>> 16) & 0xff gives 0x07 and value & 0xffff gives the entry 0x095c.
     */
    public static final int garvinia_guest_battle_panel_right_arrow  = 0x7f07095c;

    public static final int garvinia_guest_battle_poop  = 0x7f07095d;

    /**
     * As a constant variable this id can serve as a case label in a switch over resource ids; that
     * only works while no two fields here hold the same value, and all values shown are distinct.
     */
    public static final int garvinia_guest_battle_seat_count_down_icon  = 0x7f07095e;

    public static final int garvinia_guest_battle_tiny_crown  = 0x7f07095f;

    public static final int garvinia_guest_battle_tiny_poop  = 0x7f070960;

    public static final int garvinia_guest_send_gift_rule  = 0x7f070961;

    /**
     * Entry 0x0962, eight above the first field (0x095a + 8), matching its place as the ninth
     * constant in the class.
     */
    public static final int garvinia_guide_room_quit_img  = 0x7f070962;

    public static final int garvinia_help_icon_copy_xt  = 0x7f070963;

    public static final int garvinia_honor_level_bg  = 0x7f070964;

    public static final int garvinia_honor_progress_drawable  = 0x7f070965;

    public static final int garvinia_hot_msg_quick_send_view_bg  = 0x7f070966;

    public static final int garvinia_hotsoon_loading_bg  = 0x7f070967;

    public static final int garvinia_hs_fraternity_tip_arrow  = 0x7f070968;

    public static final int garvinia_hs_fraternity_tip_stars  = 0x7f070969;

    public static final int garvinia_hs_lighten_like  = 0x7f07096a;

    /**
     * The double underscore puts this name ahead of every other "ic_" name: '_' is 0x5F and 'a' is
     * 0x61 in ASCII, so "ic__" sorts before "ic_a" and this field takes entry 0x096b right after
     * the last "hs_" field.
     */
    public static final int garvinia_ic__vs_cache_close  = 0x7f07096b;

    public static final int garvinia_ic_action_btn_chat  = 0x7f07096c;

    public static final int garvinia_ic_action_btn_push_url  = 0x7f07096d;

    public static final int garvinia_ic_action_pk  = 0x7f07096e;

    /**
     * A name that only extends the one before it sorts after it, so the plain "pk" icon holds
     * 0x096e and this "pk_broadcast" variant the next entry, 0x096f.
     */
    public static final int garvinia_ic_action_pk_broadcast  = 0x7f07096f;

    public static final int garvinia_ic_activity_entrance  = 0x7f070970;

    public static final int garvinia_ic_activity_zone_more  = 0x7f070971;

    public static final int garvinia_ic_admin  = 0x7f070972;

    public static final int garvinia_ic_admin_place_holder_empty  = 0x7f070973;

    public static final int garvinia_ic_admin_prompter_intro  = 0x7f070974;

    public static final int garvinia_ic_admin_record_anchor_preview_edit  = 0x7f070975;

    public static final int garvinia_ic_admin_record_anchor_preview_publish  = 0x7f070976;

    public static final int garvinia_ic_admin_record_shot  = 0x7f070977;

    /**
     * The five backtrack icons are ordered by spelling, not by the minute count in their names:
     * "five", "four", "one", "three", "two" take 0x0978 through 0x097c in that alphabetical order.
     */
    public static final int garvinia_ic_anchor_backtrack_five_min  = 0x7f070978;

    public static final int garvinia_ic_anchor_backtrack_four_min  = 0x7f070979;

    public static final int garvinia_ic_anchor_backtrack_one_min  = 0x7f07097a;

    public static final int garvinia_ic_anchor_backtrack_three_min  = 0x7f07097b;

    public static final int garvinia_ic_anchor_backtrack_two_min  = 0x7f07097c;

    public static final int garvinia_ic_anchor_container_feedback  = 0x7f07097d;

    public static final int garvinia_ic_anchor_container_set  = 0x7f07097e;

    public static final int garvinia_ic_anchor_ktv_access  = 0x7f07097f;

    public static final int garvinia_ic_anchor_ktv_access_broadcast  = 0x7f070980;

    public static final int garvinia_ic_anchor_link_list_expand  = 0x7f070981;

    public static final int garvinia_ic_anchor_link_mode  = 0x7f070982;

    public static final int garvinia_ic_anchor_link_random_action_go_scheme  = 0x7f070983;

    public static final int garvinia_ic_anchor_location  = 0x7f070984;

    public static final int garvinia_ic_anchor_pk_mode  = 0x7f070985;

    public static final int garvinia_ic_anchor_show  = 0x7f070986;

    /**
     * Sorts after "anchor_show" because the '_' in that name (0x5F) is below 'b' (0x62), so this
     * joined spelling gets the higher entry 0x0987.
     */
    public static final int garvinia_ic_anchorbacktrack_loading  = 0x7f070987;

    public static final int garvinia_ic_announcement_dark_audit_stauts_tip  = 0x7f070988;

    public static final int garvinia_ic_announcement_dark_content_switch  = 0x7f070989;

    public static final int garvinia_ic_announcement_entry_arrow  = 0x7f07098a;

    public static final int garvinia_ic_announcement_light_audit_status_tip  = 0x7f07098b;

    public static final int garvinia_ic_announcement_light_content_switch  = 0x7f07098c;

    public static final int garvinia_ic_announcement_like  = 0x7f07098d;

    public static final int garvinia_ic_announcement_unlike  = 0x7f07098e;

    public static final int garvinia_ic_announcement_white_time_arrow  = 0x7f07098f;

    public static final int garvinia_ic_anti_addiction_no_network  = 0x7f070990;

    public static final int garvinia_ic_anti_addiction_video_loading_background_with_icon  = 0x7f070991;

    public static final int garvinia_ic_arrow  = 0x7f070992;

    /**
     * The base "arrow" name holds 0x0992 and each longer name built on it follows, starting with
     * this "_gray" form at 0x0993.
     */
    public static final int garvinia_ic_arrow_gray  = 0x7f070993;

    public static final int garvinia_ic_arrow_illegal_cover  = 0x7f070994;

    public static final int garvinia_ic_arrow_recharge  = 0x7f070995;

    public static final int garvinia_ic_audience_guest  = 0x7f070996;

    public static final int garvinia_ic_audience_guest_new_douyin  = 0x7f070997;

    public static final int garvinia_ic_audience_guest_new_douyin_no_bg  = 0x7f070998;

    public static final int garvinia_ic_audience_guest_new_hotsoon  = 0x7f070999;

    public static final int garvinia_ic_audience_guest_new_hotsoon_no_bg  = 0x7f07099a;

    public static final int garvinia_ic_audience_guest_no_bg  = 0x7f07099b;

    public static final int garvinia_ic_audience_interact_normal  = 0x7f07099c;

    public static final int garvinia_ic_audience_interact_silence  = 0x7f07099d;

    public static final int garvinia_ic_audience_interact_silence_new  = 0x7f07099e;

    public static final int garvinia_ic_audience_record_combine_landscape  = 0x7f07099f;

    /**
     * Entry 0x09a0, which is 10 * 256 + 160 = 2720 minus 256, i.e. 2464 in decimal, or the 70th
     * field counted from zero (2464 - 2394 = 70).
     */
    public static final int garvinia_ic_audio_chat_room_admin  = 0x7f0709a0;

    public static final int garvinia_ic_audio_comment  = 0x7f0709a1;

    public static final int garvinia_ic_audio_comment_broadcast  = 0x7f0709a2;

    public static final int garvinia_ic_audio_comment_broadcast_close  = 0x7f0709a3;

    public static final int garvinia_ic_audio_comment_close  = 0x7f0709a4;

    public static final int garvinia_ic_audio_pk_default  = 0x7f0709a5;

    public static final int garvinia_ic_award_symbol  = 0x7f0709a6;

    public static final int garvinia_ic_ban_pk_be_invite  = 0x7f0709a7;

    public static final int garvinia_ic_banner_collapsed  = 0x7f0709a8;

    public static final int garvinia_ic_banner_expanded  = 0x7f0709a9;

    public static final int garvinia_ic_banner_reload  = 0x7f0709aa;

    /**
     * The selected and unselected barrage icons are separate drawables with neighbouring ids
     * (0x09ab and 0x09ac); choosing between them is left to the caller, since nothing here links
     * the pair.
     */
    public static final int garvinia_ic_barrage_all_selected  = 0x7f0709ab;

    public static final int garvinia_ic_barrage_all_unselected  = 0x7f0709ac;

    public static final int garvinia_ic_barrage_bottom_selected  = 0x7f0709ad;

    public static final int garvinia_ic_barrage_bottom_unselected  = 0x7f0709ae;

    public static final int garvinia_ic_barrage_close_white  = 0x7f0709af;

    public static final int garvinia_ic_barrage_close_yellow  = 0x7f0709b0;

    public static final int garvinia_ic_barrage_full_white  = 0x7f0709b1;

    public static final int garvinia_ic_barrage_full_yellow  = 0x7f0709b2;

    public static final int garvinia_ic_barrage_giftmessage_close  = 0x7f0709b3;

    public static final int garvinia_ic_barrage_giftmessage_open  = 0x7f0709b4;

    public static final int garvinia_ic_barrage_half_white  = 0x7f0709b5;

    public static final int garvinia_ic_barrage_half_yellow  = 0x7f0709b6;

    public static final int garvinia_ic_barrage_setting  = 0x7f0709b7;

    public static final int garvinia_ic_barrage_setting_new  = 0x7f0709b8;

    public static final int garvinia_ic_barrage_top_selected  = 0x7f0709b9;

    public static final int garvinia_ic_barrage_top_unselected  = 0x7f0709ba;

    /**
     * "top_white" comes after "top_unselected" because 'w' follows 'u', which is why the white and
     * yellow top icons sit after the selected/unselected pair rather than beside the other
     * white/yellow icons.
     */
    public static final int garvinia_ic_barrage_top_white  = 0x7f0709bb;

    public static final int garvinia_ic_barrage_top_yellow  = 0x7f0709bc;

    public static final int garvinia_ic_beauty_broadcast  = 0x7f0709bd;

    public static final int garvinia_ic_below_arrow_white  = 0x7f0709be;

    public static final int garvinia_ic_big_diamond  = 0x7f0709bf;

    public static final int garvinia_ic_black_return  = 0x7f0709c0;

    public static final int garvinia_ic_broadcast_commerce_more  = 0x7f0709c1;

    public static final int garvinia_ic_broadcast_game  = 0x7f0709c2;

    public static final int garvinia_ic_broadcast_interaction_close  = 0x7f0709c3;

    public static final int garvinia_ic_broadcast_live_record  = 0x7f0709c4;

    public static final int garvinia_ic_broadcast_mini_app  = 0x7f0709c5;

    public static final int garvinia_ic_broadcast_mini_app_more  = 0x7f0709c6;

    public static final int garvinia_ic_broadcast_window_audio  = 0x7f0709c7;

    public static final int garvinia_ic_btn_back  = 0x7f0709c8;

    public static final int garvinia_ic_btn_back_white  = 0x7f0709c9;

    public static final int garvinia_ic_bullet_screen_bg  = 0x7f0709ca;

    public static final int garvinia_ic_bullet_screen_bg_manager  = 0x7f0709cb;

    public static final int garvinia_ic_bullet_screen_content_lock  = 0x7f0709cc;

    public static final int garvinia_ic_bullet_screen_content_unlock  = 0x7f0709cd;

    public static final int garvinia_ic_cash_exchange_select  = 0x7f0709ce;

    public static final int garvinia_ic_category_loading  = 0x7f0709cf;

    public static final int garvinia_ic_circle_hashtag_desc  = 0x7f0709d0;

    public static final int garvinia_ic_clear_screen  = 0x7f0709d1;

    public static final int garvinia_ic_clear_screen_arrow_down  = 0x7f0709d2;

    public static final int garvinia_ic_clear_screen_arrow_up  = 0x7f0709d3;

    public static final int garvinia_ic_clear_screen_off  = 0x7f0709d4;

    public static final int garvinia_ic_clear_screen_optimize_black_off  = 0x7f0709d5;

    public static final int garvinia_ic_clear_screen_optimize_black_on  = 0x7f0709d6;

    public static final int garvinia_ic_clear_screen_optimize_white_off  = 0x7f0709d7;

    public static final int garvinia_ic_clear_screen_optimize_white_on  = 0x7f0709d8;

    /**
     * Entry 0x09d9 is 0x095a + 0x7f, so this is field number 127 counted from zero, the 128th
     * constant in the class.
     */
    public static final int garvinia_ic_close  = 0x7f0709d9;

    public static final int garvinia_ic_close_black  = 0x7f0709da;

    /**
     * Entry 0x09db; a "_vector" suffix on the name has no effect on the id, which is still just
     * the next entry after "close_black".
     */
    public static final int garvinia_ic_close_black_vector  = 0x7f0709db;

    public static final int garvinia_ic_close_dialog  = 0x7f0709dc;

    public static final int garvinia_ic_close_douyin_live  = 0x7f0709dd;

    public static final int garvinia_ic_close_introduce_card  = 0x7f0709de;

    public static final int garvinia_ic_close_live  = 0x7f0709df;

    public static final int garvinia_ic_close_white  = 0x7f0709e0;

    public static final int garvinia_ic_coin  = 0x7f0709e1;

    public static final int garvinia_ic_combo  = 0x7f0709e2;

    public static final int garvinia_ic_comment  = 0x7f0709e3;

    public static final int garvinia_ic_comment_broadcast  = 0x7f0709e4;

    public static final int garvinia_ic_commerce_broadcast  = 0x7f0709e5;

    public static final int garvinia_ic_compose_btn  = 0x7f0709e6;

    public static final int garvinia_ic_cover_illegal  = 0x7f0709e7;

    public static final int garvinia_ic_cuprum_small  = 0x7f0709e8;

    public static final int garvinia_ic_custom_recharge_arrow  = 0x7f0709e9;

    public static final int garvinia_ic_danmu_input_disabled  = 0x7f0709ea;

    public static final int garvinia_ic_danmu_input_enabled  = 0x7f0709eb;

    public static final int garvinia_ic_debug_close  = 0x7f0709ec;

    public static final int garvinia_ic_debug_more  = 0x7f0709ed;

    public static final int garvinia_ic_decorate_btn  = 0x7f0709ee;

    public static final int garvinia_ic_decoration_broadcast  = 0x7f0709ef;

    /**
     * Entry 0x09f0, one of the default placeholder images; the id by itself carries no information
     * about image content or format.
     */
    public static final int garvinia_ic_default_avatar  = 0x7f0709f0;

    public static final int garvinia_ic_default_gift  = 0x7f0709f1;

    public static final int garvinia_ic_default_head_small  = 0x7f0709f2;

    public static final int garvinia_ic_dialog_help_back  = 0x7f0709f3;

    public static final int garvinia_ic_dialog_report  = 0x7f0709f4;

    public static final int garvinia_ic_diamonds  = 0x7f0709f5;

    public static final int garvinia_ic_digg_anim_heart  = 0x7f0709f6;

    public static final int garvinia_ic_distribute_help_back  = 0x7f0709f7;

    public static final int garvinia_ic_dou_coin  = 0x7f0709f8;

    public static final int garvinia_ic_dou_plus_broadcast  = 0x7f0709f9;

    public static final int garvinia_ic_douyin_grey  = 0x7f0709fa;

    public static final int garvinia_ic_douyin_official_barrage  = 0x7f0709fb;

    public static final int garvinia_ic_douyin_official_interact_close  = 0x7f0709fc;

    public static final int garvinia_ic_douyin_official_interact_open  = 0x7f0709fd;

    public static final int garvinia_ic_douyin_white  = 0x7f0709fe;

    /**
     * Last entry below 0x0a00: 0x09ff is 2559 in decimal, the largest value whose second byte of
     * the 16-bit entry is still 0x09.
     */
    public static final int garvinia_ic_draw_paint  = 0x7f0709ff;

    /**
     * The entry rolls from 0x09ff to 0x0a00 (2560), carrying into the high byte of the 16-bit
     * index while the 0x7f07 prefix stays the same, so the package and type parts are unaffected.
     */
    public static final int garvinia_ic_drawer_back  = 0x7f070a00;

    public static final int garvinia_ic_easter_egg_toolbar  = 0x7f070a01;

    public static final int garvinia_ic_edit_circle  = 0x7f070a02;

    public static final int garvinia_ic_effect_more  = 0x7f070a03;

    public static final int garvinia_ic_effect_more_broadcast  = 0x7f070a04;

    public static final int garvinia_ic_emoji_section  = 0x7f070a05;

    public static final int garvinia_ic_emoji_section_select  = 0x7f070a06;

    public static final int garvinia_ic_emoji_section_unselect  = 0x7f070a07;

    public static final int garvinia_ic_empty_avatar_placeholder  = 0x7f070a08;

    public static final int garvinia_ic_exhibition_collected_all_black  = 0x7f070a09;

    public static final int garvinia_ic_exhibition_collected_all_white  = 0x7f070a0a;

    public static final int garvinia_ic_exhibition_red_dot  = 0x7f070a0b;

    public static final int garvinia_ic_exhibition_sweeplight_black  = 0x7f070a0c;

    public static final int garvinia_ic_exhibition_sweeplight_white  = 0x7f070a0d;

    public static final int garvinia_ic_expired_label  = 0x7f070a0e;

    public static final int garvinia_ic_extra_promotion  = 0x7f070a0f;

    public static final int garvinia_ic_extra_promotion_broadcast  = 0x7f070a10;

    public static final int garvinia_ic_fans  = 0x7f070a11;

    public static final int garvinia_ic_fans_club_entry  = 0x7f070a12;

    public static final int garvinia_ic_fans_club_selected  = 0x7f070a13;

    public static final int garvinia_ic_fans_group_chosen  = 0x7f070a14;

    public static final int garvinia_ic_fans_group_close  = 0x7f070a15;

    public static final int garvinia_ic_fans_list_help  = 0x7f070a16;

    /**
     * "feed_" sorts before "feedback" because '_' (0x5F) is below 'b' (0x62), so both "feed_"
     * icons take 0x0a17 and 0x0a18 ahead of the feedback group.
     */
    public static final int garvinia_ic_feed_live_radio  = 0x7f070a17;

    public static final int garvinia_ic_feed_start_live  = 0x7f070a18;

    public static final int garvinia_ic_feedback_grade_select  = 0x7f070a19;

    public static final int garvinia_ic_feedback_grade_unselect  = 0x7f070a1a;

    /**
     * This spelling comes after "unselect" because at the seventh letter 'c' sorts before 't',
     * giving it entry 0x0a1b; the name is used as it stands by anyone referencing the field.
     */
    public static final int garvinia_ic_feedback_grade_unselet_trans  = 0x7f070a1b;

    public static final int garvinia_ic_feedback_like  = 0x7f070a1c;

    public static final int garvinia_ic_feedback_option_select  = 0x7f070a1d;

    public static final int garvinia_ic_feedback_unlike  = 0x7f070a1e;

    public static final int garvinia_ic_filter_red_point  = 0x7f070a1f;

    public static final int garvinia_ic_fire  = 0x7f070a20;

    /**
     * Follows the plain "fire" icon at 0x0a20 because a longer name starting with the same text
     * sorts after it; "first_charge_guide" comes two later since "fire_" beats "firs" at 'e'
     * versus 's'.
     */
    public static final int garvinia_ic_fire_number  = 0x7f070a21;

    public static final int garvinia_ic_fire_small_white  = 0x7f070a22;

    public static final int garvinia_ic_first_charge_guide  = 0x7f070a23;

    public static final int garvinia_ic_float_boll_default  = 0x7f070a24;

    public static final int garvinia_ic_float_close  = 0x7f070a25;

    public static final int garvinia_ic_float_mute  = 0x7f070a26;

    public static final int garvinia_ic_float_mute_open  = 0x7f070a27;

    public static final int garvinia_ic_flow_arrow  = 0x7f070a28;

    public static final int garvinia_ic_flow_arrow_new  = 0x7f070a29;

    public static final int garvinia_ic_follow  = 0x7f070a2a;

    public static final int garvinia_ic_forenotice_entry_arrow  = 0x7f070a2b;

    public static final int garvinia_ic_full_video  = 0x7f070a2c;

    public static final int garvinia_ic_full_video_disable  = 0x7f070a2d;

    public static final int garvinia_ic_full_video_new  = 0x7f070a2e;

    public static final int garvinia_ic_full_video_new_disable  = 0x7f070a2f;

    public static final int garvinia_ic_game_broadcast  = 0x7f070a30;

    public static final int garvinia_ic_game_broadcast_barrage  = 0x7f070a31;

    public static final int garvinia_ic_game_close  = 0x7f070a32;

    public static final int garvinia_ic_game_point  = 0x7f070a33;

    public static final int garvinia_ic_game_point_new  = 0x7f070a34;

    public static final int garvinia_ic_game_promote  = 0x7f070a35;

    public static final int garvinia_ic_game_promote_grey  = 0x7f070a36;

    public static final int garvinia_ic_game_promote_white  = 0x7f070a37;

    public static final int garvinia_ic_game_quiz  = 0x7f070a38;

    public static final int garvinia_ic_game_quiz_arrow  = 0x7f070a39;

    public static final int garvinia_ic_gesture_broadcast  = 0x7f070a3a;

    public static final int garvinia_ic_gift  = 0x7f070a3b;

    public static final int garvinia_ic_gift_broadcast  = 0x7f070a3c;

    public static final int garvinia_ic_gift_effect_close  = 0x7f070a3d;

    public static final int garvinia_ic_gift_effect_open  = 0x7f070a3e;

    public static final int garvinia_ic_gold_small  = 0x7f070a3f;

    public static final int garvinia_ic_group_purchase_toolbar_fold  = 0x7f070a40;

    public static final int garvinia_ic_group_purchase_toolbar_unfold  = 0x7f070a41;

    public static final int garvinia_ic_guess_draw_clock  = 0x7f070a42;

    public static final int garvinia_ic_hashtag_desc  = 0x7f070a43;

    public static final int garvinia_ic_heart  = 0x7f070a44;

    public static final int garvinia_ic_help  = 0x7f070a45;

    public static final int garvinia_ic_help_blue  = 0x7f070a46;

    public static final int garvinia_ic_help_promotion  = 0x7f070a47;

    public static final int garvinia_ic_help_white  = 0x7f070a48;

    public static final int garvinia_ic_hiboard_close  = 0x7f070a49;

    public static final int garvinia_ic_hiboard_guide_slidebar_arrow_up  = 0x7f070a4a;

    public static final int garvinia_ic_hiboard_guide_slidebar_line  = 0x7f070a4b;

    public static final int garvinia_ic_hiboard_open_toast  = 0x7f070a4c;

    public static final int garvinia_ic_hiboard_slidebar  = 0x7f070a4d;

    public static final int garvinia_ic_hiboard_slidebar_down  = 0x7f070a4e;

    public static final int garvinia_ic_hiboard_slidebar_up  = 0x7f070a4f;

    /**
     * The trailing digits in these three names take no part in the ids, which simply use the next
     * three entries 0x0a50, 0x0a51 and 0x0a52 in name order.
     */
    public static final int garvinia_ic_hiboard_slider_reddot_1  = 0x7f070a50;

    public static final int garvinia_ic_hiboard_slider_reddot_2  = 0x7f070a51;

    public static final int garvinia_ic_hiboard_slider_reddot_4  = 0x7f070a52;

    public static final int garvinia_ic_history  = 0x7f070a53;

    public static final int garvinia_ic_history_go_search  = 0x7f070a54;

    public static final int garvinia_ic_honor_progress_add  = 0x7f070a55;

    public static final int garvinia_ic_horizontal_arrow  = 0x7f070a56;

    public static final int garvinia_ic_hotsoon_avatar  = 0x7f070a57;

    public static final int garvinia_ic_hotsoon_follow_guide_location  = 0x7f070a58;

    public static final int garvinia_ic_hotsoon_loading  = 0x7f070a59;

    public static final int garvinia_ic_hotspot  = 0x7f070a5a;

    public static final int garvinia_ic_hotspot_new  = 0x7f070a5b;

    public static final int garvinia_ic_hour_rank_tool_bar  = 0x7f070a5c;

    /**
     * The "hs_" name comes after "hour_rank" because 'o' sorts before 's' in the second letter, so
     * it takes 0x0a5d after 0x0a5c.
     */
    public static final int garvinia_ic_hs_room_center_dialog_close  = 0x7f070a5d;

    public static final int garvinia_ic_illegal_warning  = 0x7f070a5e;

    public static final int garvinia_ic_image_loading  = 0x7f070a5f;

    public static final int garvinia_ic_image_move_tip  = 0x7f070a60;

    public static final int garvinia_ic_individual_task_reward_icon  = 0x7f070a61;

    public static final int garvinia_ic_input_emoji  = 0x7f070a62;

    public static final int garvinia_ic_input_emoji_land  = 0x7f070a63;

    public static final int garvinia_ic_input_emoji_new  = 0x7f070a64;

    public static final int garvinia_ic_input_emoji_white  = 0x7f070a65;

    public static final int garvinia_ic_input_keyboard  = 0x7f070a66;

    public static final int garvinia_ic_input_keyboard_land  = 0x7f070a67;

    public static final int garvinia_ic_input_keyboard_new  = 0x7f070a68;

    public static final int garvinia_ic_input_keyboard_white  = 0x7f070a69;

    public static final int garvinia_ic_input_subtract_light  = 0x7f070a6a;

    public static final int garvinia_ic_input_subtract_normal  = 0x7f070a6b;

    public static final int garvinia_ic_input_subtract_white  = 0x7f070a6c;

    public static final int garvinia_ic_input_voice_entry  = 0x7f070a6d;

    public static final int garvinia_ic_interact_audio  = 0x7f070a6e;

    public static final int garvinia_ic_interact_beauty_back  = 0x7f070a6f;

    public static final int garvinia_ic_interact_close  = 0x7f070a70;

    public static final int garvinia_ic_interact_close_black  = 0x7f070a71;

    public static final int garvinia_ic_interact_edit_reason  = 0x7f070a72;

    public static final int garvinia_ic_interact_guest_add  = 0x7f070a73;

    public static final int garvinia_ic_interact_guest_add_large  = 0x7f070a74;

    public static final int garvinia_ic_interact_load_more  = 0x7f070a75;

    public static final int garvinia_ic_interact_open  = 0x7f070a76;

    public static final int garvinia_ic_interact_opened  = 0x7f070a77;

    public static final int garvinia_ic_interact_permission_dialog_need_apply  = 0x7f070a78;

    public static final int garvinia_ic_interact_pk_match_mode_switch  = 0x7f070a79;

    public static final int garvinia_ic_interact_scene  = 0x7f070a7a;

    public static final int garvinia_ic_interact_talk_invite  = 0x7f070a7b;

    public static final int garvinia_ic_interact_team_fight  = 0x7f070a7c;

    public static final int garvinia_ic_interact_video  = 0x7f070a7d;

    public static final int garvinia_ic_interact_waiting_more  = 0x7f070a7e;

    public static final int garvinia_ic_interact_window_close  = 0x7f070a7f;

    /**
     * "interaction" sorts after every "interact_" name because '_' (0x5F) is below 'i' (0x69);
     * that is why this id, 0x0a80 (2688), follows the window-close icon at 0x0a7f.
     */
    public static final int garvinia_ic_interaction  = 0x7f070a80;

    public static final int garvinia_ic_interaction_folded  = 0x7f070a81;

    public static final int garvinia_ic_interaction_more  = 0x7f070a82;

    public static final int garvinia_ic_interactive_more  = 0x7f070a83;

    /**
     * "interactive" follows "interaction_more" since at the tenth letter 'o' comes before 'v',
     * placing this field at 0x0a84.
     */
    public static final int garvinia_ic_interactive_song_go_gray  = 0x7f070a84;

    public static final int garvinia_ic_ktv_go  = 0x7f070a85;

    public static final int garvinia_ic_ktv_gray_left_back  = 0x7f070a86;

    public static final int garvinia_ic_ktv_music_feedback_must  = 0x7f070a87;

    public static final int garvinia_ic_ktv_remove  = 0x7f070a88;

    public static final int garvinia_ic_ktv_room_optimize_card_large_mic  = 0x7f070a89;

    public static final int garvinia_ic_ktv_search  = 0x7f070a8a;

    public static final int garvinia_ic_ktv_search_clear  = 0x7f070a8b;

    public static final int garvinia_ic_ktv_search_guess  = 0x7f070a8c;

    public static final int garvinia_ic_ktv_songs_lable_random_left  = 0x7f070a8d;

    public static final int garvinia_ic_ktv_songs_random  = 0x7f070a8e;

    public static final int garvinia_ic_ktv_songs_search_history_remove  = 0x7f070a8f;

    public static final int garvinia_ic_ktv_tuning_dummy  = 0x7f070a90;

    public static final int garvinia_ic_ktv_up  = 0x7f070a91;

    /**
     * The "video" icon follows "up" and "tuning" in the ktv run because 't' < 'u' < 'v', giving
     * 0x0a90, 0x0a91 and 0x0a92.
     */
    public static final int garvinia_ic_ktv_video_pause  = 0x7f070a92;

    public static final int garvinia_ic_landscape_cast_screen  = 0x7f070a93;

    public static final int garvinia_ic_landscape_cast_screen_new  = 0x7f070a94;

    public static final int garvinia_ic_linking_hint  = 0x7f070a95;

    /**
     * "live" comes after "linking" because the third letters compare 'n' < 'v', so the live audio
     * group starts here at 0x0a96.
     */
    public static final int garvinia_ic_live_anchor_link_close_broadcast  = 0x7f070a96;

    public static final int garvinia_ic_live_audio_interaction_broadcast  = 0x7f070a97;

    public static final int garvinia_ic_live_audio_off  = 0x7f070a98;

    /**
     * Highest entry: 0x0a99 is 2713, so the class spans 2713 - 2394 + 1 = 320 consecutive entries,
     * one per field. With 0x7f in the top byte the full int stays positive, since the sign bit is
     * only set from 0x80 upward.
     */
    public static final int garvinia_ic_live_audio_on  = 0x7f070a99;

}
