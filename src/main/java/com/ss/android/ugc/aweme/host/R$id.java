package com.ss.android.ugc.aweme.host;

// Static final resource identifier constants for view ids, from leftSpacer through lynx_container_view.
public final class R$id {


  
  /** <p>Value:0x7f0b0c1a</p> */
  public static final int leftSpacer = 0x7f0b0c1a;
  
  /** <p>Value:0x7f0b0c1b</p> */
  public static final int left_action_container = 0x7f0b0c1b;
  
  /** <p>Value:0x7f0b0c1c</p> */
  public static final int left_aweme_desc_layout = 0x7f0b0c1c;
  
  /** <p>Value:0x7f0b0c1d</p> */
  public static final int left_back = 0x7f0b0c1d;
  
  /** <p>Value:0x7f0b0c1e</p> */
  public static final int left_back_to_main = 0x7f0b0c1e;
  
  /** <p>Value:0x7f0b0c1f</p> */
  public static final int left_bar = 0x7f0b0c1f;
  
  /** <p>Value:0x7f0b0c20</p> */
  public static final int left_be_invited_tips = 0x7f0b0c20;
  
  /** <p>Value:0x7f0b0c21</p> */
  public static final int left_bg = 0x7f0b0c21;
  
  /** <p>Value:0x7f0b0c22</p> */
  public static final int left_border_container = 0x7f0b0c22;
  
  /** <p>Value:0x7f0b0c23</p> */
  public static final int left_bottom_more_entry = 0x7f0b0c23;
  
  /** <p>Value:0x7f0b0c24</p> */
  public static final int left_button = 0x7f0b0c24;
  
  /** <p>Value:0x7f0b0c25</p> */
  public static final int left_emoji_anim = 0x7f0b0c25;
  
  /** <p>Value:0x7f0b0c26</p> */
  public static final int left_grade_container = 0x7f0b0c26;
  
  /** <p>Value:0x7f0b0c27</p> */
  public static final int left_level_img = 0x7f0b0c27;
  
  /** <p>Value:0x7f0b0c28</p> */
  public static final int left_line = 0x7f0b0c28;
  
  /** <p>Value:0x7f0b0c29</p> */
  public static final int left_logo = 0x7f0b0c29;
  
  /** <p>Value:0x7f0b0c2a</p> */
  public static final int left_mvp_container = 0x7f0b0c2a;
  
  /** <p>Value:0x7f0b0c2b</p> */
  public static final int left_number = 0x7f0b0c2b;
  
  /** <p>Value:0x7f0b0c2c</p> */
  public static final int left_padding = 0x7f0b0c2c;
  
  /** <p>Value:0x7f0b0c2d</p> */
  public static final int left_safe_area = 0x7f0b0c2d;
  
  /** <p>Value:0x7f0b0c2e</p> */
  public static final int left_shine = 0x7f0b0c2e;
  
  /** <p>Value:0x7f0b0c2f</p> */
  public static final int left_teen_line = 0x7f0b0c2f;
  
  /** <p>Value:0x7f0b0c30</p> */
  public static final int left_text = 0x7f0b0c30;
  
  /** <p>Value:0x7f0b0c31</p> */
  public static final int left_user_avatar = 0x7f0b0c31;
  
  /** <p>Value:0x7f0b0c32</p> */
  public static final int left_user_consecutive_win_label = 0x7f0b0c32;
  
  /** <p>Value:0x7f0b0c33</p> */
  public static final int left_user_label = 0x7f0b0c33;
  
  /** <p>Value:0x7f0b0c34</p> */
  public static final int left_user_label_container = 0x7f0b0c34;
  
  /** <p>Value:0x7f0b0c35</p> */
  public static final int left_user_nick_name = 0x7f0b0c35;
  
  /** <p>Value:0x7f0b0c36</p> */
  public static final int left_win_anim_group = 0x7f0b0c36;
  
  /** <p>Value:0x7f0b0c37</p> */
  public static final int level = 0x7f0b0c37;
  
  /** <p>Value:0x7f0b0c38</p> */
  public static final int levelup_effect = 0x7f0b0c38;
  
  /** <p>Value:0x7f0b0c39</p> */
  public static final int levelup_effect_text = 0x7f0b0c39;
  
  /** <p>Value:0x7f0b0c3a</p> */
  public static final int light = 0x7f0b0c3a;
  
  /** <p>Value:0x7f0b0c3b</p> */
  public static final int lightItalic = 0x7f0b0c3b;
  
  /** <p>Value:0x7f0b0c3c</p> */
  public static final int light_feedback_container = 0x7f0b0c3c;
  
  /** <p>Value:0x7f0b0c3d</p> */
  public static final int like = 0x7f0b0c3d;
  
  /** <p>Value:0x7f0b0c3e</p> */
  public static final int like_count = 0x7f0b0c3e;
  
  /** <p>Value:0x7f0b0c3f</p> */
  public static final int like_view = 0x7f0b0c3f;
  
  /** <p>Value:0x7f0b0c40</p> */
  public static final int likes = 0x7f0b0c40;
  
  /** <p>Value:0x7f0b0c41</p> */
  public static final int likes_layout = 0x7f0b0c41;
  
  /** <p>Value:0x7f0b0c42</p> */
  public static final int limit_text = 0x7f0b0c42;
  
  /** <p>Value:0x7f0b0c43</p> */
  public static final int limited_time_icon = 0x7f0b0c43;
  
  /** <p>Value:0x7f0b0c44</p> */
  public static final int line = 0x7f0b0c44;
  
  /** <p>Value:0x7f0b0c45</p> */
  public static final int line1 = 0x7f0b0c45;
  
  /** <p>Value:0x7f0b0c46</p> */
  public static final int line3 = 0x7f0b0c46;
  
  /** <p>Value:0x7f0b0c47</p> */
  public static final int line_below = 0x7f0b0c47;
  
  /** <p>Value:0x7f0b0c48</p> */
  public static final int line_bottom = 0x7f0b0c48;
  
  /** <p>Value:0x7f0b0c49</p> */
  public static final int line_change_position = 0x7f0b0c49;
  
  /** <p>Value:0x7f0b0c4a</p> */
  public static final int line_delete_position_name = 0x7f0b0c4a;
  
  /** <p>Value:0x7f0b0c4b</p> */
  public static final int line_edit_position_name = 0x7f0b0c4b;
  
  /** <p>Value:0x7f0b0c4c</p> */
  public static final int line_left = 0x7f0b0c4c;
  
  /** <p>Value:0x7f0b0c4d</p> */
  public static final int line_right = 0x7f0b0c4d;
  
  /** <p>Value:0x7f0b0c4e</p> */
  public static final int line_set_position_name = 0x7f0b0c4e;
  
  /** <p>Value:0x7f0b0c4f</p> */
  public static final int line_up = 0x7f0b0c4f;
  
  /** <p>Value:0x7f0b0c50</p> */
  public static final int line_update_position = 0x7f0b0c50;
  
  /** <p>Value:0x7f0b0c51</p> */
  public static final int linear = 0x7f0b0c51;
  
