package com.bytedance.android.live.core.setting;

import com.bytedance.android.live.base.model.LoginGuideConfig;
import app.feed.model.PreloadConfig;
import com.google.gson.reflect.TypeToken;

/** Settings of the live core module (image decoding and the like). */
public final class CoreSettingKeys {
    private CoreSettingKeys() {
    }

    /**
     * The live feed's preload config; its getPreloadCount is how many items before the end the
     * feed pages ask for the next page. Null when the server sends none.
     */
    public static final SettingKey<PreloadConfig> LIVE_FEED_PRELOAD =
            new SettingKey<>("live_feed_preload", "", null, new TypeToken<PreloadConfig>() {});

    /** Decode images as RGB_565 (half the memory of ARGB_8888) unless a caller asks otherwise. */
    public static final SettingKey<Boolean> ENABLE_IMAGE_DEFAULT_565 =
            new SettingKey<>("live_enable_image_default_565", "", false, false);

    /** The login prompt shown before a logged-out follow; null until the server sends one. */
    public static final SettingKey<LoginGuideConfig> LOGIN_GUIDE =
            new SettingKey<>("live_login_guide", "", null, new TypeToken<LoginGuideConfig>() {});
}
