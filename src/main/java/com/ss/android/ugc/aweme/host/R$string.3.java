package com.ss.android.ugc.aweme.host;

// Generated string resource ids (a contiguous block of the garvinia_* constants).
public final class R$string {
    /**
     * Each value is an Android resource id packed as package byte, type byte and a 16-bit entry
     * index. For example, 2131826053 is 0x7F111585: package 0x7F, type 0x11, entry 0x1585 (5509).
     * Every constant in this class shares the 0x7F11 prefix, so only the entry index differs. Two
     * names with equal values would make a lookup return the wrong text, and within this class no
     * two values are equal.
     */
    public static final int garvinia_period_buy_card_toast = 2131826053;
    public static final int garvinia_period_count_down_tv = 2131826054;
    public static final int garvinia_period_package_promotion = 2131826055;
    public static final int garvinia_period_package_promotion_tv = 2131826056;
    public static final int garvinia_period_price = 2131826057;
    public static final int garvinia_period_remain_count = 2131826058;
    public static final int garvinia_period_remain_count_doudi = 2131826059;
    public static final int garvinia_period_rush_purchase = 2131826060;
    public static final int garvinia_permissions_calendar = 2131826061;
    public static final int garvinia_permissions_call = 2131826062;
    public static final int garvinia_permissions_call_log = 2131826063;
    public static final int garvinia_permissions_camera = 2131826064;
    public static final int garvinia_permissions_contract = 2131826065;
    public static final int garvinia_permissions_dialog_info_message = 2131826066;
    public static final int garvinia_permissions_dialog_neverask_message = 2131826067;
    public static final int garvinia_permissions_dialog_title = 2131826068;
    public static final int garvinia_permissions_external_storage = 2131826069;
    public static final int garvinia_permissions_location = 2131826070;
    public static final int garvinia_permissions_read_phone_status = 2131826071;
    public static final int garvinia_permissions_record_audio = 2131826072;
    public static final int garvinia_permissions_sensors = 2131826073;
    public static final int garvinia_permissions_sms = 2131826074;
    /**
     * The photo entries end at 2131826076, and the next id, 2131826077 for garvinia_pic_shot,
     * appears only after the whole perftools run. The numbers stay gap-free across that jump:
     * 2131826076 + 1 = 2131826077.
     */
    public static final int garvinia_photo_error_no_photo = 2131826075;
    public static final int garvinia_photo_upload_failed = 2131826076;

