/*
 * Declares the named keys for performance test runs as static constants on a class that is never
 * instantiated. Each key pairs a name, spelled as its constant in lower case, with a value type
 * and two default arguments. Every key here passes the same value for both defaults, so the two
 * agree. For the Boolean keys that value is false, so a run without these settings keeps the
 * normal behaviour. The class keeps no state of its own and needs no order of calls.
 */
package com.bytedance.android.livesdk.config;

import androidx.annotation.Keep;

/**
 * Switches for performance test runs: each can turn a part of the room off (the TEST_DISABLE_*
 * ones) or an init step on. Off unless the settings say otherwise; while the settings store is
 * disabled every key answers its "disabled" value (see PerformanceTestSettingKey).
 */
@Keep
public final class PerformanceTestSettings {
    /**
     * The private constructor stops instantiation; the class only holds static keys.
     */
    private PerformanceTestSettings() {
    }

    /**
     * Each Boolean key below is built the same way: its name, an empty second argument, and false
     * for both defaults. The false literals are boxed to Boolean to match the key's type argument.
     */
    public static final PerformanceTestSettingKey<Boolean> TEST_DIGG_PATH_ENABLE_LOSS =
            new PerformanceTestSettingKey<>("test_digg_path_enable_loss", "", false, false);

    /**
     * Setting one of the TEST_DISABLE_* keys to true affects only the part in its name; the other
     * keys keep their own values.
     */
    public static final PerformanceTestSettingKey<Boolean> TEST_DISABLE_BANNER =
            new PerformanceTestSettingKey<>("test_disable_banner", "", false, false);

    public static final PerformanceTestSettingKey<Boolean> TEST_DISABLE_BARRAGE =
            new PerformanceTestSettingKey<>("test_disable_barrage", "", false, false);

    public static final PerformanceTestSettingKey<Boolean> TEST_DISABLE_COMMENT_AREA =
            new PerformanceTestSettingKey<>("test_disable_comment_area", "", false, false);

    public static final PerformanceTestSettingKey<Boolean> TEST_DISABLE_DIGG =
            new PerformanceTestSettingKey<>("test_disable_digg", "", false, false);

    public static final PerformanceTestSettingKey<Boolean> TEST_DISABLE_LIVE_PLAYER =
            new PerformanceTestSettingKey<>("test_disable_live_player", "", false, false);

    public static final PerformanceTestSettingKey<Boolean> TEST_DISABLE_NORMAL_GIFT =
            new PerformanceTestSettingKey<>("test_disable_normal_gift", "", false, false);

    public static final PerformanceTestSettingKey<Boolean> TEST_DISABLE_VIDEO_GIFT =
            new PerformanceTestSettingKey<>("test_disable_video_gift", "", false, false);

    /**
     * The TEST_DISABLE_VS_EPISODE_* keys are a separate set, each named for the one part it
     * covers. They are distinct strings from the plain disable keys above, so test_disable_digg
     * and test_disable_vs_episode_digg are set apart.
     */
    public static final PerformanceTestSettingKey<Boolean> TEST_DISABLE_VS_EPISODE_BOTTOM =
            new PerformanceTestSettingKey<>("test_disable_vs_episode_bottom", "", false, false);

    public static final PerformanceTestSettingKey<Boolean> TEST_DISABLE_VS_EPISODE_DANMU =
            new PerformanceTestSettingKey<>("test_disable_vs_episode_danmu", "", false, false);

    public static final PerformanceTestSettingKey<Boolean> TEST_DISABLE_VS_EPISODE_DIGG =
            new PerformanceTestSettingKey<>("test_disable_vs_episode_digg", "", false, false);

    public static final PerformanceTestSettingKey<Boolean> TEST_DISABLE_VS_EPISODE_INTERACTION =
            new PerformanceTestSettingKey<>("test_disable_vs_episode_interaction", "", false, false);

    public static final PerformanceTestSettingKey<Boolean> TEST_DISABLE_VS_EPISODE_INTERACTIVE =
            new PerformanceTestSettingKey<>("test_disable_vs_episode_interactive", "", false, false);

    public static final PerformanceTestSettingKey<Boolean> TEST_DISABLE_VS_EPISODE_LOADING =
            new PerformanceTestSettingKey<>("test_disable_vs_episode_loading", "", false, false);

    public static final PerformanceTestSettingKey<Boolean> TEST_DISABLE_VS_EPISODE_PLAYER =
            new PerformanceTestSettingKey<>("test_disable_vs_episode_player", "", false, false);

    public static final PerformanceTestSettingKey<Boolean> TEST_DISABLE_VS_EPISODE_RIGHT_BANNER =
            new PerformanceTestSettingKey<>("test_disable_vs_episode_right_banner", "", false, false);

    /**
     * The TEST_ENABLE_* keys go the other way from the disable keys. True turns a step on, and
     * their false defaults leave it off.
     */
    public static final PerformanceTestSettingKey<Boolean> TEST_ENABLE_LAUNCHER_OPT =
            new PerformanceTestSettingKey<>("test_enable_launcher_opt", "", false, false);

    public static final PerformanceTestSettingKey<Boolean> TEST_ENABLE_SERVICE_OPT =
            new PerformanceTestSettingKey<>("test_enable_service_opt", "", false, false);

    public static final PerformanceTestSettingKey<Boolean> TEST_ENABLE_SETTING_OPT =
            new PerformanceTestSettingKey<>("test_enable_setting_opt", "", false, false);

    /**
     * This key has its own name and defaults, so setting test_enable_setting_opt does not set it,
     * and the reverse holds as well.
     */
    public static final PerformanceTestSettingKey<Boolean> TEST_ENABLE_SETTING_OPT_SECOND =
            new PerformanceTestSettingKey<>("test_enable_setting_opt_second", "", false, false);

    /** How many diggs one tick shows (callers keep it within 2..4). */
    public static final PerformanceTestSettingKey<Integer> TEST_DIGG_ONCE_SHOW_DIGG_MIN =
            new PerformanceTestSettingKey<>("test_digg_once_show_digg_min", "", 2, 2);

    /** The most digg fly paths at once. */
    public static final PerformanceTestSettingKey<Integer> TEST_DIGG_PATH_COUNT =
            new PerformanceTestSettingKey<>("test_digg_path_count", "", 10, 10);

    /** A forced PK stream mix layout; below 0 none is forced. */
    public static final PerformanceTestSettingKey<Integer> TEST_PK_MIX_CONFIG =
            new PerformanceTestSettingKey<>("test_pk_mix_config", "", -1, -1);
}
