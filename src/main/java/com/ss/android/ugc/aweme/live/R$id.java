/*
 * Gives fixed integer identifiers to named interface elements, as public static final int fields
 * of one final class with no methods. Callers read a value by field name; because every
 * initializer is a constant expression, javac copies the number into each class that uses it, so a
 * changed value reaches a caller only after that caller is recompiled. The fields come in three
 * runs, each in ascending order by both name and value, and no two fields share a value. The first
 * run starts one above where the second run's iv_ entries end, so declaration order differs from
 * numeric order.
 */
package com.ss.android.ugc.aweme.live;

/**
 * No constructor is declared, so javac supplies a public no-argument one, but an instance adds
 * nothing because every member is static. Being final, the class cannot be subclassed, so no
 * subclass can declare same-named fields that code might mistake for these.
 */
public final class R$id {
    /**
     * iv_danmaku_setting is 2131429979, exactly one above iv_custom_background (2131429978) at the
     * end of the later iv_ run. The two runs therefore meet without overlapping, and each field
     * keeps its own literal wherever it is declared.
     */
    public static final int iv_danmaku_setting = 2131429979;
    public static final int iv_danmaku_switch = 2131429980;
    /**
     * iv_diamond is 2131429984, four above iv_danmaku_switch, and iv_dislike is two above that.
     * Because the steps between neighbours vary like this, each ID has to be looked up by its
     * field name and never derived by adding an offset to another one.
     */
    public static final int iv_diamond = 2131429984;
    public static final int iv_dislike = 2131429986;
    public static final int iv_dot = 2131429987;
    /**
     * iv_dou (2131429988) and iv_download_icon (2131429989) are adjacent values with unrelated
     * names; closeness in value implies nothing about what the two elements have in common.
     */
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
    /**
     * iv_fan_group_icon (2131429999) and iv_fan_group_select (2131430000) differ by one even
     * though the decimal digits roll over. They are plain ints, so comparisons and switch labels
     * treat them like any other pair.
     */
    public static final int iv_fan_group_icon = 2131429999;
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
    /**
     * iv_gift_coin_mark ends this run at 2131430010, and the next field drops back to 2131429468.
     * Anything that sorts or searches these values must order them by value, not by where they are
     * written.
     */
    public static final int iv_gift_coin_mark = 2131430010;
    /**
     * guard_container holds the smallest value in the class, 2131429468, and
     * official_quality_container at the end holds the largest, 2131431380. Every other field falls
     * between them, a span of 1912.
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
     * guestAvatar (2131429477) and guest_avatar (2131429479) are separate constants two apart.
     * Both are int, so using one where the other is meant compiles without complaint; only the
     * value reveals the mix-up.
     */
    public static final int guestAvatar = 2131429477;
    public static final int guest_apply_container = 2131429478;
    public static final int guest_avatar = 2131429479;
    public static final int guest_avatar_empty = 2131429480;
    /**
     * From guest_battle_confirm_time_btn (2131429481) to guest_battle_time_select_text
     * (2131429497) the values rise by exactly one per field. Nothing in the class enforces that
     * pattern, so it must not be relied on.
     */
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
    /**
     * guest_seat_sytato_quick_interact (2131429510) and guest_battle_seat_quick_interact
     * (2131429493) share a suffix but hold different values. A comparison against one never
     * matches the other.
     */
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
     * guide_dialog_blank is 2131429528, two above guide_button_tv (2131429526), while the fields
     * before it in the guide_ group rise by one. A loop that steps by one across this group would
     * hit a value that belongs to none of these fields.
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
    /**
     * guideline (2131429541) and guide_line (2131429533) differ only by an underscore but are
     * distinct constants eight apart. Changing one leaves the other untouched.
     */
    public static final int guideline = 2131429541;
    public static final int half_divider = 2131429543;
    public static final int handle_bar_layout = 2131429544;
    public static final int happy_lottie = 2131429545;
    public static final int hardware = 2131429546;
    public static final int has_apply_link = 2131429547;
    public static final int has_invited_text = 2131429548;
    public static final int hashtag_container = 2131429549;
    public static final int hashtag_desc_tv = 2131429550;
    /**
     * head_top1, head_top2 and head_top3 hold 2131429560, 2131429561 and 2131429562. The trailing
     * digit is part of the name only; the digits of the values do not follow it.
     */
    public static final int head = 2131429551;
    public static final int head_back = 2131429552;
    public static final int head_clear_screen = 2131429553;
    /**
     * head_iv is 2131429555, two above head_clear_screen (2131429553). This is another place where
     * alphabetical neighbours are not numeric neighbours.
     */
    public static final int head_iv = 2131429555;
    public static final int head_left = 2131429556;
    public static final int head_living_status_view = 2131429557;
    public static final int head_preview_container = 2131429558;
    public static final int head_right = 2131429559;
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
     * helpView and help_icon sit next to each other in camel case and snake case. The naming style
     * has no effect on the value; each is an ordinary int constant.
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
    /**
     * hintText1, hintText2 and hintText3 take consecutive values 2131429583 to 2131429585. Code
     * that needs all three should list the three fields by name rather than add 1 and 2 to
     * hintText1.
     */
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
    /**
     * home (2131429603), homeAsUp (2131429604) and home_page (2131429605) are three separate
     * constants whose names overlap. Each one matches only its own value.
     */
    public static final int home = 2131429603;
    public static final int homeAsUp = 2131429604;
    public static final int home_page = 2131429605;
    /**
     * honer_icon (2131429606) and honor_icon (2131429608) differ by one letter in the name and by
     * two in value. They are independent fields, and either name may be in use.
     */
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
    /**
     * hot_word is 2131429643, fifteen above hot_msg_title (2131429628). It is one of the larger
     * steps between neighbours in this run.
     */
    public static final int hot_word = 2131429643;
    /**
     * hotsoonLoadingView (2131429644) and hotsoon_loading_view (2131429648) are distinct values
     * four apart despite naming the same words. m_loading_view further down (2131430995) is a
     * third, unrelated value.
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
     * hybridContainer (2131429659) and hybrid_container (2131429660) are adjacent but distinct.
     * Swapping them compiles and silently refers to the neighbouring element.
     */
    public static final int hybridContainer = 2131429659;
    public static final int hybrid_container = 2131429660;
    public static final int hybrid_debug_console_info_rv = 2131429661;
    public static final int hybrid_view_container = 2131429662;
    public static final int hybrid_view_fail = 2131429663;
    public static final int hybrid_view_fail_douyin = 2131429664;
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
    /**
     * icon is 2131429682, and icon_area jumps to 2131429689, seven higher. The icon_ fields after
     * it mostly rise by one, but the step is not constant.
     */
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
    public static final int ifRoom = 2131429719;
    public static final int illegal_shadow_animation = 2131429720;
    public static final int im_button_area = 2131429721;
    public static final int im_button_text = 2131429722;
    public static final int image = 2131429723;
    /**
     * imageView (2131429724) and image_view (2131429736) are twelve apart. The camel-case and
     * snake-case forms are separate fields, not aliases.
     */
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
    /**
     * img_holder1 and img_holder2 are consecutive (2131429746, 2131429747). As with the other
     * numbered series here, the suffix is part of the name and not an index into any array.
     */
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
    /**
     * inner_user_avatar_1 through inner_user_avatar_3 run from 2131429784 to 2131429786. Because
     * they are compile-time constants they can be used together as case labels in one switch, and
     * any repeated value there would be a compile error.
     */
    public static final int inner_user_avatar_1 = 2131429784;
    public static final int inner_user_avatar_2 = 2131429785;
    public static final int inner_user_avatar_3 = 2131429786;
    public static final int input_container = 2131429789;
    public static final int input_container_background = 2131429790;
    public static final int input_total = 2131429791;
    public static final int input_view_clear_iv = 2131429792;
    public static final int input_view_container = 2131429793;
    /**
     * The input_view_ fields from input_view_clear_iv (2131429792) to input_view_vertical_title_ic
     * (2131429803) step by one. The field just before them, input_total, is 2131429791, so the
     * step also holds across the group boundary here.
     */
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
     * interact_invte (2131429822) directly follows interact_invite_container (2131429821). The
     * names are spelled differently and hold different values.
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
     * item_1 to item_5 are 2131429860 to 2131429864, so here item_n happens to equal item_1 + n −
     * 1. item_bottom_dot then jumps ten, to 2131429874, which shows why that formula cannot be
     * extended past the series.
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
    public static final int iv = 2131429901;
    /**
     * ivBg (2131429902) and iv_bg (2131429951) are 49 apart, far enough that nothing about their
     * values links them.
     */
    public static final int ivBg = 2131429902;
    public static final int ivBottomClose = 2131429903;
    /**
     * ivClose (2131429904), iv_close (2131429967), iv_close_card (2131429969) and image_close
     * (2131429726) are four distinct close-related constants. Code that matches a close action
     * must check the specific one it means.
     */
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
    /**
     * iv_anchor_link_info_1 to iv_anchor_link_info_3 take 2131429920 to 2131429922. Reordering
     * these declarations would not change any value, because each value is written out literally.
     */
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
    /**
     * iv_bottom_close (2131429954) and ivBottomClose (2131429903) name the same words in two
     * styles and are separate values 51 apart.
     */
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
     * iv_custom_background closes this run at 2131429978, one below iv_danmaku_setting, which is
     * declared at the top of the class.
     */
    public static final int iv_custom_background = 2131429978;