    /**
     * The perftools run starts at 2131826007 and climbs by exactly one per name up to 2131826052.
     * That is 46 entries, because 2131826052 - 2131826007 + 1 = 46. It fills the range directly
     * below garvinia_period_buy_card_toast. Adding or removing a name anywhere before this point in
     * alphabetical order would shift every later id by one.
     */
    public static final int garvinia_perftools_invitee_establish_cost = 2131826007;
    public static final int garvinia_perftools_inviter_establish_cost = 2131826008;
    public static final int garvinia_perftools_item_copied = 2131826009;
    public static final int garvinia_perftools_java_heap_used = 2131826010;
    /**
     * The mixed-case name garvinia_perftools_liveCore_extra still takes its place by plain character
     * order. Uppercase letters sort before lowercase, so "liveCore" comes before "live_room". The
     * id 2131826011 sits between the java_heap_used and live_room_entrance_type entries,
     * consistent with that order.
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
    public static final int garvinia_perftools_push_stream_encode_type = 2131826034;
    public static final int garvinia_perftools_push_stream_fps = 2131826035;
    public static final int garvinia_perftools_push_stream_resolution = 2131826036;
    public static final int garvinia_perftools_real_fps = 2131826037;
    public static final int garvinia_perftools_room_id = 2131826038;
    public static final int garvinia_perftools_room_owner_uid = 2131826039;
    public static final int garvinia_perftools_room_watched_count = 2131826040;
    public static final int garvinia_perftools_sharpen_used = 2131826041;
    public static final int garvinia_perftools_small_beauty_ids = 2131826042;
    public static final int garvinia_perftools_small_beauty_used = 2131826043;
    public static final int garvinia_perftools_stack_used = 2131826044;
    public static final int garvinia_perftools_sticker_ids = 2131826045;
    public static final int garvinia_perftools_sticker_used = 2131826046;
    public static final int garvinia_perftools_stream_type = 2131826047;
    public static final int garvinia_perftools_super_resolution_used = 2131826048;
    /**
     * surfaceView_render_used (2131826049) sorts before system_used (2131826050) because 'u' sorts
     * before 'y'. The capital letter inside the name does not affect its place here, since the
     * comparison is decided at the second letter.
     */
    public static final int garvinia_perftools_surfaceView_render_used = 2131826049;
    public static final int garvinia_perftools_system_used = 2131826050;
    public static final int garvinia_perftools_texture_render_used = 2131826051;
    public static final int garvinia_perftools_user_id = 2131826052;
    /**
     * From here on, source order and id order agree again. Each line is one greater than the one
     * before, through to garvinia_recharge_internal at 2131826328. The full block therefore spans
     * 2131826007 to 2131826328, which is 322 ids with no gaps. Code that walks this range
     * numerically sees every name exactly once.
     */
    public static final int garvinia_pic_shot = 2131826077;
    public static final int garvinia_picked_photo_too_big = 2131826078;
    public static final int garvinia_picked_photo_too_small = 2131826079;
    public static final int garvinia_picture_cannot_find_crop_app = 2131826080;
    public static final int garvinia_picture_common_failed = 2131826081;
    public static final int garvinia_picture_too_large = 2131826082;
    public static final int garvinia_picture_too_small = 2131826083;
    public static final int garvinia_picture_too_small_retry = 2131826084;
    public static final int garvinia_picture_too_total_small = 2131826085;
    public static final int garvinia_pk_abnormal_title = 2131826086;
    public static final int garvinia_pk_ally = 2131826087;
    public static final int garvinia_pk_ban_time_left_content = 2131826088;
    public static final int garvinia_pk_be_invited_accept_activity_dynamic = 2131826089;
    public static final int garvinia_pk_be_invited_title_activity_dynamic = 2131826090;
    public static final int garvinia_pk_be_invited_title_activity_dynamic_after = 2131826091;
    public static final int garvinia_pk_be_invited_title_activity_dynamic_backup = 2131826092;
    public static final int garvinia_pk_be_invited_title_activity_dynamic_before = 2131826093;
    public static final int garvinia_pk_cancel_invite = 2131826094;
    public static final int garvinia_pk_cancel_invite_title = 2131826095;
    public static final int garvinia_pk_cancel_invite_title_activity_dynamic = 2131826096;
    public static final int garvinia_pk_cancel_invite_title_activity_dynamic_after = 2131826097;
    public static final int garvinia_pk_cancel_invite_title_activity_dynamic_before = 2131826098;
    public static final int garvinia_pk_cancel_random_title = 2131826099;
    public static final int garvinia_pk_dislike_title = 2131826100;
    public static final int garvinia_pk_draw_quit_close = 2131826101;
    public static final int garvinia_pk_enemy = 2131826102;
    public static final int garvinia_pk_fans_rank_not_support = 2131826103;
    public static final int garvinia_pk_feedback = 2131826104;
    public static final int garvinia_pk_feedback_choose_reason_title = 2131826105;
    public static final int garvinia_pk_feedback_dialog_another_bo1 = 2131826106;
    public static final int garvinia_pk_feedback_dialog_another_bo3 = 2131826107;
    public static final int garvinia_pk_feedback_dialog_another_game = 2131826108;
    public static final int garvinia_pk_feedback_dialog_finish_pk = 2131826109;
    public static final int garvinia_pk_feedback_dialog_penalty_title = 2131826110;
    public static final int garvinia_pk_feedback_dialog_random_rematch = 2131826111;
    public static final int garvinia_pk_feedback_dialog_submit_and_finish_pk = 2131826112;
    public static final int garvinia_pk_feedback_dialog_submit_issues = 2131826113;
    public static final int garvinia_pk_feedback_dialog_title = 2131826114;
    public static final int garvinia_pk_feedback_dialog_title_any_problem = 2131826115;
    public static final int garvinia_pk_feedback_failed = 2131826116;
    public static final int garvinia_pk_feedback_failed_select_specific_reason = 2131826117;
    public static final int garvinia_pk_feedback_hint = 2131826118;
    public static final int garvinia_pk_feedback_invite_play_game = 2131826119;
    public static final int garvinia_pk_feedback_issue_title = 2131826120;
    public static final int garvinia_pk_feedback_no_match_with = 2131826121;
    public static final int garvinia_pk_feedback_random_title = 2131826122;
    public static final int garvinia_pk_feedback_report_success = 2131826123;
    public static final int garvinia_pk_feedback_subtitle = 2131826124;
    public static final int garvinia_pk_feedback_success = 2131826125;
    public static final int garvinia_pk_feedback_text_reason_title = 2131826126;
    public static final int garvinia_pk_feedback_text_subtitle = 2131826127;
    public static final int garvinia_pk_feedback_tips = 2131826128;
    public static final int garvinia_pk_feedback_title = 2131826129;
    public static final int garvinia_pk_finish_ahead = 2131826130;
    public static final int garvinia_pk_finish_by_banned_tips = 2131826131;
    public static final int garvinia_pk_finish_pk = 2131826132;
    public static final int garvinia_pk_game_quit_close = 2131826133;
    public static final int garvinia_pk_guest_finish_ahead = 2131826134;
    public static final int garvinia_pk_guest_finish_ahead_match_for_you = 2131826135;
    public static final int garvinia_pk_hasbeen_banned = 2131826136;
    public static final int garvinia_pk_have_done_another_invite = 2131826137;
    public static final int garvinia_pk_here_tips = 2131826138;
    public static final int garvinia_pk_interact_ban_title = 2131826139;
    public static final int garvinia_pk_interact_reject = 2131826140;
    public static final int garvinia_pk_invite_another_switch = 2131826141;
    public static final int garvinia_pk_invite_another_waiting = 2131826142;
    public static final int garvinia_pk_ktv_quit_close = 2131826143;
    public static final int garvinia_pk_link_only_support_anchor = 2131826144;
    public static final int garvinia_pk_mvp_punish_dialog_apply = 2131826145;
    public static final int garvinia_pk_mvp_punish_dialog_description = 2131826146;
    public static final int garvinia_pk_mvp_punish_dialog_title = 2131826147;
    public static final int garvinia_pk_mvp_punish_gift_count_not_enough = 2131826148;
    public static final int garvinia_pk_mvp_punish_gift_progress = 2131826149;
    public static final int garvinia_pk_mvp_punish_notification_content = 2131826150;
    public static final int garvinia_pk_mvp_punish_notification_no_effect_content = 2131826151;
    public static final int garvinia_pk_random_alert_title = 2131826152;
    public static final int garvinia_pk_random_cancel_match = 2131826153;
    public static final int garvinia_pk_random_confirm_speed_up = 2131826154;
    public static final int garvinia_pk_random_dialog_high_speed_button = 2131826155;
    public static final int garvinia_pk_random_dialog_high_speed_title = 2131826156;
    public static final int garvinia_pk_random_dialog_high_speed_up_ing = 2131826157;
    public static final int garvinia_pk_random_dialog_invite_limit_tips = 2131826158;
    public static final int garvinia_pk_random_dialog_inviting_title = 2131826159;
    public static final int garvinia_pk_random_dialog_list_foot_tips = 2131826160;
    public static final int garvinia_pk_random_dialog_pk_almost_starting = 2131826161;
    public static final int garvinia_pk_random_dialog_speed_uping_title = 2131826162;
    public static final int garvinia_pk_random_dialog_v2_title1 = 2131826163;
    public static final int garvinia_pk_random_dialog_v2_title2 = 2131826164;
    public static final int garvinia_pk_random_dialog_wait_sec_title = 2131826165;
    public static final int garvinia_pk_random_dialog_waitting_tips = 2131826166;
    public static final int garvinia_pk_random_failed_tips = 2131826167;
    public static final int garvinia_pk_random_give_up_match = 2131826168;
    /**
     * The five pop strings take consecutive ids from 2131826169 to 2131826173. Code could index
     * them as base + n for n from 0 to 4, but only while no new name sorts between them. A name
     * such as garvinia_pk_random_pop_10 would sort between _1 and _2 and break that arithmetic.
     */
    public static final int garvinia_pk_random_pop_1 = 2131826169;
    public static final int garvinia_pk_random_pop_2 = 2131826170;
    public static final int garvinia_pk_random_pop_3 = 2131826171;
    public static final int garvinia_pk_random_pop_4 = 2131826172;
    public static final int garvinia_pk_random_pop_5 = 2131826173;
    public static final int garvinia_pk_random_speed_subtitle = 2131826174;
    public static final int garvinia_pk_random_speed_title = 2131826175;
    public static final int garvinia_pk_random_speed_wait = 2131826176;
    public static final int garvinia_pk_random_subtitle_flash_random_5s = 2131826177;
    public static final int garvinia_pk_random_subtitle_flash_random_ns = 2131826178;
    public static final int garvinia_pk_random_subtitle_waited = 2131826179;
    public static final int garvinia_pk_random_subtitle_waiting = 2131826180;
    public static final int garvinia_pk_random_title_flash_random = 2131826181;
    public static final int garvinia_pk_random_title_waited = 2131826182;
    public static final int garvinia_pk_random_title_waiting = 2131826183;
    public static final int garvinia_pk_random_title_waiting_ac_dynamic = 2131826184;
    public static final int garvinia_pk_random_title_waiting_ac_dynamic_after = 2131826185;
    public static final int garvinia_pk_random_title_waiting_ac_dynamic_before = 2131826186;
    public static final int garvinia_pk_random_title_waiting_ac_dynamic_middle = 2131826187;
    public static final int garvinia_pk_random_toast_flash_random_failure = 2131826188;
    public static final int garvinia_pk_random_toast_flash_random_in_progress = 2131826189;
    public static final int garvinia_pk_random_wait_5s_more = 2131826190;
    public static final int garvinia_pk_random_wait_ns_more = 2131826191;
    public static final int garvinia_pk_record_notice_not_again = 2131826192;
    public static final int garvinia_pk_reject_while_interact = 2131826193;
    public static final int garvinia_pk_rematch_for_you = 2131826194;
    public static final int garvinia_pk_rematch_remember = 2131826195;
    public static final int garvinia_pk_melvono_clear_search_history = 2131826196;
    public static final int garvinia_pk_melvono_search_empty_hint_phase1 = 2131826197;
    public static final int garvinia_pk_melvono_search_empty_hint_phase2 = 2131826198;
    public static final int garvinia_pk_melvono_search_hint = 2131826199;
    public static final int garvinia_pk_melvono_search_result_douyin_id = 2131826200;
    public static final int garvinia_pk_melvono_search_result_fans_number = 2131826201;
    public static final int garvinia_pk_melvono_search_result_hotsoon_id = 2131826202;
    public static final int garvinia_pk_melvono_search_result_load_more = 2131826203;
    public static final int garvinia_pk_melvono_search_result_loading = 2131826204;
    public static final int garvinia_pk_melvono_search_result_nomore = 2131826205;
    public static final int garvinia_pk_melvono_search_toast_type_sth = 2131826206;
    public static final int garvinia_pk_title_finish_pk = 2131826207;
    public static final int garvinia_pk_toolbar_hour_rank_label = 2131826208;
    public static final int garvinia_pk_wait = 2131826209;
    public static final int garvinia_pk_waiting_for_accept = 2131826210;
    public static final int garvinia_pk_waiting_for_accept_title = 2131826211;
    public static final int garvinia_placeholder_airdropgift = 2131826212;
    public static final int garvinia_placeholder_fastgift = 2131826213;
    public static final int garvinia_placeholder_gift_service = 2131826214;
    public static final int garvinia_play_mode = 2131826215;
    public static final int garvinia_play_setting = 2131826216;
    public static final int garvinia_please_retry_due_to_casting = 2131826217;
    public static final int garvinia_please_retry_due_to_recording = 2131826218;
    public static final int garvinia_plus = 2131826219;
    public static final int garvinia_poi = 2131826220;
    public static final int garvinia_poop = 2131826221;
    public static final int garvinia_poster_app_inner_friends = 2131826222;
    public static final int garvinia_poster_cancel = 2131826223;
    public static final int garvinia_poster_privilege_title = 2131826224;
    public static final int garvinia_poster_privilege_title_no_personal = 2131826225;
    public static final int garvinia_poster_privilege_title_no_personal_hs = 2131826226;
    public static final int garvinia_poster_qq = 2131826227;
    public static final int garvinia_poster_recommend_text_change = 2131826228;
    public static final int garvinia_poster_save_fail = 2131826229;
    public static final int garvinia_poster_save_local = 2131826230;
    public static final int garvinia_poster_save_success = 2131826231;
    public static final int garvinia_poster_save_to_gallery = 2131826232;
    public static final int garvinia_poster_scan = 2131826233;
    public static final int garvinia_poster_share_num = 2131826234;
    public static final int garvinia_poster_share_to = 2131826235;
    public static final int garvinia_poster_try_again = 2131826236;
    public static final int garvinia_poster_wechat = 2131826237;
    public static final int garvinia_poster_wechat_friend = 2131826238;
    public static final int garvinia_poster_weibo = 2131826239;
    public static final int garvinia_ppx_follow_exit = 2131826240;
    public static final int garvinia_ppx_to_follow = 2131826241;
    public static final int garvinia_ppx_to_reject = 2131826242;
    public static final int garvinia_predictor_guess = 2131826243;
    public static final int garvinia_predictor_guess_not_support = 2131826244;
    public static final int garvinia_predictor_guess_status_closed = 2131826245;
    public static final int garvinia_predictor_quiz_in_progress = 2131826246;
    public static final int garvinia_prevent_suiside_help = 2131826247;
    public static final int garvinia_preview_toolbox = 2131826248;
    public static final int garvinia_private_info_hide = 2131826249;
    public static final int garvinia_privilege_active_desc = 2131826250;
    /**
     * The numbered fans entries _1 to _8 run from 2131826252 to 2131826259. The unnumbered
     * garvinia_privilege_detail_fans sits just before them, and the _no entry sits just after,
     * because "n" sorts after the digits. Any offset arithmetic over this series has to skip both
     * of those neighbours.
     */
    public static final int garvinia_privilege_detail_fans = 2131826251;
    public static final int garvinia_privilege_detail_fans_1 = 2131826252;
    public static final int garvinia_privilege_detail_fans_2 = 2131826253;
    public static final int garvinia_privilege_detail_fans_3 = 2131826254;
    public static final int garvinia_privilege_detail_fans_4 = 2131826255;
    public static final int garvinia_privilege_detail_fans_5 = 2131826256;
    public static final int garvinia_privilege_detail_fans_6 = 2131826257;
    public static final int garvinia_privilege_detail_fans_7 = 2131826258;
    public static final int garvinia_privilege_detail_fans_8 = 2131826259;
    public static final int garvinia_privilege_detail_fans_no = 2131826260;
    public static final int garvinia_privilege_detail_follow = 2131826261;
    /**
     * The follow series _1 to _5 uses 2131826262 to 2131826266, and the live series _1 to _2 uses
     * 2131826268 to 2131826269. Each series comes right after its own unnumbered base name, so a
     * base id plus n gives item n only as long as the names keep their current spelling.
     */
    public static final int garvinia_privilege_detail_follow_1 = 2131826262;
    public static final int garvinia_privilege_detail_follow_2 = 2131826263;
    public static final int garvinia_privilege_detail_follow_3 = 2131826264;
    public static final int garvinia_privilege_detail_follow_4 = 2131826265;
    public static final int garvinia_privilege_detail_follow_5 = 2131826266;
    public static final int garvinia_privilege_detail_live = 2131826267;
    public static final int garvinia_privilege_detail_live_1 = 2131826268;
    public static final int garvinia_privilege_detail_live_2 = 2131826269;
    public static final int garvinia_profile_ec_directed_flash = 2131826270;
    public static final int garvinia_profile_interact_has_invited = 2131826271;
    public static final int garvinia_profile_interact_invite = 2131826272;
    public static final int garvinia_profile_interact_inviting = 2131826273;
    public static final int garvinia_profile_interact_inviting_tips = 2131826274;
    public static final int garvinia_progress_reconnecting = 2131826275;
    public static final int garvinia_promotion = 2131826276;
    public static final int garvinia_promotion_buy_card = 2131826277;
    public static final int garvinia_promotion_status_finished = 2131826278;
    public static final int garvinia_promotion_status_in_progress = 2131826279;
    public static final int garvinia_prompt_dialog_title = 2131826280;
    public static final int garvinia_prop_detail_entrance = 2131826281;
    public static final int garvinia_public_short_video_slide_guide_desc = 2131826282;
    public static final int garvinia_publish_broadcast_window_popup = 2131826283;
    public static final int garvinia_publish_record_tip = 2131826284;
    public static final int garvinia_publish_video_progress_tip = 2131826285;
    public static final int garvinia_pull_failed_by_network = 2131826286;
    public static final int garvinia_pull_failed_by_server = 2131826287;
    public static final int garvinia_pull_to_load_more = 2131826288;
    public static final int garvinia_purchase = 2131826289;
    public static final int garvinia_purchase_inprogress = 2131826290;
    public static final int garvinia_purchase_inprogress_dont_close = 2131826291;
    public static final int garvinia_push_dialog_tips_live = 2131826292;
    public static final int garvinia_push_url = 2131826293;
    public static final int garvinia_question_and_answer = 2131826294;
    public static final int garvinia_rank_season_normal_title = 2131826295;
    public static final int garvinia_rank_season_normal_up_title = 2131826296;
    public static final int garvinia_rank_season_peak_title = 2131826297;
    public static final int garvinia_rank_season_peak_up_title = 2131826298;
    public static final int garvinia_rapid_live_award_cash_unit = 2131826299;
    public static final int garvinia_rapid_live_award_dialog_desc_cash = 2131826300;
    public static final int garvinia_rapid_live_award_dialog_desc_coin = 2131826301;
    public static final int garvinia_rapid_live_award_type_cash = 2131826302;
    public static final int garvinia_rapid_live_award_type_coin = 2131826303;
    public static final int garvinia_real_name = 2131826304;
    public static final int garvinia_real_name_fail_video_talk = 2131826305;
    public static final int garvinia_real_pay_label = 2131826306;
    public static final int garvinia_realname_conflict_merge = 2131826307;
    public static final int garvinia_realname_conflict_merge_content = 2131826308;
    public static final int garvinia_realname_verify = 2131826309;
    public static final int garvinia_realname_verifying = 2131826310;
    public static final int garvinia_received_lollipops_count = 2131826311;
    public static final int garvinia_recent = 2131826312;
    public static final int garvinia_recharge_balance_exchange_hint = 2131826313;
    public static final int garvinia_recharge_big_deal = 2131826314;
    public static final int garvinia_recharge_confirm = 2131826315;
    public static final int garvinia_recharge_dialod_diamond = 2131826316;
    public static final int garvinia_recharge_dialod_diamond_with_lack = 2131826317;
    public static final int garvinia_recharge_dialog_fastpay_hint = 2131826318;
    public static final int garvinia_recharge_dialog_fastpay_msg = 2131826319;
    public static final int garvinia_recharge_dialog_real_price = 2131826320;
    public static final int garvinia_recharge_dialog_real_price_2 = 2131826321;
    /**
     * The names real_price, real_price_2 and real_price_ten_thousand hold consecutive ids
     * 2131826320 to 2131826322, in character order. Because "_2" sorts before "_t", a new suffix
     * could land in the middle of this group and renumber everything after it, including
     * garvinia_recharge_internal.
     */
    public static final int garvinia_recharge_dialog_real_price_ten_thousand = 2131826322;
    public static final int garvinia_recharge_diamond_price_unit = 2131826323;
    public static final int garvinia_recharge_exchange_balance_tip_text = 2131826324;
    public static final int garvinia_recharge_feedback_contact = 2131826325;
    public static final int garvinia_recharge_feedback_contact_buzz = 2131826326;
    public static final int garvinia_recharge_history = 2131826327;
    public static final int garvinia_recharge_internal = 2131826328;
}