  /** <p>Value:0x7f0b0c52</p> */
  public static final int linearLayout = 0x7f0b0c52;
  
  /** <p>Value:0x7f0b0c53</p> */
  public static final int link_ad = 0x7f0b0c53;
  
  /** <p>Value:0x7f0b0c54</p> */
  public static final int link_anchor = 0x7f0b0c54;
  
  /** <p>Value:0x7f0b0c55</p> */
  public static final int link_anchor_1 = 0x7f0b0c55;
  
  /** <p>Value:0x7f0b0c56</p> */
  public static final int link_anchor_2 = 0x7f0b0c56;
  
  /** <p>Value:0x7f0b0c57</p> */
  public static final int link_anchor_3 = 0x7f0b0c57;
  
  /** <p>Value:0x7f0b0c58</p> */
  public static final int link_apply_count = 0x7f0b0c58;
  
  /** <p>Value:0x7f0b0c59</p> */
  public static final int link_apply_message_count = 0x7f0b0c59;
  
  /** <p>Value:0x7f0b0c5a</p> */
  public static final int link_apply_more = 0x7f0b0c5a;
  
  /** <p>Value:0x7f0b0c5b</p> */
  public static final int link_apply_more_hint = 0x7f0b0c5b;
  
  /** <p>Value:0x7f0b0c5c</p> */
  public static final int link_apply_more_icon = 0x7f0b0c5c;
  
  /** <p>Value:0x7f0b0c5d</p> */
  public static final int link_apply_panel = 0x7f0b0c5d;
  
  /** <p>Value:0x7f0b0c5e</p> */
  public static final int link_avatar_container = 0x7f0b0c5e;
  
  /** <p>Value:0x7f0b0c5f</p> */
  public static final int link_avatar_image = 0x7f0b0c5f;
  
  /** <p>Value:0x7f0b0c60</p> */
  public static final int link_biding_info_container = 0x7f0b0c60;
  
  /** <p>Value:0x7f0b0c61</p> */
  public static final int link_call_btn = 0x7f0b0c61;
  
  /** <p>Value:0x7f0b0c62</p> */
  public static final int link_call_empty_panel = 0x7f0b0c62;
  
  /** <p>Value:0x7f0b0c63</p> */
  public static final int link_distribute_setting_every = 0x7f0b0c63;
  
  /** <p>Value:0x7f0b0c64</p> */
  public static final int link_distribute_setting_friends = 0x7f0b0c64;
  
  /** <p>Value:0x7f0b0c65</p> */
  public static final int link_distribute_setting_off = 0x7f0b0c65;
  
  /** <p>Value:0x7f0b0c66</p> */
  public static final int link_gift_score_container = 0x7f0b0c66;
  
  /** <p>Value:0x7f0b0c67</p> */
  public static final int link_guest_fans_ticket_count = 0x7f0b0c67;
  
  /** <p>Value:0x7f0b0c68</p> */
  public static final int link_guest_num = 0x7f0b0c68;
  
  /** <p>Value:0x7f0b0c69</p> */
  public static final int link_guide_effect = 0x7f0b0c69;
  
  /** <p>Value:0x7f0b0c6a</p> */
  public static final int link_mic = 0x7f0b0c6a;
  
  /** <p>Value:0x7f0b0c6b</p> */
  public static final int link_mic_assess_container = 0x7f0b0c6b;
  
  /** <p>Value:0x7f0b0c6c</p> */
  public static final int link_mic_assess_option = 0x7f0b0c6c;
  
  /** <p>Value:0x7f0b0c6d</p> */
  public static final int link_mic_assess_state = 0x7f0b0c6d;
  
  /** <p>Value:0x7f0b0c6e</p> */
  public static final int link_mic_assess_text = 0x7f0b0c6e;
  
  /** <p>Value:0x7f0b0c6f</p> */
  public static final int link_mic_blur_bg = 0x7f0b0c6f;
  
  /** <p>Value:0x7f0b0c70</p> */
  public static final int link_paid_count = 0x7f0b0c70;
  
  /** <p>Value:0x7f0b0c71</p> */
  public static final int link_paid_count_container = 0x7f0b0c71;
  
  /** <p>Value:0x7f0b0c72</p> */
  public static final int link_room_avatar_1 = 0x7f0b0c72;
  
  /** <p>Value:0x7f0b0c73</p> */
  public static final int link_room_avatar_1_container = 0x7f0b0c73;
  
  /** <p>Value:0x7f0b0c74</p> */
  public static final int link_room_avatar_2 = 0x7f0b0c74;
  
  /** <p>Value:0x7f0b0c75</p> */
  public static final int link_room_avatar_2_container = 0x7f0b0c75;
  
  /** <p>Value:0x7f0b0c76</p> */
  public static final int link_room_avatar_3 = 0x7f0b0c76;
  
  /** <p>Value:0x7f0b0c77</p> */
  public static final int link_room_avatar_3_container = 0x7f0b0c77;
  
  /** <p>Value:0x7f0b0c78</p> */
  public static final int link_room_behavior_container = 0x7f0b0c78;
  
  /** <p>Value:0x7f0b0c79</p> */
  public static final int link_room_container = 0x7f0b0c79;
  
  /** <p>Value:0x7f0b0c7a</p> */
  public static final int link_room_title = 0x7f0b0c7a;
  
  /** <p>Value:0x7f0b0c7b</p> */
  public static final int link_room_widget_entry_text = 0x7f0b0c7b;
  
  /** <p>Value:0x7f0b0c7c</p> */
  public static final int link_setting_container = 0x7f0b0c7c;
  
  /** <p>Value:0x7f0b0c7d</p> */
  public static final int link_suc_anim_view = 0x7f0b0c7d;
  
  /** <p>Value:0x7f0b0c7e</p> */
  public static final int link_text = 0x7f0b0c7e;
  
  /** <p>Value:0x7f0b0c7f</p> */
  public static final int link_time_and_price = 0x7f0b0c7f;
  
  /** <p>Value:0x7f0b0c80</p> */
  public static final int link_tv_money = 0x7f0b0c80;
  
  /** <p>Value:0x7f0b0c81</p> */
  public static final int link_user_avatar = 0x7f0b0c81;
  
  /** <p>Value:0x7f0b0c82</p> */
  public static final int link_user_info_container = 0x7f0b0c82;
  
  /** <p>Value:0x7f0b0c83</p> */
  public static final int link_user_nickname_and_count = 0x7f0b0c83;
  
  /** <p>Value:0x7f0b0c84</p> */
  public static final int linkerGuideView = 0x7f0b0c84;
  
  /** <p>Value:0x7f0b0c85</p> */
  public static final int linkerItemView = 0x7f0b0c85;
  
  /** <p>Value:0x7f0b0c86</p> */
  public static final int linkerListView = 0x7f0b0c86;
  
  /** <p>Value:0x7f0b0c87</p> */
  public static final int linking_user_avatar = 0x7f0b0c87;
  
  /** <p>Value:0x7f0b0c88</p> */
  public static final int linking_user_bidding_info = 0x7f0b0c88;
  
  /** <p>Value:0x7f0b0c89</p> */
  public static final int sytato_alert_container = 0x7f0b0c89;
  
