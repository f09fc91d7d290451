/*
 * Declares the stored preference entries used by the effect UI. Each is a PreferenceCache that
 * pairs a storage key with the value returned when nothing is stored. Callers read and write an
 * entry per EffectSceneType through getValue and setValue, so one constant can hold a separate
 * value for each scene.
 */
package effect.ui.bar.store;

import java.util.HashMap;
import java.util.Map;

public interface EffectPreferenceKeys {
    /**
     * Every constant is built with the raw PreferenceCache type, so the compiler does not check a
     * default against the declared type argument. The boxed literals here match their
     * declarations; a mismatch would only show up as a ClassCastException where the value is read.
     */
    public static final PreferenceCache<Boolean> ENABLE_BEAUTY = new PreferenceCache("live_enable_beauty", Boolean.TRUE);

    public static final PreferenceCache<Integer> FILTER_ID = new PreferenceCache("live_filter_id", -1);
    /**
     * Each map default is a single HashMap instance per constant, and ensureStore passes that same
     * object to the PrefValue of every scene.
     */
    public static final PreferenceCache<Map<String, Double>> FILTER_LEVEL_MAP = new PreferenceCache("live_filter_level_map", new HashMap());
    public static final PreferenceCache<Long> FILTER_CHANGE_TIME = new PreferenceCache("live_filter_change_time", -1L);
    public static final PreferenceCache<Map<String, Boolean>> GESTURE_MAGIC_GUIDE = new PreferenceCache("gesture_magic_guide_v2", new HashMap());
    public static final PreferenceCache<Map<String, String>> GESTURE_OLD_COMPOSER_PATH_MAP = new PreferenceCache("gesture_magic_old_select_composer_path_map", new HashMap());
    public static final PreferenceCache<Boolean> GESTURE_MAGIC_SWITCH = new PreferenceCache("gesture_magic_switch", Boolean.TRUE);

    public static final PreferenceCache<Integer> STICKER_PAGE_POSITION = new PreferenceCache("current_sticker_page_position", 0);
    public static final PreferenceCache<Integer> PREVIEW_FILTER_INTENSITY = new PreferenceCache("live_preview_filter_intensity", 0);
    public static final PreferenceCache<Integer> PREVIEW_FILTER_DEFAULT_INTENSITY = new PreferenceCache("live_preview_filter_default_intensity", 0);
    public static final PreferenceCache<Long> SOUND_EFFECT_SELECTED_ID = new PreferenceCache("live_sound_effect_selected_id", 0L);
    public static final PreferenceCache<Integer> NO_BEAUTY_SWITCH_GUIDE_POPUP = new PreferenceCache("live_no_beauty_switch_guide_popup", 0);
    public static final PreferenceCache<Boolean> COMMODITY_NO_FILTER_SWITCH = new PreferenceCache("live_open_commodity_no_filter_switch", Boolean.TRUE);
    public static final PreferenceCache<Boolean> COMMODITY_NO_FILTER_MODE = new PreferenceCache("live_open_commodity_no_filter_mode", Boolean.TRUE);
}
