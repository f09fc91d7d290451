/*
 * Gives Gson the full List<ToolbarTipConfig> type, which erasure would otherwise lose.
 */
package com.bytedance.android.livesdk.config;

import com.google.gson.reflect.TypeToken;

import app.live.config.ToolbarTipConfig;

import java.util.List;

public final class SettingListTypeToken extends TypeToken<List<ToolbarTipConfig>> {
}
