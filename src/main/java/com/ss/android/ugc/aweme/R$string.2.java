package com.ss.android.ugc.aweme;

/**
 * Each constant is an Android string resource ID made of three parts: the top byte is the package,
 * the next byte is the resource type, and the low 16 bits are the entry index. For example,
 * 0x7f110925 splits into package 0x7f, type 0x11 and entry 0x0925. Every field here shares the
 * prefix 0x7f11, so all of them belong to one package and one type table.
 */
public final class R$string {
    /**
     * IDs go up by exactly one per field, in alphabetical order of the resource names. This field
     * sits at entry 0x0925, so earlier names in the same type table hold the lower entries.
     */
    public static final int garvinia_cloud_id_empty                       = 0x7f110925;
    public static final int garvinia_cloud_id_tips                        = 0x7f110926;
    public static final int garvinia_cloud_name                           = 0x7f110927;
    public static final int garvinia_cloud_name_empty                     = 0x7f110928;
    public static final int garvinia_cloud_name_tips                      = 0x7f110929;
    public static final int garvinia_cloud_text_protocol                  = 0x7f11092a;
    public static final int garvinia_cloud_text_service                   = 0x7f11092b;
    public static final int garvinia_cny_c_treasure_count_down            = 0x7f11092c;
    public static final int garvinia_colon                                = 0x7f11092d;
    public static final int garvinia_comment_hint                         = 0x7f11092e;
    /**
     * This name is longer than the column padding, so its value is not aligned with the others.
     * The ID still follows in sequence from the previous field: 0x7f11092e + 1 = 0x7f11092f.
     */
    public static final int garvinia_comment_input_privilege_barrage_coming_hint = 0x7f11092f;
    public static final int garvinia_comment_input_widget_hint            = 0x7f110930;
    public static final int garvinia_comment_pin                          = 0x7f110931;
    public static final int garvinia_comment_pin_2                        = 0x7f110932;
    public static final int garvinia_comment_pin_admin_canceled           = 0x7f110933;
    public static final int garvinia_comment_pin_default                  = 0x7f110934;
    public static final int garvinia_comment_pin_delete                   = 0x7f110935;
    public static final int garvinia_comment_pin_interaction              = 0x7f110936;
    public static final int garvinia_comment_pin_timeout                  = 0x7f110937;
    public static final int garvinia_comment_pin_video_talk               = 0x7f110938;
    public static final int garvinia_comment_pin_waiting                  = 0x7f110939;
    public static final int garvinia_comment_reply                        = 0x7f11093a;
    public static final int garvinia_comment_reply_2                      = 0x7f11093b;
    public static final int garvinia_comment_self_pronoun                 = 0x7f11093c;
    public static final int garvinia_commerce_change_task_challenge_toast = 0x7f11093d;
    public static final int garvinia_commerce_change_task_sticker_toast   = 0x7f11093e;
    public static final int garvinia_commerce_lite_download_guide         = 0x7f11093f;
    public static final int garvinia_commerce_lite_jump_guide             = 0x7f110940;
    public static final int garvinia_commerce_toolbar_guide               = 0x7f110941;
    public static final int garvinia_common_page_back                     = 0x7f110942;
    public static final int garvinia_common_talk_room_update_dialog_cancel = 0x7f110943;
    public static final int garvinia_common_talk_room_update_dialog_confirm = 0x7f110944;
    public static final int garvinia_common_talk_room_update_tip_title    = 0x7f110945;
    public static final int garvinia_common_talk_room_update_tips         = 0x7f110946;
    public static final int garvinia_common_verify_desc                   = 0x7f110947;
    public static final int garvinia_confirm                              = 0x7f110948;
    public static final int garvinia_confirm_and_never_alert              = 0x7f110949;
    public static final int garvinia_confirm_close                        = 0x7f11094a;
    public static final int garvinia_confirm_decoration_text              = 0x7f11094b;
    public static final int garvinia_confirm_not_close                    = 0x7f11094c;
    public static final int garvinia_confirm_start_video_talk_room        = 0x7f11094d;
    public static final int garvinia_confirm_to_open                      = 0x7f11094e;
    public static final int garvinia_confirm_to_open_enable               = 0x7f11094f;
    public static final int garvinia_confirm_to_open_enable_content       = 0x7f110950;
    public static final int garvinia_content_avoid_pruchase               = 0x7f110951;
    public static final int garvinia_content_avoid_receive_gift           = 0x7f110952;
    public static final int garvinia_content_cannot_receive_gift          = 0x7f110953;
    public static final int garvinia_continuous_donate                    = 0x7f110954;
    public static final int garvinia_copy_hotsoon_id_tips                 = 0x7f110955;
    public static final int garvinia_copy_special_id_tips                 = 0x7f110956;
    public static final int garvinia_copy_url_text                        = 0x7f110957;
    public static final int garvinia_core_charging                        = 0x7f110958;
    public static final int garvinia_core_click_start_service             = 0x7f110959;
    public static final int garvinia_core_commerce_promotion              = 0x7f11095a;
    public static final int garvinia_core_commerce_promotion_others       = 0x7f11095b;
    public static final int garvinia_core_exchange_fail                   = 0x7f11095c;
    public static final int garvinia_core_female                          = 0x7f11095d;
    public static final int garvinia_core_free_network                    = 0x7f11095e;
    public static final int garvinia_core_get_diamonds                    = 0x7f11095f;
    public static final int garvinia_core_hash_tag_owner_share_text       = 0x7f110960;
    public static final int garvinia_core_hashtag_share_copy_url          = 0x7f110961;
    public static final int garvinia_core_hashtag_share_desc              = 0x7f110962;
    public static final int garvinia_core_hashtag_share_title             = 0x7f110963;
    public static final int garvinia_core_hs_hashtag_create               = 0x7f110964;
    public static final int garvinia_core_hs_hashtag_info                 = 0x7f110965;
    public static final int garvinia_core_hs_im                           = 0x7f110966;
    public static final int garvinia_core_hs_im_new                       = 0x7f110967;
    /**
     * The entries from here to 0x7f110974 run in name order, so their IDs follow that order and
     * not any grouping by platform. A new share target inserted between them would renumber every
     * later entry.
     */
    public static final int garvinia_core_i18n_share_facebook             = 0x7f110968;
    public static final int garvinia_core_i18n_share_facebook_lite        = 0x7f110969;
    public static final int garvinia_core_i18n_share_google               = 0x7f11096a;
    public static final int garvinia_core_i18n_share_ins                  = 0x7f11096b;
    public static final int garvinia_core_i18n_share_kakao                = 0x7f11096c;
    public static final int garvinia_core_i18n_share_line                 = 0x7f11096d;
    public static final int garvinia_core_i18n_share_messenger            = 0x7f11096e;
    public static final int garvinia_core_i18n_share_sms                  = 0x7f11096f;
    public static final int garvinia_core_i18n_share_twitter              = 0x7f110970;
    public static final int garvinia_core_i18n_share_vk                   = 0x7f110971;
    public static final int garvinia_core_i18n_share_whatsapp             = 0x7f110972;
    public static final int garvinia_core_i18n_share_whatsapp_story       = 0x7f110973;
    public static final int garvinia_core_i18n_share_youtube              = 0x7f110974;
    public static final int garvinia_core_i18n_vk_share                   = 0x7f110975;
    public static final int garvinia_core_i_have_known                    = 0x7f110976;
    public static final int garvinia_core_in_same_sticker                 = 0x7f110977;
    public static final int garvinia_core_is_living_head                  = 0x7f110978;
    public static final int garvinia_core_just_now                        = 0x7f110979;
    public static final int garvinia_core_known                           = 0x7f11097a;
    public static final int garvinia_core_label_back                      = 0x7f11097b;
    public static final int garvinia_core_less_than_one_minute            = 0x7f11097c;
    public static final int garvinia_core_live_fire_pay                   = 0x7f11097d;
    public static final int garvinia_core_load_status_click_retry         = 0x7f11097e;
    public static final int garvinia_core_load_status_empty               = 0x7f11097f;
    public static final int garvinia_core_load_status_error               = 0x7f110980;
    public static final int garvinia_core_load_status_loading             = 0x7f110981;
    public static final int garvinia_core_load_status_network_error       = 0x7f110982;
    public static final int garvinia_core_load_status_reload              = 0x7f110983;
    public static final int garvinia_core_load_status_retry               = 0x7f110984;
    public static final int garvinia_core_location_feed_empty_text        = 0x7f110985;
    public static final int garvinia_core_login_dialog_2_1_comment        = 0x7f110986;
    public static final int garvinia_core_login_dialog_2_1_follow         = 0x7f110987;
    public static final int garvinia_core_login_dialog_2_1_like           = 0x7f110988;
    public static final int garvinia_core_login_dialog_main               = 0x7f110989;
    public static final int garvinia_core_login_dialog_message            = 0x7f11098a;
    public static final int garvinia_core_login_kickout                   = 0x7f11098b;
    public static final int garvinia_core_login_prompt_default            = 0x7f11098c;
    public static final int garvinia_core_login_prompt_default_comment    = 0x7f11098d;
    public static final int garvinia_core_login_prompt_default_follow     = 0x7f11098e;
    public static final int garvinia_core_login_prompt_default_like       = 0x7f11098f;
    public static final int garvinia_core_login_prompt_default_main       = 0x7f110990;
    public static final int garvinia_core_male                            = 0x7f110991;
    public static final int garvinia_core_media_share_copy_url            = 0x7f110992;
    public static final int garvinia_core_media_share_default_desc        = 0x7f110993;
    public static final int garvinia_core_media_share_weibo_desc          = 0x7f110994;
    public static final int garvinia_core_media_share_wm_desc             = 0x7f110995;
    public static final int garvinia_core_media_share_wq_title            = 0x7f110996;
    public static final int garvinia_core_mobile_id_check                 = 0x7f110997;
    public static final int garvinia_core_network_unavailable             = 0x7f110998;
    public static final int garvinia_core_next                            = 0x7f110999;
    public static final int garvinia_core_no_network_please_set           = 0x7f11099a;
    public static final int garvinia_core_not_known                       = 0x7f11099b;
    public static final int garvinia_core_other                           = 0x7f11099c;
    public static final int garvinia_core_other_gender                    = 0x7f11099d;
    public static final int garvinia_core_photo_error_no_camera           = 0x7f11099e;
    public static final int garvinia_core_photo_error_no_gallery          = 0x7f11099f;
    public static final int garvinia_core_photo_error_no_sdcard           = 0x7f1109a0;
    public static final int garvinia_core_record_together                 = 0x7f1109a1;
    public static final int garvinia_core_save                            = 0x7f1109a2;
    public static final int garvinia_core_save_as_gif                     = 0x7f1109a3;
    public static final int garvinia_core_search_discover_no_more         = 0x7f1109a4;
    public static final int garvinia_core_share_action_feedback           = 0x7f1109a5;
    public static final int garvinia_core_share_dialog_action_block       = 0x7f1109a6;
    public static final int garvinia_core_share_dialog_action_chat        = 0x7f1109a7;
    public static final int garvinia_core_share_dialog_action_chat_new    = 0x7f1109a8;
    public static final int garvinia_core_share_dialog_action_cooperation = 0x7f1109a9;
    public static final int garvinia_core_share_dialog_action_copylink    = 0x7f1109aa;
    public static final int garvinia_core_share_dialog_action_delete      = 0x7f1109ab;
    public static final int garvinia_core_share_dialog_action_dislike     = 0x7f1109ac;
    public static final int garvinia_core_share_dialog_action_hide        = 0x7f1109ad;
    public static final int garvinia_core_share_dialog_action_pin         = 0x7f1109ae;
    public static final int garvinia_core_share_dialog_action_report      = 0x7f1109af;
    public static final int garvinia_core_share_dialog_action_unblock     = 0x7f1109b0;
    public static final int garvinia_core_share_dialog_action_unpin       = 0x7f1109b1;
    public static final int garvinia_core_share_dialog_hotsoon            = 0x7f1109b2;
    public static final int garvinia_core_share_dialog_hotsoon2           = 0x7f1109b3;
    public static final int garvinia_core_share_to                        = 0x7f1109b4;
    public static final int garvinia_core_share_user_desc                 = 0x7f1109b5;
    public static final int garvinia_core_share_user_title                = 0x7f1109b6;
    public static final int garvinia_core_special_id                      = 0x7f1109b7;
    public static final int garvinia_core_special_id_text                 = 0x7f1109b8;
    public static final int garvinia_core_ss_error_unknown                = 0x7f1109b9;
    public static final int garvinia_core_ss_pname_kaixin                 = 0x7f1109ba;
    public static final int garvinia_core_ss_pname_mobile                 = 0x7f1109bb;
    public static final int garvinia_core_ss_pname_qq                     = 0x7f1109bc;
    public static final int garvinia_core_ss_pname_qzone                  = 0x7f1109bd;
    public static final int garvinia_core_ss_pname_renren                 = 0x7f1109be;
    public static final int garvinia_core_ss_pname_smart                  = 0x7f1109bf;
    public static final int garvinia_core_ss_pname_tencent                = 0x7f1109c0;
    public static final int garvinia_core_ss_pname_toutiao                = 0x7f1109c1;
    public static final int garvinia_core_ss_pname_weibo                  = 0x7f1109c2;
    public static final int garvinia_core_ss_pname_weixin                 = 0x7f1109c3;
    /**
     * The entry index carries across the byte boundary without a gap. For example, 0x7f1109ff + 1
     * becomes 0x7f110a00 further down, and the package and type bytes stay 0x7f and 0x11.
     */
    public static final int garvinia_core_time_before                     = 0x7f1109c4;
    public static final int garvinia_core_tip                             = 0x7f1109c5;
    public static final int garvinia_core_toast_download_app              = 0x7f1109c6;
    public static final int garvinia_core_toast_download_failed           = 0x7f1109c7;
    public static final int garvinia_core_toast_download_not_cached       = 0x7f1109c8;
    public static final int garvinia_core_toast_download_sdcard_unavail   = 0x7f1109c9;
    public static final int garvinia_core_toast_download_successful       = 0x7f1109ca;
    public static final int garvinia_core_unbind_now                      = 0x7f1109cb;
    public static final int garvinia_core_use_origin_voice_record         = 0x7f1109cc;
    public static final int garvinia_core_use_origin_voice_union          = 0x7f1109cd;
    public static final int garvinia_core_verify_change_bank_card         = 0x7f1109ce;
    public static final int garvinia_core_verify_unbind_ali_pay           = 0x7f1109cf;
    public static final int garvinia_core_verify_unbind_bak_card          = 0x7f1109d0;
    public static final int garvinia_core_watch_whole_version             = 0x7f1109d1;
    public static final int garvinia_cost_diamond                         = 0x7f1109d2;
    public static final int garvinia_cost_diamond_with_space              = 0x7f1109d3;
    public static final int garvinia_cost_gold_coins                      = 0x7f1109d4;
    public static final int garvinia_cost_gold_coins_with_space           = 0x7f1109d5;
    public static final int garvinia_cost_gold_diamond_suffix             = 0x7f1109d6;
    public static final int garvinia_cost_money_change                    = 0x7f1109d7;
    public static final int garvinia_count_times                          = 0x7f1109d8;
    public static final int garvinia_creating_order                       = 0x7f1109d9;
    public static final int garvinia_cropped_photo_upload_failed          = 0x7f1109da;
    public static final int garvinia_cropped_photo_upload_success         = 0x7f1109db;
    public static final int garvinia_crown                                = 0x7f1109dc;
    public static final int garvinia_cur_income                           = 0x7f1109dd;
    public static final int garvinia_cur_no_more                          = 0x7f1109de;
    public static final int garvinia_current_income_title                 = 0x7f1109df;
    public static final int garvinia_current_room_contribution            = 0x7f1109e0;
    public static final int garvinia_current_room_digg_label              = 0x7f1109e1;
    public static final int garvinia_current_room_digg_label_description  = 0x7f1109e2;
    public static final int garvinia_current_room_online_count_label      = 0x7f1109e3;
    public static final int garvinia_current_room_stop_shopping           = 0x7f1109e4;
    public static final int garvinia_current_room_ticket_label            = 0x7f1109e5;
    public static final int garvinia_current_room_total_user_label        = 0x7f1109e6;
    public static final int garvinia_current_ticket                       = 0x7f1109e7;
    public static final int garvinia_current_user_contribution            = 0x7f1109e8;
    public static final int garvinia_custom_balance_recharge              = 0x7f1109e9;
    public static final int garvinia_custom_balance_recharge_exchange     = 0x7f1109ea;
    public static final int garvinia_custom_charge_tip_bold               = 0x7f1109eb;
    public static final int garvinia_custom_charge_tip_bold_giving        = 0x7f1109ec;
    public static final int garvinia_custom_charge_tip_normal             = 0x7f1109ed;
    public static final int garvinia_custom_emoji_cancel                  = 0x7f1109ee;
    public static final int garvinia_custom_emoji_confirm                 = 0x7f1109ef;
    public static final int garvinia_custom_emoji_confirm_content         = 0x7f1109f0;
    public static final int garvinia_custom_emoji_confirm_title           = 0x7f1109f1;
    public static final int garvinia_custom_emoji_instruction             = 0x7f1109f2;
    public static final int garvinia_custom_gift_buy                      = 0x7f1109f3;
    public static final int garvinia_custom_gift_buy_continue             = 0x7f1109f4;
    public static final int garvinia_custom_gift_custom_gift_send_fail    = 0x7f1109f5;
    public static final int garvinia_custom_gift_dialog_buy               = 0x7f1109f6;
    public static final int garvinia_custom_gift_dialog_hint              = 0x7f1109f7;
    public static final int garvinia_custom_gift_dialog_price             = 0x7f1109f8;
    public static final int garvinia_custom_gift_dialog_send              = 0x7f1109f9;
    public static final int garvinia_custom_gift_islock                   = 0x7f1109fa;
    public static final int garvinia_custom_gift_islock_hint              = 0x7f1109fb;
    public static final int garvinia_custom_gift_left_count               = 0x7f1109fc;
    public static final int garvinia_custom_gift_none                     = 0x7f1109fd;
    public static final int garvinia_custom_gift_suffix                   = 0x7f1109fe;
    public static final int garvinia_custom_gift_switch_screen            = 0x7f1109ff;
    /**
     * The low 16 bits move from 0x09ff to 0x0a00 here. This is an ordinary increment inside the
     * same type table, not the start of a new table. The type byte only changes between resource
     * types, never within the string entries.
     */
    public static final int garvinia_custom_gift_valid_time               = 0x7f110a00;
    public static final int garvinia_custom_reach_max_recharge            = 0x7f110a01;
    public static final int garvinia_custom_reach_min_recharge            = 0x7f110a02;
    public static final int garvinia_danmu_hint                           = 0x7f110a03;
    public static final int garvinia_danmu_hint_v2                        = 0x7f110a04;
    public static final int garvinia_danmu_hint_v2_simplify               = 0x7f110a05;
    public static final int garvinia_danmu_is_closed                      = 0x7f110a06;
    public static final int garvinia_danmu_is_open                        = 0x7f110a07;
    public static final int garvinia_decoration_can_not_edit_text         = 0x7f110a08;
    public static final int garvinia_decoration_can_not_edit_text_reserve = 0x7f110a09;
    public static final int garvinia_decoration_click_later               = 0x7f110a0a;
    public static final int garvinia_decoration_text_hint                 = 0x7f110a0b;
    public static final int garvinia_decoration_text_title                = 0x7f110a0c;
    public static final int garvinia_decoration_title                     = 0x7f110a0d;
    public static final int garvinia_decoration_update_failed             = 0x7f110a0e;
    public static final int garvinia_decoration_update_failed_illegal     = 0x7f110a0f;
    public static final int garvinia_decoration_update_text_failed        = 0x7f110a10;
    public static final int garvinia_decoration_view_oversize             = 0x7f110a11;
    public static final int garvinia_default_user_word2                   = 0x7f110a12;
    public static final int garvinia_delete_decoration                    = 0x7f110a13;
    public static final int garvinia_dev_tool_enable                      = 0x7f110a14;
    public static final int garvinia_diagnose_entrance                    = 0x7f110a15;
    public static final int garvinia_dialog_contact_us                    = 0x7f110a16;
    public static final int garvinia_dialog_dismiss                       = 0x7f110a17;
    public static final int garvinia_dialog_notified                      = 0x7f110a18;
    public static final int garvinia_dialog_title                         = 0x7f110a19;
    public static final int garvinia_diamond                              = 0x7f110a1a;
    public static final int garvinia_diamond_change_fail                  = 0x7f110a1b;
    public static final int garvinia_diamond_change_success               = 0x7f110a1c;
    public static final int garvinia_diamond_i18n_feedback                = 0x7f110a1d;
    public static final int garvinia_diamond_protocol                     = 0x7f110a1e;
    public static final int garvinia_diamond_protocol_part1_buzz          = 0x7f110a1f;
    public static final int garvinia_diamond_protocol_part2_buzz          = 0x7f110a20;
    public static final int garvinia_diamonds_low                         = 0x7f110a21;
    public static final int garvinia_diamonds_remain                      = 0x7f110a22;
    public static final int garvinia_dig_name                             = 0x7f110a23;
    public static final int garvinia_dig_twice_enbale_dig                 = 0x7f110a24;
    public static final int garvinia_digg_anchor_text                     = 0x7f110a25;
    public static final int garvinia_digg_anchor_text_v2                  = 0x7f110a26;
    public static final int garvinia_digg_audience_text                   = 0x7f110a27;
    public static final int garvinia_digg_audience_text_v2                = 0x7f110a28;
    public static final int garvinia_digg_current_room_digg_count         = 0x7f110a29;
    public static final int garvinia_digg_current_room_digg_count_description = 0x7f110a2a;
    public static final int garvinia_digg_dont_stop_love_me               = 0x7f110a2b;
    public static final int garvinia_digg_double_tap_suffix_2             = 0x7f110a2c;
    public static final int garvinia_digg_double_tap_suffix_x             = 0x7f110a2d;
    public static final int garvinia_digg_first_receive_message           = 0x7f110a2e;
    public static final int garvinia_digg_haptic_feedback_desc            = 0x7f110a2f;
    public static final int garvinia_digg_haptic_feedback_title           = 0x7f110a30;
    public static final int garvinia_digg_message_count                   = 0x7f110a31;
    public static final int garvinia_digg_thanks_for_digging              = 0x7f110a32;
    public static final int garvinia_digg_thanks_for_digging_short        = 0x7f110a33;
    /**
     * Long names break the column alignment, as on the neighbouring lines. The layout has no
     * meaning; only the name and its value matter to callers.
     */
    public static final int garvinia_digit_avatar_anchor_no_support_show_mode_audio = 0x7f110a34;
    public static final int garvinia_digit_avatar_audit_fail_hint         = 0x7f110a35;
    public static final int garvinia_digit_avatar_audit_pass_hint         = 0x7f110a36;
    public static final int garvinia_digit_avatar_emoji_title             = 0x7f110a37;
    public static final int garvinia_digit_avatar_face_camera_hint        = 0x7f110a38;
    public static final int garvinia_digit_avatar_show_mode_audio         = 0x7f110a39;
    public static final int garvinia_digit_avatar_show_mode_avatar        = 0x7f110a3a;
    public static final int garvinia_digit_avatar_show_mode_video         = 0x7f110a3b;
    public static final int garvinia_digit_avatar_switch_mode_fail        = 0x7f110a3c;
    public static final int garvinia_disable_send_gift                    = 0x7f110a3d;
    public static final int garvinia_disconnect                           = 0x7f110a3e;
    public static final int garvinia_dislike                              = 0x7f110a3f;
    public static final int garvinia_dislike_dialog_record                = 0x7f110a40;
    public static final int garvinia_dislike_dialog_report                = 0x7f110a41;
    public static final int garvinia_dislike_live_gesture_tips            = 0x7f110a42;
    public static final int garvinia_dislike_video_success                = 0x7f110a43;
    public static final int garvinia_dislike_video_success_douyin         = 0x7f110a44;
    public static final int garvinia_dislike_video_success_douyin_no_personal = 0x7f110a45;
    public static final int garvinia_dislike_video_success_hs             = 0x7f110a46;
    public static final int garvinia_dislike_video_success_hs_no_personal = 0x7f110a47;
    public static final int garvinia_dislike_video_success_no_personal    = 0x7f110a48;
    public static final int garvinia_diy_gift_landscape_tips              = 0x7f110a49;
    public static final int garvinia_diy_gift_last_send                   = 0x7f110a4a;
    public static final int garvinia_dlg_unfollow                         = 0x7f110a4b;
    public static final int garvinia_dollar_symb                          = 0x7f110a4c;
    public static final int garvinia_done                                 = 0x7f110a4d;
    public static final int garvinia_dou_plus_audience_cnt_enter_room     = 0x7f110a4e;
    public static final int garvinia_dou_plus_indicator_audit             = 0x7f110a4f;
    public static final int garvinia_dou_plus_indicator_new_order_hint_one = 0x7f110a50;
    public static final int garvinia_dou_plus_indicator_new_order_hint_two = 0x7f110a51;
    public static final int garvinia_dou_plus_indicator_off               = 0x7f110a52;
    public static final int garvinia_dou_plus_indicator_on                = 0x7f110a53;
    public static final int garvinia_dou_plus_indicator_point             = 0x7f110a54;
    public static final int garvinia_dou_plus_live_ecp_entry              = 0x7f110a55;
    public static final int garvinia_dou_plus_promote_earning             = 0x7f110a56;
    public static final int garvinia_dou_plus_promote_live                = 0x7f110a57;
    public static final int garvinia_dou_plus_promote_live_audience       = 0x7f110a58;
    public static final int garvinia_dou_plus_query_orders                = 0x7f110a59;
    public static final int garvinia_double_talk                          = 0x7f110a5a;
    public static final int garvinia_double_talk_tips                     = 0x7f110a5b;
    public static final int garvinia_double_talk_tips_new                 = 0x7f110a5c;
    public static final int garvinia_douyin_official                      = 0x7f110a5d;
    public static final int garvinia_douyin_official_current_recommend_live = 0x7f110a5e;
    public static final int garvinia_douyin_official_immerse              = 0x7f110a5f;
    public static final int garvinia_douyin_official_more_anchor          = 0x7f110a60;
    public static final int garvinia_douyin_official_recommend_live       = 0x7f110a61;
    public static final int garvinia_douyin_official_subname              = 0x7f110a62;
    public static final int garvinia_download                             = 0x7f110a63;
    public static final int garvinia_download_complete_tip                = 0x7f110a64;
    public static final int garvinia_download_count                       = 0x7f110a65;
    public static final int garvinia_download_security_tip                = 0x7f110a66;
    public static final int garvinia_downloading_tip                      = 0x7f110a67;
    public static final int garvinia_draw_guess_game_answer               = 0x7f110a68;
    public static final int garvinia_draw_guess_game_end                  = 0x7f110a69;
    public static final int garvinia_draw_guess_game_end_title            = 0x7f110a6a;
    public static final int garvinia_draw_guess_prepare_work              = 0x7f110a6b;
    public static final int garvinia_draw_guess_tip                       = 0x7f110a6c;
    /**
     * This is the last entry in this range: 0x7f110a6d. The span runs from entry 0x0925 to 0x0a6d,
     * which is 0x0a6d - 0x0925 + 1 = 329 consecutive IDs, one for each field. Any gap or duplicate
     * would mean this class no longer matches the resource table it was generated from.
     */
    public static final int garvinia_draw_quit_draw_and_guess             = 0x7f110a6d;
}
