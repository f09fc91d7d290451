/*
 * Holds one RoomConfig, created fresh for each instance; StyleRegistry keeps one of these in its
 * styles map.
 */
package app.accessibility.widget;

import app.live.sdk.ui.room.config.RoomConfig;

import com.meituan.robust.ChangeQuickRedirect;

public class ConfigHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RoomConfig config;

    public ConfigHolder() {
        this.config = new RoomConfig();
    }
}
