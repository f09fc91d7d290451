package com.ss.android.ugc.aweme.live;

/**
 * Holds the integer IDs that views in this module's layouts are looked up by, for example with
 * findViewById. Each value must match the ID of the same name in the resource table packaged with
 * the app. If it doesn't, a lookup finds no view or the wrong one.
 */
public final class R$id {
    /**
     * Every field is a static final int set from a literal, so it is a compile-time constant. Java
     * copies such constants into the classes that read them. A changed value here does not reach
     * those classes until they are recompiled too.
     */
    public static final int iv_danmaku_setting = 2131429979;
    public static final int iv_danmaku_switch = 2131429980;
    /**
     * The values are not contiguous: iv_danmaku_switch is 2131429980 and iv_diamond is 2131429984,
     * a gap of 4. Code must never compute one ID from another by adding an offset or walking a
     * range.
     */
    public static final int iv_diamond = 2131429984;
    public static final int iv_dislike = 2131429986;
    public static final int iv_dot = 2131429987;
    public static final int iv_dou = 2131429988;
    public static final int iv_download_icon = 2131429989;
    public static final int iv_ecom_icon = 2131429991;
    public static final int iv_emoji = 2131429992;
    public static final int iv_emoji_section_cover = 2131429993;
    public static final int iv_empty = 2131429994;
    public static final int iv_enter_interact_permission_dialog = 2131429995;
    public static final int iv_entrance_icon = 2131429996;
    public static final int iv_equal_fennevan_layout = 2131429997;
    public static final int iv_expand = 2131429998;
    public static final int iv_fan_group_icon = 2131429999;
    /**
     * The numbers cross a decimal boundary here (2131429999 to 2131430000) with no break in the
     * sequence. They are only distinct ints, not ordered keys, and no digit pattern in them means
     * anything.
     */
    public static final int iv_fan_group_select = 2131430000;
    public static final int iv_fans = 2131430001;
    public static final int iv_filter_indicator = 2131430002;
    public static final int iv_fire_number = 2131430003;
    public static final int iv_fire_wave = 2131430004;
    public static final int iv_flash = 2131430005;
    public static final int iv_follow = 2131430006;
    public static final int iv_follow_guide = 2131430007;
    public static final int iv_fq = 2131430008;
    public static final int iv_gender = 2131430009;
    public static final int iv_gift_coin_mark = 2131430010;
    /**
     * The declarations are not in value order. The guard_ entries carry smaller values (2131429468
     * onward) than the iv_ entries above them. Nothing may assume that declaration order follows
     * numeric order.
     */
    public static final int guard_container = 2131429468;
    public static final int guard_dialog_cancel = 2131429469;
    public static final int guard_dialog_msg = 2131429470;
    public static final int guard_dialog_recharge = 2131429471;
    public static final int guard_view = 2131429472;
    public static final int guess_content = 2131429473;
    public static final int guess_draw_view_container = 2131429474;
    public static final int guess_start_lottie = 2131429475;
    public static final int guess_start_webp = 2131429476;
    /**
     * guestAvatar and guest_avatar are two separate IDs (2131429477 and 2131429479). Layouts and
     * code must use the exact name. Normalising case or underscores would switch to a different
     * view.
     */
    public static final int guestAvatar = 2131429477;
    public static final int guest_apply_container = 2131429478;
    public static final int guest_avatar = 2131429479;
    public static final int guest_avatar_empty = 2131429480;
    public static final int guest_battle_confirm_time_btn = 2131429481;
    public static final int guest_battle_manage_dialog_view = 2131429482;
    public static final int guest_battle_operation_btn = 2131429483;
    public static final int guest_battle_rank_first_transition_icon = 2131429484;
    public static final int guest_battle_rank_transition_container = 2131429485;
    public static final int guest_battle_score_bg = 2131429486;
    public static final int guest_battle_score_container = 2131429487;
    public static final int guest_battle_score_red_bg = 2131429488;
    public static final int guest_battle_score_view = 2131429489;
    public static final int guest_battle_seat_big_effect = 2131429490;
    public static final int guest_battle_seat_effect = 2131429491;
    public static final int guest_battle_seat_effect_container = 2131429492;
    public static final int guest_battle_seat_quick_interact = 2131429493;
    public static final int guest_battle_select_time = 2131429494;
    public static final int guest_battle_select_time_right_arrow = 2131429495;
    public static final int guest_battle_status_effect = 2131429496;
    public static final int guest_battle_time_select_text = 2131429497;
    public static final int guest_bg = 2131429498;
    public static final int guest_bg_mask_layer = 2131429499;
    public static final int guest_container = 2131429500;
    public static final int guest_head_view = 2131429501;
    public static final int guest_identification = 2131429502;
    public static final int guest_info = 2131429503;
    public static final int guest_info_clear_screen = 2131429504;
    public static final int guest_info_container = 2131429505;
    public static final int guest_name = 2131429506;
    public static final int guest_name_container = 2131429507;
    public static final int guest_pos_empty = 2131429508;
    public static final int guest_seat_gift_score_container = 2131429509;
    public static final int guest_seat_sytato_quick_interact = 2131429510;
    public static final int guest_send_gift_container = 2131429511;
    public static final int guest_send_gift_container_bg = 2131429512;
    public static final int guest_silence_bg = 2131429513;
    public static final int guest_silence_icon = 2131429514;
    public static final int guest_surface_container = 2131429515;
    public static final int guide_anchor_description_tv = 2131429516;
    public static final int guide_anchor_info_left_icon = 2131429517;
    public static final int guide_anchor_info_left_layout = 2131429518;
    public static final int guide_anchor_info_left_tv = 2131429519;
    public static final int guide_anchor_info_right_icon = 2131429520;
    public static final int guide_anchor_info_right_layout = 2131429521;
    public static final int guide_anchor_info_right_tv = 2131429522;
    public static final int guide_avatar_effect = 2131429523;
    public static final int guide_button_bg = 2131429524;
    public static final int guide_button_iv = 2131429525;
    public static final int guide_button_tv = 2131429526;
    /**
     * guide_button_tv is 2131429526 and guide_dialog_blank is 2131429528, so 2131429527 is not
     * declared in this class. A lookup with that number does not resolve to any name here.
     */
    public static final int guide_dialog_blank = 2131429528;
    public static final int guide_dialog_layout = 2131429529;
    public static final int guide_icon = 2131429530;
    public static final int guide_image = 2131429531;
    public static final int guide_layout = 2131429532;
    public static final int guide_line = 2131429533;
    public static final int guide_line_animation = 2131429534;
    public static final int guide_line_vertical_60 = 2131429536;
    public static final int guide_subtitle_container = 2131429538;
    public static final int guide_title = 2131429539;
    public static final int guide_view = 2131429540;
    public static final int guideline = 2131429541;
    public static final int half_divider = 2131429543;
    public static final int handle_bar_layout = 2131429544;
    public static final int happy_lottie = 2131429545;
    public static final int hardware = 2131429546;
    public static final int has_apply_link = 2131429547;
    public static final int has_invited_text = 2131429548;
    public static final int hashtag_container = 2131429549;
    public static final int hashtag_desc_tv = 2131429550;
    public static final int head = 2131429551;
    public static final int head_back = 2131429552;
    public static final int head_clear_screen = 2131429553;
    public static final int head_iv = 2131429555;
    public static final int head_left = 2131429556;
    public static final int head_living_status_view = 2131429557;
    public static final int head_preview_container = 2131429558;
    public static final int head_right = 2131429559;
    /**
     * head_top1 to head_top3 take consecutive values only as declared. Refer to each by name
     * rather than as head_top1 plus an index.
     */
    public static final int head_top1 = 2131429560;
    public static final int head_top2 = 2131429561;
    public static final int head_top3 = 2131429562;
    public static final int head_verify_status_view = 2131429563;
    public static final int head_view = 2131429564;
    public static final int head_view_anim = 2131429565;
    public static final int head_view_be_invited = 2131429566;
    public static final int head_view_container = 2131429567;
    public static final int head_view_invite = 2131429568;
    public static final int header_image = 2131429569;
    public static final int headlines_flipper = 2131429570;
    /**
     * helpView and help_icon use different naming styles but are plain ID constants like the rest.
     * Their naming says nothing about the kind of view they identify.
     */
    public static final int helpView = 2131429571;
    public static final int help_icon = 2131429572;
    public static final int hiboard_slide_bar = 2131429573;
    public static final int highlight_header = 2131429576;
    public static final int highlight_list = 2131429577;
    public static final int hint = 2131429578;
    public static final int hintClose = 2131429579;
    public static final int hintContent = 2131429580;
    public static final int hintIcon = 2131429581;
    public static final int hintOk = 2131429582;
    public static final int hintText1 = 2131429583;
    public static final int hintText2 = 2131429584;
    public static final int hintText3 = 2131429585;
    public static final int hintTitle = 2131429586;
    public static final int hint_prefix = 2131429587;
    public static final int hint_tv = 2131429589;
    public static final int hint_view = 2131429590;
    public static final int hint_widget = 2131429591;
    public static final int history_and_hot_word_layout = 2131429593;
    public static final int history_bill_container = 2131429594;
    public static final int history_bill_text = 2131429595;
    public static final int history_content = 2131429596;
    public static final int history_hot_word = 2131429597;
    public static final int history_hot_word_container = 2131429598;
    public static final int history_icon = 2131429599;
    public static final int history_video_container = 2131429601;
    public static final int hit_animation = 2131429602;
    public static final int home = 2131429603;
    public static final int homeAsUp = 2131429604;
    public static final int home_page = 2131429605;
    public static final int honer_icon = 2131429606;
    public static final int honor = 2131429607;
    public static final int honor_icon = 2131429608;
    public static final int honor_iv = 2131429609;
    public static final int honor_progress = 2131429610;
    public static final int honor_progress_anim = 2131429611;
    public static final int honor_tag_view = 2131429612;
    public static final int horizontal = 2131429613;
    public static final int host_fragment_container = 2131429615;
    public static final int host_icon = 2131429616;
    public static final int hot_label = 2131429618;
    public static final int hot_msg_combo_body = 2131429620;
    public static final int hot_msg_combo_count = 2131429621;
    public static final int hot_msg_combo_count_x = 2131429622;
    public static final int hot_msg_container = 2131429623;
    public static final int hot_msg_content = 2131429624;
    public static final int hot_msg_layout = 2131429625;
    public static final int hot_msg_quick_send_layout = 2131429626;
    public static final int hot_msg_text_layout = 2131429627;
    public static final int hot_msg_title = 2131429628;
    public static final int hot_word = 2131429643;
    /**
     * hotsoonLoadingView and hotsoon_loading_view are two distinct IDs (2131429644 and
     * 2131429648). Swapping one for the other targets a different view, or nothing if that ID is
     * absent from the inflated layout.
     */
    public static final int hotsoonLoadingView = 2131429644;
    public static final int hotsoon_description = 2131429645;
    public static final int hotsoon_follow = 2131429646;
    public static final int hotsoon_id = 2131429647;
    public static final int hotsoon_loading_view = 2131429648;
    public static final int hotsoon_location = 2131429649;
    public static final int hotsoon_location_container = 2131429650;
    public static final int hotsoon_location_icon = 2131429651;
    public static final int hotspot_container = 2131429652;
    public static final int hotspot_desc_tv = 2131429653;
    public static final int hour = 2131429655;
    public static final int hour_num_picker = 2131429656;
    public static final int hour_tv = 2131429657;
    public static final int hundreds = 2131429658;
    /**
     * hybridContainer and hybrid_container differ only in spelling style, yet they hold different
     * values (2131429659 and 2131429660).
     */
    public static final int hybridContainer = 2131429659;
    public static final int hybrid_container = 2131429660;
    public static final int hybrid_debug_console_info_rv = 2131429661;
    public static final int hybrid_view_container = 2131429662;
    public static final int hybrid_view_fail = 2131429663;
    public static final int hybrid_view_fail_douyin = 2131429664;
    /**
     * ic is a one-letter-style name kept as it stands. Its value 2131429665 is distinct from icon
     * (2131429682).
     */
    public static final int ic = 2131429665;
    public static final int ic_click_guide = 2131429666;
    public static final int ic_decrease = 2131429667;
    public static final int ic_fire_number = 2131429670;
    public static final int ic_img = 2131429673;
    public static final int ic_increase = 2131429674;
    public static final int ic_more = 2131429675;
    public static final int ic_notify_star = 2131429676;
    public static final int ic_select = 2131429679;
    public static final int ic_tag = 2131429680;
    public static final int ic_title = 2131429681;
    public static final int icon = 2131429682;
    public static final int icon_area = 2131429689;
    public static final int icon_bg_view = 2131429690;
    public static final int icon_circle_detail_open = 2131429691;
    public static final int icon_container = 2131429692;
    public static final int icon_container_in_clear = 2131429693;
    public static final int icon_description = 2131429694;
    public static final int icon_device_no_found = 2131429695;
    public static final int icon_group = 2131429696;
    public static final int icon_hashtag_desc = 2131429697;
    public static final int icon_hashtag_iv = 2131429698;
    public static final int icon_hashtag_new = 2131429699;
    public static final int icon_hotspot_desc = 2131429700;
    public static final int icon_hotspot_iv = 2131429701;
    public static final int icon_hotspot_new = 2131429702;
    public static final int icon_land_navi = 2131429703;
    public static final int icon_permission_faq = 2131429706;
    public static final int icon_primary_button = 2131429707;
    public static final int icon_rule = 2131429710;
    public static final int icon_secondary_button = 2131429711;
    public static final int icon_status_iv = 2131429712;
    public static final int icon_switch = 2131429713;
    public static final int icon_tab = 2131429714;
    public static final int icon_tag = 2131429715;
    public static final int id_tv = 2131429717;
    public static final int idl = 2131429718;
    /**
     * ifRoom, horizontal, italic, invisible and homeAsUp sit alongside view IDs in this class. Any
     * of them may be passed wherever an ID int is expected, so pick by the exact name.
     */
    public static final int ifRoom = 2131429719;
    public static final int illegal_shadow_animation = 2131429720;
    public static final int im_button_area = 2131429721;
    public static final int im_button_text = 2131429722;
    public static final int image = 2131429723;
    public static final int imageView = 2131429724;
    public static final int image_avatar = 2131429725;
    public static final int image_close = 2131429726;
    public static final int image_container_when_selected = 2131429727;
    public static final int image_gift = 2131429728;
    public static final int image_left = 2131429730;
    public static final int image_middle = 2131429733;
    public static final int image_right = 2131429734;
    public static final int image_view = 2131429736;
    public static final int image_when_selected = 2131429737;
    public static final int img_ad = 2131429739;
    public static final int img_avatar = 2131429740;
    public static final int img_avatar_panel = 2131429741;
    public static final int img_fans = 2131429743;
    public static final int img_fans_content = 2131429744;
    public static final int img_fans_panel = 2131429745;
    public static final int img_holder1 = 2131429746;
    public static final int img_holder2 = 2131429747;
    public static final int img_honor_badge = 2131429748;
    public static final int img_icon = 2131429749;
    public static final int img_name_bg = 2131429750;
    public static final int img_rank_top = 2131429751;
    public static final int img_red = 2131429752;
    public static final int img_red_dot_icon = 2131429753;
    public static final int in_random_songs_label_name = 2131429759;
    public static final int income_title = 2131429760;
    public static final int income_to_coins_action_label = 2131429761;
    public static final int income_to_coins_label = 2131429762;
    public static final int income_to_coins_num_left_tv = 2131429763;
    public static final int income_to_coins_num_tv = 2131429764;
    public static final int indicator = 2131429765;
    public static final int indicator_boundary = 2131429766;
    public static final int indicator_dou = 2131429767;
    public static final int indicator_icon = 2131429768;
    public static final int indicator_image = 2131429769;
    public static final int indicator_new = 2131429770;
    public static final int indicator_new_order_copy_writer = 2131429771;
    public static final int indicator_new_order_user_name = 2131429772;
    public static final int indicator_number = 2131429773;
    public static final int indicator_title = 2131429774;
    public static final int individual_task_container = 2131429775;
    public static final int individual_task_container_blank = 2131429776;
    public static final int individual_task_group = 2131429777;
    public static final int info = 2131429778;
    public static final int info_content = 2131429779;
    public static final int info_label = 2131429780;
    public static final int info_layout = 2131429781;
    public static final int initial_view = 2131429782;
    public static final int inner_container = 2131429783;
    public static final int inner_user_avatar_1 = 2131429784;
    public static final int inner_user_avatar_2 = 2131429785;
    public static final int inner_user_avatar_3 = 2131429786;
    public static final int input_container = 2131429789;
    public static final int input_container_background = 2131429790;
    public static final int input_total = 2131429791;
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
    public static final int inroom_pk_container = 2131429804;
    public static final int inspector_anim_tv = 2131429805;
    public static final int inspector_container = 2131429806;
    public static final int inspector_icon_hsiv = 2131429807;
    public static final int inspector_suffix_tv = 2131429808;
    public static final int interact_animation_bg = 2131429809;
    public static final int interact_animation_icon = 2131429810;
    public static final int interact_apply_container = 2131429811;
    public static final int interact_avatar = 2131429812;
    public static final int interact_content = 2131429813;
    public static final int interact_debug_info_container = 2131429814;
    public static final int interact_ec_directed_splash = 2131429815;
    public static final int interact_ec_directed_splash_red_dot = 2131429816;
    public static final int interact_grid_layout = 2131429817;
    public static final int interact_icon = 2131429818;
    public static final int interact_icon_container = 2131429819;
    public static final int interact_info = 2131429820;
    public static final int interact_invite_container = 2131429821;
    /**
     * interact_invte is spelled as shown. Code and layouts must use this exact spelling to reach
     * value 2131429822.
     */
    public static final int interact_invte = 2131429822;
    public static final int interact_setting_icon = 2131429823;
    public static final int interact_static_bg = 2131429824;
    public static final int interact_switcher = 2131429825;
    public static final int interact_switcher_container = 2131429826;
    public static final int interact_view = 2131429827;
    public static final int interact_wait_count = 2131429828;
    public static final int interaction_layer_top_margin_bg = 2131429829;
    public static final int interaction_layout = 2131429830;
    public static final int interaction_platform_id = 2131429831;
    public static final int interactive_container = 2131429833;
    public static final int intercept_info_rv = 2131429836;
    public static final int interrupt_container = 2131429837;
    public static final int invalid_param_ll = 2131429838;
    public static final int investor_head_view = 2131429839;
    public static final int invisible = 2131429840;
    public static final int invite_animator = 2131429841;
    public static final int invite_container = 2131429842;
    public static final int invite_description_tv = 2131429843;
    public static final int invite_empty = 2131429844;
    public static final int invite_empty_hint = 2131429845;
    public static final int invite_hint = 2131429846;
    public static final int invite_icon_img = 2131429847;
    public static final int invite_list_title = 2131429848;
    public static final int invite_rlv = 2131429849;
    public static final int invite_search_edt = 2131429850;
    public static final int invite_text = 2131429851;
    public static final int invite_tv = 2131429852;
    public static final int inviter_avatar = 2131429853;
    public static final int inviter_gender_view = 2131429854;
    public static final int inviter_info_container = 2131429855;
    public static final int iot_drawer_container = 2131429856;
    public static final int issue_detail = 2131429857;
    public static final int issue_detail_container = 2131429858;
    public static final int italic = 2131429859;
    /**
     * item_1 to item_5 are consecutive (2131429860 to 2131429864), but the next item_ entry jumps
     * to 2131429874. A loop that adds an index to item_1 past item_5 reaches IDs that are not
     * declared here.
     */
    public static final int item_1 = 2131429860;
    public static final int item_2 = 2131429861;
    public static final int item_3 = 2131429862;
    public static final int item_4 = 2131429863;
    public static final int item_5 = 2131429864;
    public static final int item_bottom_dot = 2131429874;
    public static final int item_container = 2131429881;
    public static final int item_filter_dot = 2131429886;
    public static final int item_info_view = 2131429889;
    public static final int item_makeups_dot = 2131429891;
    public static final int item_right_icon = 2131429895;
    public static final int item_root = 2131429896;
    public static final int item_touch_helper_previous_elevation = 2131429898;
    /**
     * iv and the iv-prefixed camel-case names (ivBg, ivClose and the rest) are separate from the
     * snake-case iv_ names. For example, ivClose is 2131429904 and iv_close is 2131429967.
     */
    public static final int iv = 2131429901;
    public static final int ivBg = 2131429902;
    public static final int ivBottomClose = 2131429903;
    public static final int ivClose = 2131429904;
    public static final int ivGender = 2131429905;
    public static final int ivHead = 2131429906;
    public static final int ivLeftArrow = 2131429907;
    public static final int ivSuccess = 2131429908;
    public static final int ivTips = 2131429909;
    public static final int iv_ac_background = 2131429910;
    public static final int iv_ac_random = 2131429911;
    public static final int iv_ac_top_background = 2131429912;
    public static final int iv_ac_top_right = 2131429913;
    public static final int iv_ac_url = 2131429914;
    public static final int iv_action = 2131429915;
    public static final int iv_activity_icon = 2131429916;
    public static final int iv_ad_cover = 2131429917;
    public static final int iv_anchor = 2131429919;
    public static final int iv_anchor_link_info_1 = 2131429920;
    public static final int iv_anchor_link_info_2 = 2131429921;
    public static final int iv_anchor_link_info_3 = 2131429922;
    public static final int iv_anim_bg = 2131429923;
    public static final int iv_anim_bg_bo3 = 2131429924;
    public static final int iv_anim_left_score = 2131429925;
    public static final int iv_anim_mist_card = 2131429926;
    public static final int iv_anim_right_score = 2131429927;
    public static final int iv_animation = 2131429928;
    public static final int iv_arrow = 2131429930;
    public static final int iv_audience = 2131429931;
    public static final int iv_audience_icon = 2131429932;
    public static final int iv_avatar = 2131429933;
    public static final int iv_avatar_border = 2131429934;
    public static final int iv_avatar_gender = 2131429935;
    public static final int iv_avatar_white_border = 2131429936;
    /**
     * iv_awrad_symbol is spelled as shown and must be referenced by that exact name.
     */
    public static final int iv_awrad_symbol = 2131429937;
    public static final int iv_back = 2131429938;
    public static final int iv_back_icon = 2131429939;
    public static final int iv_background = 2131429940;
    public static final int iv_balance_tip = 2131429941;
    public static final int iv_balance_tip_container = 2131429942;
    public static final int iv_balance_tip_container_new = 2131429943;
    public static final int iv_balance_tip_new = 2131429944;
    public static final int iv_banner = 2131429945;
    public static final int iv_barrage_all = 2131429946;
    public static final int iv_barrage_bottom = 2131429947;
    public static final int iv_barrage_top = 2131429948;
    public static final int iv_beauty_indicator = 2131429949;
    public static final int iv_bells = 2131429950;
    public static final int iv_bg = 2131429951;
    public static final int iv_block_feedback = 2131429952;
    public static final int iv_bottom_bg = 2131429953;
    public static final int iv_bottom_close = 2131429954;
    public static final int iv_box_image = 2131429955;
    public static final int iv_center_avatar = 2131429956;
    public static final int iv_center_img = 2131429957;
    public static final int iv_ceremony_border = 2131429958;
    public static final int iv_change = 2131429960;
    public static final int iv_chosen = 2131429961;
    public static final int iv_circle = 2131429962;
    public static final int iv_citymatch_empty = 2131429963;
    public static final int iv_clear = 2131429964;
    public static final int iv_clear_screen = 2131429965;
    public static final int iv_click_unfold = 2131429966;
    public static final int iv_close = 2131429967;
    public static final int iv_close_card = 2131429969;
    public static final int iv_coin = 2131429970;
    public static final int iv_coin_mark = 2131429971;
    public static final int iv_color_lock = 2131429972;
    public static final int iv_consecutive_victory = 2131429973;
    public static final int iv_consecutive_win_goon_info = 2131429974;
    public static final int iv_consecutive_win_interrupt_info = 2131429975;
    public static final int iv_count_down = 2131429976;
    public static final int iv_cover = 2131429977;
    /**
     * This is the highest-valued iv_ entry in this class before iv_danmaku_setting (2131429979),
     * which is declared at the top.
     */
    public static final int iv_custom_background = 2131429978;
}