  /** <p>Value:0x7f0b0c8a</p> */
  public static final int sytato_alert_stub = 0x7f0b0c8a;
  
  /** <p>Value:0x7f0b0c8b</p> */
  public static final int list = 0x7f0b0c8b;
  
  /** <p>Value:0x7f0b0c8c</p> */
  public static final int listMode = 0x7f0b0c8c;
  
  /** <p>Value:0x7f0b0c8d</p> */
  public static final int list_container = 0x7f0b0c8d;
  
  /** <p>Value:0x7f0b0c8e</p> */
  public static final int list_content = 0x7f0b0c8e;
  
  /** <p>Value:0x7f0b0c8f</p> */
  public static final int list_description = 0x7f0b0c8f;
  
  /** <p>Value:0x7f0b0c90</p> */
  public static final int list_fetch_failed = 0x7f0b0c90;
  
  /** <p>Value:0x7f0b0c91</p> */
  public static final int list_fetch_progress = 0x7f0b0c91;
  
  /** <p>Value:0x7f0b0c92</p> */
  public static final int list_item = 0x7f0b0c92;
  
  /** <p>Value:0x7f0b0c93</p> */
  public static final int list_layout_id = 0x7f0b0c93;
  
  /** <p>Value:0x7f0b0c94</p> */
  public static final int list_loading_webp_view = 0x7f0b0c94;
  
  /** <p>Value:0x7f0b0c95</p> */
  public static final int list_send = 0x7f0b0c95;
  
  /** <p>Value:0x7f0b0c96</p> */
  public static final int list_view = 0x7f0b0c96;
  
  /** <p>Value:0x7f0b0c97</p> */
  public static final int list_widget = 0x7f0b0c97;
  
  /** <p>Value:0x7f0b0c98</p> */
  public static final int listview = 0x7f0b0c98;
  
  /** <p>Value:0x7f0b0c99</p> */
  public static final int live = 0x7f0b0c99;
  
  /** <p>Value:0x7f0b0c9a</p> */
  public static final int live_activity_entrance = 0x7f0b0c9a;
  
  /** <p>Value:0x7f0b0c9b</p> */
  public static final int live_animation = 0x7f0b0c9b;
  
  /** <p>Value:0x7f0b0c9c</p> */
  public static final int live_area_radiobutton = 0x7f0b0c9c;
  
  /** <p>Value:0x7f0b0c9d</p> */
  public static final int live_audience_container = 0x7f0b0c9d;
  
  /** <p>Value:0x7f0b0c9e</p> */
  public static final int live_audience_count = 0x7f0b0c9e;
  
  /** <p>Value:0x7f0b0c9f</p> */
  public static final int live_avatar = 0x7f0b0c9f;
  
  /** <p>Value:0x7f0b0ca0</p> */
  public static final int live_avatar_1 = 0x7f0b0ca0;
  
  /** <p>Value:0x7f0b0ca1</p> */
  public static final int live_avatar_2 = 0x7f0b0ca1;
  
  /** <p>Value:0x7f0b0ca2</p> */
  public static final int live_avatar_3 = 0x7f0b0ca2;
  
  /** <p>Value:0x7f0b0ca3</p> */
  public static final int live_avatar_4 = 0x7f0b0ca3;
  
  /** <p>Value:0x7f0b0ca4</p> */
  public static final int live_avatar_container = 0x7f0b0ca4;
  
  /** <p>Value:0x7f0b0ca5</p> */
  public static final int live_background_cover = 0x7f0b0ca5;
  
  /** <p>Value:0x7f0b0ca6</p> */
  public static final int live_background_view = 0x7f0b0ca6;
  
  /** <p>Value:0x7f0b0ca7</p> */
  public static final int live_badge = 0x7f0b0ca7;
  
  /** <p>Value:0x7f0b0ca8</p> */
  public static final int live_barrage_alpha_seekbar = 0x7f0b0ca8;
  
  /** <p>Value:0x7f0b0ca9</p> */
  public static final int live_barrage_alpha_seekbar_process = 0x7f0b0ca9;
  
  /** <p>Value:0x7f0b0caa</p> */
  public static final int live_barrage_font_big = 0x7f0b0caa;
  
  /** <p>Value:0x7f0b0cab</p> */
  public static final int live_barrage_font_mid = 0x7f0b0cab;
  
  /** <p>Value:0x7f0b0cac</p> */
  public static final int live_barrage_font_small = 0x7f0b0cac;
  
  /** <p>Value:0x7f0b0cad</p> */
  public static final int live_barrage_giftmessage = 0x7f0b0cad;
  
  /** <p>Value:0x7f0b0cae</p> */
  public static final int live_barrage_setting_close = 0x7f0b0cae;
  
  /** <p>Value:0x7f0b0caf</p> */
  public static final int live_barrage_setting_default = 0x7f0b0caf;
  
  /** <p>Value:0x7f0b0cb0</p> */
  public static final int live_barrage_setting_full = 0x7f0b0cb0;
  
  /** <p>Value:0x7f0b0cb1</p> */
  public static final int live_barrage_setting_half = 0x7f0b0cb1;
  
  /** <p>Value:0x7f0b0cb2</p> */
  public static final int live_barrage_setting_top = 0x7f0b0cb2;
  
  /** <p>Value:0x7f0b0cb3</p> */
  public static final int live_befview_container = 0x7f0b0cb3;
  
  /** <p>Value:0x7f0b0cb4</p> */
  public static final int live_broadcast_time = 0x7f0b0cb4;
  
  /** <p>Value:0x7f0b0cb5</p> */
  public static final int live_cast_screen_entry_container = 0x7f0b0cb5;
  
  /** <p>Value:0x7f0b0cb6</p> */
  public static final int live_cheats_detail = 0x7f0b0cb6;
  
  /** <p>Value:0x7f0b0cb7</p> */
  public static final int live_city_distance = 0x7f0b0cb7;
  
  /** <p>Value:0x7f0b0cb8</p> */
  public static final int live_city_percent = 0x7f0b0cb8;
  
  /** <p>Value:0x7f0b0cb9</p> */
  public static final int live_city_text = 0x7f0b0cb9;
  
  /** <p>Value:0x7f0b0cba</p> */
  public static final int live_container = 0x7f0b0cba;
  
  /** <p>Value:0x7f0b0cbb</p> */
  public static final int live_content_container = 0x7f0b0cbb;
  
  /** <p>Value:0x7f0b0cbc</p> */
  public static final int live_content_label = 0x7f0b0cbc;
  
  /** <p>Value:0x7f0b0cbd</p> */
  public static final int live_content_label_left = 0x7f0b0cbd;
  
  /** <p>Value:0x7f0b0cbe</p> */
  public static final int live_content_label_right = 0x7f0b0cbe;
  
  /** <p>Value:0x7f0b0cbf</p> */
  public static final int live_content_text = 0x7f0b0cbf;
  
  /** <p>Value:0x7f0b0cc0</p> */
  public static final int live_cover = 0x7f0b0cc0;
  
