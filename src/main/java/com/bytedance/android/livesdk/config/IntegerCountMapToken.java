/*
 * Gson type token for deserializing JSON into Map<Integer, Integer> with generic types preserved.
 */
package com.bytedance.android.livesdk.config;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class IntegerCountMapToken extends TypeToken<Map<Integer, Integer>> {
}
