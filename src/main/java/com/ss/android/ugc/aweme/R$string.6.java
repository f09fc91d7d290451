package com.ss.android.ugc.aweme;

/**
 * Maps each string resource name to the integer id that the Android resource system assigns to it.
 * Code passes these ids to calls such as getString to get the text for the current locale. These
 * fields are compile-time constants, so javac copies their values into every class that reads
 * them. If an id changes, every class that uses it must be recompiled, or it will keep the old
 * number and load the wrong string or fail to find one.
 */
public final class R$string {
    /**
     * An id has the layout 0xPPTTEEEE: package, type, entry. For example, 2131820556 is
     * 0x7F11000C, which is package 0x7F, type 0x11 and entry 0x000C. Every string here shares the
     * 0x7F11 prefix, so only the low 16 bits differ between entries.
     */
    public static final int Teen_mode_Details_6 = 2131820556;
    public static final int Teen_mode_agreenment_title = 2131820557;
    public static final int Teen_mode_window_2 = 2131820558;
    /**
     * Ids rise in name order but skip numbers, for example from 2131820558 to 2131820587. Code
     * must not find a string by adding an offset to another id or assume neighbouring names have
     * neighbouring ids.
     */
    public static final int about = 2131820587;
    public static final int account_privacy_popup_text = 2131820615;
    public static final int account_privacy_text = 2131820616;
    public static final int account_safety = 2131820618;
    public static final int ad_comment_close_title = 2131820635;
    public static final int ad_not_support = 2131820637;
    public static final int age = 2131820651;
    public static final int all_search_history = 2131820654;
    public static final int already_cancel_carousel = 2131820659;
    public static final int already_carousel = 2131820660;
    public static final int announce_text = 2131820678;
    public static final int app_expired_exit = 2131820680;
    public static final int app_name = 2131820681;
    public static final int auto_play_history_hint = 2131820694;
    public static final int auto_play_next_hint = 2131820695;
    public static final int auto_play_off = 2131820696;
    public static final int auto_play_on = 2131820697;
    public static final int autoplay_close_toast = 2131820698;
    public static final int autoplay_open_toast = 2131820699;
    public static final int awe_id = 2131820701;
    public static final int aweme_desc_collapse = 2131820704;
    public static final int aweme_desc_uncollapse = 2131820705;
    public static final int aweme_id = 2131820707;
    public static final int aweme_protocol = 2131820709;
    public static final int aweme_use_count = 2131820711;
    public static final int back_toast_msg = 2131820718;
    public static final int business_certificate = 2131820756;
    public static final int button_ok = 2131820759;
    public static final int calculator_sub_title_continue = 2131820762;
    public static final int calculator_sub_title_curfew = 2131820763;
    public static final int calculator_title_continue = 2131820765;
    public static final int calculator_title_curfew = 2131820766;
    public static final int calculator_wrong_hint = 2131820768;
    public static final int can_not_comment = 2131820773;
    /**
     * The name gives no reliable link to its id. cancel is 2131820775 and confirm is 2131820864,
     * so two related strings are still just separate entries. Compare ids only for equality.
     */
    public static final int cancel = 2131820775;
    public static final int carplay_live = 2131820784;
    public static final int challenge = 2131820786;
    public static final int challenge_play_count = 2131820789;
    public static final int challenge_title = 2131820793;
    public static final int challenge_view_count = 2131820794;
    public static final int clean_cache_ask = 2131820814;
    public static final int clean_cache_success = 2131820815;
    public static final int clear_all_search_history = 2131820817;
    public static final int clear_cache = 2131820818;
    public static final int clear_cache_confirm = 2131820819;
    public static final int closed = 2131820826;
    public static final int collect_login_title = 2131820827;
    public static final int collect_success = 2131820828;
    public static final int collection_tab = 2131820829;
    public static final int college = 2131820830;
    /**
     * The name is used exactly as spelled. A corrected spelling would be a different, unknown
     * resource name, and code that refers to it would not compile.
     */
    public static final int comment_dupliacted = 2131820837;
    public static final int comment_failed = 2131820839;
    public static final int comment_list_empty = 2131820844;
    public static final int comment_load_more = 2131820845;
    public static final int comment_reply_to = 2131820847;
    public static final int comment_success = 2131820854;
    public static final int comment_total = 2131820855;
    public static final int community_regulation = 2131820860;
    public static final int confirm = 2131820864;
    public static final int confirm_login = 2131820867;
    public static final int confirm_logout = 2131820868;
    public static final int confirm_register = 2131820869;
    public static final int confirm_report_dialog_dismiss = 2131820870;
    public static final int cur_no_more = 2131820878;
    public static final int days_ago = 2131820881;
    public static final int default_comment_login_guide_content = 2131820882;
    public static final int default_comment_login_guide_second_title = 2131820883;
    public static final int default_comment_login_guide_title = 2131820884;
    public static final int default_login_title = 2131820885;
    public static final int digg_failed = 2131820919;
    public static final int digg_login_title = 2131820920;
    public static final int discovery_age_reset = 2131820936;
    public static final int discovery_empty_list = 2131820937;
    public static final int discovery_item_stat = 2131820939;
    public static final int dislike_decrease_recommend_tip = 2131820943;
    public static final int double_follow = 2131820948;
    public static final int douyin_login_clause = 2131820953;
    public static final int duplicate_report = 2131820968;
    public static final int empty_follow_list = 2131820976;
    public static final int empty_hot_spot_list = 2131820977;
    public static final int empty_mix_list = 2131820980;
    public static final int empty_recommend_list = 2131820982;
    public static final int empty_works = 2131820985;
    public static final int fans_cnt = 2131821067;
    public static final int feed_title = 2131821081;
    public static final int female = 2131821088;
    public static final int flow_statistic = 2131821098;
    public static final int follow = 2131821101;
    public static final int follow_author_login_title = 2131821103;
    public static final int follow_back = 2131821104;
    public static final int follow_failed = 2131821105;
    public static final int follow_hint_txt1 = 2131821107;
    public static final int follow_hint_txt2 = 2131821108;
    public static final int follow_no_people_hint = 2131821113;
    public static final int follow_page_login_title = 2131821114;
    public static final int followed = 2131821116;
    public static final int follower_no_people_hint = 2131821122;
    public static final int friend_visible_opus_hint = 2131821133;
    public static final int gender = 2131821137;
    public static final int general_setting = 2131821141;
    public static final int hair_space = 2131821160;
    public static final int hidden_collect_count = 2131821163;
    public static final int hidden_like_count = 2131821164;
    public static final int hot_spot_looking_text = 2131821176;
    public static final int hotspot_feed_top = 2131821177;
    public static final int hotspot_list = 2131821178;
    public static final int hours_ago = 2131821180;
    /**
     * The name is used exactly as spelled, like the other irregular names in this class.
     */
    public static final int i_konw = 2131821182;
    public static final int infringement_report = 2131821233;
    public static final int just_now = 2131821256;
    public static final int landscape_mode = 2131821293;
    public static final int landscape_mode_lead_changed_label = 2131821294;
    public static final int landscape_mode_lead_label = 2131821295;
    public static final int landscape_mode_on_tip = 2131821296;
    public static final int last_step = 2131821298;
    public static final int like_count = 2131821304;
    public static final int like_tab = 2131821305;
    public static final int load_failed = 2131821338;
    public static final int load_status_click_retry = 2131821339;
    public static final int load_status_empty = 2131821340;
    public static final int load_status_error = 2131821341;
    public static final int load_status_loading = 2131821342;
    public static final int load_status_no_more = 2131821343;
    public static final int locate_request_refuse = 2131821349;
    public static final int location = 2131821350;
    public static final int location_pop_timeout = 2131821354;
    public static final int login_before_follower_and_following_list = 2131821356;
    public static final int login_dialog_title_auto_pop = 2131821357;
    public static final int login_failed = 2131821358;
    public static final int login_invalid = 2131821365;
    public static final int login_invalid_confirm = 2131821366;
    public static final int login_qrcode_expired_or_refused = 2131821368;
    public static final int login_status_scanned = 2131821369;
    public static final int login_status_success = 2131821370;
    public static final int login_time_out = 2131821373;
    public static final int login_title_before_report = 2131821375;
    public static final int male = 2131821384;
    public static final int minutes_ago = 2131821391;
    public static final int mix_slide_hint = 2131821394;
    public static final int msg_phone_binded_to_another_account = 2131821406;
    public static final int music = 2131821444;
    public static final int music_info_default = 2131821449;
    /**
     * Entry numbers jump from 0x0445 here (2131821509) to 0x1A37 at video_deleted (2131827255).
     * Both stay inside type 0x7F11, so the entry field still fits in 16 bits.
     */
    public static final int ok = 2131821509;
    /**
     * From here on the ids continue rising by one per name through yesterday. The last one,
     * 2131827354, is 0x7F111A9A.
     */
    public static final int video_deleted = 2131827255;
    public static final int video_error_time_count_down_suffix_text = 2131827256;
    public static final int video_error_title = 2131827257;
    public static final int video_error_up_guide_text = 2131827258;
    public static final int video_locked = 2131827259;
    public static final int video_not_wifi_message = 2131827260;
    public static final int video_public = 2131827261;
    public static final int video_report = 2131827262;
    public static final int video_report_hint = 2131827263;
    public static final int video_save_hint = 2131827264;
    public static final int video_share_hint = 2131827265;
    public static final int video_text_mix_name = 2131827266;
    public static final int video_text_mix_updated_to = 2131827267;
    public static final int videos = 2131827268;
    public static final int visible_to_self = 2131827269;
    public static final int visit_website_prompt = 2131827270;
    public static final int visitor_count = 2131827271;
    public static final int voice_book_autoplay = 2131827272;
    public static final int voice_book_clear = 2131827273;
    public static final int voice_book_collect = 2131827274;
    public static final int voice_book_comment = 2131827275;
    public static final int voice_book_digg = 2131827276;
    public static final int voice_book_discovery = 2131827277;
    public static final int voice_book_dislike = 2131827278;
    public static final int voice_book_follow = 2131827279;
    public static final int voice_book_game = 2131827280;
    public static final int voice_book_hot = 2131827281;
    public static final int voice_book_hot_list = 2131827282;
    public static final int voice_book_item_collect = 2131827283;
    public static final int voice_book_item_live = 2131827284;
    public static final int voice_book_item_play = 2131827285;
    public static final int voice_book_item_search = 2131827286;
    public static final int voice_book_like = 2131827287;
    public static final int voice_book_live = 2131827288;
    public static final int voice_book_login = 2131827289;
    public static final int voice_book_my_product = 2131827290;
    public static final int voice_book_nearby = 2131827291;
    public static final int voice_book_next = 2131827292;
    public static final int voice_book_open_hotspot = 2131827293;
    public static final int voice_book_overall = 2131827294;
    public static final int voice_book_overall_hint = 2131827295;
    public static final int voice_book_page = 2131827296;
    public static final int voice_book_page_hint = 2131827297;
    public static final int voice_book_play = 2131827298;
    public static final int voice_book_previous = 2131827299;
    public static final int voice_book_recommend = 2131827300;
    public static final int voice_book_refresh = 2131827301;
    public static final int voice_book_search = 2131827302;
    public static final int voice_book_search_hint = 2131827303;
    public static final int voice_book_search_sth = 2131827304;
    public static final int voice_book_search_subtitle = 2131827305;
    public static final int voice_book_settings = 2131827306;
    public static final int voice_book_switch_follow = 2131827307;
    public static final int voice_book_switch_page = 2131827308;
    public static final int voice_book_title = 2131827309;
    public static final int voice_book_txt_more = 2131827310;
    public static final int voice_book_video = 2131827311;
    public static final int voice_book_video_hint = 2131827312;
    public static final int voice_control_response_word = 2131827313;
    public static final int voice_second_nearby1 = 2131827314;
    public static final int voice_second_nearby2 = 2131827315;
    public static final int voice_second_nearby3 = 2131827316;
    public static final int voice_second_next1 = 2131827317;
    public static final int voice_second_next2 = 2131827318;
    public static final int voice_second_next3 = 2131827319;
    public static final int voice_second_sec_subtitle = 2131827320;
    public static final int voice_second_sec_title = 2131827321;
    public static final int vote_report_content = 2131827322;
    public static final int w_m_click_restart = 2131827323;
    public static final int w_m_load_failed = 2131827324;
    public static final int w_m_network_bad_check = 2131827325;
    public static final int w_m_retry_later = 2131827326;
    public static final int waiting_time = 2131827327;
    public static final int wallet = 2131827328;
    public static final int warning_tip = 2131827329;
    public static final int web_test = 2131827330;
    public static final int web_view_change_background_color = 2131827331;
    public static final int webview_download_fail = 2131827332;
    public static final int webview_download_success = 2131827333;
    public static final int webview_save_image = 2131827334;
    public static final int webview_sdcard_not_available = 2131827335;
    public static final int webview_start_download = 2131827336;
    public static final int week_star_rank = 2131827337;
    public static final int weibo_invite_desc = 2131827338;
    public static final int weibo_unbind_success = 2131827339;
    public static final int weibo_unbinging = 2131827340;
    public static final int who_can_send_message_to_me = 2131827341;
    /**
     * The name is used exactly as it stands.
     */
    public static final int wolkenrier = 2131827342;
    public static final int work_count = 2131827343;
    public static final int works = 2131827344;
    public static final int works_count = 2131827345;
    public static final int works_tab = 2131827346;
    public static final int wx_auth_fail = 2131827347;
    public static final int xggame_game_race_event_subscribe_cancel_toast = 2131827348;
    public static final int xggame_game_race_event_subscribe_ignore_toast = 2131827349;
    public static final int xggame_game_race_event_subscribe_open_toast = 2131827350;
    public static final int xggame_game_race_event_subscribe_success_confirm = 2131827351;
    public static final int xggame_game_race_event_subscribe_success_with_toast_open = 2131827352;
    public static final int xggame_game_race_event_subscribe_success_without_toast_open = 2131827353;
    /**
     * The largest id declared with an initializer. Ids assigned in the static block below fall
     * between ok and video_deleted, so the two groups do not overlap.
     */
    public static final int yesterday = 2131827354;

