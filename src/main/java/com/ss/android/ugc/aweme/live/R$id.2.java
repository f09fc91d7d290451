package com.ss.android.ugc.aweme.live;

/**
 * Each field is a compile-time constant. The Java compiler copies its value into every class that
 * reads it, so a class compiled against an older value keeps that value until it is recompiled.
 * Change a number here only together with everything that reads it.
 */
public final class R$id {
    /**
     * Ids for the announcement and live-end screens use the mIv/mLl/mTv prefix style. Renaming a
     * field breaks every reference to it by name, while its number stays tied to the name.
     */
    public final static int mIvAnnouncementInstructionDialogClose = 2131430922;

    public final static int mIvBack = 2131430923;

    public final static int mIvLiveEndActivityBg = 2131430924;

    public final static int mIvLiveEndAvatar = 2131430925;

    public final static int mIvLiveEndBg = 2131430926;

    public final static int mIvLiveEndFollowIcon = 2131430927;

    public final static int mIvLiveEndIntroduceActivityBtn = 2131430928;

    public final static int mIvLiveEndIntroduceActivityImg = 2131430929;

    public final static int mIvLiveEndIntroduceBtnImg = 2131430930;

    public final static int mIvLiveEndIntroduceReplayGenerating = 2131430931;

    public final static int mIvLiveEndIntroduceTimeIcon = 2131430932;

    public final static int mIvPayPerformWatchEndBlurStream = 2131430933;

    public final static int mLLAnnouncementCardAnchorSubscribe = 2131430934;

    public final static int mLLAnnouncementCardAnchorSubscribeList = 2131430935;

    public final static int mLLAnnouncementCardSubscribeList = 2131430936;

    public final static int mLavLiveEndFollow = 2131430937;

    public final static int mLiveEndAvatar = 2131430938;

    public final static int mLiveEndIntroduceCover = 2131430939;

    public final static int mLiveEndIntroducePlayBtn = 2131430940;

    public final static int mLiveEndTopBg = 2131430941;

    public final static int mLlAnnouncementCard = 2131430942;

    public final static int mLlAnnouncementCardAnchorContainer = 2131430943;

    public final static int mLlAnnouncementCardSubscribe = 2131430944;

    public final static int mLlAnnouncementDialogContainer = 2131430945;

    public final static int mLlAnnouncementDialogRoot = 2131430946;

    public final static int mLlAnnouncementInstructionDialogContainer = 2131430947;

    public final static int mLlAnnouncementSwitch = 2131430948;

    public final static int mLlLiveEndIntroduceActivityBtn = 2131430949;

    public final static int mLlLiveEndIntroduceDesc = 2131430950;

    public final static int mLlPaidLiveWatchEndTip = 2131430951;

    public final static int mPaidLiveShareTicketContainer = 2131430952;

    public final static int mPayPerformTicketForTempWatchContainer = 2131430953;

    public final static int mRvAnnouncementInstructionDialog = 2131430954;

    public final static int mRvLiveEndList = 2131430955;

    public final static int mTtAnnouncementSwitchContent = 2131430956;

    public final static int mTvAdminRecordGo = 2131430957;

    public final static int mTvAnnouncementCardAnchorAuditStatus = 2131430958;

    public final static int mTvAnnouncementCardAnchorContent = 2131430959;

    public final static int mTvAnnouncementCardAnchorSubscribeNumber = 2131430960;

    public final static int mTvAnnouncementCardContent = 2131430961;

    public final static int mTvAnnouncementCardSubscribeNumber = 2131430962;

    public final static int mTvAnnouncementDialogAuditStatus = 2131430963;

    public final static int mTvAnnouncementDialogContentTitle = 2131430964;

    public final static int mTvAnnouncementDialogDividerLine1 = 2131430965;

    public final static int mTvAnnouncementDialogDividerLine2 = 2131430966;

    public final static int mTvAnnouncementDialogFanGroupTitle = 2131430967;

    public final static int mTvAnnouncementDialogTimeDesc = 2131430968;

