/*
 * Gives names to fixed int ids: every field is a public static final int, and the final class
 * holds nothing else but a no-arg constructor. Values rise strictly down the listing, from
 * 2131427404 at the first field to 2131434326 at the last, so no two names share a value. Nothing
 * is computed, nothing changes after the class loads, and no call order applies. Callers simply
 * read a field, for example to pass it to Android's View.findViewById or View.setId.
 */
package com.bytedance.android.live.liverankapi;

/**
 * Every field is a compile-time constant, so Java copies its value into each class that reads it,
 * and such a read does not initialize this class. A changed value reaches only classes compiled
 * after the change. Anything compiled against the old number keeps it, so this class and its
 * readers must be rebuilt together. Because they are constants, the fields can also serve as
 * switch case labels, and since all the values differ, no two of them clash as labels.
 */
public final class R$id {
    /**
     * The smallest value in the class is here. Subtracting it from the largest, 2131434326 −
     * 2131427404, gives 6922. An array indexed by (id − 2131427404) would therefore need 6923
     * slots, although this class declares far fewer names. A map or sparse array keyed by id fits
     * that spread better.
     */
    public static final int action0 = 2131427404;
    public static final int action_area = 2131427405;
    public static final int action_bar = 2131427406;
    public static final int action_bar_activity_content = 2131427407;
    public static final int action_bar_container = 2131427408;
    public static final int action_bar_root = 2131427409;
    public static final int action_bar_spinner = 2131427410;
    public static final int action_bar_subtitle = 2131427411;
    public static final int action_bar_title = 2131427412;
    public static final int action_container = 2131427413;
    public static final int action_context_bar = 2131427414;
    public static final int action_divider = 2131427415;
    public static final int action_image = 2131427416;
    /**
     * Neighbouring ids are not always one apart: action_image holds 2131427416 and this field
     * holds 2131427420, a step of 4. An id cannot be derived by adding an offset to another field,
     * so read the named field each time.
     */
    public static final int action_menu_divider = 2131427420;
    public static final int action_menu_presenter = 2131427421;
    public static final int action_mode_bar = 2131427422;
    public static final int action_mode_bar_stub = 2131427423;
    public static final int action_mode_close_button = 2131427424;
    public static final int action_sheet_cancel = 2131427425;
    public static final int action_sheet_container = 2131427426;
    public static final int action_sheet_description = 2131427427;
    public static final int action_sheet_item_tv = 2131427428;
    public static final int action_text = 2131427429;
    /**
     * Steps vary even within one prefix. action_text is 2131427429, actions is 2131427430 (a step
     * of 1) and activity_chooser_view_content is 2131427432 (a step of 2). Code that walks ids by
     * incrementing would reach 2131427431, which no field in this class holds.
     */
    public static final int actions = 2131427430;
    public static final int activity_chooser_view_content = 2131427432;
    public static final int add = 2131427454;
    /**
     * The value jumps by 34 from add (2131427454) to here (2131427488). A range test such as id >=
     * add && id <= alertTitle would also match 2131427455 through 2131427487, values that no field
     * here holds.
     */
    public static final int alertTitle = 2131427488;
    public static final int alert_check_area = 2131427489;
    public static final int alert_check_content = 2131427490;
    public static final int alert_check_toggle = 2131427491;
    public static final int alert_content = 2131427493;
    public static final int alert_dialog_title = 2131427494;
    public static final int anchor_backtrack_little_icon = 2131427525;
    public static final int anchor_backtrack_little_progress = 2131427526;
    public static final int anchor_leave_tips_iv = 2131427547;
    public static final int anchor_publish_setting_dot_view = 2131427563;
    public static final int anchor_publish_setting_switch = 2131427564;
    public static final int anchor_publish_setting_tips_tv = 2131427565;
    public static final int anchor_publish_setting_title_tv = 2131427566;
    /**
     * anim_center is 2131427574, anim_point is 2131427579 and animated_icon is 2131427582. Names
     * that share a stem do not share a fixed step, so each lookup has to stay tied to its own
     * field.
     */
    public static final int anim_center = 2131427574;
    public static final int anim_point = 2131427579;
    public static final int animated_icon = 2131427582;
    public static final int annie_activity_back = 2131427584;
    public static final int annie_activity_close = 2131427585;
    public static final int annie_activity_close_left = 2131427586;
    public static final int annie_activity_share = 2131427587;
    public static final int annie_nav_bar = 2131427588;
    public static final int annie_popup_nav_bar = 2131427589;
    public static final int annie_title_bar_container = 2131427590;
    public static final int annie_web_risk_banner = 2131427591;
    public static final int annie_web_risk_close_banner_iv = 2131427592;
    public static final int annie_web_risk_info_iv = 2131427593;
    public static final int annie_web_risk_info_tv = 2131427594;
    public static final int annie_web_risk_rl = 2131427595;
    public static final int arrow = 2131427621;
    public static final int async = 2131427628;
    public static final int audience_action_container = 2131427630;
    public static final int auto = 2131427677;

    /**
     * back (2131427723) and back_btn (2131427724) differ by one. A view given one of these ids is
     * not found with the other, because findViewById matches the exact int.
     */
    public static final int back = 2131427723;
    public static final int back_btn = 2131427724;

    public static final int background_img = 2131427737;