    // Resource ids of string fields declared elsewhere in this class.
    static {
        // These assignments run once, when the class is first initialized and before any other
        // code can read the fields. Until then the fields are not set. After that they keep these
        // values for the life of the class loader, because nothing else here writes to them.
        // Unlike the constants above, values read from these fields are not copied into other
        // classes at compile time.
        music_title = 2131821452;
        music_used = 2131821454;
        my_collection_prompt = 2131821456;
        my_like_prompt = 2131821457;
        nearby = 2131821459;
        need_go_to_mobile_end = 2131821460;
        network_load_error = 2131821466;
        network_timeout = 2131821467;
        network_unavailable = 2131821468;
        network_unusual = 2131821470;
        // 2131821472 is 0x7F1105A0, in the same type and id space as the constants above. An id
        // must not be repeated between the two groups, or two names would resolve to the same
        // text.
        next_step = 2131821472;
        no_bind = 2131821476;
        no_follow_friend_hint = 2131821477;
        no_follower_friend_hint = 2131821478;
        no_more = 2131821480;
        no_show_location = 2131821485;
        non_landscape_mode = 2131821489;
        one_key_login_error = 2131821510;
        opened = 2131821514;
        permission_need_read_phone = 2131821540;
        play_failed = 2131821551;
        playback_speed = 2131821552;
        please_input_search_keyword_aweme = 2131821556;
        point = 2131821568;
        privacy_dialog_policy = 2131821574;
        privacy_dialog_protocol = 2131821575;
        privacy_dialog_subTitle = 2131821577;
        privacy_policy = 2131821580;
        private_account_follow_dialog_tips = 2131821581;
        private_can_not_digg_hint = 2131821583;
        privite_vido_hint = 2131821585;
        profile_age = 2131821587;
        profile_hidden_aweme_tip = 2131821591;
        profile_login_title = 2131821594;
        profile_teen_author_videos = 2131821598;
        profile_toast_privacy_followers = 2131821600;
        profile_toast_privacy_following = 2131821601;
        profile_user_report_str = 2131821604;
        protocol = 2131821605;
        recommend = 2131821637;
        remove_follower_failure = 2131821642;
        reply_comment_collapse = 2131821645;
        reply_comment_expand = 2131821646;
        reply_comment_expand_more = 2131821647;
        report_error_toast = 2131821651;
        report_fail = 2131821652;
        report_max_input_length_hint = 2131821655;
        report_reason = 2131821658;
        report_redirect_to_mobile = 2131821659;
        report_success = 2131821660;
        report_success_message = 2131821661;
        requested = 2131821665;
        resend_info = 2131821666;
        retry_when_internet_available = 2131821672;
        // rounded_like_count and rounded_works_count are separate resources from like_count and
        // works_count declared above. Each has its own id, so changing one does not affect the
        // other.
        rounded_like_count = 2131821697;
        rounded_works_count = 2131821698;
        search = 2131821712;
        search_empty_content = 2131821718;
        search_empty_title = 2131821719;
        send_sms_code_frequently = 2131821732;
        setting_version = 2131821751;
        show_flavor_choice = 2131821759;
        signature_hint = 2131821761;
        skylight_entrance_live_count_hint = 2131821767;
        sms_code_error = 2131821769;
        sms_login_content = 2131821771;
        // The ss_* entries in this range are ordinary string ids like the rest. Their names carry
        // no extra rule in this class.
        ss_error_unknown = 2131821853;
        ss_logout_fail_network_error = 2131821895;
        ss_logout_fail_network_timeout = 2131821896;
        ss_logout_fail_no_connection = 2131821897;
        ss_logout_fail_unknown = 2131821898;
        ss_pname_mobile = 2131821911;
        ss_pname_toutiao = 2131821915;
        ss_states_fail_bind_account = 2131821936;
        ss_states_fail_network_error = 2131821937;
        ss_states_fail_network_timeout = 2131821938;
        ss_states_fail_no_connection = 2131821939;
        ss_states_fail_session_expire = 2131821940;
        ss_states_fail_unknown = 2131821942;
        sticker = 2131822001;
        story_profile_empty = 2131822008;
        story_tab = 2131822011;
        submit = 2131822012;
        teen = 2131822024;
        teen_author_post_loadmore_empty_tip = 2131822025;
        teen_feed_refresh_success_when_age_changed = 2131822027;
        teen_mode_choose_age_tip = 2131822029;
        teen_mode_entered_toast = 2131822031;
        teen_mode_quit_toast = 2131822032;
        teen_mode_sys_status_quit_tip = 2131822033;
        teen_network_unavailable = 2131822034;
        teen_profile_age = 2131822044;
        teen_profile_age_half = 2131822045;
        teen_profile_age_over_18 = 2131822046;
        teen_profile_half_age = 2131822048;
        teen_profile_please_choose_age = 2131822049;
        teen_profile_popup_adult = 2131822051;
        teen_profile_popup_age = 2131822052;
        teen_profile_popup_choice_text = 2131822053;
        teen_profile_popup_error_toast = 2131822055;
        teen_profile_popup_half_age = 2131822056;
        teen_profile_popup_half_year = 2131822057;
        teen_profile_popup_miss_age = 2131822058;
        teen_profile_popup_month = 2131822059;
        teen_profile_popup_start = 2131822060;
        teen_profile_popup_year = 2131822061;
        teen_profile_popup_year_limit = 2131822062;
        the_first_aweme = 2131822093;
        the_last_aweme = 2131822094;
        theater_history_login_guide_text = 2131822095;
        theme_suffix = 2131822096;
        toast_content_not_for_teen = 2131822137;
        // Entry numbers jump from 0x1259 at toast_content_not_for_teen (2131822137) to 0x1A3C here
        // (2131827164), staying within type 0x7F11.
        tts_comment_login_guide = 2131827164;
        tts_comment_xiaodu_login_guide = 2131827165;
        tts_login_alert_collect = 2131827166;
        tts_login_before_follower_and_following_list = 2131827167;
        tts_login_dialog_alert = 2131827168;
        tts_login_dialog_alert_follow = 2131827169;
        tts_login_dialog_alert_follow_tab = 2131827170;
        tts_login_dialog_alert_like = 2131827171;
        tts_login_dialog_alert_report = 2131827172;
        tts_login_dialog_alert_user_profile = 2131827173;
        turn_off = 2131827174;
        turn_on = 2131827175;
        tv_episode_select_title = 2131827177;
        tv_immersive_title_suffix = 2131827178;
        tv_update_cycle_title = 2131827179;
        uikit_check_and_retry = 2131827185;
        uikit_network_error = 2131827186;
        uikit_retry = 2131827187;
        uikit_search_empty = 2131827188;
        uikit_search_empty_desc = 2131827189;
        undigg_failed = 2131827204;
        unfollow_request_failed = 2131827205;
        unkonw_city = 2131827206;
        update_text = 2131827219;
        user = 2131827221;
        user_action_unfollow = 2131827229;
        user_collect_prompt = 2131827233;
        user_like_prompt = 2131827235;
        user_not_login = 2131827236;
        user_publish_prompt = 2131827238;
        variety_show_episode_select_title = 2131827247;
        variety_show_immersive_title_suffix = 2131827248;
        variety_show_update_cycle_title = 2131827249;
        vertical_segment_line = 2131827251;
        via_name = 2131827252;
        // This is the largest id assigned in the static block, 2131827253. It sits just below
        // video_deleted (2131827255), so the two groups meet here without overlapping.
        video = 2131827253;
    }
}
