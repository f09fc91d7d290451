/*
 * Maps string resource names to int ids as public static final int fields of one final class that
 * has no methods. Hex and decimal literals are mixed, but every value has the form 0x7f11xxxx; for
 * example, 2131820556 equals 0x7f11000c. Most fields are initialized where they are declared, so
 * they are compile-time constants that javac copies into every class reading them. The rest are
 * blank finals that the static block at the end assigns once, when the class is initialized. In
 * several stretches the declaration order does not follow id order, so a field's value identifies
 * it, not its position.
 */
package com.ss.android.ugc.aweme;

/**
 * The class holds only static ints and one static initializer. Once class initialization has run,
 * no field changes again. The final modifier stops subclasses from adding fields under this type.
 */
public final class R$string {
    /**
     * Each value here is 0x7f110000 plus an entry number, and down this first run the entry number
     * rises by one per line. So 0x54f is followed by 0x550: the last hex digit wraps from f to 0
     * and carries into the next. The trailing comment on each line only repeats the field name.
     */
    public static final int ss_modify_retry = 0x7f11054f; // string 'ss_modify_retry'
    public static final int ss_modify_success = 0x7f110550; // string 'ss_modify_success'
    public static final int ss_modify_tip = 0x7f110551; // string 'ss_modify_tip'
    public static final int ss_modify_username = 0x7f110552; // string 'ss_modify_username'
    public static final int ss_name = 0x7f110553; // string 'ss_name'
    public static final int ss_no_longer_remind = 0x7f110554; // string 'ss_no_longer_remind'
    public static final int ss_pattern_update = 0x7f110555; // string 'ss_pattern_update'
    public static final int ss_pname_kaixin = 0x7f110556; // string 'ss_pname_kaixin'
    /**
     * This field has no initializer, so it is a blank final that the static block sets to
     * 2131821911. That value minus 0x7f110000 (2131820544) is 1367, or 0x557, the slot between its
     * neighbours 0x556 and 0x558. Because it is not a constant variable, javac does not inline it
     * into other classes, and it cannot be used as a switch case label or an annotation value.
     */
    public static final int ss_pname_mobile; // string 'ss_pname_mobile'
    public static final int ss_pname_qzone = 0x7f110558; // string 'ss_pname_qzone'
    public static final int ss_pname_renren = 0x7f110559; // string 'ss_pname_renren'
    public static final int ss_pname_tencent = 0x7f11055a; // string 'ss_pname_tencent'
    /**
     * Another blank final in this run. The static block gives it 2131821915, and 2131821915 −
     * 2131820544 = 1371 = 0x55b, so it sits between 0x55a above and 0x55c below. Reading it from
     * another class triggers initialization of this class first, which reading the
     * literal-initialized fields around it does not.
     */
    public static final int ss_pname_toutiao; // string 'ss_pname_toutiao'
    public static final int ss_pname_weibo = 0x7f11055c; // string 'ss_pname_weibo'
    public static final int ss_pname_weixin = 0x7f11055d; // string 'ss_pname_weixin'
    /**
     * The three ss_post_ names take 0x55e, 0x55f and 0x560. Their ids follow the alphabetical
     * order of the full names: fail, ok, success.
     */
    public static final int ss_post_fail = 0x7f11055e; // string 'ss_post_fail'
    public static final int ss_post_ok = 0x7f11055f; // string 'ss_post_ok'
    public static final int ss_post_success = 0x7f110560; // string 'ss_post_success'
    /**
     * The two recommend_upon_auth entries differ only in their last word. 'other' sorts before its
     * sibling's last word, so it takes 0x561 and the sibling takes 0x562.
     */
    public static final int ss_recommend_upon_auth_other = 0x7f110561; // string 'ss_recommend_upon_auth_other'
    public static final int ss_recommend_upon_auth_weibo = 0x7f110562; // string 'ss_recommend_upon_auth_weibo'
    /**
     * ss_reply_fmt, ss_retry and ss_send run 0x563 to 0x565. ss_retry falls between the other two
     * because 'rep' < 'ret' < 'sen', comparing letter by letter.
     */
    public static final int ss_reply_fmt = 0x7f110563; // string 'ss_reply_fmt'
    public static final int ss_retry = 0x7f110564; // string 'ss_retry'
    public static final int ss_send = 0x7f110565; // string 'ss_send'
    /**
     * The five ss_send_fail_ names occupy 0x566 to 0x56a in the order network_error,
     * network_timeout, no_connection, session_expire, unknown. network_ comes before no_ because
     * 'e' sorts below 'o' at the second character. The ss_states_fail_ run further down adds
     * bind_account and a try_wifi variant, so the two runs do not line up entry for entry.
     */
    public static final int ss_send_fail_network_error = 0x7f110566; // string 'ss_send_fail_network_error'
    public static final int ss_send_fail_network_timeout = 0x7f110567; // string 'ss_send_fail_network_timeout'
    public static final int ss_send_fail_no_connection = 0x7f110568; // string 'ss_send_fail_no_connection'
    public static final int ss_send_fail_session_expire = 0x7f110569; // string 'ss_send_fail_session_expire'
    public static final int ss_send_fail_unknown = 0x7f11056a; // string 'ss_send_fail_unknown'
    /**
     * ss_send_success, ss_send_success_delimiter and ss_send_success_pattern take 0x56b, 0x56c and
     * 0x56d. A name that is a prefix of another sorts first, so the bare name leads.
     */
    public static final int ss_send_success = 0x7f11056b; // string 'ss_send_success'
    public static final int ss_send_success_delimiter = 0x7f11056c; // string 'ss_send_success_delimiter'
    public static final int ss_send_success_pattern = 0x7f11056d; // string 'ss_send_success_pattern'
    public static final int ss_share_hint = 0x7f11056e; // string 'ss_share_hint'
    public static final int ss_share_more = 0x7f11056f; // string 'ss_share_more'
    /**
     * This line and the four after it are blank finals. The static block assigns them 2131821936
     * through 2131821940, which are 0x570 to 0x574, directly after ss_share_more at 0x56f. Their
     * values are supplied at class initialization, so other classes read them at run time instead
     * of having them copied in at compile time.
     */
    public static final int ss_states_fail_bind_account; // string 'ss_states_fail_bind_account'
    public static final int ss_states_fail_network_error; // string 'ss_states_fail_network_error'
    public static final int ss_states_fail_network_timeout; // string 'ss_states_fail_network_timeout'
    public static final int ss_states_fail_no_connection; // string 'ss_states_fail_no_connection'
    public static final int ss_states_fail_session_expire; // string 'ss_states_fail_session_expire'
    /**
     * This field keeps a literal, 0x7f110575, although both neighbours are blank finals holding
     * 0x574 and 0x576. A run of consecutive ids can therefore mix the two kinds. If a literal
     * value changes, callers must be recompiled to see it; if a blank-final assignment changes,
     * they need not be.
     */
    public static final int ss_states_fail_session_expire_try_wifi = 0x7f110575; // string 'ss_states_fail_session_expire_try_wifi'
    /**
     * The static block sets this blank final to 2131821942, which is 1398 above 0x7f110000, or
     * 0x576. It sits one above the try_wifi entry, which sorts before it because 'session_expire'
     * is a prefix of that entry's suffix and 'unknown' comes after 'session'.
     */
    public static final int ss_states_fail_unknown; // string 'ss_states_fail_unknown'
    /**
     * ss_time_hour, ss_time_minute and ss_time_now take 0x577 to 0x579. The order is alphabetical,
     * not by duration.
     */
    public static final int ss_time_hour = 0x7f110577; // string 'ss_time_hour'
    public static final int ss_time_minute = 0x7f110578; // string 'ss_time_minute'
    public static final int ss_time_now = 0x7f110579; // string 'ss_time_now'
    /**
     * The four ss_tip_ entries at 0x57a to 0x57d run post_send, pre_send, select_platform,
     * sending. That follows from 'po' < 'pr' < 'se', and 'select' precedes 'sending' because 'l' <
     * 'n'.
     */
    public static final int ss_tip_post_send = 0x7f11057a; // string 'ss_tip_post_send'
    public static final int ss_tip_pre_send = 0x7f11057b; // string 'ss_tip_pre_send'
    public static final int ss_tip_select_platform = 0x7f11057c; // string 'ss_tip_select_platform'
    public static final int ss_tip_sending = 0x7f11057d; // string 'ss_tip_sending'
    /**
     * The ss_title_ names take 0x57e to 0x584. ss_title_comment_dialog precedes
     * ss_title_comment_dialog_repost because it is its prefix. ss_title_comments comes after both
     * because, at the character after 'comment', '_' (0x5f) sorts below 's' (0x73).
     */
    public static final int ss_title_browser = 0x7f11057e; // string 'ss_title_browser'
    public static final int ss_title_comment_dialog = 0x7f11057f; // string 'ss_title_comment_dialog'
    public static final int ss_title_comment_dialog_repost = 0x7f110580; // string 'ss_title_comment_dialog_repost'
    public static final int ss_title_comments = 0x7f110581; // string 'ss_title_comments'
    public static final int ss_title_comments_hot = 0x7f110582; // string 'ss_title_comments_hot'
    public static final int ss_title_comments_recent = 0x7f110583; // string 'ss_title_comments_recent'
    public static final int ss_title_share_dialog = 0x7f110584; // string 'ss_title_share_dialog'
    public static final int ss_top_hint = 0x7f110585; // string 'ss_top_hint'
    /**
     * The four ss_unbind_fail_ ids, 0x586 to 0x589, use the ss_send_fail_ suffixes except
     * session_expire. ss_unbind_tip follows at 0x58a because 'tip' sorts after 'fail_'.
     */
    public static final int ss_unbind_fail_network_error = 0x7f110586; // string 'ss_unbind_fail_network_error'
    public static final int ss_unbind_fail_network_timeout = 0x7f110587; // string 'ss_unbind_fail_network_timeout'
    public static final int ss_unbind_fail_no_connection = 0x7f110588; // string 'ss_unbind_fail_no_connection'
    public static final int ss_unbind_fail_unknown = 0x7f110589; // string 'ss_unbind_fail_unknown'
    public static final int ss_unbind_tip = 0x7f11058a; // string 'ss_unbind_tip'
    /**
     * ss_username_exists and ss_username_invalid take 0x58b and 0x58c, ordered by 'e' < 'i'.
     */
    public static final int ss_username_exists = 0x7f11058b; // string 'ss_username_exists'
    public static final int ss_username_invalid = 0x7f11058c; // string 'ss_username_invalid'
    public static final int ss_write_comment_hint = 0x7f11058d; // string 'ss_write_comment_hint'
    /**
     * The ssl_ entries start at 0x58e, right after the last ss_ one at 0x58d. After the shared
     * 'ss', '_' (0x5f) sorts below 'l' (0x6c), so every ss_ name precedes every ssl_ name.
     */
    public static final int ssl_cancel = 0x7f11058e; // string 'ssl_cancel'
    public static final int ssl_download_fail = 0x7f11058f; // string 'ssl_download_fail'
    /**
     * Five ssl_notify_ entries take 0x590 to 0x594, grouped as avail, download, ready. In each
     * group the _fmt name comes before its _ticker sibling because 'f' < 't'.
     */
    public static final int ssl_notify_avail_fmt = 0x7f110590; // string 'ssl_notify_avail_fmt'
    public static final int ssl_notify_avail_ticker = 0x7f110591; // string 'ssl_notify_avail_ticker'
    public static final int ssl_notify_download_fmt = 0x7f110592; // string 'ssl_notify_download_fmt'
    public static final int ssl_notify_ready_fmt = 0x7f110593; // string 'ssl_notify_ready_fmt'
    public static final int ssl_notify_ready_ticker = 0x7f110594; // string 'ssl_notify_ready_ticker'
    /**
     * The ssl_update_ block holds twelve ids, 0x595 to 0x5a0. sso_auth_title follows at 0x5a1
     * because 'ssl' < 'sso'.
     */
    public static final int ssl_update_avail_fmt = 0x7f110595; // string 'ssl_update_avail_fmt'
    public static final int ssl_update_back = 0x7f110596; // string 'ssl_update_back'
    public static final int ssl_update_downloading_fmt = 0x7f110597; // string 'ssl_update_downloading_fmt'
    public static final int ssl_update_install = 0x7f110598; // string 'ssl_update_install'
    public static final int ssl_update_none = 0x7f110599; // string 'ssl_update_none'
    public static final int ssl_update_ready_fmt = 0x7f11059a; // string 'ssl_update_ready_fmt'
    public static final int ssl_update_redownload = 0x7f11059b; // string 'ssl_update_redownload'
    public static final int ssl_update_stop = 0x7f11059c; // string 'ssl_update_stop'
    public static final int ssl_update_title = 0x7f11059d; // string 'ssl_update_title'
    public static final int ssl_update_unknown_size = 0x7f11059e; // string 'ssl_update_unknown_size'
    public static final int ssl_update_update = 0x7f11059f; // string 'ssl_update_update'
    public static final int ssl_update_whatsnew = 0x7f1105a0; // string 'ssl_update_whatsnew'
    public static final int sso_auth_title = 0x7f1105a1; // string 'sso_auth_title'
    /**
     * The twelve star_ ids run 0x5a2 to 0x5ad (0x5ad − 0x5a2 = 11) in the alphabetical order of
     * the names. Stepping from one id to the next therefore visits them alphabetically, not in any
     * other order.
     */
    public static final int star_aquarius = 0x7f1105a2; // string 'star_aquarius'
    public static final int star_aries = 0x7f1105a3; // string 'star_aries'
    public static final int star_cancer = 0x7f1105a4; // string 'star_cancer'
    public static final int star_capricorn = 0x7f1105a5; // string 'star_capricorn'
    public static final int star_gemini = 0x7f1105a6; // string 'star_gemini'
    public static final int star_leo = 0x7f1105a7; // string 'star_leo'
    public static final int star_libra = 0x7f1105a8; // string 'star_libra'
    public static final int star_pisces = 0x7f1105a9; // string 'star_pisces'
    public static final int star_sagittarius = 0x7f1105aa; // string 'star_sagittarius'
    public static final int star_scorpio = 0x7f1105ab; // string 'star_scorpio'
    public static final int star_taurus = 0x7f1105ac; // string 'star_taurus'
    public static final int star_virgo = 0x7f1105ad; // string 'star_virgo'
    /**
     * The start_ names come after the star_ ones. 'star_' and 'start' differ at '_' (0x5f) versus
     * 't' (0x74), so 0x5ae and 0x5af follow the twelve star_ ids.
     */
    public static final int start_aweme = 0x7f1105ae; // string 'start_aweme'
    public static final int start_undefined = 0x7f1105af; // string 'start_undefined'
    /**
     * status_bar_notification_info_overflow takes 0x5b0, after the start_ names, because 'stat'
     * sorts after 'star'.
     */
    public static final int status_bar_notification_info_overflow = 0x7f1105b0; // string 'status_bar_notification_info_overflow'
    /**
     * The static block assigns this blank final 2131822001. 2131822001 − 2131820544 = 1457 =
     * 0x5b1, one above 0x5b0 and one below stop_watch at 0x5b2.
     */
    public static final int sticker; // string 'sticker'
    public static final int stop_watch = 0x7f1105b2; // string 'stop_watch'
    /**
     * The two tip ids at 0x5b3 and 0x5b4 sort ahead of the story_comment_ names because 'a' < 'c'.
     * The story_ run goes on to 0x5bb and contains three blank finals.
     */
    public static final int story_aweme_next_tip = 0x7f1105b3; // string 'story_aweme_next_tip'
    public static final int story_aweme_prev_tip = 0x7f1105b4; // string 'story_aweme_prev_tip'
    public static final int story_comment_list_empty = 0x7f1105b5; // string 'story_comment_list_empty'
    public static final int story_comment_total = 0x7f1105b6; // string 'story_comment_total'
    public static final int story_count = 0x7f1105b7; // string 'story_count'
    /**
     * The static block stores 2131822008 in this blank final. That is 0x7f110000 + 1464 =
     * 0x7f1105b8, between story_count at 0x5b7 and story_publish_comment_hint at 0x5b9.
     */
    public static final int story_profile_empty; // string 'story_profile_empty'
    public static final int story_publish_comment_hint = 0x7f1105b9; // string 'story_publish_comment_hint'
    public static final int story_slide_tip = 0x7f1105ba; // string 'story_slide_tip'
    /**
     * story_tab and submit are consecutive blank finals, assigned 2131822011 and 2131822012, which
     * are 0x5bb and 0x5bc. The literal-initialized suicide_prevention_helpline then continues at
     * 0x5bd.
     */
    public static final int story_tab; // string 'story_tab'
    public static final int submit; // string 'submit'
    public static final int suicide_prevention_helpline = 0x7f1105bd; // string 'suicide_prevention_helpline'
    /**
     * The summon_ ids, 0x5be to 0x5c1, run friend_hint_text, friend_title, know_may,
     * recent_friend. summon_ names come before sure at 0x5c2 because 'm' < 'r' at the third
     * letter.
     */
    public static final int summon_friend_hint_text = 0x7f1105be; // string 'summon_friend_hint_text'
    public static final int summon_friend_title = 0x7f1105bf; // string 'summon_friend_title'
    public static final int summon_know_may = 0x7f1105c0; // string 'summon_know_may'
    public static final int summon_recent_friend = 0x7f1105c1; // string 'summon_recent_friend'
    public static final int sure = 0x7f1105c2; // string 'sure'
    /**
     * sure, sure_begin_video and sure_remove_follower run 0x5c2 to 0x5c4. The bare name comes
     * first because it is a prefix of the others.
     */
    public static final int sure_begin_video = 0x7f1105c3; // string 'sure_begin_video'
    public static final int sure_remove_follower = 0x7f1105c4; // string 'sure_remove_follower'
    public static final int switch_guess_word = 0x7f1105c5; // string 'switch_guess_word'
    public static final int tao_bao_ad_label = 0x7f1105c6; // string 'tao_bao_ad_label'
    public static final int tao_bao_ad_provider = 0x7f1105c7; // string 'tao_bao_ad_provider'
    /**
     * teen and teen_author_post_loadmore_empty_tip are blank finals assigned 2131822024 and
     * 2131822025, which are 0x5c8 and 0x5c9. The literal on the next line, 0x5ca, continues the
     * count without a gap.
     */
    public static final int teen; // string 'teen'
    public static final int teen_author_post_loadmore_empty_tip; // string 'teen_author_post_loadmore_empty_tip'
    public static final int teen_empty_post_tips_text = 0x7f1105ca; // string 'teen_empty_post_tips_text'
    /**
     * The static block sets this blank final to 2131822027 (0x5cb). The literals 0x5ca above and
     * 0x5cc below leave 0x5cb as the only free value between them.
     */
    public static final int teen_feed_refresh_success_when_age_changed; // string 'teen_feed_refresh_success_when_age_changed'
    public static final int teen_formula_equal = 0x7f1105cc; // string 'teen_formula_equal'
    /**
     * This blank final is assigned 2131822029 in the static block, which is 0x5cd, between 0x5cc
     * and the literal 0x5ce on the next line.
     */
    public static final int teen_mode_choose_age_tip; // string 'teen_mode_choose_age_tip'
    public static final int teen_mode_edit_age_skip = 0x7f1105ce; // string 'teen_mode_edit_age_skip'
    /**
     * The four blank finals here take 2131822031 to 2131822034, which are 0x5cf through 0x5d2.
     * entered_toast precedes quit_toast because 'e' < 'q', and sys_status follows because 'q' <
     * 's'. teen_network_unavailable comes after all the teen_mode_ names because 'm' < 'n'.
     */
    public static final int teen_mode_entered_toast; // string 'teen_mode_entered_toast'
    public static final int teen_mode_quit_toast; // string 'teen_mode_quit_toast'
    public static final int teen_mode_sys_status_quit_tip; // string 'teen_mode_sys_status_quit_tip'
    public static final int teen_network_unavailable; // string 'teen_network_unavailable'
    /**
     * Four numbered teen_open_desc groups take 0x5d3 to 0x5da, each _subtitle before its _title
     * because 's' < 't'. For group N the subtitle id is 0x5d3 + 2(N−1); for example, group 3 gives
     * 0x5d7 and its title gives 0x5d8.
     */
    public static final int teen_open_desc1_subtitle = 0x7f1105d3; // string 'teen_open_desc1_subtitle'
    public static final int teen_open_desc1_title = 0x7f1105d4; // string 'teen_open_desc1_title'
    public static final int teen_open_desc2_subtitle = 0x7f1105d5; // string 'teen_open_desc2_subtitle'
    public static final int teen_open_desc2_title = 0x7f1105d6; // string 'teen_open_desc2_title'
    public static final int teen_open_desc3_subtitle = 0x7f1105d7; // string 'teen_open_desc3_subtitle'
    public static final int teen_open_desc3_title = 0x7f1105d8; // string 'teen_open_desc3_title'
    public static final int teen_open_desc4_subtitle = 0x7f1105d9; // string 'teen_open_desc4_subtitle'
    public static final int teen_open_desc4_title = 0x7f1105da; // string 'teen_open_desc4_title'
    /**
     * teen_parents_verify at 0x5db falls between the teen_open_ and teen_profile_ names because
     * 'o' < 'pa' < 'pr'.
     */
    public static final int teen_parents_verify = 0x7f1105db; // string 'teen_parents_verify'
    /**
     * Three blank finals, assigned 2131822044 to 2131822046, which are 0x5dc to 0x5de.
     * teen_profile_age precedes teen_profile_age_half because it is its prefix, and age_over_18
     * follows because 'h' < 'o'.
     */
    public static final int teen_profile_age; // string 'teen_profile_age'
    public static final int teen_profile_age_half; // string 'teen_profile_age_half'
    public static final int teen_profile_age_over_18; // string 'teen_profile_age_over_18'
    /**
     * teen_profile_choose_age keeps a literal, 0x5df, between blank finals. 'a' < 'c' puts it
     * after the age_ names, and 'c' < 'h' puts it before half_age.
     */
    public static final int teen_profile_choose_age = 0x7f1105df; // string 'teen_profile_choose_age'
    /**
     * These two blank finals are set to 2131822048 and 2131822049 (0x5e0 and 0x5e1). The literal
     * for please_choose_birthday, 0x5e2, follows because 'age' sorts before 'birthday'.
     */
    public static final int teen_profile_half_age; // string 'teen_profile_half_age'
    public static final int teen_profile_please_choose_age; // string 'teen_profile_please_choose_age'
    public static final int teen_profile_please_choose_birthday = 0x7f1105e2; // string 'teen_profile_please_choose_birthday'
    /**
     * The popup names alternate between blank finals and literals. adult, age and choice_text are
     * assigned 0x5e3 to 0x5e5 in the static block, and choose_age is the literal 0x5e6 because
     * 'choi' < 'choo'.
     */
    public static final int teen_profile_popup_adult; // string 'teen_profile_popup_adult'
    public static final int teen_profile_popup_age; // string 'teen_profile_popup_age'
    public static final int teen_profile_popup_choice_text; // string 'teen_profile_popup_choice_text'
    public static final int teen_profile_popup_choose_age = 0x7f1105e6; // string 'teen_profile_popup_choose_age'
    /**
     * Eight blank finals in a row, assigned 2131822055 to 2131822062, which are 0x5e7 to 0x5ee.
     * half_age precedes half_year ('a' < 'y'), and year precedes year_limit because it is its
     * prefix. The literal for test, 0x5ef, follows directly after year_limit.
     */
    public static final int teen_profile_popup_error_toast; // string 'teen_profile_popup_error_toast'
    public static final int teen_profile_popup_half_age; // string 'teen_profile_popup_half_age'
    public static final int teen_profile_popup_half_year; // string 'teen_profile_popup_half_year'
    public static final int teen_profile_popup_miss_age; // string 'teen_profile_popup_miss_age'
    public static final int teen_profile_popup_month; // string 'teen_profile_popup_month'
    public static final int teen_profile_popup_start; // string 'teen_profile_popup_start'
    public static final int teen_profile_popup_year; // string 'teen_profile_popup_year'
    public static final int teen_profile_popup_year_limit; // string 'teen_profile_popup_year_limit'
    public static final int test = 0x7f1105ef; // string 'test'
    public static final int text_private = 0x7f1105f0; // string 'text_private'
    /**
     * The thanos_ entries run from 0x5f1 to 0x60b, 27 ids with no gap (0x60b − 0x5f1 = 26). The
     * dialog_ names come first, then load_, prepare_, ready_, restart_ and update_, in
     * alphabetical order of the part after the prefix.
     */
    public static final int thanos_dialog_checkbox_text = 0x7f1105f1; // string 'thanos_dialog_checkbox_text'
    public static final int thanos_dialog_download_ready_content_text = 0x7f1105f2; // string 'thanos_dialog_download_ready_content_text'
    public static final int thanos_dialog_download_ready_title_text = 0x7f1105f3; // string 'thanos_dialog_download_ready_title_text'
    public static final int thanos_dialog_failed_common_content_text = 0x7f1105f4; // string 'thanos_dialog_failed_common_content_text'
    public static final int thanos_dialog_failed_common_title_text = 0x7f1105f5; // string 'thanos_dialog_failed_common_title_text'
    /**
     * negative_btn_text sorts between the failed_common_ and not_wifi_ names because 'ne' < 'no'.
     * positive_btn_text comes after not_wifi_, at 0x5f9, because 'n' < 'p'.
     */
    public static final int thanos_dialog_negative_btn_text = 0x7f1105f6; // string 'thanos_dialog_negative_btn_text'
    public static final int thanos_dialog_not_wifi_content_text = 0x7f1105f7; // string 'thanos_dialog_not_wifi_content_text'
    public static final int thanos_dialog_not_wifi_title_text = 0x7f1105f8; // string 'thanos_dialog_not_wifi_title_text'
    public static final int thanos_dialog_positive_btn_text = 0x7f1105f9; // string 'thanos_dialog_positive_btn_text'
    public static final int thanos_dialog_predownload_content_text = 0x7f1105fa; // string 'thanos_dialog_predownload_content_text'
    public static final int thanos_dialog_predownload_title_text = 0x7f1105fb; // string 'thanos_dialog_predownload_title_text'
    public static final int thanos_dialog_resources_check_text = 0x7f1105fc; // string 'thanos_dialog_resources_check_text'
    public static final int thanos_dialog_resources_extract_text = 0x7f1105fd; // string 'thanos_dialog_resources_extract_text'
    public static final int thanos_dialog_restart = 0x7f1105fe; // string 'thanos_dialog_restart'
    /**
     * The thanos_load_activity_ group, 0x5ff to 0x602, runs download_finished, downloading,
     * prepare_to_download, resource_extract_finished. 'download_' precedes 'downloading' because
     * '_' (0x5f) sorts below 'i' (0x69).
     */
    public static final int thanos_load_activity_download_finished = 0x7f1105ff; // string 'thanos_load_activity_download_finished'
    public static final int thanos_load_activity_downloading = 0x7f110600; // string 'thanos_load_activity_downloading'
    public static final int thanos_load_activity_prepare_to_download = 0x7f110601; // string 'thanos_load_activity_prepare_to_download'
    public static final int thanos_load_activity_resource_extract_finished = 0x7f110602; // string 'thanos_load_activity_resource_extract_finished'
    public static final int thanos_load_hotupdate_text = 0x7f110603; // string 'thanos_load_hotupdate_text'
    public static final int thanos_load_on_success_text = 0x7f110604; // string 'thanos_load_on_success_text'
    public static final int thanos_load_resources_load_text = 0x7f110605; // string 'thanos_load_resources_load_text'
    public static final int thanos_load_status_text = 0x7f110606; // string 'thanos_load_status_text'
    public static final int thanos_prepare_apk = 0x7f110607; // string 'thanos_prepare_apk'
    public static final int thanos_ready_status_text = 0x7f110608; // string 'thanos_ready_status_text'
    public static final int thanos_restart_text = 0x7f110609; // string 'thanos_restart_text'
    public static final int thanos_update_restart_text = 0x7f11060a; // string 'thanos_update_restart_text'
    public static final int thanos_update_step_state = 0x7f11060b; // string 'thanos_update_step_state'
    /**
     * the_download_link_does_not_support_downloading takes 0x60c, after every thanos_ name,
     * because 'the' sorts after 'tha' ('e' > 'a').
     */
    public static final int the_download_link_does_not_support_downloading = 0x7f11060c; // string 'the_download_link_does_not_support_downloading'
    /**
     * Four blank finals, assigned 2131822093 to 2131822096 in the static block, which are 0x60d to
     * 0x610. The two names beginning 'the_' precede theater_ because '_' (0x5f) sorts below 'a'
     * (0x61). theme_suffix follows theater_ because 'a' < 'm'.
     */
    public static final int the_first_aweme; // string 'the_first_aweme'
    public static final int the_last_aweme; // string 'the_last_aweme'
    public static final int theater_history_login_guide_text; // string 'theater_history_login_guide_text'
    public static final int theme_suffix; // string 'theme_suffix'
    /**
     * The two third_ entries take 0x611 and 0x612, ordered by the letters 'i' and 'p' after
     * 'third_'. this_song_no_use follows at 0x613 because 'thir' < 'this'.
     */
    public static final int third_install_sina = 0x7f110611; // string 'third_install_sina'
    public static final int third_party_login = 0x7f110612; // string 'third_party_login'
    public static final int this_song_no_use = 0x7f110613; // string 'this_song_no_use'
    public static final int thumb_up = 0x7f110614; // string 'thumb_up'
    /**
     * time_limit and time_lock, at 0x615 and 0x616, precede the timelock_ run because '_' (0x5f)
     * sorts below 'l' (0x6c) at the fifth character.
     */
    public static final int time_limit = 0x7f110615; // string 'time_limit'
    public static final int time_lock = 0x7f110616; // string 'time_lock'
    /**
     * The 22 timelock_ ids run 0x617 to 0x62c. timelock_30_days is first because the digit '3'
     * (0x33) sorts below every lowercase letter, which places it ahead of timelock_addiction_hint.
     */
    public static final int timelock_30_days = 0x7f110617; // string 'timelock_30_days'
    public static final int timelock_addiction_hint = 0x7f110618; // string 'timelock_addiction_hint'
    public static final int timelock_cancel = 0x7f110619; // string 'timelock_cancel'
    public static final int timelock_cancel_success = 0x7f11061a; // string 'timelock_cancel_success'
    public static final int timelock_change = 0x7f11061b; // string 'timelock_change'
    public static final int timelock_confirm = 0x7f11061c; // string 'timelock_confirm'
    /**
     * The five names from timelock_confirm_cancel through timelock_confirm_wrong_invalid (0x61d to
     * 0x621) follow the bare timelock_confirm at 0x61c, which is a prefix of each. confirm_wrong
     * precedes confirm_wrong_invalid for the same reason.
     */
    public static final int timelock_confirm_cancel = 0x7f11061d; // string 'timelock_confirm_cancel'
    public static final int timelock_confirm_success = 0x7f11061e; // string 'timelock_confirm_success'
    public static final int timelock_confirm_title = 0x7f11061f; // string 'timelock_confirm_title'
    public static final int timelock_confirm_wrong = 0x7f110620; // string 'timelock_confirm_wrong'
    public static final int timelock_confirm_wrong_invalid = 0x7f110621; // string 'timelock_confirm_wrong_invalid'
    public static final int timelock_enter_title = 0x7f110622; // string 'timelock_enter_title'
    public static final int timelock_lock = 0x7f110623; // string 'timelock_lock'
    public static final int timelock_open = 0x7f110624; // string 'timelock_open'
    public static final int timelock_set_title = 0x7f110625; // string 'timelock_set_title'
    public static final int timelock_set_wrong = 0x7f110626; // string 'timelock_set_wrong'
    public static final int timelock_time = 0x7f110627; // string 'timelock_time'
    public static final int timelock_title = 0x7f110628; // string 'timelock_title'
    public static final int timelock_true_pass = 0x7f110629; // string 'timelock_true_pass'
    public static final int timelock_unlock_des = 0x7f11062a; // string 'timelock_unlock_des'
    public static final int timelock_unlock_title = 0x7f11062b; // string 'timelock_unlock_title'
    public static final int timelock_wrong_pass = 0x7f11062c; // string 'timelock_wrong_pass'
    /**
     * tip_prepare_image_for_share takes 0x62d, after the timelock_ names, because after 'ti' the
     * letter 'p' sorts above 'm'.
     */
    public static final int tip_prepare_image_for_share = 0x7f11062d; // string 'tip_prepare_image_for_share'
    /**
     * The title_ names take 0x62e to 0x636. title_bar_back and title_bar_title come after
     * title_activity_remote_debug ('a' < 'b'), and title_recommend precedes title_recommend_short
     * because it is its prefix.
     */
    public static final int title_activity_remote_debug = 0x7f11062e; // string 'title_activity_remote_debug'
    public static final int title_bar_back = 0x7f11062f; // string 'title_bar_back'
    public static final int title_bar_title = 0x7f110630; // string 'title_bar_title'
    public static final int title_feedback = 0x7f110631; // string 'title_feedback'
    public static final int title_notice = 0x7f110632; // string 'title_notice'
    public static final int title_recommend = 0x7f110633; // string 'title_recommend'
    public static final int title_recommend_short = 0x7f110634; // string 'title_recommend_short'
    public static final int title_setting = 0x7f110635; // string 'title_setting'
    public static final int title_sorry = 0x7f110636; // string 'title_sorry'
    /**
     * The toast_ entries run 0x637 to 0x647 and include one blank final. The toast_download_ names
     * sit together at 0x63c to 0x640 because they share that prefix.
     */
    public static final int toast_commit = 0x7f110637; // string 'toast_commit'
    public static final int toast_contact_empty = 0x7f110638; // string 'toast_contact_empty'
    /**
     * The static block assigns this blank final 2131822137. 2131822137 − 2131820544 = 1593 =
     * 0x639, between toast_contact_empty at 0x638 and toast_copylink_success at 0x63a, since
     * 'conta' < 'conte' < 'cop'.
     */
    public static final int toast_content_not_for_teen; // string 'toast_content_not_for_teen'
    public static final int toast_copylink_success = 0x7f11063a; // string 'toast_copylink_success'
    public static final int toast_detail_scroll_first = 0x7f11063b; // string 'toast_detail_scroll_first'
    public static final int toast_download_app = 0x7f11063c; // string 'toast_download_app'
    public static final int toast_download_failed = 0x7f11063d; // string 'toast_download_failed'
    public static final int toast_download_not_cached = 0x7f11063e; // string 'toast_download_not_cached'
    public static final int toast_download_sdcard_unavail = 0x7f11063f; // string 'toast_download_sdcard_unavail'
    public static final int toast_download_successful = 0x7f110640; // string 'toast_download_successful'
    public static final int toast_finish_clear = 0x7f110641; // string 'toast_finish_clear'
    public static final int toast_goto_login = 0x7f110642; // string 'toast_goto_login'
    public static final int toast_qq_not_install = 0x7f110643; // string 'toast_qq_not_install'
    public static final int toast_send_failed = 0x7f110644; // string 'toast_send_failed'
    public static final int toast_send_success = 0x7f110645; // string 'toast_send_success'
    public static final int toast_toutiao_not_install = 0x7f110646; // string 'toast_toutiao_not_install'
    public static final int toast_weixin_not_install = 0x7f110647; // string 'toast_weixin_not_install'
    /**
     * token_host_list_is_not_added and top take 0x648 and 0x649, after the toast_ names, because
     * 'toa' < 'tok' < 'top'.
     */
    public static final int token_host_list_is_not_added = 0x7f110648; // string 'token_host_list_is_not_added'
    public static final int top = 0x7f110649; // string 'top'
    public static final int tou_tiao_is_signing_from_douyin = 0x7f11064a; // string 'tou_tiao_is_signing_from_douyin'
    public static final int toutiao_and_xigua = 0x7f11064b; // string 'toutiao_and_xigua'
    /**
     * try_fast_link at 0x64c precedes the tt_ run because 'r' (0x72) sorts below 't' (0x74) at the
     * second letter.
     */
    public static final int try_fast_link = 0x7f11064c; // string 'try_fast_link'
    /**
     * The tt_appdownloader_ run fills 0x64d through 0x67d, 49 consecutive ids (0x67d − 0x64d =
     * 48). Within it, the button_, download_, duration_, jump_, label_, notification_, resume_,
     * tip and wifi_ groups follow one another alphabetically.
     */
    public static final int tt_appdownloader_button_cancel_download = 0x7f11064d; // string 'tt_appdownloader_button_cancel_download'
    public static final int tt_appdownloader_button_queue_for_wifi = 0x7f11064e; // string 'tt_appdownloader_button_queue_for_wifi'
    public static final int tt_appdownloader_button_start_now = 0x7f11064f; // string 'tt_appdownloader_button_start_now'
    public static final int tt_appdownloader_download_percent = 0x7f110650; // string 'tt_appdownloader_download_percent'
    public static final int tt_appdownloader_download_remaining = 0x7f110651; // string 'tt_appdownloader_download_remaining'
    public static final int tt_appdownloader_download_unknown_title = 0x7f110652; // string 'tt_appdownloader_download_unknown_title'
    /**
     * The three duration ids are ordered hours, minutes, seconds, at 0x653, 0x654 and 0x655. That
     * is also their alphabetical order.
     */
    public static final int tt_appdownloader_duration_hours = 0x7f110653; // string 'tt_appdownloader_duration_hours'
    public static final int tt_appdownloader_duration_minutes = 0x7f110654; // string 'tt_appdownloader_duration_minutes'
    public static final int tt_appdownloader_duration_seconds = 0x7f110655; // string 'tt_appdownloader_duration_seconds'
    public static final int tt_appdownloader_jump_unknown_source = 0x7f110656; // string 'tt_appdownloader_jump_unknown_source'
    /**
     * label_cancel precedes label_cancel_directly because it is its prefix (0x657 and 0x658).
     * label_ok and label_reserve_wifi then follow because 'o' < 'r'.
     */
    public static final int tt_appdownloader_label_cancel = 0x7f110657; // string 'tt_appdownloader_label_cancel'
    public static final int tt_appdownloader_label_cancel_directly = 0x7f110658; // string 'tt_appdownloader_label_cancel_directly'
    public static final int tt_appdownloader_label_ok = 0x7f110659; // string 'tt_appdownloader_label_ok'
    public static final int tt_appdownloader_label_reserve_wifi = 0x7f11065a; // string 'tt_appdownloader_label_reserve_wifi'
    /**
     * notification_download at 0x65b is a prefix of the next several names, so it sorts first. The
     * three download_complete_ names follow, with 'with_' before 'witho' because '_' (0x5f) sorts
     * below 'o' (0x6f).
     */
    public static final int tt_appdownloader_notification_download = 0x7f11065b; // string 'tt_appdownloader_notification_download'
    public static final int tt_appdownloader_notification_download_complete_open = 0x7f11065c; // string 'tt_appdownloader_notification_download_complete_open'
    public static final int tt_appdownloader_notification_download_complete_with_install = 0x7f11065d; // string 'tt_appdownloader_notification_download_complete_with_install'
    public static final int tt_appdownloader_notification_download_complete_without_install = 0x7f11065e; // string 'tt_appdownloader_notification_download_complete_without_install'
    public static final int tt_appdownloader_notification_download_continue = 0x7f11065f; // string 'tt_appdownloader_notification_download_continue'
    public static final int tt_appdownloader_notification_download_delete = 0x7f110660; // string 'tt_appdownloader_notification_download_delete'
    public static final int tt_appdownloader_notification_download_failed = 0x7f110661; // string 'tt_appdownloader_notification_download_failed'
    public static final int tt_appdownloader_notification_download_install = 0x7f110662; // string 'tt_appdownloader_notification_download_install'
    public static final int tt_appdownloader_notification_download_open = 0x7f110663; // string 'tt_appdownloader_notification_download_open'
    public static final int tt_appdownloader_notification_download_pause = 0x7f110664; // string 'tt_appdownloader_notification_download_pause'
    public static final int tt_appdownloader_notification_download_restart = 0x7f110665; // string 'tt_appdownloader_notification_download_restart'
    public static final int tt_appdownloader_notification_download_resume = 0x7f110666; // string 'tt_appdownloader_notification_download_resume'
    public static final int tt_appdownloader_notification_download_space_failed = 0x7f110667; // string 'tt_appdownloader_notification_download_space_failed'
    public static final int tt_appdownloader_notification_download_waiting_net = 0x7f110668; // string 'tt_appdownloader_notification_download_waiting_net'
    public static final int tt_appdownloader_notification_download_waiting_wifi = 0x7f110669; // string 'tt_appdownloader_notification_download_waiting_wifi'
    /**
     * notification_downloading at 0x66a comes after every notification_download_ name. At the
     * character after 'download', '_' (0x5f) sorts below 'i' (0x69).
     */
    public static final int tt_appdownloader_notification_downloading = 0x7f11066a; // string 'tt_appdownloader_notification_downloading'
    public static final int tt_appdownloader_notification_install_finished_open = 0x7f11066b; // string 'tt_appdownloader_notification_install_finished_open'
    public static final int tt_appdownloader_notification_insufficient_space_error = 0x7f11066c; // string 'tt_appdownloader_notification_insufficient_space_error'
    public static final int tt_appdownloader_notification_need_wifi_for_size = 0x7f11066d; // string 'tt_appdownloader_notification_need_wifi_for_size'
    public static final int tt_appdownloader_notification_no_internet_error = 0x7f11066e; // string 'tt_appdownloader_notification_no_internet_error'
    public static final int tt_appdownloader_notification_no_wifi_and_in_net = 0x7f11066f; // string 'tt_appdownloader_notification_no_wifi_and_in_net'
    public static final int tt_appdownloader_notification_paused_in_background = 0x7f110670; // string 'tt_appdownloader_notification_paused_in_background'
    public static final int tt_appdownloader_notification_pausing = 0x7f110671; // string 'tt_appdownloader_notification_pausing'
    public static final int tt_appdownloader_notification_prepare = 0x7f110672; // string 'tt_appdownloader_notification_prepare'
    /**
     * The four notification_request_ entries, 0x673 to 0x676, run btn_no, btn_yes, message, title
     * in name order.
     */
    public static final int tt_appdownloader_notification_request_btn_no = 0x7f110673; // string 'tt_appdownloader_notification_request_btn_no'
    public static final int tt_appdownloader_notification_request_btn_yes = 0x7f110674; // string 'tt_appdownloader_notification_request_btn_yes'
    public static final int tt_appdownloader_notification_request_message = 0x7f110675; // string 'tt_appdownloader_notification_request_message'
    public static final int tt_appdownloader_notification_request_title = 0x7f110676; // string 'tt_appdownloader_notification_request_title'
    public static final int tt_appdownloader_notification_waiting_download_complete_handler = 0x7f110677; // string 'tt_appdownloader_notification_waiting_download_complete_handler'
    public static final int tt_appdownloader_resume_in_wifi = 0x7f110678; // string 'tt_appdownloader_resume_in_wifi'
    public static final int tt_appdownloader_tip = 0x7f110679; // string 'tt_appdownloader_tip'
    /**
     * The wifi_ names end the run. recommended_body and recommended_title take 0x67a and 0x67b,
     * and the required_ pair takes 0x67c and 0x67d, because 'recom' < 'requi' ('c' < 'q'). In each
     * pair the body comes before the title. The next id, 0x67e, belongs to the first garvinia_
     * field below.
     */
    public static final int tt_appdownloader_wifi_recommended_body = 0x7f11067a; // string 'tt_appdownloader_wifi_recommended_body'
    public static final int tt_appdownloader_wifi_recommended_title = 0x7f11067b; // string 'tt_appdownloader_wifi_recommended_title'
    public static final int tt_appdownloader_wifi_required_body = 0x7f11067c; // string 'tt_appdownloader_wifi_required_body'
    public static final int tt_appdownloader_wifi_required_title = 0x7f11067d; // string 'tt_appdownloader_wifi_required_title'
    /**
     * Names with uppercase letters after the prefix (I, J, MH) come before garvinia_a11y_ because
     * ASCII uppercase sorts below lowercase. Keep that in mind when predicting where a new garvinia_
     * entry will land.
     */
    public static final int garvinia_I_know = 0x7f11067e; // string 'garvinia_I_know'
    /**
     * garvinia_J_auth_notify_message and garvinia_MH_label_day_off take 0x67f and 0x680, one apart
     * after garvinia_I_know. The uppercase letters 'I' (0x49), 'J' (0x4a) and 'M' (0x4d) keep them
     * in that order.
     */
    public static final int garvinia_J_auth_notify_message = 0x7f11067f; // string 'garvinia_J_auth_notify_message'
    public static final int garvinia_MH_label_day_off = 0x7f110680; // string 'garvinia_MH_label_day_off'
    /**
     * This run of garvinia_a11y_ entries is in name order, running from 0x7f110681 to 0x7f110699.
     * Labels that belong together on screen, such as the toolbar ones, are adjacent only because
     * their names share a prefix.
     */
    public static final int garvinia_a11y_activity_entery = 0x7f110681; // string 'garvinia_a11y_activity_entery'
    /**
     * broadcast_effect, broadcast_interaction and broadcast_interaction_game take 0x682 to 0x684.
     * The last two are ordered because a name precedes any longer name that begins with it.
     */
    public static final int garvinia_a11y_broadcast_effect = 0x7f110682; // string 'garvinia_a11y_broadcast_effect'
    public static final int garvinia_a11y_broadcast_interaction = 0x7f110683; // string 'garvinia_a11y_broadcast_interaction'
    public static final int garvinia_a11y_broadcast_interaction_game = 0x7f110684; // string 'garvinia_a11y_broadcast_interaction_game'
    /**
     * clear, close and close_living take 0x685 to 0x687. 'cle' < 'clo', and close precedes
     * close_living because it is its prefix.
     */
    public static final int garvinia_a11y_clear = 0x7f110685; // string 'garvinia_a11y_clear'
    public static final int garvinia_a11y_close = 0x7f110686; // string 'garvinia_a11y_close'
    public static final int garvinia_a11y_close_living = 0x7f110687; // string 'garvinia_a11y_close_living'
    public static final int garvinia_a11y_delete = 0x7f110688; // string 'garvinia_a11y_delete'
    public static final int garvinia_a11y_input = 0x7f110689; // string 'garvinia_a11y_input'
    /**
     * The four keyboard_ entries, 0x68a to 0x68d, run emoji, keyboard, screenTab, send. screenTab
     * precedes send because, after the shared 's', the names first differ at 'c' versus 'e', so
     * the uppercase T is never compared.
     */
    public static final int garvinia_a11y_keyboard_emoji = 0x7f11068a; // string 'garvinia_a11y_keyboard_emoji'
    public static final int garvinia_a11y_keyboard_keyboard = 0x7f11068b; // string 'garvinia_a11y_keyboard_keyboard'
    public static final int garvinia_a11y_keyboard_screenTab = 0x7f11068c; // string 'garvinia_a11y_keyboard_screenTab'
    public static final int garvinia_a11y_keyboard_send = 0x7f11068d; // string 'garvinia_a11y_keyboard_send'
    public static final int garvinia_a11y_pk = 0x7f11068e; // string 'garvinia_a11y_pk'
    public static final int garvinia_a11y_red_packet = 0x7f11068f; // string 'garvinia_a11y_red_packet'
    /**
     * These two red_packet_count_down_ entries follow red_packet at 0x68f, taking 0x690 and 0x691.
     * minute comes before second because 'm' < 's'.
     */
    public static final int garvinia_a11y_red_packet_count_down_minute = 0x7f110690; // string 'garvinia_a11y_red_packet_count_down_minute'
    public static final int garvinia_a11y_red_packet_count_down_second = 0x7f110691; // string 'garvinia_a11y_red_packet_count_down_second'
    /**
     * The reverse_camera pair, to_back at 0x692 and to_front at 0x693, is ordered by 'b' < 'f'.
     */
    public static final int garvinia_a11y_reverse_camera_to_back = 0x7f110692; // string 'garvinia_a11y_reverse_camera_to_back'
    public static final int garvinia_a11y_reverse_camera_to_front = 0x7f110693; // string 'garvinia_a11y_reverse_camera_to_front'
    public static final int garvinia_a11y_rush = 0x7f110694; // string 'garvinia_a11y_rush'
    public static final int garvinia_a11y_sound_wave = 0x7f110695; // string 'garvinia_a11y_sound_wave'
    public static final int garvinia_a11y_toolbar_exit_live = 0x7f110696; // string 'garvinia_a11y_toolbar_exit_live'
    public static final int garvinia_a11y_toolbar_fast_gift = 0x7f110697; // string 'garvinia_a11y_toolbar_fast_gift'
    public static final int garvinia_a11y_toolbar_gift = 0x7f110698; // string 'garvinia_a11y_toolbar_gift'
    public static final int garvinia_a11y_toolbar_more = 0x7f110699; // string 'garvinia_a11y_toolbar_more'
    /**
     * garvinia_accept_invite at 0x69a comes after all 25 a11y entries. Comparing 'a11y' with
     * 'acce', the digit '1' (0x31) sorts below 'c' (0x63).
     */
    public static final int garvinia_accept_invite = 0x7f11069a; // string 'garvinia_accept_invite'
    /**
     * The garvinia_accessibility_ names, 0x69b to 0x6a0, follow accept_invite because 'accep' <
     * 'acces' ('p' < 's').
     */
    public static final int garvinia_accessibility_desc_close = 0x7f11069b; // string 'garvinia_accessibility_desc_close'
    public static final int garvinia_accessibility_dialog_negative_button = 0x7f11069c; // string 'garvinia_accessibility_dialog_negative_button'
    public static final int garvinia_accessibility_dialog_positive_button = 0x7f11069d; // string 'garvinia_accessibility_dialog_positive_button'
    public static final int garvinia_accessibility_dialog_tip = 0x7f11069e; // string 'garvinia_accessibility_dialog_tip'
    public static final int garvinia_accessibility_dialog_title = 0x7f11069f; // string 'garvinia_accessibility_dialog_title'
    public static final int garvinia_accessibility_float_window_tip = 0x7f1106a0; // string 'garvinia_accessibility_float_window_tip'
    /**
     * garvinia_activity_go precedes garvinia_activityk_red_envelope_open (0x6a1 and 0x6a2). After
     * 'activity', '_' (0x5f) sorts below 'k' (0x6b).
     */
    public static final int garvinia_activity_go = 0x7f1106a1; // string 'garvinia_activity_go'
    public static final int garvinia_activityk_red_envelope_open = 0x7f1106a2; // string 'garvinia_activityk_red_envelope_open'
    /**
     * ad_action_dial_confirm and the two ad_wifi_download_ ids take 0x6a3 to 0x6a5.
     * garvinia_add_transform follows at 0x6a6 because 'ad_' < 'add', with '_' below 'd'.
     */
    public static final int garvinia_ad_action_dial_confirm = 0x7f1106a3; // string 'garvinia_ad_action_dial_confirm'
    public static final int garvinia_ad_wifi_download_msg = 0x7f1106a4; // string 'garvinia_ad_wifi_download_msg'
    public static final int garvinia_ad_wifi_download_title = 0x7f1106a5; // string 'garvinia_ad_wifi_download_title'
    /**
     * add_transform and add_transform_desc take 0x6a6 and 0x6a7. The shorter name is a prefix of
     * the longer one, so it has the lower id.
     */
    public static final int garvinia_add_transform = 0x7f1106a6; // string 'garvinia_add_transform'
    public static final int garvinia_add_transform_desc = 0x7f1106a7; // string 'garvinia_add_transform_desc'
    public static final int garvinia_adjust_done = 0x7f1106a8; // string 'garvinia_adjust_done'
    /**
     * The garvinia_admin_ run holds eighteen ids, 0x6a9 to 0x6ba (0x6ba − 0x6a9 = 17). Its
     * cancel_, list, my_list, not_allow_, operate_, pin_, record_tip_ and set_ names come in that
     * alphabetical order.
     */
    public static final int garvinia_admin_cancel_failed = 0x7f1106a9; // string 'garvinia_admin_cancel_failed'
    public static final int garvinia_admin_cancel_success = 0x7f1106aa; // string 'garvinia_admin_cancel_success'
    public static final int garvinia_admin_list = 0x7f1106ab; // string 'garvinia_admin_list'
    public static final int garvinia_admin_my_list = 0x7f1106ac; // string 'garvinia_admin_my_list'
    public static final int garvinia_admin_not_allow_operate_for_talk_room = 0x7f1106ad; // string 'garvinia_admin_not_allow_operate_for_talk_room'
    public static final int garvinia_admin_operate_guest_switch_off = 0x7f1106ae; // string 'garvinia_admin_operate_guest_switch_off'
    public static final int garvinia_admin_operate_guest_switch_on = 0x7f1106af; // string 'garvinia_admin_operate_guest_switch_on'
    public static final int garvinia_admin_pin_comment = 0x7f1106b0; // string 'garvinia_admin_pin_comment'
    public static final int garvinia_admin_pin_comment_desc = 0x7f1106b1; // string 'garvinia_admin_pin_comment_desc'
    /**
     * Inside record_tip_, the admin_publish_ entries precede the anchor_publish_ ones ('ad' <
     * 'an'), each with failed before success. The four publish results therefore take 0x6b2 to
     * 0x6b5.
     */
    public static final int garvinia_admin_record_tip_admin_publish_failed = 0x7f1106b2; // string 'garvinia_admin_record_tip_admin_publish_failed'
    public static final int garvinia_admin_record_tip_admin_publish_success = 0x7f1106b3; // string 'garvinia_admin_record_tip_admin_publish_success'
    public static final int garvinia_admin_record_tip_anchor_publish_failed = 0x7f1106b4; // string 'garvinia_admin_record_tip_anchor_publish_failed'
    public static final int garvinia_admin_record_tip_anchor_publish_success = 0x7f1106b5; // string 'garvinia_admin_record_tip_anchor_publish_success'
    public static final int garvinia_admin_record_tip_desc = 0x7f1106b6; // string 'garvinia_admin_record_tip_desc'
    public static final int garvinia_admin_record_tip_go = 0x7f1106b7; // string 'garvinia_admin_record_tip_go'
    public static final int garvinia_admin_record_tip_title = 0x7f1106b8; // string 'garvinia_admin_record_tip_title'
    public static final int garvinia_admin_set_failed = 0x7f1106b9; // string 'garvinia_admin_set_failed'
    public static final int garvinia_admin_set_success = 0x7f1106ba; // string 'garvinia_admin_set_success'
    /**
     * airdrop_gift_panel_title, all, already_copy_to_clipboard and already_submit take 0x6bb to
     * 0x6be. 'ai' < 'al', and 'all' precedes 'already' because 'l' < 'r' at the third letter.
     */
    public static final int garvinia_airdrop_gift_panel_title = 0x7f1106bb; // string 'garvinia_airdrop_gift_panel_title'
    public static final int garvinia_all = 0x7f1106bc; // string 'garvinia_all'
    public static final int garvinia_already_copy_to_clipboard = 0x7f1106bd; // string 'garvinia_already_copy_to_clipboard'
    public static final int garvinia_already_submit = 0x7f1106be; // string 'garvinia_already_submit'
    /**
     * garvinia_anchor at 0x6bf is the common prefix of the anchor_backtrack_ names that follow it
     * through 0x6ca, so it comes first.
     */
    public static final int garvinia_anchor = 0x7f1106bf; // string 'garvinia_anchor'
    public static final int garvinia_anchor_backtrack_guide_all_tip_pre_live = 0x7f1106c0; // string 'garvinia_anchor_backtrack_guide_all_tip_pre_live'
    public static final int garvinia_anchor_backtrack_guide_single_tip_pre_live = 0x7f1106c1; // string 'garvinia_anchor_backtrack_guide_single_tip_pre_live'
    public static final int garvinia_anchor_backtrack_guide_tip_room = 0x7f1106c2; // string 'garvinia_anchor_backtrack_guide_tip_room'
    public static final int garvinia_anchor_backtrack_pre_setting_tips = 0x7f1106c3; // string 'garvinia_anchor_backtrack_pre_setting_tips'
    public static final int garvinia_anchor_backtrack_pre_setting_title = 0x7f1106c4; // string 'garvinia_anchor_backtrack_pre_setting_title'
    /**
     * The five preview_title_ ids, 0x6c5 to 0x6c9, run backtrack, backtrack_failed, done,
     * download, save_draft.
     */
    public static final int garvinia_anchor_backtrack_preview_title_backtrack = 0x7f1106c5; // string 'garvinia_anchor_backtrack_preview_title_backtrack'
    public static final int garvinia_anchor_backtrack_preview_title_backtrack_failed = 0x7f1106c6; // string 'garvinia_anchor_backtrack_preview_title_backtrack_failed'
    public static final int garvinia_anchor_backtrack_preview_title_done = 0x7f1106c7; // string 'garvinia_anchor_backtrack_preview_title_done'
    public static final int garvinia_anchor_backtrack_preview_title_download = 0x7f1106c8; // string 'garvinia_anchor_backtrack_preview_title_download'
    public static final int garvinia_anchor_backtrack_preview_title_save_draft = 0x7f1106c9; // string 'garvinia_anchor_backtrack_preview_title_save_draft'
    /**
     * This field ends the hex run at 0x6ca. The next declaration holds 0x925, which is 0x25b (603)
     * higher, so neighbouring lines in this class can hold ids far apart.
     */
    public static final int garvinia_anchor_backtrack_tip_download = 0x7f1106ca; // string 'garvinia_anchor_backtrack_tip_download'