    /**
     * From here on the fields are declared public final static rather than public static final.
     * Java accepts modifiers in any order, so these are the same kind of constant and are inlined
     * the same way. The run starts at 2131430922, 912 above iv_gift_coin_mark.
     */
    public final static int mIvAnnouncementInstructionDialogClose = 2131430922;

    /**
     * mIvBack (2131430923) is distinct from iv_back (2131429938) and iv_back_icon (2131429939);
     * mIvBack is 985 above iv_back.
     */
    public final static int mIvBack = 2131430923;

    public final static int mIvLiveEndActivityBg = 2131430924;

    /**
     * mIvLiveEndAvatar (2131430925) and mLiveEndAvatar (2131430938) differ only by the Iv in their
     * names and are thirteen apart in value.
     */
    public final static int mIvLiveEndAvatar = 2131430925;

    public final static int mIvLiveEndBg = 2131430926;

    public final static int mIvLiveEndFollowIcon = 2131430927;

    public final static int mIvLiveEndIntroduceActivityBtn = 2131430928;

    public final static int mIvLiveEndIntroduceActivityImg = 2131430929;

    public final static int mIvLiveEndIntroduceBtnImg = 2131430930;

    public final static int mIvLiveEndIntroduceReplayGenerating = 2131430931;

    public final static int mIvLiveEndIntroduceTimeIcon = 2131430932;

