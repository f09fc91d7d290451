/*
 * Builds a flat registry of PluginProperty constants, each created from a string key and a default
 * value; the interface declares no methods, so it only constructs these objects for other code to
 * use. Every field in an interface is implicitly public, static and final. Because each field
 * holds an object rather than a compile-time constant, touching any one of them initializes the
 * whole interface, running every initializer once in textual order. Several defaults come from
 * calls into other config objects, so they take whatever those calls return at that moment. The
 * two camel-case Boolean constants at the end repeat the keys of two earlier upper-case constants,
 * so each such pair addresses one stored entry.
 */
package app.prefs;

import android.util.LongSparseArray;
import android.util.SparseArray;

import com.bytedance.android.livesdk.config.LiveAnchorOneOffKeys;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.model.VSVideoPlayBarrageFilterKeywordSetting;

import app.pk.model.dto.TagSaveInfo;
import app.live.chatroom.proto.SwitchSetting;
import app.live.config.LinkTypeStore;
import app.live.config.ShakeMatchConfig;
import app.live.config2.BarrageStyle;
import app.live.config2.BarrageStyleSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/* Locally stored live settings, each a storage key with its default value. */
public interface LiveSettingKeys2 {
    /**
     * Like every upper-case constant here, this one is built with the raw PluginProperty
     * constructor, so the compiler does not check the HashSet default against the declared
     * Set<String> type; anyone editing a declared type or a default has to keep the two matched by
     * hand.
     */
    public static final PluginProperty<Set<String>> GIFT_LIST_TYPE = new PluginProperty("gift_list_type", new HashSet());
    /**
     * Code that parses this value has to cope with its empty-string default as well as with any
     * real content written later.
     */
    public static final PluginProperty<String> ASSETS_CACHE_DATA = new PluginProperty("assets_cache_data", "");
    /**
     * Long.valueOf(0) widens the int literal 0 to a long, so the default really is a Long as
     * declared; an elapsed time computed as a clock reading minus this default equals the clock
     * reading itself, for example 5000 - 0 = 5000.
     */
    public static final PluginProperty<Long> ASSETS_CACHE_LAST_CHECK_TIME = new PluginProperty("assets_cache_last_check_time", Long.valueOf(0));
    /**
     * The default 1 is a raw Integer code rather than an enum, so readers compare numbers;
     * LIVE_CAMERA_MIRROR on the next line is a separate Boolean entry with its own key.
     */
    public static final PluginProperty<Integer> LIVE_CAMERA_TYPE = new PluginProperty("live_camera_type", Integer.valueOf(1));
    public static final PluginProperty<Boolean> LIVE_CAMERA_MIRROR = new PluginProperty("live_camera_mirror", Boolean.valueOf(false));
    /**
     * TOTAL_NUM, PK_TOTAL_NUM and PK_CLEAN_NUM all default to 10 but use three different keys, and
     * this one's key ends in clean_total_count; the key string, not the constant name, decides
     * which stored entry is meant.
     */
    public static final PluginProperty<Integer> TOTAL_NUM = new PluginProperty("live_interact_pk_clean_total_count", Integer.valueOf(10));
    public static final PluginProperty<Integer> PK_TOTAL_NUM = new PluginProperty("live_interact_pk_total_num", Integer.valueOf(10));
    /**
     * The date is kept as text with an empty default, so any ordering or equality test on it is a
     * String test unless the reader parses it first.
     */
    public static final PluginProperty<String> PK_CLEAN_DATE = new PluginProperty("live_interact_pk_clean_date", "");
    public static final PluginProperty<Boolean> PK_CLEAN_TIP = new PluginProperty("live_interact_pk_clean_tip", Boolean.valueOf(true));
    /**
     * A Long with default 0; the two Map constants PROP_EXPIRE_TIP_TIME_REDDOT_LOCAL and
     * PROP_EXPIRE_TIP_TIME_TOAST_LOCAL further down use longer keys built on the same stem, so
     * they are separate entries and not views of this one.
     */
    public static final PluginProperty<Long> PROP_EXPIRE_TIP_TIME = new PluginProperty("live_prop_expire_tip_time", Long.valueOf(0));
    public static final PluginProperty<Integer> LINK_MIC_STATS = new PluginProperty("live_link_mic_stats", Integer.valueOf(1));
    /**
     * Long default 0, widened from the int literal the same way as the other time fields here.
     */
    public static final PluginProperty<Long> CURRENT_ROOM_START_TIME = new PluginProperty("current_room_start_time", Long.valueOf(0));
    /**
     * Shares its key with ecFlashRedDotClickEver at the end of this interface, and both default to
     * false, so the two constants name one stored entry; editing either key string would split
     * them into two unrelated entries.
     */
    public static final PluginProperty<Boolean> ECOMMERCE_LIVE_FLASHREDDOT_CLICK = new PluginProperty("live_ec_flash_red_dot_click_ever", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> SHOW_BACKTRACE_TIP_POPUP = new PluginProperty("live_show_backtrace_tip_popup", Boolean.valueOf(true));
    /**
     * This flag and the audience_ and anchor_ flags on the next two lines use three different
     * keys, all defaulting to true, so clearing one leaves the other two untouched.
     */
    public static final PluginProperty<Boolean> SHOW_BACKTRACE_RED_DOT = new PluginProperty("live_show_backtrace_red_dot", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> AUDIENCE_SHOW_BACKTRACE_RED_DOT = new PluginProperty("audience_show_backtrace_red_dot", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> ANCHOR_SHOW_BACKTRACE_RED_DOT = new PluginProperty("anchor_show_backtrace_red_dot", Boolean.valueOf(true));
    public static final PluginProperty<String> LIVE_START_SOURCE = new PluginProperty("live_start_source", "");
    /**
     * A Boolean click flag paired with the Integer count on the next line; they are separate keys,
     * so code that resets one has to reset the other itself.
     */
    public static final PluginProperty<Boolean> FANS_GROUP_SHARE_BUBBLE_IS_EVER_CLICKED = new PluginProperty("live_fans_group_share_bubble_is_ever_clicked", Boolean.valueOf(false));
    public static final PluginProperty<Integer> FANS_GROUP_SHARE_WITHOUT_CLICK_COUNT = new PluginProperty("live_fans_group_share_with_out_click_count", Integer.valueOf(0));
    /**
     * Portrait and landscape heights are stored under two keys, both defaulting to 0, so a reader
     * has to handle the 0 default for each orientation separately.
     */
    public static final PluginProperty<Integer> KEYBOARD_HEIGHT_PORTRAIT = new PluginProperty("live_keyboard_height_portrait", Integer.valueOf(0));
    public static final PluginProperty<Integer> KEYBOARD_HEIGHT_LANDSCAPE = new PluginProperty("live_keyboard_height_landscape", Integer.valueOf(0));
    public static final PluginProperty<Integer> ECOMMERCELIVE_REPLAY_SAVE_MESSAGE_SHOW_COUNT = new PluginProperty("live_ecom_live_replay_save_message_show_count", Integer.valueOf(0));
    /**
     * The declared type is the concrete LinkedHashMap, whose iteration follows insertion order;
     * the default is one instance created when the interface initializes, and its key says count
     * while its values are typed String.
     */
    public static final PluginProperty<LinkedHashMap<String, String>> J_AUTH_TIPS_COUNT = new PluginProperty("live_j_auth_tips_count", new LinkedHashMap());
    public static final PluginProperty<Boolean> INROOM_PK_ANIMATION = new PluginProperty("live_inroom_pk_animation", Boolean.valueOf(false));
    /**
     * The Long element type is only a compile-time promise, because generic types are erased at
     * runtime; GIFT_PANEL_OPENED_GUIDE_URL a few lines down is a set of Strings under its own key.
     */
    public static final PluginProperty<Set<Long>> GIFT_PANEL_SHOWED_MANUAL = new PluginProperty("gift_panel_showed_manual", new HashSet());
    public static final PluginProperty<Boolean> GIFT_AUDIO_SWITCH_GUIDE_SHOWED = new PluginProperty("live_gift_audio_switch_guide_showed", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> GIFT_VIBRATE_SWITCH_GUIDE_SHOWED = new PluginProperty("live_gift_vibrate_switch_guide_showed", Boolean.valueOf(false));
    public static final PluginProperty<Set<String>> GIFT_PANEL_OPENED_GUIDE_URL = new PluginProperty("gift_panel_opened_guide_url", new HashSet());
    /**
     * Values are typed String, so any number kept in this map must be formatted on write and
     * parsed on read.
     */
    public static final PluginProperty<Map<String, String>> TOOLBAR_GIFT_OPEN_PANEL_PARAMS = new PluginProperty("toolbar_gift_open_panel_params", new HashMap());
    public static final PluginProperty<Map<String, String>> GIFT_TOP_LYNX_TOUCH_FRE_LIST = new PluginProperty("gift_top_lynx_touch_fre_list", new HashMap());
    public static final PluginProperty<Boolean> GIFT_ANIMATION_ENABLE_LANDSCAPE = new PluginProperty("gift_animation_enable_landscape", Boolean.valueOf(true));
    public static final PluginProperty<Integer> PREVIEW_LOCATION_SHOW_STATE = new PluginProperty("live_preview_location_show_state", Integer.valueOf(0));
    public static final PluginProperty<Integer> END_LIVE_LOCATION_EXPOSURE_COUNT = new PluginProperty("live_end_live_location_exposure_count", Integer.valueOf(0));
    public static final PluginProperty<Long> BROADCAST_PAGE_START_TIME = new PluginProperty("live_broadcast_page_start_time", Long.valueOf(0));
    /**
     * Keys of this map are Long rather than String, unlike most maps in this interface, so lookups
     * need a boxed Long key and an Integer key will not match.
     */
    public static final PluginProperty<Map<Long, String>> START_LIVE_NOTICE_CONTENT_SAVED = new PluginProperty("live_start_live_notice_content_saved", new HashMap());
    public static final PluginProperty<Set<Long>> PROP_PANEL_SHOWED_RED_POINT = new PluginProperty("prop_panel_showed_red_point", new HashSet());
    /**
     * Declared as the concrete HashSet rather than Set, as are the next two constants and
     * GIFT_HAS_SEND_IN_CLIENT, so only a HashSet value fits the declared type.
     */
    public static final PluginProperty<HashSet<String>> FAST_GIFT_HIDE_CONFIRM_GIFT_BY_ID = new PluginProperty("fast_gift_hide_confirm_gift_by_id", new HashSet());
    public static final PluginProperty<HashSet<String>> FAST_GIFT_HIDE_CONFIRM_GIFT_BY_PRICE = new PluginProperty("fast_gift_hide_confirm_gift_by_price", new HashSet());
    public static final PluginProperty<HashSet<String>> GIFT_PRICE_ON_GIFT_GUIDE_DIALOG = new PluginProperty("gift_price_on_gift_guide_dialog", new HashSet());
    /**
     * The key begins with day_of_, which the constant name leaves out; the key string is what
     * identifies the entry.
     */
    public static final PluginProperty<Map<String, String>> EXCLUSIVE_POP_UP_GIFT_SHOWN = new PluginProperty("day_of_exclusive_pop_up_gift_shown", new HashMap());
    public static final PluginProperty<Boolean> GIFT_EXHIBITION_ENTRY_IS_CLICKED = new PluginProperty("gift_exhibition_entry_is_clicked", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> GROUP_GIFT_HIDE_CONFIRM_GIFT = new PluginProperty("group_gift_hide_confirm_gift", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> GROUP_GIFT_GUIDE_HINT = new PluginProperty("group_gift_guide_hint", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> GROUP_LIVE_ROOM_GUIDE_IS_SHOWED = new PluginProperty("group_live_room_guide_is_showed", Boolean.valueOf(false));
    public static final PluginProperty<HashSet<String>> GIFT_HAS_SEND_IN_CLIENT = new PluginProperty("gift_has_send_in_client", new HashSet());
    /**
     * The key ends in _str, which the constant name does not show; code that looks the entry up by
     * key must use the full string.
     */
    public static final PluginProperty<HashSet<String>> GIFT_HAS_SELECTED_BY_USER_IN_CLIENT = new PluginProperty("gift_has_selected_by_user_in_client_str", new HashSet());
    /**
     * Values are typed String; GIFT_BUFF_CARD_SWEEP_LIGHT_SHOW_TIMES on the next line uses its own
     * key, so the two show records are kept apart.
     */
    public static final PluginProperty<Map<String, String>> GIFT_SWEEP_LIGHT_SHOW_TIMES = new PluginProperty("gift_sweep_light_show_times", new HashMap());
    public static final PluginProperty<Map<String, String>> GIFT_BUFF_CARD_SWEEP_LIGHT_SHOW_TIMES = new PluginProperty("gift_buff_card_sweep_light_show_times", new HashMap());
    public static final PluginProperty<Map<String, String>> GIFT_BUFF_CARD_LAST_SEND_IDS = new PluginProperty("gift_buff_card_last_send_ids", new HashMap());
    public static final PluginProperty<Boolean> GIFT_VERTICAL_GUIDE_HAS_SHOWED = new PluginProperty("gift_vertical_guide_has_showed", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> GROUP_GIFT_PROP_GUIDE_HINT = new PluginProperty("group_gift_prop_guide_hint", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> ROOM_AUTO_GIFT_THANKS = new PluginProperty("room_auto_gift_thanks", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> GAME_QUIZ_ANCHOR_TIP_SHOW = new PluginProperty("game_quiz_anchor_tip_show", Boolean.valueOf(false));
    public static final PluginProperty<String> GIFT_GUIDE_FLAG = new PluginProperty("gift_guide_flag", "");
    public static final PluginProperty<Boolean> LINK_BEAUTY_TIP = new PluginProperty("link_beauty_tip", Boolean.valueOf(true));
    /**
     * Maps a String key to a Boolean, so a missing key and a stored false are different states
     * when the map is read.
     */
    public static final PluginProperty<Map<String, Boolean>> PK_SWITCH_DIALOG_FIRST_SHOW_MAP = new PluginProperty("pk_switch_dialog_first_show_map", new HashMap());
    /**
     * The default is a single BarrageStyleSetting built with the argument false while the
     * interface initializes.
     */
    public static final PluginProperty<BarrageStyleSetting> LIVE_BARRAGE_SETTING = new PluginProperty("live_barrage_setting", new BarrageStyleSetting(false));
    /**
     * This default and the portrait one below come from static factory calls run once during
     * interface initialization; if either call throws, the interface fails to initialize, the
     * first access raises ExceptionInInitializerError and every later access to any constant here
     * raises NoClassDefFoundError.
     */
    public static final PluginProperty<BarrageStyle> VS_BARRAGE_SETTING = new PluginProperty("vs_barrage_setting", BarrageStyle.getDefaultStyleSetting());
    public static final PluginProperty<BarrageStyle> VS_BARRAGE_PORTRAIT_SETTING = new PluginProperty("vs_barrage_portrait_setting", BarrageStyle.getDefaultPortraitStyleSetting());
    /**
     * The key is vs_block_gift_for_test, which does not follow the constant name; the key string
     * decides which stored entry is used.
     */
    public static final PluginProperty<Boolean> SHOW_BLOCK_GIFT_WORD_IN_ROOM = new PluginProperty("vs_block_gift_for_test", Boolean.valueOf(false));
    /**
     * The default is one VSVideoPlayBarrageFilterKeywordSetting made with its no-argument
     * constructor at initialization.
     */
    public static final PluginProperty<VSVideoPlayBarrageFilterKeywordSetting> VS_VIDEO_PLAY_BARRAGE_FILTER_KEYWORD_SETTING = new PluginProperty("vs_video_play_barrage_filter_keyword", new VSVideoPlayBarrageFilterKeywordSetting());
    /**
     * Unlike most String defaults here this one is "0", not empty; the key spells danmaku where
     * the constant name spells DANMUKU. As text, "10" orders before "9", so any comparison of
     * versions kept here needs numeric parsing.
     */
    public static final PluginProperty<String> VS_AI_DANMUKU_EFFECT_VERSION = new PluginProperty("vs_ai_danmaku_effect_version", "0");
    /**
     * vsDanmuSettingReddotType near the end uses a different key without function_, so the two
     * maps are separate stored entries despite their similar names.
     */
    public static final PluginProperty<Map<String, String>> VS_DANMU_SETTING_FUNCTION_REDDOT_TYPE = new PluginProperty("vs_danmu_setting_function_reddot_type", new HashMap());
    public static final PluginProperty<Boolean> VS_AI_DANMU_FILTER_REDDOT_CLICKED = new PluginProperty("vs_ai_danmu_filter_reddot_clicked", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> VS_COLOR_DANMU_FILTER_REDDOT_CLICKED = new PluginProperty("vs_color_danmu_filter_reddot_clicked", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> VS_CHARACTER_DANMU_FILTER_REDDOT_CLICKED = new PluginProperty("vs_character_danmu_filter_reddot_clicked", Boolean.valueOf(false));
    /**
     * The key reads vs_shown_character_bubble_on_paletee, with its words in a different order from
     * the constant name.
     */
    public static final PluginProperty<Boolean> VS_CHARACTER_BUBBLE_SHOWN_ON_PALETEE = new PluginProperty("vs_shown_character_bubble_on_paletee", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> VS_LANDSCAPE_LONG_PRESS_GUIDE_SHOWN = new PluginProperty("vs_landscape_long_press_guide_shown", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> VS_VIDEO_SLIDE_GUIDE_SHOWN = new PluginProperty("vs_video_slide_guide_shown", Boolean.valueOf(false));
    /**
     * Defaults to true, unlike most flags around it, which default to false.
     */
    public static final PluginProperty<Boolean> OVER_WRITE_BARRAGE_SETTING = new PluginProperty("over_write_barrage_setting", Boolean.valueOf(true));
    public static final PluginProperty<String> ROOM_DECORATION_CUSTOMIZE_TEXT = new PluginProperty("room_decoration_customize_text", "");
    /**
     * The default 31 is a literal here, not derived from any other constant.
     */
    public static final PluginProperty<Integer> ROOM_DECORATION_TEXT_PASS_LEVEL = new PluginProperty("room_decoration_text_pass_level", Integer.valueOf(31));
    public static final PluginProperty<Long> ROOM_DECORATION_ANCHOR_ID = new PluginProperty("room_decoration_anchor_id", Long.valueOf(0));
    public static final PluginProperty<String> ROOM_DECORATION_LIST = new PluginProperty("room_decoration_list", "");
    public static final PluginProperty<Boolean> SHOW_LIVE_FORENOTICE_DECORATION = new PluginProperty("show_live_forenotice_decoration", Boolean.valueOf(true));
    /**
     * Shares the default 10 with TOTAL_NUM and PK_TOTAL_NUM but has its own key.
     */
    public static final PluginProperty<Integer> PK_CLEAN_NUM = new PluginProperty("live_interact_pk_clean_num", Integer.valueOf(10));
    public static final PluginProperty<Integer> LIVE_STEAL_TOWER = new PluginProperty("live_steal_tower", Integer.valueOf(1));
    /**
     * An Integer with default 300, while ANCHOR_BATTLE_DURATION further down is a Long with the
     * same default under another key; the two types are not interchangeable through
     * PluginProperty's type parameter.
     */
    public static final PluginProperty<Integer> PK_DURATION = new PluginProperty("live_interact_pk_duration", Integer.valueOf(300));
    /**
     * The index is stored apart from PK_DURATION, so nothing here keeps the two consistent; code
     * that changes one has to update the other.
     */
    public static final PluginProperty<Integer> PK_DURATION_INDEX = new PluginProperty("live_interact_pk_duration_index", Integer.valueOf(1));
    public static final PluginProperty<Boolean> INTERACT_SETTING_RED_POINT = new PluginProperty("live_interact_setting_red_point", Boolean.valueOf(true));
    /**
     * Auto match and auto start match use two keys, both defaulting to false.
     */
    public static final PluginProperty<Boolean> PK_AUTO_MATCH = new PluginProperty("live_interact_pk_auto_match", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> PK_AUTO_START_MATCH = new PluginProperty("live_interact_pk_auto_start_match", Boolean.valueOf(false));
    public static final PluginProperty<String> PK_THEME = new PluginProperty("live_interact_pk_theme", "");
    public static final PluginProperty<Boolean> SHOW_ENTER_OTHER_LIVE_ROOM_DIALOG = new PluginProperty("show_enter_other_live_room_dialog", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> PK_ADJUST_GIFT = new PluginProperty("live_pk_adjust_gift", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> CLEAR_SCREEN_OPTIMIZE = new PluginProperty("live_clear_screen_optimize", Boolean.valueOf(false));

    /** Whether the viewer left the room with the screen cleared (the interaction layout hidden). */
    public static final PluginProperty<Boolean> CLEAR_SCREEN_STATE = new PluginProperty("live_clear_screen_state", Boolean.valueOf(false));
    /**
     * Default false.
     */
    public static final PluginProperty<Boolean> CAN_AUTO_RECORD = new PluginProperty("live_can_auto_record", Boolean.valueOf(false));
    /**
     * The plain and activity rule flags are separate keys, both defaulting to true.
     */
    public static final PluginProperty<Boolean> PK_USER_LIST_FIRST_OPEN_SHOW_RULE = new PluginProperty("live_pk_user_list_first_open_show_rule", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> PK_ACTIVITY_USER_LIST_FIRST_OPEN_SHOW_RULE = new PluginProperty("live_pk_activity_user_list_first_open_show_rule", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> PK_TEAM_TASK_TOP_TIP_HAS_BEEN_CLOSED = new PluginProperty("live_interact_pk_team_task_top_tip_has_been_closed", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> ANCHOR_LINK_RANDOM_MATCH_TITLE_GUIDE = new PluginProperty("live_interact_anchor_link_random_match_title_guide", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> LINK_MUTE_CONFIRM_DIALOG_SHOULD_SHOW = new PluginProperty("live_interact_link_mute_confirm_dialog_should_show", Boolean.valueOf(true));
    /**
     * Show time, text and show info for the first-charge bubble are three separate entries: two
     * Strings with empty defaults and a List<String>.
     */
    public static final PluginProperty<String> LAST_FIRST_CHARGE_BUBBLE_SHOW_TIME = new PluginProperty("last_first_charge_bubble_show_time", "");
    public static final PluginProperty<String> LAST_FIRST_CHARGE_BUBBLE_TEXT = new PluginProperty("last_first_charge_bubble_text", "");
    public static final PluginProperty<List<String>> LAST_FIRST_CHARGE_BUBBLE_SHOW_INFO = new PluginProperty("last_first_charge_bubble_show_info", new ArrayList());
    /**
     * The outer map starts empty; its inner lists are not created here, so code adding to one has
     * to create it for a key that has none.
     */
    public static final PluginProperty<Map<String, List<String>>> DIY_GIFT_TOOLBAR_CACHE = new PluginProperty("diy_gift_toolbar_cache", new HashMap());
    public static final PluginProperty<Map<String, String>> GIFT_DIY_CARD_LAST_SEND_IDS = new PluginProperty("gift_diy_card_last_send_ids", new HashMap());
    /**
     * The last show time is a String while the count on the next line is an Integer, so a reader
     * has to parse the time before comparing it.
     */
    public static final PluginProperty<String> ONE_PENNY_LAST_SHOW_TIME = new PluginProperty("one_penny_last_show_time", "");
    public static final PluginProperty<Integer> ONE_PENNY_SHOW_COUNT = new PluginProperty("one_penny_show_count", Integer.valueOf(0));
    public static final PluginProperty<Boolean> CASH_EXCHANGE_GIFT_GUIDE_SHOWN = new PluginProperty("cash_exchange_gift_guide_shown", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> CASH_EXCHANGE_GIFT_SEND_CHECKED = new PluginProperty("cash_exchange_gift_send_checked", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> CASH_EXCHANGE_TOOLBAR_POPUP_SHOWN = new PluginProperty("cash_exchange_toolbar_popup_shown", Boolean.valueOf(false));
    public static final PluginProperty<Integer> CASH_EXCHANGE_GIFT_SEND_SHOWN_NUMBER = new PluginProperty("cash_exchange_gift_send_shown_number", Integer.valueOf(0));
    /**
     * Values are typed String, so any counters or times held in it need parsing.
     */
    public static final PluginProperty<Map<String, String>> CASH_EXCHANGE_FREQUENCY_CONTROL = new PluginProperty("cash_exchange_frequency_control", new HashMap());
    /**
     * The name says times but the value is a String with an empty default, so a count kept here
     * has to be parsed before use.
     */
    public static final PluginProperty<String> TOOL_BAR_FIRST_CHARGE_SHAKE_TIMES = new PluginProperty("tool_bar_first_charge_shake_times", "");
    public static final PluginProperty<Boolean> RED_DOT_HAS_SHOWN_COMMENT = new PluginProperty("red_dot_has_shown_comment", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> RED_DOT_HAS_SHOWN_AUDIO_COMMENT = new PluginProperty("red_dot_has_shown_audio_comment", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> TIPS_HAS_SHOWN_AUDIO_COMMENT_BROADCAST = new PluginProperty("tips_has_shown_audio_comment_broadcast", Boolean.valueOf(false));
    public static final PluginProperty<Integer> AUDIENCE_ENTER_ROOM_COUNT = new PluginProperty("audience_enter_room_count", Integer.valueOf(0));
    public static final PluginProperty<Boolean> LIVE_VIDEO_FLOAT_WINDOW_GUIDE_SHOW = new PluginProperty("live_video_float_window_guide_show", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> VS_VIDEO_FLOAT_WINDOW_GUIDE_SHOW = new PluginProperty("vs_video_float_window_guide_show", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> VS_VIDEO_FLOAT_WINDOW_USED = new PluginProperty("vs_video_float_window_used", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> VS_VIDEO_FLOAT_WINDOW_OPEN_NOTIFIED = new PluginProperty("vs_video_float_window_open_notified", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> LIVE_VIDEO_PLAY_SETTING_SHOW = new PluginProperty("live_video_play_setting_show", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> LIVE_VIDEO_FLOAT_WINDOW_OPEN = new PluginProperty("live_video_float_window_open", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> VS_VIDEO_FLOAT_WINDOW_OPEN = new PluginProperty("vs_video_float_window_open", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> VS_FIRST_OPEN_HDR = new PluginProperty("vs_first_open_hdr", Boolean.valueOf(true));
    public static final PluginProperty<String> LIVE_VS_LAST_SELECTED_RESOLUTION = new PluginProperty("live_vs_last_selected_resolution", "");
    public static final PluginProperty<Boolean> HAS_SLIDE_TO_EXIT_ROOM = new PluginProperty("has_slide_to_exit_room", Boolean.valueOf(false));
    /**
     * This toolbar red-dot record is a String, the PK one on the next line an Integer and the game
     * one a few lines down a Set<String>; each needs its own reading code.
     */
    public static final PluginProperty<String> LIVE_GROUP_TOOLBAR_RED_DOT_LOCAL = new PluginProperty("live_group_toolbar_red_dot_local", "");
    public static final PluginProperty<Integer> LIVE_PK_TOOLBAR_RED_DOT_LOCAL = new PluginProperty("live_pk_toolbar_red_dot_local", Integer.valueOf(0));
    public static final PluginProperty<Boolean> LIVE_PK_TOOLBAR_RANK_LABEL_HAS_SHOWN_LOCAL = new PluginProperty("live_pk_toolbar_rank_label_has_shown_local", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> VS_VISION_HAS_SHOW = new PluginProperty("vs_vision_has_show", Boolean.valueOf(false));
    public static final PluginProperty<Set<String>> LIVE_GAME_TOOLBAR_RED_DOT_LOCAL = new PluginProperty("live_game_toolbar_red_dot_local", new HashSet());
    public static final PluginProperty<Boolean> CLICK_GIFT_TOOLBAR_RED_DOT = new PluginProperty("click_gift_toolbar_red_dot", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> SHOW_GIFT_DIALOG_PROP_RED_DOT = new PluginProperty("show_gift_dialog_prop_red_dot", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> SHOW_CASH_EXCHANGE_DIAMOND_CONFIRM_DIALOG = new PluginProperty("show_cash_exchange_diamond_confirm_dialog", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> SHOW_CASH_EXCHANGE_DIAMOND_RED_DOT = new PluginProperty("show_cash_exchange_diamond_red_dot", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> HAS_SHOWN_SEND_RED_PACKET = new PluginProperty("has_shown_send_red_packet", Boolean.valueOf(false));
    /**
     * Map<Long, Boolean>, keyed by a boxed Long, like LUCKY_BOX_RUSH_CLOSED just below.
     */
    public static final PluginProperty<Map<Long, Boolean>> OFFICIAL_RED_ENVELOPE_MAP = new PluginProperty("official_red_envelope_map", new HashMap());
    /** Official lucky boxes (by box id) whose rush the server closed (503); reopening shows the failed view. */
    public static final PluginProperty<Map<Long, Boolean>> LUCKY_BOX_RUSH_CLOSED = new PluginProperty("lucky_box_rush_closed", new HashMap());
    /**
     * Default false.
     */
    public static final PluginProperty<Boolean> OFFICIAL_TASK_PACKET_ANIMATION = new PluginProperty("official_task_packet_animation", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> HAS_SHOW_KOI_PLAY_DESCRIPTION = new PluginProperty("has_show_koi_play_description", Boolean.valueOf(false));
    /**
     * The key begins has_play_ while the constant name begins SHOW_; the ExoPlayer flag on the
     * next line follows the same pattern.
     */
    public static final PluginProperty<Boolean> SHOW_PLAY_GIFT_FAILURE_ON_MEDIAPLAYER = new PluginProperty("has_play_gift_failure_on_mediaplayer", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> SHOW_PLAY_GIFT_FAILURE_ON_EXOPLAYER = new PluginProperty("has_play_gift_failure_on_exoplayer", Boolean.valueOf(false));
    /**
     * The key says date, but the value is a Long with default 0, not a String like the date fields
     * elsewhere here.
     */
    public static final PluginProperty<Long> FANS_CLUB_GUIDE_LAST_TIME = new PluginProperty("fans_club_guide_last_date", Long.valueOf(0));
    /**
     * An ArrayList default, so the stored order and any repeated entries are kept as written.
     */
    public static final PluginProperty<List<String>> FANS_CLUB_GUIDE_ANCHOR_LIST = new PluginProperty("fans_club_guide_anchor_list", new ArrayList());
    /**
     * The tips flags from here to BROADCAST_WINDOW_TIPS_SHOW all default to true under separate
     * keys.
     */
    public static final PluginProperty<Boolean> TALK_ROOM_EMOJI_TIPS_SHOW = new PluginProperty("talk_room_emoji_tips_show", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> MANAGE_BUTTON_TIPS_SHOW = new PluginProperty("manage_button_tips_show", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> MANAGE_BUTTON_TIPS_SHOW_REFINE = new PluginProperty("manage_button_tips_show_refine", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> MANAGE_BUTTON_SHOW_DANMAKU_TIPS = new PluginProperty("manage_button_show_danmaku_tips", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> AUDIENCE_MANAGE_BUTTON_TIPS_SHOW = new PluginProperty("audience_manage_button_tips_show", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> BLOCK_WORD_PANNEL_TIPS_SHOW = new PluginProperty("block_word_pannel_tips_show", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> BROADCAST_WINDOW_TIPS_SHOW = new PluginProperty("broadcast_window_tips_show", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> OFFICIAL_GIFT_ENABLE = new PluginProperty("official_gift_enable", Boolean.valueOf(true));
    /**
     * Block and lock on landscape are two keys, both defaulting to false.
     */
    public static final PluginProperty<Boolean> LANDSCAPE_BLOCK_ENABLE = new PluginProperty("landscape_block_enable", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> LANDSCAPE_LOCK_ENABLE = new PluginProperty("landscape_lock_enable", Boolean.valueOf(false));
    public static final PluginProperty<Long> LAST_START_PK_TIME = new PluginProperty("last_start_pk_time", Long.valueOf(0));
    /**
     * The lists hold Double rather than Long, as does PK_CANCEL_RECORD on the next line, so
     * whole-number values must be converted on read.
     */
    public static final PluginProperty<Map<String, List<Double>>> PK_REJECTED_RECORD_MAP = new PluginProperty("pk_rejected_record_map", new HashMap());
    public static final PluginProperty<List<Double>> PK_CANCEL_RECORD = new PluginProperty("pk_cancel_record", new ArrayList());
    /**
     * A map from String to List<String>; like DIY_GIFT_TOOLBAR_CACHE, the inner lists are not
     * created by this default.
     */
    public static final PluginProperty<Map<String, List<String>>> PK_TIPS_SHOW_RECORD = new PluginProperty("pk_tips_show_record", new HashMap());
    public static final PluginProperty<Boolean> INTERACT_AUDIENCE_TIPS_SHOW = new PluginProperty("interact_audience_tips_show", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> LIVE_GEN_PLAY_SHOW = new PluginProperty("live_gen_play_show", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> LIVE_PUBLISH_SHOW = new PluginProperty("live_publish_show", Boolean.valueOf(false));
    /**
     * The playback and generation flags from here to LIVE_PLAY_AUTO_SYNC_TO_XT are independent
     * keys, all defaulting to false.
     */
    public static final PluginProperty<Boolean> LIVE_PLAYBACK_OR_HIGHLIGHT = new PluginProperty("live_playback_or_highlight", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> LIVE_GEN_PLAY_OPEN = new PluginProperty("live_gen_play_open", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> LIVE_PLAY_AUTO_PUBLISH = new PluginProperty("live_play_auto_publish", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> LIVE_PLAY_AUTO_SYNC_TO_XT = new PluginProperty("live_play_auto_sync_to_xt", Boolean.valueOf(false));
    /**
     * Each replay SWITCH key defaults to false while its paired _ENABLE key defaults to true; the
     * key is live_commerce_replay_switch, not the ecommerce spelling of the name.
     */
    public static final PluginProperty<Boolean> ECOMMERCE_LIVE_REPLAY_SWITCH = new PluginProperty("live_commerce_replay_switch", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> ECOMMERCE_LIVE_REPLAY_SWITCH_ENABLE = new PluginProperty("live_commerce_replay_switch_enable", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> ECOMMERCE_LIVE_ASK_EXPLAIN_SWITCH = new PluginProperty("live_commerce_ask_explain_switch", Boolean.valueOf(false));
    /**
     * Same pattern as the replay pair above: switch false, enable true, separate keys.
     */
    public static final PluginProperty<Boolean> REPLAY_PRODUCT_EXPOSIT_SWITCH = new PluginProperty("live_replay_product_exposit_switch", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> REPLAY_PRODUCT_EXPOSIT_SWITCH_ENABLE = new PluginProperty("live_replay_product_exposit_switch_enable", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> LIVE_FANS_GROUP = new PluginProperty("live_fans_group", Boolean.valueOf(false));
    /**
     * The use-default flag and the anchor value on the next line are separate keys, both
     * defaulting to true.
     */
    public static final PluginProperty<Boolean> LIVE_SETTING_GIFT_OPEN_USE_DEFAULT = new PluginProperty("live_setting_gift_open_use_default", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> LIVE_SETTING_ANCHOR_GIFT_OPEN_VALUE = new PluginProperty("live_setting_anchor_gift_open_value", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> LIVE_PRIVILEGE_BARRAGE_HINT = new PluginProperty("live_privilege_barrage_hint", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> LIVE_PRIVILEGE_SETTING_DOT = new PluginProperty("live_privilege_setting_dot", Boolean.valueOf(false));
    /**
     * The comment and share flags default to true.
     */
    public static final PluginProperty<Boolean> LIVE_SETTING_COMMENT_OPEN = new PluginProperty("live_setting_comment_open", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> LIVE_SETTING_AUDIENCE_SHARE_OPEN = new PluginProperty("live_setting_audience_share_open", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> VS_CAST_SCREEN_POP_SHOWN = new PluginProperty("vs_cast_screen_pop_shown", Boolean.valueOf(false));
    /**
     * Default 0.
     */
    public static final PluginProperty<Integer> KTV_ORIGIN_MODE_KEEP = new PluginProperty("ktv_origin_mode_keep", Integer.valueOf(0));
    public static final PluginProperty<Boolean> KTV_ANCHOR_TOOLBAR_TIPS_SHOW = new PluginProperty("ktv_anchor_toolbar_tips_show", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> KTV_HAS_DELETE_CACHE = new PluginProperty("ktv_has_delete_cache", Boolean.valueOf(false));
    /**
     * Recent emoji are kept in an ArrayList, so their order and any repeats are exactly what was
     * written.
     */
    public static final PluginProperty<List<String>> RECENT_USE_EMOJI = new PluginProperty("recent_use_emoji", new ArrayList());
    public static final PluginProperty<Boolean> DIGG_FIRST_RECEIVE_MESSAGE_SHOWN = new PluginProperty("digg_first_receive_message_shown", Boolean.valueOf(false));
    /**
     * The key is spelled calendar_permission_denied, differently from the constant name; the key
     * string is the one that counts.
     */
    public static final PluginProperty<Boolean> CALENDAR_PREMISSEION_DENIED = new PluginProperty("calendar_permission_denied", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> HAS_SHOWN_LOTTERY_RED_DOT = new PluginProperty("has_shown_lottery_red_dot", Boolean.valueOf(false));
    /**
     * The key is pk_rematch_selected, not matching the constant name; the value is an Integer with
     * default 0.
     */
    public static final PluginProperty<Integer> PLUGIN_PK_REMATCH_SELECT = new PluginProperty("pk_rematch_selected", Integer.valueOf(0));
    /**
     * The history list and the uid map on the next line use keys built on
     * pk_melvono_search_history, so both must be renamed together if ever changed.
     */
    public static final PluginProperty<List<String>> PLUGIN_PK_RIVALS_SEARCH_HISTORY = new PluginProperty("pk_melvono_search_history", new ArrayList());
    public static final PluginProperty<Map<String, List<String>>> PLUGIN_PK_RIVALS_SEARCH_HISTORY_UID_MAP = new PluginProperty("pk_melvono_search_history_uid_map", new HashMap());
    public static final PluginProperty<Integer> COMMERCE_GOODS_PAGE_STATUS = new PluginProperty("commerce_goods_page_status", Integer.valueOf(0));
    public static final PluginProperty<Boolean> MIC_ROOM_GIFT_NOTIFY = new PluginProperty("mic_room_gift_notify", Boolean.valueOf(false));
    /**
     * VIDEO_TALK_WITHOUT_VERIFY and VIDEO_TALK_NEED_VERIFY further down are separate keys that
     * both default to true, and so are the two WITHOUT_FOLLOW and NEED_FOLLOW style pairs.
     */
    public static final PluginProperty<Boolean> VIDEO_TALK_WITHOUT_VERIFY = new PluginProperty("video_talk_without_verify", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> VIDEO_TALK_WITHOUT_FOLLOW = new PluginProperty("video_talk_without_follow", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> LINK_MIC_SUPPORT_ADMIN_OPERATE = new PluginProperty("link_mic_support_admin_operate", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> LINK_MIC_SUPPORT_CAMERA = new PluginProperty("link_mic_support_camera", Boolean.valueOf(true));
    /**
     * Default 2.
     */
    public static final PluginProperty<Integer> LINK_MIC_ALERT_LEVEL = new PluginProperty("link_mic_alert_level", Integer.valueOf(2));
    public static final PluginProperty<Boolean> CHAT_ROOM_LINK_MIC_ALERT_FIRST_SHOW = new PluginProperty("chat_room_link_mic_alert_first_show", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> VIDEO_TALK_SUPPORT_DYNAMIC_EMOJI = new PluginProperty("video_talk_support_dynamic_emoji", Boolean.valueOf(false));
    /**
     * Paid count and limit time default to -1, while their _PLAYMODE variants below default to 0,
     * so the same check does not fit both sets.
     */
    public static final PluginProperty<Integer> INTIMATE_CHAT_PAID_COUNT = new PluginProperty("intimate_chat_paid_count", Integer.valueOf(-1));
    public static final PluginProperty<Integer> INTIMATE_CHAT_LIMIT_TIME = new PluginProperty("intimate_chat_limit_time", Integer.valueOf(-1));
    /**
     * Entrance, count and limit time under _PLAYMODE are three separate keys.
     */
    public static final PluginProperty<Boolean> INTIMATE_CHAT_PAID_ENTRANCE_PLAYMODE = new PluginProperty("intimate_chat_paid_entrance_playmode", Boolean.valueOf(false));
    public static final PluginProperty<Integer> INTIMATE_CHAT_PAID_COUNT_PLAYMODE = new PluginProperty("intimate_chat_paid_count_playmode", Integer.valueOf(0));
    public static final PluginProperty<Integer> INTIMATE_CHAT_LIMIT_TIME_PLAYMODE = new PluginProperty("intimate_chat_limit_time_playmode", Integer.valueOf(0));
    /**
     * The constant says BIDDING_PAID_SYTATO, but the data is stored under
     * "intimate_chat_bidding_entrance_playmode".
     */
    public static final PluginProperty<Boolean> BIDDING_PAID_SYTATO_ENTRANCE_PLAYMODE = new PluginProperty("intimate_chat_bidding_entrance_playmode", Boolean.valueOf(false));
    /**
     * An Integer with default 0, not a Boolean, even though the name reads like a flag.
     */
    public static final PluginProperty<Integer> INTIMATE_CHAT_APPLICATION_REASON_NECESSARY = new PluginProperty("intimate_chat_application_reason_necessary", Integer.valueOf(0));
    /**
     * The manual and default templates are two String keys with empty defaults.
     */
    public static final PluginProperty<String> INTIMATE_CHAT_APPLICATION_REASON_TEMPLATE_MANUAL = new PluginProperty("intimate_chat_application_reason_template_manual", "");
    public static final PluginProperty<String> INTIMATE_CHAT_APPLICATION_REASON_TEMPLATE_DEFAULT = new PluginProperty("intimate_chat_application_reason_template_default", "");
    /**
     * The video talk count and limit time mirror the intimate chat pair: -1 by default, with 0 for
     * their _PLAYMODE variants.
     */
    public static final PluginProperty<Integer> VIDEO_TALK_PAID_COUNT = new PluginProperty("video_talk_paid_count", Integer.valueOf(-1));
    public static final PluginProperty<Integer> VIDEO_TALK_LIMIT_TIME = new PluginProperty("video_talk_limit_time", Integer.valueOf(-1));
    public static final PluginProperty<Boolean> VIDEO_TALK_PAID_ENTRANCE_PLAYMODE = new PluginProperty("video_talk_paid_entrance_playmode", Boolean.valueOf(false));
    public static final PluginProperty<Integer> VIDEO_TALK_PAID_COUNT_PLAYMODE = new PluginProperty("video_talk_paid_count_playmode", Integer.valueOf(0));
    public static final PluginProperty<Integer> VIDEO_TALK_LIMIT_TIME_PLAYMODE = new PluginProperty("video_talk_limit_time_playmode", Integer.valueOf(0));
    public static final PluginProperty<Boolean> TALK_ROOM_OPENED_PAID_SYTATO = new PluginProperty("talk_room_opened_paid_sytato", Boolean.valueOf(false));
    /**
     * The key is normal_paid_sytato_explain_card_playmode, without the USE of the constant name.
     */
    public static final PluginProperty<Boolean> NORMAL_PAID_SYTATO_USE_EXPLAIN_CARD_PLAYMODE = new PluginProperty("normal_paid_sytato_explain_card_playmode", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> NORMAL_PAID_SYTATO_DESC_SWITCH = new PluginProperty("normal_paid_sytato_desc_switch", Boolean.valueOf(false));
    /**
     * The default is one TagSaveInfo made with its no-argument constructor at initialization.
     */
    public static final PluginProperty<TagSaveInfo> NORMAL_PAID_SYTATO_DESC_CONTENT = new PluginProperty("normal_paid_sytato_desc_content", new TagSaveInfo());
    /**
     * Start price and link duration are Longs with default 0.
     */
    public static final PluginProperty<Long> BID_PAID_SYTATO_START_PRICE = new PluginProperty("bid_paid_sytato_start_price", Long.valueOf(0));
    public static final PluginProperty<Long> BID_PAID_SYTATO_LINK_DURATION = new PluginProperty("bid_paid_sytato_link_duration", Long.valueOf(0));
    /**
     * The payment guide flags from here to VIDEO_TALK_PAYMENT_CLICK_GUIDE_SHOWN_PLAYMODE are
     * separate keys, each defaulting to false.
     */
    public static final PluginProperty<Boolean> INTERACT_AUDIENCE_PAYMENT_GUIDE_SHOWN = new PluginProperty("interact_audience_payment_guide_shown", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> INTERACT_AUDIENCE_PAYMENT_CLICK_GUIDE_SHOWN = new PluginProperty("interact_audience_payment_click_guide_shown", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> INTERACT_AUDIENCE_PAYMENT_MODE_RED_DOT_GUIDE = new PluginProperty("interact_audience_payment_mode_red_dot_guide", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> INTERACT_AUDIENCE_PAYMENT_GUIDE_SHOWN_PLAYMODE = new PluginProperty("interact_audience_payment_guide_shown_playmode", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> INTERACT_AUDIENCE_PAYMENT_CLICK_GUIDE_SHOWN_PLAYMODE = new PluginProperty("interact_audience_payment_click_guide_shown_playmode", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> VIDEO_TALK_PAYMENT_GUIDE_SHOWN = new PluginProperty("video_talk_payment_guide_shown", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> VIDEO_TALK_PAYMENT_CLICK_GUIDE_SHOWN = new PluginProperty("video_talk_payment_click_guide_shown", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> VIDEO_TALK_PAYMENT_GUIDE_SHOWN_PLAYMODE = new PluginProperty("video_talk_payment_guide_shown_playmode", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> VIDEO_TALK_PAYMENT_CLICK_GUIDE_SHOWN_PLAYMODE = new PluginProperty("video_talk_payment_click_guide_shown_playmode", Boolean.valueOf(false));
    /**
     * Enable, dot shown and no-need-apply shown are three keys, all defaulting to false.
     */
    public static final PluginProperty<Boolean> VIDEO_TALK_ANCHOR_ENABLE_INTEGRATION_LINK = new PluginProperty("video_talk_anchor_enable_integration_link", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> VIDEO_TALK_INTEGRATION_GUIDE_SETTING_DOT_SHOWN = new PluginProperty("video_talk_integration_guide_setting_dot_shown", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> VIDEO_TALK_INTEGRATION_GUIDE_ENABLE_NO_NEED_APPLY_SHOWN = new PluginProperty("video_talk_integration_guide_enable_no_need_apply_shown", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> AUDIO_CHAT_SUPPORT_DYNAMIC_EMOJI = new PluginProperty("audio_chat_support_dynamic_emoji", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> LINK_MIC_INTERACT_EMOJI_ENABLE = new PluginProperty("link_mic_interact_emoji_enable", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> LINK_MIC_EMOJI_SOUND_ENABLE = new PluginProperty("link_mic_emoji_sound_enable", Boolean.valueOf(false));
    /**
     * Defaults to true, while the guide and vote red-dot flags on the next two lines default to
     * false.
     */
    public static final PluginProperty<Boolean> KTV_ALLOW_SINGER_OPEN_CAMERA = new PluginProperty("ktv_allow_singer_open_camera", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> KTV_SUPPORT_CAMERA_GUIDE_SHOWN = new PluginProperty("ktv_support_camera_guide_shown", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> IS_KTV_VOTE_RED_DOT_SHOWN = new PluginProperty("is_ktv_vote_red_dot_shown", Boolean.valueOf(false));
    /**
     * The send-gift-to-linker flags from here to ANCHOR_CHAT_SUPPORT_SEND_GIFT_TO_LINKER are
     * per-mode keys, all defaulting to true.
     */
    public static final PluginProperty<Boolean> BIG_PARTY_SUPPORT_SEND_GIFT_TO_LINKER = new PluginProperty("big_party_support_send_gift_to_linker", Boolean.valueOf(true));
    /**
     * Default 8, kept as a raw Integer code.
     */
    public static final PluginProperty<Integer> VIDEO_TALK_ROOM_SCENE_SELECTED = new PluginProperty("video_talk_room_scene_selected", Integer.valueOf(8));
    /**
     * A Long with default 0.
     */
    public static final PluginProperty<Long> VIDEO_FRIEND_OPEN_PAIR_TIME = new PluginProperty("video_friend_open_pair_time", Long.valueOf(0));
    /**
     * The key begins initmate_, spelled differently from the constant name.
     */
    public static final PluginProperty<Boolean> INTIMATE_SUPPORT_SEND_GIFT_TO_LINKER = new PluginProperty("initmate_support_send_gift_to_linker", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> AUDIO_CHAT_SUPPORT_SEND_GIFT_TO_LINKER = new PluginProperty("audio_chat_support_send_gift_to_linker", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> PK_SUPPORT_SEND_GIFT_TO_LINKER = new PluginProperty("pk_support_send_gift_to_linker", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> ANCHOR_CHAT_SUPPORT_SEND_GIFT_TO_LINKER = new PluginProperty("anchor_chat_support_send_gift_to_linker", Boolean.valueOf(true));
    /**
     * Separate from the video talk verify and follow keys, though all default to true.
     */
    public static final PluginProperty<Boolean> AUDIO_TALK_NEED_VERIFY = new PluginProperty("audio_talk_need_verify", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> AUDIO_TALK_NEED_FOLLOW = new PluginProperty("audio_talk_need_follow", Boolean.valueOf(true));
    /**
     * Follower-only and invitation-only are separate keys, both defaulting to true, as are the
     * matching video talk pair below.
     */
    public static final PluginProperty<Boolean> INTIMATE_CHAT_ONLY_ACCEPT_FOLLOWER_APPLY = new PluginProperty("intimate_chat_only_accept_follower_apply", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> INTIMATE_CHAT_ONLY_JOIN_THROUGH_INVITATION = new PluginProperty("intimate_chat_only_join_through_invitation", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> VIDEO_TALK_ONLY_JOIN_THROUGH_INVITATION = new PluginProperty("video_talk_only_join_through_invitation", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> VIDEO_TALK_ONLY_ACCEPT_FOLLOWER_APPLY = new PluginProperty("video_talk_only_accept_follower_apply", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> VIDEO_TALK_NEED_VERIFY = new PluginProperty("video_talk_need_verify", Boolean.valueOf(true));
    /** The order of the anchor's apply list: 40 by time (the default), 41 by paid amount first. */
    public static final PluginProperty<Integer> AUDIENCE_APPLY_SORT_MODE = new PluginProperty("audience_apply_sort_mode", Integer.valueOf(40));
    /** Whether a linked guest's camera opens by default, as last saved to the server. */
    public static final PluginProperty<Boolean> LIVE_AUDIENCE_DEFAULT_OPEN_VIDEO = new PluginProperty("live_audience_default_open_video", Boolean.valueOf(false));
    /**
     * Default true.
     */
    public static final PluginProperty<Boolean> INTIMATE_CHAT_ACCEPT_NEED_VERIFIED = new PluginProperty("intimate_chat_accept_need_verified", Boolean.valueOf(true));
    /**
     * The anchor link and anchor battle settings from here to
     * ANCHOR_BATTLE_ACCEPT_RECOMMEND_SEARCH_INVITE are independent keys, all defaulting to true.
     */
    public static final PluginProperty<Boolean> ANCHOR_LINK_IS_TURN_ON = new PluginProperty("anchor_link_is_turn_on", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> ANCHOR_LINK_ACCEPT_MULTI_SYTATO = new PluginProperty("anchor_link_accept_multi_sytato", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> ANCHOR_LINK_ACCEPT_NOT_FOLLOWER_INVITE = new PluginProperty("anchor_link_accept_not_follower_invite", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> ANCHOR_BATTLE_IS_TURN_ON = new PluginProperty("anchor_battle_is_turn_on", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> ANCHOR_BATTLE_ACCEPT_FOLLOWER_INVITE = new PluginProperty("anchor_battle_accept_follower_invite", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> ANCHOR_BATTLE_ACCEPT_POPULARITY_RANK_INVITE = new PluginProperty("anchor_battle_accept_popularity_rank_invite", Boolean.valueOf(true));
    /**
     * The key uses hourrank as one word, unlike the constant name.
     */
    public static final PluginProperty<Boolean> ANCHOR_BATTLE_ACCEPT_HOUR_RANK_INVITE = new PluginProperty("anchor_battle_accept_hourrank_invite", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> ANCHOR_BATTLE_ACCEPT_RECOMMEND_SEARCH_INVITE = new PluginProperty("anchor_battle_accept_recommend_search_invite", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> ENABLE_CHATROOM_DISTRIBUTE_TO_FRIEND = new PluginProperty("enable_chatroom_distribute_to_friend", Boolean.valueOf(true));
    /**
     * The Boolean fast-match flag here and ENABLE_SHAKE_FAST_MATCH_DEFAULT a few lines down are
     * different keys with different types.
     */
    public static final PluginProperty<Boolean> ENABLE_SHAKE_FAST_MATCH = new PluginProperty("enable_shake_fast_match", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> LIVE_ROOM_FORBID_FAST_MATCH = new PluginProperty("live_room_forbid_fast_match", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> LIVE_ROOM_FIRST_FAST_MATCH = new PluginProperty("live_room_first_fast_match", Boolean.valueOf(true));
    /**
     * Stores the Integer from getValue() on SETTING_UNSET rather than the enum itself, while
     * CHATROOM_DISTRIBUTE_RANGE keeps an enum constant; readers must turn this int back into a
     * status themselves.
     */
    public static final PluginProperty<Integer> ENABLE_SHAKE_FAST_MATCH_DEFAULT = new PluginProperty("enable_shake_fast_match_default", Integer.valueOf(SwitchSetting.SettingStatus.SETTING_UNSET.getValue()));
    public static final PluginProperty<Boolean> FIRST_TIME_SHAKE_FAST_MATCH = new PluginProperty("first_time_shake_fast_match", Boolean.valueOf(true));
    /**
     * The default is the object that getShakeParams() returns while the interface initializes; it
     * is read once, and later calls to getShakeParams() are not consulted for this default.
     */
    public static final PluginProperty<Map<String, Double>> LIVE_SHAKE_GALILEO_PARAMS = new PluginProperty("live_shake_galileo_params", ShakeMatchConfig.INSTANCE.getShakeParams());
    public static final PluginProperty<Long> LIVE_SHAKE_LAST_REQUEST_TIME = new PluginProperty("live_shake_last_request_time", Long.valueOf(0));
    /**
     * The default is the enum constant SETTING_OFF itself, unlike the Integer form used for
     * ENABLE_SHAKE_FAST_MATCH_DEFAULT.
     */
    public static final PluginProperty<SwitchSetting.SettingStatus> CHATROOM_DISTRIBUTE_RANGE = new PluginProperty("chatroom_distribute_range", SwitchSetting.SettingStatus.SETTING_OFF);
    /**
     * A Long with default 300, the same number as the Integer PK_DURATION but a different key and
     * type.
     */
    public static final PluginProperty<Long> ANCHOR_BATTLE_DURATION = new PluginProperty("anchor_battle_duration", Long.valueOf(300));
    public static final PluginProperty<Boolean> ANCHOR_ACCEPT_PRECISION_MATCH = new PluginProperty("anchor_accept_precision_match", Boolean.valueOf(true));
    /**
     * Prefer gender and frequency both default to 1 as raw Integer codes.
     */
    public static final PluginProperty<Integer> ANCHOR_PRECISION_MATCH_PREFER_GENDER = new PluginProperty("anchor_precision_match_prefer_gender", Integer.valueOf(1));
    public static final PluginProperty<Integer> ANCHOR_PRECISION_MATCH_FREQUENCY = new PluginProperty("anchor_precision_match_frequency", Integer.valueOf(1));
    /**
     * The show count and the String show date on the next line are separate keys; resetting the
     * count when the date changes is up to the caller.
     */
    public static final PluginProperty<Integer> ANCHOR_PK_USER_LIST_SHOW_COUNT = new PluginProperty("anchor_interact_pk_user_list_show_count", Integer.valueOf(0));
    public static final PluginProperty<String> ANCHOR_PK_USER_LIST_SHOW_DATE = new PluginProperty("anchor_interact_pk_user_list_show_date", "");
    /**
     * A map from String to Boolean, so an absent key and a stored false are different states.
     */
    public static final PluginProperty<Map<String, Boolean>> INTERACT_DYNAMIC_ITEM_RED_DOT_SHOW = new PluginProperty("interact_dynamic_item_red_dot_show", new HashMap());
    public static final PluginProperty<Boolean> HAS_SHOW_ANCHOR_BACKTRACK = new PluginProperty("has_show_anchor_backtrack", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> ANCHOR_BACKTRACK_SWITCH = new PluginProperty("anchor_backtrack_switch", Boolean.valueOf(true));
    public static final PluginProperty<Map<String, String>> LIVE_COMMON_SHORT_TOUCH_ANIMATION_RECORD = new PluginProperty("live_common_short_touch_animation_record", new HashMap());
    public static final PluginProperty<Boolean> LIVE_BROADCAST_MSG_FILTER_GUIDE = new PluginProperty("live_broadcast_msg_filter_guide", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> LIVE_HIBOARD_TOOLBAR_GUIDE = new PluginProperty("live_hiboard_toolbar_guide", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> LIVE_HIBOARD_SLIDE_BAR_GUIDE = new PluginProperty("live_hiboard_slide_bar_guide", Boolean.valueOf(true));
    public static final PluginProperty<Integer> LIVE_KTV_ALONG_WITH_STATUS = new PluginProperty("live_ktv_along_with_status", Integer.valueOf(0));
    /**
     * The default -1 is outside any zero-based index range, so code using it as a position must
     * check it first; SCREEN_TAB_POSITION below uses the same -1.
     */
    public static final PluginProperty<Integer> LIVE_HIBOARD_SLIDE_BAR_POSITION = new PluginProperty("live_hiboard_slide_bar_position", Integer.valueOf(-1));
    public static final PluginProperty<Boolean> LIVE_FEED_TO_START_LIVE = new PluginProperty("live_feed_to_start_live", Boolean.valueOf(false));
    /**
     * The name reads like a flag but the value is a Long with default 0, and the key says click
     * rather than clicked.
     */
    public static final PluginProperty<Long> LIVE_HAS_CLICKED_APPLY_ICON = new PluginProperty("live_has_click_apply_icon", Long.valueOf(0));
    public static final PluginProperty<Boolean> LIVE_BROADCAST_WINDOW_CLICK = new PluginProperty("live_broadcast_window_click", Boolean.valueOf(false));
    /**
     * A Long time with default 0, kept apart from the click and popup flags around it.
     */
    public static final PluginProperty<Long> LIVE_BROADCAST_WINDOW_ENABLE_TIME = new PluginProperty("live_broadcast_window_enable_time", Long.valueOf(0));
    public static final PluginProperty<Boolean> LIVE_BROADCAST_WINDOW_POPUP = new PluginProperty("live_broadcast_window_popup", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> LIVE_BROADCAST_ADMIN_BARRAGE_POPUP = new PluginProperty("live_broadcast_admin_barrage_popup", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> LIVE_FIRST_TIME_TO_START = new PluginProperty("live_first_time_to_start", Boolean.valueOf(false));
    /**
     * Values are typed String.
     */
    public static final PluginProperty<Map<String, String>> LIVE_ANCHOR_RESOLUTION_KEY = new PluginProperty("live_anchor_resolution_key", new HashMap());
    public static final PluginProperty<Boolean> VS_ENABLE_SHOW_DRAWER_GUIDE = new PluginProperty("vs_enable_show_drawer_guide", Boolean.valueOf(true));
    /**
     * The key live_vs_selected_resolution differs from live_vs_last_selected_resolution used by
     * LIVE_VS_LAST_SELECTED_RESOLUTION, so the two are separate entries; the replay one on the
     * next line is a third.
     */
    public static final PluginProperty<String> VS_SELECTED_RESOLUTION = new PluginProperty("live_vs_selected_resolution", "");
    public static final PluginProperty<String> VS_REPLAY_SELECTED_RESOLUTION = new PluginProperty("live_vs_replay_selected_resolution", "");
    /**
     * The constant name ends in CACH, but the key ends in cache.
     */
    public static final PluginProperty<Map<String, String>> VS_FIRST_SHOW_HISTORY_CACH = new PluginProperty("live_vs_first_show_history_cache", new HashMap());
    public static final PluginProperty<Boolean> VS_FIRST_SHOW_LATEST_HINT = new PluginProperty("live_vs_first_show_latest_hint", Boolean.valueOf(false));
    /**
     * 86400000 is below Integer.MAX_VALUE (2147483647), so the int literal widens into the Long
     * default without overflow; a value above that limit would need an L suffix.
     */
    public static final PluginProperty<Long> VS_FIRST_SHOW_HISTORY_CACH_TIME = new PluginProperty("live_vs_first_show_history_cache_time", Long.valueOf(86400000));
    /**
     * The default is one LiveAnchorOneOffKeys made with its no-argument constructor.
     */
    public static final PluginProperty<LiveAnchorOneOffKeys> ANCHOR_RESOLUTION_ONE_OFF_KEYS = new PluginProperty("live_anchor_resolution_one_off_keys", new LiveAnchorOneOffKeys());
    public static final PluginProperty<Long> COMMENT_GIFT_GUIDE_CHECK_TIME = new PluginProperty("comment_gift_guide_check_time", Long.valueOf(0));
    /**
     * Per-day and total display counts are separate keys, both defaulting to 0, next to the Long
     * check time.
     */
    public static final PluginProperty<Integer> COMMENT_GIFT_GUIDE_DISPLAY_TIME_CURRENT_DAY = new PluginProperty("comment_gift_guide_display_time_current_day", Integer.valueOf(0));
    public static final PluginProperty<Integer> COMMENT_GIFT_GUIDE_DISPLAY_TIME_TOTAL = new PluginProperty("comment_gift_guide_display_time_total", Integer.valueOf(0));
    public static final PluginProperty<Boolean> BUFF_CARD_DETAIL_CLICK = new PluginProperty("live_buff_card_detail_clicked", Boolean.valueOf(false));
    /**
     * A LinkedHashSet, so the default iterates in insertion order and ignores a repeated room id.
     */
    public static final PluginProperty<Set<String>> LIVE_WATCHED_ROOM_IDS = new PluginProperty("live_watched_room_ids", new LinkedHashSet());
    public static final PluginProperty<List<String>> KTV_TUNING_EFFECT_LIST = new PluginProperty("live_ktv_tuning_effect_list", new ArrayList());
    /**
     * A set of Long ids; the element type is erased at runtime.
     */
    public static final PluginProperty<Set<Long>> KTV_MUSIC_BALANCE_REMINDED_USERS = new PluginProperty("live_ktv_music_balance_reminded_users", new HashSet());
    /**
     * Besides VS_AI_DANMUKU_EFFECT_VERSION, this is the String default here that is not empty:
     * "pop".
     */
    public static final PluginProperty<String> KTV_LAST_SELECTED_TUNING_EFFECT = new PluginProperty("live_ktv_last_selected_tuning_effect", "pop");
    /**
     * The default is null, not a number, so code that unboxes the value into an int needs a null
     * check before doing so, or it throws NullPointerException.
     */
    public static final PluginProperty<Integer> KTV_LAST_VOICE_VOLUME = new PluginProperty("live_ktv_last_voice_volume", null);
    /**
     * Integer.valueOf boxes the music volume read once while the interface initializes, so this
     * default stays fixed for as long as the interface is loaded even if that config value
     * changes; if the call chain throws, the whole interface fails to initialize.
     */
    public static final PluginProperty<Integer> KTV_LAST_MUSIC_VOLUME = new PluginProperty("live_ktv_last_music_volume", Integer.valueOf(LiveConfigSettingKeys.LIVE_KTV_VOLUME_CONFIG.getValue().getMusicVolume()));
    public static final PluginProperty<Boolean> KTV_LAST_HARDWARE_ECHO = new PluginProperty("live_ktv_last_hardware_echo", Boolean.valueOf(true));
    /**
     * The keys of this constant and the next two contain anchor, which their constant names leave
     * out.
     */
    public static final PluginProperty<Boolean> KTV_INTERACTIVE_SONG_PERFORM_WAY_DIALOG_SHOWN = new PluginProperty("live_ktv_interactive_song_anchor_perform_way_dialog_shown", Boolean.valueOf(false));
    public static final PluginProperty<Integer> KTV_INTERACTIVE_SONG_PERFORM_WAY = new PluginProperty("live_ktv_interactive_song_anchor_perform_way", Integer.valueOf(0));
    public static final PluginProperty<Boolean> KTV_INTERACTIVE_SONG_POP_UP_CAN_SHOW = new PluginProperty("live_ktv_interactive_song_anchor_pop_up_can_show", Boolean.valueOf(true));
    /**
     * Times are kept as Double and states as Boolean in two maps under separate keys.
     */
    public static final PluginProperty<Map<String, Double>> TC_TASK_TIME_RECORD_MAP = new PluginProperty("live_tc_task_time_record_map", new HashMap());
    public static final PluginProperty<Map<String, Boolean>> TC_TASK_STATE_RECORD_MAP = new PluginProperty("live_tc_task_state_record_map", new HashMap());
    /**
     * A map of maps; the inner Map<String, Double> for a key is not created by this default.
     */
    public static final PluginProperty<Map<String, Map<String, Double>>> TOOLBAR_ITEM_BUBBLE_RECORD = new PluginProperty("live_toolbar_item_bubble_record", new HashMap());
    public static final PluginProperty<Long> FETCH_SKIN_RECENT_TIME = new PluginProperty("live_fetch_skin_recent_time", Long.valueOf(0));
    /**
     * An Integer with default 0, while ANCHOR_GIVE_DANMAKU_TO_ADMIN_COUNT on the next line is a
     * Set<String>, not a number.
     */
    public static final PluginProperty<Integer> ANCHOR_GIVE_DANMAKU_TO_ADMIN = new PluginProperty("anchor_give_danmaku_to_admin", Integer.valueOf(0));
    public static final PluginProperty<Set<String>> ANCHOR_GIVE_DANMAKU_TO_ADMIN_COUNT = new PluginProperty("anchor_give_danmaku_to_admin_count", new HashSet());
    public static final PluginProperty<String> LIVE_KTV_ROOM_CARD_RECORD = new PluginProperty("live_ktv_room_card_record", "");
    /**
     * A SparseArray keyed by int under live_open_platform_js_sdk_file; openPlatformJsSdkFile at
     * the end uses another key and a HashMap, so entries written through one are not seen through
     * the other.
     */
    public static final PluginProperty<SparseArray<String>> LIVE_OPEN_PLATFORM_JSSDK_FILE = new PluginProperty("live_open_platform_js_sdk_file", new SparseArray());
    public static final PluginProperty<Boolean> SHOW_SEND_PROPS_TO_LINKER_TIPS = new PluginProperty("live_show_send_props_to_linker_tips", Boolean.valueOf(false));
    public static final PluginProperty<Long> DRAWER_ENTRANCE_FOLLOW_TIME = new PluginProperty("live_drawer_entrance_follow_time", Long.valueOf(0));
    public static final PluginProperty<Boolean> VS_CACHE_CANCEL_TASK_HAS_CONFIRMED = new PluginProperty("vs_cache_cancel_task_has_confirmed", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> VS_PLAYER_VIEW_LOCK_POP_CAN_SHOW = new PluginProperty("vs_player_view_lock_pop_can_show", Boolean.valueOf(true));
    /**
     * The key is spelled red_dot_has_shown_dilike, differently from the constant name.
     */
    public static final PluginProperty<Boolean> RED_DOT_HAS_SHOWN_DISLIKE = new PluginProperty("red_dot_has_shown_dilike", Boolean.valueOf(false));
    /**
     * Sweep time and sweep count are two String-valued maps under separate keys.
     */
    public static final PluginProperty<Map<String, String>> LIVE_GIFT_SWEEP_TIME_RECORD = new PluginProperty("live_gift_sweep_time_record", new HashMap());
    public static final PluginProperty<Map<String, String>> LIVE_GIFT_SWEEP_COUNT_RECORD = new PluginProperty("live_gift_sweep_count_record", new HashMap());
    /**
     * The key ends in enable while the constant name ends in ENABLED.
     */
    public static final PluginProperty<Boolean> DANMAKU_DEBUG_ENABLED = new PluginProperty("danmaku_debug_enable", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> MESSAGE_DEBUG_ENABLED = new PluginProperty("live_message_debug_enable", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> HAS_SHOW_SHORT_VIDEO_LIVE_OPEN_GUIDE = new PluginProperty("has_show_short_video_live_open_guide", Boolean.valueOf(false));
    /**
     * The key reads live_short_video_room_open_new_dot_shown, longer than the constant name.
     */
    public static final PluginProperty<Boolean> SHORT_VIDEO_LIVE_TIP_DOT_SHOW = new PluginProperty("live_short_video_room_open_new_dot_shown", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> KTV_ENABLE_ATMOSPHERE = new PluginProperty("live_ktv_enable_atmosphere", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> KTV_ENABLE_COLD_START_SONG_LIST = new PluginProperty("live_ktv_enable_cold_start_song_list", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> KTV_ENABLE_AVATAR = new PluginProperty("live_ktv_enable_avatar", Boolean.valueOf(true));
    /**
     * Integer with default 0, not a Boolean, for both camera records here and the first-apply
     * record.
     */
    public static final PluginProperty<Integer> VIDEO_TALK_OPENED_CAMERA = new PluginProperty("video_talk_opened_camera", Integer.valueOf(0));
    public static final PluginProperty<Integer> INTERACT_AUDIENCE_OPENED_CAMERA = new PluginProperty("interact_audience_opened_camera", Integer.valueOf(0));
    public static final PluginProperty<Integer> INTERACT_AUDIENCE_FIRST_APPLY = new PluginProperty("interact_audience_first_apply", Integer.valueOf(0));
    /**
     * Guest battle and team fight durations both default to 900 under separate keys.
     */
    public static final PluginProperty<Integer> GUEST_BATTLE_SELECT_DURATION = new PluginProperty("guest_battle_select_duration", Integer.valueOf(900));
    public static final PluginProperty<Boolean> GUEST_BATTLE_SEND_GIFT_SHOWN = new PluginProperty("guest_battle_send_gift_shown", Boolean.valueOf(false));
    public static final PluginProperty<Integer> LINK_MIC_TEAM_FIGHT_SELECT_DURATION = new PluginProperty("link_mic_team_fight_select_duration", Integer.valueOf(900));
    /**
     * The default is the HashMap that getDefaultLinkTypes() returns at initialization; the key is
     * spelled remenber, unlike the constant name.
     */
    public static final PluginProperty<HashMap<Integer, Integer>> INTERACT_REMEMBER_LINK_TYPE = new PluginProperty("live_interact_remenber_link_type", LinkTypeStore.INSTANCE.getDefaultLinkTypes());
    public static final PluginProperty<Boolean> INTERACT_BEAUTY_PREVIEW_HAS_SHOW = new PluginProperty("live_interact_beauty_preview_has_shown", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> PIX_ACTIVITY_H5_OPENED = new PluginProperty("live_pix_activity_h5_opened", Boolean.valueOf(false));
    /**
     * Default 3.
     */
    public static final PluginProperty<Integer> PIX_ACTIVITY_LEVEL_ZERO_TIME = new PluginProperty("live_pix_activity_level_zero_time", Integer.valueOf(3));
    /**
     * Default 2, the same number as LIVE_VIDEO_ROOM_SHOW_MODE below but a different key.
     */
    public static final PluginProperty<Integer> VOICE_ROOM_KTV_SING_MODE = new PluginProperty("live_voice_room_ktv_sing_mode", Integer.valueOf(2));
    public static final PluginProperty<Map<String, String>> VOICE_ROOM_KTV_DIGIT_AVATAR = new PluginProperty("live_voice_room_ktv_digit_avatar", new HashMap());
    public static final PluginProperty<Boolean> KTV_DIGIT_AVATAR_NO_YET_SET = new PluginProperty("live_ktv_digit_avatar_no_yet_set", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> KTV_DIGIT_AVATAR_FOLLOW_FACE = new PluginProperty("live_ktv_digit_avatar_follow_face", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> KTV_DIGIT_AVATAR_USER_AGREEMENT_AGREED = new PluginProperty("live_ktv_digit_avatar_user_agreement_agreed", Boolean.valueOf(false));
    public static final PluginProperty<Integer> LIVE_VIDEO_ROOM_SHOW_MODE = new PluginProperty("live_video_room_show_mode", Integer.valueOf(2));
    /**
     * Shares its key with drawerHasQueryNewTab at the end of this interface, and both default to
     * false, so the two constants name one stored entry; editing either key string would split
     * them.
     */
    public static final PluginProperty<Boolean> DRAWER_HAS_QUERY_NEW_TAB = new PluginProperty("live_drawer_has_query_new_tab", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> LIVE_USER_HAS_GROWTH_TASK = new PluginProperty("live_user_has_growth_task", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> LIVE_CITY_MATCH_FIRST_JOIN = new PluginProperty("live_city_match_first_join", Boolean.valueOf(false));
    public static final PluginProperty<Integer> VS_BUBBLE_SHOW_COUNT = new PluginProperty("vs_bubble_show_count", Integer.valueOf(0));
    public static final PluginProperty<Long> VS_BUBBLE_SHOW_LAST_TIME = new PluginProperty("vs_bubble_show_last_time", Long.valueOf(0));
    public static final PluginProperty<Map<String, String>> LIVE_PRIVILEGE_TOAST_TEXT = new PluginProperty("live_privilege_toast_text", new HashMap());
    public static final PluginProperty<Integer> LIVE_GIFT_TOP_DETAIL_TYPE = new PluginProperty("live_gift_top_detail_type", Integer.valueOf(0));
    public static final PluginProperty<Boolean> VOICE_CHAT_PRE_ONLINE_ON = new PluginProperty("live_voice_chat_pre_online_on", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> BIG_PARTY_AUDIENCE_DEFAULT_OPEN_CAMERA = new PluginProperty("live_big_party_audience_default_open_camera", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> STICKERS_SYNC_TO_TITLE = new PluginProperty("live_stickers_sync_to_title", Boolean.valueOf(false));
    /**
     * Number is abstract, so values may be any numeric box; readers should call longValue() or
     * doubleValue() instead of casting to one box type.
     */
    public static final PluginProperty<HashMap<String, Number>> PLUGIN_PAY_PERFORM_WATCH_DURATION = new PluginProperty("live_pay_perform_watch_duration", new HashMap());
    public static final PluginProperty<HashMap<String, List<String>>> ROOM_COMMERCE_TIPS_SHOWN_LIST = new PluginProperty("live_room_commerce_tips_shown_list", new HashMap());
    public static final PluginProperty<Boolean> SCREEN_TAB_OPEN = new PluginProperty("live_screen_tab_open", Boolean.valueOf(false));
    public static final PluginProperty<Integer> SCREEN_TAB_POSITION = new PluginProperty("live_screen_tab_position", Integer.valueOf(-1));
    public static final PluginProperty<Boolean> SCREEN_TAB_SEND_CONFIRM = new PluginProperty("live_screen_tab_send_confirm", Boolean.valueOf(true));
    public static final PluginProperty<String> INTERACT_LAYOUT_CONFIG = new PluginProperty("live_interact_layout_config", "");
    public static final PluginProperty<Boolean> KTV_COMPONENT_ANCHOR_GUIDE_SHOWN = new PluginProperty("live_ktv_component_anchor_guide_shown", Boolean.valueOf(false));
    public static final PluginProperty<Boolean> KTV_COMPONENT_AUDIENCE_GUIDE_SHOWN = new PluginProperty("live_ktv_component_audience_guide_shown", Boolean.valueOf(false));
    public static final PluginProperty<Map<String, Boolean>> NOTIFICATION_SETTING_SHOW = new PluginProperty("live_notification_setting_show", new HashMap());
    /**
     * LongSparseArray is keyed by primitive long, so lookups need no boxing.
     */
    public static final PluginProperty<LongSparseArray<Boolean>> PREVIEW_ENABLE_FEEDBACK_VIEW = new PluginProperty("live_preview_enable_feedback_view", new LongSparseArray());
    /**
     * kotlin.Pair is written fully qualified because it is not imported; this record is keyed by
     * int in a SparseArray, while the bubble and toolbar records use String keys in a HashMap.
     */
    public static final PluginProperty<SparseArray<kotlin.Pair<Long, Integer>>> SHORT_TOUCH_ANIMATION_SHOW_TIMES = new PluginProperty("live_short_touch_animation_show_times", new SparseArray());
    public static final PluginProperty<Map<String, kotlin.Pair<Long, Integer>>> SHORT_TOUCH_BUBBLE_SHOW_TIMES = new PluginProperty("live_short_touch_bubble_show_times", new HashMap());
    /**
     * The red-dot and toast maps extend the key of PROP_EXPIRE_TIP_TIME but are separate entries.
     */
    public static final PluginProperty<Map<String, String>> PROP_EXPIRE_TIP_TIME_REDDOT_LOCAL = new PluginProperty("live_prop_expire_tip_time_reddot", new HashMap());
    public static final PluginProperty<Map<String, String>> PROP_EXPIRE_TIP_TIME_TOAST_LOCAL = new PluginProperty("live_prop_expire_tip_time_toast", new HashMap());
    public static final PluginProperty<Map<String, kotlin.Pair<Long, Integer>>> TOOLBAR_BUBBLE_SHOW_TIMES = new PluginProperty("toolbar_bubble_show_times", new HashMap());
    public static final PluginProperty<Boolean> INTERACT_GIFT_SEND_GUIDE_SHOW = new PluginProperty("live_interact_gift_send_guide_show", Boolean.valueOf(false));
    /**
     * The keys spell challlenge with three l's, which differs from the constant names; the two
     * Long settings default to -1 and the open state to false.
     */
    public static final PluginProperty<Long> LIVE_KTV_CHALLNESGE_SETTING_YINLANG = new PluginProperty("live_ktv_challlenge_setting_yinlang", Long.valueOf(-1));
    public static final PluginProperty<Long> LIVE_KTV_CHALLNESGE_SETTING_PLAY_TIME = new PluginProperty("live_ktv_challlenge_setting_play_time", Long.valueOf(-1));
    public static final PluginProperty<Boolean> LIVE_KTV_CHALLNESGE_SETTING_OPEN_STATE = new PluginProperty("live_ktv_challlenge_setting_open_state", Boolean.valueOf(false));
    /**
     * The key keeps paricipate as spelled in the constant name.
     */
    public static final PluginProperty<Integer> LIVE_SETTING_ANCHOR_PARICIPATE_HOUR_RANK_VALUE = new PluginProperty("live_setting_anchor_paricipate_hour_rank_value", Integer.valueOf(0));
    public static final PluginProperty<Long> LIVE_FEEDBACK_CARD_SHOW_TIME = new PluginProperty("live_feedback_card_show_time", Long.valueOf(0));
    /**
     * An Integer show time paired with a Boolean dialog flag that defaults to true.
     */
    public static final PluginProperty<Integer> RECHARGE_EXCHANGE_CONFIRM_SHOW_TIME = new PluginProperty("live_recharge_exchange_confirm_show_time", Integer.valueOf(0));
    public static final PluginProperty<Boolean> RECHARGE_EXCHANGE_CONFIRM_SHOW_DIALOG = new PluginProperty("live_recharge_exchange_confirm_show_dialog", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> RECHARGE_SELECT_COMBINE_PAY = new PluginProperty("live_recharge_select_combine_pay", Boolean.valueOf(false));
    /**
     * The last show day is a String and the show times an Integer, under separate keys.
     */
    public static final PluginProperty<String> LIVE_KTV_CHALLENGE_BUBBLE_GUIDE_LAST_SHOW_DAY = new PluginProperty("live_ktv_challenge_bubble_guide_last_show_day", "");
    public static final PluginProperty<Integer> LIVE_KTV_CHALLENGE_BUBBLE_GUIDE_SHOW_TIMES = new PluginProperty("live_ktv_challenge_bubble_guide_show_times", Integer.valueOf(0));
    public static final PluginProperty<Integer> MIC_DRESS_ENTRANCE_STATUS = new PluginProperty("mic_dress_entrance_status", Integer.valueOf(0));
    public static final PluginProperty<Boolean> DIGG_HAPTIC_FEEDBACK_OPEN = new PluginProperty("live_digg_haptic_feedback_open", Boolean.valueOf(true));
    public static final PluginProperty<Map<String, String>> JOIN_FANS_CLUB_INCENTIVE_ANIM = new PluginProperty("live_join_fans_club_incentive_anim", new HashMap());
    public static final PluginProperty<Integer> SUBSCRIBE_EMOJI_TIP_TIME = new PluginProperty("live_subscribe_emoji_tip_time", Integer.valueOf(0));
    public static final PluginProperty<Integer> LIVE_EXPRESSION_LAST_SELECT = new PluginProperty("live_expression_last_select", Integer.valueOf(0));
    /**
     * The resources map is declared as the concrete HashMap; the cache-init flag on the next line
     * has a key spelled resourece.
     */
    public static final PluginProperty<HashMap<String, String>> LIVE_GIFT_RESOURCES_USE_TIME = new PluginProperty("live_gift_resources_use_time", new HashMap());
    public static final PluginProperty<Boolean> LIVE_GIFT_RESOURECE_CACHE_INIT = new PluginProperty("live_gift_resourece_cache_init", Boolean.valueOf(false));
    /**
     * Defaults to 40, the same number as AUDIENCE_APPLY_SORT_MODE, but under its own key, so the
     * two can hold different values.
     */
    public static final PluginProperty<Integer> WAITING_LIST_SORT_STRATEGY = new PluginProperty("waiting_list_sort_strategy", Integer.valueOf(40));
    /**
     * The keys put dot before fold and unfold, unlike the constant names.
     */
    public static final PluginProperty<Boolean> STARTING_GROUP_PURCHASE_FOLD_DOT_SHOW = new PluginProperty("live_starting_group_purchase_dot_fold_show", Boolean.valueOf(true));
    public static final PluginProperty<Boolean> STARTING_GROUP_PURCHASE_UNFOLD_DOT_SHOW = new PluginProperty("live_starting_group_purchase_dot_unfold_show", Boolean.valueOf(true));
    /**
     * The key keeps alart as spelled in the constant name.
     */
    public static final PluginProperty<Boolean> LIVE_PK_AUTOMATCH_SPEEDUP_ALART_DIALOG_ENABLE = new PluginProperty("live_pk_automatch_speedup_alart_dialog_enable", Boolean.valueOf(true));
    /**
     * A Long request time with default 0, like the other time fields.
     */
    public static final PluginProperty<Long> ROOM_WALLET_INFO_REQUEST_TIME = new PluginProperty("room_wallet_info_request_time", Long.valueOf(0));

    /** Whether the live drawer has fetched its tabs once (LiveFeedContext sets it then). */
    public static final PluginProperty<Boolean> drawerHasQueryNewTab = new PluginProperty<>("live_drawer_has_query_new_tab", Boolean.FALSE);

    /** Whether the e-commerce flash-sale entry has been clicked once (its red dot is then spent). */
    public static final PluginProperty<Boolean> ecFlashRedDotClickEver = new PluginProperty<>("live_ec_flash_red_dot_click_ever", Boolean.FALSE);

    /** The danmaku setting red dots already seen: condition key -> host version code it was seen under (RedDotHelper). */
    public static final PluginProperty<Map<String, String>> vsDanmuSettingReddotType = new PluginProperty<>("vs_danmu_setting_reddot_type", new HashMap<>());

    /**
     * A HashMap keyed by boxed Integer under open_platform_js_sdk_file, unlike
     * LIVE_OPEN_PLATFORM_JSSDK_FILE, whose key starts live_ and which holds a SparseArray.
     */
    public static final PluginProperty<Map<Integer, String>> openPlatformJsSdkFile = new PluginProperty<>("open_platform_js_sdk_file", new HashMap<>());
}