    /**
     * From here the fields keep literal hex values but drop the trailing name comments and pad
     * with spaces; the padding does not affect the values. cloud_id_empty at 0x925 starts a run
     * that rises by one per line.
     */
    public static final int garvinia_cloud_id_empty                       = 0x7f110925;
    public static final int garvinia_cloud_id_tips                        = 0x7f110926;
    public static final int garvinia_cloud_name                           = 0x7f110927;
    public static final int garvinia_cloud_name_empty                     = 0x7f110928;
    public static final int garvinia_cloud_name_tips                      = 0x7f110929;
    public static final int garvinia_cloud_text_protocol                  = 0x7f11092a;
    public static final int garvinia_cloud_text_service                   = 0x7f11092b;
    /**
     * cny_c_treasure_count_down at 0x92c and colon at 0x92d sort before the comment_ names because
     * 'cn' < 'co' and 'col' < 'com'.
     */
    public static final int garvinia_cny_c_treasure_count_down            = 0x7f11092c;
    public static final int garvinia_colon                                = 0x7f11092d;
    public static final int garvinia_comment_hint                         = 0x7f11092e;
    /**
     * comment_input_privilege_barrage_coming_hint precedes comment_input_widget_hint (0x92f and
     * 0x930) because 'p' < 'w'. Its long name is why the column alignment breaks on this line.
     */
    public static final int garvinia_comment_input_privilege_barrage_coming_hint = 0x7f11092f;
    public static final int garvinia_comment_input_widget_hint            = 0x7f110930;
    /**
     * comment_pin at 0x931 comes before comment_pin_2 at 0x932. The digit '2' (0x32) sorts below
     * any lowercase letter, so comment_pin_2 also precedes comment_pin_admin_canceled through
     * comment_pin_waiting at 0x933 to 0x939.
     */
    public static final int garvinia_comment_pin                          = 0x7f110931;
    public static final int garvinia_comment_pin_2                        = 0x7f110932;
    public static final int garvinia_comment_pin_admin_canceled           = 0x7f110933;
    public static final int garvinia_comment_pin_default                  = 0x7f110934;
    public static final int garvinia_comment_pin_delete                   = 0x7f110935;
    public static final int garvinia_comment_pin_interaction              = 0x7f110936;
    public static final int garvinia_comment_pin_timeout                  = 0x7f110937;
    public static final int garvinia_comment_pin_video_talk               = 0x7f110938;
    public static final int garvinia_comment_pin_waiting                  = 0x7f110939;
    /**
     * comment_reply and comment_reply_2 follow the same pattern as the pin pair, at 0x93a and
     * 0x93b. comment_self_pronoun at 0x93c closes the comment_ names.
     */
    public static final int garvinia_comment_reply                        = 0x7f11093a;
    public static final int garvinia_comment_reply_2                      = 0x7f11093b;
    public static final int garvinia_comment_self_pronoun                 = 0x7f11093c;
    /**
     * The commerce_ names at 0x93d to 0x941 come after comment_ because, after 'comme', 'n' < 'r'.
     * The common_ names at 0x942 to 0x947 follow because 'commo' sorts after 'comme'.
     */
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
    /**
     * garvinia_confirm at 0x948 is a prefix of the eight confirm_ names after it, which take 0x949
     * to 0x950. confirm_to_open, confirm_to_open_enable and confirm_to_open_enable_content nest
     * the same way.
     */
    public static final int garvinia_confirm                              = 0x7f110948;
    public static final int garvinia_confirm_and_never_alert              = 0x7f110949;
    public static final int garvinia_confirm_close                        = 0x7f11094a;
    public static final int garvinia_confirm_decoration_text              = 0x7f11094b;
    public static final int garvinia_confirm_not_close                    = 0x7f11094c;
    public static final int garvinia_confirm_start_video_talk_room        = 0x7f11094d;
    public static final int garvinia_confirm_to_open                      = 0x7f11094e;
    public static final int garvinia_confirm_to_open_enable               = 0x7f11094f;
    public static final int garvinia_confirm_to_open_enable_content       = 0x7f110950;
    /**
     * The two content_avoid_ names precede content_cannot_receive_gift ('a' < 'c'), taking 0x951
     * and 0x952 ahead of 0x953.
     */
    public static final int garvinia_content_avoid_pruchase               = 0x7f110951;
    public static final int garvinia_content_avoid_receive_gift           = 0x7f110952;
    public static final int garvinia_content_cannot_receive_gift          = 0x7f110953;
    /**
     * continuous_donate takes 0x954, followed by the copy_ entries at 0x955 to 0x957, because
     * 'cont' < 'copy' ('n' < 'p').
     */
    public static final int garvinia_continuous_donate                    = 0x7f110954;
    public static final int garvinia_copy_hotsoon_id_tips                 = 0x7f110955;
    public static final int garvinia_copy_special_id_tips                 = 0x7f110956;
    public static final int garvinia_copy_url_text                        = 0x7f110957;
    /**
     * The garvinia_core_ run takes 0x958 through 0x9d1, 122 ids (0x9d1 − 0x958 = 121), with no
     * break in the values from core_charging to core_watch_whole_version.
     */
    public static final int garvinia_core_charging                        = 0x7f110958;
    public static final int garvinia_core_click_start_service             = 0x7f110959;
    public static final int garvinia_core_commerce_promotion              = 0x7f11095a;
    public static final int garvinia_core_commerce_promotion_others       = 0x7f11095b;
    public static final int garvinia_core_exchange_fail                   = 0x7f11095c;
    public static final int garvinia_core_female                          = 0x7f11095d;
    /**
     * core_free_network and core_get_diamonds (0x95e and 0x95f) sit between core_female and the
     * core_hash names, in plain letter order f, g, h.
     */
    public static final int garvinia_core_free_network                    = 0x7f11095e;
    public static final int garvinia_core_get_diamonds                    = 0x7f11095f;
    /**
     * core_hash_tag_owner_share_text precedes the three core_hashtag_ names (0x960 versus 0x961 to
     * 0x963) because, after 'hash', '_' (0x5f) sorts below 't' (0x74).
     */
    public static final int garvinia_core_hash_tag_owner_share_text       = 0x7f110960;
    public static final int garvinia_core_hashtag_share_copy_url          = 0x7f110961;
    public static final int garvinia_core_hashtag_share_desc              = 0x7f110962;
    public static final int garvinia_core_hashtag_share_title             = 0x7f110963;
    public static final int garvinia_core_hs_hashtag_create               = 0x7f110964;
    public static final int garvinia_core_hs_hashtag_info                 = 0x7f110965;
    public static final int garvinia_core_hs_im                           = 0x7f110966;
    public static final int garvinia_core_hs_im_new                       = 0x7f110967;
    /**
     * Thirteen i18n_share_ entries take 0x968 to 0x974, ordered only by their letters.
     * core_i18n_vk_share follows them at 0x975 because 'share' < 'vk_'.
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
    /**
     * core_i_have_known precedes core_in_same_sticker (0x976 and 0x977) because, after 'i', '_'
     * sorts below 'n'. Both come after the i18n_ names because '1' (0x31) sorts below '_'.
     */
    public static final int garvinia_core_i_have_known                    = 0x7f110976;
    public static final int garvinia_core_in_same_sticker                 = 0x7f110977;
    public static final int garvinia_core_is_living_head                  = 0x7f110978;
    public static final int garvinia_core_just_now                        = 0x7f110979;
    public static final int garvinia_core_known                           = 0x7f11097a;
    public static final int garvinia_core_label_back                      = 0x7f11097b;
    public static final int garvinia_core_less_than_one_minute            = 0x7f11097c;
    public static final int garvinia_core_live_fire_pay                   = 0x7f11097d;
    /**
     * The seven core load_status_ ids run 0x97e to 0x984: click_retry, empty, error, loading,
     * network_error, reload, retry. The load_status_ fields without this prefix further down hold
     * other ids; for example, load_status_click_retry is 2131821339, which is 0x31b.
     */
    public static final int garvinia_core_load_status_click_retry         = 0x7f11097e;
    public static final int garvinia_core_load_status_empty               = 0x7f11097f;
    public static final int garvinia_core_load_status_error               = 0x7f110980;
    public static final int garvinia_core_load_status_loading             = 0x7f110981;
    public static final int garvinia_core_load_status_network_error       = 0x7f110982;
    public static final int garvinia_core_load_status_reload              = 0x7f110983;
    public static final int garvinia_core_load_status_retry               = 0x7f110984;
    public static final int garvinia_core_location_feed_empty_text        = 0x7f110985;
    /**
     * The three login_dialog_2_1_ names precede login_dialog_main at 0x989 because the digit '2'
     * sorts below 'm'. Among themselves, comment, follow and like take 0x986 to 0x988.
     */
    public static final int garvinia_core_login_dialog_2_1_comment        = 0x7f110986;
    public static final int garvinia_core_login_dialog_2_1_follow         = 0x7f110987;
    public static final int garvinia_core_login_dialog_2_1_like           = 0x7f110988;
    public static final int garvinia_core_login_dialog_main               = 0x7f110989;
    public static final int garvinia_core_login_dialog_message            = 0x7f11098a;
    public static final int garvinia_core_login_kickout                   = 0x7f11098b;
    /**
     * login_prompt_default at 0x98c leads its four suffixed variants at 0x98d to 0x990, ordered
     * comment, follow, like, main by their letters.
     */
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
    /**
     * The three photo_error_ ids, 0x99e to 0x9a0, are ordered no_camera, no_gallery, no_sdcard by
     * the letter after 'no_'.
     */
    public static final int garvinia_core_photo_error_no_camera           = 0x7f11099e;
    public static final int garvinia_core_photo_error_no_gallery          = 0x7f11099f;
    public static final int garvinia_core_photo_error_no_sdcard           = 0x7f1109a0;
    public static final int garvinia_core_record_together                 = 0x7f1109a1;
    public static final int garvinia_core_save                            = 0x7f1109a2;
    public static final int garvinia_core_save_as_gif                     = 0x7f1109a3;
    public static final int garvinia_core_search_discover_no_more         = 0x7f1109a4;
    public static final int garvinia_core_share_action_feedback           = 0x7f1109a5;
    /**
     * The core_share_dialog_action_ names span twelve ids, 0x9a6 to 0x9b1.
     * core_share_action_feedback at 0x9a5 precedes them because 'a' < 'd' after 'share_'. chat
     * precedes chat_new, and pin precedes the later unpin because 'p' < 'u'.
     */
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
    /**
     * The two share_dialog_ names after the action_ block, at 0x9b2 and 0x9b3, are a plain name
     * and the same name with a trailing 2. The plain one comes first because it is a prefix.
     */
    public static final int garvinia_core_share_dialog_hotsoon            = 0x7f1109b2;
    public static final int garvinia_core_share_dialog_hotsoon2           = 0x7f1109b3;
    public static final int garvinia_core_share_to                        = 0x7f1109b4;
    public static final int garvinia_core_share_user_desc                 = 0x7f1109b5;
    public static final int garvinia_core_share_user_title                = 0x7f1109b6;
    /**
     * core_special_id and core_special_id_text take 0x9b7 and 0x9b8 by the prefix rule.
     * core_ss_error_unknown follows at 0x9b9 because 'sp' < 'ss'.
     */
    public static final int garvinia_core_special_id                      = 0x7f1109b7;
    public static final int garvinia_core_special_id_text                 = 0x7f1109b8;
    public static final int garvinia_core_ss_error_unknown                = 0x7f1109b9;
    /**
     * Ten core_ss_pname_ ids fill 0x9ba to 0x9c3. The ss_pname_ run near the top of the class has
     * eight names and lacks two of these suffixes, so offsets inside one run do not carry over to
     * the other.
     */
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
    public static final int garvinia_core_time_before                     = 0x7f1109c4;
    public static final int garvinia_core_tip                             = 0x7f1109c5;
    /**
     * The five core_toast_download_ ids at 0x9c6 to 0x9ca use the same suffixes as
     * toast_download_app through toast_download_successful at 0x63c to 0x640. The two sets are
     * separate fields with separate values.
     */
    public static final int garvinia_core_toast_download_app              = 0x7f1109c6;
    public static final int garvinia_core_toast_download_failed           = 0x7f1109c7;
    public static final int garvinia_core_toast_download_not_cached       = 0x7f1109c8;
    public static final int garvinia_core_toast_download_sdcard_unavail   = 0x7f1109c9;
    public static final int garvinia_core_toast_download_successful       = 0x7f1109ca;
    public static final int garvinia_core_unbind_now                      = 0x7f1109cb;
    public static final int garvinia_core_use_origin_voice_record         = 0x7f1109cc;
    public static final int garvinia_core_use_origin_voice_union          = 0x7f1109cd;
    /**
     * The core_verify_ entries at 0x9ce to 0x9d0 put change_bank_card first ('c' < 'u'), then the
     * two unbind_ names ordered by the letter after 'unbind_'.
     */
    public static final int garvinia_core_verify_change_bank_card         = 0x7f1109ce;
    public static final int garvinia_core_verify_unbind_ali_pay           = 0x7f1109cf;
    public static final int garvinia_core_verify_unbind_bak_card          = 0x7f1109d0;
    public static final int garvinia_core_watch_whole_version             = 0x7f1109d1;
    /**
     * Each cost_ base name has a _with_space variant one id above it; for example, cost_diamond is
     * 0x9d2 and cost_diamond_with_space is 0x9d3.
     */
    public static final int garvinia_cost_diamond                         = 0x7f1109d2;
    public static final int garvinia_cost_diamond_with_space              = 0x7f1109d3;
    public static final int garvinia_cost_gold_coins                      = 0x7f1109d4;
    public static final int garvinia_cost_gold_coins_with_space           = 0x7f1109d5;
    /**
     * cost_gold_diamond_suffix at 0x9d6 follows cost_gold_coins_with_space because 'c' < 'd' after
     * 'gold_'.
     */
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
    /**
     * The current_room_ entries take 0x9e0 to 0x9e6. digg_label precedes digg_label_description
     * because it is its prefix. online_count_label, stop_shopping, ticket_label and
     * total_user_label then follow by first letters o, s, t, t, with 'ti' < 'to'.
     */
    public static final int garvinia_current_room_contribution            = 0x7f1109e0;
    public static final int garvinia_current_room_digg_label              = 0x7f1109e1;
    public static final int garvinia_current_room_digg_label_description  = 0x7f1109e2;
    public static final int garvinia_current_room_online_count_label      = 0x7f1109e3;
    public static final int garvinia_current_room_stop_shopping           = 0x7f1109e4;
    public static final int garvinia_current_room_ticket_label            = 0x7f1109e5;
    public static final int garvinia_current_room_total_user_label        = 0x7f1109e6;
    public static final int garvinia_current_ticket                       = 0x7f1109e7;
    public static final int garvinia_current_user_contribution            = 0x7f1109e8;
    /**
     * custom_balance_recharge and its _exchange form take 0x9e9 and 0x9ea, and
     * custom_charge_tip_bold and its _giving form take 0x9eb and 0x9ec. custom_charge_tip_normal
     * follows at 0x9ed. In each case the shorter name comes first.
     */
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
    /**
     * The custom_gift_ names run 0x9f3 to 0xa00. custom_gift_buy precedes
     * custom_gift_buy_continue. The name that repeats custom_gift_ sorts by its letters like any
     * other and lands at 0x9f5, because 'b' < 'c'.
     */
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
    public static final int garvinia_custom_gift_valid_time               = 0x7f110a00;
    /**
     * custom_reach_max_recharge precedes custom_reach_min_recharge (0xa01 and 0xa02) because 'a' <
     * 'i' after 'm'.
     */
    public static final int garvinia_custom_reach_max_recharge            = 0x7f110a01;
    public static final int garvinia_custom_reach_min_recharge            = 0x7f110a02;
    /**
     * danmu_hint, danmu_hint_v2 and danmu_hint_v2_simplify take 0xa03 to 0xa05, nested by prefix.
     * danmu_is_closed and danmu_is_open follow at 0xa06 and 0xa07, with 'c' < 'o'.
     */
    public static final int garvinia_danmu_hint                           = 0x7f110a03;
    public static final int garvinia_danmu_hint_v2                        = 0x7f110a04;
    public static final int garvinia_danmu_hint_v2_simplify               = 0x7f110a05;
    public static final int garvinia_danmu_is_closed                      = 0x7f110a06;
    public static final int garvinia_danmu_is_open                        = 0x7f110a07;
    /**
     * The decoration_ ids span 0xa08 to 0xa11. decoration_update_failed and
     * decoration_update_failed_illegal come before decoration_update_text_failed because 'f' <
     * 't'.
     */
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
    /**
     * dev_tool_enable, diagnose_entrance and the dialog_ names take 0xa14 to 0xa19. 'de' < 'di',
     * and 'diag' < 'dial' because 'g' < 'l'.
     */
    public static final int garvinia_dev_tool_enable                      = 0x7f110a14;
    public static final int garvinia_diagnose_entrance                    = 0x7f110a15;
    public static final int garvinia_dialog_contact_us                    = 0x7f110a16;
    public static final int garvinia_dialog_dismiss                       = 0x7f110a17;
    public static final int garvinia_dialog_notified                      = 0x7f110a18;
    public static final int garvinia_dialog_title                         = 0x7f110a19;
    /**
     * diamond at 0xa1a is a prefix of the diamond_ names at 0xa1b to 0xa20. diamonds_low and
     * diamonds_remain come after them at 0xa21 and 0xa22 because '_' (0x5f) sorts below 's'
     * (0x73).
     */
    public static final int garvinia_diamond                              = 0x7f110a1a;
    public static final int garvinia_diamond_change_fail                  = 0x7f110a1b;
    public static final int garvinia_diamond_change_success               = 0x7f110a1c;
    public static final int garvinia_diamond_i18n_feedback                = 0x7f110a1d;
    public static final int garvinia_diamond_protocol                     = 0x7f110a1e;
    public static final int garvinia_diamond_protocol_part1_buzz          = 0x7f110a1f;
    public static final int garvinia_diamond_protocol_part2_buzz          = 0x7f110a20;
    public static final int garvinia_diamonds_low                         = 0x7f110a21;
    public static final int garvinia_diamonds_remain                      = 0x7f110a22;
    /**
     * dig_name and dig_twice_enbale_dig, at 0xa23 and 0xa24, precede the digg_ run because, after
     * 'dig', '_' sorts below 'g'.
     */
    public static final int garvinia_dig_name                             = 0x7f110a23;
    public static final int garvinia_dig_twice_enbale_dig                 = 0x7f110a24;
    /**
     * digg_anchor_text and its _v2 form, then digg_audience_text and its _v2 form, take 0xa25 to
     * 0xa28. Each _v2 sits one above its base.
     */
    public static final int garvinia_digg_anchor_text                     = 0x7f110a25;
    public static final int garvinia_digg_anchor_text_v2                  = 0x7f110a26;
    public static final int garvinia_digg_audience_text                   = 0x7f110a27;
    public static final int garvinia_digg_audience_text_v2                = 0x7f110a28;
    public static final int garvinia_digg_current_room_digg_count         = 0x7f110a29;
    public static final int garvinia_digg_current_room_digg_count_description = 0x7f110a2a;
    public static final int garvinia_digg_dont_stop_love_me               = 0x7f110a2b;
    /**
     * digg_double_tap_suffix_2 precedes digg_double_tap_suffix_x (0xa2c and 0xa2d) because the
     * digit '2' sorts below 'x'.
     */
    public static final int garvinia_digg_double_tap_suffix_2             = 0x7f110a2c;
    public static final int garvinia_digg_double_tap_suffix_x             = 0x7f110a2d;
    public static final int garvinia_digg_first_receive_message           = 0x7f110a2e;
    public static final int garvinia_digg_haptic_feedback_desc            = 0x7f110a2f;
    public static final int garvinia_digg_haptic_feedback_title           = 0x7f110a30;
    public static final int garvinia_digg_message_count                   = 0x7f110a31;
    /**
     * digg_thanks_for_digging and its _short form take 0xa32 and 0xa33. The digit_avatar_ names
     * follow from 0xa34 because 'digg' < 'digi' ('g' < 'i').
     */
    public static final int garvinia_digg_thanks_for_digging              = 0x7f110a32;
    public static final int garvinia_digg_thanks_for_digging_short        = 0x7f110a33;
    public static final int garvinia_digit_avatar_anchor_no_support_show_mode_audio = 0x7f110a34;
    public static final int garvinia_digit_avatar_audit_fail_hint         = 0x7f110a35;
    public static final int garvinia_digit_avatar_audit_pass_hint         = 0x7f110a36;
    public static final int garvinia_digit_avatar_emoji_title             = 0x7f110a37;
    public static final int garvinia_digit_avatar_face_camera_hint        = 0x7f110a38;
    /**
     * The three show_mode_ ids, audio, avatar and video at 0xa39 to 0xa3b, are ordered by 'au' <
     * 'av' < 'v'.
     */
    public static final int garvinia_digit_avatar_show_mode_audio         = 0x7f110a39;
    public static final int garvinia_digit_avatar_show_mode_avatar        = 0x7f110a3a;
    public static final int garvinia_digit_avatar_show_mode_video         = 0x7f110a3b;
    public static final int garvinia_digit_avatar_switch_mode_fail        = 0x7f110a3c;
    public static final int garvinia_disable_send_gift                    = 0x7f110a3d;
    public static final int garvinia_disconnect                           = 0x7f110a3e;
    /**
     * dislike at 0xa3f leads the dislike_ names through 0xa48. The bare dislike_video_success sits
     * at 0xa43, and each middle pair puts its base directly before its _no_personal form. The bare
     * name's own _no_personal form lands last, at 0xa48, because 'n' sorts after the letters of
     * the middle pairs.
     */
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
    /**
     * The diy_gift_ ids 0xa49 and 0xa4a follow the dislike_ names because 'dis' < 'diy'.
     */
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
    /**
     * double_talk, double_talk_tips and double_talk_tips_new take 0xa5a to 0xa5c, nested by
     * prefix. The names starting 'dou_' sort ahead of them because '_' sorts below 'b'.
     */
    public static final int garvinia_double_talk                          = 0x7f110a5a;
    public static final int garvinia_double_talk_tips                     = 0x7f110a5b;
    public static final int garvinia_double_talk_tips_new                 = 0x7f110a5c;
    public static final int garvinia_douyin_official                      = 0x7f110a5d;
    public static final int garvinia_douyin_official_current_recommend_live = 0x7f110a5e;
    public static final int garvinia_douyin_official_immerse              = 0x7f110a5f;
    public static final int garvinia_douyin_official_more_anchor          = 0x7f110a60;
    public static final int garvinia_douyin_official_recommend_live       = 0x7f110a61;
    public static final int garvinia_douyin_official_subname              = 0x7f110a62;
    /**
     * download at 0xa63 leads download_complete_tip, download_count and download_security_tip.
     * downloading_tip follows them at 0xa67 because '_' sorts below 'i'.
     */
    public static final int garvinia_download                             = 0x7f110a63;
    public static final int garvinia_download_complete_tip                = 0x7f110a64;
    public static final int garvinia_download_count                       = 0x7f110a65;
    public static final int garvinia_download_security_tip                = 0x7f110a66;
    public static final int garvinia_downloading_tip                      = 0x7f110a67;
    /**
     * The draw_guess_game_ names take 0xa68 to 0xa6a, followed by draw_guess_prepare_work and
     * draw_guess_tip. draw_quit_draw_and_guess at 0xa6d ends the hex run, sorting after 'draw_g'
     * because 'q' > 'g'.
     */
    public static final int garvinia_draw_guess_game_answer               = 0x7f110a68;
    public static final int garvinia_draw_guess_game_end                  = 0x7f110a69;
    public static final int garvinia_draw_guess_game_end_title            = 0x7f110a6a;
    public static final int garvinia_draw_guess_prepare_work              = 0x7f110a6b;
    public static final int garvinia_draw_guess_tip                       = 0x7f110a6c;
    public static final int garvinia_draw_quit_draw_and_guess             = 0x7f110a6d;