  /** <p>Value:0x7f0b0cc1</p> */
  public static final int live_cover_opt_container = 0x7f0b0cc1;
  
  /** <p>Value:0x7f0b0cc2</p> */
  public static final int live_cover_opt_view = 0x7f0b0cc2;
  
  /** <p>Value:0x7f0b0cc3</p> */
  public static final int live_custom_tip_holder = 0x7f0b0cc3;
  
  /** <p>Value:0x7f0b0cc4</p> */
  public static final int live_decoration_container = 0x7f0b0cc4;
  
  /** <p>Value:0x7f0b0cc5</p> */
  public static final int live_dialog_bottom_block = 0x7f0b0cc5;
  
  /** <p>Value:0x7f0b0cc6</p> */
  public static final int live_dialog_btn_1 = 0x7f0b0cc6;
  
  /** <p>Value:0x7f0b0cc7</p> */
  public static final int live_dialog_btn_2 = 0x7f0b0cc7;
  
  /** <p>Value:0x7f0b0cc8</p> */
  public static final int live_dialog_btn_3 = 0x7f0b0cc8;
  
  /** <p>Value:0x7f0b0cc9</p> */
  public static final int live_dialog_container = 0x7f0b0cc9;
  
  /** <p>Value:0x7f0b0cca</p> */
  public static final int live_dialog_divider_1 = 0x7f0b0cca;
  
  /** <p>Value:0x7f0b0ccb</p> */
  public static final int live_dialog_divider_2 = 0x7f0b0ccb;
  
  /** <p>Value:0x7f0b0ccc</p> */
  public static final int live_dialog_divider_3 = 0x7f0b0ccc;
  
  /** <p>Value:0x7f0b0ccd</p> */
  public static final int live_dialog_divider_vertical = 0x7f0b0ccd;
  
  /** <p>Value:0x7f0b0cce</p> */
  public static final int live_dialog_frame = 0x7f0b0cce;
  
  /** <p>Value:0x7f0b0ccf</p> */
  public static final int live_dialog_icon = 0x7f0b0ccf;
  
  /** <p>Value:0x7f0b0cd0</p> */
  public static final int live_dialog_image = 0x7f0b0cd0;
  
  /** <p>Value:0x7f0b0cd1</p> */
  public static final int live_dialog_image_block = 0x7f0b0cd1;
  
  /** <p>Value:0x7f0b0cd2</p> */
  public static final int live_dialog_loading = 0x7f0b0cd2;
  
  /** <p>Value:0x7f0b0cd3</p> */
  public static final int live_dialog_message = 0x7f0b0cd3;
  
  /** <p>Value:0x7f0b0cd4</p> */
  public static final int live_dialog_title = 0x7f0b0cd4;
  
  /** <p>Value:0x7f0b0cd5</p> */
  public static final int live_dialog_title_message_block = 0x7f0b0cd5;
  
  /** <p>Value:0x7f0b0cd6</p> */
  public static final int live_dialog_top_block = 0x7f0b0cd6;
  
  /** <p>Value:0x7f0b0cd7</p> */
  public static final int live_dynamic_label = 0x7f0b0cd7;
  
  /** <p>Value:0x7f0b0cd8</p> */
  public static final int live_end_close = 0x7f0b0cd8;
  
  /** <p>Value:0x7f0b0cd9</p> */
  public static final int live_end_count_down = 0x7f0b0cd9;
  
  /** <p>Value:0x7f0b0cda</p> */
  public static final int live_end_data = 0x7f0b0cda;
  
  /** <p>Value:0x7f0b0cdb</p> */
  public static final int live_end_go_replay_page = 0x7f0b0cdb;
  
  /** <p>Value:0x7f0b0cdc</p> */
  public static final int live_end_play_background = 0x7f0b0cdc;
  
  /** <p>Value:0x7f0b0cdd</p> */
  public static final int live_end_recommend_container = 0x7f0b0cdd;
  
  /** <p>Value:0x7f0b0cde</p> */
  public static final int live_end_recommend_live_iv_image = 0x7f0b0cde;
  
  /** <p>Value:0x7f0b0cdf</p> */
  public static final int live_end_recommend_live_tv_audience_count = 0x7f0b0cdf;
  
  /** <p>Value:0x7f0b0ce0</p> */
  public static final int live_end_recommend_live_tv_name = 0x7f0b0ce0;
  
  /** <p>Value:0x7f0b0ce1</p> */
  public static final int live_end_recommend_live_tv_title = 0x7f0b0ce1;
  
  /** <p>Value:0x7f0b0ce2</p> */
  public static final int live_end_replay_generating = 0x7f0b0ce2;
  
  /** <p>Value:0x7f0b0ce3</p> */
  public static final int live_end_replay_hit = 0x7f0b0ce3;
  
  /** <p>Value:0x7f0b0ce4</p> */
  public static final int live_end_replay_info_container = 0x7f0b0ce4;
  
  /** <p>Value:0x7f0b0ce5</p> */
  public static final int live_end_title = 0x7f0b0ce5;
  
  /** <p>Value:0x7f0b0ce6</p> */
  public static final int live_end_title_container = 0x7f0b0ce6;
  
  /** <p>Value:0x7f0b0ce7</p> */
  public static final int live_end_title_position = 0x7f0b0ce7;
  
  /** <p>Value:0x7f0b0ce8</p> */
  public static final int live_end_triangle = 0x7f0b0ce8;
  
  /** <p>Value:0x7f0b0ce9</p> */
  public static final int live_end_user_count = 0x7f0b0ce9;
  
  /** <p>Value:0x7f0b0cea</p> */
  public static final int live_enter_guide = 0x7f0b0cea;
  
  /** <p>Value:0x7f0b0ceb</p> */
  public static final int live_explore_title = 0x7f0b0ceb;
  
  /** <p>Value:0x7f0b0cec</p> */
  public static final int live_feed_label_people = 0x7f0b0cec;
  
  /** <p>Value:0x7f0b0ced</p> */
  public static final int live_follow_percent = 0x7f0b0ced;
  
  /** <p>Value:0x7f0b0cee</p> */
  public static final int live_follow_text = 0x7f0b0cee;
  
  /** <p>Value:0x7f0b0cef</p> */
  public static final int live_font_radiobutton = 0x7f0b0cef;
  
  /** <p>Value:0x7f0b0cf0</p> */
  public static final int live_info = 0x7f0b0cf0;
  
  /** <p>Value:0x7f0b0cf1</p> */
  public static final int live_iv_play = 0x7f0b0cf1;
  
  /** <p>Value:0x7f0b0cf2</p> */
  public static final int live_layer_master_view = 0x7f0b0cf2;
  
  /** <p>Value:0x7f0b0cf3</p> */
  public static final int live_line = 0x7f0b0cf3;
  
  /** <p>Value:0x7f0b0cf4</p> */
  public static final int live_loading_text_view = 0x7f0b0cf4;
  
  /** <p>Value:0x7f0b0cf5</p> */
  public static final int live_loading_view_container = 0x7f0b0cf5;
  
  /** <p>Value:0x7f0b0cf6</p> */
  public static final int live_loading_webp_view = 0x7f0b0cf6;
  