    /**
     * The eight banner_condition fields run without a gap from 2131427762 through 2131427769. Each
     * X_content is one above its X, and B is two above A (2131427762 + 2 = 2131427764). The
     * pattern ends at D_content: banner_show_content is 2131427779, ten higher, so stepping by 2
     * from A stays valid only up to D.
     */
    public static final int banner_condition_A = 2131427762;
    public static final int banner_condition_A_content = 2131427763;
    public static final int banner_condition_B = 2131427764;
    public static final int banner_condition_B_content = 2131427765;
    public static final int banner_condition_C = 2131427766;
    public static final int banner_condition_C_content = 2131427767;
    public static final int banner_condition_D = 2131427768;
    public static final int banner_condition_D_content = 2131427769;
    public static final int banner_show_content = 2131427779;
    public static final int banner_show_title = 2131427780;
    public static final int barrier = 2131427790;

    public static final int bg_cover = 2131427810;

    public static final int bg_top_bar = 2131427827;

    public static final int blocking = 2131427859;

    public static final int bold = 2131427866;

    public static final int bold_italic = 2131427868;
    public static final int bottom = 2131427873;

    public static final int bottom_block = 2131427881;

    /**
     * The btn_ fields are scattered: btn_confirm 2131427950, btn_icon 2131427973, btn_left
     * 2131427977, btn_right 2131427994 and btn_share 2131428001. A range test from btn_confirm to
     * btn_share would also accept 2131427951 and many other values that no btn_ field holds.
     */
    public static final int btn_confirm = 2131427950;

    public static final int btn_icon = 2131427973;

    public static final int btn_left = 2131427977;

    public static final int btn_right = 2131427994;

    public static final int btn_share = 2131428001;

    public static final int burst_container = 2131428028;

    public static final int burst_value = 2131428029;

    /**
     * button1 through buttonPanel take four consecutive values, 2131428031 to 2131428034, so
     * button1 + 2 equals button3 here. That arithmetic holds only inside this run.
     */
    public static final int button1 = 2131428031;

    public static final int button2 = 2131428032;

    public static final int button3 = 2131428033;

    public static final int buttonPanel = 2131428034;

    public static final int cancel = 2131428064;

    public static final int cancel_action = 2131428065;
    /**
     * center, centerCrop and centerInside are consecutive, 2131428134 to 2131428136. They are
     * plain ints in this class and are not values of Android's ImageView.ScaleType, which is an
     * enum, so the two kinds of value cannot be compared or swapped.
     */
    public static final int center = 2131428134;
    public static final int centerCrop = 2131428135;

    public static final int centerInside = 2131428136;

    public static final int chains = 2131428160;

    public static final int checkbox = 2131428209;

    public static final int chronometer = 2131428223;

    public static final int close = 2131428277;
    public static final int close_btn = 2131428281;
    /**
     * cloud_id_edt, cloud_name_edt and cloud_submit hold 2131428292, 2131428293 and 2131428294,
     * one short unbroken run.
     */
    public static final int cloud_id_edt = 2131428292;

    public static final int cloud_name_edt = 2131428293;

    public static final int cloud_submit = 2131428294;
    public static final int commerce_ask_explain_layout = 2131428356;

    public static final int commerce_ask_explain_switch = 2131428357;

    public static final int commerce_detail_setting_replay_layout = 2131428359;
    public static final int commerce_details_setting_switch = 2131428360;

    public static final int con_settlement_record = 2131428367;

    /**
     * container (2131428376) and container_body (2131428381) differ by 5. Nearby, content
     * (2131428392), contentPanel (2131428393), content_container (2131428398) and content_tv
     * (2131428403) each hold a value of their own. Swapping one similar name for another finds a
     * different view or none at all.
     */
    public static final int container = 2131428376;

    public static final int container_body = 2131428381;
    public static final int content = 2131428392;
    public static final int contentPanel = 2131428393;

    public static final int content_container = 2131428398;
    public static final int content_tv = 2131428403;
    public static final int coordinator = 2131428412;

    /**
     * count_down_text holds 2131428420 and count_down_view holds 2131428422, and no field here
     * holds 2131428421. count_tv (2131428423) and countdown_text (2131428426) are separate ids
     * despite their similar names.
     */
    public static final int count_down_text = 2131428420;
    public static final int count_down_view = 2131428422;

    public static final int count_tv = 2131428423;

    public static final int countdown_msg = 2131428424;

    public static final int countdown_text = 2131428426;
    public static final int custom = 2131428460;
    public static final int customPanel = 2131428461;

    public static final int customProgressView = 2131428462;

    public static final int custom_view_layout = 2131428486;

    public static final int cv_opt_anim = 2131428491;

    public static final int daily_rank_layout_container = 2131428493;

    public static final int debug_title = 2131428530;

    public static final int decor_content_parent = 2131428533;

    public static final int decoration_text_input = 2131428537;

    public static final int decoration_text_input_layout = 2131428538;

    public static final int default_activity_button = 2131428539;

    public static final int desc_text = 2131428556;

    /**
     * The five design_ fields are consecutive, 2131428564 to 2131428568.
     * garvinia_design_bottom_sheet, further down, is 2131433174, which is 4610 above
     * design_bottom_sheet, so a view set with one id is never matched by the other.
     */
    public static final int design_bottom_sheet = 2131428564;

    public static final int design_menu_item_action_area = 2131428565;

    public static final int design_menu_item_action_area_stub = 2131428566;

    public static final int design_menu_item_text = 2131428567;

    public static final int design_navigation_view = 2131428568;

    public static final int diamond_protocol = 2131428599;
    public static final int dimensions = 2131428632;