    // String resource ids for garvinia gift, guest battle, guide and interact strings.

    public final static int garvinia_gift_guide_price_2 = 2131823538;
    public final static int garvinia_gift_guide_v2_landscape_hint = 2131823539;
    public final static int garvinia_gift_income_to_coins = 2131823540;
    public final static int garvinia_gift_income_to_coins_action_label = 2131823541;
    public final static int garvinia_gift_join_fans_club_tips = 2131823542;
    /**
     * garvinia_gift_label_day_off, at 2131823543 (0xbb7), is a separate field from
     * garvinia_MH_label_day_off at 0x7f110680. The two names end alike but hold unrelated ids.
     */
    public final static int garvinia_gift_label_day_off = 2131823543;
    /**
     * The four label_tip_ ids, 2131823544 to 2131823547, run day, hour, minute, second. That order
     * is alphabetical and also goes from largest unit to smallest.
     */
    public final static int garvinia_gift_label_tip_day = 2131823544;
    public final static int garvinia_gift_label_tip_hour = 2131823545;
    public final static int garvinia_gift_label_tip_minute = 2131823546;
    public final static int garvinia_gift_label_tip_second = 2131823547;
    public final static int garvinia_gift_long_click_title = 2131823548;
    /**
     * gift_message_count, gift_not_online_yet and gift_offline_hint take 2131823549 to 2131823551,
     * sorted m, n, o.
     */
    public final static int garvinia_gift_message_count = 2131823549;
    public final static int garvinia_gift_not_online_yet = 2131823550;
    public final static int garvinia_gift_offline_hint = 2131823551;
    public final static int garvinia_gift_put_to_packet = 2131823552;
    public final static int garvinia_gift_relay_toast_in_landscape = 2131823553;
    public final static int garvinia_gift_send_to = 2131823554;
    public final static int garvinia_gift_special_gift_user_info = 2131823555;
    /**
     * The gift_tip_ group takes 2131823556 to 2131823562. clear_screen_ comes before close_ ('le'
     * < 'lo'), and close_cancel, close_effect_ and close_gift_effect follow 'c' < 'e' < 'g'.
     * open_gift_effect comes last.
     */
    public final static int garvinia_gift_tip_clear_screen_msg = 2131823556;
    public final static int garvinia_gift_tip_clear_screen_sure = 2131823557;
    public final static int garvinia_gift_tip_close_cancel = 2131823558;
    public final static int garvinia_gift_tip_close_effect_msg = 2131823559;
    public final static int garvinia_gift_tip_close_effect_sure = 2131823560;
    public final static int garvinia_gift_tip_close_gift_effect = 2131823561;
    public final static int garvinia_gift_tip_open_gift_effect = 2131823562;
    /**
     * noble_text and noble_text2 (2131823563 and 2131823564) differ by a trailing digit, and the
     * shorter name comes first.
     */
    public final static int garvinia_gift_top_bar_noble_text = 2131823563;
    public final static int garvinia_gift_top_bar_noble_text2 = 2131823564;
    public final static int garvinia_gift_top_bar_not_login = 2131823565;
    public final static int garvinia_gift_top_bar_xt_default_text = 2131823566;
    /**
     * vibrate_gift precedes vibrate_switch_off and vibrate_switch_on (2131823567 to 2131823569).
     * off comes before on because 'f' < 'n'.
     */
    public final static int garvinia_gift_vibrate_gift = 2131823567;
    public final static int garvinia_gift_vibrate_switch_off = 2131823568;
    public final static int garvinia_gift_vibrate_switch_on = 2131823569;
    /**
     * give_up and giving take 2131823570 and 2131823571. After 'giv', the names compare 'e' with
     * 'i', and 'e' < 'i' decides the order.
     */
    public final static int garvinia_give_up = 2131823570;
    public final static int garvinia_giving = 2131823571;
    /**
     * garvinia_go at 2131823572 precedes go_to_buy_flow, go_to_buy_flow_new, go_tt and go_tt_now.
     * 'go_to' < 'go_tt' because 'o' < 't'.
     */
    public final static int garvinia_go = 2131823572;
    public final static int garvinia_go_to_buy_flow = 2131823573;
    public final static int garvinia_go_to_buy_flow_new = 2131823574;
    public final static int garvinia_go_tt = 2131823575;
    public final static int garvinia_go_tt_now = 2131823576;
    /**
     * The goto_ names at 2131823577 to 2131823579 follow the go_ ones because 'go_' < 'got' ('_'
     * sorts below 't').
     */
    public final static int garvinia_goto_live_square = 2131823577;
    public final static int garvinia_goto_live_square_tip = 2131823578;
    public final static int garvinia_goto_verify = 2131823579;
    public final static int garvinia_grab_failure = 2131823580;
    /**
     * The group_live_ names take 2131823581 to 2131823589. button_room_ticket precedes
     * button_wave_ticket ('r' < 'w'), and the describe_ pair follows the same order.
     * group_purchase at 2131823590 comes after all the group_live_ names because 'l' < 'p'.
     */
    public final static int garvinia_group_live_portrait_toast = 2131823581;
    public final static int garvinia_group_live_room_button_room_ticket = 2131823582;
    public final static int garvinia_group_live_room_button_wave_ticket = 2131823583;
    public final static int garvinia_group_live_room_describe_room_ticket = 2131823584;
    public final static int garvinia_group_live_room_describe_wave_ticket = 2131823585;
    public final static int garvinia_group_live_room_footer = 2131823586;
    public final static int garvinia_group_live_room_send_gift_btn = 2131823587;
    public final static int garvinia_group_live_room_send_text = 2131823588;
    public final static int garvinia_group_live_room_show_more_anchor = 2131823589;
    public final static int garvinia_group_purchase = 2131823590;
    /**
     * The grouplive_ names at 2131823591 and 2131823592 sort after the group_ names because '_'
     * (0x5f) sorts below 'l' (0x6c).
     */
    public final static int garvinia_grouplive_gift_send_to_guest = 2131823591;
    public final static int garvinia_grouplive_prop_send_to_guest = 2131823592;
    /**
     * The 26 guest_battle_ ids run 2131823593 to 2131823618, which are 0xbe9 to 0xc02 (3049 and
     * 3074 above 0x7f110000). guest_battle itself comes first.
     */
    public final static int garvinia_guest_battle = 2131823593;
    public final static int garvinia_guest_battle_bubble_tips = 2131823594;
    public final static int garvinia_guest_battle_cannot_change_duration = 2131823595;
    public final static int garvinia_guest_battle_cannot_change_setting_toast = 2131823596;
    public final static int garvinia_guest_battle_description = 2131823597;
    public final static int garvinia_guest_battle_disable_theme_change = 2131823598;
    public final static int garvinia_guest_battle_dynamic_window_disable_hint = 2131823599;
    public final static int garvinia_guest_battle_dynamic_window_enable_hint = 2131823600;
    /**
     * finish_dialog_cancel, finish_dialog_prompt and finish_game take 2131823601 to 2131823603,
     * because 'dialog' < 'game' after 'finish_'.
     */
    public final static int garvinia_guest_battle_finish_dialog_cancel = 2131823601;
    public final static int garvinia_guest_battle_finish_dialog_prompt = 2131823602;
    public final static int garvinia_guest_battle_finish_game = 2131823603;
    public final static int garvinia_guest_battle_float_window_switch_scene_hint = 2131823604;
    /**
     * The game_ toasts are ordered finished, pause, resume, at 2131823605 to 2131823607, by first
     * letter.
     */
    public final static int garvinia_guest_battle_game_finished_toast = 2131823605;
    public final static int garvinia_guest_battle_game_pause_toast = 2131823606;
    public final static int garvinia_guest_battle_game_resume_toast = 2131823607;
    public final static int garvinia_guest_battle_in_other_palymode = 2131823608;
    public final static int garvinia_guest_battle_interact_join_battle = 2131823609;
    public final static int garvinia_guest_battle_linker_not_enough_toast = 2131823610;
    public final static int garvinia_guest_battle_nine_window_switch_scene_hint = 2131823611;
    /**
     * rank_first_label and rank_last_label, at 2131823612 and 2131823613, are ordered by 'f' <
     * 'l'. restart_game follows because 'ra' < 're'.
     */
    public final static int garvinia_guest_battle_rank_first_label = 2131823612;
    public final static int garvinia_guest_battle_rank_last_label = 2131823613;
    public final static int garvinia_guest_battle_restart_game = 2131823614;
    public final static int garvinia_guest_battle_select_time = 2131823615;
    public final static int garvinia_guest_battle_start_failed_hint = 2131823616;
    public final static int garvinia_guest_battle_start_guest_hint = 2131823617;
    public final static int garvinia_guest_battle_switch_scene_hint = 2131823618;
    /**
     * The guest_block_, guest_distribute_ and guest_not_ names come after guest_battle_ because
     * 'ba' < 'bl' < 'd' < 'n'. distribute_interact_off_tips precedes its _on_ twin because 'f' <
     * 'n'.
     */
    public final static int garvinia_guest_block_screen_clear_tips = 2131823619;
    public final static int garvinia_guest_distribute_interact_off_tips = 2131823620;
    public final static int garvinia_guest_distribute_interact_on_tips = 2131823621;
    public final static int garvinia_guest_not_allow_operate_for_talk_room = 2131823622;
    public final static int garvinia_guest_not_support_short_video_tips = 2131823623;
    /**
     * The guide_float_window_ ids, 2131823624 to 2131823628, run cancel, content, ok, tip, title.
     * 'can' < 'con', and 'tip' < 'title' because 'p' < 't'.
     */
    public final static int garvinia_guide_float_window_cancel = 2131823624;
    public final static int garvinia_guide_float_window_content = 2131823625;
    public final static int garvinia_guide_float_window_ok = 2131823626;
    public final static int garvinia_guide_float_window_tip = 2131823627;
    public final static int garvinia_guide_float_window_title = 2131823628;
    /**
     * guide_room_quit_content, _ok and _title follow in that order at 2131823629 to 2131823631.
     */
    public final static int garvinia_guide_room_quit_content = 2131823629;
    public final static int garvinia_guide_room_quit_ok = 2131823630;
    public final static int garvinia_guide_room_quit_title = 2131823631;
    /**
     * The guide_share_ ids run 2131823632 to 2131823638 as btn1, btn2, btn3, content1,
     * content3_max, success, title1. Names that end in a number sort by that digit.
     */
    public final static int garvinia_guide_share_btn1 = 2131823632;
    public final static int garvinia_guide_share_btn2 = 2131823633;
    public final static int garvinia_guide_share_btn3 = 2131823634;
    public final static int garvinia_guide_share_content1 = 2131823635;
    public final static int garvinia_guide_share_content3_max = 2131823636;
    public final static int garvinia_guide_share_success = 2131823637;
    public final static int garvinia_guide_share_title1 = 2131823638;
    public final static int garvinia_guide_to_play_eye_wink = 2131823639;
    public final static int garvinia_has_commerce_group_purchase_business_tip = 2131823640;
    /**
     * The four has_ names at 2131823641 to 2131823644 follow 'f' < 'n' < 're' < 'ru' in their
     * suffixes.
     */
    public final static int garvinia_has_followed = 2131823641;
    public final static int garvinia_has_no_douplus_permission = 2131823642;
    public final static int garvinia_has_reserved = 2131823643;
    public final static int garvinia_has_rushed = 2131823644;
    public final static int garvinia_hash_tag = 2131823645;
    public final static int garvinia_headset_dialog_tip = 2131823646;
    public final static int garvinia_helo_inr_balance = 2131823647;
    public final static int garvinia_hiboard_disable_toast = 2131823648;
    public final static int garvinia_hiboard_gift_count_prefix = 2131823649;
    public final static int garvinia_hiboard_gift_prefix = 2131823650;
    public final static int garvinia_hiboard_open_toast = 2131823651;
    public final static int garvinia_hiboard_slidebar_guide = 2131823652;
    public final static int garvinia_hiboard_toolbar_name = 2131823653;
    public final static int garvinia_hide_luckybox_after = 2131823654;
    public final static int garvinia_hide_user_rank_tip = 2131823655;
    /**
     * The hint_ names take 2131823656 to 2131823664. hint_empty_admin_list precedes its _prompt
     * variant, and hint_kick_out precedes hint_kick_to_anchor because 'o' < 't'.
     */
    public final static int garvinia_hint_banned_talk = 2131823656;
    public final static int garvinia_hint_empty_admin_list = 2131823657;
    public final static int garvinia_hint_empty_admin_list_prompt = 2131823658;
    public final static int garvinia_hint_friend_room_living = 2131823659;
    public final static int garvinia_hint_kick_out = 2131823660;
    public final static int garvinia_hint_kick_to_anchor = 2131823661;
    public final static int garvinia_hint_room_living = 2131823662;
    public final static int garvinia_hint_sticker_custom_edit = 2131823663;
    public final static int garvinia_hint_sticker_streaming_time = 2131823664;
    /**
     * history_score and home_page (2131823665 and 2131823666) precede the honor_ names because
     * 'hi' < 'ho' and 'hom' < 'hon'.
     */
    public final static int garvinia_history_score = 2131823665;
    public final static int garvinia_home_page = 2131823666;
    /**
     * The honor_ entries take 2131823667 to 2131823671. detail_nabob_text precedes detail_text
     * ('n' < 't'), then level_full, update_level and upgrade_to follow, with 'upd' < 'upg'.
     */
    public final static int garvinia_honor_detail_nabob_text = 2131823667;
    public final static int garvinia_honor_detail_text = 2131823668;
    public final static int garvinia_honor_level_full = 2131823669;
    public final static int garvinia_honor_update_level = 2131823670;
    public final static int garvinia_honor_upgrade_to = 2131823671;
    public final static int garvinia_hotsoon_follow_guide_description = 2131823672;
    public final static int garvinia_hotsoon_wallet_aweme_diamond_desc = 2131823673;
    /**
     * The hybrid_ ids, 2131823674 to 2131823677, run dev_page, erro_check_info, param_info, url in
     * letter order.
     */
    public final static int garvinia_hybrid_dev_page = 2131823674;
    public final static int garvinia_hybrid_erro_check_info = 2131823675;
    public final static int garvinia_hybrid_param_info = 2131823676;
    public final static int garvinia_hybrid_url = 2131823677;
    /**
     * garvinia_i_know, at 2131823678 (0xc3e), and garvinia_I_know, at 0x7f11067e, are two fields
     * whose names differ only in the case of one letter. Java names are case-sensitive, so both
     * exist, with values 1472 entries apart (3134 − 1662).
     */
    public final static int garvinia_i_know = 2131823678;
    public final static int garvinia_important_tips = 2131823679;
    /**
     * income_change_balance precedes income_change_balance_new, and income_not_enough_exchange
     * precedes its _toast variant. Each pair is one id apart (2131823680/681 and 2131823683/684).
     */
    public final static int garvinia_income_change_balance = 2131823680;
    public final static int garvinia_income_change_balance_new = 2131823681;
    public final static int garvinia_income_more_help_title = 2131823682;
    public final static int garvinia_income_not_enough_exchange = 2131823683;
    public final static int garvinia_income_not_enough_exchange_toast = 2131823684;
    public final static int garvinia_increase_click_widget_tip = 2131823685;
    /**
     * The individual_task_ ids, 2131823686 to 2131823690, come before the individual_watch_task_
     * ids at 2131823691 and 2131823692 because 't' < 'w'. expire_time precedes expired because '_'
     * sorts below 'd'.
     */
    public final static int garvinia_individual_task_dialog_title = 2131823686;
    public final static int garvinia_individual_task_expire_time = 2131823687;
    public final static int garvinia_individual_task_expired = 2131823688;
    public final static int garvinia_individual_task_load_error = 2131823689;
    public final static int garvinia_individual_task_load_retry = 2131823690;
    public final static int garvinia_individual_watch_task_expire_time = 2131823691;
    public final static int garvinia_individual_watch_task_expire_time_suffix = 2131823692;
    public final static int garvinia_information_comment = 2131823693;
    /**
     * Each _pre entry sits right after its base entry and has the next id. For example,
     * garvinia_information_comment is 2131823693 and garvinia_information_comment_pre is 2131823694.
     */
    public final static int garvinia_information_comment_pre = 2131823694;
    public final static int garvinia_information_distance = 2131823695;
    public final static int garvinia_information_distance_pre = 2131823696;
    public final static int garvinia_information_enter = 2131823697;
    public final static int garvinia_information_enter_pre = 2131823698;
    /**
     * information_fans has no _pre partner. After its 2131823699, the base and _pre pairing
     * continues with popularity at 2131823700 and popularity_pre at 2131823701.
     */
    public final static int garvinia_information_fans = 2131823699;
    public final static int garvinia_information_popularity = 2131823700;
    public final static int garvinia_information_popularity_pre = 2131823701;
    /**
     * The input_ ids run 2131823702 to 2131823710. input_position_name_hint precedes _placeholder
     * ('h' < 'p'), and the two recharge_ names close the group.
     */
    public final static int garvinia_input_balance = 2131823702;
    public final static int garvinia_input_exchange_tip = 2131823703;
    public final static int garvinia_input_max_counts = 2131823704;
    public final static int garvinia_input_money = 2131823705;
    public final static int garvinia_input_over_num = 2131823706;
    public final static int garvinia_input_position_name_hint = 2131823707;
    public final static int garvinia_input_position_name_placeholder = 2131823708;
    public final static int garvinia_input_recharge_diamond_num = 2131823709;
    public final static int garvinia_input_recharge_money_hint = 2131823710;
    /**
     * inroom_video_ban_title at 2131823711 sorts after the input_ names because 'inp' < 'inr'.
     */
    public final static int garvinia_inroom_video_ban_title = 2131823711;
    /**
     * The spelling of this name must stay as written; it follows the resource name, not the nearby
     * interact_ entries. Because it sorts before them, it takes the id just below
     * garvinia_interact_accept_link.
     */
    public final static int garvinia_intearct_pk_activity_sub_title_activity_default = 2131823712;
    /**
     * garvinia_interact_accept_link, at 2131823713 (0xc61), starts the interact_ ids that rise by
     * one per name through the interleaved block below.
     */
    public final static int garvinia_interact_accept_link = 2131823713;
    public final static int garvinia_interact_add_reason = 2131823714;
    public final static int garvinia_interact_anchor = 2131823715;
    /**
     * Each of the two anchor_container_ bases, anchor and pk, has a _with_activity_tab variant one
     * id above it, covering 2131823717 to 2131823720.
     */
    public final static int garvinia_interact_anchor_close_camera = 2131823716;
    public final static int garvinia_interact_anchor_container_anchor = 2131823717;
    public final static int garvinia_interact_anchor_container_anchor_with_activity_tab = 2131823718;
    public final static int garvinia_interact_anchor_container_pk = 2131823719;
    public final static int garvinia_interact_anchor_container_pk_with_activity_tab = 2131823720;
    public final static int garvinia_interact_anchor_invite_camera = 2131823721;
    /**
     * The anchor_link_ names run from 2131823722 to 2131823757. The cancel_random_match_ names go
     * finish, message, quit, wait, and the convert_to_random_match_ names go cancel, confirm, msg.
     */
    public final static int garvinia_interact_anchor_link_banned_title = 2131823722;
    public final static int garvinia_interact_anchor_link_cancel_random_match_finish = 2131823723;
    public final static int garvinia_interact_anchor_link_cancel_random_match_message = 2131823724;
    public final static int garvinia_interact_anchor_link_cancel_random_match_quit = 2131823725;
    public final static int garvinia_interact_anchor_link_cancel_random_match_wait = 2131823726;
    public final static int garvinia_interact_anchor_link_convert_to_random_match_cancel = 2131823727;
    public final static int garvinia_interact_anchor_link_convert_to_random_match_confirm = 2131823728;
    public final static int garvinia_interact_anchor_link_convert_to_random_match_msg = 2131823729;
    public final static int garvinia_interact_anchor_link_dialog_random_action_hint = 2131823730;
    public final static int garvinia_interact_anchor_link_dialog_random_button_hint = 2131823731;
    /**
     * random_button_n_mins precedes random_button_out_activity_time_toast and
     * random_button_wait_hint (2131823732 to 2131823734) because 'n' < 'o' < 'w'.
     * random_normal_hint1 and hint2 then follow in digit order.
     */
    public final static int garvinia_interact_anchor_link_dialog_random_button_n_mins = 2131823732;
    public final static int garvinia_interact_anchor_link_dialog_random_button_out_activity_time_toast = 2131823733;
    public final static int garvinia_interact_anchor_link_dialog_random_button_wait_hint = 2131823734;
    public final static int garvinia_interact_anchor_link_dialog_random_normal_hint1 = 2131823735;
    public final static int garvinia_interact_anchor_link_dialog_random_normal_hint2 = 2131823736;
    public final static int garvinia_interact_anchor_link_dialog_random_tip = 2131823737;
    public final static int garvinia_interact_anchor_link_fate_random_link_auto_open_send_gift_switch = 2131823738;
    public final static int garvinia_interact_anchor_link_fate_random_link_nickname_anchor = 2131823739;
    public final static int garvinia_interact_anchor_link_fate_random_link_nickname_audience = 2131823740;
    public final static int garvinia_interact_anchor_link_finish_random_match_message = 2131823741;
    /**
     * has_muted_xxx_anchor and has_muted_xxx_audience (2131823742 and 2131823743) are ordered by
     * 'an' < 'au', the same split the nickname_ pair above uses.
     */
    public final static int garvinia_interact_anchor_link_has_muted_xxx_anchor = 2131823742;
    public final static int garvinia_interact_anchor_link_has_muted_xxx_audience = 2131823743;
    public final static int garvinia_interact_anchor_link_random_be_cut_short = 2131823744;
    public final static int garvinia_interact_anchor_link_random_finish_dialog_cancel = 2131823745;
    public final static int garvinia_interact_anchor_link_random_finish_dialog_finish = 2131823746;
    public final static int garvinia_interact_anchor_link_random_finish_dialog_title = 2131823747;
    public final static int garvinia_interact_anchor_link_random_match_dialog_cancel = 2131823748;
    public final static int garvinia_interact_anchor_link_random_match_dialog_sub_title_waited = 2131823749;
    public final static int garvinia_interact_anchor_link_random_match_dialog_sub_title_waiting = 2131823750;
    public final static int garvinia_interact_anchor_link_random_match_failed = 2131823751;
    public final static int garvinia_interact_anchor_link_random_match_title = 2131823752;
    /**
     * The random_rematch_view_ ids, 2131823753 to 2131823757, run cancel, finish, matching_title,
     * rematch, waiting_title.
     */
    public final static int garvinia_interact_anchor_link_random_rematch_view_cancel = 2131823753;
    public final static int garvinia_interact_anchor_link_random_rematch_view_finish = 2131823754;
    public final static int garvinia_interact_anchor_link_random_rematch_view_matching_title = 2131823755;
    public final static int garvinia_interact_anchor_link_random_rematch_view_rematch = 2131823756;
    public final static int garvinia_interact_anchor_link_random_rematch_view_waiting_title = 2131823757;
    /**
     * anchor_mute and anchor_mute_other take 2131823758 and 2131823759. anchor_open_camera and the
     * start_pk names continue from 2131823760.
     */
    public final static int garvinia_interact_anchor_mute = 2131823758;
    public final static int garvinia_interact_anchor_mute_other = 2131823759;
    public final static int garvinia_interact_anchor_open_camera = 2131823760;
    public final static int garvinia_interact_anchor_start_pk = 2131823761;
    public final static int garvinia_interact_anchor_start_pk_failed_for_applying = 2131823762;
    public final static int garvinia_interact_anchor_start_pk_failed_for_inviting = 2131823763;
    /**
     * The _v2 entry gets the id after the failure strings, not the one right after
     * garvinia_interact_anchor_start_pk, because the ordering goes by the full name.
     */
    public final static int garvinia_interact_anchor_start_pk_v2 = 2131823764;
    public final static int garvinia_interact_anchor_wait_start_pk = 2131823765;
    /**
     * apply_again, apply_canceled and apply_link, at 2131823766 to 2131823768, precede
     * interact_audience at 2131823769 because 'ap' < 'au'.
     */
    public final static int garvinia_interact_apply_again = 2131823766;
    public final static int garvinia_interact_apply_canceled = 2131823767;
    public final static int garvinia_interact_apply_link = 2131823768;
    /**
     * interact_audience at 2131823769 leads the audience_ names, which run through
     * audience_video_open at 2131823840. The audience_will_intercept_ ids, 2131823841 to
     * 2131823844, are declared at the very end of the interleaved block.
     */
    public final static int garvinia_interact_audience = 2131823769;
    public final static int garvinia_interact_audience_accept = 2131823770;
    public final static int garvinia_interact_audience_accepted = 2131823771;
    /**
     * alert_setting and alert_settings differ only by a trailing s. They hold 2131823772 and
     * 2131823773, the shorter name first.
     */
    public final static int garvinia_interact_audience_alert_setting = 2131823772;
    public final static int garvinia_interact_audience_alert_settings = 2131823773;
    public final static int garvinia_interact_audience_all = 2131823774;
    public final static int garvinia_interact_audience_anchor_alert = 2131823775;
    public final static int garvinia_interact_audience_anchor_reject = 2131823776;
    public final static int garvinia_interact_audience_anchor_tips = 2131823777;
    /**
     * The five application_reason_ ids, 2131823778 to 2131823782, run necessary, setting,
     * unnecessary, with_template, without_template. with_template precedes without_template
     * because '_' sorts below 'o'.
     */
    public final static int garvinia_interact_audience_application_reason_necessary = 2131823778;
    public final static int garvinia_interact_audience_application_reason_setting = 2131823779;
    public final static int garvinia_interact_audience_application_reason_unnecessary = 2131823780;
    public final static int garvinia_interact_audience_application_reason_with_template = 2131823781;
    public final static int garvinia_interact_audience_application_reason_without_template = 2131823782;
    public final static int garvinia_interact_audience_apply = 2131823783;
    public final static int garvinia_interact_audience_apply_wait = 2131823784;
    public final static int garvinia_interact_audience_audio_open = 2131823785;
    public final static int garvinia_interact_audience_be_really_cancel_apply = 2131823786;
    public final static int garvinia_interact_audience_cancel_apply = 2131823787;
    public final static int garvinia_interact_audience_cant_unsilence_hint = 2131823788;
    public final static int garvinia_interact_audience_close_confirm = 2131823789;
    public final static int garvinia_interact_audience_empty_tips = 2131823790;
    public final static int garvinia_interact_audience_focus = 2131823791;
    public final static int garvinia_interact_audience_guest_setting = 2131823792;
    public final static int garvinia_interact_audience_guest_tips = 2131823793;
    /**
     * has_apply, has_apply_and_count and has_apply_and_wait take 2131823794 to 2131823796. count
     * precedes wait because 'c' < 'w'.
     */
    public final static int garvinia_interact_audience_has_apply = 2131823794;
    public final static int garvinia_interact_audience_has_apply_and_count = 2131823795;
    public final static int garvinia_interact_audience_has_apply_and_wait = 2131823796;
    public final static int garvinia_interact_audience_idl = 2131823797;
    public final static int garvinia_interact_audience_idl_tips = 2131823798;
    public final static int garvinia_interact_audience_kicked = 2131823799;
    public final static int garvinia_interact_audience_link_assess_text = 2131823800;
    /**
     * The audience_link_ names span 2131823800 to 2131823827. bid_link, bid_linking and
     * bid_linking_end nest by prefix, and the bidding names follow the bid_ ones because '_' sorts
     * below 'd' after 'bid'.
     */
    public final static int garvinia_interact_audience_link_bid_link = 2131823801;
    public final static int garvinia_interact_audience_link_bid_linking = 2131823802;
    public final static int garvinia_interact_audience_link_bid_linking_end = 2131823803;
    public final static int garvinia_interact_audience_link_bidding = 2131823804;
    public final static int garvinia_interact_audience_link_bidding_desc = 2131823805;
    public final static int garvinia_interact_audience_link_bidding_finished_desc = 2131823806;
    public final static int garvinia_interact_audience_link_close_bid_link = 2131823807;
    public final static int garvinia_interact_audience_link_close_bidding_message = 2131823808;
    public final static int garvinia_interact_audience_link_close_bidding_title = 2131823809;
    public final static int garvinia_interact_audience_link_currency = 2131823810;
    public final static int garvinia_interact_audience_link_history_bill = 2131823811;
    /**
     * The payment_ names take 2131823812 to 2131823823. payment_bidding_abort_confirm and _title
     * come first, then bidding_mode, bidding_start and bidding_stop, with 'sta' < 'sto'.
     */
    public final static int garvinia_interact_audience_link_payment_bidding_abort_confirm = 2131823812;
    public final static int garvinia_interact_audience_link_payment_bidding_abort_title = 2131823813;
    public final static int garvinia_interact_audience_link_payment_bidding_mode = 2131823814;
    public final static int garvinia_interact_audience_link_payment_bidding_start = 2131823815;
    public final static int garvinia_interact_audience_link_payment_bidding_stop = 2131823816;
    public final static int garvinia_interact_audience_link_payment_comm_mode = 2131823817;
    public final static int garvinia_interact_audience_link_payment_guest_bidding = 2131823818;
    public final static int garvinia_interact_audience_link_payment_guest_linking = 2131823819;
    public final static int garvinia_interact_audience_link_payment_guest_liquidation = 2131823820;
    public final static int garvinia_interact_audience_link_payment_mode = 2131823821;
    public final static int garvinia_interact_audience_link_payment_paid_count = 2131823822;
    public final static int garvinia_interact_audience_link_payment_waiting_to_open = 2131823823;
    /**
     * The terminate_bidding_ ids, 2131823824 to 2131823827, run cancel, confirm, message, title.
     */
    public final static int garvinia_interact_audience_link_terminate_bidding_cancel = 2131823824;
    public final static int garvinia_interact_audience_link_terminate_bidding_confirm = 2131823825;
    public final static int garvinia_interact_audience_link_terminate_bidding_message = 2131823826;
    public final static int garvinia_interact_audience_link_terminate_bidding_title = 2131823827;
    /**
     * no_apply and no_pk (2131823828 and 2131823829) are followed by only_fans, only_fans_club,
     * open, payment and the pk_ pair, each step decided by letter order.
     */
    public final static int garvinia_interact_audience_no_apply = 2131823828;
    public final static int garvinia_interact_audience_no_pk = 2131823829;
    public final static int garvinia_interact_audience_only_fans = 2131823830;
    public final static int garvinia_interact_audience_only_fans_club = 2131823831;
    public final static int garvinia_interact_audience_open = 2131823832;
    public final static int garvinia_interact_audience_payment = 2131823833;
    public final static int garvinia_interact_audience_pk_alert = 2131823834;
    public final static int garvinia_interact_audience_pk_reject = 2131823835;
    public final static int garvinia_interact_audience_setting_only_invite = 2131823836;
    public final static int garvinia_interact_audience_setting_title = 2131823837;
    public final static int garvinia_interact_audience_setting_title_new = 2131823838;
    public final static int garvinia_interact_audience_toast_already_online = 2131823839;
    /**
     * audience_video_open holds 2131823840 (0xce0). The next value, 2131823841, belongs to the
     * first audience_will_intercept_ field near the end of the interleaved block below.
     */
    public final static int garvinia_interact_audience_video_open = 2131823840;