    public final static int mIvPayPerformWatchEndBlurStream = 2131430933;

    /**
     * mLLAnnouncementCardAnchorSubscribe (2131430934) uses an upper-case LL while
     * mLlAnnouncementCardSubscribe (2131430944) uses Ll. Java identifiers are case-sensitive, so
     * the two prefixes name separate fields, and the case must be copied exactly.
     */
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

    /**
     * mTvAnnouncementDialogDividerLine1 and mTvAnnouncementDialogDividerLine2 hold 2131430965 and
     * 2131430966. The trailing digits are part of the names only.
     */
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
     * m_loading_view is 2131430995. It is unrelated to hotsoonLoadingView and hotsoon_loading_view
     * above, even though all three names mention loading.
     */
    public final static int m_loading_view = 2131430995;

    public final static int main_area = 2131430996;

    public final static int main_content = 2131430997;

    public final static int main_text = 2131430998;

    public final static int makeups_beauty_loading_view = 2131430999;

    public final static int makeups_beauty_recycle_view = 2131431000;

    public final static int makeups_beauty_seek_bar = 2131431001;

    /**
     * makeups_dot (2131431002) and item_makeups_dot (2131429891) are separate fields 1111 apart. A
     * check against one does not cover the other.
     */
    public final static int makeups_dot = 2131431002;