    public static final int direct = 2131428633;
    /**
     * divider is 2131428673, divider_horizontal is 2131428676 and divider_vertical is 2131428680,
     * steps of 3 and 4. Picking the orientation by adding a fixed offset to divider would land on
     * values that no field holds.
     */
    public static final int divider = 2131428673;
    public static final int divider_horizontal = 2131428676;

    public static final int divider_vertical = 2131428680;

    public static final int doing_area = 2131428686;

    public static final int dot = 2131428687;

    public static final int double_loading_text = 2131428699;

    public static final int double_loading_view = 2131428700;
    public static final int down = 2131428714;

    public static final int easter_egg_halo = 2131428754;
    public static final int edit_query = 2131428768;

    public static final int emoji_animation = 2131428778;
    public static final int emoji_random_result_iv = 2131428793;

    public static final int empty_tv = 2131428829;
    public static final int end = 2131428833;
    public static final int end_padder = 2131428836;

    public static final int error_icon = 2131428861;
    public static final int error_tips = 2131428864;

    public static final int expand_activities_button = 2131428939;

    public static final int expanded_menu = 2131428945;
    /**
     * fans_ticket_count (2131428995) and ticket_count (2131432962), declared much later, are
     * different ints, 3967 apart, so neither can stand in for the other.
     */
    public static final int fans_ticket_count = 2131428995;
    public static final int fans_ticket_icon = 2131428996;
    public static final int fill = 2131429045;

    public static final int filled = 2131429049;

    public static final int finished_view = 2131429065;
    public static final int first_recharge_animated_icon = 2131429078;
    public static final int first_recharge_animated_placeholder_icon = 2131429079;
    /**
     * fitBottomStart through fitStart take 2131429083 to 2131429086, and fitXY is 2131429088, two
     * past fitStart. The value 2131429087 falls inside the fit range but belongs to no field here.
     */
    public static final int fitBottomStart = 2131429083;
    public static final int fitCenter = 2131429084;
    public static final int fitEnd = 2131429085;
    public static final int fitStart = 2131429086;
    public static final int fitXY = 2131429088;
    public static final int fixed = 2131429089;

    public static final int float_window_layout = 2131429176;

    public static final int focusCrop = 2131429182;
    public static final int forever = 2131429229;
    public static final int fragment_container = 2131429236;

    public static final int frame = 2131429242;
    public static final int fullscreen = 2131429301;
    public static final int fundamentalSettingGroup = 2131429304;

    /**
     * The five game_ fields are consecutive, 2131429314 to 2131429318, with game_exit the lowest
     * and game_inviting_layout the highest.
     */
    public static final int game_exit = 2131429314;
    public static final int game_icon = 2131429315;
    public static final int game_inviting_anim = 2131429316;
    public static final int game_inviting_countdown = 2131429317;
    public static final int game_inviting_layout = 2131429318;
    public static final int ghost_view = 2131429334;

    /**
     * gone (2131429435), invisible (2131429840) and visible (2131434096) are ids in this class,
     * not Android's View visibility flags, which are 8, 4 and 0. Passing one of these ints to
     * View.setVisibility would not give the state its name suggests.
     */
    public static final int gone = 2131429435;
    public static final int grid_diamond_container = 2131429444;

    public static final int group_divider = 2131429449;
    public static final int guest_send_gift_container = 2131429511;
    public static final int guest_send_gift_container_bg = 2131429512;

    public static final int head = 2131429551;
    public static final int hintContent = 2131429580;
    public static final int home = 2131429603;

    public static final int horizontal = 2131429613;
    public static final int hybridContainer = 2131429659;
    public static final int hybrid_view_container = 2131429662;
    public static final int hybrid_view_fail = 2131429663;
    public static final int hybrid_view_fail_douyin = 2131429664;
    /**
     * icon (2131429682), img_icon (2131429749), iv_icon (2131430023) and btn_icon (2131427973) are
     * four distinct ints. A view that carries one of them cannot be found with another.
     */
    public static final int icon = 2131429682;
    public static final int icon_description = 2131429694;
    public static final int icon_group = 2131429696;
    public static final int icon_switch = 2131429713;
    public static final int id_tv = 2131429717;
    public static final int image = 2131429723;
    public static final int img_avatar = 2131429740;


    public static final int img_icon = 2131429749;

    public static final int img_red = 2131429752;

    public static final int img_red_dot_icon = 2131429753;
    public static final int indicator_icon = 2131429768;
    public static final int indicator_new = 2131429770;
    public static final int indicator_number = 2131429773;
    public static final int indicator_title = 2131429774;
    public static final int info = 2131429778;
    public static final int initial_view = 2131429782;
    /**
     * The twelve input_view_ fields hold twelve consecutive values, 2131429792 to 2131429803, in
     * listing order. For example, input_view_vertical_title_ic − input_view_clear_iv = 11.
     */
    public static final int input_view_clear_iv = 2131429792;
    public static final int input_view_container = 2131429793;
    public static final int input_view_et = 2131429794;
    public static final int input_view_hint_tv = 2131429795;
    public static final int input_view_horizon_title = 2131429796;
    public static final int input_view_horizon_title_ic = 2131429797;
    public static final int input_view_line = 2131429798;
    public static final int input_view_max_number = 2131429799;
    public static final int input_view_post_cus_view = 2131429800;
    public static final int input_view_prefix_cus_view = 2131429801;
    public static final int input_view_vertical_title = 2131429802;
    public static final int input_view_vertical_title_ic = 2131429803;
    public static final int invisible = 2131429840;
    public static final int italic = 2131429859;

    public static final int item_container = 2131429881;

    public static final int item_touch_helper_previous_elevation = 2131429898;
    public static final int iv = 2131429901;
    public static final int ivBottomClose = 2131429903;

