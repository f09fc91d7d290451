/*
 * Gson type token for Map<Integer, LayoutConfig>, keeping key and value types past erasure.
 */
package com.bytedance.android.livesdk.config;

import com.google.gson.reflect.TypeToken;

import app.live.config.LayoutConfig;

import java.util.Map;

public final class IntegerRoomPolicyMapToken extends TypeToken<Map<Integer, LayoutConfig>> {
}