  /** <p>Value:0x7f0b0cf7</p> */
  public static final int live_locate = 0x7f0b0cf7;
  
  /** <p>Value:0x7f0b0cf8</p> */
  public static final int live_lottie = 0x7f0b0cf8;
  
  /** <p>Value:0x7f0b0cf9</p> */
  public static final int live_lynx_container = 0x7f0b0cf9;
  
  /** <p>Value:0x7f0b0cfa</p> */
  public static final int live_media_container = 0x7f0b0cfa;
  
  /** <p>Value:0x7f0b0cfb</p> */
  public static final int live_media_review_container = 0x7f0b0cfb;
  
  /** <p>Value:0x7f0b0cfc</p> */
  public static final int live_media_review_icon = 0x7f0b0cfc;
  
  /** <p>Value:0x7f0b0cfd</p> */
  public static final int live_media_review_sub_title = 0x7f0b0cfd;
  
  /** <p>Value:0x7f0b0cfe</p> */
  public static final int live_media_review_title = 0x7f0b0cfe;
  
  /** <p>Value:0x7f0b0cff</p> */
  public static final int live_media_reviewing_start_live = 0x7f0b0cff;
  
  /** <p>Value:0x7f0b0d00</p> */
  public static final int live_nickname = 0x7f0b0d00;
  
  /** <p>Value:0x7f0b0d01</p> */
  public static final int live_operation_label = 0x7f0b0d01;
  
  /** <p>Value:0x7f0b0d02</p> */
  public static final int live_options_clear_screen_btn = 0x7f0b0d02;
  
  /** <p>Value:0x7f0b0d03</p> */
  public static final int live_options_follow_btn = 0x7f0b0d03;
  
  /** <p>Value:0x7f0b0d04</p> */
  public static final int live_options_sreport_btn = 0x7f0b0d04;
  
  /** <p>Value:0x7f0b0d05</p> */
  public static final int live_options_unfollow_btn = 0x7f0b0d05;
  
  /** <p>Value:0x7f0b0d06</p> */
  public static final int live_player_fragment_container = 0x7f0b0d06;
  
  /** <p>Value:0x7f0b0d07</p> */
  public static final int live_profile_head = 0x7f0b0d07;
  
  /** <p>Value:0x7f0b0d08</p> */
  public static final int live_recommend_percent = 0x7f0b0d08;
  
  /** <p>Value:0x7f0b0d09</p> */
  public static final int live_recommend_text = 0x7f0b0d09;
  
  /** <p>Value:0x7f0b0d0a</p> */
  public static final int live_replay_item_container = 0x7f0b0d0a;
  
  /** <p>Value:0x7f0b0d0b</p> */
  public static final int live_replay_recycler = 0x7f0b0d0b;
  
  /** <p>Value:0x7f0b0d0c</p> */
  public static final int live_replay_setting_back = 0x7f0b0d0c;
  
  /** <p>Value:0x7f0b0d0d</p> */
  public static final int live_replay_setting_top_divider = 0x7f0b0d0d;
  
  /** <p>Value:0x7f0b0d0e</p> */
  public static final int live_replay_title = 0x7f0b0d0e;
  
  /** <p>Value:0x7f0b0d0f</p> */
  public static final int live_room_admin_manager_list_dialog = 0x7f0b0d0f;
  
  /** <p>Value:0x7f0b0d10</p> */
  public static final int live_room_edit_text = 0x7f0b0d10;
  
  /** <p>Value:0x7f0b0d11</p> */
  public static final int live_room_id_label = 0x7f0b0d11;
  
  /** <p>Value:0x7f0b0d12</p> */
  public static final int live_room_label = 0x7f0b0d12;
  
  /** <p>Value:0x7f0b0d13</p> */
  public static final int live_root = 0x7f0b0d13;
  
  /** <p>Value:0x7f0b0d14</p> */
  public static final int live_scene_container = 0x7f0b0d14;
  
  /** <p>Value:0x7f0b0d15</p> */
  public static final int live_shadow_bottom = 0x7f0b0d15;
  
  /** <p>Value:0x7f0b0d16</p> */
  public static final int live_shadow_top = 0x7f0b0d16;
  
  /** <p>Value:0x7f0b0d17</p> */
  public static final int live_skylight_recycler_view = 0x7f0b0d17;
  
  /** <p>Value:0x7f0b0d18</p> */
  public static final int live_skylight_user_name = 0x7f0b0d18;
  
  /** <p>Value:0x7f0b0d19</p> */
  public static final int live_state = 0x7f0b0d19;
  
  /** <p>Value:0x7f0b0d1a</p> */
  public static final int live_state_ic = 0x7f0b0d1a;
  
  /** <p>Value:0x7f0b0d1b</p> */
  public static final int live_tag = 0x7f0b0d1b;
  
  /** <p>Value:0x7f0b0d1c</p> */
  public static final int live_thumb_process_area_holder = 0x7f0b0d1c;
  
  /** <p>Value:0x7f0b0d1d</p> */
  public static final int live_tip_default = 0x7f0b0d1d;
  
  /** <p>Value:0x7f0b0d1e</p> */
  public static final int live_title = 0x7f0b0d1e;
  
  /** <p>Value:0x7f0b0d1f</p> */
  public static final int live_type = 0x7f0b0d1f;
  
  /** <p>Value:0x7f0b0d20</p> */
  public static final int live_user_card_commerce_entrance = 0x7f0b0d20;
  
  /** <p>Value:0x7f0b0d21</p> */
  public static final int live_user_card_commerce_entrance_arrow = 0x7f0b0d21;
  
  /** <p>Value:0x7f0b0d22</p> */
  public static final int live_user_card_commerce_entrance_image = 0x7f0b0d22;
  
  /** <p>Value:0x7f0b0d23</p> */
  public static final int live_user_card_commerce_entrance_text = 0x7f0b0d23;
  
  /** <p>Value:0x7f0b0d24</p> */
  public static final int live_watch_triangle = 0x7f0b0d24;
  
  /** <p>Value:0x7f0b0d25</p> */
  public static final int live_widget_container = 0x7f0b0d25;
  
  /** <p>Value:0x7f0b0d26</p> */
  public static final int live_widget_video_background = 0x7f0b0d26;
  
  /** <p>Value:0x7f0b0d27</p> */
  public static final int living = 0x7f0b0d27;
  
  /** <p>Value:0x7f0b0d28</p> */
  public static final int living_lottie = 0x7f0b0d28;
  
  /** <p>Value:0x7f0b0d29</p> */
  public static final int living_view = 0x7f0b0d29;
  
  /** <p>Value:0x7f0b0d2a</p> */
  public static final int ll_ac_sub_title = 0x7f0b0d2a;
  
  /** <p>Value:0x7f0b0d2b</p> */
  public static final int ll_ac_user_info = 0x7f0b0d2b;
  
  /** <p>Value:0x7f0b0d2c</p> */
  public static final int ll_action = 0x7f0b0d2c;
  
  /** <p>Value:0x7f0b0d2d</p> */
  public static final int ll_anchor_info_score = 0x7f0b0d2d;
  