    /**
     * From here to the end of this block, interact_pk_ names alternate with lower interact_ ids,
     * so source order does not follow value order. pk_hour_rank_label is 2131823998, while the
     * field four lines later holds 2131823872. The 278 fields in the block hold every value from
     * 2131823841 to 2131824118 exactly once. Each constant gets its value from its own
     * initializer, so reordering these lines changes nothing.
     */
    public static final int garvinia_interact_pk_hour_rank_label = 2131823998;

    public static final int garvinia_interact_pk_hour_rank_list_anchor = 2131823999;

    public static final int garvinia_interact_pk_huge_reward_like_trigger_message = 2131824000;

    public static final int garvinia_interact_pk_invited = 2131824001;

    /**
     * can_not_finish_during_init, at 2131823872, continues the lower of the two interleaved
     * sequences. That sequence goes on one per field, with cancel_jump at 873,
     * cancel_jump_count_down at 874 and change at 875, up to 2131823997.
     */
    public static final int garvinia_interact_can_not_finish_during_init = 2131823872;

    public static final int garvinia_interact_pk_is_matching = 2131824002;

    public static final int garvinia_interact_cancel_jump = 2131823873;

    public static final int garvinia_interact_pk_match_success = 2131824003;

    public static final int garvinia_interact_cancel_jump_count_down = 2131823874;

