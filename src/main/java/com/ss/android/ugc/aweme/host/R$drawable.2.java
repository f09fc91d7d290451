package com.ss.android.ugc.aweme.host;

/**
 * Each field holds an Android resource ID of the form 0xPPTTEEEE: package byte 0x7f, type byte
 * 0x08 shared by every entry here, and a 16-bit entry index. Because these are static final int
 * constants, the compiler copies the values into every class that reads them. Any code that uses
 * them must be recompiled whenever the values change.
 */
public final class R$drawable {
  
  /**
   * Entry indices rise by one per field in name order. For example, 0x7f080a4f is followed by
   * 0x7f080a50. Inserting or renaming a drawable therefore shifts the IDs of every later name.
   * Look IDs up by field name; never store the raw number.
   */
  public final static int garvinia_ic_hiboard_slidebar_up                             =0x7f080a4f;
  
  public final static int garvinia_ic_hiboard_slider_reddot_1                         =0x7f080a50;
  
  public final static int garvinia_ic_hiboard_slider_reddot_2                         =0x7f080a51;
  
  public final static int garvinia_ic_hiboard_slider_reddot_4                         =0x7f080a52;
  
  /**
   * The numbers run on with no gaps, so a new name sorted in between gets the next index and
   * pushes the rest up. This field holds entry 0x0a53, four past the first field's 0x0a4f.
   */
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
   * The names are ordered character by character, so "interaction" sorts before "interactive" and
   * takes the lower ID, 0x0a80 against 0x0a83.
   */
  public final static int garvinia_ic_interaction                                     =0x7f080a80;
  
  public final static int garvinia_ic_interaction_folded                              =0x7f080a81;
  
  public final static int garvinia_ic_interaction_more                                =0x7f080a82;
  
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
  
  public final static int garvinia_ic_live_switch_to_landscape                        =0x7f080ac5;
  
  public final static int garvinia_ic_live_switch_to_portrait                         =0x7f080ac6;
  
  public final static int garvinia_ic_live_switch_to_portrait_disable                 =0x7f080ac7;
  
  public final static int garvinia_ic_live_tag                                        =0x7f080ac8;
  
  public final static int garvinia_ic_live_welfare_toolbar_audience                   =0x7f080ac9;
  
  public final static int garvinia_ic_liveover_video_play                             =0x7f080aca;
  
  public final static int garvinia_ic_load_fail                                       =0x7f080acb;
  
  public final static int garvinia_ic_loading_error                                   =0x7f080acc;
  
  public final static int garvinia_ic_loading_error_refresh                           =0x7f080acd;
  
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
  
  public final static int garvinia_ic_more_land                                       =0x7f080adf;
  
  public final static int garvinia_ic_more_landscape                                  =0x7f080ae0;
  
  public final static int garvinia_ic_multi_anchor_link_close                         =0x7f080ae1;
  
  public final static int garvinia_ic_multi_anchor_link_follow_btn                    =0x7f080ae2;
  
  public final static int garvinia_ic_multi_anchor_link_placeholder                   =0x7f080ae3;
  
  public final static int garvinia_ic_multi_anchor_link_title_linking_hint            =0x7f080ae4;
  
  public final static int garvinia_ic_multi_anchor_linking                            =0x7f080ae5;
  
  public final static int garvinia_ic_multi_anchor_waiting                            =0x7f080ae6;
  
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
   * The entry index crosses from 0x0aff to 0x0b00 here. This only carries into the high byte of
   * the 16-bit entry field. The package and type bytes stay the same for every field in this
   * class.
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
  
  /**
   * The name is used exactly as it is spelled. Code refers to the field by that spelling, so
   * renaming it would break every caller and also change the sort order of the IDs.
   */
  public final static int garvinia_ic_pk_raido                                        =0x7f080b25;
  
  public final static int garvinia_ic_pk_random_emoji                                 =0x7f080b26;
  
  public final static int garvinia_ic_pk_random_flash                                 =0x7f080b27;
  
  public final static int garvinia_ic_pk_random_flash_circle                          =0x7f080b28;
  
  public final static int garvinia_ic_pk_random_normal_circle                         =0x7f080b29;
  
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
  
  /**
   * Field names must match the drawable resource file names character for character. Correcting
   * the spelling here alone would leave the constant pointing at nothing.
   */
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
  
  public final static int garvinia_ic_rematch_radio_select                            =0x7f080b80;
  
  public final static int garvinia_ic_rematch_radio_unselect                          =0x7f080b81;
  
  public final static int garvinia_ic_ren_qi_bao_heart                                =0x7f080b82;
  
  public final static int garvinia_ic_ren_qi_bao_people                               =0x7f080b83;
  
  public final static int garvinia_ic_reply                                           =0x7f080b84;
  
  public final static int garvinia_ic_report                                          =0x7f080b85;
  
  public final static int garvinia_ic_report_anchor                                   =0x7f080b86;
  
  public final static int garvinia_ic_reverse                                         =0x7f080b87;
  
  /**
   * This is the highest entry in the class, at index 0x0b88. Any drawable whose name sorts after
   * this one gets 0x0b89 or above.
   */
  public final static int garvinia_ic_reverse_camera_broadcast                        =0x7f080b88;
  
}