  /** <p>Value:0x7f0b0d2e</p> */
  public static final int ll_announce_desc_container = 0x7f0b0d2e;
  
  /** <p>Value:0x7f0b0d2f</p> */
  public static final int ll_announce_entry_container = 0x7f0b0d2f;
  
  /** <p>Value:0x7f0b0d30</p> */
  public static final int ll_avatar = 0x7f0b0d30;
  
  /** <p>Value:0x7f0b0d31</p> */
  public static final int ll_ban_be_invite = 0x7f0b0d31;
  
  /** <p>Value:0x7f0b0d32</p> */
  public static final int ll_bottom_container = 0x7f0b0d32;
  
  /** <p>Value:0x7f0b0d33</p> */
  public static final int ll_bottom_parent = 0x7f0b0d33;
  
  /** <p>Value:0x7f0b0d34</p> */
  public static final int ll_btns = 0x7f0b0d34;
  
  /** <p>Value:0x7f0b0d35</p> */
  public static final int ll_button = 0x7f0b0d35;
  
  /** <p>Value:0x7f0b0d36</p> */
  public static final int ll_camera_layout = 0x7f0b0d36;
  
  /** <p>Value:0x7f0b0d37</p> */
  public static final int ll_charge_btn_container = 0x7f0b0d37;
  
  /** <p>Value:0x7f0b0d38</p> */
  public static final int ll_city_anim_container = 0x7f0b0d38;
  
  /** <p>Value:0x7f0b0d39</p> */
  public static final int ll_container = 0x7f0b0d39;
  
  /** <p>Value:0x7f0b0d3a</p> */
  public static final int ll_content = 0x7f0b0d3a;
  
  /** <p>Value:0x7f0b0d3b</p> */
  public static final int ll_contentview = 0x7f0b0d3b;
  
  /** <p>Value:0x7f0b0d3c</p> */
  public static final int ll_description = 0x7f0b0d3c;
  
  /** <p>Value:0x7f0b0d3d</p> */
  public static final int ll_dialog_checkbox_container = 0x7f0b0d3d;
  
  /** <p>Value:0x7f0b0d3e</p> */
  public static final int ll_dialog_container = 0x7f0b0d3e;
  
  /** <p>Value:0x7f0b0d3f</p> */
  public static final int ll_dialog_content = 0x7f0b0d3f;
  
  /** <p>Value:0x7f0b0d40</p> */
  public static final int ll_dialog_footer = 0x7f0b0d40;
  
  /** <p>Value:0x7f0b0d41</p> */
  public static final int ll_dialog_header = 0x7f0b0d41;
  
  /** <p>Value:0x7f0b0d42</p> */
  public static final int ll_double_digg_suffix = 0x7f0b0d42;
  
  /** <p>Value:0x7f0b0d43</p> */
  public static final int ll_double_likes = 0x7f0b0d43;
  
  /** <p>Value:0x7f0b0d44</p> */
  public static final int ll_download = 0x7f0b0d44;
  
  /** <p>Value:0x7f0b0d45</p> */
  public static final int ll_empty_container = 0x7f0b0d45;
  
  /** <p>Value:0x7f0b0d46</p> */
  public static final int ll_equal_layout = 0x7f0b0d46;
  
  /** <p>Value:0x7f0b0d47</p> */
  public static final int ll_filter = 0x7f0b0d47;
  
  /** <p>Value:0x7f0b0d48</p> */
  public static final int ll_flash_random = 0x7f0b0d48;
  
  /** <p>Value:0x7f0b0d49</p> */
  public static final int ll_frequency = 0x7f0b0d49;
  
  /** <p>Value:0x7f0b0d4a</p> */
  public static final int ll_gender = 0x7f0b0d4a;
  
  /** <p>Value:0x7f0b0d4b</p> */
  public static final int ll_goto_settings = 0x7f0b0d4b;
  
  /** <p>Value:0x7f0b0d4c</p> */
  public static final int ll_grade_level_container = 0x7f0b0d4c;
  
  /** <p>Value:0x7f0b0d4d</p> */
  public static final int ll_gradient_background = 0x7f0b0d4d;
  
  /** <p>Value:0x7f0b0d4e</p> */
  public static final int ll_gradient_background_clear_screen = 0x7f0b0d4e;
  
  /** <p>Value:0x7f0b0d4f</p> */
  public static final int ll_hint_face_detect = 0x7f0b0d4f;
  
  /** <p>Value:0x7f0b0d50</p> */
  public static final int ll_history_record = 0x7f0b0d50;
  
  /** <p>Value:0x7f0b0d51</p> */
  public static final int ll_horizontal_container = 0x7f0b0d51;
  
  /** <p>Value:0x7f0b0d52</p> */
  public static final int ll_invite_anchor_info = 0x7f0b0d52;
  
  /** <p>Value:0x7f0b0d53</p> */
  public static final int ll_item_play_method_first = 0x7f0b0d53;
  
  /** <p>Value:0x7f0b0d54</p> */
  public static final int ll_item_play_method_second = 0x7f0b0d54;
  
  /** <p>Value:0x7f0b0d55</p> */
  public static final int ll_landscape_rank_info_container = 0x7f0b0d55;
  
  /** <p>Value:0x7f0b0d56</p> */
  public static final int ll_left_money = 0x7f0b0d56;
  
  /** <p>Value:0x7f0b0d57</p> */
  public static final int ll_left_score = 0x7f0b0d57;
  
  /** <p>Value:0x7f0b0d58</p> */
  public static final int ll_link_dialog_item_container = 0x7f0b0d58;
  
  /** <p>Value:0x7f0b0d59</p> */
  public static final int ll_link_distribute_more = 0x7f0b0d59;
  
  /** <p>Value:0x7f0b0d5a</p> */
  public static final int ll_live_tags_container = 0x7f0b0d5a;
  
  /** <p>Value:0x7f0b0d5b</p> */
  public static final int ll_livetags_container = 0x7f0b0d5b;
  
  /** <p>Value:0x7f0b0d5c</p> */
  public static final int ll_load_error = 0x7f0b0d5c;
  
  /** <p>Value:0x7f0b0d5d</p> */
  public static final int ll_location = 0x7f0b0d5d;
  
  /** <p>Value:0x7f0b0d5e</p> */
  public static final int ll_multi_anchor_window = 0x7f0b0d5e;
  
  /** <p>Value:0x7f0b0d5f</p> */
  public static final int ll_nick_name_usertags = 0x7f0b0d5f;
  
  /** <p>Value:0x7f0b0d60</p> */
  public static final int ll_nickname = 0x7f0b0d60;
  
  /** <p>Value:0x7f0b0d61</p> */
  public static final int ll_paid_link_setting = 0x7f0b0d61;
  
  /** <p>Value:0x7f0b0d62</p> */
  public static final int ll_paid_link_state = 0x7f0b0d62;
  
  /** <p>Value:0x7f0b0d63</p> */
  public static final int ll_pk_invite_list_hint = 0x7f0b0d63;
  
  /** <p>Value:0x7f0b0d64</p> */
  public static final int ll_pk_setting_container = 0x7f0b0d64;
  