    public static final int garvinia_interact_change = 2131823875;

    public static final int garvinia_interact_pk_matching = 2131824004;

    public static final int garvinia_interact_pk_mvp_list_v2_anchor_guide = 2131824005;

    public static final int garvinia_interact_pk_mvp_list_v2_be_exceeded_top1_guide = 2131824006;

    public static final int garvinia_interact_pk_mvp_list_v2_exceed_top1_guide = 2131824007;

    public static final int garvinia_interact_chat_matching = 2131823876;

    public static final int garvinia_interact_pk_mvp_list_v2_exceed_top2_guide = 2131824008;

    public static final int garvinia_interact_pk_mvp_list_v2_exceed_top3_guide = 2131824009;

    public static final int garvinia_interact_pk_no_pk_record = 2131824010;

    public static final int garvinia_interact_chat_matching_des = 2131823877;

    public static final int garvinia_interact_pk_no_pk_record_dynamic = 2131824011;

    public static final int garvinia_interact_close_camera = 2131823878;

    public static final int garvinia_interact_pk_often = 2131824012;

    public static final int garvinia_interact_pk_operational_play_be_canceled_toast = 2131824013;

    public static final int garvinia_interact_pk_operational_play_be_rejected_toast = 2131824014;

    public static final int garvinia_interact_close_interact = 2131823879;