    public static final int iv_arrow = 2131429930;

    public static final int iv_avatar = 2131429933;

    public static final int iv_back = 2131429938;

    public static final int iv_close = 2131429967;

    public static final int iv_flash = 2131430005;
    public static final int iv_follow_guide = 2131430007;

    public static final int iv_fq = 2131430008;
    public static final int iv_guess = 2131430014;
    public static final int iv_icon = 2131430023;

    public static final int iv_loading = 2131430058;

    public static final int iv_pay_method_icon = 2131430079;

    public static final int iv_pk = 2131430081;

    /**
     * iv_pk is 2131430081, iv_pk_match_point is 2131430087 and iv_pk_match_ring is 2131430088, so
     * only the last two are adjacent.
     */
    public static final int iv_pk_match_point = 2131430087;
    public static final int iv_pk_match_ring = 2131430088;
    public static final int iv_progress = 2131430101;

    public static final int iv_reward_icon = 2131430113;

    public static final int iv_reward_item_icon = 2131430114;

    public static final int iv_static = 2131430135;

    public static final int iv_user_check_box = 2131430158;

    public static final int iv_wallet_arrow = 2131430171;
    public static final int iv_wallet_footer_arrow = 2131430172;
    public static final int l = 2131430353;

    public static final int labeled = 2131430359;
    public static final int landscape_icon_bg = 2131430362;
    public static final int largeLabel = 2131430374;

    public static final int layout_interact_tip = 2131430397;
    public static final int layout_tab_indicator = 2131430417;
    public static final int layout_template_tip = 2131430418;
    public static final int leave_view = 2131430421;

    public static final int leave_view_bg = 2131430422;

    public static final int left = 2131430424;
    public static final int leftSpacer = 2131430426;
    public static final int line = 2131430468;
    public static final int line1 = 2131430469;
    public static final int line3 = 2131430470;

    public static final int link_avatar_container = 2131430494;
    public static final int link_avatar_image = 2131430495;

    /**
     * The three link_distribute_setting_ fields are consecutive, 2131430499 to 2131430501.
     * link_room_behavior_container (2131430520) and link_room_title (2131430522) are two apart.
     */
    public static final int link_distribute_setting_every = 2131430499;

    public static final int link_distribute_setting_friends = 2131430500;

    public static final int link_distribute_setting_off = 2131430501;

    public static final int link_room_behavior_container = 2131430520;

    public static final int link_room_title = 2131430522;

    public static final int listMode = 2131430540;
    public static final int list_item = 2131430546;
    public static final int live_animation = 2131430555;
    public static final int live_audience_container = 2131430557;

    public static final int live_audience_count = 2131430558;
    public static final int live_avatar = 2131430559;
    public static final int live_avatar_container = 2131430564;

    public static final int live_befview_container = 2131430579;
    public static final int live_city_distance = 2131430583;

    public static final int live_content_label_left = 2131430589;

    public static final int live_content_label_right = 2131430590;

    public static final int live_cover_opt_container = 2131430593;

    /**
     * The eighteen live_dialog_ fields form one unbroken run, 2131430597 to 2131430614.
     * live_dialog_btn_1, _2 and _3 are 2131430598 to 2131430600, and dividers _1 to _3 are
     * 2131430602 to 2131430604. Deriving btn_n as btn_1 + (n − 1) works only for n = 1 to 3,
     * because n = 4 gives 2131430601, which is live_dialog_container.
     */
    public static final int live_dialog_bottom_block = 2131430597;

    public static final int live_dialog_btn_1 = 2131430598;

    public static final int live_dialog_btn_2 = 2131430599;
    public static final int live_dialog_btn_3 = 2131430600;
    public static final int live_dialog_container = 2131430601;
    public static final int live_dialog_divider_1 = 2131430602;

    public static final int live_dialog_divider_2 = 2131430603;
    public static final int live_dialog_divider_3 = 2131430604;
    public static final int live_dialog_divider_vertical = 2131430605;
    public static final int live_dialog_frame = 2131430606;
    public static final int live_dialog_icon = 2131430607;

    public static final int live_dialog_image = 2131430608;
    public static final int live_dialog_image_block = 2131430609;
    public static final int live_dialog_loading = 2131430610;
    public static final int live_dialog_message = 2131430611;

    public static final int live_dialog_title = 2131430612;

    public static final int live_dialog_title_message_block = 2131430613;

    public static final int live_dialog_top_block = 2131430614;

    public static final int live_locate = 2131430647;

    public static final int live_lottie = 2131430648;

    public static final int live_nickname = 2131430656;

    public static final int live_operation_label = 2131430657;

    public static final int live_replay_item_container = 2131430666;
    public static final int live_replay_recycler = 2131430667;
    public static final int live_replay_setting_back = 2131430668;
    public static final int live_replay_setting_top_divider = 2131430669;
    public static final int live_replay_title = 2131430670;
    public static final int live_title = 2131430686;

    public static final int living_view = 2131430697;

    public static final int ll_charge_btn_container = 2131430711;
    public static final int ll_flash_random = 2131430728;
    public static final int ll_left_money = 2131430742;
    public static final int ll_protocol_container = 2131430761;
    public static final int ll_reward_layout = 2131430764;
    public static final int loading_anim_view = 2131430795;


    /**
     * The loading_ fields span 2131430795 to 2131430820, but 2131430799, 2131430800, 2131430802
     * and 2131430817 to 2131430819 are held by no field in this class. A bounds check on this span
     * alone would admit those values too.
     */
    public static final int loading_container = 2131430796;

