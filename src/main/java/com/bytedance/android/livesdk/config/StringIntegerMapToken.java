/*
 * Gson type token for Map<String, Integer>, with generic types kept past erasure.
 */
package com.bytedance.android.livesdk.config;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringIntegerMapToken extends TypeToken<Map<String, Integer>> {
}
