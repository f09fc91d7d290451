/*
 * Holds the hybrid container's setting keys: one boolean switch, off by default and until the
 * server sends a value.
 */
package com.bytedance.android.live.browser.webview.config;

import com.bytedance.android.live.core.setting.SettingKey;

public final class LiveHybridSettingKeys {
    private LiveHybridSettingKeys() {
    }

    public static final SettingKey<Boolean> ENABLE_HYBRID_CONTAINER_ORIENTATION_BY_SIZE =
            new SettingKey<>("enable_hybrid_container_orientation_by_size", "", false, false);
}