  /** <p>Value:0x7f0b0d65</p> */
  public static final int ll_play_method_panel = 0x7f0b0d65;
  
  /** <p>Value:0x7f0b0d66</p> */
  public static final int ll_play_method_panel_integration = 0x7f0b0d66;
  
  /** <p>Value:0x7f0b0d67</p> */
  public static final int ll_poster_date = 0x7f0b0d67;
  
  /** <p>Value:0x7f0b0d68</p> */
  public static final int ll_poster_parent = 0x7f0b0d68;
  
  /** <p>Value:0x7f0b0d69</p> */
  public static final int ll_protocol_container = 0x7f0b0d69;
  
  /** <p>Value:0x7f0b0d6a</p> */
  public static final int ll_record_user_info = 0x7f0b0d6a;
  
  /** <p>Value:0x7f0b0d6b</p> */
  public static final int ll_record_watch = 0x7f0b0d6b;
  
  /** <p>Value:0x7f0b0d6c</p> */
  public static final int ll_reward_layout = 0x7f0b0d6c;
  
  /** <p>Value:0x7f0b0d6d</p> */
  public static final int ll_right_score = 0x7f0b0d6d;
  
  /** <p>Value:0x7f0b0d6e</p> */
  public static final int ll_room_tags = 0x7f0b0d6e;
  
  /** <p>Value:0x7f0b0d6f</p> */
  public static final int ll_round_result = 0x7f0b0d6f;
  
  /** <p>Value:0x7f0b0d70</p> */
  public static final int ll_score_view = 0x7f0b0d70;
  
  /** <p>Value:0x7f0b0d71</p> */
  public static final int ll_scr_update_resource = 0x7f0b0d71;
  
  /** <p>Value:0x7f0b0d72</p> */
  public static final int ll_search_and_record = 0x7f0b0d72;
  
  /** <p>Value:0x7f0b0d73</p> */
  public static final int ll_search_bar = 0x7f0b0d73;
  
  /** <p>Value:0x7f0b0d74</p> */
  public static final int ll_share_container = 0x7f0b0d74;
  
  /** <p>Value:0x7f0b0d75</p> */
  public static final int ll_share_list = 0x7f0b0d75;
  
  /** <p>Value:0x7f0b0d76</p> */
  public static final int ll_shuiyin = 0x7f0b0d76;
  
  /** <p>Value:0x7f0b0d77</p> */
  public static final int ll_skylight_button_container = 0x7f0b0d77;
  
  /** <p>Value:0x7f0b0d78</p> */
  public static final int ll_speed_status_container = 0x7f0b0d78;
  
  /** <p>Value:0x7f0b0d79</p> */
  public static final int ll_speed_up = 0x7f0b0d79;
  
  /** <p>Value:0x7f0b0d7a</p> */
  public static final int ll_speed_up_container = 0x7f0b0d7a;
  
  /** <p>Value:0x7f0b0d7b</p> */
  public static final int ll_speed_up_ing_container = 0x7f0b0d7b;
  
  /** <p>Value:0x7f0b0d7c</p> */
  public static final int ll_timeline = 0x7f0b0d7c;
  
  /** <p>Value:0x7f0b0d7d</p> */
  public static final int ll_tip = 0x7f0b0d7d;
  
  /** <p>Value:0x7f0b0d7e</p> */
  public static final int ll_title = 0x7f0b0d7e;
  
  /** <p>Value:0x7f0b0d7f</p> */
  public static final int ll_toggle = 0x7f0b0d7f;
  
  /** <p>Value:0x7f0b0d80</p> */
  public static final int ll_update_resource = 0x7f0b0d80;
  
  /** <p>Value:0x7f0b0d81</p> */
  public static final int ll_user_entry_server_enable_big = 0x7f0b0d81;
  
  /** <p>Value:0x7f0b0d82</p> */
  public static final int ll_user_info = 0x7f0b0d82;
  
  /** <p>Value:0x7f0b0d83</p> */
  public static final int ll_videos = 0x7f0b0d83;
  
  /** <p>Value:0x7f0b0d84</p> */
  public static final int ll_wave_anim = 0x7f0b0d84;
  
  /** <p>Value:0x7f0b0d85</p> */
  public static final int ll_wrap_sub_title = 0x7f0b0d85;
  
  /** <p>Value:0x7f0b0d86</p> */
  public static final int loading = 0x7f0b0d86;
  
  /** <p>Value:0x7f0b0d87</p> */
  public static final int loadingLayout = 0x7f0b0d87;
  
  /** <p>Value:0x7f0b0d88</p> */
  public static final int loadingTextView = 0x7f0b0d88;
  
  /** <p>Value:0x7f0b0d89</p> */
  public static final int loadingView = 0x7f0b0d89;
  
  /** <p>Value:0x7f0b0d8a</p> */
  public static final int loading_anim = 0x7f0b0d8a;
  
  /** <p>Value:0x7f0b0d8b</p> */
  public static final int loading_anim_view = 0x7f0b0d8b;
  
  /** <p>Value:0x7f0b0d8c</p> */
  public static final int loading_container = 0x7f0b0d8c;
  
  /** <p>Value:0x7f0b0d8d</p> */
  public static final int loading_diamond_status_view = 0x7f0b0d8d;
  
  /** <p>Value:0x7f0b0d8e</p> */
  public static final int loading_ellipsis_view = 0x7f0b0d8e;
  
  /** <p>Value:0x7f0b0d8f</p> */
  public static final int loading_empty_icon = 0x7f0b0d8f;
  
  /** <p>Value:0x7f0b0d90</p> */
  public static final int loading_empty_text = 0x7f0b0d90;
  
  /** <p>Value:0x7f0b0d91</p> */
  public static final int loading_empty_text_top = 0x7f0b0d91;
  
  /** <p>Value:0x7f0b0d92</p> */
  public static final int loading_empty_title = 0x7f0b0d92;
  
  /** <p>Value:0x7f0b0d93</p> */
  public static final int loading_fans_count = 0x7f0b0d93;
  
  /** <p>Value:0x7f0b0d94</p> */
  public static final int loading_fans_title = 0x7f0b0d94;
  
  /** <p>Value:0x7f0b0d95</p> */
  public static final int loading_product_count = 0x7f0b0d95;
  
  /** <p>Value:0x7f0b0d96</p> */
  public static final int loading_profile_avatar = 0x7f0b0d96;
  
  /** <p>Value:0x7f0b0d97</p> */
  public static final int loading_profile_follow_anchor_view = 0x7f0b0d97;
  
  /** <p>Value:0x7f0b0d98</p> */
  public static final int loading_profile_follow_icon = 0x7f0b0d98;
  
  /** <p>Value:0x7f0b0d99</p> */
  public static final int loading_profile_level_icon = 0x7f0b0d99;
  
  /** <p>Value:0x7f0b0d9a</p> */
  public static final int loading_profile_medal_title = 0x7f0b0d9a;
  
  /** <p>Value:0x7f0b0d9b</p> */
  public static final int loading_profile_product_title = 0x7f0b0d9b;
  