    public static final int loading_diamond_status_view = 2131430797;

    public static final int loading_ellipsis_view = 2131430798;

    public static final int loading_empty_text_top = 2131430801;
    public static final int loading_fans_count = 2131430803;

    public static final int loading_fans_title = 2131430804;

    public static final int loading_product_count = 2131430805;
    public static final int loading_profile_avatar = 2131430806;
    public static final int loading_profile_follow_anchor_view = 2131430807;
    public static final int loading_profile_follow_icon = 2131430808;

    public static final int loading_profile_level_icon = 2131430809;

    public static final int loading_profile_medal_title = 2131430810;

    public static final int loading_profile_product_title = 2131430811;

    public static final int loading_profile_report = 2131430812;

    public static final int loading_profile_signature_layout = 2131430813;

    public static final int loading_profile_user_level_icon = 2131430814;
    public static final int loading_profile_user_level_layout = 2131430815;

    public static final int loading_profile_user_level_title = 2131430816;
    public static final int loading_text_view = 2131430820;
    public static final int log_switcher = 2131430838;

    public static final int lottie_layer_name = 2131430865;
    public static final int m = 2131430887;
    public static final int mAudienceResolutionPickerRv = 2131430901;

    public static final int mAudienceResolutionPickerTvTitle = 2131430902;

    public static final int margin = 2131431008;
    public static final int masked = 2131431014;
    public static final int media_actions = 2131431020;

    public static final int message = 2131431065;

    public static final int middle_btn_line = 2131431083;

    public static final int mini = 2131431092;
    public static final int more_root = 2131431135;
    public static final int more_toolbar_icon = 2131431138;
    public static final int more_toolbar_icon_animation = 2131431139;
    public static final int msg_ll = 2131431143;
    public static final int msg_rl = 2131431144;
    public static final int mtrl_child_content_container = 2131431157;
    public static final int mtrl_internal_children_alpha_tag = 2131431158;
    public static final int multiple_value = 2131431183;

    public static final int multiply = 2131431184;
    /**
     * The six my_setting_dialog_ fields are consecutive, 2131431216 to 2131431221, ending with
     * tx_negative at 2131431220 and tx_positive at 2131431221. negativeBtn (2131431238) and
     * positiveBtn (2131431661), declared elsewhere, are unrelated values.
     */
    public static final int my_setting_dialog_content = 2131431216;

    public static final int my_setting_dialog_message = 2131431217;

    public static final int my_setting_dialog_title = 2131431218;

    public static final int my_setting_dialog_titlebar = 2131431219;

    public static final int my_setting_dialog_tx_negative = 2131431220;

    public static final int my_setting_dialog_tx_positive = 2131431221;

    public static final int name = 2131431228;
    public static final int navigation_header_container = 2131431232;
    public static final int negativeBtn = 2131431238;

    public static final int new_live_profile_medal_arrow = 2131431254;

    public static final int new_profile_loading_error_layout = 2131431290;

    public static final int new_profile_loading_mask = 2131431291;

    public static final int none = 2131431326;

    public static final int normal = 2131431327;

    public static final int notification_background = 2131431352;

    public static final int notification_main_column = 2131431356;
    public static final int notification_main_column_container = 2131431357;
    public static final int number_dot = 2131431372;

    public static final int once = 2131431392;
    public static final int online_icon = 2131431397;
    public static final int online_info_area = 2131431399;
    public static final int open_platform_icon = 2131431424;
    public static final int open_platform_icon_animation = 2131431425;

    public static final int opened = 2131431428;

    public static final int outline = 2131431460;
    public static final int outside = 2131431462;
    public static final int oval = 2131431464;
    public static final int packed = 2131431469;
    public static final int parallax = 2131431508;
    /**
     * parent, parentPanel and parent_matrix are consecutive, 2131431510 to 2131431512.
     */
    public static final int parent = 2131431510;
    public static final int parentPanel = 2131431511;

    public static final int parent_matrix = 2131431512;
    public static final int percent = 2131431552;
    public static final int picker_container = 2131431579;
    public static final int picker_left_action_tv = 2131431580;

    public static final int picker_right_action_tv = 2131431581;

    public static final int picker_title = 2131431582;
    public static final int picker_top_container = 2131431583;

    public static final int pin = 2131431584;

    public static final int positiveBtn = 2131431661;

    public static final int primary = 2131431700;
    public static final int profile_loading_layout = 2131431722;
    public static final int profile_loading_right_area = 2131431723;
    public static final int profile_loading_view_1 = 2131431724;

    public static final int profile_loading_view_2 = 2131431725;

    /**
     * The progress fields step unevenly: from 2131431750 to 2131431767 the gaps are 5, 3, 3, 2 and
     * 4. Choosing among them by a fixed offset from progress would miss every one after the first.
     */
    public static final int progress = 2131431750;
    public static final int progress_bar = 2131431755;
    public static final int progress_circular = 2131431758;
    public static final int progress_horizontal = 2131431761;
    public static final int progress_record_icon = 2131431763;

    public static final int progress_view = 2131431767;
    public static final int pull_down_close_indicator = 2131431783;
    public static final int pull_down_close_indicator_container = 2131431784;
    public static final int radio = 2131431804;

    public static final int rb_privacy = 2131431855;
    public static final int realHybridContainer = 2131431859;
    public static final int realtabcontent = 2131431865;

    public static final int record_replay_layout = 2131431919;

    public static final int record_replay_switch = 2131431920;