    public static final int garvinia_interact_pk_operational_play_bo3_ready_tip = 2131824015;

    public static final int garvinia_interact_pk_operational_play_bo3_ready_toast = 2131824016;

    /**
     * close_interact, close_interact_integration and close_interact_integration_ktv take
     * 2131823879 to 2131823881 in prefix order.
     */
    public static final int garvinia_interact_close_interact_integration = 2131823880;

    public static final int garvinia_interact_pk_operational_play_bo3_round_result = 2131824017;

    public static final int garvinia_interact_pk_operational_play_no_support_being_invited = 2131824018;

    public static final int garvinia_interact_close_interact_integration_ktv = 2131823881;

    public static final int garvinia_interact_pk_operational_play_no_support_in_activity = 2131824019;

    public static final int garvinia_interact_danmaku_too_long = 2131823882;

    public static final int garvinia_interact_pk_operational_play_no_support_in_bo3 = 2131824020;

    public static final int garvinia_interact_pk_operational_play_no_support_in_inviting = 2131824021;

    public static final int garvinia_interact_dynamic_window_text = 2131823883;

    public static final int garvinia_interact_pk_operational_play_no_support_out_of_mutual_pk = 2131824022;

    public static final int garvinia_interact_pk_operational_play_title_count_s = 2131824023;

    public static final int garvinia_interact_edit_position = 2131823884;

    public static final int garvinia_interact_edit_reason_count = 2131823885;

    public static final int garvinia_interact_edit_reason_hint = 2131823886;

    public static final int garvinia_interact_equal_talk_layout = 2131823887;

    public static final int garvinia_interact_fatal_wrong_occurred = 2131823888;

    public static final int garvinia_interact_pk_out_of_hourly_rank_list_hint_phase2 = 2131824024;

    public static final int garvinia_interact_finish_failed = 2131823889;

    public static final int garvinia_interact_pk_out_of_popularity_rank_list_hint_phase2 = 2131824025;

    public static final int garvinia_interact_follow_back = 2131823890;

    public static final int garvinia_interact_pk_out_of_rank_list_hint_phase1 = 2131824026;

    public static final int garvinia_interact_follow_back_to_user = 2131823891;

    public static final int garvinia_interact_pk_popularity_rank_list_anchor = 2131824027;

    public static final int garvinia_interact_follow_failed = 2131823892;

    public static final int garvinia_interact_pk_precision_match = 2131824028;

    public static final int garvinia_interact_follow_you = 2131823893;

    public static final int garvinia_interact_game_quit_close = 2131823894;

    public static final int garvinia_interact_guest = 2131823895;

    public static final int garvinia_interact_guest_battle_not_support = 2131823896;

    public static final int garvinia_interact_pk_precision_match_bells_off_hint = 2131824029;

    public static final int garvinia_interact_pk_precision_match_bells_off_sub_hint = 2131824030;

    public static final int garvinia_interact_pk_precision_match_close = 2131824031;

    public static final int garvinia_interact_pk_precision_match_close_bells_dialog_cancel = 2131824032;

    public static final int garvinia_interact_pk_precision_match_close_bells_dialog_confirm = 2131824033;

    public static final int garvinia_interact_pk_precision_match_close_bells_dialog_message = 2131824034;

    public static final int garvinia_interact_pk_precision_match_close_bells_dialog_title = 2131824035;

    public static final int garvinia_interact_pk_precision_match_close_bells_failure = 2131824036;

    public static final int garvinia_interact_pk_precision_match_description = 2131824037;

    public static final int garvinia_interact_pk_precision_match_dialog_accept = 2131824038;

    /**
     * guest_battle_opened, at 2131823897, is declared after ten pk_precision_match_ fields but
     * belongs to the lower sequence, directly after guest_battle_not_support at 2131823896.
     */
    public static final int garvinia_interact_guest_battle_opened = 2131823897;

    public static final int garvinia_interact_pk_precision_match_dialog_audience_number = 2131824039;

    public static final int garvinia_interact_pk_precision_match_dialog_click_reject = 2131824040;

    public static final int garvinia_interact_pk_precision_match_dialog_fan_ticket_number = 2131824041;

    public static final int garvinia_interact_pk_precision_match_dialog_goto_settings = 2131824042;

    public static final int garvinia_interact_has_expired = 2131823898;

    public static final int garvinia_interact_pk_precision_match_dialog_reject = 2131824043;

    public static final int garvinia_interact_pk_precision_match_dialog_status_accept = 2131824044;

    public static final int garvinia_interact_pk_precision_match_dialog_status_waiting = 2131824045;

    /**
     * The precision_match_frequency_ ids, 2131824046 to 2131824053, put each level (high, low,
     * normal) before its _description and end with frequency_recommend, following 'h' < 'l' < 'n'
     * < 'r'.
     */
    public static final int garvinia_interact_pk_precision_match_frequency = 2131824046;

    public static final int garvinia_interact_pk_precision_match_frequency_high = 2131824047;

    public static final int garvinia_interact_pk_precision_match_frequency_high_description = 2131824048;

    public static final int garvinia_interact_pk_precision_match_frequency_low = 2131824049;

    public static final int garvinia_interact_pk_precision_match_frequency_low_description = 2131824050;

    public static final int garvinia_interact_pk_precision_match_frequency_normal = 2131824051;

    public static final int garvinia_interact_pk_precision_match_frequency_normal_description = 2131824052;

    public static final int garvinia_interact_history = 2131823899;

    public static final int garvinia_interact_pk_precision_match_frequency_recommend = 2131824053;

    /**
     * The three precision_match_gender_ values, both, female and male, are 2131824054 to
     * 2131824056 in letter order.
     */
    public static final int garvinia_interact_pk_precision_match_gender_both = 2131824054;

    public static final int garvinia_interact_pk_precision_match_gender_female = 2131824055;

    public static final int garvinia_interact_pk_precision_match_gender_male = 2131824056;

    public static final int garvinia_interact_host = 2131823900;

    public static final int garvinia_interact_pk_precision_match_occur_throwable = 2131824057;

    public static final int garvinia_interact_pk_precision_match_open_bells = 2131824058;

    public static final int garvinia_interact_icon_opt_apply_num = 2131823901;

    public static final int garvinia_interact_pk_precision_match_open_bells_failure = 2131824059;

    public static final int garvinia_interact_icon_opt_pop_btn = 2131823902;

    public static final int garvinia_interact_pk_precision_match_oppo_corner = 2131824060;

    public static final int garvinia_interact_icon_opt_pop_title = 2131823903;

    public static final int garvinia_interact_pk_precision_match_oppo_reject = 2131824061;

    public static final int garvinia_interact_in_room_turn_on_confirm = 2131823904;

    public static final int garvinia_interact_pk_precision_match_prefer_gender = 2131824062;

    public static final int garvinia_interact_interact_pk_reject = 2131823905;

    public static final int garvinia_interact_pk_precision_match_start_dialog_title = 2131824063;

    public static final int garvinia_interact_invite_audience_button = 2131823906;

    public static final int garvinia_interact_pk_precision_match_start_dialog_title_match_reason_default = 2131824064;

    public static final int garvinia_interact_invite_audience_hint = 2131823907;

    public static final int garvinia_interact_pk_precision_match_waiting_connect = 2131824065;

    public static final int garvinia_interact_invite_friends_alive_hint = 2131823908;

    public static final int garvinia_interact_pk_precision_match_waiting_dialog_cancel = 2131824066;

    public static final int garvinia_interact_invite_friends_button = 2131823909;

    public static final int garvinia_interact_pk_precision_match_waiting_dialog_title = 2131824067;

    public static final int garvinia_interact_invite_friends_unlive_hint = 2131823910;

    public static final int garvinia_interact_pk_random = 2131824068;

    public static final int garvinia_interact_invite_loadmore = 2131823911;

    public static final int garvinia_interact_pk_random_cancel = 2131824069;

    public static final int garvinia_interact_invite_user_button = 2131823912;

    public static final int garvinia_interact_pk_random_matching_invite_list_title = 2131824070;

    public static final int garvinia_interact_is_mute = 2131823913;

    public static final int garvinia_interact_ktv_camera_function_off = 2131823914;

    public static final int garvinia_interact_pk_random_quit = 2131824071;

    public static final int garvinia_interact_ktv_camera_function_on = 2131823915;

    public static final int garvinia_interact_pk_random_subtitle = 2131824072;

    public static final int garvinia_interact_ktv_camera_permission = 2131823916;

    public static final int garvinia_interact_pk_random_title = 2131824073;

    public static final int garvinia_interact_pk_random_wait = 2131824074;

    public static final int garvinia_interact_ktv_close_guest_camera = 2131823917;

    public static final int garvinia_interact_pk_rank_top = 2131824075;

    public static final int garvinia_interact_ktv_host_reached_threshold = 2131823918;

    public static final int garvinia_interact_pk_recommend_list_title = 2131824076;

    public static final int garvinia_interact_ktv_open_camera_setting_off = 2131823919;

    public static final int garvinia_interact_pk_recommend_list_with_no_follow_title = 2131824077;

    public static final int garvinia_interact_ktv_open_camera_when_not_singer = 2131823920;

    public static final int garvinia_interact_pk_record = 2131824078;

    public static final int garvinia_interact_ktv_open_guest_camera = 2131823921;

    public static final int garvinia_interact_pk_record_dynamic = 2131824079;

    public static final int garvinia_interact_ktv_room_support_admin_operate = 2131823922;

    public static final int garvinia_interact_ktv_room_suppport_open_camera = 2131823923;

    public static final int garvinia_interact_landscape_crossroom_switch_tip = 2131823924;

    public static final int garvinia_interact_pk_record_invite_another_pk = 2131824080;

    public static final int garvinia_interact_layout_setting = 2131823925;

    public static final int garvinia_interact_pk_record_loading_more = 2131824081;

    public static final int garvinia_interact_link_mute_confirm_dialog_bottom_tip = 2131823926;

    public static final int garvinia_interact_pk_record_random_pk = 2131824082;

    public static final int garvinia_interact_link_mute_confirm_dialog_top_tip = 2131823927;

    public static final int garvinia_interact_pk_refresh = 2131824083;

    public static final int garvinia_interact_link_mute_confirm_dialog_top_tip_default_guest = 2131823928;

    public static final int garvinia_interact_pk_reject = 2131824084;

    public static final int garvinia_interact_link_need_apply = 2131823929;

    public static final int garvinia_interact_pk_melvono_in_link_can_not_invite = 2131824085;

    public static final int garvinia_interact_link_no_need_apply = 2131823930;

    public static final int garvinia_interact_pk_melvono_search_history = 2131824086;

    public static final int garvinia_interact_link_permission = 2131823931;

    public static final int garvinia_interact_pk_melvono_search_history_clear = 2131824087;

    public static final int garvinia_interact_link_play_method = 2131823932;

    public static final int garvinia_interact_pk_melvono_unaccept_invite = 2131824088;

    public static final int garvinia_interact_loading = 2131823933;

    public static final int garvinia_interact_pk_search_hint_default = 2131824089;

    public static final int garvinia_interact_lock_window_text = 2131823934;

    public static final int garvinia_interact_pk_search_invite_pk = 2131824090;

    public static final int garvinia_interact_match_chat_go = 2131823935;

    public static final int garvinia_interact_pk_search_not_live = 2131824091;

    public static final int garvinia_interact_match_confirm_dialog = 2131823936;

    public static final int garvinia_interact_pk_search_pking = 2131824092;

    public static final int garvinia_interact_pk_search_unaccept_pk = 2131824093;

    public static final int garvinia_interact_match_go = 2131823937;

    public static final int garvinia_interact_pk_second = 2131824094;

    /**
     * The n_consecutive_win_ names at 2131824095 to 2131824098 run anchor_start, audience_start,
     * end, number_list.
     */
    public static final int garvinia_interact_pk_start_to_get_n_consecutive_win_anchor_start = 2131824095;

    public static final int garvinia_interact_match_go_count_down = 2131823938;

    public static final int garvinia_interact_pk_start_to_get_n_consecutive_win_audience_start = 2131824096;

    public static final int garvinia_interact_pk_start_to_get_n_consecutive_win_end = 2131824097;

    public static final int garvinia_interact_pk_start_to_get_n_consecutive_win_number_list = 2131824098;

    public static final int garvinia_interact_match_guide = 2131823939;

    public static final int garvinia_interact_pk_started = 2131824099;

    public static final int garvinia_interact_pk_starting = 2131824100;

    public static final int garvinia_interact_match_guide_des = 2131823940;

    public static final int garvinia_interact_pk_switch_version_low = 2131824101;

    public static final int garvinia_interact_match_guide_des_online = 2131823941;

    public static final int garvinia_interact_pk_team_task_addition_finish = 2131824102;

    public static final int garvinia_interact_match_guide_online = 2131823942;

    public static final int garvinia_interact_pk_team_task_addition_result_ten_thousand_unit = 2131824103;

    public static final int garvinia_interact_match_ktv_go = 2131823943;

    public static final int garvinia_interact_pk_team_task_countdown_s = 2131824104;

    public static final int garvinia_interact_match_oneclick = 2131823944;

    public static final int garvinia_interact_pk_team_task_egg_tip = 2131824105;

    public static final int garvinia_interact_microom_cannot_open_talk_room = 2131823945;

    public static final int garvinia_interact_pk_team_task_failure = 2131824106;

    public static final int garvinia_interact_microom_comming = 2131823946;

    public static final int garvinia_interact_pk_team_task_in_addition = 2131824107;

    public static final int garvinia_interact_microom_reject = 2131823947;

    public static final int garvinia_interact_pk_team_task_notice = 2131824108;

    public static final int garvinia_interact_multi_pk = 2131823948;

    public static final int garvinia_interact_pk_team_task_start_anchor = 2131824109;

    public static final int garvinia_interact_multi_pk_ban = 2131823949;

    public static final int garvinia_interact_pk_team_task_start_supported_audience = 2131824110;

    public static final int garvinia_interact_name = 2131823950;

    public static final int garvinia_interact_pk_team_task_start_unsupport_audience = 2131824111;

    public static final int garvinia_interact_obs_switch_orientation_tip_content = 2131823951;

    public static final int garvinia_interact_pk_team_task_succeed = 2131824112;

    public static final int garvinia_interact_obs_switch_orientation_tip_left_btn = 2131823952;

    public static final int garvinia_interact_pk_team_task_waiting_addition = 2131824113;

    public static final int garvinia_interact_obs_switch_orientation_tip_right_btn = 2131823953;

    public static final int garvinia_interact_obs_switch_orientation_tip_title = 2131823954;

    public static final int garvinia_interact_only_anchor_can_mute = 2131823955;

    /**
     * team_task_x_multiple, at 2131824114, ends the team_task_ names that began at 2131824102. It
     * comes after waiting_addition because 'w' < 'x'.
     */
    public static final int garvinia_interact_pk_team_task_x_multiple = 2131824114;

    public static final int garvinia_interact_open_camera = 2131823956;

    public static final int garvinia_interact_pk_user_list_audience_num = 2131824115;

    public static final int garvinia_interact_paid_link_banned_title = 2131823957;

    public static final int garvinia_interact_pk_user_list_audience_number = 2131824116;

    public static final int garvinia_interact_pending_title_with_waiting_count = 2131823958;

    public static final int garvinia_interact_pk_user_list_fire_number = 2131824117;

    /**
     * From pk_activity_list_title at 2131823959, the lower sequence continues in source order to
     * pk_history at 2131823997, except for the single upper-sequence field on the next line.
     */
    public static final int garvinia_interact_pk_activity_list_title = 2131823959;

    /**
     * pk_waiting holds the largest value in the block, 2131824118 (0xdf6). It sorts last among the
     * pk_ names because 'w' follows the 'u' of pk_user_list_.
     */
    public static final int garvinia_interact_pk_waiting = 2131824118;

    public static final int garvinia_interact_pk_audience_reject = 2131823960;

    public static final int garvinia_interact_pk_broadcast_paused_enable_toast = 2131823961;

    public static final int garvinia_interact_pk_cancel_often = 2131823962;

    /**
     * consecutive_upper_limit_win_count and its _interrupt form precede consecutive_win_count and
     * its _interrupt form (2131823963 to 2131823966) because 'u' < 'w'.
     */
    public static final int garvinia_interact_pk_consecutive_upper_limit_win_count = 2131823963;

    public static final int garvinia_interact_pk_consecutive_upper_limit_win_count_interrupt = 2131823964;

    public static final int garvinia_interact_pk_consecutive_win_count = 2131823965;

    public static final int garvinia_interact_pk_consecutive_win_count_interrupt = 2131823966;

    public static final int garvinia_interact_pk_dialog_banned_tips_appeal = 2131823967;

    public static final int garvinia_interact_pk_dialog_banned_tips_known = 2131823968;

    public static final int garvinia_interact_pk_dialog_banned_tips_message = 2131823969;

    public static final int garvinia_interact_pk_dialog_banned_tips_more_appeal = 2131823970;

    public static final int garvinia_interact_pk_dialog_banned_tips_title = 2131823971;

    public static final int garvinia_interact_pk_dialog_click_button_description_backup = 2131823972;

    public static final int garvinia_interact_pk_dialog_operational_play_be_invited_accept = 2131823973;

    public static final int garvinia_interact_pk_dialog_operational_play_be_invited_bo3_description = 2131823974;

    public static final int garvinia_interact_pk_dialog_operational_play_be_invited_bo3_title = 2131823975;

    public static final int garvinia_interact_pk_dialog_operational_play_be_invited_reject = 2131823976;

    public static final int garvinia_interact_pk_dialog_operational_play_be_invited_sub_title = 2131823977;

    public static final int garvinia_interact_pk_dialog_operational_play_be_invited_title = 2131823978;

    public static final int garvinia_interact_pk_dialog_operational_play_invite_cancel_invite = 2131823979;

    public static final int garvinia_interact_pk_dialog_operational_play_invite_continue_waiting = 2131823980;

    public static final int garvinia_interact_pk_dialog_operational_play_invite_sub_title = 2131823981;

    public static final int garvinia_interact_pk_dialog_operational_play_invite_title = 2131823982;

    public static final int garvinia_interact_pk_dialog_random_activity_default = 2131823983;

    public static final int garvinia_interact_pk_dialog_random_emoji_button_hint = 2131823984;

    public static final int garvinia_interact_pk_dialog_random_emoji_tip1 = 2131823985;

    public static final int garvinia_interact_pk_dialog_random_emoji_tip2 = 2131823986;

    public static final int garvinia_interact_pk_dialog_recommend_list_filter_acceptable_toast = 2131823987;

    public static final int garvinia_interact_pk_dialog_recommend_list_filter_nearby_toast = 2131823988;

    public static final int garvinia_interact_pk_dialog_recommend_list_filter_title_acceptable = 2131823989;

    public static final int garvinia_interact_pk_dialog_recommend_list_filter_title_default = 2131823990;

    public static final int garvinia_interact_pk_dialog_recommend_list_filter_title_nearby = 2131823991;

    public static final int garvinia_interact_pk_feedback = 2131823992;

    public static final int garvinia_interact_pk_finish_dialog_tips = 2131823993;

    public static final int garvinia_interact_pk_follow_list_title = 2131823994;

    public static final int garvinia_interact_pk_follow_list_title_v2 = 2131823995;

    public static final int garvinia_interact_pk_followed_online_tips = 2131823996;

    /**
     * pk_history, at 2131823997, and pk_hour_rank_label, at 2131823998 on the first line of the
     * block, are adjacent in value though far apart in the source. 'his' < 'hou' decides their
     * order.
     */
    public static final int garvinia_interact_pk_history = 2131823997;

    /**
     * The audio_, auto_, ban_, beauty_, bind_ and camera_ names here hold 2131823845 to 2131823871
     * in source order. The lower sequence therefore begins in value here and continues at
     * can_not_finish_during_init with 2131823872.
     */
    public static final int garvinia_interact_audio_camera_permission = 2131823845;

    public static final int garvinia_interact_audio_ktv_setting_title = 2131823846;

    public static final int garvinia_interact_audio_permission = 2131823847;

    public static final int garvinia_interact_audio_talk_change_position = 2131823848;

    public static final int garvinia_interact_audio_talk_invite_empty = 2131823849;

    public static final int garvinia_interact_audio_talk_invite_friends = 2131823850;

    public static final int garvinia_interact_audio_talk_room_setting_title = 2131823851;

    public static final int garvinia_interact_audio_talk_room_type = 2131823852;

    /**
     * auto_audio, auto_digit_avatar and auto_video, at 2131823853 to 2131823855, follow the audio_
     * names because 'aud' < 'aut'.
     */
    public static final int garvinia_interact_auto_audio = 2131823853;

    public static final int garvinia_interact_auto_digit_avatar = 2131823854;

    public static final int garvinia_interact_auto_video = 2131823855;

    public static final int garvinia_interact_ban_time_left_content = 2131823856;