    public final static int mTvAnnouncementDialogTimeTitle = 2131430969;

    public final static int mTvAnnouncementDialogTitle = 2131430970;

    public final static int mTvAnnouncementEntryDialogContainer = 2131430971;

    public final static int mTvAnnouncementEntryDialogTitle = 2131430972;

    public final static int mTvAnnouncementFanGroupTimeDesc = 2131430973;

    public final static int mTvAnnouncementFanGroupTimeTitle = 2131430974;

    public final static int mTvAnnouncementInputTip = 2131430975;

    public final static int mTvAnnouncementInstructionDialogTitle = 2131430976;

    public final static int mTvAnnouncementSubmitBtn = 2131430977;

    public final static int mTvAnnouncementTimeSettingDialogCancel = 2131430978;

    public final static int mTvAnnouncementTimeSettingDialogSave = 2131430979;

    public final static int mTvAnnouncementTimeSettingDialogTitle = 2131430980;

    public final static int mTvAnnouncementTip = 2131430981;

    public final static int mTvEnableAnnouncement = 2131430982;

    public final static int mTvLiveEndBottomDesc = 2131430983;

    public final static int mTvLiveEndClose = 2131430984;

    public final static int mTvLiveEndIntroduceActivityBtnText = 2131430985;

    public final static int mTvLiveEndIntroduceActivityTitle = 2131430986;

    public final static int mTvLiveEndIntroduceBtnDesc = 2131430987;

    public final static int mTvLiveEndIntroduceDesc = 2131430988;

    public final static int mTvLiveEndIntroduceTitle = 2131430989;

    public final static int mTvLiveEndTopDesc = 2131430990;

    public final static int mTvLiveEndUsername = 2131430991;

    public final static int mTvNetError = 2131430992;

    public final static int mTvPayPerformWatchEndDesc = 2131430993;

    public final static int mTvPayPerformWatchEndTitle = 2131430994;

    /**
     * This field and the ones after it switch to lower_snake_case. The name is the only key code
     * uses, so mixed casing has no effect at runtime.
     */
    public final static int m_loading_view = 2131430995;

    public final static int main_area = 2131430996;

    public final static int main_content = 2131430997;

    public final static int main_text = 2131430998;

    public final static int makeups_beauty_loading_view = 2131430999;

    public final static int makeups_beauty_recycle_view = 2131431000;

    public final static int makeups_beauty_seek_bar = 2131431001;

    public final static int makeups_dot = 2131431002;

    public final static int makeups_title = 2131431003;

    public final static int manage = 2131431004;

    public final static int manage_list = 2131431005;

    public final static int manager = 2131431006;

    public final static int manager_divider = 2131431007;

    public final static int margin = 2131431008;

    public final static int mark = 2131431009;

    public final static int mask_layout = 2131431010;

    /**
     * The value skips one number after mask_layout. Callers must use the field rather than compute
     * an id from a neighbour's value plus one.
     */
    public final static int mask_view = 2131431012;

    public final static int mask_view_bottom = 2131431013;

    public final static int masked = 2131431014;

    public final static int match_container = 2131431015;

    public final static int match_go_btn = 2131431016;

    public final static int match_radio = 2131431017;

    public final static int matched_users_container = 2131431018;

    public final static int matching = 2131431019;

    public final static int media_actions = 2131431020;

    public final static int media_already_follow = 2131431021;

    public final static int media_anchor_avatar = 2131431022;

    public final static int media_anchor_container = 2131431023;

    public final static int media_anchor_info = 2131431024;

    public final static int media_anchor_name = 2131431025;

    public final static int media_anchor_verify = 2131431026;

    public final static int media_background = 2131431027;

    public final static int media_close_view = 2131431028;

    public final static int media_count = 2131431029;

    public final static int media_count_online_container = 2131431030;

    public final static int media_detail_back = 2131431031;

    public final static int media_detail_content = 2131431032;

    public final static int media_detail_introduction = 2131431033;

    public final static int media_detail_mask = 2131431034;