    public final static int makeups_title = 2131431003;

    public final static int manage = 2131431004;

    public final static int manage_list = 2131431005;

    public final static int manager = 2131431006;

    public final static int manager_divider = 2131431007;

    public final static int margin = 2131431008;

    public final static int mark = 2131431009;

    public final static int mask_layout = 2131431010;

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

    /**
     * media_follow_success (2131431040), media_follow_success_bg (2131431041) and media_success_bg
     * (2131431052) overlap in name but not in value.
     */
    public final static int media_follow_animator = 2131431038;

    public final static int media_follow_single_plus = 2131431039;

    public final static int media_follow_success = 2131431040;

    public final static int media_follow_success_bg = 2131431041;

    public final static int media_hotspot_container = 2131431042;

    public final static int media_hourrank_container = 2131431043;

    public final static int media_introduction_container = 2131431044;

    public final static int media_landscape_title = 2131431045;

    public final static int media_more_live_container = 2131431046;

    /**
     * media_normal_background (2131431047) and media_normal_bg (2131431048) are adjacent values
     * with near-identical names. Picking the wrong one compiles and points one step off.
     */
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

    /**
     * member_msg_number is 2131431059, three above media_verify (2131431056), and menu_list steps
     * another three to 2131431062.
     */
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

    /**
     * message_view_container is 2131431072, two above message_region_v (2131431070).
     */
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

    /**
     * money_icon is 2131431117, twenty-three above mirror (2131431094). It is the widest step
     * between neighbours in this part of the run.
     */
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
     * The mtrl_calendar_ fields run from 2131431148 to 2131431155 in steps of one, followed
     * directly by the mtrl_card_ and mtrl_picker_ fields up to 2131431168.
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
     * multi_anchor_1 to multi_anchor_4 take 2131431169 to 2131431172, and multi_anchor_container
     * follows at 2131431173.
     */
    public final static int multi_anchor_1 = 2131431169;

    public final static int multi_anchor_2 = 2131431170;

    public final static int multi_anchor_3 = 2131431171;

    public final static int multi_anchor_4 = 2131431172;

    public final static int multi_anchor_container = 2131431173;

    /**
     * multi_pk_container (2131431174) is separate from inroom_pk_container (2131429804); the two
     * values are 1370 apart.
     */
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

    /**
     * music_list_recycler_view is 2131431193, five above music_cover (2131431188). The music_
     * group does not step evenly.
     */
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

    /**
     * music_volume_title (2131431207) directly follows music_volume_seek_bar (2131431206).
     */
    public final static int music_volume_title = 2131431207;

    public final static int music_wave = 2131431208;

    public final static int mute = 2131431209;

    public final static int mute_icon = 2131431210;

    public final static int mute_view = 2131431211;

    public final static int mvp_bg = 2131431212;

    public final static int mvp_punish_notification = 2131431213;

    public final static int mvp_space = 2131431214;

    /**
     * The my_setting_dialog_ fields take six consecutive values, 2131431216 to 2131431221, from
     * content through tx_positive.
     */
    public final static int my_setting_dialog_content = 2131431216;

    public final static int my_setting_dialog_message = 2131431217;

    public final static int my_setting_dialog_title = 2131431218;

    public final static int my_setting_dialog_titlebar = 2131431219;

    public final static int my_setting_dialog_tx_negative = 2131431220;

    public final static int my_setting_dialog_tx_positive = 2131431221;

    /* mysterious */
    public final static int mysterious_man_avatar = 2131431222;

    /**
     * The mysterious_man_ fields rise by one from 2131431222 to 2131431227. Each can still be used
     * alone as a switch case label.
     */
    public final static int mysterious_man_avatar_border = 2131431223;

    public final static int mysterious_man_background = 2131431224;

    public final static int mysterious_man_container = 2131431225;