  /** <p>Value:0x7f0b0d9c</p> */
  public static final int loading_profile_report = 0x7f0b0d9c;
  
  /** <p>Value:0x7f0b0d9d</p> */
  public static final int loading_profile_signature_layout = 0x7f0b0d9d;
  
  /** <p>Value:0x7f0b0d9e</p> */
  public static final int loading_profile_user_level_icon = 0x7f0b0d9e;
  
  /** <p>Value:0x7f0b0d9f</p> */
  public static final int loading_profile_user_level_layout = 0x7f0b0d9f;
  
  /** <p>Value:0x7f0b0da0</p> */
  public static final int loading_profile_user_level_title = 0x7f0b0da0;
  
  /** <p>Value:0x7f0b0da1</p> */
  public static final int loading_progress = 0x7f0b0da1;
  
  /** <p>Value:0x7f0b0da2</p> */
  public static final int loading_status_view = 0x7f0b0da2;
  
  /** <p>Value:0x7f0b0da3</p> */
  public static final int loading_text = 0x7f0b0da3;
  
  /** <p>Value:0x7f0b0da4</p> */
  public static final int loading_text_view = 0x7f0b0da4;
  
  /** <p>Value:0x7f0b0da5</p> */
  public static final int loading_tv = 0x7f0b0da5;
  
  /** <p>Value:0x7f0b0da6</p> */
  public static final int loading_view = 0x7f0b0da6;
  
  /** <p>Value:0x7f0b0da7</p> */
  public static final int loadmore_layout = 0x7f0b0da7;
  
  /** <p>Value:0x7f0b0da8</p> */
  public static final int local_switch = 0x7f0b0da8;
  
  /** <p>Value:0x7f0b0da9</p> */
  public static final int locate = 0x7f0b0da9;
  
  /** <p>Value:0x7f0b0daa</p> */
  public static final int locate_description = 0x7f0b0daa;
  
  /** <p>Value:0x7f0b0dab</p> */
  public static final int locate_im = 0x7f0b0dab;
  
  /** <p>Value:0x7f0b0dac</p> */
  public static final int locate_info = 0x7f0b0dac;
  
  /** <p>Value:0x7f0b0dad</p> */
  public static final int locate_layout = 0x7f0b0dad;
  
  /** <p>Value:0x7f0b0dae</p> */
  public static final int locate_name = 0x7f0b0dae;
  
  /** <p>Value:0x7f0b0daf</p> */
  public static final int location = 0x7f0b0daf;
  
  /** <p>Value:0x7f0b0db0</p> */
  public static final int location_and_account_id = 0x7f0b0db0;
  
  /** <p>Value:0x7f0b0db1</p> */
  public static final int location_arrow = 0x7f0b0db1;
  
  /** <p>Value:0x7f0b0db2</p> */
  public static final int location_container = 0x7f0b0db2;
  
  /** <p>Value:0x7f0b0db3</p> */
  public static final int location_divider = 0x7f0b0db3;
  
  /** <p>Value:0x7f0b0db4</p> */
  public static final int location_iv = 0x7f0b0db4;
  
  /** <p>Value:0x7f0b0db5</p> */
  public static final int loft_layout = 0x7f0b0db5;
  
  /** <p>Value:0x7f0b0db6</p> */
  public static final int log_switcher = 0x7f0b0db6;
  
  /** <p>Value:0x7f0b0db7</p> */
  public static final int login = 0x7f0b0db7;
  
  /** <p>Value:0x7f0b0db8</p> */
  public static final int login_douyin_icon_rectangle = 0x7f0b0db8;
  
  /** <p>Value:0x7f0b0db9</p> */
  public static final int login_fragment_container = 0x7f0b0db9;
  
  /** <p>Value:0x7f0b0dba</p> */
  public static final int login_guide_close_view = 0x7f0b0dba;
  
  /** <p>Value:0x7f0b0dbb</p> */
  public static final int login_guide_content = 0x7f0b0dbb;
  
  /** <p>Value:0x7f0b0dbc</p> */
  public static final int login_guide_content_container = 0x7f0b0dbc;
  
  /** <p>Value:0x7f0b0dbd</p> */
  public static final int login_guide_layout = 0x7f0b0dbd;
  
  /** <p>Value:0x7f0b0dbe</p> */
  public static final int login_guide_other_type = 0x7f0b0dbe;
  
  /** <p>Value:0x7f0b0dbf</p> */
  public static final int login_guide_qr_view = 0x7f0b0dbf;
  
  /** <p>Value:0x7f0b0dc0</p> */
  public static final int login_guide_second_title = 0x7f0b0dc0;
  
  /** <p>Value:0x7f0b0dc1</p> */
  public static final int login_guide_title = 0x7f0b0dc1;
  
  /** <p>Value:0x7f0b0dc2</p> */
  public static final int login_qr_code_close_btn = 0x7f0b0dc2;
  
  /** <p>Value:0x7f0b0dc3</p> */
  public static final int login_qr_code_container = 0x7f0b0dc3;
  
  /** <p>Value:0x7f0b0dc4</p> */
  public static final int login_status_cover = 0x7f0b0dc4;
  
  /** <p>Value:0x7f0b0dc5</p> */
  public static final int login_status_retry_icon = 0x7f0b0dc5;
  
  /** <p>Value:0x7f0b0dc6</p> */
  public static final int login_status_retry_text = 0x7f0b0dc6;
  
  /** <p>Value:0x7f0b0dc7</p> */
  public static final int login_status_success_icon = 0x7f0b0dc7;
  
  /** <p>Value:0x7f0b0dc8</p> */
  public static final int login_status_success_text = 0x7f0b0dc8;
  
  /** <p>Value:0x7f0b0dc9</p> */
  public static final int login_status_view = 0x7f0b0dc9;
  
  /** <p>Value:0x7f0b0dca</p> */
  public static final int login_title = 0x7f0b0dca;
  
  /** <p>Value:0x7f0b0dcb</p> */
  public static final int login_with_others = 0x7f0b0dcb;
  
  /** <p>Value:0x7f0b0dcc</p> */
  public static final int long_press_layout = 0x7f0b0dcc;
  
  /** <p>Value:0x7f0b0dcd</p> */
  public static final int long_press_text = 0x7f0b0dcd;
  
  /** <p>Value:0x7f0b0dce</p> */
  public static final int long_text = 0x7f0b0dce;
  
  /** <p>Value:0x7f0b0dcf</p> */
  public static final int lottie_animation_view = 0x7f0b0dcf;
  
  /** <p>Value:0x7f0b0dd0</p> */
  public static final int lottie_diamond_layer_name = 0x7f0b0dd0;
  
  /** <p>Value:0x7f0b0dd1</p> */
  public static final int lottie_layer_name = 0x7f0b0dd1;
  
  /** <p>Value:0x7f0b0dd2</p> */
  public static final int lower_container = 0x7f0b0dd2;
  
  /** <p>Value:0x7f0b0dd3</p> */
  public static final int lynx = 0x7f0b0dd3;
  
  /** <p>Value:0x7f0b0dd4</p> */
  public static final int lynx_container_view = 0x7f0b0dd4;
}