    public final static int media_detail_title = 2131431035;

    public final static int media_detail_withdraw_icon = 2131431036;

    public final static int media_detail_withdraw_tv = 2131431037;

    public final static int media_follow_animator = 2131431038;

    public final static int media_follow_single_plus = 2131431039;

    public final static int media_follow_success = 2131431040;

    public final static int media_follow_success_bg = 2131431041;

    public final static int media_hotspot_container = 2131431042;

    public final static int media_hourrank_container = 2131431043;

    public final static int media_introduction_container = 2131431044;

    public final static int media_landscape_title = 2131431045;

    public final static int media_more_live_container = 2131431046;

    public final static int media_normal_background = 2131431047;

    public final static int media_normal_bg = 2131431048;

    public final static int media_play = 2131431049;

    public final static int media_replay_container = 2131431050;

    public final static int media_replay_label = 2131431051;

    public final static int media_success_bg = 2131431052;

    public final static int media_title = 2131431053;

    public final static int media_title_container = 2131431054;

    public final static int media_title_icon = 2131431055;

    public final static int media_verify = 2131431056;

    public final static int member_msg_number = 2131431059;

    public final static int menu_list = 2131431062;

    public final static int menu_title = 2131431063;

    public final static int menu_tx = 2131431064;

    public final static int message = 2131431065;

    public final static int message_area = 2131431066;

    public final static int message_author = 2131431067;

    public final static int message_clear_screen_fold = 2131431068;

    public final static int message_list_view = 2131431069;

    public final static int message_region_v = 2131431070;

    public final static int message_view_container = 2131431072;

    public final static int messages_hint_layout = 2131431073;

    public final static int messages_hint_view = 2131431074;

    public final static int messages_pinned_view = 2131431075;

    public final static int messages_view = 2131431076;

    public final static int micOffView = 2131431077;

    public final static int mic_room_backup_container = 2131431078;

    public final static int mic_room_container = 2131431079;

    public final static int mic_room_count_down_widget = 2131431080;

    public final static int middle = 2131431081;

    public final static int middle_anim = 2131431082;

    public final static int middle_btn_line = 2131431083;

    public final static int middle_input_panel = 2131431084;

    public final static int midi_view = 2131431087;

    public final static int milli_tv = 2131431088;

    public final static int min = 2131431089;

    public final static int min_num_picker = 2131431090;

    public final static int mini = 2131431092;

    public final static int minute_tv = 2131431093;

    public final static int mirror = 2131431094;

    public final static int money_icon = 2131431117;

    public final static int money_supported = 2131431118;

    public final static int money_unit = 2131431119;

    public final static int mongolian_view = 2131431120;

    public final static int month = 2131431121;

    public final static int month_grid = 2131431122;

    public final static int month_navigation_bar = 2131431123;

    public final static int month_navigation_fragment_toggle = 2131431124;

    public final static int month_navigation_next = 2131431125;

    public final static int month_navigation_previous = 2131431126;

    public final static int month_title = 2131431127;

    public final static int more_anchor = 2131431128;

    public final static int more_arrow = 2131431129;

    public final static int more_dialog_title = 2131431130;

    public final static int more_empty_view = 2131431131;

    public final static int more_ep_info_tv = 2131431132;

    public final static int more_follow = 2131431133;

    public final static int more_image = 2131431134;

    public final static int more_root = 2131431135;

    public final static int more_sepc_rv = 2131431136;

    public final static int more_title = 2131431137;

    public final static int more_toolbar_icon = 2131431138;

    public final static int more_toolbar_icon_animation = 2131431139;

    public final static int more_user_avatars = 2131431140;

    public final static int msg_content1 = 2131431141;

    public final static int msg_content2 = 2131431142;

    public final static int msg_ll = 2131431143;

    public final static int msg_rl = 2131431144;

    public final static int msg_subTitle = 2131431145;

    public final static int msg_time = 2131431146;

    public final static int msg_title = 2131431147;