    public final static int mysterious_man_name = 2131431226;

    public final static int mysterious_man_tip = 2131431227;

    /**
     * name (2131431228), nick_name (2131431311) and nickname (2131431312) are three distinct
     * constants; nick_name and nickname differ only by an underscore and sit one apart.
     */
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

    /**
     * network_error_layout (2131431241), net_error (2131431239) and mTvNetError (2131430992) all
     * name network errors but hold different values. Matching one does not match the others.
     */
    public final static int network_error_layout = 2131431241;

    public final static int network_free_ok = 2131431242;

    public final static int never = 2131431243;

    public final static int new_anchor = 2131431244;

    public final static int new_bg_dismiss_view = 2131431246;

    public final static int new_effet = 2131431247;

    public final static int new_fans_count = 2131431248;

    public final static int new_gift_image = 2131431249;

    /**
     * new_iv_ceremony_border (2131431250) and iv_ceremony_border (2131429958) are separate fields
     * 1292 apart. The new_ prefix does not derive one from the other.
     */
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

    /**
     * The follow trio (icon, layout, text at 2131431259 to 2131431261) and the followed trio
     * (2131431262 to 2131431264) differ by one letter in each name. Mixing them compiles and
     * points to the other trio's element.
     */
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

    /**
     * new_profile_dynamic_top_right_Layout ends in an upper-case Layout while neighbouring names
     * use lower-case layout. References must match that case exactly.
     */
    public final static int new_profile_dynamic_top_right_Layout = 2131431276;

    public final static int new_profile_fans_group_button_root = 2131431277;

    public final static int new_profile_fans_group_icon = 2131431278;

    public final static int new_profile_fans_group_text = 2131431279;

    public final static int new_profile_follow_button_root = 2131431280;

    /* 荣誉卡相关 */
    public final static int new_profile_honour_act_badge_icon = 2131431281;

    /**
     * new_profile_honour_card_content through new_profile_honour_scroll_view take 2131431282 to
     * 2131431288 in steps of one.
     */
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

    /**
     * new_profile_v3_divider (2131431298) and new_profile_v3_divider_space (2131431299) are
     * adjacent, distinct values.
     */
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

    /**
     * normalStickersRecyclerView and normalStickersTitle sit in camel case among snake-case
     * neighbours. They still follow the ascending value order at 2131431328 and 2131431329.
     */
    public final static int normalStickersRecyclerView = 2131431328;

    public final static int normalStickersTitle = 2131431329;

    public final static int normal_barrage_layout = 2131431330;

    public final static int normal_cast_screen_guide_text = 2131431331;

    public final static int normal_container = 2131431332;

    /**
     * normal_gift_bg_view (2131431333) and normal_gift_bg_view_temp (2131431334) are separate
     * constants. The suffix does not make one a copy of the other.
     */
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

    /**
     * notice_tip_cancel (2131431349) is distinct from notice_cancel (2131431340), nine below it.
     */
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

    /**
     * notify_title is 2131431369, three above notify_content (2131431366), while notify_container
     * (2131431365) is two above notified_action (2131431363).
     */
    public final static int notify_title = 2131431369;

    public final static int num = 2131431370;

    public final static int number = 2131431371;

    public final static int number_dot = 2131431372;

    public final static int obs_barrage_layout = 2131431373;

    public final static int off = 2131431374;

    /**
     * The official_barrage_ fields run from 2131431375 to 2131431378 and are followed by
     * official_divider_top at 2131431379.
     */
    public final static int official_barrage_alpha_setting = 2131431375;

    public final static int official_barrage_font_setting = 2131431376;

    public final static int official_barrage_setting = 2131431377;

    public final static int official_barrage_setting_body = 2131431378;

    public final static int official_divider_top = 2131431379;

    /**
     * official_quality_container holds the largest value here, 2131431380, leaving 2147483647 −
     * 2131431380 = 16052267 below Integer.MAX_VALUE. Any int arithmetic on these values that adds
     * more than that wraps to a negative number.
     */
    public final static int official_quality_container = 2131431380;
}