    public static final int record_replay_tip_tv = 2131431921;

    public static final int record_replay_title_tv = 2131431922;
    public static final int rectangle = 2131431930;
    public static final int red_dot = 2131431935;
    public static final int red_point = 2131431947;
    public static final int render_view = 2131431973;
    public static final int repeat = 2131431974;
    public static final int replay_detail_setting_layout = 2131431977;
    public static final int replay_publish_layout = 2131431978;

    public static final int restart = 2131432012;
    public static final int reverse = 2131432023;
    public static final int reward_item_placeholder = 2131432026;
    public static final int right = 2131432041;

    public static final int rightSpacer = 2131432043;
    public static final int right_icon = 2131432054;
    public static final int right_side = 2131432064;

    public static final int right_text = 2131432066;

    public static final int risk_barrier = 2131432079;


    /**
     * The nine room_center_ fields run from 2131432109 to 2131432117 without a break.
     * room_left_button (2131432122) and room_right_button (2131432134) stand apart from that run.
     * room_center_button_left and room_left_button are two different ids, 10 apart.
     */
    public static final int room_center_bottom_tip = 2131432109;
    public static final int room_center_button = 2131432110;
    public static final int room_center_button_layout = 2131432111;
    public static final int room_center_button_left = 2131432112;
    public static final int room_center_button_middle = 2131432113;
    public static final int room_center_button_right = 2131432114;
    public static final int room_center_content = 2131432115;
    public static final int room_center_padding = 2131432116;
    public static final int room_center_title = 2131432117;
    public static final int room_left_button = 2131432122;
    public static final int room_right_button = 2131432134;

    public static final int root = 2131432138;
    public static final int root_layout = 2131432144;
    public static final int root_view = 2131432146;

    public static final int s = 2131432196;
    public static final int save_non_transition_alpha = 2131432206;
    public static final int screen = 2131432230;
    public static final int scrollIndicatorDown = 2131432243;
    public static final int scrollIndicatorUp = 2131432244;
    public static final int scrollView = 2131432245;
    public static final int scrollable = 2131432254;
    public static final int sdv_gamepad_animation = 2131432256;
    public static final int sdv_small_card_animation = 2131432257;
    /**
     * The search_ fields spread from 2131432260 to 2131432299 with uneven steps. search_badge to
     * search_bar is a step of 1, while search_mag_icon (2131432283) to search_plate (2131432286)
     * is a step of 3.
     */
    public static final int search_badge = 2131432260;
    public static final int search_bar = 2131432261;
    public static final int search_button = 2131432266;
    public static final int search_close_btn = 2131432267;
    public static final int search_edit_frame = 2131432270;
    public static final int search_go_btn = 2131432271;
    public static final int search_mag_icon = 2131432283;
    public static final int search_plate = 2131432286;
    public static final int search_src_text = 2131432291;
    public static final int search_view_cancel = 2131432296;
    public static final int search_view_container = 2131432297;
    public static final int search_view_input = 2131432298;
    public static final int search_voice_btn = 2131432299;

    public static final int secondary = 2131432314;
    public static final int seek_bar_progress_tv = 2131432319;
    public static final int seek_bar_with_progress = 2131432320;
    public static final int select_dialog_listview = 2131432329;
    public static final int selected = 2131432338;

    public static final int selected_view = 2131432358;
    public static final int send_decoration_button = 2131432368;
    public static final int setting_switch = 2131432399;
    public static final int shortcut = 2131432437;
    public static final int siv_opt_anim = 2131432492;
    public static final int smallLabel = 2131432505;
    public static final int snackbar_action = 2131432515;
    public static final int snackbar_text = 2131432516;
    public static final int spacer = 2131432552;

    public static final int special_id_title = 2131432562;
    /**
     * split, split_action_bar, split_line, spread, spread_inside, src_atop, src_in and src_over
     * take the eight consecutive values 2131432584 to 2131432591. The run crosses three prefixes,
     * so a block of numbers does not belong to a single name stem.
     */
    public static final int split = 2131432584;
    public static final int split_action_bar = 2131432585;
    public static final int split_line = 2131432586;
    public static final int spread = 2131432587;
    public static final int spread_inside = 2131432588;
    public static final int src_atop = 2131432589;
    public static final int src_in = 2131432590;
    public static final int src_over = 2131432591;
    public static final int standard = 2131432607;
    public static final int start = 2131432615;

    public static final int static_icon = 2131432632;
    public static final int status_bar_latest_event_content = 2131432635;
    public static final int status_error = 2131432637;

    public static final int status_loading = 2131432639;
    public static final int sticker_tab = 2131432651;

    public static final int stretch = 2131432656;
    public static final int strong = 2131432658;
    public static final int submenuarrow = 2131432676;

    public static final int submit_area = 2131432678;
    public static final int support_user_view_layout = 2131432693;
    public static final int support_user_view_switch = 2131432694;
    public static final int support_user_view_tip_tv = 2131432695;
    public static final int support_user_view_title_tv = 2131432696;
    public static final int tabMode = 2131432790;
    public static final int tab_item_img = 2131432792;
    public static final int tab_item_text = 2131432793;
    public static final int tag_transition_group = 2131432820;
    public static final int tag_unhandled_key_event_manager = 2131432821;
    public static final int tag_unhandled_key_listeners = 2131432822;
    public static final int text = 2131432897;

    /**
     * text, text1 and text2 are consecutive, 2131432897 to 2131432899. textSpacerNoButtons and
     * textSpacerNoTitle follow at 2131432904 and 2131432905.
     */
    public static final int text1 = 2131432898;
    public static final int text2 = 2131432899;
    public static final int textSpacerNoButtons = 2131432904;
    public static final int textSpacerNoTitle = 2131432905;