    /**
     * The mtrl_ names follow the prefix used by Material Components layouts. Ids with the same
     * name in one app resolve to a single value, so views in those layouts and in this package
     * share these numbers.
     */
    public final static int mtrl_calendar_day_selector_frame = 2131431148;

    public final static int mtrl_calendar_days_of_week = 2131431149;

    public final static int mtrl_calendar_frame = 2131431150;

    public final static int mtrl_calendar_main_pane = 2131431151;

    public final static int mtrl_calendar_months = 2131431152;

    public final static int mtrl_calendar_selection_frame = 2131431153;

    public final static int mtrl_calendar_text_input_frame = 2131431154;

    public final static int mtrl_calendar_year_selector_frame = 2131431155;

    public final static int mtrl_card_checked_layer_id = 2131431156;

    public final static int mtrl_child_content_container = 2131431157;

    public final static int mtrl_internal_children_alpha_tag = 2131431158;

    public final static int mtrl_motion_snapshot_view = 2131431159;

    public final static int mtrl_picker_fullscreen = 2131431160;

    public final static int mtrl_picker_header = 2131431161;

    public final static int mtrl_picker_header_selection_text = 2131431162;

    public final static int mtrl_picker_header_title_and_selection = 2131431163;

    public final static int mtrl_picker_header_toggle = 2131431164;

    public final static int mtrl_picker_text_input_date = 2131431165;

    public final static int mtrl_picker_text_input_range_end = 2131431166;

    public final static int mtrl_picker_text_input_range_start = 2131431167;

    public final static int mtrl_picker_title_text = 2131431168;

    /**
     * multi_anchor_1 to multi_anchor_4 are consecutive. Code that loops over them should still
     * list the four fields rather than add an offset to the first, since that order is not
     * guaranteed.
     */
    public final static int multi_anchor_1 = 2131431169;

    public final static int multi_anchor_2 = 2131431170;

    public final static int multi_anchor_3 = 2131431171;

    public final static int multi_anchor_4 = 2131431172;

    public final static int multi_anchor_container = 2131431173;

    public final static int multi_pk_container = 2131431174;

    public final static int multiple_ktv_animation_view = 2131431175;

    public final static int multiple_ktv_cl = 2131431176;

    public final static int multiple_ktv_guide_tv = 2131431177;

    public final static int multiple_ktv_icon_container = 2131431178;

    public final static int multiple_ktv_lyric_view = 2131431179;

    public final static int multiple_ktv_music_list_size_tv = 2131431180;

    public final static int multiple_ktv_progress = 2131431181;

    public final static int multiple_ktv_tv = 2131431182;

    public final static int multiple_value = 2131431183;

    public final static int multiply = 2131431184;

    public final static int music_author = 2131431185;

    public final static int music_content_container = 2131431186;

    public final static int music_count_tips = 2131431187;

    public final static int music_cover = 2131431188;

    public final static int music_list_recycler_view = 2131431193;

    public final static int music_name = 2131431194;

    public final static int music_name_container = 2131431195;

    public final static int music_name_driver = 2131431196;

    public final static int music_name_title = 2131431197;

    public final static int music_selected_list_size_tv = 2131431198;

    public final static int music_singer = 2131431199;

    public final static int music_singer_container = 2131431200;

    public final static int music_singer_driver = 2131431201;

    public final static int music_singer_title = 2131431202;

    public final static int music_tags = 2131431203;

    public final static int music_time = 2131431204;

    /* 音量 */
    public final static int music_volume_seek_bar = 2131431206;

    public final static int music_volume_title = 2131431207;

    public final static int music_wave = 2131431208;

    public final static int mute = 2131431209;

    public final static int mute_icon = 2131431210;

    public final static int mute_view = 2131431211;

    public final static int mvp_bg = 2131431212;

    public final static int mvp_punish_notification = 2131431213;

    public final static int mvp_space = 2131431214;

    public final static int my_setting_dialog_content = 2131431216;

    public final static int my_setting_dialog_message = 2131431217;

    public final static int my_setting_dialog_title = 2131431218;