    /**
     * The beauty_ names, 2131823857 to 2131823865, are ordered apply_, preview_, reply_, start_
     * and tip. apply_audio_talk precedes apply_video_talk, and the reply_ pair follows the same
     * audio-then-video order.
     */
    public static final int garvinia_interact_beauty_apply_audio_talk = 2131823857;

    public static final int garvinia_interact_beauty_apply_video_talk = 2131823858;

    public static final int garvinia_interact_beauty_preview_cancel = 2131823859;

    public static final int garvinia_interact_beauty_preview_confirm = 2131823860;

    public static final int garvinia_interact_beauty_preview_tips = 2131823861;

    public static final int garvinia_interact_beauty_reply_audio_talk = 2131823862;

    public static final int garvinia_interact_beauty_reply_video_talk = 2131823863;

    public static final int garvinia_interact_beauty_start_video_talk = 2131823864;

    public static final int garvinia_interact_beauty_tip = 2131823865;

    public static final int garvinia_interact_bind_mobile_dialog_title = 2131823866;

    public static final int garvinia_interact_bind_success = 2131823867;

    public static final int garvinia_interact_camera_beclosed = 2131823868;

    public static final int garvinia_interact_camera_beclosed_toast = 2131823869;

    public static final int garvinia_interact_camera_permission = 2131823870;

    /**
     * camera_toofast, at 2131823871, is one below can_not_finish_during_init, because 'cam' <
     * 'can' at the third letter.
     */
    public static final int garvinia_interact_camera_toofast = 2131823871;

    /**
     * The four will_intercept_ fields hold 2131823841 to 2131823844, the smallest values in the
     * block. By value they follow audience_video_open at 2131823840, even though they are declared
     * last.
     */
    public static final int garvinia_interact_audience_will_intercept_video_ktv_hint = 2131823841;

    public static final int garvinia_interact_audience_will_intercept_video_talk_cancel = 2131823842;

    public static final int garvinia_interact_audience_will_intercept_video_talk_hint = 2131823843;

    public static final int garvinia_interact_audience_will_intercept_video_talk_ok = 2131823844;


	/**
	 * This run uses tab indentation, no spaces around '=', and hex values again. The block above
	 * ended at 2131824118, which is 0x7f110df6, and this field is 0x7f11116f, so the values jump
	 * by 0x379 (889).
	 */
	public static final int garvinia_live_interact_auto_apply_join_failed=0x7f11116f;
	/**
	 * The battle_invite_ names, 0x1170 to 0x1173, run another_reject, bo1_tip, reject, tip,
	 * following 'an' < 'bo' < 're' < 'ti'.
	 */
	public static final int garvinia_live_interact_battle_invite_another_reject=0x7f111170;
	public static final int garvinia_live_interact_battle_invite_bo1_tip=0x7f111171;
	public static final int garvinia_live_interact_battle_invite_reject=0x7f111172;
	public static final int garvinia_live_interact_battle_invite_tip=0x7f111173;
	/**
	 * beauty, beauty_pay and beauty_pay_hint take 0x1174 to 0x1176, nested by prefix.
	 */
	public static final int garvinia_live_interact_beauty=0x7f111174;
	public static final int garvinia_live_interact_beauty_pay=0x7f111175;
	public static final int garvinia_live_interact_beauty_pay_hint=0x7f111176;
	public static final int garvinia_live_interact_bid_player_exit_room_confirm=0x7f111177;
	public static final int garvinia_live_interact_bid_player_exit_room_confirm_title=0x7f111178;
	public static final int garvinia_live_interact_bid_watting=0x7f111179;
	public static final int garvinia_live_interact_can_not_clean=0x7f11117a;
	public static final int garvinia_live_interact_can_not_start_match_pk=0x7f11117b;
	/**
	 * cancel and cancel_apply, then cannot_interact_while_pking and cannot_pk_while_interacting,
	 * take 0x117c to 0x117f. 'cancel' < 'cannot' because 'c' < 'n' at the fourth letter.
	 */
	public static final int garvinia_live_interact_cancel=0x7f11117c;
	public static final int garvinia_live_interact_cancel_apply=0x7f11117d;
	public static final int garvinia_live_interact_cannot_interact_while_pking=0x7f11117e;
	public static final int garvinia_live_interact_cannot_pk_while_interacting=0x7f11117f;
	/**
	 * clean at 0x1180 leads clean_dialog_title and clean_dialog_title_pking. close and its
	 * variants follow from 0x1183 because 'clea' < 'clos'.
	 */
	public static final int garvinia_live_interact_clean=0x7f111180;
	public static final int garvinia_live_interact_clean_dialog_title=0x7f111181;
	public static final int garvinia_live_interact_clean_dialog_title_pking=0x7f111182;
	public static final int garvinia_live_interact_close=0x7f111183;
	public static final int garvinia_live_interact_close_bt_txt=0x7f111184;
	public static final int garvinia_live_interact_close_confirm=0x7f111185;
	/**
	 * The confirm_ ids, 0x1186 to 0x1190, put bt first and title last. The ktvroom_ and
	 * shortvideo_room_ pairs each put hint before title because 'h' < 't'.
	 */
	public static final int garvinia_live_interact_confirm_bt=0x7f111186;
	public static final int garvinia_live_interact_confirm_chatroom_hint=0x7f111187;
	public static final int garvinia_live_interact_confirm_close=0x7f111188;
	public static final int garvinia_live_interact_confirm_end_random_match=0x7f111189;
	public static final int garvinia_live_interact_confirm_hint=0x7f11118a;
	public static final int garvinia_live_interact_confirm_kick_out=0x7f11118b;
	public static final int garvinia_live_interact_confirm_ktvroom_hint=0x7f11118c;
	public static final int garvinia_live_interact_confirm_ktvroom_title=0x7f11118d;
	public static final int garvinia_live_interact_confirm_shortvideo_room_hint=0x7f11118e;
	public static final int garvinia_live_interact_confirm_shortvideo_room_title=0x7f11118f;
	public static final int garvinia_live_interact_confirm_title=0x7f111190;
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
	 * fire_0 at 0x119a ends in a digit and sorts after finish_count at 0x1199 because 'fin' <
	 * 'fir' ('n' < 'r').
	 */
	public static final int garvinia_live_interact_fire_0=0x7f11119a;
	public static final int garvinia_live_interact_get_list_failed=0x7f11119b;
	/**
	 * The guest_ ids run 0x119c to 0x11ae. guest_can_not_jump precedes guest_can_not_jump_shop,
	 * and the four guest_turn_on_ names run audience_interact, invite, ktv, short_video.
	 */
	public static final int garvinia_live_interact_guest_can_not_jump=0x7f11119c;
	public static final int garvinia_live_interact_guest_can_not_jump_shop=0x7f11119d;
	public static final int garvinia_live_interact_guest_close_hint=0x7f11119e;
	public static final int garvinia_live_interact_guest_close_link=0x7f11119f;
	public static final int garvinia_live_interact_guest_close_link_time_up=0x7f1111a0;
	public static final int garvinia_live_interact_guest_disconnect=0x7f1111a1;
	public static final int garvinia_live_interact_guest_follow_connect_hint=0x7f1111a2;
	public static final int garvinia_live_interact_guest_ktv_close_hint=0x7f1111a3;
	public static final int garvinia_live_interact_guest_leave_hint_to_anchor=0x7f1111a4;
	public static final int garvinia_live_interact_guest_set_ktv_host_success=0x7f1111a5;
	public static final int garvinia_live_interact_guest_setting=0x7f1111a6;
	public static final int garvinia_live_interact_guest_silence_self=0x7f1111a7;
	public static final int garvinia_live_interact_guest_silence_warn=0x7f1111a8;
	public static final int garvinia_live_interact_guest_stub=0x7f1111a9;
	public static final int garvinia_live_interact_guest_turn_on_audience_interact=0x7f1111aa;
	public static final int garvinia_live_interact_guest_turn_on_invite=0x7f1111ab;
	public static final int garvinia_live_interact_guest_turn_on_ktv=0x7f1111ac;
	public static final int garvinia_live_interact_guest_turn_on_short_video=0x7f1111ad;
	public static final int garvinia_live_interact_guest_unset_ktv_host_success=0x7f1111ae;
	public static final int garvinia_live_interact_h5_can_not_jump=0x7f1111af;
	/**
	 * hint and hint_self take 0x11b0 and 0x11b1, followed by in_anchor, in_pk and in_progress,
	 * since 'a' < 'pk' < 'pr'.
	 */
	public static final int garvinia_live_interact_hint=0x7f1111b0;
	public static final int garvinia_live_interact_hint_self=0x7f1111b1;
	public static final int garvinia_live_interact_in_anchor=0x7f1111b2;
	public static final int garvinia_live_interact_in_pk=0x7f1111b3;
	public static final int garvinia_live_interact_in_progress=0x7f1111b4;
	public static final int garvinia_live_interact_invitation_canceled=0x7f1111b5;
	/**
	 * invite at 0x11b6 is a prefix of the names from invite_apply_ through invite_settings at
	 * 0x11b7 to 0x11bb. invite_pk sorts before invite_ready because 'p' < 'r'.
	 */
	public static final int garvinia_live_interact_invite=0x7f1111b6;
	public static final int garvinia_live_interact_invite_apply_invitations_only_followed=0x7f1111b7;
	public static final int garvinia_live_interact_invite_apply_pk_invitations=0x7f1111b8;
	public static final int garvinia_live_interact_invite_pk=0x7f1111b9;
	public static final int garvinia_live_interact_invite_ready=0x7f1111ba;
	public static final int garvinia_live_interact_invite_settings=0x7f1111bb;
	/**
	 * kick_out at 0x11bc precedes kicked_out at 0x11bd because, after 'kick', '_' (0x5f) sorts
	 * below 'e' (0x65).
	 */
	public static final int garvinia_live_interact_kick_out=0x7f1111bc;
	public static final int garvinia_live_interact_kicked_out=0x7f1111bd;
	public static final int garvinia_live_interact_ktv_close_hint=0x7f1111be;
	public static final int garvinia_live_interact_ktv_force_unsilence_toast=0x7f1111bf;
	public static final int garvinia_live_interact_ktv_reset_silence_toast=0x7f1111c0;
	public static final int garvinia_live_interact_ktv_support_camera_guide=0x7f1111c1;
	public static final int garvinia_live_interact_ktvroom_turn_on=0x7f1111c2;
	public static final int garvinia_live_interact_leave_interact=0x7f1111c3;
	/**
	 * The list_ ids, 0x11c4 to 0x11ca, run empty_anchor, empty_player, kick_out_error,
	 * permit_error, silence_error, title, unsilence_error.
	 */
	public static final int garvinia_live_interact_list_empty_anchor=0x7f1111c4;
	public static final int garvinia_live_interact_list_empty_player=0x7f1111c5;
	public static final int garvinia_live_interact_list_kick_out_error=0x7f1111c6;
	public static final int garvinia_live_interact_list_permit_error=0x7f1111c7;
	public static final int garvinia_live_interact_list_silence_error=0x7f1111c8;
	public static final int garvinia_live_interact_list_title=0x7f1111c9;
	public static final int garvinia_live_interact_list_unsilence_error=0x7f1111ca;
	public static final int garvinia_live_interact_loading=0x7f1111cb;
	public static final int garvinia_live_interact_login_tip=0x7f1111cc;
	/**
	 * max_limit precedes max_link_limit (0x11cd and 0x11ce). After 'max_li', 'm' < 'n' decides the
	 * order.
	 */
	public static final int garvinia_live_interact_max_limit=0x7f1111cd;
	public static final int garvinia_live_interact_max_link_limit=0x7f1111ce;
	public static final int garvinia_live_interact_money_not_enough=0x7f1111cf;
	public static final int garvinia_live_interact_normal_title=0x7f1111d0;
	public static final int garvinia_live_interact_off_toast=0x7f1111d1;
	public static final int garvinia_live_interact_open_success=0x7f1111d2;
	public static final int garvinia_live_interact_other_settings=0x7f1111d3;
	public static final int garvinia_live_interact_pair=0x7f1111d4;
	public static final int garvinia_live_interact_pair_tips=0x7f1111d5;
	/**
	 * pay, pay_answer, pay_answer_v2, pay_plan and pay_plan_v2 take 0x11d6 to 0x11da. Each _v2
	 * sits one above its base, and 'answer' sorts before 'plan'.
	 */
	public static final int garvinia_live_interact_pay=0x7f1111d6;
	public static final int garvinia_live_interact_pay_answer=0x7f1111d7;
	public static final int garvinia_live_interact_pay_answer_v2=0x7f1111d8;
	public static final int garvinia_live_interact_pay_plan=0x7f1111d9;
	public static final int garvinia_live_interact_pay_plan_v2=0x7f1111da;
	public static final int garvinia_live_interact_penalty_title=0x7f1111db;
	/**
	 * The pk_ names of this run span 0x11dc to 0x1200. pk_invite, pk_invite_cancel and
	 * pk_invite_turn_on_only_followed nest by prefix, and pk_lose precedes the pk_match_ names
	 * because 'l' < 'm'.
	 */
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
	public static final int garvinia_live_interact_pk_lose=0x7f1111e6;
	/**
	 * The pk_match_ ids, 0x11e7 to 0x11ed, run auto_tip, count_down_tip, fail, invite,
	 * mode_invite, random_auto_open, random_manually_continue.
	 */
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
	/**
	 * pk_promotion, pk_promotion_random_auto and pk_promotion_random_auto_start take 0x11f3 to
	 * 0x11f5, nested by prefix and each one id above the last.
	 */
	public static final int garvinia_live_interact_pk_promotion=0x7f1111f3;
	public static final int garvinia_live_interact_pk_promotion_random_auto=0x7f1111f4;
	public static final int garvinia_live_interact_pk_promotion_random_auto_start=0x7f1111f5;
	public static final int garvinia_live_interact_pk_random=0x7f1111f6;
	public static final int garvinia_live_interact_pk_ranking=0x7f1111f7;
	public static final int garvinia_live_interact_pk_restart_match=0x7f1111f8;
	/**
	 * pk_select_time_title, pk_setting_title, pk_settings_title and pk_settings_title_new take
	 * 0x11f9 to 0x11fc. 'setting_' precedes 'settings' because '_' sorts below 's'.
	 */
	public static final int garvinia_live_interact_pk_select_time_title=0x7f1111f9;
	public static final int garvinia_live_interact_pk_setting_title=0x7f1111fa;
	public static final int garvinia_live_interact_pk_settings_title=0x7f1111fb;
	public static final int garvinia_live_interact_pk_settings_title_new=0x7f1111fc;
	public static final int garvinia_live_interact_pk_steal_tower_tip=0x7f1111fd;
	public static final int garvinia_live_interact_pk_turn_on_steal_tower=0x7f1111fe;
	/**
	 * pk_unknown is 0x11ff and pk_win is 0x1200. Going from 0x11ff to 0x1200 changes three hex
	 * digits while the entry number rises by only one.
	 */
	public static final int garvinia_live_interact_pk_unknown=0x7f1111ff;
	public static final int garvinia_live_interact_pk_win=0x7f111200;
	public static final int garvinia_live_interact_play_mode_tips=0x7f111201;
	/**
	 * The player_ ids, 0x1202 to 0x1208, run cancel_confirm, cancel_error, cancel_sucess,
	 * enter_background, exit_room_confirm, leave_confirm, leave_error.
	 */
	public static final int garvinia_live_interact_player_cancel_confirm=0x7f111202;
	public static final int garvinia_live_interact_player_cancel_error=0x7f111203;
	public static final int garvinia_live_interact_player_cancel_sucess=0x7f111204;
	public static final int garvinia_live_interact_player_enter_background=0x7f111205;
	public static final int garvinia_live_interact_player_exit_room_confirm=0x7f111206;
	public static final int garvinia_live_interact_player_leave_confirm=0x7f111207;
	public static final int garvinia_live_interact_player_leave_error=0x7f111208;
	public static final int garvinia_live_interact_profile=0x7f111209;
	public static final int garvinia_live_interact_promotion_settings=0x7f11120a;
	public static final int garvinia_live_interact_recent_link=0x7f11120b;
	public static final int garvinia_live_interact_refuse=0x7f11120c;
	public static final int garvinia_live_interact_rivals_title=0x7f11120d;
	public static final int garvinia_live_interact_select_user_title=0x7f11120e;
	public static final int garvinia_live_interact_set_host=0x7f11120f;
	/**
	 * setting_0 and setting_80, at 0x1210 and 0x1211, precede setting_desc and setting_title
	 * because digits sort below letters, and '0' < '8'.
	 */
	public static final int garvinia_live_interact_setting_0=0x7f111210;
	public static final int garvinia_live_interact_setting_80=0x7f111211;
	public static final int garvinia_live_interact_setting_desc=0x7f111212;
	public static final int garvinia_live_interact_setting_title=0x7f111213;
	public static final int garvinia_live_interact_short_video_turn_on=0x7f111214;
	public static final int garvinia_live_interact_silence_by_anchor=0x7f111215;
	/**
	 * The steal_tower_ ids run 0x1216 to 0x1222. first_time (0x1218), second_time (0x121f) and
	 * third_time (0x1221) are not consecutive: the six push_ names sort between 'first' and
	 * 'second', and succeed sorts between 'second' and 'third'.
	 */
	public static final int garvinia_live_interact_steal_tower_about_to_time_down=0x7f111216;
	public static final int garvinia_live_interact_steal_tower_failed=0x7f111217;
	public static final int garvinia_live_interact_steal_tower_first_time=0x7f111218;
	public static final int garvinia_live_interact_steal_tower_push_anchor_first=0x7f111219;
	/**
	 * Within push_, the anchor_ triple (0x1219 to 0x121b) precedes the audience_ triple (0x121c to
	 * 0x121e). Each triple is ordered first, second, third, which is also alphabetical order.
	 */
	public static final int garvinia_live_interact_steal_tower_push_anchor_second=0x7f11121a;
	public static final int garvinia_live_interact_steal_tower_push_anchor_third=0x7f11121b;
	public static final int garvinia_live_interact_steal_tower_push_audience_first=0x7f11121c;
	public static final int garvinia_live_interact_steal_tower_push_audience_second=0x7f11121d;
	public static final int garvinia_live_interact_steal_tower_push_audience_third=0x7f11121e;
	public static final int garvinia_live_interact_steal_tower_second_time=0x7f11121f;
	public static final int garvinia_live_interact_steal_tower_succeed=0x7f111220;
	public static final int garvinia_live_interact_steal_tower_third_time=0x7f111221;
	public static final int garvinia_live_interact_steal_tower_time=0x7f111222;
	public static final int garvinia_live_interact_sticker=0x7f111223;
	public static final int garvinia_live_interact_system_not_supported=0x7f111224;
	public static final int garvinia_live_interact_ticket_rank=0x7f111225;
	/**
	 * title at 0x1226 leads the title_ names. title_audience and title_audience_new are one id
	 * apart, and so are title_type and title_type_new.
	 */
	public static final int garvinia_live_interact_title=0x7f111226;
	public static final int garvinia_live_interact_title_anchor=0x7f111227;
	public static final int garvinia_live_interact_title_audience=0x7f111228;
	public static final int garvinia_live_interact_title_audience_new=0x7f111229;
	public static final int garvinia_live_interact_title_interact=0x7f11122a;
	public static final int garvinia_live_interact_title_pk=0x7f11122b;
	public static final int garvinia_live_interact_title_type=0x7f11122c;
	public static final int garvinia_live_interact_title_type_new=0x7f11122d;
	public static final int garvinia_live_interact_toast_audio_check=0x7f11122e;
	public static final int garvinia_live_interact_toast_camera_audio_check=0x7f11122f;
	/**
	 * turn_off_confirm, turn_off_confirm_message, turn_off_confirm_title, turn_off_failed and the
	 * turn_on_ pair take 0x1230 to 0x1235, because 'off' < 'on'.
	 */
	public static final int garvinia_live_interact_turn_off_confirm=0x7f111230;
	public static final int garvinia_live_interact_turn_off_confirm_message=0x7f111231;
	public static final int garvinia_live_interact_turn_off_confirm_title=0x7f111232;
	public static final int garvinia_live_interact_turn_off_failed=0x7f111233;
	public static final int garvinia_live_interact_turn_on_error=0x7f111234;
	public static final int garvinia_live_interact_turn_on_failed_common=0x7f111235;
	public static final int garvinia_live_interact_unaccept_pk=0x7f111236;
	public static final int garvinia_live_interact_unrecoverable_error_happened=0x7f111237;
	public static final int garvinia_live_interact_unset_host=0x7f111238;
	public static final int garvinia_live_interact_unsilince_hint=0x7f111239;
	/**
	 * user_list_tip1 to tip3 take 0x123a to 0x123c in digit order.
	 */
	public static final int garvinia_live_interact_user_list_tip1=0x7f11123a;
	public static final int garvinia_live_interact_user_list_tip2=0x7f11123b;
	public static final int garvinia_live_interact_user_list_tip3=0x7f11123c;
	public static final int garvinia_live_interact_verify_at_now=0x7f11123d;
	public static final int garvinia_live_interact_verify_hint=0x7f11123e;
	public static final int garvinia_live_interact_video=0x7f11123f;
	/**
	 * The wait_ ids, 0x1240 to 0x1244, run available, connect, disconnect, permit, window_count.
	 * The waiting_ names follow from 0x1245 because, after 'wait', '_' sorts below 'i'.
	 */
	public static final int garvinia_live_interact_wait_available=0x7f111240;
	public static final int garvinia_live_interact_wait_connect=0x7f111241;
	public static final int garvinia_live_interact_wait_disconnect=0x7f111242;
	public static final int garvinia_live_interact_wait_permit=0x7f111243;
	public static final int garvinia_live_interact_wait_window_count=0x7f111244;
	public static final int garvinia_live_interact_waiting_close=0x7f111245;
	public static final int garvinia_live_interact_waiting_dialog_title=0x7f111246;
	public static final int garvinia_live_interact_waiting_toggle_open=0x7f111247;
	/**
	 * wanna_paid and wanna_paid_v2 take 0x1248 and 0x1249. window_finish_hint and
	 * window_prepare_hint ('f' < 'p') then close the interact_ names at 0x124b.
	 */
	public static final int garvinia_live_interact_wanna_paid=0x7f111248;
	public static final int garvinia_live_interact_wanna_paid_v2=0x7f111249;
	public static final int garvinia_live_interact_window_finish_hint=0x7f11124a;
	public static final int garvinia_live_interact_window_prepare_hint=0x7f11124b;
	/**
	 * This name breaks the garvinia_live_interact_ prefix but still sorts right after it. That is
	 * why its entry, 0x124c, follows the last interact_ entry directly.
	 */
	public static final int garvinia_live_interaction_platform_id=0x7f11124c;
	/**
	 * Names are used exactly as spelled. Sorting places this one after
	 * garvinia_live_interaction_platform_id and before garvinia_live_intro, which matches its entry
	 * index 0x124d.
	 */
	public static final int garvinia_live_intersct_guest_connect_hint=0x7f11124d;
	/**
	 * garvinia_live_intro at 0x124e follows 'intersct' because 'intr' sorts after 'inte' ('r' >
	 * 'e').
	 */
	public static final int garvinia_live_intro=0x7f11124e;
	public static final int garvinia_live_join_noble=0x7f11124f;
	public static final int garvinia_live_kicked_out=0x7f111250;
	/**
	 * The live_ktv_ run fills 0x1251 to 0x1269. The anchor_group_ names precede the apply_list_
	 * and audience_group_ ones, and each _1 variant sits one id above its base; for example,
	 * create_success is 0x1252 and create_success_1 is 0x1253.
	 */
	public static final int garvinia_live_ktv_anchor_disconnect_confirm_info=0x7f111251;
	public static final int garvinia_live_ktv_anchor_group_create_success=0x7f111252;
	public static final int garvinia_live_ktv_anchor_group_create_success_1=0x7f111253;
	public static final int garvinia_live_ktv_anchor_group_tips_btn=0x7f111254;
	public static final int garvinia_live_ktv_anchor_group_tips_btn_1=0x7f111255;
	public static final int garvinia_live_ktv_apply_list_song_suffix=0x7f111256;
	public static final int garvinia_live_ktv_audience_group_intro_tips=0x7f111257;
	public static final int garvinia_live_ktv_audience_group_join_success=0x7f111258;
	public static final int garvinia_live_ktv_audience_group_join_success_1=0x7f111259;
	public static final int garvinia_live_ktv_audience_group_join_tips=0x7f11125a;
	public static final int garvinia_live_ktv_audience_group_tips=0x7f11125b;
	public static final int garvinia_live_ktv_audience_group_tips_btn=0x7f11125c;
	public static final int garvinia_live_ktv_audience_group_tips_btn_1=0x7f11125d;
	public static final int garvinia_live_ktv_challenge_guest_battle_conflict=0x7f11125e;
	public static final int garvinia_live_ktv_group_achive=0x7f11125f;
	public static final int garvinia_live_ktv_group_is=0x7f111260;
	public static final int garvinia_live_ktv_guest_disconnect_confirm_info=0x7f111261;
	public static final int garvinia_live_ktv_new_dot=0x7f111262;
	public static final int garvinia_live_ktv_seat_label_ready=0x7f111263;
	public static final int garvinia_live_ktv_seat_label_sing=0x7f111264;
	public static final int garvinia_live_ktv_sing_hot_board=0x7f111265;
	public static final int garvinia_live_ktv_sing_title=0x7f111266;
	public static final int garvinia_live_ktv_switch_to_radio_hint=0x7f111267;
	public static final int garvinia_live_ktv_title=0x7f111268;
	public static final int garvinia_live_ktv_tune_title=0x7f111269;
	/**
	 * The link_distribute_item_ ids, 0x126a to 0x126e, run every, friends, friends_dec, off,
	 * off_dec. link_distribute_state_close follows at 0x126f because 'item' < 'stat'.
	 */
	public static final int garvinia_live_link_distribute_item_every=0x7f11126a;
	public static final int garvinia_live_link_distribute_item_friends=0x7f11126b;
	public static final int garvinia_live_link_distribute_item_friends_dec=0x7f11126c;
	public static final int garvinia_live_link_distribute_item_off=0x7f11126d;
	public static final int garvinia_live_link_distribute_item_off_dec=0x7f11126e;
	public static final int garvinia_live_link_distribute_state_close=0x7f11126f;
	public static final int garvinia_live_link_setting_distribute_setting=0x7f111270;
	/**
	 * loading and loading_error take 0x1271 and 0x1272, then log_gift_name takes 0x1273 because
	 * 'loa' < 'log'.
	 */
	public static final int garvinia_live_loading=0x7f111271;
	public static final int garvinia_live_loading_error=0x7f111272;
	public static final int garvinia_live_log_gift_name=0x7f111273;
	public static final int garvinia_live_mian=0x7f111274;
	public static final int garvinia_live_mic_seat_follow_hint_text=0x7f111275;
	public static final int garvinia_live_mini_app_behavior_tip=0x7f111276;
	public static final int garvinia_live_mini_app_open_tip=0x7f111277;
	public static final int garvinia_live_mt_over_feedback=0x7f111278;
	/**
	 * These entries all start with garvinia_live_name_share_ and sit at consecutive IDs, 0x1279
	 * through 0x127e. Code that maps share targets to text should use the named constants, not
	 * arithmetic on the IDs, because any new name sorted into this range shifts them.
	 */
	public static final int garvinia_live_name_share_moments=0x7f111279;
	public static final int garvinia_live_name_share_qq=0x7f11127a;
	public static final int garvinia_live_name_share_qzone=0x7f11127b;
	public static final int garvinia_live_name_share_save=0x7f11127c;
	public static final int garvinia_live_name_share_wechat=0x7f11127d;
	public static final int garvinia_live_name_share_weibo=0x7f11127e;
	/**
	 * need_go_out at 0x127f follows the name_share_ run because 'na' < 'ne'. The network_ names
	 * take 0x1280 to 0x1284, with dialog_cancel before dialog_open and on_mobile before on_wifi.
	 */
	public static final int garvinia_live_need_go_out=0x7f11127f;
	public static final int garvinia_live_network_dialog_cancel=0x7f111280;
	public static final int garvinia_live_network_dialog_open=0x7f111281;
	public static final int garvinia_live_network_on_mobile=0x7f111282;
	public static final int garvinia_live_network_on_wifi=0x7f111283;
	public static final int garvinia_live_network_promote=0x7f111284;
	/**
	 * The new_profile_ ids run 0x1285 to 0x128a. follow leads follow_back, follow_each and
	 * follow_each_simple, and followed and followed_simple come after them because '_' (0x5f)
	 * sorts below 'e' (0x65).
	 */
	public static final int garvinia_live_new_profile_follow=0x7f111285;
	public static final int garvinia_live_new_profile_follow_back=0x7f111286;
	public static final int garvinia_live_new_profile_follow_each=0x7f111287;
	public static final int garvinia_live_new_profile_follow_each_simple=0x7f111288;
	public static final int garvinia_live_new_profile_followed=0x7f111289;
	public static final int garvinia_live_new_profile_followed_simple=0x7f11128a;
	/**
	 * no_face_detected, no_mutual_concern_user_list_tip and no_network (0x128b to 0x128d) precede
	 * nobel_rule and noble_gift because '_' sorts below 'b', and 'nobe' < 'nobl'.
	 */
	public static final int garvinia_live_no_face_detected=0x7f11128b;
	public static final int garvinia_live_no_mutual_concern_user_list_tip=0x7f11128c;
	public static final int garvinia_live_no_network=0x7f11128d;
	public static final int garvinia_live_nobel_rule=0x7f11128e;
	public static final int garvinia_live_noble_gift=0x7f11128f;
	public static final int garvinia_live_not_support_prop_toast=0x7f111290;
	/**
	 * The four notification_ ids, 0x1291 to 0x1294, put the text_ pair before the title_ pair and,
	 * within each pair, stopped before streaming.
	 */
	public static final int garvinia_live_notification_text_stopped=0x7f111291;
	public static final int garvinia_live_notification_text_streaming=0x7f111292;
	public static final int garvinia_live_notification_title_stopped=0x7f111293;
	public static final int garvinia_live_notification_title_streaming=0x7f111294;
	/**
	 * The four one_frame_not_equals_to_one_diamond names take 0x1295 to 0x1298 in the order base,
	 * show_details, show_details_v2, base_v2. After the shared base, '_show' precedes '_v2'
	 * because 's' < 'v', so the base's own _v2 lands last.
	 */
	public static final int garvinia_live_one_frame_not_equals_to_one_diamond=0x7f111295;
	public static final int garvinia_live_one_frame_not_equals_to_one_diamond_show_details=0x7f111296;
	public static final int garvinia_live_one_frame_not_equals_to_one_diamond_show_details_v2=0x7f111297;
	public static final int garvinia_live_one_frame_not_equals_to_one_diamond_v2=0x7f111298;
	/**
	 * open at 0x1299 precedes open_other_app at 0x129a. over_feedback at 0x129b is the last field
	 * of this tab-indented run.
	 */
	public static final int garvinia_live_open=0x7f111299;
	public static final int garvinia_live_open_other_app=0x7f11129a;
	public static final int garvinia_live_over_feedback=0x7f11129b;

