package com.bytedance.android.live.core.setting;

/** Settings of the live core module (image decoding and the like). */
public final class CoreSettingKeys {
    private CoreSettingKeys() {
    }

    /** Decode images as RGB_565 (half the memory of ARGB_8888) unless a caller asks otherwise. */
    public static final SettingKey<Boolean> ENABLE_IMAGE_DEFAULT_565 =
            new SettingKey<>("live_enable_image_default_565", "", false, false);
}