    public final static int my_setting_dialog_titlebar = 2131431219;

    public final static int my_setting_dialog_tx_negative = 2131431220;

    public final static int my_setting_dialog_tx_positive = 2131431221;

    /* mysterious */
    public final static int mysterious_man_avatar = 2131431222;

    public final static int mysterious_man_avatar_border = 2131431223;

    public final static int mysterious_man_background = 2131431224;

    public final static int mysterious_man_container = 2131431225;

    public final static int mysterious_man_name = 2131431226;

    public final static int mysterious_man_tip = 2131431227;

    public final static int name = 2131431228;

    public final static int name_clear_screen = 2131431229;

    public final static int name_container = 2131431230;

    public final static int name_layout = 2131431231;

    public final static int navigation_header_container = 2131431232;

    public final static int need_label = 2131431237;

    public final static int negativeBtn = 2131431238;

    public final static int net_error = 2131431239;

    /* 网络监视器 */
    public final static int net_speed_monitor_container = 2131431240;

    public final static int network_error_layout = 2131431241;

    public final static int network_free_ok = 2131431242;

    public final static int never = 2131431243;

    public final static int new_anchor = 2131431244;

    public final static int new_bg_dismiss_view = 2131431246;

    public final static int new_effet = 2131431247;

    public final static int new_fans_count = 2131431248;

    public final static int new_gift_image = 2131431249;

    public final static int new_iv_ceremony_border = 2131431250;

    public final static int new_live_exhibition_arrow = 2131431251;

    /* 头像 */
    public final static int new_live_profile_avatar = 2131431252;

    public final static int new_live_profile_avatar_border = 2131431253;

    public final static int new_live_profile_medal_arrow = 2131431254;

    public final static int new_live_profile_top_dynamic_icon_area = 2131431255;

    public final static int new_live_profile_top_right_area = 2131431256;

    public final static int new_live_profile_user_name = 2131431257;

    public final static int new_profile_bottom_space = 2131431258;

    public final static int new_profile_button_follow_icon = 2131431259;

    public final static int new_profile_button_follow_layout = 2131431260;

    public final static int new_profile_button_follow_text = 2131431261;

    public final static int new_profile_button_followed_icon = 2131431262;

    public final static int new_profile_button_followed_layout = 2131431263;

    public final static int new_profile_button_followed_text = 2131431264;

    /* 左侧按钮 */
    public final static int new_profile_button_left = 2131431265;

    /* 右侧按钮 */
    public final static int new_profile_button_right = 2131431266;

    public final static int new_profile_button_root = 2131431267;

    public final static int new_profile_button_text = 2131431268;

    public final static int new_profile_content_background = 2131431269;

    public final static int new_profile_content_bg_color = 2131431270;

    public final static int new_profile_content_white_bg = 2131431271;

    public final static int new_profile_desc_layout = 2131431272;

    public final static int new_profile_dynamic_top_divider = 2131431273;

    public final static int new_profile_dynamic_top_icon_left = 2131431274;

    public final static int new_profile_dynamic_top_icon_right = 2131431275;

    public final static int new_profile_dynamic_top_right_Layout = 2131431276;

    public final static int new_profile_fans_group_button_root = 2131431277;

    public final static int new_profile_fans_group_icon = 2131431278;

    public final static int new_profile_fans_group_text = 2131431279;

    public final static int new_profile_follow_button_root = 2131431280;

    /* 荣誉卡相关 */
    public final static int new_profile_honour_act_badge_icon = 2131431281;

    public final static int new_profile_honour_card_content = 2131431282;

    public final static int new_profile_honour_card_image = 2131431283;

    public final static int new_profile_honour_card_title = 2131431284;

    public final static int new_profile_honour_card_title_arrow = 2131431285;

    public final static int new_profile_honour_card_view = 2131431286;

    public final static int new_profile_honour_layout = 2131431287;

    public final static int new_profile_honour_scroll_view = 2131431288;

    public final static int new_profile_info_layout = 2131431289;

    public final static int new_profile_loading_error_layout = 2131431290;

