/*
 * Gson type token for Map<String, LiveRoomGuideConfig>, so values deserialize into that class.
 */
package com.bytedance.android.livesdk.config;

import com.google.gson.reflect.TypeToken;

import app.live.room.config.LiveRoomGuideConfig;

import java.util.Map;

public final class StringConfigValueMapToken extends TypeToken<Map<String, LiveRoomGuideConfig>> {
}