    public static final int textinput_counter = 2131432935;

    public static final int textinput_error = 2131432936;

    public static final int textinput_helper_text = 2131432937;

    public static final int ticket_count = 2131432962;

    public static final int time = 2131432971;
    public static final int tips_container = 2131432989;
    public static final int tips_enter = 2131432990;

    public static final int tips_enter_container = 2131432991;

    public static final int tips_enter_icon = 2131432992;
    /**
     * title holds 2131432994, title_tv holds 2131433020 and tv_title holds 2131433784. The last
     * two use the same words in reverse order yet differ by 764, so they name different ids.
     */
    public static final int title = 2131432994;

    public static final int titleDivider = 2131432995;

    public static final int titleDividerNoCustom = 2131432996;

    public static final int titleDividerTop = 2131432997;
    public static final int title_bar_shadow = 2131433005;
    public static final int title_template = 2131433018;
    public static final int title_tv = 2131433020;
    public static final int title_view = 2131433023;
    public static final int toast_img = 2131433027;
    public static final int toast_text = 2131433028;
    public static final int toolbar_divider = 2131433040;
    public static final int toolbar_icon_root = 2131433041;
    public static final int top = 2131433044;

    public static final int topPanel = 2131433046;

    public static final int top_close = 2131433058;

    public static final int top_image = 2131433071;

    public static final int top_image_container = 2131433072;
    public static final int touch_outside = 2131433109;

    /**
     * The five transition_ fields run from 2131433110 to 2131433114 with no gap.
     */
    public static final int transition_current_scene = 2131433110;
    public static final int transition_layout_save = 2131433111;
    public static final int transition_position = 2131433112;
    public static final int transition_scene_layoutid_cache = 2131433113;
    public static final int transition_transform = 2131433114;
    /**
     * The garvinia_ fields start here, after transition_transform and before turn_table_image.
     * That breaks name order but keeps value order: 2131433114 < 2131433152, and 2131433306 <
     * 2131433312. The listing is sorted by value, not by name, so a new field placed by name alone
     * could break that ascending order.
     */
    public static final int garvinia_bottom_sheet_container = 2131433152;


    /**
     * The seven garvinia_broadcast_toolbar_ fields take consecutive values, 2131433153 to
     * 2131433159, starting one above garvinia_bottom_sheet_container.
     */
    public static final int garvinia_broadcast_toolbar_audio_interact = 2131433153;
    public static final int garvinia_broadcast_toolbar_close = 2131433154;
    public static final int garvinia_broadcast_toolbar_effect = 2131433155;
    public static final int garvinia_broadcast_toolbar_game = 2131433156;
    public static final int garvinia_broadcast_toolbar_more = 2131433157;
    public static final int garvinia_broadcast_toolbar_pk = 2131433158;
    public static final int garvinia_broadcast_toolbar_video_interact = 2131433159;
    /**
     * garvinia_coordinator (2131433166) and coordinator (2131428412) are separate ids, 4754 apart.
     * A lookup with one never returns the view set with the other.
     */
    public static final int garvinia_coordinator = 2131433166;

    public static final int garvinia_core_live_rank = 2131433167;
    public static final int garvinia_core_live_sub_tab = 2131433168;
    public static final int garvinia_core_single_fragment_container = 2131433169;
    public static final int garvinia_core_slide_finish_item = 2131433170;
    public static final int garvinia_design_bottom_sheet = 2131433174;
    public static final int garvinia_gift_ad_fragment_container = 2131433198;

    public static final int garvinia_ll_first_charge_container = 2131433235;


    public static final int garvinia_ll_level_container = 2131433236;
    public static final int garvinia_notification_bg_broadcast = 2131433244;
    public static final int garvinia_notify_app_notice = 2131433245;
    public static final int garvinia_notify_download_done = 2131433246;
    public static final int garvinia_notify_downloading = 2131433247;
    /**
     * The four garvinia_ssl_notify_ fields are consecutive, 2131433259 to 2131433262. They are
     * distinct from the garvinia_notify_ fields above, which run from 2131433245 to 2131433247.
     */
    public static final int garvinia_ssl_notify_download_fail = 2131433259;


    public static final int garvinia_ssl_notify_download_ok = 2131433260;

    public static final int garvinia_ssl_notify_downloading = 2131433261;

    public static final int garvinia_ssl_notify_update_avail = 2131433262;

    /**
     * The garvinia_tag entries from here down are ordinary ids like the rest. Used as
     * View.setTag(int, Object) keys, they meet the rule that the top byte be at least 2, since
     * every value here starts with 0x7F. Tags stored under distinct keys do not overwrite each
     * other, and the plain View.setTag(Object) slot stays separate from all of them.
     */
    public static final int garvinia_tag_abs_text_msg = 2131433267;

    public static final int garvinia_tag_clipboard_content_key = 2131433268;

    public static final int garvinia_tag_data_source = 2131433269;

    public static final int garvinia_tag_follow_user = 2131433270;

    public static final int garvinia_tag_game = 2131433271;

    public static final int garvinia_tag_gif_key = 2131433272;

    public static final int garvinia_tag_image_request = 2131433273;