    public final static int new_profile_loading_mask = 2131431291;

    public final static int new_profile_max_border_layout = 2131431292;

    public final static int new_profile_right_background = 2131431293;

    public final static int new_profile_root_view = 2131431294;

    public final static int new_profile_space_on_the_honor_wall = 2131431295;

    public final static int new_profile_tags_flow_layout = 2131431296;

    public final static int new_profile_top_skin_image = 2131431297;

    public final static int new_profile_v3_divider = 2131431298;

    public final static int new_profile_v3_divider_space = 2131431299;

    public final static int new_style_dismiss_view = 2131431300;

    public final static int new_style_shadow = 2131431301;

    public final static int new_verify_icon_except_media_room = 2131431302;

    public final static int next_song_btn = 2131431308;

    public final static int next_song_details = 2131431309;

    public final static int next_song_title = 2131431310;

    public final static int nick_name = 2131431311;

    public final static int nickname = 2131431312;

    public final static int nine_window_layout = 2131431314;

    public final static int no_apply = 2131431316;

    public final static int no_data_view = 2131431317;

    public final static int no_fans = 2131431318;

    public final static int no_invite = 2131431319;

    public final static int no_leak_info_tv = 2131431320;

    public final static int no_more_hint = 2131431322;

    public final static int no_rush_button_space = 2131431325;

    public final static int none = 2131431326;

    public final static int normal = 2131431327;

    public final static int normalStickersRecyclerView = 2131431328;

    public final static int normalStickersTitle = 2131431329;

    public final static int normal_barrage_layout = 2131431330;

    public final static int normal_cast_screen_guide_text = 2131431331;

    public final static int normal_container = 2131431332;

    public final static int normal_gift_bg_view = 2131431333;

    public final static int normal_gift_bg_view_temp = 2131431334;

    public final static int normal_interact_window_container = 2131431335;

    public final static int not_anchor_update_position = 2131431336;

    public final static int not_remind = 2131431337;

    public final static int not_remind_layout = 2131431338;

    public final static int notice_anchor_tip = 2131431339;

    public final static int notice_cancel = 2131431340;

    public final static int notice_container = 2131431341;

    public final static int notice_content = 2131431342;

    public final static int notice_edit_view = 2131431343;

    public final static int notice_icon = 2131431344;

    public final static int notice_img = 2131431345;

    public final static int notice_save = 2131431346;

    public final static int notice_status_tip = 2131431347;

    public final static int notice_text_length = 2131431348;

    public final static int notice_tip_cancel = 2131431349;

    public final static int notice_tips = 2131431350;

    public final static int notice_title = 2131431351;

    public final static int notification_background = 2131431352;

    public final static int notification_image = 2131431353;

    public final static int notification_is_checked = 2131431354;

    public final static int notification_layout = 2131431355;

    public final static int notification_main_column = 2131431356;

    public final static int notification_main_column_container = 2131431357;

    public final static int notification_setting_layout = 2131431358;

    public final static int notification_setting_title = 2131431359;

    public final static int notification_setting_title_layout = 2131431360;

    public final static int notification_text_normal = 2131431361;

    public final static int notification_text_not_rtl = 2131431362;

    public final static int notified_action = 2131431363;

    public final static int notify_container = 2131431365;

    public final static int notify_content = 2131431366;

    public final static int notify_title = 2131431369;

    /**
     * num and number are separate ids with different values. Swapping one for the other finds a
     * different view, or returns null if the layout does not define that id.
     */
    public final static int num = 2131431370;

    public final static int number = 2131431371;

    public final static int number_dot = 2131431372;

    public final static int obs_barrage_layout = 2131431373;

    public final static int off = 2131431374;

    public final static int official_barrage_alpha_setting = 2131431375;

    public final static int official_barrage_font_setting = 2131431376;

    public final static int official_barrage_setting = 2131431377;

    public final static int official_barrage_setting_body = 2131431378;

    public final static int official_divider_top = 2131431379;

    public final static int official_quality_container = 2131431380;

}