    /**
     * This run returns to decimal values and four-space indentation. Teen_mode_Details_6 is
     * 2131820556, or 0x7f11000c, among the lowest values in the class, which matches uppercase
     * names sorting first. Values here rise line by line but skip numbers; for example,
     * Teen_mode_window_2 at 2131820558 is followed by about at 2131820587.
     */
    public static final int Teen_mode_Details_6 = 2131820556;
    public static final int Teen_mode_agreenment_title = 2131820557;
    public static final int Teen_mode_window_2 = 2131820558;
    /**
     * about is 2131820587, or 0x7f11002b. From here the lowercase names climb alphabetically.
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
    /**
     * auto_play_history_hint through autoplay_open_toast take 2131820694 to 2131820699 with no
     * gap. The auto_play_ names precede the autoplay_ ones because '_' sorts below 'p'.
     */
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
    /**
     * The calculator_ ids skip values in places; for example, 2131820763 is followed by
     * 2131820765. Consecutive declarations need not hold consecutive values.
     */
    public static final int calculator_sub_title_continue = 2131820762;
    public static final int calculator_sub_title_curfew = 2131820763;
    public static final int calculator_title_continue = 2131820765;
    public static final int calculator_title_curfew = 2131820766;
    public static final int calculator_wrong_hint = 2131820768;
    public static final int can_not_comment = 2131820773;
    /**
     * cancel (2131820775) and confirm (2131820864) are separate fields from garvinia_confirm
     * (0x7f110948) and the other prefixed names. Sharing a word in the name does not mean sharing
     * an id.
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
    /**
     * cur_no_more is 2131820878, a different value from garvinia_cur_no_more at 0x7f1109de.
     */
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
    /**
     * fans_cnt, at 2131821067, follows empty_works at 2131820985 after a jump of 82.
     */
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
    /**
     * load_failed and the five load_status_ ids run 2131821338 to 2131821343 with no gap.
     * load_status_no_more has no counterpart among the garvinia_core_load_status_ names, whose
     * last entry is retry.
     */
    public static final int load_failed = 2131821338;
    public static final int load_status_click_retry = 2131821339;
    public static final int load_status_empty = 2131821340;
    public static final int load_status_error = 2131821341;
    public static final int load_status_loading = 2131821342;
    public static final int load_status_no_more = 2131821343;
    public static final int locate_request_refuse = 2131821349;
    public static final int location = 2131821350;
    public static final int location_pop_timeout = 2131821354;
    /**
     * The login_ names take 2131821356 to 2131821375, with gaps. login_invalid and
     * login_invalid_confirm are adjacent, at 2131821365 and 2131821366.
     */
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
     * ok is 2131821509, or 0x7f1103c5. The static block gives one_key_login_error 2131821510, the
     * next value, so a literal field and a blank final meet at adjacent ids. The next line jumps
     * to 2131827255.
     */
    public static final int ok = 2131821509;
    /**
     * video_deleted is 2131827255 (0x7f111a37). The blank final video, assigned 2131827253 in the
     * static block, sits two below it.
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
    /**
     * The 41 voice_book_ ids run 2131827272 to 2131827312 (0x1a48 to 0x1a70) with no gap. The
     * voice_book_item_ names sit between voice_book_hot_list and voice_book_like because 'i' falls
     * between 'h' and 'l'.
     */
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
    /**
     * The voice_second_ names run nearby1 to nearby3, next1 to next3, sec_subtitle, sec_title, at
     * 2131827314 to 2131827321, because 'nea' < 'nex'.
     */
    public static final int voice_second_nearby1 = 2131827314;
    public static final int voice_second_nearby2 = 2131827315;
    public static final int voice_second_nearby3 = 2131827316;
    public static final int voice_second_next1 = 2131827317;
    public static final int voice_second_next2 = 2131827318;
    public static final int voice_second_next3 = 2131827319;
    public static final int voice_second_sec_subtitle = 2131827320;
    public static final int voice_second_sec_title = 2131827321;
    public static final int vote_report_content = 2131827322;
    /**
     * The w_m_ ids, 2131827323 to 2131827326, precede waiting_time at 2131827327 because, after
     * 'w', '_' (0x5f) sorts below 'a' (0x61).
     */
    public static final int w_m_click_restart = 2131827323;
    public static final int w_m_load_failed = 2131827324;
    public static final int w_m_network_bad_check = 2131827325;
    public static final int w_m_retry_later = 2131827326;
    public static final int waiting_time = 2131827327;
    public static final int wallet = 2131827328;
    public static final int warning_tip = 2131827329;
    public static final int web_test = 2131827330;
    /**
     * web_view_change_background_color precedes the webview_ names (2131827331 versus 2131827332
     * onward) because, after 'web', '_' sorts below 'v'. web_test precedes it because 't' < 'v'.
     */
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
    public static final int wolkenrier = 2131827342;
    /**
     * work_count, works, works_count and works_tab take 2131827343 to 2131827346. 'work_' <
     * 'works' because '_' sorts below 's', and works is a prefix of the two names after it.
     */
    public static final int work_count = 2131827343;
    public static final int works = 2131827344;
    public static final int works_count = 2131827345;
    public static final int works_tab = 2131827346;
    public static final int wx_auth_fail = 2131827347;
    /**
     * The six xggame_ ids, 2131827348 to 2131827353, run subscribe_cancel_toast, ignore_toast,
     * open_toast, success_confirm, success_with_toast_open, success_without_toast_open.
     */
    public static final int xggame_game_race_event_subscribe_cancel_toast = 2131827348;
    public static final int xggame_game_race_event_subscribe_ignore_toast = 2131827349;
    public static final int xggame_game_race_event_subscribe_open_toast = 2131827350;
    public static final int xggame_game_race_event_subscribe_success_confirm = 2131827351;
    public static final int xggame_game_race_event_subscribe_success_with_toast_open = 2131827352;
    public static final int xggame_game_race_event_subscribe_success_without_toast_open = 2131827353;
    /**
     * yesterday, at 2131827354 (0x7f111a9a), is the last literal-initialized field. Every field
     * declared below it is a blank final.
     */
    public static final int yesterday = 2131827354;

    // Resource ids of string fields declared elsewhere in this class.
    public static final int music_title;
    public static final int music_used;
    public static final int my_collection_prompt;
    public static final int my_like_prompt;
    public static final int nearby;
    public static final int need_go_to_mobile_end;
    public static final int network_load_error;
    public static final int network_timeout;
    public static final int network_unavailable;
    public static final int network_unusual;
    public static final int next_step;
    public static final int no_bind;
    public static final int no_follow_friend_hint;
    public static final int no_follower_friend_hint;
    public static final int no_more;
    public static final int no_show_location;
    public static final int non_landscape_mode;
    public static final int one_key_login_error;
    public static final int opened;
    public static final int permission_need_read_phone;
    public static final int play_failed;
    public static final int playback_speed;
    public static final int please_input_search_keyword_aweme;
    public static final int point;
    /**
     * privacy_dialog_policy, privacy_dialog_protocol and privacy_dialog_subTitle are assigned
     * 2131821574, 2131821575 and 2131821577. The skipped 2131821576 is not assigned to any of
     * them.
     */
    public static final int privacy_dialog_policy;
    public static final int privacy_dialog_protocol;
    public static final int privacy_dialog_subTitle;
    public static final int privacy_policy;
    public static final int private_account_follow_dialog_tips;
    public static final int private_can_not_digg_hint;
    public static final int privite_vido_hint;
    public static final int profile_age;
    public static final int profile_hidden_aweme_tip;
    public static final int profile_login_title;
    public static final int profile_teen_author_videos;
    public static final int profile_toast_privacy_followers;
    public static final int profile_toast_privacy_following;
    public static final int profile_user_report_str;
    public static final int protocol;
    public static final int recommend;
    public static final int remove_follower_failure;
    /**
     * The three reply_comment_ fields receive 2131821645 to 2131821647 in the static block:
     * collapse, expand, then expand_more, because expand is a prefix of expand_more.
     */
    public static final int reply_comment_collapse;
    public static final int reply_comment_expand;
    public static final int reply_comment_expand_more;
    public static final int report_error_toast;
    public static final int report_fail;
    public static final int report_max_input_length_hint;
    public static final int report_reason;
    public static final int report_redirect_to_mobile;
    public static final int report_success;
    public static final int report_success_message;
    public static final int requested;
    public static final int resend_info;
    public static final int retry_when_internet_available;
    public static final int rounded_like_count;
    public static final int rounded_works_count;
    public static final int search;
    public static final int search_empty_content;
    public static final int search_empty_title;
    public static final int send_sms_code_frequently;
    public static final int setting_version;
    public static final int show_flavor_choice;
    public static final int signature_hint;
    public static final int skylight_entrance_live_count_hint;
    public static final int sms_code_error;
    public static final int sms_login_content;
    /**
     * ss_error_unknown and the four ss_logout_fail_ fields are assigned 2131821853 and 2131821895
     * to 2131821898, which are 0x51d and 0x547 to 0x54a. These sit below the literal
     * ss_modify_retry at 0x54f, the first field of the class.
     */
    public static final int ss_error_unknown;
    public static final int ss_logout_fail_network_error;
    public static final int ss_logout_fail_network_timeout;
    public static final int ss_logout_fail_no_connection;
    public static final int ss_logout_fail_unknown;
    /**
     * The ten tts_ blank finals get 2131827164 to 2131827173 (0x19dc to 0x19e5) in the static
     * block, well above every value assigned to the names before them in this list.
     */
    public static final int tts_comment_login_guide;
    public static final int tts_comment_xiaodu_login_guide;
    public static final int tts_login_alert_collect;
    public static final int tts_login_before_follower_and_following_list;
    public static final int tts_login_dialog_alert;
    public static final int tts_login_dialog_alert_follow;
    public static final int tts_login_dialog_alert_follow_tab;
    public static final int tts_login_dialog_alert_like;
    public static final int tts_login_dialog_alert_report;
    public static final int tts_login_dialog_alert_user_profile;
    public static final int turn_off;
    public static final int turn_on;
    public static final int tv_episode_select_title;
    public static final int tv_immersive_title_suffix;
    public static final int tv_update_cycle_title;
    public static final int uikit_check_and_retry;
    public static final int uikit_network_error;
    public static final int uikit_retry;
    public static final int uikit_search_empty;
    public static final int uikit_search_empty_desc;
    public static final int undigg_failed;
    public static final int unfollow_request_failed;
    public static final int unkonw_city;
    public static final int update_text;
    public static final int user;
    public static final int user_action_unfollow;
    public static final int user_collect_prompt;
    public static final int user_like_prompt;
    public static final int user_not_login;
    public static final int user_publish_prompt;
    public static final int variety_show_episode_select_title;
    public static final int variety_show_immersive_title_suffix;
    public static final int variety_show_update_cycle_title;
    public static final int vertical_segment_line;
    public static final int via_name;
    public static final int video;
    static {
        // The static initializer runs once, when the class is initialized, and it is the only
        // place the blank finals above get their values. Each assignment is a literal and none
        // reads another field, so the order of the lines inside it does not affect the results.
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
        ss_error_unknown = 2131821853;
        ss_logout_fail_network_error = 2131821895;
        ss_logout_fail_network_timeout = 2131821896;
        ss_logout_fail_no_connection = 2131821897;
        ss_logout_fail_unknown = 2131821898;
        // The two ss_pname_ blank finals from the top of the class are assigned here, 0x557 and
        // 0x55b. A static final field can be set anywhere in a static initializer, as long as it
        // is set exactly once.
        ss_pname_mobile = 2131821911;
        ss_pname_toutiao = 2131821915;
        // These six assignments give the ss_states_fail_ blank finals 0x570 to 0x574 and 0x576.
        // They skip 0x575, which the try_wifi field holds as a literal.
        ss_states_fail_bind_account = 2131821936;
        ss_states_fail_network_error = 2131821937;
        ss_states_fail_network_timeout = 2131821938;
        ss_states_fail_no_connection = 2131821939;
        ss_states_fail_session_expire = 2131821940;
        ss_states_fail_unknown = 2131821942;
        // sticker, story_profile_empty, story_tab and submit get 0x5b1, 0x5b8, 0x5bb and 0x5bc.
        // Each fills a slot between literal-initialized neighbours in the stretch from stop_watch
        // to suicide_prevention_helpline.
        sticker = 2131822001;
        story_profile_empty = 2131822008;
        story_tab = 2131822011;
        submit = 2131822012;
        // The teen_ assignments from here to teen_profile_popup_year_limit all fall in 0x5c8 to
        // 0x5ee and interleave with the literal teen_ ids; for example, teen_profile_age gets
        // 2131822044, which is 0x5dc.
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
        // The next four assignments give 0x60d to 0x610. These lie between
        // the_download_link_does_not_support_downloading at 0x60c and the literal 0x611 on the
        // field after theme_suffix.
        the_first_aweme = 2131822093;
        the_last_aweme = 2131822094;
        theater_history_login_guide_text = 2131822095;
        theme_suffix = 2131822096;
        // 2131822137 is 0x7f110639, the only slot between toast_contact_empty and
        // toast_copylink_success.
        toast_content_not_for_teen = 2131822137;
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
        // turn_off and turn_on are 2131827174 and 2131827175, ordered because 'f' < 'n' after
        // 'turn_o'.
        turn_off = 2131827174;
        turn_on = 2131827175;
        tv_episode_select_title = 2131827177;
        tv_immersive_title_suffix = 2131827178;
        tv_update_cycle_title = 2131827179;
        // The uikit_ fields take 2131827185 to 2131827189 with no gap. uikit_search_empty precedes
        // uikit_search_empty_desc because it is its prefix.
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
        // The variety_show_ trio, 2131827247 to 2131827249, mirrors the tv_ trio at 2131827177 to
        // 2131827179. Both hold episode_select_title, immersive_title_suffix and
        // update_cycle_title in the same order, 70 apart.
        variety_show_episode_select_title = 2131827247;
        variety_show_immersive_title_suffix = 2131827248;
        variety_show_update_cycle_title = 2131827249;
        vertical_segment_line = 2131827251;
        via_name = 2131827252;
        // video gets 2131827253 (0x7f111a35), the last assignment in the block. Once this line has
        // run, class initialization is complete and every field of the class holds its final
        // value.
        video = 2131827253;
    }
}
