package com.bytedance.android.live.effect.base.setting;

import com.bytedance.android.live.core.setting.SettingKey;

/** Server settings of the live effect panels (beauty, filter, sticker). */
public final class LiveEffectSettingKeys {
    private LiveEffectSettingKeys() {
    }

    /** Whether the beauty/filter panels use their VCD layouts. */
    public static final SettingKey<Boolean> LIVE_ENABLE_VCD_EFFECT =
            new SettingKey<>("live_enable_vcd_effect", "", false, false);

    /** Whether the filter list starts with a local "none" entry. */
    public static final SettingKey<Boolean> LIVE_ENABLE_NO_FILTER =
            new SettingKey<>("live_enable_no_filter", "", false, false);

    /** Whether the anchor's filter panel shows an intensity slider. */
    public static final SettingKey<Boolean> LIVE_ANCHOR_FILTER_SLIDER_ENABLE =
            new SettingKey<>("live_anchor_filter_slider_enable", "", false, false);

    /** Whether stickers can be marked favourite. */
    public static final SettingKey<Boolean> LIVE_STICKER_FAVORITE_ENABLE =
            new SettingKey<>("live_sticker_favorite_enable", "", false, false);

    /** Whether the sticker composer does its database work in separate steps. */
    public static final SettingKey<Boolean> LIVE_ENABLE_DISCRETE_SQLITE_OPERATION =
            new SettingKey<>("live_enable_discrete_sqlite_operation", "", false, false);

    /** The small-beauty experiment group; an item whose "ab_group" equals it is shown. */
    public static final SettingKey<Integer> LIVE_SMALL_BEAUTY_AB_GROUP =
            new SettingKey<>("live_small_beauty_ab_group", "", 0, 0);

    /** The start-live page style; 1 uses the start-live filter icons. */
    public static final SettingKey<Integer> START_LIVE_STYLE =
            new SettingKey<>("start_live_style", "", 0, 0);
}