    public static final int garvinia_tag_landscape = 2131433274;
    /**
     * Counting from garvinia_tag_abs_text_msg, the garvinia_tag_ keys run without a gap from
     * 2131433267 to 2131433278, twelve values for twelve fields.
     */
    public static final int garvinia_tag_quality = 2131433275;
    public static final int garvinia_tag_quality_name = 2131433276;
    public static final int garvinia_tag_sdk_params = 2131433277;
    public static final int garvinia_tag_url = 2131433278;
    /**
     * garvinia_touch_outside is 2131433280 while touch_outside is 2131433109, so they are 171
     * apart and never resolve to the same view.
     */
    public static final int garvinia_touch_outside = 2131433280;
    public static final int garvinia_tv_charge_diamond = 2131433281;
    public static final int garvinia_tv_charge_first_charge = 2131433282;
    public static final int garvinia_tv_charge_giving_diamond = 2131433283;

    public static final int garvinia_tv_left_level = 2131433285;
    public static final int garvinia_tv_pay_help = 2131433286;
    public static final int garvinia_tv_require_diamonds = 2131433287;
    public static final int garvinia_tv_right_level = 2131433288;

    public static final int garvinia_xg_exit_dialog_close_button = 2131433305;

    public static final int garvinia_xg_header = 2131433306;
    public static final int turn_table_image = 2131433312;
    /**
     * The tv_ fields span 2131433336 to 2131433851. tv_agree, tv_agree_one and tv_agree_plus are
     * consecutive, then the next tv_ field jumps 47 to 2131433385.
     */
    public static final int tv_agree = 2131433336;

    public static final int tv_agree_one = 2131433337;
    public static final int tv_agree_plus = 2131433338;

    public static final int tv_cancle = 2131433385;
    public static final int tv_content = 2131433420;

    public static final int tv_count = 2131433423;
    public static final int tv_desc = 2131433430;
    public static final int tv_desc_action = 2131433431;
    public static final int tv_description = 2131433433;

    public static final int tv_diamond_balance = 2131433446;

    public static final int tv_enter_official_channel = 2131433461;

    public static final int tv_flash_count = 2131433480;

    public static final int tv_interact_tip = 2131433530;
    public static final int tv_kick_out = 2131433543;

    public static final int tv_left_money = 2131433548;
    public static final int tv_left_money_hint = 2131433549;
    public static final int tv_link = 2131433556;
    public static final int tv_log = 2131433576;
    public static final int tv_nick_name = 2131433596;
    /**
     * tv_nick_name (2131433596) and tv_nickname (2131433599) differ by 3. They are two distinct
     * ids, so a layout must use the one its code looks up.
     */
    public static final int tv_nickname = 2131433599;
    public static final int tv_pay_method = 2131433629;
    public static final int tv_recharge = 2131433672;

    public static final int tv_recharge_privacy = 2131433673;
    public static final int tv_relation_label = 2131433685;
    public static final int tv_report = 2131433691;
    public static final int tv_reward_item_text = 2131433697;
    public static final int tv_reward_title = 2131433698;
    public static final int tv_switch_description = 2131433763;
    public static final int tv_switch_title = 2131433764;
    public static final int tv_text = 2131433775;
    public static final int tv_title = 2131433784;
    public static final int tv_today_balance = 2131433794;
    /**
     * tv_total_balance (2131433798) and tv_total_diamond (2131433799) are adjacent.
     * tv_today_balance is 2131433794, and tv_diamond_balance, much earlier, is 2131433446.
     */
    public static final int tv_total_balance = 2131433798;
    public static final int tv_total_diamond = 2131433799;

    public static final int tv_user_sub_title = 2131433816;
    public static final int tv_user_title = 2131433817;
    public static final int tv_wallet_more = 2131433848;
    public static final int tv_water_mark_id = 2131433850;
    public static final int tv_water_mark_label = 2131433851;
    public static final int uikit_dialog_option_divider = 2131433876;
    public static final int uniform = 2131433883;
    public static final int unlabeled = 2131433886;
    public static final int up = 2131433887;
    public static final int user_verify_tag = 2131433958;
    public static final int v_anim = 2131433965;
    public static final int vertical = 2131433980;

    public static final int video_info_container = 2131434010;
    public static final int videoshop_fullscreen_view = 2131434045;
    public static final int videoshop_helper_view = 2131434046;
    public static final int view_entrance_mark = 2131434059;
    public static final int view_offset_helper = 2131434073;
    public static final int view_rank_label = 2131434080;
    public static final int view_red_dot = 2131434081;
    public static final int view_shadow = 2131434082;
    public static final int visible = 2131434096;

    public static final int vs_onlyta_toolbar_avatar = 2131434215;
    public static final int vs_onlyta_toolbar_name = 2131434216;
    public static final int waiting = 2131434258;
    public static final int weak = 2131434281;
    public static final int web_retry = 2131434286;
    /**
     * The four webp_ fields are consecutive, 2131434291 to 2131434294, five above web_retry
     * (2131434286).
     */
    public static final int webp_bg_image = 2131434291;
    public static final int webp_bg_iv = 2131434292;
    public static final int webp_image = 2131434293;
    public static final int webp_iv = 2131434294;
    public static final int wrap = 2131434316;
    public static final int wrap_content = 2131434317;
    public static final int x86_support = 2131434318;
    /**
     * This is the last and largest value. 2147483647 − 2131434326 leaves 16049321 below
     * Integer.MAX_VALUE, so every value here is a positive int, and none equals View.NO_ID, which
     * is −1.
     */
    public static final int xs = 2131434326;

    /**
     * The class keeps no instance state, so an object built with this constructor carries nothing.
     * Every field is reached through the class name instead, as in R$id.title.
     */
    public R$id() {
    }
}
